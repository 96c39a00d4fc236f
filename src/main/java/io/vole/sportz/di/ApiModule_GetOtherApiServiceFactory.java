/*
 * Supplies OtherService by resolving four inputs and passing them to ApiModule.getOtherApiService:
 * a Gson converter factory, a UserAgentInterceptor, an OtherAuthInterceptor and a
 * NetworkConnectionInterceptor. Unlike the SportzService factory, it takes interceptors rather
 * than a ready OkHttpClient. Its auth input is OtherAuthInterceptor, not the AuthInterceptor used
 * by the client factory. The constructor only stores providers, and every value is resolved inside
 * get().
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.OtherAuthInterceptor;
import io.vole.sportz.data.api.OtherService;
import io.vole.sportz.di.interceptor.NetworkConnectionInterceptor;
import io.vole.sportz.di.interceptor.UserAgentInterceptor;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_GetOtherApiServiceFactory implements Factory<OtherService> {
  /**
   * None of the four dependencies is created while this factory is built; each is only requested
   * from its provider in get().
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<OtherAuthInterceptor> otherAuthInterceptorProvider;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  public ApiModule_GetOtherApiServiceFactory(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<OtherAuthInterceptor> otherAuthInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.otherAuthInterceptorProvider = otherAuthInterceptorProvider;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
  }

  @Override
  public OtherService get() {
    // The four values are passed by position in the order the module method declares. Every
    // provider is queried anew on each call, so swapping two arguments of the same type would
    // compile but wire them wrongly.
    return getOtherApiService(gsonConverterFactoryProvider.get(), userAgentInterceptorProvider.get(), otherAuthInterceptorProvider.get(), networkConnectionInterceptorProvider.get());
  }

  public static ApiModule_GetOtherApiServiceFactory create(
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<OtherAuthInterceptor> otherAuthInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    // Same wiring as the constructor; callers pass the four providers once and reuse the returned
    // factory.
    return new ApiModule_GetOtherApiServiceFactory(gsonConverterFactoryProvider, userAgentInterceptorProvider, otherAuthInterceptorProvider, networkConnectionInterceptorProvider);
  }

  public static OtherService getOtherApiService(GsonConverterFactory gsonConverterFactory,
      UserAgentInterceptor userAgentInterceptor, OtherAuthInterceptor otherAuthInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    // A null from the module method raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.getOtherApiService(gsonConverterFactory, userAgentInterceptor, otherAuthInterceptor, networkConnectionInterceptor));
  }
}
