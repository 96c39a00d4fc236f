/*
 * Provides the FavoriteEditViewModel key string to Dagger through one shared factory from
 * InstanceHolder; get() and the static provide() both return the KeyModule value after a null
 * check.
 */
package io.vole.sportz.presentation.favoriteedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoriteEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null, instead of letting a null key reach the
    // set.
    return Preconditions.checkNotNullFromProvides(FavoriteEditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FavoriteEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
