/*
 * Three tests check the HTTP side of FeedUseCase and InteractionUseCase. setUp fixes the language,
 * device id, tokens and APP_VERSION that the interceptors read, starts a loopback server, and
 * builds both services with the redirecting interceptor first. Each test queues status and body
 * pairs, calls a use case, then checks the parsed result and the method, path and headers the
 * server recorded. The last test queues a 401, a token reply and a retry reply, so the order of
 * the recorded requests traces the refresh flow.
 */
package io.vole.sportz.data.usecase

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.vole.sportz.MainActivity
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.OtherAuthInterceptor
import io.vole.sportz.data.api.OtherService
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.di.interceptor.UserAgentInterceptor
import io.vole.sportz.domain.APP_VERSION
import io.vole.sportz.domain.enums.TabType
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Runs use cases over their real Retrofit interfaces against a local HTTP server. The clients carry
 * the interceptors ApiModule gives them (auth, then user agent); a first interceptor sends every
 * request, whatever its host, to the local server.
 */
@RunWith(RobolectricTestRunner::class)
class UseCaseOverHttpTest {

    /**
     * headers holds only the six names the handler asks for, each mapped to null when the request
     * lacks it.
     */
    private class Seen(val method: String, val path: String, val headers: Map<String, String?>)

    private val seen = ConcurrentLinkedQueue<Seen>()
    /**
     * Replies are used first in, first out, one per request, so a test queues them in the order
     * its calls go out.
     */
    private val replies = ConcurrentLinkedQueue<Pair<Int, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private lateinit var prefManager: SharedPrefManager
    private lateinit var sportzService: SportzService
    private lateinit var otherService: OtherService
    private lateinit var splashUseCase: SplashUseCase

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val names = listOf("client_version", "client_language", "Authorization", "x-auth-token", "app_type", "User-Agent")
            seen.add(Seen(exchange.requestMethod, exchange.requestURI.toString(), names.associateWith { exchange.requestHeaders.getFirst(it) }))
            // With nothing queued the server answers 404 with an empty body, so an unexpected
            // extra request gets an error status instead of data.
            val (code, body) = replies.poll() ?: (404 to "")
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer that no body follows, which an empty reply such as
            // the 404 fallback needs.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()

        val context = ApplicationProvider.getApplicationContext<Context>()
        MainActivity.appContext = context
        // Set before any call, since the first test expects exactly this value in the
        // client_version header.
        APP_VERSION = "9.9.9"
        prefManager = SharedPrefManager(context)
        prefManager.setLang("en")
        prefManager.setDeviceId("device-1")
        prefManager.setAccessToken("access-1")
        prefManager.setRefreshToken("refresh-1")
        val tokenManager = TokenManager(prefManager)

        // Runs first, so the auth and user agent interceptors see the request already aimed at the
        // local server, with path and query as Retrofit built them.
        val toLocal = Interceptor { chain ->
            val url = chain.request().url.newBuilder()
                .scheme("http").host("127.0.0.1").port(server.address.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        // One instance serves both clients; the first test expects its text as the User-Agent
        // header.
        val userAgent = UserAgentInterceptor("test-agent")
        // As ApiModule.getApiService and getOtherApiService build them, less the connectivity toast and Sentry.
        sportzService = Retrofit.Builder()
            .baseUrl("https://backend.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(toLocal).addInterceptor(AuthInterceptor(tokenManager)).addInterceptor(userAgent).build())
            .build().create(SportzService::class.java)
        // Differs from sportzService only in OtherAuthInterceptor; the second test shows this
        // client sends the access token as x-auth-token.
        otherService = Retrofit.Builder()
            .baseUrl("https://backend.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(toLocal).addInterceptor(OtherAuthInterceptor(tokenManager)).addInterceptor(userAgent).build())
            .build().create(OtherService::class.java)
        splashUseCase = SplashUseCase(sportzService, tokenManager, prefManager)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun sportzServiceCallSendsTheAppHeadersAndReadsTheTabs() = runBlocking {
        // The body is a JSON array of tabs; its type string reads back as TabType.lineupV2 in the
        // assertions below.
        replies.add(200 to """[{"displayName":"Line-up","type":"lineupV2","tabLink":"/tabs/m1/lineup","isSelected":true}]""")

        val tabs = FeedUseCase(sportzService, splashUseCase).getMatchDetailTabs("m1")

        assertEquals(1, tabs.size)
        assertEquals(TabType.lineupV2, tabs[0].type)
        assertEquals("/tabs/m1/lineup", tabs[0].tabLink)
        // single() also fails the test if the use case sent more or fewer than one request.
        val request = seen.single()
        assertEquals("GET /api/v1/matches/m1/tabs", "${request.method} ${request.path}")
        assertEquals("9.9.9", request.headers["client_version"])
        assertEquals("en", request.headers["client_language"])
        assertEquals("Bearer access-1", request.headers["Authorization"])
        assertEquals("sportz", request.headers["app_type"])
        assertEquals("test-agent", request.headers["User-Agent"])
    }

    @Test
    fun otherServiceCallSendsTheTokenHeaderAndReadsTheInfo() = runBlocking {
        replies.add(200 to """{"iKey":"k1","stats":{"like":3,"reMessage":0,"reply":0,"comment":2,"bookmark":1,"view":40,"click":5},"isLiked":true}""")

        // The key goes into the path as given; the recorded path shows it between interactables/
        // and /info.
        val info = InteractionUseCase(otherService, splashUseCase).getIInfo("k1")

        assertEquals("k1", info?.iKey)
        assertEquals(3, info?.stats?.like)
        assertEquals(40, info?.stats?.view)
        val request = seen.single()
        assertEquals("GET /interactions-api/v1/interactables/k1/info", "${request.method} ${request.path}")
        assertEquals("access-1", request.headers["x-auth-token"])
        assertEquals("en", request.headers["client_language"])
    }

    @Test
    fun unauthorizedCallRefreshesTheTokenAndIsSentOnceMore() = runBlocking {
        // Queued in call order: the 401 answers the first call, the token pair answers the
        // refresh, and the tabs answer the resent call.
        replies.add(401 to """{"error":{"statusCode":401}}""")
        replies.add(200 to """{"accessToken":"access-2","refreshToken":"refresh-2"}""")
        replies.add(200 to """[{"displayName":"Stats","type":"teamSeasonStats","tabLink":"/tabs/m1/stats","isSelected":false}]""")

        val tabs = FeedUseCase(sportzService, splashUseCase).getMatchDetailTabs("m1")

        assertEquals(TabType.teamSeasonStats, tabs.single().type)
        // Destructuring needs at least three recorded requests and throws on fewer; any fourth is
        // not checked here.
        val (first, refresh, retry) = seen.toList()
        assertEquals("Bearer access-1", first.headers["Authorization"])
        // The refresh goes out under the refresh token and names the device.
        assertEquals("GET /api/v1/auth/token?refreshToken=device-1", "${refresh.method} ${refresh.path}")
        assertEquals("Bearer refresh-1", refresh.headers["Authorization"])
        assertEquals("GET /api/v1/matches/m1/tabs", "${retry.method} ${retry.path}")
        assertEquals("Bearer access-2", retry.headers["Authorization"])
        // The stored refresh token shows the refresh reply was saved through prefManager as well
        // as used for the retry.
        assertEquals("refresh-2", prefManager.getRefreshToken())
    }
}
