/*
 * Registers MatchDetailsViewModel with Dagger multibindings. BindsModule binds it into a map of
 * ViewModel under its fully qualified class name, and KeyModule contributes that same name to a
 * set of strings.
 */
package io.vole.sportz.presentation.matchdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchDetailsViewModel_HiltModules {
  private MatchDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel")
    public abstract ViewModel binds(MatchDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey in BindsModule.
      return "io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel";
    }
  }
}
