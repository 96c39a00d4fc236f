/*
 * Subclasses get a SportzService and a SplashUseCase wired to a loopback HttpServer. setUp first
 * registers a handler that logs each request into seen and answers from replies, then starts the
 * server, then builds the Retrofit client whose first interceptor moves every URL onto the
 * server's port. Tests queue JSON bodies in replies before calling the service and read seen
 * afterwards. They use waitUntil for work that completes on the main looper, and tearDown stops
 * the server after each test.
 */
package io.vole.sportz

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import io.vole.sportz.data.api.AuthInterceptor
import io.vole.sportz.data.api.SportzService
import io.vole.sportz.data.usecase.SplashUseCase
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.manager.TokenManager
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Tests' helper: the app's SportzService against a local server that records each request and
 * answers with the queued replies in turn.
 */
abstract class RecordingBackendTest {

    protected val seen = ConcurrentLinkedQueue<String>()
    protected val replies = ConcurrentLinkedQueue<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port once
     * bound; a backlog of 0 takes the system default.
     */
    protected val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    protected lateinit var service: SportzService
    protected lateinit var splashUseCase: SplashUseCase

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Each entry is "METHOD URI body" trimmed, so a request without a body, such as "GET
            // /api/v1/x", has no trailing space.
            seen.add("${exchange.requestMethod} ${exchange.requestURI} $body".trim())
            // An empty queue answers "{}", so a call with no queued reply still gets status 200
            // and an empty JSON object.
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
        // Only scheme, host and port are replaced, so the path and query built from the base URL
        // reach the server unchanged.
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

    /**
     * Polls done for up to 10 seconds, advancing the paused main looper 50 ms each round so posted
     * work runs; the final assert makes a timeout fail the test instead of returning quietly.
     */
    protected fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
