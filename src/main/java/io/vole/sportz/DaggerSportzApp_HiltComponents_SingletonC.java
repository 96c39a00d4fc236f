/*
 * Builds and holds the dependency graph for the whole app with Dagger and Hilt, as a chain of
 * nested component classes: singleton, activity-retained, activity, fragment, view,
 * view-with-fragment, view model and service. Each component gets its parent component instances
 * through its builder, and each child builder is handed out by its parent, so a child can always
 * reach the singleton graph. Singleton bindings are created lazily through DoubleCheck-wrapped
 * providers that switch on an integer id, so each is built at most once per singleton component.
 * View model bindings are keyed by class name, and a fresh instance is created on each request.
 * MainViewModel and SharedViewModel are the exception: they come from singleton providers, so
 * every consumer shares one instance.
 */
package io.vole.sportz;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.vole.sportz.data.api.AuthInterceptor;
import io.vole.sportz.data.api.OtherAuthInterceptor;
import io.vole.sportz.data.api.OtherService;
import io.vole.sportz.data.api.SportzService;
import io.vole.sportz.data.api.TokenlessService;
import io.vole.sportz.data.mapper.AdShortzMapperImpl;
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl;
import io.vole.sportz.data.usecase.AdUseCase;
import io.vole.sportz.data.usecase.CommentatorUseCase;
import io.vole.sportz.data.usecase.FavoriteUseCase;
import io.vole.sportz.data.usecase.FeedUseCase;
import io.vole.sportz.data.usecase.FileUseCase;
import io.vole.sportz.data.usecase.HeadlineUseCase;
import io.vole.sportz.data.usecase.InteractionUseCase;
import io.vole.sportz.data.usecase.LeagueDetailUseCase;
import io.vole.sportz.data.usecase.LiveScoreUseCase;
import io.vole.sportz.data.usecase.NewsDetailUseCase;
import io.vole.sportz.data.usecase.NewsUseCase;
import io.vole.sportz.data.usecase.PlayerDetailUseCase;
import io.vole.sportz.data.usecase.PredictionUseCase;
import io.vole.sportz.data.usecase.SplashUseCase;
import io.vole.sportz.data.usecase.TeamDetailUseCase;
import io.vole.sportz.data.usecase.UserUseCase;
import io.vole.sportz.data.usecase.VodUseCase;
import io.vole.sportz.di.ApiModule_GetApiServiceFactory;
import io.vole.sportz.di.ApiModule_GetOtherApiServiceFactory;
import io.vole.sportz.di.ApiModule_ProvideGsonConverterFactoryFactory;
import io.vole.sportz.di.ApiModule_ProvideNetworkConnectionInterceptorFactory;
import io.vole.sportz.di.ApiModule_ProvideOkHttpClientFactory;
import io.vole.sportz.di.ApiModule_ProvideUserAgentInterceptorFactory;
import io.vole.sportz.di.ApiModule_TokenlessApiServiceFactory;
import io.vole.sportz.di.AppModule_ProvideApplicationFactory;
import io.vole.sportz.di.AppModule_ProvideFavoritesManagerFactory;
import io.vole.sportz.di.AppModule_ProvideLiveScoreSocketManagerFactory;
import io.vole.sportz.di.AppModule_ProvideSharedPrefManagerFactory;
import io.vole.sportz.di.AppModule_ProvideTokenManagerFactory;
import io.vole.sportz.di.UseCasesModule_ProvideAdUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideCommentatorUseCasesFactory;
import io.vole.sportz.di.UseCasesModule_ProvideFavoriteUseCasesFactory;
import io.vole.sportz.di.UseCasesModule_ProvideFeedUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideHeadlineUseCasesFactory;
import io.vole.sportz.di.UseCasesModule_ProvideInteractionUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideLeagueDetailUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideLiveScoreUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideNewsTabUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideNewsUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvidePlayerDetailUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvidePredictionUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideSplashUseCasesFactory;
import io.vole.sportz.di.UseCasesModule_ProvideTeamDetailUseCaseFactory;
import io.vole.sportz.di.UseCasesModule_ProvideUserUseCasesFactory;
import io.vole.sportz.di.UseCasesModule_ProvideVodUseCaseFactory;
import io.vole.sportz.di.ViewModelModule_ProvideMainViewModelFactory;
import io.vole.sportz.di.ViewModelModule_ProvideSharedViewModelFactory;
import io.vole.sportz.di.interceptor.NetworkConnectionInterceptor;
import io.vole.sportz.di.interceptor.UserAgentInterceptor;
import io.vole.sportz.domain.manager.CommentatorManager;
import io.vole.sportz.domain.manager.FavoritesManager;
import io.vole.sportz.domain.manager.LiveScoreSocketManager;
import io.vole.sportz.domain.manager.SharedPrefManager;
import io.vole.sportz.domain.manager.TokenManager;
import io.vole.sportz.presentation.GoogleAuthClient;
import io.vole.sportz.presentation.GoogleAuthClient_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.favoriteedit.CommentatorSelectViewModel;
import io.vole.sportz.presentation.favoriteedit.CommentatorSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel;
import io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.favoriteedit.LeagueSelectViewModel;
import io.vole.sportz.presentation.favoriteedit.LeagueSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.favoriteedit.TeamSelectViewModel;
import io.vole.sportz.presentation.favoriteedit.TeamSelectViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.feed.FeedViewModel;
import io.vole.sportz.presentation.feed.FeedViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.headline.HeadlineViewModel;
import io.vole.sportz.presentation.headline.HeadlineViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel;
import io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel;
import io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.livescore.LiveScoreViewModel;
import io.vole.sportz.presentation.livescore.LiveScoreViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.livevideoplayer.LiveVideoPlayerViewModel;
import io.vole.sportz.presentation.livevideoplayer.LiveVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel;
import io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.momentfeed.MomentFeedViewModel;
import io.vole.sportz.presentation.momentfeed.MomentFeedViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.momentplayer.MomentPlayerViewModel;
import io.vole.sportz.presentation.momentplayer.MomentPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.momenttag.TagMomentsViewModel;
import io.vole.sportz.presentation.momenttag.TagMomentsViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.news.NewsViewModel;
import io.vole.sportz.presentation.news.NewsViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.newsdetail.NewsDetailViewModel;
import io.vole.sportz.presentation.newsdetail.NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.notifications.NotificationsViewModel;
import io.vole.sportz.presentation.notifications.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.notificationsettings.NotificationSettingsViewModel;
import io.vole.sportz.presentation.notificationsettings.NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel;
import io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.profile.ProfileViewModel;
import io.vole.sportz.presentation.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.splash.SplashViewModel;
import io.vole.sportz.presentation.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel;
import io.vole.sportz.presentation.teamdetail.TeamDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.video.VideoViewModel;
import io.vole.sportz.presentation.video.VideoViewModel_HiltModules_KeyModule_ProvideFactory;
import io.vole.sportz.presentation.videoplayer.VideoPlayerViewModel;
import io.vole.sportz.presentation.videoplayer.VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Only a holder for the nested component classes; the private constructor keeps it from being
 * instantiated, so callers go through builder().
 */
public final class DaggerSportzApp_HiltComponents_SingletonC {
  private DaggerSportzApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on every call. Each built SingletonCImpl owns its own cached providers,
   * so two build() calls would give two independent sets of app-wide objects, such as two
   * SharedPrefManager and two OkHttpClient instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the singleton graph needs from outside: the ApplicationContextModule,
   * from which every application Context in the graph is taken.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks it.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a bad argument fails here with a
     * NullPointerException rather than later inside a provider. The builder is returned so calls
     * can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming ApplicationContextModule if the module was never set.
     * The call order is therefore fixed: applicationContextModule(...) first, then build().
     */
    public SportzApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates the activity-retained component, which sits between the singleton and each activity
   * and carries the ActivityRetainedLifecycle. It keeps the singleton it came from so the new
   * component can reach app-wide bindings.
   */
  private static final class ActivityRetainedCBuilder implements SportzApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required input, set through savedStateHandleHolder(...). The build step checks it and then
     * passes it into the component's initialize step.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Fails with IllegalStateException if savedStateHandleHolder(...) was not called. Each call
     * builds a separate ActivityRetainedCImpl with its own lifecycle provider.
     */
    @Override
    public SportzApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates an activity component under a given retained component. Both parents are fixed at
   * construction; only the Activity is supplied by the caller.
   */
  private static final class ActivityCBuilder implements SportzApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Requires the Activity to have been set, otherwise IllegalStateException. The resulting
     * ActivityCImpl shares its retained and singleton parents with every other activity built from
     * this builder's retained component.
     */
    @Override
    public SportzApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates a fragment component below an activity component, carrying all three ancestors so the
   * fragment and its child views can reach every scope above them.
   */
  private static final class FragmentCBuilder implements SportzApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Requires fragment(...) to have been called with a non-null Fragment before build, otherwise
     * IllegalStateException.
     */
    @Override
    public SportzApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Creates a component for a View attached under a fragment. It needs all four ancestors because
   * a view inside a fragment may reach fragment, activity, retained and singleton scopes.
   */
  private static final class ViewWithFragmentCBuilder implements SportzApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SportzApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was never called; the View itself has already
      // been null-checked by view(...).
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Creates a component for a View attached directly under an activity, with no fragment in
   * between, so it carries only three ancestors.
   */
  private static final class ViewCBuilder implements SportzApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SportzApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Creates the per-view-model component. It hangs off the retained component, not the activity,
   * and needs both a SavedStateHandle and a ViewModelLifecycle from the caller.
   */
  private static final class ViewModelCBuilder implements SportzApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are checked, the handle first. A missing SavedStateHandle is therefore reported
     * before a missing ViewModelLifecycle even when both are absent.
     */
    @Override
    public SportzApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates a service component directly under the singleton. Services have no activity or
   * retained parent here, so only the singleton is passed along.
   */
  private static final class ServiceCBuilder implements SportzApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SportzApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment. It keeps references to all its ancestors and declares
   * no bindings or injection methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends SportzApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-level component. It adds no bindings of its own and hands out the builder for views
   * nested in the fragment.
   */
  private static final class FragmentCImpl extends SportzApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity, so a fragment resolves view models from the same 27 keys
     * and through the same kind of ViewModelCBuilder as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder bound to this fragment and its ancestors; the View is
     * supplied later on the builder.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a view attached directly to an activity. It keeps its three ancestors and
   * declares no bindings of its own.
   */
  private static final class ViewCImpl extends SportzApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Keeps a reference to the singleton component only. No bindings are declared at this level.
   */
  private static final class ServiceCImpl extends SportzApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Activity-level component. It injects MainActivity and is where the view model factory
   * machinery is assembled for activities and, through delegation, their fragments.
   */
  private static final class ActivityCImpl extends SportzApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Entry point the Hilt activity base class calls during injection; it forwards to the private
     * helper that sets the fields.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Pairs the full view-model key set with a fresh ViewModelCBuilder. Each call yields a new
     * factory; a ViewModelC is only built later, when a view model is actually requested through
     * the factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns the 27 fully qualified class names this app lets Hilt create as view models,
     * including MainViewModel, SharedViewModel and GoogleAuthClient. The set must match the keys
     * of ViewModelCImpl.getHiltViewModelMap(); a key listed here with no map entry would leave
     * that class without a provider.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.<String>of(CommentatorSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FavoriteEditViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GoogleAuthClient_HiltModules_KeyModule_ProvideFactory.provide(), HeadlineDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HeadlineViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LeagueDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LeagueSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LiveScoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LiveVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MomentFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MomentPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewsDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlayerDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SharedViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TagMomentsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TeamDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TeamSelectViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Each call returns a new ViewModelCBuilder tied to this activity's retained component, so
     * view models are created under the retained scope rather than the activity.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New FragmentCBuilder per call, bound to this activity; the Fragment is supplied on the
     * builder.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * New ViewCBuilder per call for views owned directly by this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets the two injected fields from singleton providers. Both are DoubleCheck-cached, so every
     * MainActivity instance, including one recreated after rotation, receives the same
     * SharedPrefManager and the same MainViewModel that GoogleAuthClient and the other view models
     * also receive.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPrefManager(instance, singletonCImpl.provideSharedPrefManagerProvider.get());
      MainActivity_MembersInjector.injectViewModel(instance, singletonCImpl.provideMainViewModelProvider.get());
      return instance;
    }
  }

  /**
   * View-model-level component. It holds one provider per view model class it can build itself (25
   * of them) and exposes them by class name to the Hilt view model factory.
   */
  private static final class ViewModelCImpl extends SportzApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of the 25 provider fields in this component is wrapped in DoubleCheck, so each get()
     * constructs a new object. Any caching of a view model is left to the Android ViewModelStore,
     * not to this component.
     */
    private Provider<CommentatorSelectViewModel> commentatorSelectViewModelProvider;

    private Provider<FavoriteEditViewModel> favoriteEditViewModelProvider;

    private Provider<FeedViewModel> feedViewModelProvider;

    private Provider<GoogleAuthClient> googleAuthClientProvider;

    private Provider<HeadlineDetailViewModel> headlineDetailViewModelProvider;

    private Provider<HeadlineViewModel> headlineViewModelProvider;

    private Provider<LeagueDetailViewModel> leagueDetailViewModelProvider;

    private Provider<LeagueSelectViewModel> leagueSelectViewModelProvider;

    private Provider<LiveScoreViewModel> liveScoreViewModelProvider;

    private Provider<LiveVideoPlayerViewModel> liveVideoPlayerViewModelProvider;

    private Provider<MatchDetailsViewModel> matchDetailsViewModelProvider;

    private Provider<MomentFeedViewModel> momentFeedViewModelProvider;

    private Provider<MomentPlayerViewModel> momentPlayerViewModelProvider;

    private Provider<NewsDetailViewModel> newsDetailViewModelProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<NotificationSettingsViewModel> notificationSettingsViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<PlayerDetailViewModel> playerDetailViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TagMomentsViewModel> tagMomentsViewModelProvider;

    private Provider<TeamDetailViewModel> teamDetailViewModelProvider;

    private Provider<TeamSelectViewModel> teamSelectViewModelProvider;

    private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    private Provider<VideoViewModel> videoViewModelProvider;

    /**
     * Parents are stored before initialize runs because each SwitchingProvider built there
     * captures singletonCImpl and activityRetainedCImpl from these fields.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns the ids 0 through 24 that SwitchingProvider.get() switches on. Each id must match
     * the case that constructs the field's type; a mismatch is not caught by the unchecked cast
     * inside get() and only surfaces as a ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.commentatorSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.favoriteEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.feedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.googleAuthClientProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.headlineDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.headlineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.leagueDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.leagueSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.liveScoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.liveVideoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.matchDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.momentFeedViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.momentPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.newsDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.newsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.notificationSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.playerDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.tagMomentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.teamDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.teamSelectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.videoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Builds a fresh immutable map from class name to provider on each call. It has 27 entries: 25
     * from this component's own providers and two, MainViewModel and SharedViewModel, taken from
     * the singleton so they resolve to shared instances.
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts let typed providers sit in a map of Provider<ViewModel>. Guava's
      // builder rejects duplicate keys at build() with IllegalArgumentException, so two entries
      // with the same class name would fail here. Example: a request for the NewsViewModel key
      // runs newsViewModelProvider (id 14), which constructs a new NewsViewModel around the
      // singleton NewsUseCase.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27).put("io.vole.sportz.presentation.favoriteedit.CommentatorSelectViewModel", ((Provider) commentatorSelectViewModelProvider)).put("io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel", ((Provider) favoriteEditViewModelProvider)).put("io.vole.sportz.presentation.feed.FeedViewModel", ((Provider) feedViewModelProvider)).put("io.vole.sportz.presentation.GoogleAuthClient", ((Provider) googleAuthClientProvider)).put("io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel", ((Provider) headlineDetailViewModelProvider)).put("io.vole.sportz.presentation.headline.HeadlineViewModel", ((Provider) headlineViewModelProvider)).put("io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel", ((Provider) leagueDetailViewModelProvider)).put("io.vole.sportz.presentation.favoriteedit.LeagueSelectViewModel", ((Provider) leagueSelectViewModelProvider)).put("io.vole.sportz.presentation.livescore.LiveScoreViewModel", ((Provider) liveScoreViewModelProvider)).put("io.vole.sportz.presentation.livevideoplayer.LiveVideoPlayerViewModel", ((Provider) liveVideoPlayerViewModelProvider)).put("io.vole.sportz.MainViewModel", ((Provider) singletonCImpl.provideMainViewModelProvider)).put("io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel", ((Provider) matchDetailsViewModelProvider)).put("io.vole.sportz.presentation.momentfeed.MomentFeedViewModel", ((Provider) momentFeedViewModelProvider)).put("io.vole.sportz.presentation.momentplayer.MomentPlayerViewModel", ((Provider) momentPlayerViewModelProvider)).put("io.vole.sportz.presentation.newsdetail.NewsDetailViewModel", ((Provider) newsDetailViewModelProvider)).put("io.vole.sportz.presentation.news.NewsViewModel", ((Provider) newsViewModelProvider)).put("io.vole.sportz.presentation.notificationsettings.NotificationSettingsViewModel", ((Provider) notificationSettingsViewModelProvider)).put("io.vole.sportz.presentation.notifications.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel", ((Provider) playerDetailViewModelProvider)).put("io.vole.sportz.presentation.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("io.vole.sportz.SharedViewModel", ((Provider) singletonCImpl.provideSharedViewModelProvider)).put("io.vole.sportz.presentation.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("io.vole.sportz.presentation.momenttag.TagMomentsViewModel", ((Provider) tagMomentsViewModelProvider)).put("io.vole.sportz.presentation.teamdetail.TeamDetailViewModel", ((Provider) teamDetailViewModelProvider)).put("io.vole.sportz.presentation.favoriteedit.TeamSelectViewModel", ((Provider) teamSelectViewModelProvider)).put("io.vole.sportz.presentation.videoplayer.VideoPlayerViewModel", ((Provider) videoPlayerViewModelProvider)).put("io.vole.sportz.presentation.video.VideoViewModel", ((Provider) videoViewModelProvider)).build();
    }

    /**
     * Empty because no view model here is created with assisted arguments; every entry comes from
     * the plain map above.
     */
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One provider class serving all 25 view model bindings, chosen by id. The component
     * references let each case pull shared dependencies from the singleton and per-call helpers
     * from this component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the switch case in get(); valid values are 0 to 24, matching the assignments in
       * initialize.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Constructs a new object on every call. Dependencies come from cached singleton providers,
       * so two FeedViewModel instances, for example, still share one FeedUseCase. The few values
       * built inline, such as CommentatorManager and FileUseCase, are new for each view model.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // io.vole.sportz.presentation.favoriteedit.CommentatorSelectViewModel 
          return (T) new CommentatorSelectViewModel(singletonCImpl.provideCommentatorUseCasesProvider.get());

          case 1: // io.vole.sportz.presentation.favoriteedit.FavoriteEditViewModel 
          return (T) new FavoriteEditViewModel(singletonCImpl.provideFavoriteUseCasesProvider.get(), singletonCImpl.provideCommentatorUseCasesProvider.get());

          case 2: // io.vole.sportz.presentation.feed.FeedViewModel 
          // Takes six singleton dependencies, including the LiveScoreSocketManager, which is
          // shared with LiveScoreViewModel and MatchDetailsViewModel.
          return (T) new FeedViewModel(singletonCImpl.provideFeedUseCaseProvider.get(), singletonCImpl.providePredictionUseCaseProvider.get(), singletonCImpl.provideFavoritesManagerProvider.get(), singletonCImpl.provideVodUseCaseProvider.get(), singletonCImpl.provideLiveScoreSocketManagerProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get());

          case 3: // io.vole.sportz.presentation.GoogleAuthClient 
          // GoogleAuthClient is bound like a view model and keyed in the same map. It receives the
          // singleton MainViewModel, so any state it writes there is seen by MainActivity.
          return (T) new GoogleAuthClient(singletonCImpl.provideUserUseCasesProvider.get(), singletonCImpl.provideSharedPrefManagerProvider.get(), singletonCImpl.provideTokenManagerProvider.get(), singletonCImpl.provideMainViewModelProvider.get());

          case 4: // io.vole.sportz.presentation.headlinedetail.HeadlineDetailViewModel 
          // The last argument is a new FileUseCase built for this view model alone; see
          // fileUseCase() below.
          return (T) new HeadlineDetailViewModel(singletonCImpl.provideHeadlineUseCasesProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideApplicationProvider.get(), singletonCImpl.provideMainViewModelProvider.get(), viewModelCImpl.fileUseCase());

          case 5: // io.vole.sportz.presentation.headline.HeadlineViewModel 
          return (T) new HeadlineViewModel(singletonCImpl.provideHeadlineUseCasesProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideApplicationProvider.get(), singletonCImpl.provideMainViewModelProvider.get());

          case 6: // io.vole.sportz.presentation.leaguedetail.LeagueDetailViewModel 
          return (T) new LeagueDetailViewModel(singletonCImpl.provideLeagueDetailUseCaseProvider.get(), singletonCImpl.provideFavoriteUseCasesProvider.get(), singletonCImpl.provideFeedUseCaseProvider.get());

          case 7: // io.vole.sportz.presentation.favoriteedit.LeagueSelectViewModel 
          return (T) new LeagueSelectViewModel(singletonCImpl.provideFavoriteUseCasesProvider.get());

          case 8: // io.vole.sportz.presentation.livescore.LiveScoreViewModel 
          // Eleven dependencies, all singletons, among them both MainViewModel and
          // SharedViewModel, so this view model shares their state with every other holder of
          // them.
          return (T) new LiveScoreViewModel(singletonCImpl.provideLiveScoreUseCaseProvider.get(), singletonCImpl.provideLiveScoreSocketManagerProvider.get(), singletonCImpl.provideFavoriteUseCasesProvider.get(), singletonCImpl.provideSharedPrefManagerProvider.get(), singletonCImpl.provideUserUseCasesProvider.get(), singletonCImpl.provideApplicationProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideMainViewModelProvider.get(), singletonCImpl.provideSharedViewModelProvider.get(), singletonCImpl.provideAdUseCaseProvider.get(), singletonCImpl.provideFeedUseCaseProvider.get());

          case 9: // io.vole.sportz.presentation.livevideoplayer.LiveVideoPlayerViewModel 
          return (T) new LiveVideoPlayerViewModel(singletonCImpl.provideVodUseCaseProvider.get(), singletonCImpl.provideFavoriteUseCasesProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideLiveScoreUseCaseProvider.get(), singletonCImpl.provideAdUseCaseProvider.get());

          case 10: // io.vole.sportz.presentation.matchdetail.MatchDetailsViewModel 
          // Sixteen arguments. CommentatorManager is constructed here, so each
          // MatchDetailsViewModel gets its own, not shared with SplashViewModel. The final Context
          // is read straight from the ApplicationContextModule rather than from the SportzApp
          // provider.
          return (T) new MatchDetailsViewModel(singletonCImpl.provideSharedPrefManagerProvider.get(), singletonCImpl.provideLiveScoreUseCaseProvider.get(), singletonCImpl.provideFeedUseCaseProvider.get(), singletonCImpl.provideVodUseCaseProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideCommentatorUseCasesProvider.get(), singletonCImpl.provideFavoritesManagerProvider.get(), singletonCImpl.provideFavoriteUseCasesProvider.get(), new CommentatorManager(), singletonCImpl.providePredictionUseCaseProvider.get(), singletonCImpl.provideLiveScoreSocketManagerProvider.get(), singletonCImpl.provideAdUseCaseProvider.get(), singletonCImpl.provideApplicationProvider.get(), singletonCImpl.provideMainViewModelProvider.get(), viewModelCImpl.fileUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // io.vole.sportz.presentation.momentfeed.MomentFeedViewModel 
          return (T) new MomentFeedViewModel(singletonCImpl.provideVodUseCaseProvider.get(), singletonCImpl.provideAdUseCaseProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get());

          case 12: // io.vole.sportz.presentation.momentplayer.MomentPlayerViewModel 
          return (T) new MomentPlayerViewModel(singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideAdUseCaseProvider.get(), singletonCImpl.provideVodUseCaseProvider.get());

          case 13: // io.vole.sportz.presentation.newsdetail.NewsDetailViewModel 
          return (T) new NewsDetailViewModel(singletonCImpl.provideNewsUseCaseProvider.get());

          case 14: // io.vole.sportz.presentation.news.NewsViewModel 
          return (T) new NewsViewModel(singletonCImpl.provideNewsTabUseCaseProvider.get());

          case 15: // io.vole.sportz.presentation.notificationsettings.NotificationSettingsViewModel 
          // Constructed with no arguments; the same holds for NotificationsViewModel in the next
          // case.
          return (T) new NotificationSettingsViewModel();

          case 16: // io.vole.sportz.presentation.notifications.NotificationsViewModel 
          return (T) new NotificationsViewModel();

          case 17: // io.vole.sportz.presentation.playerdetail.PlayerDetailViewModel 
          return (T) new PlayerDetailViewModel(singletonCImpl.providePlayerDetailUseCaseProvider.get(), singletonCImpl.provideFavoriteUseCasesProvider.get());

          case 18: // io.vole.sportz.presentation.profile.ProfileViewModel 
          return (T) new ProfileViewModel(singletonCImpl.provideSharedPrefManagerProvider.get(), singletonCImpl.provideUserUseCasesProvider.get(), viewModelCImpl.fileUseCase(), singletonCImpl.provideFavoriteUseCasesProvider.get(), singletonCImpl.provideCommentatorUseCasesProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideVodUseCaseProvider.get());

          case 19: // io.vole.sportz.presentation.splash.SplashViewModel 
          // Like MatchDetailsViewModel, receives a new CommentatorManager of its own alongside
          // singleton token, preference and use case objects.
          return (T) new SplashViewModel(singletonCImpl.provideSplashUseCasesProvider.get(), singletonCImpl.provideUserUseCasesProvider.get(), singletonCImpl.provideTokenManagerProvider.get(), singletonCImpl.provideMainViewModelProvider.get(), singletonCImpl.provideCommentatorUseCasesProvider.get(), new CommentatorManager(), singletonCImpl.provideSharedPrefManagerProvider.get());

          case 20: // io.vole.sportz.presentation.momenttag.TagMomentsViewModel 
          return (T) new TagMomentsViewModel(singletonCImpl.provideVodUseCaseProvider.get(), singletonCImpl.provideAdUseCaseProvider.get(), singletonCImpl.provideInteractionUseCaseProvider.get());

          case 21: // io.vole.sportz.presentation.teamdetail.TeamDetailViewModel 
          return (T) new TeamDetailViewModel(singletonCImpl.provideTeamDetailUseCaseProvider.get(), singletonCImpl.provideFavoriteUseCasesProvider.get());

          case 22: // io.vole.sportz.presentation.favoriteedit.TeamSelectViewModel 
          return (T) new TeamSelectViewModel(singletonCImpl.provideFavoriteUseCasesProvider.get());

          case 23: // io.vole.sportz.presentation.videoplayer.VideoPlayerViewModel 
          return (T) new VideoPlayerViewModel(singletonCImpl.provideVodUseCaseProvider.get());

          case 24: // io.vole.sportz.presentation.video.VideoViewModel 
          return (T) new VideoViewModel(singletonCImpl.provideVodUseCaseProvider.get());

          // Reached only when an id outside 0 to 24 is passed to the constructor; the
          // AssertionError carries the id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Not cached: each call builds a new FileUseCase from the singleton SportzService,
     * TokenlessService and SplashUseCase. HeadlineDetail, MatchDetails and Profile view models
     * therefore each hold a distinct instance.
     */
    private FileUseCase fileUseCase() {
      return new FileUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.tokenlessApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());
    }
  }

  /**
   * Root component holding every app-wide binding. All 30 provider fields are wrapped in
   * DoubleCheck, so each value is created on the first get() and the same instance is returned
   * afterwards, safely across threads.
   */
  private static final class SingletonCImpl extends SportzApp_HiltComponents.SingletonC {
    /**
     * Kept so that every case needing a Context can call provideContext on it; the Context is
     * never cached in a field.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Field order in the block below does not follow the switch ids. For example
     * provideMainViewModelProvider uses id 1 and provideSharedPrefManagerProvider uses id 0.
     */
    private Provider<SharedPrefManager> provideSharedPrefManagerProvider;

    private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

    private Provider<UserAgentInterceptor> provideUserAgentInterceptorProvider;

    private Provider<TokenManager> provideTokenManagerProvider;

    private Provider<NetworkConnectionInterceptor> provideNetworkConnectionInterceptorProvider;

    private Provider<OtherService> getOtherApiServiceProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<SportzService> getApiServiceProvider;

    private Provider<SplashUseCase> provideSplashUseCasesProvider;

    private Provider<InteractionUseCase> provideInteractionUseCaseProvider;

    private Provider<LiveScoreUseCase> provideLiveScoreUseCaseProvider;

    private Provider<MainViewModel> provideMainViewModelProvider;

    private Provider<CommentatorUseCase> provideCommentatorUseCasesProvider;

    private Provider<FavoriteUseCase> provideFavoriteUseCasesProvider;

    private Provider<FeedUseCase> provideFeedUseCaseProvider;

    private Provider<PredictionUseCase> providePredictionUseCaseProvider;

    private Provider<FavoritesManager> provideFavoritesManagerProvider;

    private Provider<VodUseCase> provideVodUseCaseProvider;

    private Provider<LiveScoreSocketManager> provideLiveScoreSocketManagerProvider;

    private Provider<UserUseCase> provideUserUseCasesProvider;

    private Provider<HeadlineUseCase> provideHeadlineUseCasesProvider;

    private Provider<SportzApp> provideApplicationProvider;

    private Provider<TokenlessService> tokenlessApiServiceProvider;

    private Provider<LeagueDetailUseCase> provideLeagueDetailUseCaseProvider;

    private Provider<AdUseCase> provideAdUseCaseProvider;

    private Provider<SharedViewModel> provideSharedViewModelProvider;

    /**
     * Despite its name this field yields NewsDetailUseCase, built by switch case 26;
     * NewsDetailViewModel is its consumer.
     */
    private Provider<NewsDetailUseCase> provideNewsUseCaseProvider;

    /**
     * Despite its name this field yields NewsUseCase, built by case 27; NewsViewModel consumes it.
     */
    private Provider<NewsUseCase> provideNewsTabUseCaseProvider;

    private Provider<PlayerDetailUseCase> providePlayerDetailUseCaseProvider;

    private Provider<TeamDetailUseCase> provideTeamDetailUseCaseProvider;

    /**
     * The module is stored before initialize because switch cases 0, 7 and 21 read it on demand.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Unscoped: each call wraps the shared TokenManager in a new OtherAuthInterceptor. It is
     * called only from case 3, whose result is cached, so in practice one instance exists per
     * component.
     */
    private OtherAuthInterceptor otherAuthInterceptor() {
      return new OtherAuthInterceptor(provideTokenManagerProvider.get());
    }

    /**
     * Same pattern for the main API. It is called only from case 10, the cached OkHttpClient, so
     * the client ends up with a single AuthInterceptor that reads the shared TokenManager.
     */
    private AuthInterceptor authInterceptor() {
      return new AuthInterceptor(provideTokenManagerProvider.get());
    }

    /**
     * Only assigns provider wrappers; nothing is constructed yet. Because each SwitchingProvider
     * reads the fields of singletonCImpl lazily at get() time, the order of these assignments does
     * not matter, as long as all of them finish before the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider wraps the switching provider so that id 0 runs once and its
      // SharedPrefManager is reused by everything that asks for it.
      this.provideSharedPrefManagerProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefManager>(singletonCImpl, 0));
      this.provideGsonConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(singletonCImpl, 4));
      this.provideUserAgentInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<UserAgentInterceptor>(singletonCImpl, 5));
      this.provideTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonCImpl, 6));
      this.provideNetworkConnectionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConnectionInterceptor>(singletonCImpl, 7));
      // The OtherService provider, id 3, is one step of the chain the MainViewModel pulls in; see
      // the trace at case 1.
      this.getOtherApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<OtherService>(singletonCImpl, 3));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 10));
      this.getApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<SportzService>(singletonCImpl, 9));
      this.provideSplashUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<SplashUseCase>(singletonCImpl, 8));
      this.provideInteractionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<InteractionUseCase>(singletonCImpl, 2));
      this.provideLiveScoreUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LiveScoreUseCase>(singletonCImpl, 11));
      this.provideMainViewModelProvider = DoubleCheck.provider(new SwitchingProvider<MainViewModel>(singletonCImpl, 1));
      this.provideCommentatorUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<CommentatorUseCase>(singletonCImpl, 12));
      this.provideFavoriteUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteUseCase>(singletonCImpl, 13));
      this.provideFeedUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FeedUseCase>(singletonCImpl, 14));
      this.providePredictionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PredictionUseCase>(singletonCImpl, 15));
      this.provideFavoritesManagerProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesManager>(singletonCImpl, 16));
      this.provideVodUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VodUseCase>(singletonCImpl, 17));
      this.provideLiveScoreSocketManagerProvider = DoubleCheck.provider(new SwitchingProvider<LiveScoreSocketManager>(singletonCImpl, 18));
      this.provideUserUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<UserUseCase>(singletonCImpl, 19));
      this.provideHeadlineUseCasesProvider = DoubleCheck.provider(new SwitchingProvider<HeadlineUseCase>(singletonCImpl, 20));
      this.provideApplicationProvider = DoubleCheck.provider(new SwitchingProvider<SportzApp>(singletonCImpl, 21));
      this.tokenlessApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<TokenlessService>(singletonCImpl, 22));
      this.provideLeagueDetailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LeagueDetailUseCase>(singletonCImpl, 23));
      this.provideAdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AdUseCase>(singletonCImpl, 25));
      // SharedViewModel (id 24) depends on AdUseCase (id 25); the lazy lookup makes the assignment
      // order of these two lines irrelevant.
      this.provideSharedViewModelProvider = DoubleCheck.provider(new SwitchingProvider<SharedViewModel>(singletonCImpl, 24));
      this.provideNewsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<NewsDetailUseCase>(singletonCImpl, 26));
      this.provideNewsTabUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<NewsUseCase>(singletonCImpl, 27));
      this.providePlayerDetailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PlayerDetailUseCase>(singletonCImpl, 28));
      this.provideTeamDetailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<TeamDetailUseCase>(singletonCImpl, 29));
    }

    /**
     * Empty body: SportzApp has no fields injected through this component, though the Hilt
     * application class still calls this method.
     */
    @Override
    public void injectSportzApp(SportzApp sportzApp) {
    }

    /**
     * An empty set leaves this Hilt option unset, so the library applies its default
     * fragment-context behavior.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call gives a new builder for one activity-retained component tied to this singleton.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a new ServiceCBuilder; every service gets its own ServiceCImpl sharing this
     * singleton.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One provider class for all 30 singleton bindings, picked by id. It holds the component
     * rather than individual dependencies so that each case can look up other providers only when
     * it runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each case fetches its dependencies through other singleton providers, so the first get()
       * of a high-level binding builds the whole chain beneath it once, and later calls hit
       * DoubleCheck caches.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // io.vole.sportz.domain.manager.SharedPrefManager 
          // Context comes from the ApplicationContextModule; SharedPrefManager has no other
          // dependency here, so it is the usual first object built.
          return (T) AppModule_ProvideSharedPrefManagerFactory.provideSharedPrefManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // io.vole.sportz.MainViewModel 
          // Trace of a first MainViewModel request on an empty graph: InteractionUseCase (2) needs
          // OtherService (3), which needs the converter (4), the user agent interceptor (5), an
          // OtherAuthInterceptor over TokenManager (6, itself built from SharedPrefManager at 0)
          // and the network interceptor (7). Then SplashUseCase (8) builds SportzService (9) on
          // OkHttpClient (10), and LiveScoreUseCase (11) follows.
          return (T) ViewModelModule_ProvideMainViewModelFactory.provideMainViewModel(singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideLiveScoreUseCaseProvider.get(), singletonCImpl.provideSharedPrefManagerProvider.get());

          case 2: // io.vole.sportz.data.usecase.InteractionUseCase 
          // Depends on both the alternate OtherService and SplashUseCase; it is shared by
          // MainViewModel, SharedViewModel and many screen view models.
          return (T) UseCasesModule_ProvideInteractionUseCaseFactory.provideInteractionUseCase(singletonCImpl.getOtherApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 3: // io.vole.sportz.data.api.OtherService 
          // OtherService is assembled from its interceptors directly, not from the shared
          // OkHttpClient at case 10, so it carries OtherAuthInterceptor rather than
          // AuthInterceptor.
          return (T) ApiModule_GetOtherApiServiceFactory.getOtherApiService(singletonCImpl.provideGsonConverterFactoryProvider.get(), singletonCImpl.provideUserAgentInterceptorProvider.get(), singletonCImpl.otherAuthInterceptor(), singletonCImpl.provideNetworkConnectionInterceptorProvider.get());

          case 4: // retrofit2.converter.gson.GsonConverterFactory 
          return (T) ApiModule_ProvideGsonConverterFactoryFactory.provideGsonConverterFactory();

          case 5: // io.vole.sportz.di.interceptor.UserAgentInterceptor 
          return (T) ApiModule_ProvideUserAgentInterceptorFactory.provideUserAgentInterceptor();

          case 6: // io.vole.sportz.domain.manager.TokenManager 
          // TokenManager is built over the shared SharedPrefManager; the auth interceptors,
          // SplashUseCase, FeedUseCase and the socket manager all read the same instance.
          return (T) AppModule_ProvideTokenManagerFactory.provideTokenManager(singletonCImpl.provideSharedPrefManagerProvider.get());

          case 7: // io.vole.sportz.di.interceptor.NetworkConnectionInterceptor 
          // Takes both the application Context and SharedPrefManager; one cached instance is added
          // to both the OtherService chain and the OkHttpClient.
          return (T) ApiModule_ProvideNetworkConnectionInterceptorFactory.provideNetworkConnectionInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSharedPrefManagerProvider.get());

          case 8: // io.vole.sportz.data.usecase.SplashUseCase 
          // SplashUseCase is passed into most other use cases below, so building any of them first
          // builds SportzService and this object.
          return (T) UseCasesModule_ProvideSplashUseCasesFactory.provideSplashUseCases(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideTokenManagerProvider.get(), singletonCImpl.provideSharedPrefManagerProvider.get());

          case 9: // io.vole.sportz.data.api.SportzService 
          // The main API service is created from the converter and the cached OkHttpClient, and so
          // inherits that client's three interceptors.
          return (T) ApiModule_GetApiServiceFactory.getApiService(singletonCImpl.provideGsonConverterFactoryProvider.get(), singletonCImpl.provideOkHttpClientProvider.get());

          case 10: // okhttp3.OkHttpClient 
          // Combines a new AuthInterceptor with the shared user agent and network interceptors; as
          // a cached value, one client serves every SportzService call.
          return (T) ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.authInterceptor(), singletonCImpl.provideUserAgentInterceptorProvider.get(), singletonCImpl.provideNetworkConnectionInterceptorProvider.get());

          case 11: // io.vole.sportz.data.usecase.LiveScoreUseCase 
          // Uses both API services. The MatchSummaryMapperImpl is built inline, but since this
          // case runs once, one mapper exists per component.
          return (T) UseCasesModule_ProvideLiveScoreUseCaseFactory.provideLiveScoreUseCase(singletonCImpl.getOtherApiServiceProvider.get(), singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get(), new MatchSummaryMapperImpl());

          case 12: // io.vole.sportz.data.usecase.CommentatorUseCase 
          return (T) UseCasesModule_ProvideCommentatorUseCasesFactory.provideCommentatorUseCases(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 13: // io.vole.sportz.data.usecase.FavoriteUseCase 
          return (T) UseCasesModule_ProvideFavoriteUseCasesFactory.provideFavoriteUseCases(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 14: // io.vole.sportz.data.usecase.FeedUseCase 
          return (T) UseCasesModule_ProvideFeedUseCaseFactory.provideFeedUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get(), singletonCImpl.provideTokenManagerProvider.get());

          case 15: // io.vole.sportz.data.usecase.PredictionUseCase 
          return (T) UseCasesModule_ProvidePredictionUseCaseFactory.providePredictionUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 16: // io.vole.sportz.domain.manager.FavoritesManager 
          // Takes no dependencies; the cached instance is shared by FeedViewModel and
          // MatchDetailsViewModel.
          return (T) AppModule_ProvideFavoritesManagerFactory.provideFavoritesManager();

          case 17: // io.vole.sportz.data.usecase.VodUseCase 
          // Gets its own AdShortzMapperImpl; AdUseCase at case 25 builds a separate one, so the
          // two do not share a mapper.
          return (T) UseCasesModule_ProvideVodUseCaseFactory.provideVodUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.getOtherApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get(), new AdShortzMapperImpl());

          case 18: // io.vole.sportz.domain.manager.LiveScoreSocketManager 
          // Depends on LiveScoreUseCase (11) and TokenManager (6), so asking for the socket
          // manager first also builds the main API chain.
          return (T) AppModule_ProvideLiveScoreSocketManagerFactory.provideLiveScoreSocketManager(singletonCImpl.provideTokenManagerProvider.get(), singletonCImpl.provideLiveScoreUseCaseProvider.get());

          case 19: // io.vole.sportz.data.usecase.UserUseCase 
          return (T) UseCasesModule_ProvideUserUseCasesFactory.provideUserUseCases(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 20: // io.vole.sportz.data.usecase.HeadlineUseCase 
          return (T) UseCasesModule_ProvideHeadlineUseCasesFactory.provideHeadlineUseCases(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 21: // io.vole.sportz.SportzApp 
          // Obtains the SportzApp from the application Context and caches it; view models receive
          // this object as their application reference.
          return (T) AppModule_ProvideApplicationFactory.provideApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // io.vole.sportz.data.api.TokenlessService 
          // Built from the converter factory alone; none of the interceptors or the OkHttpClient
          // used by the other two services are passed here. It is consumed only by FileUseCase.
          return (T) ApiModule_TokenlessApiServiceFactory.tokenlessApiService(singletonCImpl.provideGsonConverterFactoryProvider.get());

          case 23: // io.vole.sportz.data.usecase.LeagueDetailUseCase 
          return (T) UseCasesModule_ProvideLeagueDetailUseCaseFactory.provideLeagueDetailUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 24: // io.vole.sportz.SharedViewModel 
          // SharedViewModel is a singleton here, so the map entry in ViewModelCImpl returns this
          // one instance to every screen that asks for it.
          return (T) ViewModelModule_ProvideSharedViewModelFactory.provideSharedViewModel(singletonCImpl.provideInteractionUseCaseProvider.get(), singletonCImpl.provideSharedPrefManagerProvider.get(), singletonCImpl.provideUserUseCasesProvider.get(), singletonCImpl.provideAdUseCaseProvider.get());

          case 25: // io.vole.sportz.data.usecase.AdUseCase 
          // Needs SportzService, SplashUseCase and a mapper instance of its own, separate from the
          // one inside VodUseCase.
          return (T) UseCasesModule_ProvideAdUseCaseFactory.provideAdUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get(), new AdShortzMapperImpl());

          case 26: // io.vole.sportz.data.usecase.NewsDetailUseCase 
          return (T) UseCasesModule_ProvideNewsUseCaseFactory.provideNewsUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 27: // io.vole.sportz.data.usecase.NewsUseCase 
          return (T) UseCasesModule_ProvideNewsTabUseCaseFactory.provideNewsTabUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 28: // io.vole.sportz.data.usecase.PlayerDetailUseCase 
          return (T) UseCasesModule_ProvidePlayerDetailUseCaseFactory.providePlayerDetailUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          case 29: // io.vole.sportz.data.usecase.TeamDetailUseCase 
          return (T) UseCasesModule_ProvideTeamDetailUseCaseFactory.provideTeamDetailUseCase(singletonCImpl.getApiServiceProvider.get(), singletonCImpl.provideSplashUseCasesProvider.get());

          // Thrown only for an id outside 0 to 29, which would mean initialize passed a value with
          // no matching case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that outlives a single activity instance. It holds one ActivityRetainedLifecycle and
   * is the parent of activity and view model components.
   */
  private static final class ActivityRetainedCImpl extends SportzApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Holds a DoubleCheck provider, so each retained component keeps exactly one lifecycle object,
     * and repeated getActivityRetainedLifecycle() calls return the same one.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The singleton reference is assigned first because the provider created in initialize
      // captures it.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Wraps id 0 in DoubleCheck; another ActivityRetainedCImpl builds its own provider, so
      // lifecycles are not shared between retained components.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call gives a new ActivityCBuilder; every activity built from it shares this retained
     * component and therefore its lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Creates the lifecycle on first call and returns the cached instance afterwards.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switching provider with a single case, used only for the retained lifecycle binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtains a new ActivityRetainedLifecycle from the Hilt lifecycle module; the
          // DoubleCheck wrapper at the field keeps it to one per component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
