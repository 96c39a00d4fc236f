/*
 * Produces NewsDetailViewModel objects from one NewsDetailUseCase. The graph passes a provider to
 * create or the constructor. Each get takes a use case from that provider and forwards it to
 * newInstance, which runs the view model constructor. Callers that already hold a use case can
 * call newInstance directly.
 */
package io.vole.sportz.presentation.newsdetail;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.NewsDetailUseCase;

import javax.inject.Provider;

public final class NewsDetailViewModel_Factory implements Factory<NewsDetailViewModel> {
  private final Provider<NewsDetailUseCase> newsDetailUseCaseProvider;

  public NewsDetailViewModel_Factory(Provider<NewsDetailUseCase> newsDetailUseCaseProvider) {
    this.newsDetailUseCaseProvider = newsDetailUseCaseProvider;
  }

  @Override
  public NewsDetailViewModel get() {
    // Each call builds a new view model. The provider's scope controls whether the use case is
    // shared.
    return newInstance(newsDetailUseCaseProvider.get());
  }

  public static NewsDetailViewModel_Factory create(
      Provider<NewsDetailUseCase> newsDetailUseCaseProvider) {
    return new NewsDetailViewModel_Factory(newsDetailUseCaseProvider);
  }

  public static NewsDetailViewModel newInstance(NewsDetailUseCase newsDetailUseCase) {
    return new NewsDetailViewModel(newsDetailUseCase);
  }
}
