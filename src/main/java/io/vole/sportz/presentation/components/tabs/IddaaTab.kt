/*
 * Renders a match detail tab as a full-width box, pushed 140dp down, with an empty-state view
 * centered inside it.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.MatchDetailResponse
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView

/**
 * The caller's modifier is extended, not replaced, so anything it sets is applied before
 * fillMaxWidth and the 140dp top padding.
 */
@Composable
fun IddaaTab(
    modifier: Modifier = Modifier,
    matchDetail: MatchDetailResponse
) {
    // matchDetail is currently not used
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 140.dp)
    ) {
        // align is reachable only inside the Box scope; here it centers the empty view within the
        // padded area.
        MatchDetailEmptyView(
            Modifier.align(Alignment.Center)
        )
    }
}
