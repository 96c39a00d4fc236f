/*
 * Declares one method that injects dependencies into a SportzApp instance.
 */
package io.vole.sportz;

public interface SportzApp_GeneratedInjector {
  void injectSportzApp(SportzApp sportzApp);
}
