/*
 * Exposes HeadlineViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String. Both get
 * and the static provide return that class name.
 */
package io.vole.sportz.presentation.headline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeadlineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HeadlineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which the holder class builds on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide ever returns null.
    return Preconditions.checkNotNullFromProvides(HeadlineViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HeadlineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeadlineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
