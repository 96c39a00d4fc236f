/*
 * Registers LiveVideoPlayerViewModel with Dagger multibindings. BindsModule puts it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package io.vole.sportz.presentation.livevideoplayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveVideoPlayerViewModel_HiltModules {
  private LiveVideoPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.livevideoplayer.LiveVideoPlayerViewModel")
    public abstract ViewModel binds(LiveVideoPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule, so the set entry and the map key name the same
      // class.
      return "io.vole.sportz.presentation.livevideoplayer.LiveVideoPlayerViewModel";
    }
  }
}
