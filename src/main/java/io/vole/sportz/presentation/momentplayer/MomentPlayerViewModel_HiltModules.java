/*
 * Registers MomentPlayerViewModel with Dagger using two modules. KeyModule contributes the view
 * model's fully qualified class name to a set of strings. BindsModule enters the view model into a
 * map of ViewModel keyed by the identical string. A mismatch between the two literals would leave
 * the key without a matching map entry.
 */
package io.vole.sportz.presentation.momentplayer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MomentPlayerViewModel_HiltModules {
  /**
   * A private constructor stops instances; the class only nests the two modules.
   */
  private MomentPlayerViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.momentplayer.MomentPlayerViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.momentplayer.MomentPlayerViewModel")
    public abstract ViewModel binds(MomentPlayerViewModel vm);
  }
}
