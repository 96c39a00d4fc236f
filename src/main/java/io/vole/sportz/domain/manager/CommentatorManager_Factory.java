/*
 * Supplies CommentatorManager objects to Dagger: create() always returns the one factory held in
 * InstanceHolder, while get() and newInstance() construct a new, argument-free manager on every
 * call.
 */
package io.vole.sportz.domain.manager;

import dagger.internal.Factory;

public final class CommentatorManager_Factory implements Factory<CommentatorManager> {
  @Override
  public CommentatorManager get() {
    return newInstance();
  }

  public static CommentatorManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommentatorManager newInstance() {
    return new CommentatorManager();
  }

  private static final class InstanceHolder {
    private static final CommentatorManager_Factory INSTANCE = new CommentatorManager_Factory();
  }
}
