/*
 * Supplies the GsonConverterFactory from ApiModule; with no inputs, a single shared factory
 * instance is handed out by create().
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    // The module is asked again on each call; this class keeps no converter of its own.
    return provideGsonConverterFactory();
  }

  public static ApiModule_ProvideGsonConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideGsonConverterFactory() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideGsonConverterFactory());
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every caller shares the
   * one stateless factory.
   */
  private static final class InstanceHolder {
    private static final ApiModule_ProvideGsonConverterFactoryFactory INSTANCE = new ApiModule_ProvideGsonConverterFactoryFactory();
  }
}
