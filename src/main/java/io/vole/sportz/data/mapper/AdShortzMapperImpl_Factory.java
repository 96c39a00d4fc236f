/*
 * Hands out new AdShortzMapperImpl objects, which need no dependencies, through one shared factory
 * object.
 */
package io.vole.sportz.data.mapper;

import dagger.internal.Factory;

public final class AdShortzMapperImpl_Factory implements Factory<AdShortzMapperImpl> {
  @Override
  public AdShortzMapperImpl get() {
    return newInstance();
  }

  public static AdShortzMapperImpl_Factory create() {
    // INSTANCE lives in a nested holder class, so the JVM creates it once, on first use, without
    // extra locking.
    return InstanceHolder.INSTANCE;
  }

  public static AdShortzMapperImpl newInstance() {
    return new AdShortzMapperImpl();
  }

  private static final class InstanceHolder {
    private static final AdShortzMapperImpl_Factory INSTANCE = new AdShortzMapperImpl_Factory();
  }
}
