/*
 * Builds LeagueAndTeamSelectViewModel objects for Dagger from two providers, one for the favorites
 * use case and one for the favorites manager. create() wraps the providers in a factory. get()
 * takes a value from each provider on every call and hands both to newInstance. Callers that
 * already hold the dependencies can call newInstance directly.
 */
package io.vole.sportz.presentation.initialfavoriteselection;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.domain.manager.FavoritesManager;

import javax.inject.Provider;

public final class LeagueAndTeamSelectViewModel_Factory implements Factory<LeagueAndTeamSelectViewModel> {
  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  public LeagueAndTeamSelectViewModel_Factory(Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  @Override
  public LeagueAndTeamSelectViewModel get() {
    // Both providers are resolved at get() time rather than at construction, so any scoping or
    // reuse is left to the providers themselves.
    return newInstance(favoriteUseCaseProvider.get(), favoritesManagerProvider.get());
  }

  public static LeagueAndTeamSelectViewModel_Factory create(
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new LeagueAndTeamSelectViewModel_Factory(favoriteUseCaseProvider, favoritesManagerProvider);
  }

  public static LeagueAndTeamSelectViewModel newInstance(FavoriteUseCase fuc,
      FavoritesManager manager) {
    return new LeagueAndTeamSelectViewModel(fuc, manager);
  }
}
