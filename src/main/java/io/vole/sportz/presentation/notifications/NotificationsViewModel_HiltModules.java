/*
 * Registers NotificationsViewModel with Dagger for Hilt. BindsModule adds the injected instance to
 * a map of ViewModel keyed by its class name. KeyModule adds the same name to a string set.
 */
package io.vole.sportz.presentation.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.notifications.NotificationsViewModel")
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {

      // This must match the StringKey on binds exactly, because both strings name the same
      // ViewModel entry.
      return "io.vole.sportz.presentation.notifications.NotificationsViewModel";
    }
  }
}
