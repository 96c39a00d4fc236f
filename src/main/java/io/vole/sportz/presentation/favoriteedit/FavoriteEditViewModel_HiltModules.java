/*
 * Lets Hilt find FavoriteEditViewModel by name: BindsModule enters it into the ViewModel map under
 * its qualified class name, and KeyModule adds that exact name to a set of strings.
 */
package io.vole.sportz.presentation.favoriteedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteEditViewModel_HiltModules {
  private FavoriteEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class means updating this key and the string in KeyModule together.
     */
    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel")
    public abstract ViewModel binds(FavoriteEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel";
    }
  }
}
