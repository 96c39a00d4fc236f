/*
 * Builds NewsViewModel objects from one NewsUseCase. The graph gives a provider to create or the
 * constructor. Each get reads a use case from it and passes it to newInstance, which calls the
 * view model constructor.
 */
package io.vole.sportz.presentation.news;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.NewsUseCase;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
  private final Provider<NewsUseCase> newsUseCaseProvider;

  public NewsViewModel_Factory(Provider<NewsUseCase> newsUseCaseProvider) {
    this.newsUseCaseProvider = newsUseCaseProvider;
  }

  @Override
  public NewsViewModel get() {
    // The use case is resolved at call time, so its graph scope decides whether view models share
    // one.
    return newInstance(newsUseCaseProvider.get());
  }

  public static NewsViewModel_Factory create(Provider<NewsUseCase> newsUseCaseProvider) {
    return new NewsViewModel_Factory(newsUseCaseProvider);
  }

  public static NewsViewModel newInstance(NewsUseCase newsUseCase) {
    return new NewsViewModel(newsUseCase);
  }
}
