/*
 * Builds PlayerDetailViewModel for Dagger from two use-case providers held by the factory. Each
 * get() asks both providers for a value and passes them, in constructor order, to newInstance, so
 * every call yields a new view model.
 */
package io.vole.sportz.presentation.playerdetail;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.PlayerDetailUseCase;

import javax.inject.Provider;

public final class PlayerDetailViewModel_Factory implements Factory<PlayerDetailViewModel> {
  private final Provider<PlayerDetailUseCase> playerDetailUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  public PlayerDetailViewModel_Factory(Provider<PlayerDetailUseCase> playerDetailUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    this.playerDetailUseCaseProvider = playerDetailUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  /**
   * The providers are resolved per call rather than at construction, so each view model receives
   * whatever instance the provider returns at that moment.
   */
  @Override
  public PlayerDetailViewModel get() {
    return newInstance(playerDetailUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static PlayerDetailViewModel_Factory create(
      Provider<PlayerDetailUseCase> playerDetailUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider) {
    return new PlayerDetailViewModel_Factory(playerDetailUseCaseProvider, favoriteUseCaseProvider);
  }

  /**
   * This is a static path for callers that already hold both use cases; it skips the providers
   * entirely.
   */
  public static PlayerDetailViewModel newInstance(PlayerDetailUseCase pduc, FavoriteUseCase fuc) {
    return new PlayerDetailViewModel(pduc, fuc);
  }
}
