/*
 * Registers NewsViewModel with Dagger through two modules. KeyModule adds the view model's fully
 * qualified class name to a set of strings. BindsModule binds the view model into a map of
 * ViewModel under that same string, so both literals must agree.
 */
package io.vole.sportz.presentation.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsViewModel_HiltModules {
  /**
   * The private constructor leaves the class as a container for its nested modules.
   */
  private NewsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.news.NewsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.news.NewsViewModel")
    public abstract ViewModel binds(NewsViewModel vm);
  }
}
