/*
 * Builds MatchDetailsViewModel instances from sixteen dependencies, each supplied through its own
 * javax.inject Provider. The constructor, and create() which forwards to it, only store those
 * providers, so no dependency is resolved while the factory is being set up. Each get() call asks
 * every provider for a value and hands the results to the static newInstance, which calls the view
 * model's constructor, so every get() returns a new view model. newInstance can also be called
 * directly with ready-made values, skipping the providers. Whether repeated get() calls share
 * dependency objects depends on how each provider is scoped, not on this class.
 */
package io.vole.sportz.presentation.matchdetail;

import android.content.Context;

import dagger.internal.Factory;

import io.vole.sportz.MainViewModel;
import io.vole.sportz.SportzApp;
import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.CommentatorUseCase;
import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.FeedUseCase;
import io.vole.sportz.data.usecase.FileUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.data.usecase.PredictionUseCase;
import io.vole.sportz.data.usecase.VodUseCase;
import io.vole.sportz.domain.manager.CommentatorManager;
import io.vole.sportz.domain.manager.FavoritesManager;
import io.vole.sportz.domain.manager.LiveScoreSocketManager;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class MatchDetailsViewModel_Factory implements Factory<MatchDetailsViewModel> {
  /**
   * There is one final field for each constructor parameter of MatchDetailsViewModel. The fields
   * are assigned once in the constructor and only read in get(), so the factory holds no other
   * state and can be reused for any number of instances.
   */
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<LiveScoreUseCase> liveScoreUseCaseProvider;

  private final Provider<FeedUseCase> feedUseCaseProvider;

  private final Provider<VodUseCase> vodUseCaseProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<CommentatorUseCase> commentatorUseCaseProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<CommentatorManager> commentatorManagerProvider;

  private final Provider<PredictionUseCase> predictionUseCaseProvider;

  private final Provider<LiveScoreSocketManager> liveScoreSocketProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  private final Provider<SportzApp> appProvider;

  /**
   * Supplies the MainViewModel passed as the view model's mainViewModel argument; like every other
   * provider here it is resolved again on each get().
   */
  private final Provider<MainViewModel> viewModelProvider;

  private final Provider<FileUseCase> fileUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling any of them, so creating the factory cannot fail because
   * a dependency is not yet buildable; the parameter order matches create(), newInstance and the
   * view model's constructor.
   */
  public MatchDetailsViewModel_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider, Provider<FeedUseCase> feedUseCaseProvider,
      Provider<VodUseCase> vodUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<CommentatorManager> commentatorManagerProvider,
      Provider<PredictionUseCase> predictionUseCaseProvider,
      Provider<LiveScoreSocketManager> liveScoreSocketProvider,
      Provider<AdUseCase> adUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<MainViewModel> viewModelProvider, Provider<FileUseCase> fileUseCaseProvider,
      Provider<Context> contextProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.liveScoreUseCaseProvider = liveScoreUseCaseProvider;
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.vodUseCaseProvider = vodUseCaseProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.commentatorUseCaseProvider = commentatorUseCaseProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.commentatorManagerProvider = commentatorManagerProvider;
    this.predictionUseCaseProvider = predictionUseCaseProvider;
    this.liveScoreSocketProvider = liveScoreSocketProvider;
    this.adUseCaseProvider = adUseCaseProvider;
    this.appProvider = appProvider;
    this.viewModelProvider = viewModelProvider;
    this.fileUseCaseProvider = fileUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves all sixteen providers in argument order, left to right, then passes the values to
   * newInstance. If any provider throws, later providers are not called and no view model is
   * built; for example, a failure in adUseCaseProvider happens after the first eleven providers
   * have already produced values.
   */
  @Override
  public MatchDetailsViewModel get() {
    return newInstance(sharedPrefManagerProvider.get(), liveScoreUseCaseProvider.get(), feedUseCaseProvider.get(), vodUseCaseProvider.get(), interactionUseCaseProvider.get(), commentatorUseCaseProvider.get(), favoritesManagerProvider.get(), favoriteUseCaseProvider.get(), commentatorManagerProvider.get(), predictionUseCaseProvider.get(), liveScoreSocketProvider.get(), adUseCaseProvider.get(), appProvider.get(), viewModelProvider.get(), fileUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Forwards straight to the constructor with the same arguments and adds no caching, so two calls
   * give two separate factories over the same providers.
   */
  public static MatchDetailsViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider, Provider<FeedUseCase> feedUseCaseProvider,
      Provider<VodUseCase> vodUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<CommentatorManager> commentatorManagerProvider,
      Provider<PredictionUseCase> predictionUseCaseProvider,
      Provider<LiveScoreSocketManager> liveScoreSocketProvider,
      Provider<AdUseCase> adUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<MainViewModel> viewModelProvider, Provider<FileUseCase> fileUseCaseProvider,
      Provider<Context> contextProvider) {
    return new MatchDetailsViewModel_Factory(sharedPrefManagerProvider, liveScoreUseCaseProvider, feedUseCaseProvider, vodUseCaseProvider, interactionUseCaseProvider, commentatorUseCaseProvider, favoritesManagerProvider, favoriteUseCaseProvider, commentatorManagerProvider, predictionUseCaseProvider, liveScoreSocketProvider, adUseCaseProvider, appProvider, viewModelProvider, fileUseCaseProvider, contextProvider);
  }

  /**
   * Builds the view model from values already in hand, and get() routes through here. A change to
   * MatchDetailsViewModel's constructor therefore has to be reflected in this parameter list, in
   * get()'s argument list and in the provider fields.
   */
  public static MatchDetailsViewModel newInstance(SharedPrefManager sharedPrefManager,
      LiveScoreUseCase liveScoreUseCase, FeedUseCase feedUseCase, VodUseCase vodUseCase,
      InteractionUseCase interactionUseCase, CommentatorUseCase commentatorUseCase,
      FavoritesManager favoritesManager, FavoriteUseCase favoriteUseCase,
      CommentatorManager commentatorManager, PredictionUseCase predictionUseCase,
      LiveScoreSocketManager liveScoreSocketManager, AdUseCase adUseCase, SportzApp app,
      MainViewModel mainViewModel, FileUseCase fileUseCase, Context context) {
    return new MatchDetailsViewModel(sharedPrefManager, liveScoreUseCase, feedUseCase, vodUseCase, interactionUseCase, commentatorUseCase, favoritesManager, favoriteUseCase, commentatorManager, predictionUseCase, liveScoreSocketManager, adUseCase, app, mainViewModel, fileUseCase, context);
  }
}
