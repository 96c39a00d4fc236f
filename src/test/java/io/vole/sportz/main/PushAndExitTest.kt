/*
 * Each test starts MainActivity through launch, which registers a device with the backend and sets
 * that id as ANDROID_ID before launching. The test then waits on the compose tree for the expected
 * text. The two push tests check that the headline detail shows and that the MainActivity log tag
 * recorded both the splash route and the headline detail route. The back test presses back twice
 * on the live-score screen, cancelling the exit dialog the first time and confirming it the
 * second. Failures report the logged routes and the texts of every root.
 */
package io.vole.sportz.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import android.app.NotificationManager
import io.vole.sportz.MainActivity
import io.vole.sportz.PushReceiver
import io.vole.sportz.R
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.standin.StandInBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * A push or link the app is started with opens its content once the splash is done; a back press
 * on a tab's root screen asks before leaving the app.
 */
@RunWith(RobolectricTestRunner::class)
class PushAndExitTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** MainActivity started with [intent] against the stand-in backend, as StartedApp starts it. */
    private fun launch(intent: Intent): ActivityScenario<MainActivity> {
        StandInBackend.start()
        // A push reaches a registered device: this is not the app's first open (which shows the intro or first screen).
        StandInSession().register("push-test-device")
        // Matches the id passed to register just above.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "push-test-device")
        // setClass keeps the intent's action, data and extras but aims it at MainActivity, so a
        // bare link and a notification's saved intent launch the same way.
        return ActivityScenario.launch(intent.setClass(context, MainActivity::class.java))
    }

    private fun waitFor(text: String) = waitUntil("\"$text\" shown") {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * A timeout becomes an AssertionError that carries the routes and texts, so the failure shows
     * where the app stopped.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) = try {
        compose.waitUntil(60_000, condition)
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("not $what; routes ${routes()}; on screen: ${texts()}", e)
    }

    /**
     * Walks every root, so text inside a dialog's own window is included; each tree is read level
     * by level, parents before children.
     */
    private fun texts(): List<String> = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
    }

    private fun click(text: String) {
        waitFor(text)
        // Unlike waitFor, the match is on the whole text, so the first node whose text equals it
        // exactly is clicked.
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * The "route " prefix is dropped from each log message, so the list holds entries such as
     * "splash_screen".
     */
    private fun routes() = ShadowLog.getLogsForTag("MainActivity").map { it.msg.removePrefix("route ") }

    @Test
    fun pushLinkOpensTheHeadlineAfterTheSplash() {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/headline/hl-1"))).use {
            waitFor("Harbour top the table after derby win")
            // containsAll ignores order and any other routes, so only the presence of both is
            // checked.
            assertTrue(routes().toString(), routes().containsAll(listOf("splash_screen", "headline_detail_screen/{headline_id}")))
        }
    }

    @Test
    fun pushOpensItsContentAfterTheSplash() {
        // The push as the receiver gets it; tapping its notification starts MainActivity with the extras.
        PushReceiver().onReceive(context, Intent().putExtra("iKey", "hl1-headline").putExtra("tabType", "").putExtra("title", "Derby"))
        // single() fails if the receiver posted no notification or more than one.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // savedIntent is the intent Robolectric keeps inside the notification's PendingIntent;
        // launching it stands for tapping the notification.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        launch(tap).use {
            waitFor("Harbour top the table after derby win")
            assertTrue(routes().toString(), routes().containsAll(listOf("splash_screen", "headline_detail_screen/{headline_id}")))
        }
    }

    @Test
    fun backOnARootScreenAsksBeforeLeaving() {
        launch(Intent(Intent.ACTION_MAIN)).use { scenario ->
            waitFor(context.getString(R.string.live_score))
            // Captured once so isFinishing can be read after each choice in the dialog.
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // Each press goes through the activity's back dispatcher, then waits for compose to
            // settle so the dialog can appear.
            val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.waitForIdle() }

            back()
            waitFor(context.getString(R.string.exit_app_question))
            click(context.getString(R.string.cancel))
            // Waits until the question is gone, so isFinishing is checked only after the dialog
            // has closed.
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText(context.getString(R.string.exit_app_question)).fetchSemanticsNodes().isEmpty()
            }
            assertFalse(activity.isFinishing)

            back()
            click(context.getString(R.string.exit_app))
            // Read right after click, which has already waited for idle.
            assertTrue(activity.isFinishing)
        }
    }
}
