/*
 * Builds TokenlessService from just a GsonConverterFactory, passing it to
 * ApiModule.tokenlessApiService. Unlike the other service factories here, it receives no
 * OkHttpClient and no interceptors, so no auth or user-agent handling reaches it through this
 * factory.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.TokenlessService;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_TokenlessApiServiceFactory implements Factory<TokenlessService> {
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApiModule_TokenlessApiServiceFactory(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public TokenlessService get() {
    // Resolves the converter on every call and invokes the module method again each time.
    return tokenlessApiService(gsonConverterFactoryProvider.get());
  }

  public static ApiModule_TokenlessApiServiceFactory create(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ApiModule_TokenlessApiServiceFactory(gsonConverterFactoryProvider);
  }

  public static TokenlessService tokenlessApiService(GsonConverterFactory gsonConverterFactory) {
    // A null from the module surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.tokenlessApiService(gsonConverterFactory));
  }
}
