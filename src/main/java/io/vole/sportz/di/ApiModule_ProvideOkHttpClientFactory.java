/*
 * Provides an OkHttpClient built from three interceptors: AuthInterceptor, UserAgentInterceptor
 * and NetworkConnectionInterceptor. get() resolves each from its provider and hands all three to
 * ApiModule.provideOkHttpClient, whose result is null-checked. ApiModule_GetApiServiceFactory
 * takes a Provider<OkHttpClient>, so this client reaches SportzService that way. The OtherService
 * and TokenlessService factories take no OkHttpClient at all.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.data.api.AuthInterceptor;
import io.vole.sportz.di.interceptor.NetworkConnectionInterceptor;
import io.vole.sportz.di.interceptor.UserAgentInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Of the factories shown, only this one takes AuthInterceptor; the OtherService factory receives
   * OtherAuthInterceptor instead.
   */
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptors are requested in the order the module method declares its parameters. If
    // any provider throws, the client is not built and the exception propagates to whoever asked
    // for it.
    return provideOkHttpClient(authInterceptorProvider.get(), userAgentInterceptorProvider.get(), networkConnectionInterceptorProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(authInterceptorProvider, userAgentInterceptorProvider, networkConnectionInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor,
      UserAgentInterceptor userAgentInterceptor,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    // Throws NullPointerException if the module method returns null instead of a client.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideOkHttpClient(authInterceptor, userAgentInterceptor, networkConnectionInterceptor));
  }
}
