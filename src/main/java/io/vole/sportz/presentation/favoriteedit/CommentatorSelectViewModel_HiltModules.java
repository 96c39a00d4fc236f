/*
 * Puts CommentatorSelectViewModel into Hilt's ViewModel registry: BindsModule maps its fully
 * qualified class name to the ViewModel binding, and KeyModule contributes that same name to a set
 * of string keys.
 */
package io.vole.sportz.presentation.favoriteedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommentatorSelectViewModel_HiltModules {
  private CommentatorSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic of its own; the instance comes from
     * CommentatorSelectViewModel_Factory, and this key must equal KeyModule's string.
     */
    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.favoriteedit.CommentatorSelectViewModel")
    public abstract ViewModel binds(CommentatorSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.favoriteedit.CommentatorSelectViewModel";
    }
  }
}
