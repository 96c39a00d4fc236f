/*
 * Creates MomentPlayerViewModel instances for Dagger from three providers for the interaction, ad
 * and video-on-demand use cases. The providers are resolved only inside get, and construction is
 * delegated to newInstance.
 */
package io.vole.sportz.presentation.momentplayer;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.VodUseCase;

import javax.inject.Provider;

public final class MomentPlayerViewModel_Factory implements Factory<MomentPlayerViewModel> {
  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  private final Provider<VodUseCase> vodUseCaseProvider;

  public MomentPlayerViewModel_Factory(Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<AdUseCase> adUseCaseProvider, Provider<VodUseCase> vodUseCaseProvider) {
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.adUseCaseProvider = adUseCaseProvider;
    this.vodUseCaseProvider = vodUseCaseProvider;
  }

  /**
   * Each call fetches all three dependencies in order, interaction, then ad, then vod, and yields
   * a new MomentPlayerViewModel. This order must line up with newInstance's parameter list, since
   * the values are matched by position.
   */
  @Override
  public MomentPlayerViewModel get() {
    return newInstance(
        interactionUseCaseProvider.get(),
        adUseCaseProvider.get(),
        vodUseCaseProvider.get());
  }

  public static MomentPlayerViewModel_Factory create(
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<AdUseCase> adUseCaseProvider, Provider<VodUseCase> vodUseCaseProvider) {
    return new MomentPlayerViewModel_Factory(interactionUseCaseProvider, adUseCaseProvider, vodUseCaseProvider);
  }

  /**
   * Constructs the model straight from the given dependencies without consulting any provider.
   */
  public static MomentPlayerViewModel newInstance(InteractionUseCase iuc, AdUseCase auc,
      VodUseCase vuc) {
    return new MomentPlayerViewModel(iuc, auc, vuc);
  }
}
