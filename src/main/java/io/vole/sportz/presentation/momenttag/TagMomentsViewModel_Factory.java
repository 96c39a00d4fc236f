/*
 * Produces TagMomentsViewModel objects from video, ad and interaction use cases. The graph
 * supplies three providers through create or the constructor. On each get, one value is pulled
 * from every provider and handed to newInstance, which invokes the view model constructor. Callers
 * with ready use cases may use newInstance alone and skip the providers entirely.
 */
package io.vole.sportz.presentation.momenttag;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.VodUseCase;

import javax.inject.Provider;

public final class TagMomentsViewModel_Factory implements Factory<TagMomentsViewModel> {
  /**
   * Providers rather than resolved values are kept, so lookup happens per get call, and each use
   * case's scope in the graph determines whether view models share it.
   */
  private final Provider<VodUseCase> vodUseCaseProvider;

  private final Provider<AdUseCase> adUseCaseProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  public TagMomentsViewModel_Factory(Provider<VodUseCase> vodUseCaseProvider,
      Provider<AdUseCase> adUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider) {
    this.vodUseCaseProvider = vodUseCaseProvider;
    this.adUseCaseProvider = adUseCaseProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
  }

  @Override
  public TagMomentsViewModel get() {
    // A fresh view model comes back on every call.
    return newInstance(vodUseCaseProvider.get(), adUseCaseProvider.get(), interactionUseCaseProvider.get());
  }

  public static TagMomentsViewModel_Factory create(Provider<VodUseCase> vodUseCaseProvider,
      Provider<AdUseCase> adUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider) {
    return new TagMomentsViewModel_Factory(vodUseCaseProvider, adUseCaseProvider, interactionUseCaseProvider);
  }

  public static TagMomentsViewModel newInstance(VodUseCase vodUseCase, AdUseCase adUseCase,
      InteractionUseCase interactionUseCase) {
    return new TagMomentsViewModel(vodUseCase, adUseCase, interactionUseCase);
  }
}
