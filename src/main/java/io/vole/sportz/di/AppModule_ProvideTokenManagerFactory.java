/*
 * Produces TokenManager from a SharedPrefManager via AppModule.provideTokenManager. TokenManager
 * is an input of both the live-score socket manager factory and the feed use-case factory in this
 * package.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.domain.manager.SharedPrefManager;
import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class AppModule_ProvideTokenManagerFactory implements Factory<TokenManager> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public AppModule_ProvideTokenManagerFactory(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public TokenManager get() {
    // SharedPrefManager is resolved only here, at request time. A null result from the module is
    // turned into a NullPointerException by the static method below.
    return provideTokenManager(sharedPrefManagerProvider.get());
  }

  public static AppModule_ProvideTokenManagerFactory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new AppModule_ProvideTokenManagerFactory(sharedPrefManagerProvider);
  }

  public static TokenManager provideTokenManager(SharedPrefManager sharedPrefManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTokenManager(sharedPrefManager));
  }
}
