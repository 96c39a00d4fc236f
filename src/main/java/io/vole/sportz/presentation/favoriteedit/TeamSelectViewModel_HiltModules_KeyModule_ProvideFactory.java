/*
 * Serves the TeamSelectViewModel key as a Factory of String: create() returns the single
 * InstanceHolder instance, and get() delegates to provide(), which null-checks the KeyModule
 * value.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TeamSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(TeamSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TeamSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeamSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
