/*
 * Supplies FavoritesManager from AppModule; it has no dependencies, so create() hands back one
 * shared factory.
 */
package io.vole.sportz.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.vole.sportz.domain.manager.FavoritesManager;

public final class AppModule_ProvideFavoritesManagerFactory implements Factory<FavoritesManager> {
  @Override
  public FavoritesManager get() {
    // Each call goes to the module again; whether the same manager comes back is decided by the
    // module.
    return provideFavoritesManager();
  }

  public static AppModule_ProvideFavoritesManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesManager provideFavoritesManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFavoritesManager());
  }

  /**
   * The JVM initializes this holder once, on first use, giving a single factory instance.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFavoritesManagerFactory INSTANCE = new AppModule_ProvideFavoritesManagerFactory();
  }
}
