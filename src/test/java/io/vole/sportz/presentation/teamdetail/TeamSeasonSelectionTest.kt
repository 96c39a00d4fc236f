package io.vole.sportz.presentation.teamdetail

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.vole.sportz.MainActivity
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
class TeamSeasonSelectionTest {

    private val seen = ConcurrentLinkedQueue<String>()
    private val replies = ConcurrentLinkedQueue<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var service: SportzService
    private lateinit var splashUseCase: SplashUseCase

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            seen.add("${exchange.requestMethod} ${exchange.requestURI} $body".trim())
            val bytes = (replies.poll() ?: "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MainActivity.appContext = context
        val prefManager = SharedPrefManager(context)
        prefManager.setAccessToken("access-1")
        val tokenManager = TokenManager(prefManager)
        val toLocal = Interceptor { chain ->
            val url = chain.request().url.newBuilder()
                .scheme("http").host("127.0.0.1").port(server.address.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        service = Retrofit.Builder()
            .baseUrl("https://backend.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(toLocal).addInterceptor(AuthInterceptor(tokenManager)).build())
            .build().create(SportzService::class.java)
        splashUseCase = SplashUseCase(service, tokenManager, prefManager)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun pickingASeasonLoadsThatSeasonsTabs() {
        val tabs = """[{"displayName":"Sezon","type":"teamSeasonV2","tabLink":"/teams/t1/season","isSelected":false}]"""
        replies.addAll(listOf("""{"seasonNames":["2024/2025","2023/2024"]}""", tabs, """{"seasonNames":["2024/2025","2023/2024"]}""", tabs))
        val model = TeamDetailViewModel(TeamDetailUseCase(service, splashUseCase), FavoriteUseCase(service, splashUseCase))
        model.getTeamDetails("t1")
        waitUntil { model.dataState.value == DataState.Success }

        SeasonSelectionHandler(model)("2023/2024")
        model.getTeamDetails("t1")
        waitUntil { seen.size == 4 && model.tabState.value?.any { it.isSelected } == true }

        assertEquals("GET /api/v1/teams/t1/tabs", seen.toList()[1])
        assertEquals("GET /api/v1/teams/t1/seasons/2023%2F2024/tabs", seen.toList()[3])
    }
}
