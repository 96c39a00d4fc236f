/*
 * Turns the Context from its provider into a SportzApp through AppModule.provideApplication, and
 * null-checks the result.
 */
package io.vole.sportz.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.SportzApp;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Factory<SportzApp> {
  /**
   * The only input is a Context provider; how that Context becomes a SportzApp is left to the
   * module method.
   */
  private final Provider<Context> appProvider;

  public AppModule_ProvideApplicationFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SportzApp get() {
    // The Context is resolved at call time, not when this factory is constructed.
    return provideApplication(appProvider.get());
  }

  public static AppModule_ProvideApplicationFactory create(Provider<Context> appProvider) {
    return new AppModule_ProvideApplicationFactory(appProvider);
  }

  public static SportzApp provideApplication(Context app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplication(app));
  }
}
