/*
 * Supplies the UserAgentInterceptor from ApiModule; it needs no inputs, so create() always returns
 * one shared factory.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.di.interceptor.UserAgentInterceptor;

public final class ApiModule_ProvideUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  @Override
  public UserAgentInterceptor get() {
    // Delegates on every call, so the factory itself stores no interceptor.
    return provideUserAgentInterceptor();
  }

  public static ApiModule_ProvideUserAgentInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAgentInterceptor provideUserAgentInterceptor() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserAgentInterceptor());
  }

  /**
   * Loaded on the first create() call, this holder gives one lazily built instance for the whole
   * process.
   */
  private static final class InstanceHolder {
    private static final ApiModule_ProvideUserAgentInterceptorFactory INSTANCE = new ApiModule_ProvideUserAgentInterceptorFactory();
  }
}
