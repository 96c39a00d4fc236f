/*
 * Builds FeedUseCase from the SportzService, a SplashUseCase and a TokenManager, resolved in that
 * order when get() runs. It then passes them to UseCasesModule.provideFeedUseCase and null-checks
 * the result. Among the use-case factories here, only this one takes a TokenManager, which ties
 * feed creation to the same token type used by the live-score socket manager.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.FeedUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;
import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class UseCasesModule_ProvideFeedUseCaseFactory implements Factory<FeedUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  /**
   * The TokenManager is requested only on get(), so it and its SharedPrefManager input are not
   * resolved while the factory is built.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  public UseCasesModule_ProvideFeedUseCaseFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider, Provider<TokenManager> tokenManagerProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public FeedUseCase get() {
    // All three providers are asked again on each call; an exception from any of them stops the
    // use case from being built.
    return provideFeedUseCase(serviceProvider.get(), splashUseCaseProvider.get(), tokenManagerProvider.get());
  }

  public static UseCasesModule_ProvideFeedUseCaseFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new UseCasesModule_ProvideFeedUseCaseFactory(serviceProvider, splashUseCaseProvider, tokenManagerProvider);
  }

  public static FeedUseCase provideFeedUseCase(SportzService service, SplashUseCase splashUseCase,
      TokenManager tokenManager) {
    // Throws NullPointerException if the module returns null instead of a feed use case.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideFeedUseCase(service, splashUseCase, tokenManager));
  }
}
