package io.vole.sportz.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeUp
import android.os.Looper
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.standin.StandInBackend
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The app's icon-only controls carry no text or description; these find them on screen by place.
 */

/** Clickable nodes on screen with no text, description or text field, top to bottom, then left to right. */
fun StartedApp.icons(): List<SemanticsNode> {
    val height = compose.onRoot().fetchSemanticsNode().boundsInRoot.height
    return compose.onAllNodes(SemanticsMatcher("icon-only control") {
        SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
            SemanticsProperties.ContentDescription !in it.config && SemanticsProperties.EditableText !in it.config
    }).fetchSemanticsNodes().filter { it.boundsInRoot.top < height && it.boundsInRoot.bottom > 0 }
        .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
}

fun StartedApp.click(node: SemanticsNode) {
    compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
    compose.waitForIdle()
}

/** The top-left icon: the profile button of the live-score top bar. */
fun StartedApp.clickTopLeftIcon() {
    val icons = icons()
    val top = icons.first().boundsInRoot.top
    click(icons.filter { it.boundsInRoot.top < top + 20 }.minBy { it.boundsInRoot.left })
}

/** The right-most icon in the band just above the node showing [text] (a sheet's close icon; a wide banner behind is no icon). */
fun StartedApp.clickIconAbove(text: String, bandPx: Float = 150f) {
    waitFor(text)
    val top = compose.onAllNodesWithText(text, substring = true).onFirst().fetchSemanticsNode().boundsInRoot.top
    val icons = icons().filter { it.boundsInRoot.width < bandPx }
    click(icons.filter { it.boundsInRoot.center.y in (top - bandPx)..top }.maxByOrNull { it.boundsInRoot.right }
        ?: throw AssertionError("no icon above \"$text\" (top $top); icons at ${icons.map { it.boundsInRoot }}"))
}

/** A moment's like, comment, bookmark and share icons: the small icons of the right half, top to bottom. */
fun StartedApp.momentActions(): List<SemanticsNode> {
    val width = compose.onRoot().fetchSemanticsNode().boundsInRoot.width
    return icons().filter { it.boundsInRoot.left > width / 2 && it.boundsInRoot.width < width / 4 }
}

/** The count shown right under a moment's action [index] (in momentActions' order); a count of zero shows none. */
fun StartedApp.momentCount(index: Int): String {
    val icon = momentActions()[index].boundsInRoot
    return compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
        .firstOrNull { it.boundsInRoot.top in (icon.bottom - 1)..(icon.bottom + 1) && it.boundsInRoot.center.x in icon.left..icon.right }
        ?.config?.get(SemanticsProperties.Text)?.joinToString().orEmpty()
}

/** A voice note's play control: the icon left of its commentator's name. */
fun StartedApp.playControl(commentator: String): SemanticsNode {
    val name = compose.onAllNodesWithText(commentator).onFirst().fetchSemanticsNode().boundsInRoot
    return icons().filter { it.boundsInRoot.right <= name.left && it.boundsInRoot.bottom > name.top - 40 && it.boundsInRoot.top < name.bottom + 40 }
        .maxBy { it.boundsInRoot.right }
}

/** The count shown in the first control described as [description] (a voice note's like or comment count). */
fun StartedApp.countOf(description: String): String =
    compose.onAllNodesWithContentDescription(description).onFirst().fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()

/** Types [query] in the screen's search field and taps the last result showing [result]. */
fun StartedApp.search(query: String, result: String) {
    compose.onNode(hasSetTextAction()).performTextInput(query)
    // The results come under the query, which the overlay shows as typed, in lower case.
    waitFor(query.lowercase())
    compose.onAllNodesWithText(result).onLast().performClick()
    compose.waitForIdle()
}

/** Writes [text] on the open comment sheet (the last text field, over a screen's search field) and sends it. */
fun StartedApp.sendComment(text: String) {
    compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(text)
    compose.onNodeWithContentDescription(string(R.string.add_comment)).performClick()
    waitFor(text)
}

/** A finger draws one's own comment showing [text] across to the left, which leaves its delete icon bare, and taps that. */
fun StartedApp.swipeAsideAndDeleteComment(text: String) {
    val row = compose.onAllNodesWithText(text, substring = true).onFirst().fetchSemanticsNode().boundsInRoot.center.y
    compose.onRoot().performTouchInput { swipe(Offset(width * 0.9f, row), Offset(width * 0.1f, row)) }
    compose.onAllNodesWithContentDescription("Delete").onFirst().performClick()
    compose.waitForIdle()
}

/** Swipes the screen's middle up, as a finger turns a vertical pager's page (the bottom bar stays clear). */
fun StartedApp.swipeUpPage() {
    compose.onRoot().performTouchInput { swipeUp(startY = height * 0.7f, endY = height * 0.2f) }
    compose.waitForIdle()
}

/** Scrolls the screen's list to the item showing [text] (a lazy list composes only what is on screen), then taps it. */
fun StartedApp.scrollToAndClick(text: String) {
    compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true))
    click(text)
}

/** The route MainActivity opened last. */
fun route(): String = ShadowLog.getLogsForTag("MainActivity").last().msg.removePrefix("route ")

/**
 * Waits until [done] holds, running the app meanwhile with its main-thread clock moving on (the
 * app's own delays, such as the campaign's, elapse only so under Robolectric).
 */
fun StartedApp.await(what: String, timeoutMillis: Long = 20_000, done: () -> Boolean) = try {
    compose.waitUntil(timeoutMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }
} catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
    throw AssertionError("$what did not happen; route ${route()}; on screen: ${texts()}", e)
}

/** Waits, with the main-thread clock moving on, until [text] is on screen (a sheet's content exists before it shows). */
fun StartedApp.awaitShown(text: String, timeoutMillis: Long = 20_000) {
    await("\"$text\" on screen", timeoutMillis) {
        runCatching { compose.onAllNodesWithText(text, substring = true).onFirst().assertIsDisplayed() }.isSuccess
    }
    compose.waitForIdle()
}

/** waitFor with the main-thread clock moving on. */
fun StartedApp.awaitText(text: String, timeoutMillis: Long = 20_000) = await("\"$text\" shown", timeoutMillis) {
    compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
}

/** A tap on what has no text to find it by. */
fun StartedApp.tap(node: SemanticsNode) {
    compose.onRoot().performTouchInput { click(node.boundsInRoot.center) }
    compose.waitForIdle()
}

/** What the window draws (a picture only under native graphics). */
fun StartedApp.screenshot(): Bitmap {
    lateinit var bitmap: Bitmap
    compose.activityRule.scenario.onActivity {
        val view = it.window.decorView
        bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
    }
    return bitmap
}

/** Back, as the device's back button gives it. */
fun StartedApp.back() {
    compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    compose.waitForIdle()
}

/** Moves the main-thread clock on by [millis]. */
fun StartedApp.idleFor(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    compose.waitForIdle()
}

/**
 * Holds the recorder's [button] for eleven seconds and lets go; writes the take, which Robolectric's recorder does not:
 * an MPEG-4 file, as the app's recorder makes, whose movie header (moov/mvhd) gives its eleven seconds.
 */
fun StartedApp.recordVoiceNote(button: Offset) {
    compose.onRoot().performTouchInput { down(button) }
    waitFor(string(R.string.recording_audio_note))
    idleFor(11_000)
    compose.onRoot().performTouchInput { up() }
    waitFor(string(R.string.play_voice))
    File(context.cacheDir, "audio.mp3").writeBytes(ByteBuffer.allocate(140).putInt(24).put("ftypM4A ".toByteArray()).putInt(0)
        .put("isomM4A ".toByteArray()).putInt(116).put("moov".toByteArray()).putInt(108).put("mvhd".toByteArray())
        .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(11_000).array())
}

/** Before the app registers, a test named commentator* has the stand-in make its device's user a commentator. */
fun commentatorDevice() = TestRule { base, description ->
    if (!description.methodName.startsWith("commentator")) base else object : Statement() {
        override fun evaluate() {
            StandInBackend.start()
            val call = URL("https://backend.example/api/v1/standin/devices/device-${description.methodName}/roles/commentator")
                .openConnection() as HttpURLConnection
            call.requestMethod = "PUT"
            assertEquals(204, call.responseCode)
            base.evaluate()
        }
    }
}

/** MainActivity's NavController: its NavHost observes the activity's lifecycle through it. */
fun StartedApp.navController(): NavController {
    var found: NavController? = null
    compose.runOnUiThread {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
            .get(compose.activity.lifecycle) as SafeIterableMap<*, *>
        found = observers.map { it.key!! }.filter { it.javaClass.name.startsWith(NavController::class.java.name) }
            .firstNotNullOf { o -> o.javaClass.declaredFields.map { it.isAccessible = true; it.get(o) }.firstOrNull { it is NavController } }
            as NavController
    }
    return found!!
}

/** Runs [block] while the stand-in does what the system property [name] gives it. */
fun withStandIn(name: String, value: String, block: () -> Unit) {
    System.setProperty(name, value)
    try {
        block()
    } finally {
        System.clearProperty(name)
    }
}
