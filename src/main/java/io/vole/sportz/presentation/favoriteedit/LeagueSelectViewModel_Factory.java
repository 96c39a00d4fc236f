/*
 * Creates LeagueSelectViewModel objects that depend only on FavoriteUseCase: get() takes one from
 * the stored provider and passes it to newInstance(), which constructs the view model.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.FavoriteUseCase;

import javax.inject.Provider;

public final class LeagueSelectViewModel_Factory implements Factory<LeagueSelectViewModel> {
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public LeagueSelectViewModel_Factory(Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public LeagueSelectViewModel get() {
    // The provider is asked on every call, so each new view model gets whatever FavoriteUseCase
    // that provider's scope supplies.
    return newInstance(favoriteUseCaseProvider.get());
  }

  public static LeagueSelectViewModel_Factory create(
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new LeagueSelectViewModel_Factory(favoriteUseCaseProvider);
  }

  public static LeagueSelectViewModel newInstance(FavoriteUseCase fuc) {
    return new LeagueSelectViewModel(fuc);
  }
}
