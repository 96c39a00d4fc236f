/*
 * Shows the feed's favorites strip: a header, five slots filled from the first five list entries,
 * a thin divider and a trailing add icon. Each slot hands its entry, or null, to the caller's
 * click handler, and the trailing icon always hands null.
 */
package io.vole.sportz.presentation.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.ui.theme.itemTitle
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace

/**
 * The list must hold at least five entries, because slots read indices 0 to 4 directly and a
 * shorter list throws. Entries past the fifth are never shown.
 */
@Composable
fun FeedFavoritesView(favorites: SnapshotStateList<FavoriteTarget?>, onClick: (FavoriteTarget?) -> Unit) {
  Spacer(modifier = Modifier.height(XXSpace))

  Text(
    text = stringResource(id = R.string.all_favorites),
    style = itemTitle,
    modifier = Modifier.padding(start = XXSpace)
  )

  Spacer(modifier = Modifier.height(XSpace))

  Row(
    modifier = Modifier.height(50.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {
    // The five slots and the trailing icon each take weight 1f, so they split the row width left
    // after the divider into six equal parts.
    repeat(5) { index ->
      Column(
        modifier = Modifier.wrapContentHeight().weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // A null entry or null photoUrl shows the add drawable; otherwise Coil loads the photo.
        // The remembered click lambda reads favorites[index] when tapped, so it passes the entry
        // current at that moment.
        Icon(
          painter = if (favorites[index]?.photoUrl == null) { painterResource(
            id = R.drawable.icon_add_favorite
          ) } else {  rememberAsyncImagePainter(model = favorites[index]?.photoUrl) },
          contentDescription = null,
          modifier = Modifier
            .size(40.dp)
            .clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null,
              onClick = remember(onClick, favorites, index) {
                { onClick(favorites[index]) }
              },
            ),
          tint = Color.Unspecified
        )
      }
    }

    // Padding comes before width, so the divider draws 1dp of NavyBlue with XSpace empty on each
    // side.
    Box(
      modifier = Modifier
        .padding(horizontal = XSpace)
        .width(1.dp).fillMaxHeight()
        .background(NavyBlue)
    )

    // This lambda is keyed only on onClick because it reads no list entry.
    Icon(
      painter = painterResource(id = R.drawable.icon_add_favorite),
      contentDescription = null,
      modifier = Modifier
        .size(40.dp)
        .weight(1f)
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          onClick = remember(onClick) {
            { onClick(null) }
          },
        ),
      tint = Color.Unspecified
    )

  }
}
