/*
 * Creates UserUseCase objects from a SportzService and a SplashUseCase. create() stores one
 * provider for each, get() queries both, and newInstance passes them to the constructor, returning
 * a new UserUseCase on every call.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class UserUseCase_Factory implements Factory<UserUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UserUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public UserUseCase get() {
    // Both providers are queried anew on each call, service first, with no caching here.
    return newInstance(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UserUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new UserUseCase_Factory(serviceProvider, splashUseCaseProvider);
  }

  public static UserUseCase newInstance(SportzService service, SplashUseCase splashUseCase) {
    return new UserUseCase(service, splashUseCase);
  }
}
