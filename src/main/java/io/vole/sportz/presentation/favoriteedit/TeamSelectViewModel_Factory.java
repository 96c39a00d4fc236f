/*
 * Creates TeamSelectViewModel objects from a FavoriteUseCase: the stored provider supplies the use
 * case on each get(), and newInstance() passes it straight to the constructor.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.FavoriteUseCase;

import javax.inject.Provider;

public final class TeamSelectViewModel_Factory implements Factory<TeamSelectViewModel> {
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public TeamSelectViewModel_Factory(Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public TeamSelectViewModel get() {
    // This view model and LeagueSelectViewModel both draw a FavoriteUseCase; whether they share
    // one depends on how its provider is scoped.
    return newInstance(favoriteUseCaseProvider.get());
  }

  public static TeamSelectViewModel_Factory create(
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new TeamSelectViewModel_Factory(favoriteUseCaseProvider);
  }

  public static TeamSelectViewModel newInstance(FavoriteUseCase fuc) {
    return new TeamSelectViewModel(fuc);
  }
}
