/*
 * Creates a MainViewModel from an InteractionUseCase, a LiveScoreUseCase and a SharedPrefManager
 * through ViewModelModule.INSTANCE. The first two types are the products of this package's
 * UseCasesModule interaction and live-score factories, so resolving them can in turn build
 * SplashUseCase and the services beneath it. get() pulls the three Providers and delegates to the
 * static provideMainViewModel, which rejects a null result.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.MainViewModel;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class ViewModelModule_ProvideMainViewModelFactory implements Factory<MainViewModel> {
  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<LiveScoreUseCase> liveScoreUseCaseProvider;

  private final Provider<SharedPrefManager> prefManagerProvider;

  public ViewModelModule_ProvideMainViewModelFactory(
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.liveScoreUseCaseProvider = liveScoreUseCaseProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call resolves all three providers in argument order, so any use case whose provider is
    // unscoped is rebuilt for every view model.
    return provideMainViewModel(interactionUseCaseProvider.get(), liveScoreUseCaseProvider.get(), prefManagerProvider.get());
  }

  public static ViewModelModule_ProvideMainViewModelFactory create(
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<LiveScoreUseCase> liveScoreUseCaseProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    return new ViewModelModule_ProvideMainViewModelFactory(interactionUseCaseProvider, liveScoreUseCaseProvider, prefManagerProvider);
  }

  public static MainViewModel provideMainViewModel(InteractionUseCase iuc, LiveScoreUseCase lsuc,
      SharedPrefManager prefManager) {
    // Throws NullPointerException if ViewModelModule returns null, so get() never hands back a
    // missing view model.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideMainViewModel(iuc, lsuc, prefManager));
  }
}
