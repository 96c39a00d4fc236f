/*
 * Creates PlayerDetailUseCase objects from a SportzService and a SplashUseCase. create() stores a
 * provider for each, get() queries both, and newInstance hands them to the constructor, so each
 * get() yields a new use case.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class PlayerDetailUseCase_Factory implements Factory<PlayerDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public PlayerDetailUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public PlayerDetailUseCase get() {
    // Providers are evaluated left to right and not cached, so sharing of the service or
    // SplashUseCase depends on the providers given to create().
    return newInstance(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static PlayerDetailUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new PlayerDetailUseCase_Factory(serviceProvider, splashUseCaseProvider);
  }

  public static PlayerDetailUseCase newInstance(SportzService service,
      SplashUseCase splashUseCase) {
    return new PlayerDetailUseCase(service, splashUseCase);
  }
}
