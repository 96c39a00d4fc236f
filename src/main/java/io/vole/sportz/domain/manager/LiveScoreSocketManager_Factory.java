/*
 * Builds LiveScoreSocketManager objects from two dependencies: the factory keeps one Provider for
 * TokenManager and one for LiveScoreUseCase, and get() pulls a value from each and hands both to
 * newInstance(), which calls the constructor.
 */
package io.vole.sportz.domain.manager;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.LiveScoreUseCase;

import javax.inject.Provider;

public final class LiveScoreSocketManager_Factory implements Factory<LiveScoreSocketManager> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<LiveScoreUseCase> liveScoreUseCaseProvider;

  public LiveScoreSocketManager_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.liveScoreUseCaseProvider = liveScoreUseCaseProvider;
  }

  @Override
  public LiveScoreSocketManager get() {
    // Both providers are asked again on every get(), token manager first, so whether successive
    // managers share one TokenManager depends on that provider's scope.
    return newInstance(tokenManagerProvider.get(), liveScoreUseCaseProvider.get());
  }

  public static LiveScoreSocketManager_Factory create(
      Provider<TokenManager> tokenManagerProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider) {
    // Returns a new factory on each call, because every factory is tied to the providers passed
    // in.
    return new LiveScoreSocketManager_Factory(tokenManagerProvider, liveScoreUseCaseProvider);
  }

  public static LiveScoreSocketManager newInstance(TokenManager tokenManager,
      LiveScoreUseCase lsuc) {
    return new LiveScoreSocketManager(tokenManager, lsuc);
  }
}
