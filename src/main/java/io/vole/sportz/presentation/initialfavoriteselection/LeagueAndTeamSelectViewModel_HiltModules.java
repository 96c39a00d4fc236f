/*
 * Registers LeagueAndTeamSelectViewModel with Hilt in two modules: one binds the ViewModel into a
 * map keyed by its class name, and one adds that name to a string set.
 */
package io.vole.sportz.presentation.initialfavoriteselection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LeagueAndTeamSelectViewModel_HiltModules {
  private LeagueAndTeamSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.initialfavoriteselection.LeagueAndTeamSelectViewModel")
    public abstract ViewModel binds(LeagueAndTeamSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.initialfavoriteselection.LeagueAndTeamSelectViewModel";
    }
  }
}
