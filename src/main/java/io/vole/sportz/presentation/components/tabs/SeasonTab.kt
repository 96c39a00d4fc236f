/*
 * Season tab composable that shows an empty-state placeholder, pushed 90dp down, when the tab
 * response carries no data.
 */
package io.vole.sportz.presentation.components.tabs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.vole.sportz.domain.model.TabResponse
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView

@Composable
fun SeasonTab(
    modifier: Modifier = Modifier,
    teamId: String,
    tab: TabResponse,
    listener: SeasonTabListener
) {
    // When data is non-null, this composable emits no content.
    if (tab.data == null) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 90.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The same modifier styles the Box and centres the placeholder, which is called
            // without a text argument.
            MatchDetailEmptyView(modifier.align(Alignment.Center))
        }
    }
}
