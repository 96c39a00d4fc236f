/*
 * Builds the NetworkConnectionInterceptor from an Android Context and a SharedPrefManager. Both
 * are pulled from providers each time get() runs and passed to
 * ApiModule.provideNetworkConnectionInterceptor. The OkHttp client factory and the OtherService
 * factory in this package both take this interceptor as a provider input.
 */
package io.vole.sportz.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.di.interceptor.NetworkConnectionInterceptor;
import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class ApiModule_ProvideNetworkConnectionInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  /**
   * Holding providers means neither the context nor the preferences manager is resolved until an
   * interceptor is actually requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefManager> prefManagerProvider;

  public ApiModule_ProvideNetworkConnectionInterceptorFactory(Provider<Context> contextProvider,
      Provider<SharedPrefManager> prefManagerProvider) {
    this.contextProvider = contextProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    return provideNetworkConnectionInterceptor(contextProvider.get(), prefManagerProvider.get());
  }

  public static ApiModule_ProvideNetworkConnectionInterceptorFactory create(
      Provider<Context> contextProvider, Provider<SharedPrefManager> prefManagerProvider) {
    return new ApiModule_ProvideNetworkConnectionInterceptorFactory(contextProvider, prefManagerProvider);
  }

  public static NetworkConnectionInterceptor provideNetworkConnectionInterceptor(Context context,
      SharedPrefManager prefManager) {
    // If the module returns null for the interceptor, a NullPointerException is thrown here rather
    // than passing null on to the client factories.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideNetworkConnectionInterceptor(context, prefManager));
  }
}
