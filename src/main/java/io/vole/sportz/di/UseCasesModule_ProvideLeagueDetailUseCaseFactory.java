/*
 * Supplies a LeagueDetailUseCase built from a SportzService and a SplashUseCase by
 * UseCasesModule.INSTANCE. An instance comes either from get(), which resolves the two Providers
 * kept since construction, or from the static provideLeagueDetailUseCase when the caller already
 * has the dependencies.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.LeagueDetailUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideLeagueDetailUseCaseFactory implements Factory<LeagueDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideLeagueDetailUseCaseFactory(
      Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public LeagueDetailUseCase get() {
    // Each call queries both providers in argument order. Whether it gets the same objects as last
    // time depends on how those providers are scoped, not on this class.
    return provideLeagueDetailUseCase(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideLeagueDetailUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideLeagueDetailUseCaseFactory(serviceProvider, splashUseCaseProvider);
  }

  public static LeagueDetailUseCase provideLeagueDetailUseCase(SportzService service,
      SplashUseCase suc) {
    // If the module returns null, this throws NullPointerException instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideLeagueDetailUseCase(service, suc));
  }
}
