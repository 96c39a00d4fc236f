/*
 * Exposes KeyModule.provide() as a Factory<String>. get() and the static provide() both return the
 * MatchDetailsViewModel key after a non-null check. create() always returns the single instance
 * that the holder class builds on first use.
 */
package io.vole.sportz.presentation.matchdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MatchDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
