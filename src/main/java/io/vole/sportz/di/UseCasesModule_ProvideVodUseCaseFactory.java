/*
 * Assembles a VodUseCase from a SportzService, an OtherService, a SplashUseCase and an
 * AdShortzMapperImpl. The four Providers are stored at construction. get() resolves them and
 * passes the values to the static provideVodUseCase, which delegates to UseCasesModule.INSTANCE
 * and checks the result for null. The static method can be used directly by a caller already
 * holding all four dependencies.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.OtherService;
import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.mapper.AdShortzMapperImpl;
import io.vole.sportz.data.usecase.SplashUseCase;
import io.vole.sportz.data.usecase.VodUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideVodUseCaseFactory implements Factory<VodUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<OtherService> otherServiceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  private final Provider<AdShortzMapperImpl> adShortzMapperImplProvider;

  /**
   * SportzService precedes OtherService here, the opposite of the live-score factory's order. The
   * distinct types make a swapped argument a compile error.
   */
  public UseCasesModule_ProvideVodUseCaseFactory(Provider<SportzService> serviceProvider,
      Provider<OtherService> otherServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider,
      Provider<AdShortzMapperImpl> adShortzMapperImplProvider) {
    this.serviceProvider = serviceProvider;
    this.otherServiceProvider = otherServiceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.adShortzMapperImplProvider = adShortzMapperImplProvider;
  }

  @Override
  public VodUseCase get() {
    // Providers are resolved left to right. If one throws, those after it are skipped and no
    // VodUseCase is created.
    return provideVodUseCase(serviceProvider.get(), otherServiceProvider.get(), splashUseCaseProvider.get(), adShortzMapperImplProvider.get());
  }

  public static UseCasesModule_ProvideVodUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<OtherService> otherServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider,
      Provider<AdShortzMapperImpl> adShortzMapperImplProvider) {
    return new UseCasesModule_ProvideVodUseCaseFactory(serviceProvider, otherServiceProvider, splashUseCaseProvider, adShortzMapperImplProvider);
  }

  public static VodUseCase provideVodUseCase(SportzService service, OtherService otherService,
      SplashUseCase suc, AdShortzMapperImpl mapper) {
    // A null from the module method is turned into a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideVodUseCase(service, otherService, suc, mapper));
  }
}
