/*
 * Creates FavoriteEditViewModel objects from two use cases. The factory stores one Provider for
 * FavoriteUseCase and one for CommentatorUseCase. get() requests one value from each, the favorite
 * use case first, and passes them to newInstance(), which invokes the constructor with the same
 * argument order.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.CommentatorUseCase;
import io.vole.sportz.data.usecase.FavoriteUseCase;

import javax.inject.Provider;

public final class FavoriteEditViewModel_Factory implements Factory<FavoriteEditViewModel> {
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<CommentatorUseCase> commentatorUseCaseProvider;

  public FavoriteEditViewModel_Factory(Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.commentatorUseCaseProvider = commentatorUseCaseProvider;
  }

  @Override
  public FavoriteEditViewModel get() {
    // Each call yields a new view model, while the two use cases are whatever their providers
    // return, possibly shared instances.
    return newInstance(favoriteUseCaseProvider.get(), commentatorUseCaseProvider.get());
  }

  public static FavoriteEditViewModel_Factory create(
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider) {
    return new FavoriteEditViewModel_Factory(favoriteUseCaseProvider, commentatorUseCaseProvider);
  }

  public static FavoriteEditViewModel newInstance(FavoriteUseCase fuc, CommentatorUseCase cuc) {
    return new FavoriteEditViewModel(fuc, cuc);
  }
}
