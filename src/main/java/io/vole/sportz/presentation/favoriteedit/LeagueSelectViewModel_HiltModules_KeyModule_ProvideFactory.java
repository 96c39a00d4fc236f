/*
 * Serves the LeagueSelectViewModel key as a Factory of String: create() hands out the single
 * InstanceHolder instance, and get() returns provide(), which checks the KeyModule value for null.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeagueSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeagueSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the module method returns null, so the key set never holds a
    // null.
    return Preconditions.checkNotNullFromProvides(LeagueSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LeagueSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeagueSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
