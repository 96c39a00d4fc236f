/*
 * Supplies HeadlineDetailViewModel objects to Dagger from five providers: headline, interaction
 * and file use cases, the application object and a MainViewModel. The constructor and create only
 * store the providers. Each get call reads all five and hands them to newInstance, which calls the
 * HeadlineDetailViewModel constructor. The argument list is the same as
 * HeadlineViewModel_Factory's, with a FileUseCase appended.
 */
package io.vole.sportz.presentation.headlinedetail;

import dagger.internal.Factory;

import io.vole.sportz.MainViewModel;
import io.vole.sportz.SportzApp;
import io.vole.sportz.data.usecase.FileUseCase;
import io.vole.sportz.data.usecase.HeadlineUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;

import javax.inject.Provider;

public final class HeadlineDetailViewModel_Factory implements Factory<HeadlineDetailViewModel> {
  private final Provider<HeadlineUseCase> headlineUseCaseProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<SportzApp> appProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<FileUseCase> fileUseCaseProvider;

  /**
   * Providers are stored, not called, so building this factory creates none of the dependencies.
   */
  public HeadlineDetailViewModel_Factory(Provider<HeadlineUseCase> headlineUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<MainViewModel> mainViewModelProvider, Provider<FileUseCase> fileUseCaseProvider) {
    this.headlineUseCaseProvider = headlineUseCaseProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.appProvider = appProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.fileUseCaseProvider = fileUseCaseProvider;
  }

  @Override
  public HeadlineDetailViewModel get() {
    // All five providers are queried on each call, so every HeadlineDetailViewModel gets whatever
    // its providers return at that moment.
    return newInstance(headlineUseCaseProvider.get(), interactionUseCaseProvider.get(), appProvider.get(), mainViewModelProvider.get(), fileUseCaseProvider.get());
  }

  public static HeadlineDetailViewModel_Factory create(
      Provider<HeadlineUseCase> headlineUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider, Provider<SportzApp> appProvider,
      Provider<MainViewModel> mainViewModelProvider, Provider<FileUseCase> fileUseCaseProvider) {
    return new HeadlineDetailViewModel_Factory(headlineUseCaseProvider, interactionUseCaseProvider, appProvider, mainViewModelProvider, fileUseCaseProvider);
  }

  /**
   * Parameter order follows the HeadlineDetailViewModel constructor, and get and create must
   * change with it.
   */
  public static HeadlineDetailViewModel newInstance(HeadlineUseCase huc, InteractionUseCase iuc,
      SportzApp app, MainViewModel model, FileUseCase fuc) {
    return new HeadlineDetailViewModel(huc, iuc, app, model, fuc);
  }
}
