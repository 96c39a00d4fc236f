/*
 * Builds SharedViewModel objects for Dagger from four javax.inject.Provider references, one per
 * constructor dependency, and resolves them only when an instance is requested. The create method
 * or the constructor stores the providers, get pulls a value from each, and newInstance does the
 * actual construction.
 */
package io.vole.sportz;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.UserUseCase;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  public SharedViewModel_Factory(Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<AdUseCase> adUseCaseProvider) {
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.adUseCaseProvider = adUseCaseProvider;
  }

  /**
   * Each call asks the four providers in parameter order and returns a new SharedViewModel, so two
   * calls give two distinct objects. A null provider given at construction only shows up here, as
   * a NullPointerException.
   */
  @Override
  public SharedViewModel get() {
    return newInstance(
        interactionUseCaseProvider.get(),
        sharedPrefManagerProvider.get(),
        userUseCaseProvider.get(),
        adUseCaseProvider.get());
  }

  public static SharedViewModel_Factory create(
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<AdUseCase> adUseCaseProvider) {
    return new SharedViewModel_Factory(interactionUseCaseProvider, sharedPrefManagerProvider, userUseCaseProvider, adUseCaseProvider);
  }

  /**
   * Works without providers when the dependencies are already at hand, and forwards them to the
   * constructor in the order received.
   */
  public static SharedViewModel newInstance(InteractionUseCase iuc,
      SharedPrefManager sharedPrefManager, UserUseCase userUseCase, AdUseCase auc) {
    return new SharedViewModel(iuc, sharedPrefManager, userUseCase, auc);
  }
}
