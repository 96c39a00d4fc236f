/*
 * Ties PlayerDetailViewModel into Hilt's ViewModel multibindings. BindsModule puts the instance
 * into a map under its fully qualified class name, and KeyModule contributes that identical name
 * to a set of keys.
 */
package io.vole.sportz.presentation.playerdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerDetailViewModel_HiltModules {
  private PlayerDetailViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel")
    public abstract ViewModel binds(PlayerDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This has to equal the StringKey on binds character for character.
      return "io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel";
    }
  }
}
