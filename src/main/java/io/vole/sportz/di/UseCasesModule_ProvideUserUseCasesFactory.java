/*
 * Produces a UserUseCase from a SportzService and a SplashUseCase through
 * UseCasesModule.INSTANCE.provideUserUseCases. The Providers are kept from construction. get()
 * resolves them each time and passes the results through the static provideUserUseCases.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.SplashUseCase;
import io.vole.sportz.data.usecase.UserUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideUserUseCasesFactory implements Factory<UserUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideUserUseCasesFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public UserUseCase get() {
    // Every call re-queries both providers in argument order. This class caches nothing.
    return provideUserUseCases(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideUserUseCasesFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideUserUseCasesFactory(serviceProvider, splashUseCaseProvider);
  }

  public static UserUseCase provideUserUseCases(SportzService service, SplashUseCase suc) {
    // A null return from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideUserUseCases(service, suc));
  }
}
