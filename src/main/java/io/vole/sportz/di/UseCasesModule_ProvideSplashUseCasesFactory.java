/*
 * Builds the SplashUseCase from a SportzService, a TokenManager and a SharedPrefManager through
 * UseCasesModule.INSTANCE. Each of the other UseCasesModule factories in this package takes a
 * SplashUseCase, so this one sits beneath them in the dependency chain. get() resolves the three
 * Providers and delegates to the static provideSplashUseCases, which also rejects a null result.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.SplashUseCase;
import io.vole.sportz.domain.manager.SharedPrefManager;
import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class UseCasesModule_ProvideSplashUseCasesFactory implements Factory<SplashUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<SharedPrefManager> prefManagerProvider;

  public UseCasesModule_ProvideSplashUseCasesFactory(Provider<SportzService> serviceProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public SplashUseCase get() {
    // The providers are queried in argument order: service, then token manager, then preferences.
    // A throw part-way leaves the later ones unqueried.
    return provideSplashUseCases(serviceProvider.get(), tokenManagerProvider.get(), prefManagerProvider.get());
  }

  public static UseCasesModule_ProvideSplashUseCasesFactory create(
      Provider<SportzService> serviceProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    return new UseCasesModule_ProvideSplashUseCasesFactory(serviceProvider, tokenManagerProvider, prefManagerProvider);
  }

  public static SplashUseCase provideSplashUseCases(SportzService service,
      TokenManager tokenManager, SharedPrefManager prefManager) {
    // If the module yields null, this throws NullPointerException, and any factory depending on
    // SplashUseCase fails in turn.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideSplashUseCases(service, tokenManager, prefManager));
  }
}
