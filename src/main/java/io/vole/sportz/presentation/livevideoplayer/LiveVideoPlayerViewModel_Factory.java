/*
 * Produces LiveVideoPlayerViewModel instances for Dagger from five providers covering
 * video-on-demand, favorite, interaction, live-score and ad use cases. The create method or the
 * constructor stores the providers once, get resolves all five, and newInstance calls the view
 * model constructor.
 */
package io.vole.sportz.presentation.livevideoplayer;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.data.usecase.VodUseCase;

import javax.inject.Provider;

public final class LiveVideoPlayerViewModel_Factory implements Factory<LiveVideoPlayerViewModel> {
  private final Provider<VodUseCase> vodUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<LiveScoreUseCase> liveScoreUseCaseProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  public LiveVideoPlayerViewModel_Factory(Provider<VodUseCase> vodUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider, Provider<AdUseCase> adUseCaseProvider) {
    this.vodUseCaseProvider = vodUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.liveScoreUseCaseProvider = liveScoreUseCaseProvider;
    this.adUseCaseProvider = adUseCaseProvider;
  }

  /**
   * Every call queries the five providers left to right, starting with vodUseCaseProvider, and
   * returns a new LiveVideoPlayerViewModel, so the factory itself never reuses an instance. Any
   * exception a provider throws stops the call before the constructor runs.
   */
  @Override
  public LiveVideoPlayerViewModel get() {
    return newInstance(
        vodUseCaseProvider.get(),
        favoriteUseCaseProvider.get(),
        interactionUseCaseProvider.get(),
        liveScoreUseCaseProvider.get(),
        adUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor with no null checks on the providers. A null provider is
   * only noticed when get dereferences it.
   */
  public static LiveVideoPlayerViewModel_Factory create(
      Provider<VodUseCase> vodUseCaseProvider, Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider, Provider<AdUseCase> adUseCaseProvider) {
    return new LiveVideoPlayerViewModel_Factory(vodUseCaseProvider, favoriteUseCaseProvider, interactionUseCaseProvider, liveScoreUseCaseProvider, adUseCaseProvider);
  }

  /**
   * Accepts dependencies that are already resolved and passes them unchanged to the constructor,
   * bypassing the providers entirely.
   */
  public static LiveVideoPlayerViewModel newInstance(VodUseCase vuc, FavoriteUseCase fuc,
      InteractionUseCase iuc, LiveScoreUseCase liveScoreUseCase, AdUseCase auc) {
    return new LiveVideoPlayerViewModel(vuc, fuc, iuc, liveScoreUseCase, auc);
  }
}
