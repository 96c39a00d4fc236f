/*
 * Exposes KeyModule.provide() as a Dagger Factory of String: create() returns the one shared
 * instance from InstanceHolder, and both get() and provide() return the GoogleAuthClient key after
 * a null check.
 */
package io.vole.sportz.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleAuthClient_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoogleAuthClient_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key never
    // reaches the set.
    return Preconditions.checkNotNullFromProvides(GoogleAuthClient_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoogleAuthClient_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoogleAuthClient_HiltModules_KeyModule_ProvideFactory();
  }
}
