/*
 * Creates LeagueDetailUseCase objects from a SportzService and a SplashUseCase. create() stores a
 * provider for each, get() asks both for a value, and newInstance calls the constructor, returning
 * a new LeagueDetailUseCase each time.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class LeagueDetailUseCase_Factory implements Factory<LeagueDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public LeagueDetailUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public LeagueDetailUseCase get() {
    // Providers are queried on every call, not cached here, so whether the service and
    // SplashUseCase are shared between instances depends only on the providers passed to create().
    return newInstance(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static LeagueDetailUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new LeagueDetailUseCase_Factory(serviceProvider, splashUseCaseProvider);
  }

  public static LeagueDetailUseCase newInstance(SportzService service,
      SplashUseCase splashUseCase) {
    return new LeagueDetailUseCase(service, splashUseCase);
  }
}
