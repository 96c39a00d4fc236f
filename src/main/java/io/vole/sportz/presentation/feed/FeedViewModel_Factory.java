/*
 * Supplies FeedViewModel objects to Dagger. The six providers handed to create or to the
 * constructor are stored unchanged. Each get call asks every provider for a value and passes the
 * six results, in constructor order, to newInstance, which calls the FeedViewModel constructor.
 * Because newInstance is static, a caller that already holds the dependencies can build a
 * FeedViewModel without any providers.
 */
package io.vole.sportz.presentation.feed;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.FeedUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.PredictionUseCase;
import io.vole.sportz.data.usecase.VodUseCase;
import io.vole.sportz.domain.manager.FavoritesManager;
import io.vole.sportz.domain.manager.LiveScoreSocketManager;

import javax.inject.Provider;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<FeedUseCase> feedUseCaseProvider;

  private final Provider<PredictionUseCase> predictionUseCaseProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<VodUseCase> vodUseCaseProvider;

  private final Provider<LiveScoreSocketManager> liveScoreSocketProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public FeedViewModel_Factory(Provider<FeedUseCase> feedUseCaseProvider,
      Provider<PredictionUseCase> predictionUseCaseProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<VodUseCase> vodUseCaseProvider,
      Provider<LiveScoreSocketManager> liveScoreSocketProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider) {
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.predictionUseCaseProvider = predictionUseCaseProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.vodUseCaseProvider = vodUseCaseProvider;
    this.liveScoreSocketProvider = liveScoreSocketProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
  }

  @Override
  public FeedViewModel get() {
    // Dependencies are resolved on every call rather than once. Whether two FeedViewModel objects
    // share a use case or manager therefore depends on how each provider scopes its value.
    return newInstance(feedUseCaseProvider.get(), predictionUseCaseProvider.get(), favoritesManagerProvider.get(), vodUseCaseProvider.get(), liveScoreSocketProvider.get(), interactionUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static FeedViewModel_Factory create(Provider<FeedUseCase> feedUseCaseProvider,
      Provider<PredictionUseCase> predictionUseCaseProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<VodUseCase> vodUseCaseProvider,
      Provider<LiveScoreSocketManager> liveScoreSocketProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider) {
    return new FeedViewModel_Factory(feedUseCaseProvider, predictionUseCaseProvider, favoritesManagerProvider, vodUseCaseProvider, liveScoreSocketProvider, interactionUseCaseProvider);
  }

  /**
   * Parameter order mirrors the FeedViewModel constructor, so any change to that constructor must
   * be matched here, in get and in create.
   */
  public static FeedViewModel newInstance(FeedUseCase fuc, PredictionUseCase puc,
      FavoritesManager favoritesManager, VodUseCase vuc, LiveScoreSocketManager liveScoreSocketManager,
      InteractionUseCase iuc) {
    return new FeedViewModel(fuc, puc, favoritesManager, vuc, liveScoreSocketManager, iuc);
  }
}
