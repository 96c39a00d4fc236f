/*
 * Registers NewsDetailViewModel with Dagger using two modules. KeyModule contributes the view
 * model's fully qualified class name to a set of strings. BindsModule places the view model in a
 * map of ViewModel keyed by that identical string. Changing one literal without the other breaks
 * the key-to-binding match.
 */
package io.vole.sportz.presentation.newsdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsDetailViewModel_HiltModules {
  /**
   * A private constructor rules out instances; the class only nests the modules.
   */
  private NewsDetailViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.newsdetail.NewsDetailViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.newsdetail.NewsDetailViewModel")
    public abstract ViewModel binds(NewsDetailViewModel vm);
  }
}
