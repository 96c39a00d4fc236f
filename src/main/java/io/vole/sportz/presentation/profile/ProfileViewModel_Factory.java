/*
 * Supplies ProfileViewModel instances to Dagger from seven providers: preferences plus the user,
 * file, favorite, commentator, interaction and video-on-demand use cases. The factory's only state
 * is the seven final provider references set by create or the constructor. The get method resolves
 * them all and passes the results to newInstance, which calls the ProfileViewModel constructor.
 */
package io.vole.sportz.presentation.profile;

import dagger.internal.Factory;

import io.vole.sportz.data.usecase.CommentatorUseCase;
import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.FileUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.UserUseCase;
import io.vole.sportz.data.usecase.VodUseCase;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<FileUseCase> fileUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<CommentatorUseCase> commentatorUseCaseProvider;

  private final Provider<InteractionUseCase> interactionUseCaseProvider;

  private final Provider<VodUseCase> vodUseCaseProvider;

  /**
   * Stores the providers without resolving them, so creating the factory does no dependency work;
   * that is deferred until get.
   */
  public ProfileViewModel_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<FileUseCase> fileUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<VodUseCase> vodUseCaseProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.fileUseCaseProvider = fileUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.commentatorUseCaseProvider = commentatorUseCaseProvider;
    this.interactionUseCaseProvider = interactionUseCaseProvider;
    this.vodUseCaseProvider = vodUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // On each call the seven providers are asked in turn, from sharedPrefManagerProvider to
    // vodUseCaseProvider. Two calls therefore yield two separate ProfileViewModel objects, each
    // built from freshly requested values. An exception from any provider ends the call before the
    // constructor runs.
    return newInstance(
        sharedPrefManagerProvider.get(),
        userUseCaseProvider.get(),
        fileUseCaseProvider.get(),
        favoriteUseCaseProvider.get(),
        commentatorUseCaseProvider.get(),
        interactionUseCaseProvider.get(),
        vodUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that accepts null providers without complaint. The
   * failure appears only as a NullPointerException when get dereferences them.
   */
  public static ProfileViewModel_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<UserUseCase> userUseCaseProvider, Provider<FileUseCase> fileUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<CommentatorUseCase> commentatorUseCaseProvider,
      Provider<InteractionUseCase> interactionUseCaseProvider,
      Provider<VodUseCase> vodUseCaseProvider) {
    return new ProfileViewModel_Factory(sharedPrefManagerProvider, userUseCaseProvider, fileUseCaseProvider, favoriteUseCaseProvider, commentatorUseCaseProvider, interactionUseCaseProvider, vodUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the seven dependencies build the model directly. They reach
   * the constructor in the order received, with no provider involved.
   */
  public static ProfileViewModel newInstance(SharedPrefManager sharedPrefManager, UserUseCase uuc,
      FileUseCase fileUseCase, FavoriteUseCase fuc, CommentatorUseCase cuc, InteractionUseCase iuc,
      VodUseCase vuc) {
    return new ProfileViewModel(sharedPrefManager, uuc, fileUseCase, fuc, cuc, iuc, vuc);
  }
}
