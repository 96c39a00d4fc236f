/*
 * Supplies LiveScoreViewModel instances to Dagger from eleven providers covering use cases, a
 * socket manager, preferences, the application object and two other view models. The create method
 * or the constructor captures the providers once in final fields. On every call, get resolves all
 * of them and passes the results to newInstance, which alone calls the LiveScoreViewModel
 * constructor. The factory caches nothing and holds no state beyond the provider references.
 */
package io.vole.sportz.presentation.livescore;

import dagger.internal.Factory;

import io.vole.sportz.MainViewModel;
import io.vole.sportz.SharedViewModel;
import io.vole.sportz.SportzApp;
import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.FeedUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.data.usecase.UserUseCase;
import io.vole.sportz.domain.manager.LiveScoreSocketManager;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class LiveScoreViewModel_Factory implements Factory<LiveScoreViewModel> {
  private final Provider<LiveScoreUseCase> liveScoreUseCaseProvider;

  private final Provider<LiveScoreSocketManager> liveScoreSocketProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<SharedPrefManager> prefManagerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<SportzApp> appProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  /**
   * MainViewModel and SharedViewModel are themselves view models obtained through providers.
   * LiveScoreViewModel receives whatever these providers return when get runs, so whether two
   * live-score models share one instance depends on how those providers are bound.
   */
  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<SharedViewModel> sharedViewModelProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  private final Provider<FeedUseCase> feedUseCaseProvider;

  /**
   * Only stores the providers and resolves none of them, so building this factory touches no
   * dependency until get is called.
   */
  public LiveScoreViewModel_Factory(Provider<LiveScoreUseCase> liveScoreUseCaseProvider,
      Provider<LiveScoreSocketManager> liveScoreSocketProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<SharedPrefManager> prefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<SharedViewModel> sharedViewModelProvider, Provider<AdUseCase> adUseCaseProvider,
      Provider<FeedUseCase> feedUseCaseProvider) {
    this.liveScoreUseCaseProvider = liveScoreUseCaseProvider;
    this.liveScoreSocketProvider = liveScoreSocketProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.appProvider = appProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.sharedViewModelProvider = sharedViewModelProvider;
    this.adUseCaseProvider = adUseCaseProvider;
    this.feedUseCaseProvider = feedUseCaseProvider;
  }

  @Override
  public LiveScoreViewModel get() {
    // Java evaluates these arguments left to right, so liveScoreUseCaseProvider is asked first and
    // feedUseCaseProvider last. All eleven are queried on every call, and each call returns a
    // fresh LiveScoreViewModel. Values reach newInstance by position, but the eleven types all
    // differ, so a reordered line here fails to compile rather than handing a dependency to the
    // wrong slot.
    return newInstance(
        liveScoreUseCaseProvider.get(),
        liveScoreSocketProvider.get(),
        favoriteUseCaseProvider.get(),
        prefManagerProvider.get(),
        userUseCaseProvider.get(),
        appProvider.get(),
        interactionUseCaseProvider.get(),
        mainViewModelProvider.get(),
        sharedViewModelProvider.get(),
        adUseCaseProvider.get(),
        feedUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that adds no checks. Null providers are accepted here and
   * fail only once get dereferences them.
   */
  public static LiveScoreViewModel_Factory create(
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider,
      Provider<LiveScoreSocketManager> liveScoreSocketProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<SharedPrefManager> prefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<SharedViewModel> sharedViewModelProvider, Provider<AdUseCase> adUseCaseProvider,
      Provider<FeedUseCase> feedUseCaseProvider) {
    return new LiveScoreViewModel_Factory(liveScoreUseCaseProvider, liveScoreSocketProvider, favoriteUseCaseProvider, prefManagerProvider, userUseCaseProvider, appProvider, interactionUseCaseProvider, mainViewModelProvider, sharedViewModelProvider, adUseCaseProvider, feedUseCaseProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies without going through any
   * provider, and forwards the arguments to the constructor unchanged and in the same order.
   */
  public static LiveScoreViewModel newInstance(LiveScoreUseCase lsuc,
      LiveScoreSocketManager liveScoreSocketManager, FavoriteUseCase fuc,
      SharedPrefManager sharedPrefManager, UserUseCase uuc, SportzApp sportzApp, InteractionUseCase iuc, MainViewModel mainViewModel, SharedViewModel sharedViewModel, AdUseCase auc, FeedUseCase feedUseCase) {
    return new LiveScoreViewModel(lsuc, liveScoreSocketManager, fuc, sharedPrefManager, uuc, sportzApp, iuc, mainViewModel, sharedViewModel, auc, feedUseCase);
  }
}
