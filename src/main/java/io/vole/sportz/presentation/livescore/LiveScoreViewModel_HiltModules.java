/*
 * Registers LiveScoreViewModel with Dagger multibindings. BindsModule puts it into a map of
 * ViewModel under its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package io.vole.sportz.presentation.livescore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveScoreViewModel_HiltModules {
  private LiveScoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.livescore.LiveScoreViewModel")
    public abstract ViewModel binds(LiveScoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the @StringKey in BindsModule.
      return "io.vole.sportz.presentation.livescore.LiveScoreViewModel";
    }
  }
}
