/*
 * Hands Dagger the LeagueAndTeamSelectViewModel key string from KeyModule.provide() and checks
 * that it is non-null. create() returns a single lazily held instance because the factory keeps no
 * state.
 */
package io.vole.sportz.presentation.initialfavoriteselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeagueAndTeamSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeagueAndTeamSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The string is a constant literal, so every call returns the same value.
    return Preconditions.checkNotNullFromProvides(LeagueAndTeamSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LeagueAndTeamSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeagueAndTeamSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
