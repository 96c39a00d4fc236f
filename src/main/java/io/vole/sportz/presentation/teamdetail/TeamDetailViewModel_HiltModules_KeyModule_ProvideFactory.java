/*
 * Provides the String key from TeamDetailViewModel_HiltModules.KeyModule as a Dagger Factory;
 * get() and provide() both reach the module and check its result for null.
 */
package io.vole.sportz.presentation.teamdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeamDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TeamDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TeamDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One stateless instance, made lazily on the first create() call.
   */
  private static final class InstanceHolder {
    private static final TeamDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeamDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
