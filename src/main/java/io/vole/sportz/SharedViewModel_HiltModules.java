/*
 * Registers SharedViewModel with Dagger. BindsModule puts the bound SharedViewModel into a
 * string-keyed ViewModel map, and KeyModule adds the same class-name string to a string set.
 */
package io.vole.sportz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SharedViewModel_HiltModules {
  private SharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key equals the string KeyModule contributes, so both collections name the view model
     * the same way.
     */
    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.SharedViewModel")
    public abstract ViewModel binds(SharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.SharedViewModel";
    }
  }
}
