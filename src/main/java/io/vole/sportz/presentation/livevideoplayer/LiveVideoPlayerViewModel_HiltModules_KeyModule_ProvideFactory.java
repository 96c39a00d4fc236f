/*
 * Exposes KeyModule.provide() as a Factory<String>. get() and the static provide() both return the
 * LiveVideoPlayerViewModel key after a non-null check. create() returns one shared instance, which
 * the private holder class builds when it is first accessed.
 */
package io.vole.sportz.presentation.livevideoplayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LiveVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveVideoPlayerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LiveVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
