/*
 * Registers HeadlineDetailViewModel with Hilt. BindsModule enters it into a map of ViewModel keyed
 * by its fully qualified class name, and KeyModule adds the same name to a set of strings.
 */
package io.vole.sportz.presentation.headlinedetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HeadlineDetailViewModel_HiltModules {
  private HeadlineDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel")
    public abstract ViewModel binds(HeadlineDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on binds; the two must not drift apart.
      return "io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel";
    }
  }
}
