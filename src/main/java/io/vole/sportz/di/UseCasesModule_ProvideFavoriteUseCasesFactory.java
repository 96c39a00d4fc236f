/*
 * Supplies FavoriteUseCase by resolving the SportzService and a SplashUseCase on each get() and
 * handing them to UseCasesModule.provideFavoriteUseCases. The result is null-checked before
 * return. The wiring matches the commentator and headline factories: two providers, resolved
 * lazily.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideFavoriteUseCasesFactory implements Factory<FavoriteUseCase> {
  /**
   * Held as a provider so the network service is created only when a favorite use case is
   * requested.
   */
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideFavoriteUseCasesFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public FavoriteUseCase get() {
    // Both providers are queried anew on every call, in the order service then splash use case.
    return provideFavoriteUseCases(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideFavoriteUseCasesFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideFavoriteUseCasesFactory(serviceProvider, splashUseCaseProvider);
  }

  public static FavoriteUseCase provideFavoriteUseCases(SportzService service,
      SplashUseCase splashUseCase) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideFavoriteUseCases(service, splashUseCase));
  }
}
