/*
 * Creates a PlayerDetailUseCase from a SportzService and a SplashUseCase via
 * UseCasesModule.INSTANCE. Construction or create only stores the two Providers. get() resolves
 * them and delegates to the static providePlayerDetailUseCase, which callers holding the
 * dependencies may also use directly.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.PlayerDetailUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvidePlayerDetailUseCaseFactory implements Factory<PlayerDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvidePlayerDetailUseCaseFactory(
      Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public PlayerDetailUseCase get() {
    // Both providers are asked afresh on each call, SportzService first. A failure in the first
    // stops the second from being queried.
    return providePlayerDetailUseCase(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvidePlayerDetailUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvidePlayerDetailUseCaseFactory(serviceProvider, splashUseCaseProvider);
  }

  public static PlayerDetailUseCase providePlayerDetailUseCase(SportzService service,
      SplashUseCase suc) {
    // A null from the module method is converted into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.providePlayerDetailUseCase(service, suc));
  }
}
