/*
 * Tests TeamDetailViewModel against a backend from RecordingBackendTest, which supplies the
 * replies queue, the seen request list, the service, splashUseCase and waitUntil. Each
 * getTeamDetails load consumes two queued replies, with the tabs request second. After a first
 * default load, the season picker's handler sets a season and a second load runs. The recorded
 * requests then show that the default tabs path was asked for first and the season's tabs path
 * second.
 */
package io.vole.sportz.presentation.teamdetail

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.vole.sportz.MainActivity
import io.vole.sportz.RecordingBackendTest
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.usecase.TeamDetailUseCase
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
 * Picking a season on the team page: the season picker's handler sets the season, and the reload the
 * screen runs on that change asks for that season's tabs instead of the default ones.
 */
@RunWith(RobolectricTestRunner::class)
class TeamSeasonSelectionTest : RecordingBackendTest() {

    @Test
    fun pickingASeasonLoadsThatSeasonsTabs() {
        val tabs = """[{"displayName":"Sezon","type":"teamSeasonV2","tabLink":"/teams/t1/season","isSelected":false}]"""
        // Four replies are queued, in the order the two loads consume them: seasons then tabs,
        // twice.
        replies.addAll(listOf("""{"seasonNames":["2024/2025","2023/2024"]}""", tabs, """{"seasonNames":["2024/2025","2023/2024"]}""", tabs))
        val model = TeamDetailViewModel(TeamDetailUseCase(service, splashUseCase), FavoriteUseCase(service, splashUseCase))
        model.getTeamDetails("t1")
        waitUntil { model.dataState.value == DataState.Success }

        // The handler is invoked directly as a function with the season name.
        SeasonSelectionHandler(model)("2023/2024")
        model.getTeamDetails("t1")
        // The test waits for all four requests and for a tab marked as selected.
        waitUntil { seen.size == 4 && model.tabState.value?.any { it.isSelected } == true }

        assertEquals("GET /api/v1/teams/t1/tabs", seen.toList()[1])
        // The slash in the season is percent-encoded in the path, so "2023/2024" becomes
        // "2023%2F2024".
        assertEquals("GET /api/v1/teams/t1/seasons/2023%2F2024/tabs", seen.toList()[3])
    }
}
