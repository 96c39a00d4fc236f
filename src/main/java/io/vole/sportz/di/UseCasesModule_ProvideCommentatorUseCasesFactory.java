/*
 * Supplies CommentatorUseCase by resolving the SportzService and a SplashUseCase at get() time and
 * passing them to UseCasesModule.provideCommentatorUseCases. Like the favorite and headline
 * factories, it needs only these two inputs. The null check in the static method covers both the
 * factory path and direct callers.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.usecase.CommentatorUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCommentatorUseCasesFactory implements Factory<CommentatorUseCase> {
  /**
   * Both dependencies stay unresolved until get(), so constructing this factory starts no service
   * or splash setup.
   */
  private final Provider<SportzService> serviceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public UseCasesModule_ProvideCommentatorUseCasesFactory(Provider<SportzService> serviceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public CommentatorUseCase get() {
    return provideCommentatorUseCases(serviceProvider.get(), splashUseCaseProvider.get());
  }

  public static UseCasesModule_ProvideCommentatorUseCasesFactory create(
      Provider<SportzService> serviceProvider, Provider<SplashUseCase> splashUseCaseProvider) {
    return new UseCasesModule_ProvideCommentatorUseCasesFactory(serviceProvider, splashUseCaseProvider);
  }

  public static CommentatorUseCase provideCommentatorUseCases(SportzService service,
      SplashUseCase splashUseCase) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(UseCasesModule.INSTANCE.provideCommentatorUseCases(service, splashUseCase));
  }
}
