/*
 * Runs ProfileViewModel against the server with two registered devices, so that one device's
 * username counts as taken for the other. A taken name answers with several suggestions, each
 * starting with that name. A free name answers with a list holding only that name.
 */
package io.vole.sportz.presentation.profile

import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.FileUseCase
import io.vole.sportz.di.ApiModule
import io.vole.sportz.domain.model.User
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.util.Response
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Changing the username from the profile: a name another user has answers with the server's
 * suggestions (the sheet shows them), a free name answers with the name alone (the sheet closes).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileUsernameTest {

    @Test
    fun takenNameGetsSuggestionsAndAFreeNameIsSet() {
        // Device a is registered first, only so its username can be read; registering device b
        // afterwards makes the view model act as b.
        val session = StandInSession().register("profile-device-a")
        val takenName = (runBlocking { session.userUseCase.getUserProfile() } as Response.Success<User>).data!!.username!!
        session.register("profile-device-b")
        // FileUseCase is built with the tokenless API service beside the session's own service.
        val viewModel = ProfileViewModel(
            session.prefManager, session.userUseCase,
            FileUseCase(session.service, ApiModule.tokenlessApiService(ApiModule.provideGsonConverterFactory()), session.splashUseCase),
            FavoriteUseCase(session.service, session.splashUseCase), CommentatorUseCase(session.service, session.splashUseCase),
            session.interactionUseCase, session.vodUseCase
        )

        viewModel.setUsername(takenName)
        // Suggestions arrive asynchronously, so the test waits until the value is no longer null.
        session.await { viewModel.usernameSuggestions.value != null }
        val suggestions = viewModel.usernameSuggestions.value!!
        assertTrue(suggestions.size > 1)
        assertTrue(suggestions.all { it!!.startsWith(takenName) })

        // The old list is cleared, so the next wait sees the answer for the new name and not the
        // previous one.
        viewModel.clearUsernameSuggestions()
        viewModel.setUsername("${takenName}_b")
        session.await { viewModel.usernameSuggestions.value != null }
        // For example, a taken name "abc" makes "abc_b" a free name, and the answer is exactly
        // ["abc_b"].
        assertEquals(listOf("${takenName}_b"), viewModel.usernameSuggestions.value)
    }
}
