package io.vole.sportz.presentation.video

import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.presentation.StandInSession
import io.vole.sportz.presentation.await
import io.vole.sportz.presentation.awaitShown
import io.vole.sportz.presentation.click
import io.vole.sportz.presentation.clickIconAbove
import io.vole.sportz.presentation.icons
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The campaign sheet and the live video it opens, used from the started app. The stand-in shows its campaign (a
 * LiveVideo target) to devices whose id holds "campaign", as these tests' names do.
 */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {

    @get:Rule
    val app = StartedApp()

    private val server by lazy { StandInSession() }

    private fun info(iKey: String) = runBlocking { server.interactionUseCase.getIInfo(iKey) }!!

    private fun shown(text: String) = app.compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    @Test
    fun campaignButtonOpensTheLiveVideoWithCommentsAndFavourite() {
        app.awaitShown("Watch the highlights", 30_000)
        app.click("Watch now")
        app.waitFor(app.string(R.string.watch_live))
        app.waitFor("Harbour FC v Ridge United highlights")
        app.await("the campaign click") { info("campaign:cp-1").stats!!.click == 1 }
        app.await("the live video's view") { info("video:vd-1").stats!!.view!! >= 1 }

        app.click(app.string(R.string.add_comment))
        app.waitFor(app.string(R.string.no_comment_yet))
        app.compose.onNode(hasSetTextAction()).performTextInput("Great goal")
        app.compose.onNodeWithContentDescription(app.string(R.string.add_comment)).performClick()
        app.await("the comment") { info("video:vd-1").stats!!.comment == 1 }
        app.compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.await("the comment in the preview") { shown("Great goal") == 1 && shown(app.string(R.string.no_comment_yet)) == 0 }

        app.click(app.icons().maxBy { it.boundsInRoot.right })
        val favorites = FavoriteUseCase(server.service, server.splashUseCase)
        app.await("the match favourite") {
            runBlocking { favorites.getAllFavorites(FavoriteType.match) }.orEmpty().any { it.target?.id == "mt-101" }
        }
    }

    @Test
    fun campaignSheetClosedCountsAView() {
        app.awaitShown("Watch the highlights", 30_000)
        val views = info("campaign:cp-1").stats!!.view!!
        app.clickIconAbove("Watch the highlights")
        app.await("the campaign view") { info("campaign:cp-1").stats!!.view == views + 1 }
        app.await("the sheet closed") {
            runCatching { app.compose.onAllNodesWithText("Watch the highlights").onFirst().assertIsNotDisplayed() }.isSuccess
        }
    }
}
