/*
 * Hands out new MatchSummaryMapperImpl objects, which need no dependencies, through one shared
 * factory object kept in a lazily loaded holder.
 */
package io.vole.sportz.data.mapper;

import dagger.internal.Factory;

public final class MatchSummaryMapperImpl_Factory implements Factory<MatchSummaryMapperImpl> {
  @Override
  public MatchSummaryMapperImpl get() {
    return newInstance();
  }

  public static MatchSummaryMapperImpl_Factory create() {
    // Every call returns the same factory; only newInstance and get() create new mappers.
    return InstanceHolder.INSTANCE;
  }

  public static MatchSummaryMapperImpl newInstance() {
    return new MatchSummaryMapperImpl();
  }

  private static final class InstanceHolder {
    private static final MatchSummaryMapperImpl_Factory INSTANCE = new MatchSummaryMapperImpl_Factory();
  }
}
