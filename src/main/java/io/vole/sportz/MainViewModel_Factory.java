/*
 * Builds MainViewModel instances for Dagger from three providers: the interaction use case, the
 * live score use case and the shared preference manager. get() asks each provider for a value on
 * every call and passes the three values to newInstance, which calls the constructor. create only
 * wraps the providers and builds nothing until get() is called.
 */
package io.vole.sportz;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<LiveScoreUseCase> liveScoreUseCaseProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MainViewModel_Factory(Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.liveScoreUseCaseProvider = liveScoreUseCaseProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Arguments are evaluated left to right, so the interaction use case is obtained first.
    // Nothing is cached here, so each call yields a new view model.
    return newInstance(interactionUseCaseProvider.get(), liveScoreUseCaseProvider.get(), sharedPrefManagerProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new MainViewModel_Factory(interactionUseCaseProvider, liveScoreUseCaseProvider, sharedPrefManagerProvider);
  }

  /**
   * Skips the providers entirely and builds from values the caller already has.
   */
  public static MainViewModel newInstance(InteractionUseCase interactionUseCase,
      LiveScoreUseCase liveScoreUseCase, SharedPrefManager sharedPrefManager) {
    return new MainViewModel(interactionUseCase, liveScoreUseCase, sharedPrefManager);
  }
}
