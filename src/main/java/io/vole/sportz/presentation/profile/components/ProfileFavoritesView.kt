/*
 * Renders a profile favorites strip: a header with a title and a see-all label, then one
 * horizontally scrolling row of round avatars, a thin divider and a round add button. The avatars
 * come from the favorites list followed by the commentators list. The see-all label and the add
 * button both call the same onClick, while tapping an avatar does nothing. ProfileFavoriteItem
 * draws each avatar as a loaded photo layered over a tinted ring. The header, row and spacers are
 * emitted with no wrapping container, so the caller's layout decides how they stack.
 */
package io.vole.sportz.presentation.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.Commentator
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.tabUnSelectedStyle

/**
 * The two lists are shown back to back in a single row. If both are empty, the header, the two
 * edge spacers and the add button still appear.
 */
@Composable
fun ProfileFavoritesView(
    favorites: List<FavoriteTarget>,
    commentators: List<Commentator>,
    onClick: () -> Unit,
) {
    // The header height is fixed at 50dp, and the vertical padding is taken out of that height, so
    // larger padding leaves less room for the text.
    Box(
        Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(
                start = 8.dp,
                end = 15.dp,
                top = Space10,
                bottom = Space10
            )
    ) {
        Text(
            modifier = Modifier.align(alignment = Alignment.CenterStart),
            text = stringResource(id = R.string.all_favorites),
            color = MaterialTheme.colors.primaryText(),
            style = MaterialTheme.typography.h1,
        )

        // indication = null removes the ripple on tap, and remember keeps the same interaction
        // source across recompositions. Ellipsis with maxLines = 1 keeps a long label on one line
        // instead of wrapping into the title's space.
        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterEnd)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() }
                ),
            text = stringResource(id = R.string.see_all),
            color = MaterialTheme.colors.secondaryText(),
            style = tabUnSelectedStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    Spacer(modifier = Modifier.height(Space10))

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The divider takes a fixed 2dp and the rest of the width splits 7:2 with the add button.
        // For example, a 360dp row leaves 358dp, which gives the list about 278dp and the button
        // about 80dp.
        LazyRow(
            modifier = Modifier
                .height(65.dp)
                .weight(7f),
            horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This 1dp spacer and the matching one at the end combine with spacedBy(8dp), so the
            // first and last avatars sit 9dp in from the list edges.
            item {
                Spacer(modifier = Modifier.width(1.dp))
            }

            // The index is ignored and no keys are given, so each avatar is identified only by its
            // position across both lists.
            itemsIndexed(favorites) { _, favorite ->
                ProfileFavoriteItem(photoUrl = favorite.photoUrl)
            }

            itemsIndexed(commentators) { _, commentator ->
                ProfileFavoriteItem(photoUrl = commentator.photoUrl)
            }

            item {
                Spacer(modifier = Modifier.width(1.dp))
            }
        }

        // This 2dp bar matches the list's 65dp height, so the divider spans the full row.
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(65.dp)
                .background(MaterialTheme.colors.divider())
        )

        // The add area uses the same ripple-free click handling as the see-all label and forwards
        // to the same onClick.
        Box(
            modifier = Modifier
                .weight(2f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() }
                )

        ) {
            // The button is three centered layers: a 60dp ring, a 50dp filled circle on top of it,
            // and a 24dp add icon in the middle. None of them has a content description.
            Icon(
                modifier = Modifier
                    .size(size = 60.dp)
                    .align(alignment = Alignment.Center),
                painter = painterResource(id = R.drawable.icon_white_circle),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryText(),
            )

            Box(
                modifier = Modifier
                    .size(size = 50.dp)
                    .align(alignment = Alignment.Center),
            ) {
                Icon(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(alignment = Alignment.Center),
                    painter = painterResource(id = R.drawable.icon_circle_white),
                    contentDescription = null,
                    tint = MaterialTheme.colors.divider(),
                )

                Icon(
                    modifier = Modifier
                        .size(size = 24.dp)
                        .align(alignment = Alignment.Center),
                    painter = painterResource(id = R.drawable.icon_add_team),
                    contentDescription = null,
                    tint = MaterialTheme.colors.primaryText(),
                )
            }
        }
    }

    // Adds a gap below the row, matching the one under the header, before whatever the caller
    // places next.
    Spacer(modifier = Modifier.height(Space10))
}

@Composable
fun ProfileFavoriteItem(
    photoUrl: String?,
) {
    // The fixed 60dp width keeps every avatar the same width in the LazyRow, whatever photo is
    // loaded.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .width(60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            Icon(
                modifier = Modifier
                    .size(size = 60.dp)
                    .align(alignment = Alignment.Center),
                painter = painterResource(id = R.drawable.icon_white_circle),
                contentDescription = null,
                tint = MaterialTheme.colors.primaryText(),
            )

            // The 40dp photo is centered inside the 60dp ring drawn first, which leaves a 10dp
            // border on each side. Color.Unspecified keeps the image's own colors instead of
            // tinting it. The empty onClick means taps on the photo do nothing.
            Icon(
                modifier = Modifier
                    .size(size = 40.dp)
                    .align(alignment = Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                painter = rememberAsyncImagePainter(model = photoUrl),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
    }
}
