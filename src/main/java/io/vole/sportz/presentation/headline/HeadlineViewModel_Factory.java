/*
 * Supplies HeadlineViewModel objects to Dagger from four providers: a headline use case, an
 * interaction use case, the application object and a MainViewModel. The providers are kept as
 * given. Each get call reads all four and forwards them to newInstance, which passes them in the
 * same order to the HeadlineViewModel constructor. This class caches nothing between calls.
 */
package io.vole.sportz.presentation.headline;

import dagger.internal.Factory;

import io.vole.sportz.MainViewModel;
import io.vole.sportz.SportzApp;
import io.vole.sportz.data.usecase.HeadlineUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;

import javax.inject.Provider;

public final class HeadlineViewModel_Factory implements Factory<HeadlineViewModel> {
  private final Provider<HeadlineUseCase> headlineUseCaseProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<SportzApp> appProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public HeadlineViewModel_Factory(Provider<HeadlineUseCase> headlineUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.headlineUseCaseProvider = headlineUseCaseProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.appProvider = appProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  @Override
  public HeadlineViewModel get() {
    // Reads the providers in constructor order. The SportzApp and MainViewModel values come from
    // their own providers, so any sharing of those objects is set there, not here.
    return newInstance(headlineUseCaseProvider.get(), interactionUseCaseProvider.get(), appProvider.get(), mainViewModelProvider.get());
  }

  public static HeadlineViewModel_Factory create(
      Provider<HeadlineUseCase> headlineUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new HeadlineViewModel_Factory(headlineUseCaseProvider, interactionUseCaseProvider, appProvider, mainViewModelProvider);
  }

  public static HeadlineViewModel newInstance(HeadlineUseCase huc, InteractionUseCase iuc,
      SportzApp app, MainViewModel model) {
    return new HeadlineViewModel(huc, iuc, app, model);
  }
}
