/*
 * Publishes KeyModule's key string as a Factory. create returns a single shared instance, and get
 * calls the static provide, which null-checks what the module returns.
 */
package io.vole.sportz.presentation.momenttag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagMomentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TagMomentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TagMomentsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This is built once, when InstanceHolder is first loaded by create, and shared by all
     * callers.
     */
    private static final TagMomentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TagMomentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
