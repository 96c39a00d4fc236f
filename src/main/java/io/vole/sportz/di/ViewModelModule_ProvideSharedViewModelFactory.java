/*
 * Builds a SharedViewModel from an InteractionUseCase, a SharedPrefManager, a UserUseCase and an
 * AdUseCase via ViewModelModule.INSTANCE. The four Providers are stored at construction, and get()
 * resolves them in declaration order before calling the static provideSharedViewModel. Both
 * use-case arguments produced by UseCasesModule factories here take a SplashUseCase, so one get()
 * may trigger several use-case constructions depending on provider scoping.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.SharedViewModel;
import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.UserUseCase;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class ViewModelModule_ProvideSharedViewModelFactory implements Factory<SharedViewModel> {
  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  /**
   * Parameter order is interaction use case, preference manager, user use case, then ad use case.
   * It must match the order in create and in provideSharedViewModel.
   */
  public ViewModelModule_ProvideSharedViewModelFactory(
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AdUseCase> adUseCaseProvider) {
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.adUseCaseProvider = adUseCaseProvider;
  }

  @Override
  public SharedViewModel get() {
    // The providers are queried left to right. An exception from one prevents the later ones from
    // running and leaves no view model built.
    return provideSharedViewModel(interactionUseCaseProvider.get(), sharedPrefManagerProvider.get(), userUseCaseProvider.get(), adUseCaseProvider.get());
  }

  public static ViewModelModule_ProvideSharedViewModelFactory create(
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AdUseCase> adUseCaseProvider) {
    return new ViewModelModule_ProvideSharedViewModelFactory(interactionUseCaseProvider, sharedPrefManagerProvider, userUseCaseProvider, adUseCaseProvider);
  }

  public static SharedViewModel provideSharedViewModel(InteractionUseCase iuc,
      SharedPrefManager prefManager, UserUseCase uuc, AdUseCase auc) {
    // A null from the module method raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSharedViewModel(iuc, prefManager, uuc, auc));
  }
}
