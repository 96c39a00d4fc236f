/*
 * Builds an InteractionUseCase from an OtherService and a SplashUseCase through
 * UseCasesModule.INSTANCE. get() pulls both values from the Providers stored at construction and
 * passes them to the static provideInteractionUseCase. Callers that already hold both dependencies
 * can call that static method directly.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.OtherService;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideInteractionUseCaseFactory implements Factory<InteractionUseCase> {
  private final Provider<OtherService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideInteractionUseCaseFactory(
      Provider<OtherService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public InteractionUseCase get() {
    // Arguments are evaluated left to right, so OtherService is resolved before SplashUseCase.
    // Nothing is cached here, so each call asks both providers again.
    return provideInteractionUseCase(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideInteractionUseCaseFactory create(
      Provider<OtherService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideInteractionUseCaseFactory(serviceProvider, splashUseCaseProvider);
  }

  public static InteractionUseCase provideInteractionUseCase(OtherService service,
      SplashUseCase suc) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideInteractionUseCase(service, suc));
  }
}
