/*
 * Creates NewsUseCase objects from a SportzService and a SplashUseCase. create() stores a provider
 * for each, get() asks both for a value, and newInstance passes them to the constructor, so each
 * get() returns a new instance.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class NewsUseCase_Factory implements Factory<NewsUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public NewsUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public NewsUseCase get() {
    // Both providers are queried again on every call, service first.
    return newInstance(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static NewsUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new NewsUseCase_Factory(serviceProvider, splashUseCaseProvider);
  }

  public static NewsUseCase newInstance(SportzService service, SplashUseCase splashUseCase) {
    return new NewsUseCase(service, splashUseCase);
  }
}
