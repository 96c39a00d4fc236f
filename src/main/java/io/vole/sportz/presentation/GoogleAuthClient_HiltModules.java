/*
 * Registers GoogleAuthClient with Hilt's ViewModel lookup: BindsModule adds it to a map of
 * ViewModel bindings keyed by its qualified class name, and KeyModule adds that same name to a set
 * of strings.
 */
package io.vole.sportz.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GoogleAuthClient_HiltModules {
  private GoogleAuthClient_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule.provide() returns, or the key set
     * and the map will disagree.
     */
    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.GoogleAuthClient")
    public abstract ViewModel binds(GoogleAuthClient vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.GoogleAuthClient";
    }
  }
}
