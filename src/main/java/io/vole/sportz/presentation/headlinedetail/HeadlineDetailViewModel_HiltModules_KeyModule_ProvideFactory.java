/*
 * Wraps KeyModule.provide for HeadlineDetailViewModel as a Dagger Factory of String, so the class
 * name can be requested like any other binding.
 */
package io.vole.sportz.presentation.headlinedetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeadlineDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HeadlineDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single instance, created lazily by the nested holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide raises an exception here.
    return Preconditions.checkNotNullFromProvides(HeadlineDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final HeadlineDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HeadlineDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
