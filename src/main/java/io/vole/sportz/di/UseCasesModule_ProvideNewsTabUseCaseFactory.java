/*
 * Produces a NewsUseCase from a SportzService and a SplashUseCase through
 * UseCasesModule.INSTANCE.provideNewsTabUseCase. get() resolves both Providers on every call and
 * routes them through the static provideNewsTabUseCase, which also serves callers that already
 * hold the dependencies.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.NewsUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideNewsTabUseCaseFactory implements Factory<NewsUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideNewsTabUseCaseFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public NewsUseCase get() {
    // SportzService is resolved first, then SplashUseCase. Each invocation re-queries both.
    return provideNewsTabUseCase(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideNewsTabUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideNewsTabUseCaseFactory(serviceProvider, splashUseCaseProvider);
  }

  public static NewsUseCase provideNewsTabUseCase(SportzService service, SplashUseCase suc) {
    // A null from the module aborts with NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideNewsTabUseCase(service, suc));
  }
}
