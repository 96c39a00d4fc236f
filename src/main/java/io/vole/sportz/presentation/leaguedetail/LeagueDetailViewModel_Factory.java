/*
 * Supplies LeagueDetailViewModel objects to Dagger from three providers: league detail, favorite
 * and feed use cases. The constructor and create only store the providers. Each get call reads all
 * three and passes them to newInstance, which calls the LeagueDetailViewModel constructor in the
 * same order.
 */
package io.vole.sportz.presentation.leaguedetail;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.FeedUseCase;
import io.vole.sportz.data.usecase.LeagueDetailUseCase;

import javax.inject.Provider;

public final class LeagueDetailViewModel_Factory implements Factory<LeagueDetailViewModel> {
  private final Provider<LeagueDetailUseCase> leagueDetailUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<FeedUseCase> feedUseCaseProvider;

  public LeagueDetailViewModel_Factory(
      Provider<LeagueDetailUseCase> leagueDetailUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<FeedUseCase> feedUseCaseProvider) {
    this.leagueDetailUseCaseProvider = leagueDetailUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.feedUseCaseProvider = feedUseCaseProvider;
  }

  @Override
  public LeagueDetailViewModel get() {
    // Each call reads every provider afresh, so the providers decide whether view models share a
    // use case.
    return newInstance(leagueDetailUseCaseProvider.get(), favoriteUseCaseProvider.get(), feedUseCaseProvider.get());
  }

  public static LeagueDetailViewModel_Factory create(
      Provider<LeagueDetailUseCase> leagueDetailUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<FeedUseCase> feedUseCaseProvider) {
    return new LeagueDetailViewModel_Factory(leagueDetailUseCaseProvider, favoriteUseCaseProvider, feedUseCaseProvider);
  }

  /**
   * Can be called directly with ready-made use cases, bypassing the providers.
   */
  public static LeagueDetailViewModel newInstance(LeagueDetailUseCase lduc, FavoriteUseCase favoriteUseCase,
      FeedUseCase feedUseCase) {
    return new LeagueDetailViewModel(lduc, favoriteUseCase, feedUseCase);
  }
}
