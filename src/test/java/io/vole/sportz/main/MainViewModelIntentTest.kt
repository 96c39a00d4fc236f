package io.vole.sportz.main

import android.content.Intent
import android.net.Uri
import io.vole.sportz.MainViewModel
import io.vole.sportz.data.mapper.MatchSummaryMapperImpl
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.domain.enums.NotificationType
import io.vole.sportz.presentation.StandInSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What a deep link or a push opens: MainViewModel.handleIntent reads /match/, /headline/, /shortz/
 * and /video/ links and the push's iKey ("<id>-<type>") and tabType extras.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelIntentTest {

    private val session = StandInSession()
    private val viewModel = MainViewModel(
        session.interactionUseCase,
        LiveScoreUseCase(session.otherService, session.service, session.splashUseCase, MatchSummaryMapperImpl()),
        session.prefManager
    )

    private fun open(intent: Intent): Triple<String?, NotificationType?, String?> {
        viewModel.handleIntent(intent)
        return Triple(viewModel.intentId.value, viewModel.intentType.value, viewModel.intentTabType.value)
    }

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example$path"))

    @Test
    fun linksOpenTheirContent() {
        assertEquals(Triple("m1", NotificationType.match, null), open(link("/match/m1")))
        assertEquals(Triple("h1", NotificationType.headline, null), open(link("/headline/h1")))
        assertEquals(Triple("s1", NotificationType.shorts, "generic"), open(link("/shortz/s1")))
        assertEquals(Triple("v1", NotificationType.video, null), open(link("/video/v1")))
        // A link without an id opens nothing.
        assertEquals(Triple(null, null, null), open(link("/match/")))
    }

    @Test
    fun pushExtrasOpenTheirContentAndTab() {
        val push = Intent().putExtra("iKey", "m2-match").putExtra("tabType", "lineup")
        assertEquals(Triple("m2", NotificationType.match, "lineup"), open(push))
        assertEquals(Triple("s2", NotificationType.shorts, "generic"), open(Intent().putExtra("iKey", "s2-shorts")))
        // A push extra wins over the link it came with; an unknown type opens nothing.
        assertEquals(Triple("h2", NotificationType.headline, null), open(link("/video/v2").putExtra("iKey", "h2-headline")))
        assertNull(open(Intent().putExtra("iKey", "x-poll")).second)
    }
}
