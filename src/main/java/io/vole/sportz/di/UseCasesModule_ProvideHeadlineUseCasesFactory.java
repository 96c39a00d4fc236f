/*
 * Supplies HeadlineUseCase by passing the SportzService and a SplashUseCase, each resolved from
 * its provider at call time, to UseCasesModule.provideHeadlineUseCases. The result is null-checked
 * before return. This factory has the same two-input shape as the commentator and favorite
 * factories.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.HeadlineUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideHeadlineUseCasesFactory implements Factory<HeadlineUseCase> {
  /**
   * Stored unresolved, so the service is built only once a headline use case is actually
   * requested.
   */
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideHeadlineUseCasesFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public HeadlineUseCase get() {
    // Resolves service then splash use case on every call, matching the module method's parameter
    // order.
    return provideHeadlineUseCases(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideHeadlineUseCasesFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideHeadlineUseCasesFactory(serviceProvider, splashUseCaseProvider);
  }

  public static HeadlineUseCase provideHeadlineUseCases(SportzService service,
      SplashUseCase splashUseCase) {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideHeadlineUseCases(service, splashUseCase));
  }
}
