/*
 * Contributes NotificationSettingsViewModel to Hilt's view model bindings in two halves.
 * BindsModule maps the class-name key to the injected instance, and KeyModule adds that same key
 * string to a set.
 */
package io.vole.sportz.presentation.notificationsettings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationSettingsViewModel_HiltModules {
  private NotificationSettingsViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.notificationsettings.NotificationSettingsViewModel")
    public abstract ViewModel binds(NotificationSettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This string and the StringKey on binds have to stay identical; otherwise the set and map
      // entries refer to different names.
      return "io.vole.sportz.presentation.notificationsettings.NotificationSettingsViewModel";
    }
  }
}
