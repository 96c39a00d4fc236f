/*
 * Registers TeamSelectViewModel for Hilt's ViewModel lookup: BindsModule puts it in the ViewModel
 * map under its qualified class name, and KeyModule adds that same name to a set of strings.
 */
package io.vole.sportz.presentation.favoriteedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeamSelectViewModel_HiltModules {
  private TeamSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key and the KeyModule string identical; they both name the class by its full
     * package path.
     */
    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.favoriteedit.TeamSelectViewModel")
    public abstract ViewModel binds(TeamSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.favoriteedit.TeamSelectViewModel";
    }
  }
}
