/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package io.vole.sportz;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
