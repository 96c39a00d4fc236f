/*
 * Builds VideoViewModel objects for Dagger: create stores a VodUseCase provider, and each get()
 * pulls a use case from it and hands it to newInstance.
 */
package io.vole.sportz.presentation.video;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.VodUseCase;

import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<VodUseCase> vodUseCaseProvider;

  public VideoViewModel_Factory(Provider<VodUseCase> vodUseCaseProvider) {
    this.vodUseCaseProvider = vodUseCaseProvider;
  }

  @Override
  public VideoViewModel get() {
    // The provider is asked again on every call, and a new view model is always built, so nothing
    // is cached here.
    return newInstance(vodUseCaseProvider.get());
  }

  public static VideoViewModel_Factory create(Provider<VodUseCase> vodUseCaseProvider) {
    return new VideoViewModel_Factory(vodUseCaseProvider);
  }

  public static VideoViewModel newInstance(VodUseCase vodUseCase) {
    return new VideoViewModel(vodUseCase);
  }
}
