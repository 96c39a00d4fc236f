/*
 * Builds OtherAuthInterceptor objects that each receive a TokenManager: create() wraps a
 * TokenManager provider, and get() pulls one TokenManager from it and passes it to newInstance.
 */
package io.vole.sportz.data.api;

import dagger.internal.Factory;

import io.vole.sportz.domain.manager.TokenManager;

import javax.inject.Provider;

public final class OtherAuthInterceptor_Factory implements Factory<OtherAuthInterceptor> {
  private final Provider<TokenManager> tokenManagerProvider;

  public OtherAuthInterceptor_Factory(Provider<TokenManager> tokenManagerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public OtherAuthInterceptor get() {
    // The provider is asked again on every call, and the constructor runs each time, so callers
    // get a new interceptor per call.
    return newInstance(tokenManagerProvider.get());
  }

  public static OtherAuthInterceptor_Factory create(Provider<TokenManager> tokenManagerProvider) {
    return new OtherAuthInterceptor_Factory(tokenManagerProvider);
  }

  public static OtherAuthInterceptor newInstance(TokenManager tokenManager) {
    return new OtherAuthInterceptor(tokenManager);
  }
}
