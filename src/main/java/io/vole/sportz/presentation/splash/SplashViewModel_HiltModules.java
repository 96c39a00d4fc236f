/*
 * Adds SplashViewModel to Hilt's view model multibindings. BindsModule maps its class-name key to
 * the injected instance, and KeyModule puts that key string into a set.
 */
package io.vole.sportz.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This stays identical to the StringKey on binds so that both contributions name the same
      // entry.
      return "io.vole.sportz.presentation.splash.SplashViewModel";
    }
  }
}
