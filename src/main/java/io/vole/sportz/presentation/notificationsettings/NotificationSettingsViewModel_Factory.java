/*
 * Dagger factory for NotificationSettingsViewModel, which takes no dependencies. One shared
 * factory serves every request, and each get() builds a fresh view model.
 */
package io.vole.sportz.presentation.notificationsettings;

import dagger.internal.Factory;

public final class NotificationSettingsViewModel_Factory implements Factory<NotificationSettingsViewModel> {
  @Override
  public NotificationSettingsViewModel get() {
    return newInstance();
  }

  public static NotificationSettingsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationSettingsViewModel newInstance() {
    return new NotificationSettingsViewModel();
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it, and the JVM then
   * initializes it once.
   */
  private static final class InstanceHolder {
    private static final NotificationSettingsViewModel_Factory INSTANCE = new NotificationSettingsViewModel_Factory();
  }
}
