/*
 * Adds LeagueSelectViewModel to Hilt's ViewModel lookup: BindsModule places it in the ViewModel
 * map under its qualified class name, and KeyModule adds the same name to a string set.
 */
package io.vole.sportz.presentation.favoriteedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LeagueSelectViewModel_HiltModules {
  private LeagueSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the KeyModule string must both stay equal to the class's fully
     * qualified name.
     */
    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.favoriteedit.LeagueSelectViewModel")
    public abstract ViewModel binds(LeagueSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.favoriteedit.LeagueSelectViewModel";
    }
  }
}
