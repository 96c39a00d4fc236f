/*
 * Supplies FavoritesManager objects to Dagger: create() returns the single factory held in
 * InstanceHolder, built the first time that nested class loads, and each get() builds a new
 * manager through newInstance().
 */
package io.vole.sportz.domain.manager;

import dagger.internal.Factory;

public final class FavoritesManager_Factory implements Factory<FavoritesManager> {
  @Override
  public FavoritesManager get() {
    return newInstance();
  }

  public static FavoritesManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesManager newInstance() {
    return new FavoritesManager();
  }

  private static final class InstanceHolder {
    private static final FavoritesManager_Factory INSTANCE = new FavoritesManager_Factory();
  }
}
