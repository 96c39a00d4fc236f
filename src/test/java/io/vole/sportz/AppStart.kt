package io.vole.sportz

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.vole.sportz.standin.StandInBackend
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The start command (README "Starting the app"): starts the stand-in backend, launches MainActivity,
 * lets the splash run to the first screen, prints its route and the texts on screen and writes a screenshot to
 * target/app-start.png. Not a test: its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun start() {
        StandInBackend.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "start-command-device")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The first screen has drawn its bottom bar (the splash hides it). The splash's own delays
            // elapse only as the main-thread clock moves on.
            composeRule.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                composeRule.onAllNodesWithText(context.getString(R.string.live_score)).fetchSemanticsNodes().isNotEmpty()
            }
            composeRule.waitForIdle()
            Thread.sleep(3_000)
            composeRule.waitForIdle()
            val texts = composeRule.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
                generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                    .flatten()
                    .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
                    .toList()
            }
            println("Route: " + ShadowLog.getLogsForTag("MainActivity").last().msg.removePrefix("route "))
            println("Texts on screen:")
            texts.forEach { println("  $it") }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val file = File("target/app-start.png")
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: ${file.absolutePath}")
            }
        }
    }
}
