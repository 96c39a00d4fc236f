/*
 * Turns LeagueDetailViewModel_HiltModules.KeyModule.provide into a Dagger Factory of String that
 * returns LeagueDetailViewModel's class name.
 */
package io.vole.sportz.presentation.leaguedetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeagueDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeagueDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, which the holder class builds only when it is first
    // needed.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null result with an exception.
    return Preconditions.checkNotNullFromProvides(LeagueDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LeagueDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeagueDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
