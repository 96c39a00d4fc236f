/*
 * Wraps the CommentatorSelectViewModel KeyModule as a stateless Factory of String, shared through
 * the InstanceHolder singleton; every get() delegates to provide(), which returns the key string.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentatorSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommentatorSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises an exception here instead of being passed into the
    // string set.
    return Preconditions.checkNotNullFromProvides(CommentatorSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CommentatorSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommentatorSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
