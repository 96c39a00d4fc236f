/*
 * Yields a NewsDetailUseCase, despite the provideNewsUseCase name, built from a SportzService and
 * a SplashUseCase by UseCasesModule.INSTANCE. get() draws both dependencies from the stored
 * Providers each time. The static method lets a caller with ready instances skip the providers.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.NewsDetailUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideNewsUseCaseFactory implements Factory<NewsDetailUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideNewsUseCaseFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public NewsDetailUseCase get() {
    // The providers are consulted in argument order on every call. This class holds no cached
    // result.
    return provideNewsUseCase(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideNewsUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideNewsUseCaseFactory(serviceProvider, splashUseCaseProvider);
  }

  public static NewsDetailUseCase provideNewsUseCase(SportzService service, SplashUseCase suc) {
    // Throws NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideNewsUseCase(service, suc));
  }
}
