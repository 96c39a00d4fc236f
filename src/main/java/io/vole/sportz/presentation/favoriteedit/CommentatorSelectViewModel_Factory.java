/*
 * Creates CommentatorSelectViewModel objects that need a CommentatorUseCase: the factory holds one
 * Provider for it, and get() asks that provider for a value and hands it to newInstance(), which
 * calls the view model's constructor.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.CommentatorUseCase;

import javax.inject.Provider;

public final class CommentatorSelectViewModel_Factory implements Factory<CommentatorSelectViewModel> {
  private final Provider<CommentatorUseCase> commentatorUseCaseProvider;

  public CommentatorSelectViewModel_Factory(
      Provider<CommentatorUseCase> commentatorUseCaseProvider) {
    this.commentatorUseCaseProvider = commentatorUseCaseProvider;
  }

  @Override
  public CommentatorSelectViewModel get() {
    // A new view model is built on every call; only the use case may be shared, depending on how
    // its provider is scoped.
    return newInstance(commentatorUseCaseProvider.get());
  }

  public static CommentatorSelectViewModel_Factory create(
      Provider<CommentatorUseCase> commentatorUseCaseProvider) {
    return new CommentatorSelectViewModel_Factory(commentatorUseCaseProvider);
  }

  public static CommentatorSelectViewModel newInstance(CommentatorUseCase cuc) {
    return new CommentatorSelectViewModel(cuc);
  }
}
