/*
 * Fills the prefManager and viewModel fields of a MainActivity from two Dagger providers.
 * injectMembers pulls one value from each provider per call and hands it to a static setter. Each
 * setter writes the field directly, so those fields cannot be private. The setters can also be
 * called on their own with values the caller already holds.
 */
package io.vole.sportz;

import dagger.MembersInjector;

import io.vole.sportz.domain.manager.SharedPrefManager;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPrefManager> prefManagerProvider;

  private final Provider<MainViewModel> viewModelProvider;

  public MainActivity_MembersInjector(Provider<SharedPrefManager> prefManagerProvider,
      Provider<MainViewModel> viewModelProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SharedPrefManager> prefManagerProvider,
      Provider<MainViewModel> viewModelProvider) {
    return new MainActivity_MembersInjector(prefManagerProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The preference manager is set before the view model, and each provider's get() runs once per
    // injectMembers call.
    injectPrefManager(instance, prefManagerProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectPrefManager(MainActivity instance, SharedPrefManager prefManager) {
    instance.prefManager = prefManager;
  }

  public static void injectViewModel(MainActivity instance, MainViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
