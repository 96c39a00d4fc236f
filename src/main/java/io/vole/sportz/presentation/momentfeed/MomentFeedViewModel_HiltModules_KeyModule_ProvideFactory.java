/*
 * Exposes KeyModule's key string as a Factory. create hands out one shared instance, and get
 * delegates to the static provide, which null-checks the module's result before returning it.
 */
package io.vole.sportz.presentation.momentfeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MomentFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MomentFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MomentFeedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This is created the first time create touches InstanceHolder. Class initialization runs
     * once, so every caller gets this same object.
     */
    private static final MomentFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MomentFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
