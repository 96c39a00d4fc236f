/*
 * Shows a notification-settings panel with a small handle bar, a title and three tappable text
 * rows, and reports the chosen NotificationSettingType through the single onClick callback. The
 * composable keeps no state of its own, so storing the choice or hiding the panel is left to
 * whoever receives onClick.
 */
package io.vole.sportz.presentation.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.domain.enums.NotificationSettingType
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.dialogItem
import io.vole.sportz.ui.theme.dialogTitle

/**
 * The caller's modifier is not applied to the outer Box, which starts from a fresh Modifier. It is
 * chained onto the handle bar and onto each of the three rows, so anything it adds is repeated on
 * four elements.
 */
@Composable
fun NotificationSettingsDialog(
    modifier: Modifier = Modifier,
    onClick: (NotificationSettingType) -> Unit,
) {
    // After fillMaxWidth, wrapContentWidth lets the content measure narrower and centres it. The
    // unbounded wrapContentHeight lets the panel grow taller than the parent's maximum height
    // instead of being cut off at it.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .wrapContentHeight(unbounded = true)
            .background(MaterialTheme.colors.mainBg())
            .padding(horizontal = XXSpace, vertical = 0.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Horizontal centring mainly affects the handle bar and the title. The rows fill the
        // width, so TextAlign.Center is what centres their labels.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // drag handle
            Box(
                modifier
                    .width(100.dp)
                    .height(5.dp)
                    .background(MaterialTheme.colors.secondaryText()),
            )
            Spacer(Modifier.height(XXSpace))
            Text(
                stringResource(R.string.notification_settings),
                color = MaterialTheme.colors.primaryText(),
                style = dialogTitle,

                )
            // This 35.dp gap separates the title from the options and is wider than the XXSpace
            // gaps between rows.
            Spacer(Modifier.height(35.dp))
            // Each row has a fixed 40.dp height, giving a constant tap area. Passing indication =
            // null turns off visual press feedback, and each row remembers its own interaction
            // source.
            Text(
                stringResource(R.string.do_not_want),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.primaryText(),
                style = dialogItem,
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Each row's lambda binds its own value, so moving a Text changes only its
                        // place on screen, not what it sends.
                        onClick(NotificationSettingType.off)
                    },
            )

            Spacer(Modifier.height(XXSpace))

            Text(
                stringResource(R.string.favorite_teams),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.primaryText(),
                style = dialogItem,
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onClick(NotificationSettingType.favorites)
                    },
            )
            Spacer(Modifier.height(XXSpace))

            Text(
                stringResource(R.string.favorite_teams_and_important_matches),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.primaryText(),
                style = dialogItem,
                modifier = modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onClick(NotificationSettingType.favorites_and_major_teams)
                    },
            )

            // Adds a 10.dp margin at the bottom, smaller than the XXSpace used above.
            Spacer(Modifier.height(10.dp))
        }
    }
}
