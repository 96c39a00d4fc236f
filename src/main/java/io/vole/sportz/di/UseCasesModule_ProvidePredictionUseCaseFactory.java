/*
 * Supplies a PredictionUseCase built by UseCasesModule.INSTANCE from a SportzService and a
 * SplashUseCase. get() pulls both values from the Providers given at construction and hands them
 * to the static providePredictionUseCase. That static method checks the module's result for null.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.PredictionUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvidePredictionUseCaseFactory implements Factory<PredictionUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvidePredictionUseCaseFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public PredictionUseCase get() {
    // Nothing is memoised, so every get() re-resolves both providers in left-to-right order.
    return providePredictionUseCase(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvidePredictionUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvidePredictionUseCaseFactory(serviceProvider, splashUseCaseProvider);
  }

  public static PredictionUseCase providePredictionUseCase(SportzService service,
      SplashUseCase suc) {
    // NullPointerException results if the module returns null, so callers can rely on a non-null
    // use case.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.providePredictionUseCase(service, suc));
  }
}
