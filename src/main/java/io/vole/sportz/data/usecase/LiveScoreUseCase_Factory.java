/*
 * Creates LiveScoreUseCase objects from four collaborators: an OtherService, a SportzService, a
 * SplashUseCase and a MatchSummaryMapperImpl. create() stores one provider for each, get() queries
 * all four in constructor order and passes the results to newInstance, which runs the constructor.
 * Each get() therefore builds a new use case.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.OtherService;
import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl;

import javax.inject.Provider;

public final class LiveScoreUseCase_Factory implements Factory<LiveScoreUseCase> {
  /**
   * Despite its name, this field supplies an OtherService, not a SportzService; that one comes
   * from sportzServiceProvider below.
   */
  private final Provider<OtherService> serviceProvider;

  private final Provider<SportzService> sportzServiceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  /**
   * Typed to the concrete mapper class, so MatchSummaryMapperImpl_Factory, whose get() returns a
   * new mapper, can be passed here.
   */
  private final Provider<MatchSummaryMapperImpl> matchSummaryMapperImplProvider;

  public LiveScoreUseCase_Factory(Provider<OtherService> serviceProvider,
      Provider<SportzService> sportzServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider,
      Provider<MatchSummaryMapperImpl> matchSummaryMapperImplProvider) {
    this.serviceProvider = serviceProvider;
    this.sportzServiceProvider = sportzServiceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.matchSummaryMapperImplProvider = matchSummaryMapperImplProvider;
  }

  @Override
  public LiveScoreUseCase get() {
    // Four provider calls happen per get(), left to right: OtherService, SportzService,
    // SplashUseCase, then the mapper; if one throws, the later ones are not called.
    return newInstance(serviceProvider.get(), sportzServiceProvider.get(), splashUseCaseProvider.get(), matchSummaryMapperImplProvider.get());
  }

  public static LiveScoreUseCase_Factory create(Provider<OtherService> serviceProvider,
      Provider<SportzService> sportzServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider,
      Provider<MatchSummaryMapperImpl> matchSummaryMapperImplProvider) {
    return new LiveScoreUseCase_Factory(serviceProvider, sportzServiceProvider, splashUseCaseProvider, matchSummaryMapperImplProvider);
  }

  /**
   * The first parameter must be the OtherService and the second the SportzService; the two are
   * different types, so mixing them up fails at compile time.
   */
  public static LiveScoreUseCase newInstance(OtherService service,
      SportzService sportzService, SplashUseCase splashUseCase,
      MatchSummaryMapperImpl matchSummaryMapper) {
    return new LiveScoreUseCase(service, sportzService, splashUseCase, matchSummaryMapper);
  }
}
