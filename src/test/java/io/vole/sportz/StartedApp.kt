package io.vole.sportz

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.platform.app.InstrumentationRegistry
import io.vole.sportz.standin.StandInBackend
import java.time.Duration
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity started as a user starts it, against the stand-in backend, and run through the
 * splash to its first screen (live scores). Tests drive it through what is on screen, or through
 * a link as a push or browser hands one to the app.
 */
class StartedApp : TestRule {
    val context: Context = ApplicationProvider.getApplicationContext()
    val compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule(object : ExternalResource() {
            override fun before() {
                StandInBackend.start()
                // A device has its own ANDROID_ID; Robolectric's has none.
                Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-${description.methodName}")
            }
        }).around(compose).around(object : ExternalResource() {
            override fun before() = waitFor(context.getString(R.string.live_score), 60_000)
        }).apply(base, description)

    fun string(@StringRes id: Int): String = context.getString(id)

    fun waitFor(text: String, timeoutMillis: Long = 20_000) = try {
        compose.waitUntil(timeoutMillis) {
            // The app's own delays (the first open's splash) elapse only as the main-thread clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("\"$text\" not shown; on screen: ${texts()}", e)
    }

    /** The texts on screen, in tree order. */
    fun texts(): List<String> = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }.toList()
    }

    fun click(text: String) {
        waitFor(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * Opens https://app.example/<path> in the running app, as a push or browser link does. The
     * launch intent is put back afterwards: the scenario follows the activity only while its intent
     * is the one it launched (MainActivity.onNewIntent sets the link's).
     */
    fun openLink(path: String) {
        compose.activityRule.scenario.onActivity {
            val launch = it.intent
            InstrumentationRegistry.getInstrumentation()
                .callActivityOnNewIntent(it, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/$path")))
            it.intent = launch
        }
        compose.waitForIdle()
    }
}
