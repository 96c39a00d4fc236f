/*
 * Builds MainViewModel and SharedViewModel by hand from the use cases and SharedPrefManager,
 * scoped @Singleton so each one holds a single instance instead of one per screen.
 */
package io.vole.sportz.di

import dagger.Module
import dagger.Provides
import io.vole.sportz.MainViewModel
import io.vole.sportz.SharedViewModel
import io.vole.sportz.data.usecase.AdUseCase
import io.vole.sportz.data.usecase.InteractionUseCase
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.data.usecase.UserUseCase
import io.vole.sportz.domain.manager.SharedPrefManager
import javax.inject.Singleton

/**
 * Hilt module that provides the two view models shared by the whole app as singletons.
 */
@Module
object ViewModelModule {

    /**
     * MainViewModel gets the interaction and live score use cases.
     */
    @Provides
    @Singleton
    fun provideMainViewModel(
        interactionUseCase: InteractionUseCase,
        liveScoreUseCase: LiveScoreUseCase,
        prefManager: SharedPrefManager
    ): MainViewModel {
        return MainViewModel(interactionUseCase, liveScoreUseCase, prefManager)
    }

    /**
     * SharedViewModel also takes the user and ad use cases; both view models take the same
     * InteractionUseCase binding and SharedPrefManager.
     */
    @Provides
    @Singleton
    fun provideSharedViewModel(
        interactionUseCase: InteractionUseCase,
        prefManager: SharedPrefManager,
        userUseCase: UserUseCase,
        adUseCase: AdUseCase
    ): SharedViewModel {
        return SharedViewModel(interactionUseCase, prefManager, userUseCase, adUseCase)
    }
}
