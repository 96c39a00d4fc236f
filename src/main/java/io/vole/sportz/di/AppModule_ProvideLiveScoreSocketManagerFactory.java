/*
 * Builds the LiveScoreSocketManager from a TokenManager and a LiveScoreUseCase. Both are resolved
 * through providers when get() runs and passed to AppModule.provideLiveScoreSocketManager.
 * TokenManager is itself an AppModule product built from a SharedPrefManager, so requesting a
 * socket manager can pull in the preferences chain as well.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.domain.manager.LiveScoreSocketManager;
import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class AppModule_ProvideLiveScoreSocketManagerFactory implements Factory<LiveScoreSocketManager> {
  /**
   * Providers stay unresolved, so the token manager and the use case are requested only when a
   * socket manager is.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<LiveScoreUseCase> liveScoreUseCaseProvider;

  public AppModule_ProvideLiveScoreSocketManagerFactory(
      Provider<TokenManager> tokenManagerProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.liveScoreUseCaseProvider = liveScoreUseCaseProvider;
  }

  @Override
  public LiveScoreSocketManager get() {
    // The argument order is token manager first, then use case, matching the module method; each
    // is resolved afresh on every call.
    return provideLiveScoreSocketManager(tokenManagerProvider.get(), liveScoreUseCaseProvider.get());
  }

  public static AppModule_ProvideLiveScoreSocketManagerFactory create(
      Provider<TokenManager> tokenManagerProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider) {
    return new AppModule_ProvideLiveScoreSocketManagerFactory(tokenManagerProvider, liveScoreUseCaseProvider);
  }

  public static LiveScoreSocketManager provideLiveScoreSocketManager(
      TokenManager tokenManager, LiveScoreUseCase liveScoreUseCase) {
    // Throws NullPointerException if the module returns null for the socket manager.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLiveScoreSocketManager(tokenManager, liveScoreUseCase));
  }
}
