/*
 * Creates TeamDetailUseCase objects from a SportzService and a SplashUseCase. create() stores a
 * provider for each, get() asks both for a value, and newInstance calls the constructor, so each
 * get() returns a new use case.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class TeamDetailUseCase_Factory implements Factory<TeamDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public TeamDetailUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public TeamDetailUseCase get() {
    // The service provider is queried first; any exception from either provider leaves get()
    // without building a use case.
    return newInstance(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static TeamDetailUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new TeamDetailUseCase_Factory(serviceProvider, splashUseCaseProvider);
  }

  public static TeamDetailUseCase newInstance(SportzService service, SplashUseCase splashUseCase) {
    return new TeamDetailUseCase(service, splashUseCase);
  }
}
