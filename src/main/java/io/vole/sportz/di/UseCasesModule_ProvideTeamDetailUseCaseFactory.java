/*
 * Provides a TeamDetailUseCase made by UseCasesModule.INSTANCE from a SportzService and a
 * SplashUseCase. get() resolves both stored Providers on every call and funnels them into the
 * static provideTeamDetailUseCase. Callers with existing instances can call that static method
 * directly.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.SplashUseCase;
import io.vole.sportz.data.usecase.TeamDetailUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideTeamDetailUseCaseFactory implements Factory<TeamDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideTeamDetailUseCaseFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public TeamDetailUseCase get() {
    // SportzService is fetched before SplashUseCase. Neither value is kept after the call returns.
    return provideTeamDetailUseCase(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideTeamDetailUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideTeamDetailUseCaseFactory(serviceProvider, splashUseCaseProvider);
  }

  public static TeamDetailUseCase provideTeamDetailUseCase(SportzService service,
      SplashUseCase suc) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideTeamDetailUseCase(service, suc));
  }
}
