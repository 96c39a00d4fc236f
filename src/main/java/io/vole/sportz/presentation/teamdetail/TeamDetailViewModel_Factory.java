/*
 * Creates TeamDetailViewModel for Dagger from two stored use-case providers. get() fetches a team
 * detail use case and a favorite use case at call time and passes them to newInstance, producing a
 * new view model on each call.
 */
package io.vole.sportz.presentation.teamdetail;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.TeamDetailUseCase;

import javax.inject.Provider;

public final class TeamDetailViewModel_Factory implements Factory<TeamDetailViewModel> {
  private final Provider<TeamDetailUseCase> teamDetailUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public TeamDetailViewModel_Factory(Provider<TeamDetailUseCase> teamDetailUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.teamDetailUseCaseProvider = teamDetailUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public TeamDetailViewModel get() {
    // The team detail use case is fetched first and the favorite use case second, matching the
    // TeamDetailViewModel constructor's parameter order.
    return newInstance(teamDetailUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static TeamDetailViewModel_Factory create(
      Provider<TeamDetailUseCase> teamDetailUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new TeamDetailViewModel_Factory(teamDetailUseCaseProvider, favoriteUseCaseProvider);
  }

  /**
   * This builds directly from given use cases, without consulting any provider.
   */
  public static TeamDetailViewModel newInstance(TeamDetailUseCase tduc, FavoriteUseCase fuc) {
    return new TeamDetailViewModel(tduc, fuc);
  }
}
