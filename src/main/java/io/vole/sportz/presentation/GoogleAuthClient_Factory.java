/*
 * Constructs GoogleAuthClient objects, which the companion Hilt module binds as a ViewModel, from
 * four dependencies: a UserUseCase, a SharedPrefManager, a TokenManager and a MainViewModel. The
 * factory keeps one Provider per dependency. get() draws one value from each provider and passes
 * the four values to newInstance(), which forwards them to the constructor in the same order.
 */
package io.vole.sportz.presentation;

import dagger.internal.Factory;

import io.vole.sportz.MainViewModel;
import io.vole.sportz.data.usecase.UserUseCase;
import io.vole.sportz.domain.manager.SharedPrefManager;
import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class GoogleAuthClient_Factory implements Factory<GoogleAuthClient> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<SharedPrefManager> prefManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public GoogleAuthClient_Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<SharedPrefManager> prefManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public GoogleAuthClient get() {
    // Providers are read left to right on every call. The argument order must match newInstance()
    // and the GoogleAuthClient constructor, because the four parameter types differ and a
    // reordered call would not compile.
    return newInstance(userUseCaseProvider.get(), prefManagerProvider.get(), tokenManagerProvider.get(), mainViewModelProvider.get());
  }

  public static GoogleAuthClient_Factory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<SharedPrefManager> prefManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new GoogleAuthClient_Factory(userUseCaseProvider, prefManagerProvider, tokenManagerProvider, mainViewModelProvider);
  }

  /**
   * Lets callers build a client from ready instances, bypassing the providers entirely.
   */
  public static GoogleAuthClient newInstance(UserUseCase uuc, SharedPrefManager prefManager,
      TokenManager tokenManager, MainViewModel model) {
    return new GoogleAuthClient(uuc, prefManager, tokenManager, model);
  }
}
