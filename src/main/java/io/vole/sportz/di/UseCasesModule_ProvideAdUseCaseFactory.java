/*
 * Builds AdUseCase from three inputs: the SportzService, a SplashUseCase and an
 * AdShortzMapperImpl. get() resolves each from its provider and passes them in that order to
 * UseCasesModule.provideAdUseCase. Among the use-case factories in this package, it is the only
 * one taking a mapper. The others take the service and splash use case, plus a TokenManager for
 * feed.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.mapper.AdShortzMapperImpl;
import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideAdUseCaseFactory implements Factory<AdUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  /**
   * The concrete mapper class is injected here, so the graph must be able to supply
   * AdShortzMapperImpl itself.
   */
  private final Provider<AdShortzMapperImpl> adShortzMapperImplProvider;

  public UseCasesModule_ProvideAdUseCaseFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider,
      Provider<AdShortzMapperImpl> adShortzMapperImplProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.adShortzMapperImplProvider = adShortzMapperImplProvider;
  }

  @Override
  public AdUseCase get() {
    // Every call goes back through all three providers and the module; any reuse of instances
    // depends on those providers and the module, not on this factory.
    return provideAdUseCase(serviceProvider.get(), splashUseCaseProvider.get(), adShortzMapperImplProvider.get());
  }

  public static UseCasesModule_ProvideAdUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider,
      Provider<AdShortzMapperImpl> adShortzMapperImplProvider) {
    return new UseCasesModule_ProvideAdUseCaseFactory(serviceProvider, splashUseCaseProvider, adShortzMapperImplProvider);
  }

  public static AdUseCase provideAdUseCase(SportzService service, SplashUseCase splashUseCase,
      AdShortzMapperImpl adShortzMapperImpl) {
    // A null use case from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideAdUseCase(service, splashUseCase, adShortzMapperImpl));
  }
}
