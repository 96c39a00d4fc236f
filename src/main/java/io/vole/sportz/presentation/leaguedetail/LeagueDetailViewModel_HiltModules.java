/*
 * Registers LeagueDetailViewModel for Hilt. BindsModule adds it to a ViewModel map under its fully
 * qualified class name, and KeyModule contributes that same name to a set of strings.
 */
package io.vole.sportz.presentation.leaguedetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LeagueDetailViewModel_HiltModules {
  private LeagueDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel")
    public abstract ViewModel binds(LeagueDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey on binds, since the two strings are written out separately.
      return "io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel";
    }
  }
}
