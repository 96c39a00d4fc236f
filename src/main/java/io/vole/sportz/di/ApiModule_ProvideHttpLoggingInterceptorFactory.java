/*
 * Supplies Dagger with the HTTP logging interceptor from the ApiModule singleton and rejects a
 * null result, through one stateless factory that every caller shares.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    // No caching happens here, so each get() asks ApiModule again.
    return provideHttpLoggingInterceptor();
  }

  public static ApiModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideHttpLoggingInterceptor());
  }

  /**
   * The holder class is initialised on the first create() call, which builds INSTANCE lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final ApiModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new ApiModule_ProvideHttpLoggingInterceptorFactory();
  }
}
