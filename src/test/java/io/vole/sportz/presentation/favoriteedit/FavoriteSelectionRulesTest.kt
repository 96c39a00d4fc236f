/*
 * Drives CommentatorSelectViewModel and FavoriteEditViewModel through their use cases against the
 * recording server that RecordingBackendTest supplies. Each test queues JSON bodies in replies and
 * then compares seen, each request as method, path and body text. The tests check three things.
 * Completing with nobody followed sends nothing after the list's GET. Completing after one toggle
 * sends only that commentator, as follow. Deleting a team drops it from the model's list and sends
 * a team-typed DELETE.
 */
package io.vole.sportz.presentation.favoriteedit

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.vole.sportz.MainActivity
import io.vole.sportz.RecordingBackendTest
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.data.usecase.SplashUseCase
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The rules the favourites and commentator screens rest on, through their view models and use
 * cases over Retrofit against a local server that records each request.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteSelectionRulesTest : RecordingBackendTest() {

    /**
     * Both start neutral, so any follow in a request can only come from a toggle in the test.
     */
    private val twoCommentators =
        """{"commentators":[{"_id":"c1","displayName":"Ali","relationStatus":"neutral"},{"_id":"c2","displayName":"Veli","relationStatus":"neutral"}]}"""

    @Test
    fun continuingWithNoCommentatorFollowedSendsNothing() {
        replies.add(twoCommentators)
        val model = CommentatorSelectViewModel(CommentatorUseCase(service, splashUseCase))
        // Waits for the GET to succeed, so the model holds both commentators before it is changed.
        waitUntil { model.dataState.value == DataState.Success }

        model.complete()
        waitUntil { model.isCompleted.value }

        // Only the list's GET was seen: no PUT went out.
        assertEquals(listOf("GET /api/v1/commentators"), seen.toList())
    }

    @Test
    fun continuingSendsOnlyTheFollowedCommentators() {
        replies.add(twoCommentators)
        val model = CommentatorSelectViewModel(CommentatorUseCase(service, splashUseCase))
        waitUntil { model.dataState.value == DataState.Success }

        // One toggle from neutral makes c2 followed; c1 is untouched and stays out of the PUT
        // body.
        model.changeSelectStatus("c2")
        model.complete()
        waitUntil { model.isCompleted.value }

        assertEquals(
            """PUT /api/v1/users/me/commentators {"commentators":[{"commentatorId":"c2","relationStatus":"follow"}]}""",
            seen.last()
        )
    }

    @Test
    fun deletingAFavoriteTeamTakesItOffTheListAndSendsTheTeamDelete() {
        // prepareData makes three requests, so three bodies are queued; the list it builds holds
        // the team, then the league.
        replies.add("""[{"_id":"f1","id":"f1","target":{"id":"t1","interactableType":"team","name":"Kartal"}}]""")
        replies.add("""[{"_id":"f2","id":"f2","target":{"id":"l1","interactableType":"league","name":"Lig"}}]""")
        replies.add("""{"commentators":[]}""")
        val model = FavoriteEditViewModel(FavoriteUseCase(service, splashUseCase), CommentatorUseCase(service, splashUseCase))
        model.prepareData()
        waitUntil { model.dataState.value == DataState.Success }
        assertEquals(listOf("t1", "l1"), model.favoritesState.map { it.id })

        // The test makes both calls; after them the list holds only l1 and the last request is the
        // DELETE.
        model.deleteSelectStatus("t1")
        model.deleteTeamFavoriteRequest("t1")
        // The three loading requests plus the delete make four.
        waitUntil { seen.size == 4 }

        assertEquals(listOf("l1"), model.favoritesState.map { it.id })
        // The delete carries the id and the type in the query string, not in a body.
        assertEquals("DELETE /api/v1/favorites?id=t1&type=team", seen.last())
    }
}
