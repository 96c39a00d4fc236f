/*
 * Creates HeadlineUseCase objects from a SportzService and a SplashUseCase. create() stores a
 * provider for each, get() asks both for a value, and newInstance calls the constructor with them,
 * so each get() returns a new use case.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

public final class HeadlineUseCase_Factory implements Factory<HeadlineUseCase> {
  private final Provider<SportzService> sportzServiceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public HeadlineUseCase_Factory(Provider<SportzService> sportzServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.sportzServiceProvider = sportzServiceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public HeadlineUseCase get() {
    // Evaluated left to right, so the service provider is queried first; any exception thrown by a
    // provider propagates out of get() and no use case is built.
    return newInstance(sportzServiceProvider.get(), splashUseCaseProvider.get());
  }

  public static HeadlineUseCase_Factory create(Provider<SportzService> sportzServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new HeadlineUseCase_Factory(sportzServiceProvider, splashUseCaseProvider);
  }

  public static HeadlineUseCase newInstance(SportzService service, SplashUseCase splashUseCase) {
    return new HeadlineUseCase(service, splashUseCase);
  }
}
