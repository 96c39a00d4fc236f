package io.vole.sportz.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.vole.sportz.domain.manager.SharedPrefManager;
import javax.inject.Provider;

/**
 * SharedPrefManager is built over the application Context. The singleton component wraps this
 * factory in DoubleCheck, so one SharedPrefManager serves the whole app.
 */
public final class AppModule_ProvideSharedPrefManagerFactory implements Factory<SharedPrefManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPrefManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefManager get() {
    return provideSharedPrefManager(contextProvider.get());
  }

  public static AppModule_ProvideSharedPrefManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPrefManagerFactory(contextProvider);
  }

  public static SharedPrefManager provideSharedPrefManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPrefManager(context));
  }
}
