/*
 * Dagger factory that assembles SplashViewModel from seven providers: splash, user and commentator
 * use cases; token, commentator and shared-preference managers; and MainViewModel. The constructor
 * only stores the providers. Nothing is resolved until get(), which pulls one value from each
 * provider in the order the SplashViewModel constructor expects and hands them to newInstance.
 */
package io.vole.sportz.presentation.splash;

import dagger.internal.Factory;

import io.vole.sportz.MainViewModel;
import io.vole.sportz.data.usecase.CommentatorUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;
import io.vole.sportz.data.usecase.UserUseCase;
import io.vole.sportz.domain.manager.CommentatorManager;
import io.vole.sportz.domain.manager.SharedPrefManager;
import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<SplashUseCase> splashUseCaseProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  /**
   * MainViewModel comes in as a plain dependency, so SplashViewModel gets whichever instance the
   * graph's binding returns.
   */
  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<CommentatorUseCase> commentatorUseCaseProvider;

  private final Provider<CommentatorManager> commentatorManagerProvider;

  private final Provider<SharedPrefManager> prefManagerProvider;

  /**
   * The providers are kept rather than resolved, so building the factory triggers no dependency
   * creation.
   */
  public SplashViewModel_Factory(Provider<SplashUseCase> splashUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider,
      Provider<CommentatorManager> commentatorManagerProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.commentatorUseCaseProvider = commentatorUseCaseProvider;
    this.commentatorManagerProvider = commentatorManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each get() calls all seven providers once, left to right. Any provider that creates fresh
    // objects therefore yields new ones for every view model.
    return newInstance(splashUseCaseProvider.get(), userUseCaseProvider.get(), tokenManagerProvider.get(), mainViewModelProvider.get(), commentatorUseCaseProvider.get(), commentatorManagerProvider.get(), prefManagerProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<SplashUseCase> splashUseCaseProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider,
      Provider<CommentatorManager> commentatorManagerProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    return new SplashViewModel_Factory(splashUseCaseProvider, userUseCaseProvider, tokenManagerProvider, mainViewModelProvider, commentatorUseCaseProvider, commentatorManagerProvider, prefManagerProvider);
  }

  /**
   * The arguments map one-to-one onto the SplashViewModel constructor. Callers holding ready
   * instances can use this without providers.
   */
  public static SplashViewModel newInstance(SplashUseCase suc, UserUseCase uuc,
      TokenManager tokenManager, MainViewModel mainViewModel, CommentatorUseCase cuc,
      CommentatorManager commentatorManager, SharedPrefManager prefManager) {
    return new SplashViewModel(suc, uuc, tokenManager, mainViewModel, cuc, commentatorManager, prefManager);
  }
}
