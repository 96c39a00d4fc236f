/*
 * Wires every use case as a singleton on top of the Retrofit services from ApiModule.
 * SplashUseCase is built from SportzService, TokenManager and SharedPrefManager, and that same
 * instance is handed to each other use case, so they all share its state. Most use cases talk to
 * SportzService only. InteractionUseCase and LiveScoreUseCase use OtherService, whose client
 * carries OtherAuthInterceptor, and VodUseCase gets both. Hilt matches providers by return type,
 * so method names carry no meaning to the graph.
 */
package io.vole.sportz.di

import dagger.Module
import dagger.Provides
import io.vole.sportz.data.api.OtherService
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.mapper.AdShortzMapperImpl
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.FeedUseCase
import io.vole.sportz.data.usecase.HeadlineUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LeagueDetailUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.usecase.NewsDetailUseCase
import io.vole.sportz.data.usecase.NewsUseCase
import io.vole.sportz.data.usecase.PlayerDetailUseCase
import io.vole.sportz.data.usecase.PredictionUseCase
import io.vole.sportz.data.usecase.SplashUseCase
import io.vole.sportz.data.usecase.TeamDetailUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.data.usecase.VodUseCase
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import javax.inject.Singleton

/**
 * Hilt module that provides use cases as singletons.
 */
@Module
object UseCasesModule {

    @Provides
    @Singleton
    fun provideSplashUseCases(
        service: SportzService,
        tokenManager: TokenManager,
        prefManager: SharedPrefManager
    ): SplashUseCase {
        // This is the root of the graph: every provider below depends on this instance, so Hilt
        // builds it before any of them.
        return SplashUseCase(service, tokenManager, prefManager)
    }

    @Provides
    @Singleton
    fun provideFeedUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
        tokenManager: TokenManager
    ): FeedUseCase {
        return FeedUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideVodUseCase(
        service: SportzService,
        otherService: OtherService,
        splashUseCase: SplashUseCase,
        adShortzMapperImpl: AdShortzMapperImpl
    ): VodUseCase {
        // Receives both services, so Vod calls can go through either auth interceptor.
        return VodUseCase(service, otherService, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideAdUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
        adShortzMapperImpl: AdShortzMapperImpl
    ): AdUseCase {
        // Gets the concrete AdShortzMapperImpl rather than the ListMapper interface bound in
        // MapperModule.
        return AdUseCase(service, splashUseCase, adShortzMapperImpl)
    }

    @Provides
    @Singleton
    fun provideLiveScoreUseCase(
        service: OtherService,
        sportzService: SportzService,
        splashUseCase: SplashUseCase,
        matchSummaryMapperImpl: MatchSummaryMapperImpl
    ): LiveScoreUseCase {
        // Here the parameter named service is OtherService and sportzService is SportzService. The
        // same LiveScoreUseCase instance is also injected into LiveScoreSocketManager in
        // AppModule.
        return LiveScoreUseCase(service, sportzService, splashUseCase, matchSummaryMapperImpl)
    }

    @Provides
    @Singleton
    fun provideFavoriteUseCases(
        service: SportzService,
        splashUseCase: SplashUseCase
    ): FavoriteUseCase {
        // FavoriteUseCase, like the detail use cases below, takes only SportzService and the
        // shared SplashUseCase.
        return FavoriteUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideTeamDetailUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): TeamDetailUseCase {
        return TeamDetailUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideLeagueDetailUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): LeagueDetailUseCase {
        return LeagueDetailUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun providePlayerDetailUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): PlayerDetailUseCase {
        return PlayerDetailUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun providePredictionUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): PredictionUseCase {
        return PredictionUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideInteractionUseCase(
        service: OtherService,
        splashUseCase: SplashUseCase,
    ): InteractionUseCase {
        // Uses OtherService, so its requests pass through OtherAuthInterceptor instead of
        // AuthInterceptor.
        return InteractionUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideNewsUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): NewsDetailUseCase {
        // Despite the method name, this provides NewsDetailUseCase; the news tab's NewsUseCase
        // comes from provideNewsTabUseCase below.
        return NewsDetailUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideNewsTabUseCase(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): NewsUseCase {
        // NewsUseCase is a separate type from NewsDetailUseCase, so both can be injected without
        // qualifiers.
        return NewsUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideUserUseCases(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): UserUseCase {
        return UserUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideHeadlineUseCases(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): HeadlineUseCase {
        return HeadlineUseCase(service, splashUseCase)
    }

    @Provides
    @Singleton
    fun provideCommentatorUseCases(
        service: SportzService,
        splashUseCase: SplashUseCase,
    ): CommentatorUseCase {
        // A new use case follows the same pattern: a @Singleton provider whose return type Hilt
        // keys on, fed the shared SplashUseCase.
        return CommentatorUseCase(service, splashUseCase)
    }

}
