/*
 * Supplies app-wide singletons built in a chain: SharedPrefManager from the application context,
 * TokenManager on top of it, and LiveScoreSocketManager from TokenManager plus the
 * LiveScoreUseCase provided in UseCasesModule. FavoritesManager takes no dependencies, and because
 * it is a singleton every class that injects it shares its state.
 */
package io.vole.sportz.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import io.vole.sportz.SportzApp
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.domain.manager.FavoritesManager
import io.vole.sportz.domain.manager.LiveScoreSocketManager
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import javax.inject.Singleton

@Module
object AppModule {

    @Provides
    @Singleton
    fun provideSharedPrefManager(
        @ApplicationContext context: Context
    ): SharedPrefManager = SharedPrefManager(context)

    @Provides
    @Singleton
    fun provideTokenManager(
        sharedPrefManager: SharedPrefManager
    ): TokenManager = TokenManager(sharedPrefManager)

    @Provides
    @Singleton
    fun provideLiveScoreSocketManager(
        tokenManager: TokenManager,
        liveScoreUseCase: LiveScoreUseCase
    ): LiveScoreSocketManager = LiveScoreSocketManager(tokenManager, liveScoreUseCase)

    @Provides
    @Singleton
    fun provideFavoritesManager(): FavoritesManager = FavoritesManager()

    @Provides
    @Singleton
    fun provideApplication(@ApplicationContext app: Context): SportzApp {
        // The cast succeeds only when the application context is a SportzApp instance; otherwise
        // Kotlin's as throws ClassCastException.
        return app as SportzApp
    }
}
