/*
 * Builds the SportzService for the dependency graph. On each get() it pulls a Gson converter
 * factory and an OkHttp client from their providers and hands both to ApiModule.getApiService. The
 * static create method returns a factory wired to those two providers. The static getApiService
 * builds the service from arguments already resolved, with the same null check.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.SportzService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_GetApiServiceFactory implements Factory<SportzService> {
  /**
   * Providers are stored, not resolved, so the converter and client are fetched only when get()
   * runs.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_GetApiServiceFactory(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SportzService get() {
    // Nothing is cached here: every call asks both providers again and calls the module method
    // again.
    return getApiService(gsonConverterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_GetApiServiceFactory create(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_GetApiServiceFactory(gsonConverterFactoryProvider, okHttpClientProvider);
  }

  public static SportzService getApiService(GsonConverterFactory gsonConverterFactory,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service is never handed out.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.getApiService(gsonConverterFactory, okHttpClient));
  }
}
