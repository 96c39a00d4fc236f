/*
 * Creates FavoriteUseCase objects from a SportzService and a SplashUseCase. create() keeps one
 * provider for each, get() asks both for a value, and newInstance passes them to the constructor,
 * so each get() returns a new use case.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class FavoriteUseCase_Factory implements Factory<FavoriteUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public FavoriteUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public FavoriteUseCase get() {
    // Arguments are evaluated left to right, so the service provider is queried before the
    // SplashUseCase provider; a null provider stored by the constructor only fails here.
    return newInstance(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static FavoriteUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new FavoriteUseCase_Factory(serviceProvider, splashUseCaseProvider);
  }

  public static FavoriteUseCase newInstance(SportzService service, SplashUseCase splashUseCase) {
    return new FavoriteUseCase(service, splashUseCase);
  }
}
