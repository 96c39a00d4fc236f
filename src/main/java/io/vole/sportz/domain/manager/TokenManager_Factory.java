/*
 * Creates TokenManager objects that depend on SharedPrefManager: get() fetches one from the stored
 * provider and passes it to newInstance(), which constructs the manager.
 */
package io.vole.sportz.domain.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public TokenManager_Factory(Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public TokenManager get() {
    // The provider is queried on every call, so each TokenManager gets whatever SharedPrefManager
    // its scope yields, possibly the same one.
    return newInstance(sharedPrefManagerProvider.get());
  }

  public static TokenManager_Factory create(
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new TokenManager_Factory(sharedPrefManagerProvider);
  }

  public static TokenManager newInstance(SharedPrefManager sharedPrefManager) {
    return new TokenManager(sharedPrefManager);
  }
}
