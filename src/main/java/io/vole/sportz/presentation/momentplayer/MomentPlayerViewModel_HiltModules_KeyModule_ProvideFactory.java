/*
 * Serves KeyModule's key string through the Factory interface. create always returns the one
 * instance built by the holder class. Both get and the static provide route through a null check
 * on the module's value.
 */
package io.vole.sportz.presentation.momentplayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MomentPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MomentPlayerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This is initialized lazily on the first create call. JVM class initialization guarantees a
     * single construction.
     */
    private static final MomentPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MomentPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
