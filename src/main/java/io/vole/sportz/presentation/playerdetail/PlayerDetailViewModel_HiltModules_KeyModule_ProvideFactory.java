/*
 * Dagger Factory<String> around KeyModule.provide() that supplies the PlayerDetailViewModel key
 * for the component's key set. It holds no state, so one shared instance from create() suffices.
 */
package io.vole.sportz.presentation.playerdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlayerDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This fails fast with an exception if provide() ever returns null, since the binding is
    // non-nullable.
    return Preconditions.checkNotNullFromProvides(PlayerDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlayerDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayerDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
