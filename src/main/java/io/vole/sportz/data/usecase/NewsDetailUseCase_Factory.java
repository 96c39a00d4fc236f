/*
 * Creates NewsDetailUseCase objects from a SportzService and a SplashUseCase. create() keeps one
 * provider for each, get() queries both, and newInstance calls the constructor, so every get()
 * returns a new use case.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class NewsDetailUseCase_Factory implements Factory<NewsDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public NewsDetailUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public NewsDetailUseCase get() {
    // The service provider is queried first, then the SplashUseCase provider; nothing is cached
    // between calls.
    return newInstance(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static NewsDetailUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new NewsDetailUseCase_Factory(serviceProvider, splashUseCaseProvider);
  }

  public static NewsDetailUseCase newInstance(SportzService service, SplashUseCase splashUseCase) {
    return new NewsDetailUseCase(service, splashUseCase);
  }
}
