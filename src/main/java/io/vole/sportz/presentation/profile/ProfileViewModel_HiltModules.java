/*
 * Registers ProfileViewModel with Hilt. BindsModule places the instance into a string-keyed
 * ViewModel map under its class name, and KeyModule adds that same class name to a string set.
 */
package io.vole.sportz.presentation.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This must match the StringKey annotation on binds, because both denote the same view model
      // entry.
      return "io.vole.sportz.presentation.profile.ProfileViewModel";
    }
  }
}
