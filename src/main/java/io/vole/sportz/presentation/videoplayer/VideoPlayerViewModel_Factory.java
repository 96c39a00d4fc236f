/*
 * Builds VideoPlayerViewModel objects for Dagger: create wraps a VodUseCase provider, and each
 * get() fetches a use case from it and passes it to newInstance.
 */
package io.vole.sportz.presentation.videoplayer;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.VodUseCase;

import javax.inject.Provider;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  private final Provider<VodUseCase> vodUseCaseProvider;

  public VideoPlayerViewModel_Factory(Provider<VodUseCase> vodUseCaseProvider) {
    this.vodUseCaseProvider = vodUseCaseProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    return newInstance(vodUseCaseProvider.get());
  }

  public static VideoPlayerViewModel_Factory create(Provider<VodUseCase> vodUseCaseProvider) {
    return new VideoPlayerViewModel_Factory(vodUseCaseProvider);
  }

  /**
   * Static so callers that already hold a VodUseCase can build the view model directly, without
   * going through a provider.
   */
  public static VideoPlayerViewModel newInstance(VodUseCase vodUseCase) {
    return new VideoPlayerViewModel(vodUseCase);
  }
}
