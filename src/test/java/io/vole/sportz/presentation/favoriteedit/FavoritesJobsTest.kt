package io.vole.sportz.presentation.favoriteedit

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.vole.sportz.R
import io.vole.sportz.StartedApp
import io.vole.sportz.data.usecase.CommentatorUseCase
import io.vole.sportz.data.usecase.FavoriteUseCase
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.presentation.StandInSession
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * My favourites as a user reaches them: the profile (the live scores' top bar) and its favourites'
 * "see all". Teams and leagues are added through their pickers; the team is deleted in edit mode
 * and the league by unticking it in its picker; commentators are followed through theirs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class FavoritesJobsTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun addsATeamAndALeagueThroughThePickersThenDeletesTheTeamInEditModeAndUnticksTheLeague() {
        openFavorites()

        app.click(app.string(R.string.add_team))
        app.waitFor(app.string(R.string.search_favorite_team))
        app.compose.onNode(hasSetTextAction()).performTextInput("harb")
        app.click("Harbour FC")
        app.click(app.context.getString(R.string.continue_with_multi_teams, 1))
        app.waitFor(app.string(R.string.my_favorite_teams))
        app.waitFor("Harbour FC")

        app.click(app.string(R.string.add_league))
        app.waitFor(app.string(R.string.search_favorite_league))
        app.compose.onNode(hasSetTextAction()).performTextInput("south")
        app.click("Southern Cup")
        app.click(app.context.getString(R.string.continue_with_multi_leagues, 1))
        app.waitFor(app.string(R.string.my_favorite_leagues))
        app.waitFor("Southern Cup")
        app.compose.waitUntil(10_000) { favorites(FavoriteType.team) == listOf("tm-harbour") }
        app.compose.waitUntil(10_000) { favorites(FavoriteType.league) == listOf("lg-south") }

        app.click(app.string(R.string.edit))
        clickDeleteOn("Harbour FC")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("Harbour FC").fetchSemanticsNodes().isEmpty() }
        app.compose.waitUntil(10_000) { favorites(FavoriteType.team).isEmpty() }
        app.click(app.string(R.string.finish))
        app.waitFor("Southern Cup")

        // The picker shows a favourite ticked; unticking it removes it.
        app.click(app.string(R.string.add_league))
        app.waitFor(app.string(R.string.search_favorite_league))
        app.compose.onNode(hasSetTextAction()).performTextInput("south")
        app.click("Southern Cup")
        app.click(app.context.getString(R.string.continue_with_multi_leagues, 0))
        app.compose.waitUntil(10_000) { favorites(FavoriteType.league).isEmpty() }
    }

    @Test
    fun followsACommentatorThroughThePickerAndUnfollowsHimInEditMode() {
        openFavorites()

        app.click(app.string(R.string.follow_commentators))
        app.waitFor("Olli Stone")
        app.compose.onNode(hasSetTextAction()).performTextInput("Nora")
        app.click("Nora Vale")
        app.click(app.context.getString(R.string.continue_with_multi_commentators, 1))
        app.waitFor(app.string(R.string.my_favorite_commentators))
        app.waitFor("Nora Vale")
        app.compose.waitUntil(10_000) { followed() == listOf("cm-1") }

        app.click(app.string(R.string.edit))
        clickDeleteOn("Nora Vale")
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("Nora Vale").fetchSemanticsNodes().isEmpty() }
        app.compose.waitUntil(10_000) { followed().isEmpty() }
    }

    /** The profile opens from the person icon at the live scores' top left; its favourites' "see all" opens them. */
    private fun openFavorites() {
        val buttons = app.compose.onAllNodes(hasClickAction().and(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)))
        val profile = buttons.fetchSemanticsNodes().let { nodes -> nodes.indexOf(nodes.minBy { it.boundsInRoot.top }) }
        buttons[profile].performClick()
        app.click(app.string(R.string.see_all))
        app.waitFor(app.string(R.string.my_favorites))
    }

    private fun clickables(): List<SemanticsNode> = app.compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()

    /** The delete badge that edit mode puts on the logo above a favourite's name. */
    private fun clickDeleteOn(name: String) {
        app.waitFor(name)
        val label = app.compose.onAllNodesWithText(name).onFirst().fetchSemanticsNode().boundsInRoot
        val nodes = clickables()
        val badge = nodes.filter { it.boundsInRoot.width in 1f..30f && it.boundsInRoot.bottom <= label.top }
            .minBy { (label.top - it.boundsInRoot.bottom) + Math.abs(label.center.x - it.boundsInRoot.center.x) }
        app.compose.onAllNodes(hasClickAction())[nodes.indexOf(badge)].performClick()
        app.compose.waitForIdle()
    }

    /** The ids of the app's favourites of a type, as the backend holds them for this device. */
    private fun favorites(type: FavoriteType): List<String> = StandInSession().let { session ->
        runBlocking { FavoriteUseCase(session.service, session.splashUseCase).getAllFavorites(type) }
            .orEmpty().mapNotNull { it.target?.id }
    }

    /** The ids of the commentators this device follows, as the backend holds them. */
    private fun followed(): List<String> = StandInSession().let { session ->
        runBlocking { CommentatorUseCase(session.service, session.splashUseCase).getAllCommentatorWithRelations() }
            ?.commentators.orEmpty().filter { it?.relationStatus == RelationStatus.follow }.mapNotNull { it?.id }
    }
}
