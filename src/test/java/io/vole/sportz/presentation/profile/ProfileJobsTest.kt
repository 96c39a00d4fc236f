/*
 * Runs the started app through profile jobs by clicking on screen. Each result is checked in one
 * of three ways: on the server through the lazily built session (user() reads the profile),
 * through Robolectric shadows of started activities and the content resolver, or through pixels
 * from screenshots. Tests that need the signed-in account call openProfileAndSignIn first. That
 * helper waits for the profile route and for a scrollable node, because scrollToAndClick needs a
 * node with a scroll-to-node action.
 */
package io.vole.sportz.presentation.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isNotDisplayed
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import android.graphics.Color
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.presentation.screenshot
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.StartedApp
import io.vole.sportz.presentation.back
import io.vole.sportz.presentation.navController
import io.vole.sportz.domain.enums.NotificationSettingType
import io.vole.sportz.domain.manager.SharedPrefManager
import io.vole.sportz.domain.model.User
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.click
import io.vole.sportz.presentation.clickTopLeftIcon
import io.vole.sportz.presentation.icons
import io.vole.sportz.presentation.route
import io.vole.sportz.presentation.scrollToAndClick
import io.vole.sportz.presentation.util.Response
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/**
 * The profile, reached from the live-score top bar: Google sign-in and sign-out against the
 * stand-in's test account, username, photo, language, the screen mode the app is drawn in,
 * notification settings and the agreements.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @get:Rule
    val app = StartedApp()

    /**
     * The session is built on first use inside a test body, after the rule has started the app.
     */
    private val server by lazy { StandInSession() }

    /**
     * Any response other than Response.Success fails here with a ClassCastException, and null data
     * fails on the `!!`.
     */
    private fun user() = (runBlocking { server.userUseCase.getUserProfile() } as Response.Success<User>).data!!

    private fun openProfileAndSignIn() {
        // The live-score top bar, whose top-left icon opens the profile.
        app.waitFor(app.string(R.string.search_all))
        app.clickTopLeftIcon()
        // Both waits allow up to 20 seconds: first for the profile route, then for a scrollable
        // container to scroll within.
        app.compose.waitUntil(20_000) { route() == Screen.ProfileScreen.route }
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        app.scrollToAndClick(app.string(R.string.sign_in_to_sportz))
        app.click("Sign in with Google")
        app.waitFor(app.string(R.string.sign_out))
    }

    @Test
    fun signsInWithGoogleAndOut() {
        openProfileAndSignIn()
        assertEquals("Test User", user().name)

        app.scrollToAndClick(app.string(R.string.sign_out))
        app.waitFor(app.string(R.string.sign_in_to_sportz))
        app.await("the anonymous user back") { user().name != "Test User" }
    }

    @Test
    fun profileChangesUsernamePhotoAndLanguage() {
        openProfileAndSignIn()
        // Clicking the current username, read from the server, opens the username sheet.
        app.scrollToAndClick(user().username!!)
        app.waitFor(app.string(R.string.choose_username))
        // An emptied field submitted with Done makes the suggested-name text appear before a real
        // name is typed.
        app.compose.onNode(hasSetTextAction()).performTextClearance()
        app.click(app.string(R.string.done))
        app.waitFor(app.string(R.string.suggested_name))
        // The suffix is nanoTime modulo 100000, a value from 0 to 99999. For example, 123456789
        // gives "harbour_fan_56789", which keeps reruns from asking for the same name.
        val name = "harbour_fan_${System.nanoTime() % 100_000}"
        app.compose.onNode(hasSetTextAction()).performTextInput(name)
        app.click(app.string(R.string.done))
        app.await("the new username") { user().username == name }
        app.waitFor(name)
        // The sheet slides away once its single suggestion is taken; the photo lies under it until then.
        app.compose.waitUntil(10_000) { app.compose.onAllNodes(hasSetTextAction()).onFirst().isNotDisplayed() }

        // Scrolling the first scrollable list back to index 0 brings the photo at the top into
        // view.
        app.compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToIndex(0)
        val width = app.compose.onRoot().fetchSemanticsNode().boundsInRoot.width
        // The photo is taken to be the first icon wider than a sixth of the root. On a root 1080
        // px wide, that means an icon wider than 180 px.
        app.click(app.icons().first { it.boundsInRoot.width > width / 6 })
        val picture = Uri.parse("content://media/external/images/1")
        // The picked URI is made to yield 64 bytes (the values 0 to 63), so the upload has content
        // to read.
        shadowOf(app.context.contentResolver).registerInputStream(picture, ByteArrayInputStream(ByteArray(64) { it.toByte() }))
        app.compose.activityRule.scenario.onActivity {
            // The picker must have been started for a result with ACTION_GET_CONTENT. Returning
            // RESULT_OK with the URI hands the picture back to the app.
            val picker = shadowOf(it).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picture))
        }
        // A null photoUrl becomes an empty string, so it counts as not yet uploaded.
        app.await("the uploaded photo") { user().photoUrl.orEmpty().contains("/photos/") }

        app.scrollToAndClick(app.string(R.string.language))
        app.click("English")
        app.await("the language on the server") { user().language == "en" }
    }

    /** The screen's mean luminance, from 0 (black) to 1 (white), as the window draws it. */
    private fun brightness(): Double {
        val bitmap = app.screenshot()
        // The screenshot is sampled at every tenth pixel in both directions. A 1080 by 1920 bitmap
        // gives 108 by 192, or 20736 luminance values, which are averaged.
        return (0 until bitmap.height step 10).flatMap { y -> (0 until bitmap.width step 10).map { x -> Color.luminance(bitmap.getPixel(x, y)).toDouble() } }.average()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theChosenScreenModeColoursTheApp() {
        app.waitFor(app.string(R.string.search_all))
        app.clickTopLeftIcon()
        app.compose.waitUntil(20_000) { app.compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        // The light baseline is measured before any change. Dark must then fall below half of it,
        // and light must come back above 90 percent. For a baseline of 0.8, that means under 0.4
        // and then over 0.72.
        val light = brightness()
        app.scrollToAndClick(app.string(R.string.screen_mode))
        app.click(app.string(R.string.dark))
        app.await("the dark theme") { brightness() < light / 2 }
        app.scrollToAndClick(app.string(R.string.screen_mode))
        app.click(app.string(R.string.light))
        app.await("the light theme back") { brightness() > light * 0.9 }
    }

    /** Bookmarks come in pages of ten; the Saved videos row asks for the next page as its tiles are drawn. */
    @Test
    fun savedVideosRowLoadsEveryPageOfBookmarkedMoments() {
        // Twelve bookmarks fill one page of ten and part of a second page, so the row has to ask
        // for the next page.
        runBlocking { (1..12).forEach { server.interactionUseCase.sendBookmark("moment:mo-$it") } }
        app.clickTopLeftIcon()
        app.waitFor(app.string(R.string.saved_videos))
        // The row, the innermost list, reaches its twelfth tile.
        app.await("the twelve saved moments in the row") {
            // Scrolling to index 11 throws until twelve tiles exist, so each failure is caught and
            // the scroll is retried until it succeeds.
            runCatching { app.compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(11) }.isSuccess
        }
    }

    @Test
    fun notificationSettingsTakeAKindAndTheAgreementsOpen() {
        app.clickTopLeftIcon()
        app.click(app.string(R.string.notification_settings))
        app.waitFor(app.string(R.string.instant_notification))
        // This clicks whichever icon reaches furthest to the right on the notification settings
        // screen.
        app.click(app.icons().maxBy { it.boundsInRoot.right })
        app.click(app.string(R.string.favorite_teams))
        app.await("the setting on the server") {
            user().settings?.notifications?.notificationSettings == NotificationSettingType.favorites.name
        }
        // The choice must also be stored on the device, read back through SharedPrefManager.
        assertEquals(NotificationSettingType.favorites, SharedPrefManager(app.context).getNotificationSetting())

        app.back()
        app.scrollToAndClick(app.string(R.string.agreements))
        app.await("the agreements") { route() == "agreements_screen" }
        app.click(app.string(R.string.privacy_policy))
        // Tapping the privacy policy must start an activity with ACTION_VIEW.
        app.compose.activityRule.scenario.onActivity {
            assertEquals(Intent.ACTION_VIEW, shadowOf(it).nextStartedActivity.action)
        }
    }

    /**
     * The notifications list, from the feed's top bar (the feed is opened on the app's own
     * NavController, as nothing in the app navigates to it). The list is the view model's own: the
     * app asks the server for no notifications, and a tap on one does nothing.
     */
    @Test
    fun theFeedsNotificationsIconOpensTheNotificationsList() {
        // NavController.navigate is called on the UI thread through runOnUiThread.
        app.compose.runOnUiThread { app.navController().navigate(Screen.FeedScreen.route) }
        app.waitFor(app.string(R.string.who_wins))
        // The top bar's right-hand icon.
        val icons = app.icons()
        // Icons whose top lies within 20 px of the first icon's top count as the top bar's row,
        // and the rightmost of these is clicked.
        app.click(icons.filter { it.boundsInRoot.top < icons.first().boundsInRoot.top + 20 }.maxBy { it.boundsInRoot.right })
        app.await("the notifications list") { route() == Screen.NotificationsScreen.route }
        app.waitFor(app.string(R.string.notification))
        app.waitFor("Title")
        app.waitFor("Description")
    }
}
