/*
 * Builds MomentFeedViewModel objects from three injected use cases. The graph hands one Provider
 * each for the video, ad and interaction use cases to create or the constructor. Every get call
 * then reads one value from each provider and passes them to newInstance, which runs the view
 * model constructor. Code that already holds the use cases can call newInstance directly and
 * bypass the providers.
 */
package io.vole.sportz.presentation.momentfeed;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.VodUseCase;

import javax.inject.Provider;

public final class MomentFeedViewModel_Factory implements Factory<MomentFeedViewModel> {
  /**
   * Providers are stored instead of values, so resolution waits until each get call; the scope the
   * graph gives each use case decides whether get calls share instances.
   */
  private final Provider<VodUseCase> vodUseCaseProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  public MomentFeedViewModel_Factory(Provider<VodUseCase> vodUseCaseProvider,
      Provider<AdUseCase> adUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider) {
    this.vodUseCaseProvider = vodUseCaseProvider;
    this.adUseCaseProvider = adUseCaseProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
  }

  @Override
  public MomentFeedViewModel get() {
    // Each call yields a new view model.
    return newInstance(vodUseCaseProvider.get(), adUseCaseProvider.get(), interactionUseCaseProvider.get());
  }

  public static MomentFeedViewModel_Factory create(Provider<VodUseCase> vodUseCaseProvider,
      Provider<AdUseCase> adUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider) {
    return new MomentFeedViewModel_Factory(vodUseCaseProvider, adUseCaseProvider, interactionUseCaseProvider);
  }

  public static MomentFeedViewModel newInstance(VodUseCase vodUseCase, AdUseCase adUseCase,
      InteractionUseCase interactionUseCase) {
    return new MomentFeedViewModel(vodUseCase, adUseCase, interactionUseCase);
  }
}
