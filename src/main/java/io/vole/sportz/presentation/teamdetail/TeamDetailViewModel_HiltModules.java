/*
 * Registers TeamDetailViewModel with Hilt through two Dagger modules. BindsModule enters the
 * instance into a ViewModel map keyed by its class name, and KeyModule adds that name to a set of
 * strings.
 */
package io.vole.sportz.presentation.teamdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeamDetailViewModel_HiltModules {
  private TeamDetailViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.teamdetail.TeamDetailViewModel")
    public abstract ViewModel binds(TeamDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This must match the StringKey on binds exactly, or the key set and the map would disagree.
      return "io.vole.sportz.presentation.teamdetail.TeamDetailViewModel";
    }
  }
}
