package io.vole.sportz.presentation.video;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * <p>{@link KeyModule} provides the {@link String} key that identifies {@link VideoViewModel}.
 *
 * <p>{@link BindsModule} associates that key with the concrete {@link VideoViewModel}
 * in the {@code Map<String, ViewModel>} multibinding.
 */
public final class VideoViewModel_HiltModules {
  private VideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule.provide returns, because both
     * identify the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("io.vole.sportz.presentation.video.VideoViewModel")
    public abstract ViewModel binds(VideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Both literals are the fully qualified class name, so moving or renaming VideoViewModel means
     * updating both.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.vole.sportz.presentation.video.VideoViewModel";
    }
  }
}
