/*
 * Creates SplashUseCase objects from a SportzService, a TokenManager and a SharedPrefManager.
 * create() stores a provider for each, get() queries all three and passes them to newInstance,
 * which calls the constructor. Because a Factory is also a Provider, this factory can serve as the
 * Provider<SplashUseCase> the other use-case factories take.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.domain.manager.SharedPrefManager;
import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class SplashUseCase_Factory implements Factory<SplashUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<SharedPrefManager> prefManagerProvider;

  public SplashUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public SplashUseCase get() {
    // Providers are queried in constructor order: service, then TokenManager, then
    // SharedPrefManager; each call builds a new SplashUseCase.
    return newInstance(serviceProvider.get(), tokenManagerProvider.get(), prefManagerProvider.get());
  }

  public static SplashUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    return new SplashUseCase_Factory(serviceProvider, tokenManagerProvider, prefManagerProvider);
  }

  /**
   * Parameter order must match the constructor; the three types differ, so a misordered call does
   * not compile.
   */
  public static SplashUseCase newInstance(SportzService service, TokenManager tokenManager,
      SharedPrefManager prefManager) {
    return new SplashUseCase(service, tokenManager, prefManager);
  }
}
