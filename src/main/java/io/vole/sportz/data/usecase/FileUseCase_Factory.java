/*
 * Creates FileUseCase objects that take three collaborators: a SportzService, a TokenlessService
 * and a SplashUseCase. create() stores a provider for each, and get() queries all three and hands
 * the results to newInstance, which calls the constructor, giving a new FileUseCase on every call.
 */
package io.vole.sportz.data.usecase;

import dagger.internal.Factory;

import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.api.TokenlessService;

import javax.inject.Provider;

public final class FileUseCase_Factory implements Factory<FileUseCase> {
  private final Provider<SportzService> serviceProvider;

  private final Provider<TokenlessService> tokenlessServiceProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  public FileUseCase_Factory(Provider<SportzService> serviceProvider,
      Provider<TokenlessService> tokenlessServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenlessServiceProvider = tokenlessServiceProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
  }

  @Override
  public FileUseCase get() {
    // Providers are called in parameter order, service first and SplashUseCase last; swapping the
    // two service arguments would not compile, since the types differ.
    return newInstance(serviceProvider.get(), tokenlessServiceProvider.get(), splashUseCaseProvider.get());
  }

  public static FileUseCase_Factory create(Provider<SportzService> serviceProvider,
      Provider<TokenlessService> tokenlessServiceProvider,
      Provider<SplashUseCase> splashUseCaseProvider) {
    return new FileUseCase_Factory(serviceProvider, tokenlessServiceProvider, splashUseCaseProvider);
  }

  /**
   * Callable directly with ready-made objects, bypassing the providers altogether.
   */
  public static FileUseCase newInstance(SportzService service,
      TokenlessService tokenlessService, SplashUseCase splashUseCase) {
    return new FileUseCase(service, tokenlessService, splashUseCase);
  }
}
