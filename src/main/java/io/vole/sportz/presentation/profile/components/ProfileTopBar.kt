/*
 * Draws the profile header as a full-width box holding a back button at the start and a centered
 * column with the avatar and user id on top of it. The caller passes in three callbacks and calls
 * them from taps. The isLoggedIn flag changes three parts of the id row together: its left
 * padding, whether a tap does anything, and whether the edit icon appears.
 */
package io.vole.sportz.presentation.profile.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.vole.sportz.R
import io.vole.sportz.extension.commentCloseColor
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.BackButton
import io.vole.sportz.presentation.util.NetworkImage
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.itemTitle

/**
 * Profile header with a back button, a round avatar and the user id. Tapping the avatar calls
 * onClickEditPhoto; tapping the id calls onClickEditId only when logged in.
 */
@Composable
fun ProfileTopBar(
    imageUrl: String,
    id: String,
    modifier: Modifier,
    isLoggedIn: Boolean,
    onClickBack: () -> Unit,
    onClickEditPhoto: () -> Unit,
    onClickEditId: () -> Unit,
) {
    // Box stacks its children, so the centered column is laid over the full width and the back
    // button is not pushed aside by it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = XSpace)
    ) {
        BackButton(
            modifier = modifier.padding(start = XSpace),
            onClick = onClickBack
        )
        // The column is centered in the box, so it stays centered no matter how wide the back
        // button is.
        Column(
            modifier = modifier
                .wrapContentWidth()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = modifier.height(20.dp))
            // A fixed 100dp square limits both the image and the overlay icon, which fill it
            // completely.
            Box(
                modifier = modifier
                    .width(100.dp)
                    .height(100.dp)
                    .clickable(onClick = onClickEditPhoto)
            ) {
                // The image is clipped to a circle here, while the outer box itself stays square.
                NetworkImage(
                    imageUrl,
                    modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clip(CircleShape)
                )
                // Drawn after the image, so the ring icon sits on top of the avatar at the same
                // 100dp size.
                Icon(
                    painter = painterResource(id = R.drawable.icon_yellow_circle),
                    contentDescription = null,
                    modifier = modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    tint = MaterialTheme.colors.primaryText()
                )
            }
            // Uses a fresh Modifier rather than the caller's, so only the 5dp height applies.
            Spacer(modifier = Modifier.height(5.dp))
            // With isLoggedIn, the 11dp start padding adds width on the left to balance the 8dp
            // edit icon on the right. Without it, the padding is 0dp and there is no icon.
            Row(
                modifier = Modifier
                    .padding(
                        start = if (isLoggedIn) 11.dp else 0.dp
                    )
                    .clickable {
                        // The row is clickable in both states, but the callback runs only when
                        // logged in. A tap while logged out does nothing.
                        if (isLoggedIn) {
                            onClickEditId()
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Long ids end with an ellipsis if the row runs out of width.
                Text(
                    text = id,
                    color = MaterialTheme.colors.primaryText(),
                    overflow = TextOverflow.Ellipsis,
                    style = itemTitle
                )
                if (isLoggedIn) {
                    // The 4dp offset moves the icon only when drawn and does not widen the row, so
                    // the icon adds 8dp to the row's measured width.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_edit),
                        contentDescription = null,
                        modifier = modifier
                            .size(8.dp)
                            .align(Alignment.Top)
                            .offset(x = 4.dp),
                        tint = MaterialTheme.colors.commentCloseColor()
                    )
                }
            }
        }
    }
}
