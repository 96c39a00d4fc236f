/*
 * Assembles a LiveScoreUseCase from four dependencies: an OtherService, a SportzService, a
 * SplashUseCase and a MatchSummaryMapperImpl. The constructor, or create, stores one Provider for
 * each dependency. get() resolves all four and forwards them to the static
 * provideLiveScoreUseCase, which delegates to UseCasesModule.INSTANCE and rejects a null result.
 * The class keeps no built instance between calls.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.OtherService;
import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl;
import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideLiveScoreUseCaseFactory implements Factory<LiveScoreUseCase> {
  private final Provider<OtherService> serviceProvider;

  private final Provider<SportzService> sportzServiceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  private final Provider<MatchSummaryMapperImpl> matchSummaryMapperImplProvider;

  /**
   * OtherService comes before SportzService in this parameter list, the reverse of the VOD
   * factory. Because the types differ, a swapped argument fails to compile rather than misrouting.
   */
  public UseCasesModule_ProvideLiveScoreUseCaseFactory(Provider<OtherService> serviceProvider,
      Provider<SportzService> sportzServiceProvider, Provider<SplashUseCase> splashUseCaseProvider,
      Provider<MatchSummaryMapperImpl> matchSummaryMapperImplProvider) {
    this.serviceProvider = serviceProvider;
    this.sportzServiceProvider = sportzServiceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.matchSummaryMapperImplProvider = matchSummaryMapperImplProvider;
  }

  @Override
  public LiveScoreUseCase get() {
    // The four providers are asked left to right. If one throws, the later ones are never queried
    // and no use case is built.
    return provideLiveScoreUseCase(serviceProvider.get(), sportzServiceProvider.get(), splashUseCaseProvider.get(), matchSummaryMapperImplProvider.get());
  }

  public static UseCasesModule_ProvideLiveScoreUseCaseFactory create(
      Provider<OtherService> serviceProvider, Provider<SportzService> sportzServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider,
      Provider<MatchSummaryMapperImpl> matchSummaryMapperImplProvider) {
    return new UseCasesModule_ProvideLiveScoreUseCaseFactory(serviceProvider, sportzServiceProvider, splashUseCaseProvider, matchSummaryMapperImplProvider);
  }

  public static LiveScoreUseCase provideLiveScoreUseCase(OtherService service,
      SportzService sportzService, SplashUseCase suc, MatchSummaryMapperImpl mapper) {
    // The result of the module method is checked for null. A null becomes a NullPointerException
    // here, not at some later use.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideLiveScoreUseCase(service, sportzService, suc, mapper));
  }
}
