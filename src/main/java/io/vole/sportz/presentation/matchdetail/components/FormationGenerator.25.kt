package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import io.vole.sportz.R
import io.vole.sportz.domain.model.Player
import io.vole.sportz.ui.theme.BgMainDark
import io.vole.sportz.ui.theme.ColorGrayStroke
import io.vole.sportz.ui.theme.formationLineUpText
import io.vole.sportz.ui.theme.formationName

// Draws one player's item: shirt, shirt number, substitution, goal and assist badges, cards and name.
@Composable
private fun PlayerItem(
    modifier: Modifier = Modifier,
    size: Int,
    player: Player?,
    shirtColor: String,
    numberColor: String?,
    isGK: Boolean = false,
    onClick: (String) -> Unit
) {
    // Every dimension scales with size; for size 400 the item is 92dp wide and 76dp tall, and each
    // shirt icon is 48dp by 80dp.
    Box(
        modifier = modifier
            .width((size * 0.23F).dp)
            .height((size * 0.19F).dp)
            .clickable {
                // The click is ignored when there is no player, or when the player's id is null or
                // empty, so onClick only ever receives a non-empty id.
                player?.playerId?.let {
                    if (it.isNotEmpty()) {
                        onClick(it)
                    }
                }
            },
    ) {
        // Goalkeepers get their own shirt drawable, drawn in its own colours and not in the team
        // colour.
        if (isGK) {
            Icon(
                painter = painterResource(id = R.drawable.icon_gk_shirt),
                contentDescription = "",
                modifier = Modifier
                    .width((size * 0.12F).dp)
                    .height((size * 0.2F).dp)
                    .align(Alignment.TopCenter),
                tint = Color.Unspecified
            )
        } else {
            // parseColor throws IllegalArgumentException for a string it cannot read, so
            // shirtColor must be a colour string such as "#RRGGBB".
            Icon(
                painter = painterResource(id = R.drawable.icon_shirt),
                contentDescription = "",
                modifier = Modifier
                    .width((size * 0.12F).dp)
                    .height((size * 0.2F).dp)
                    .align(Alignment.TopCenter),
                tint = Color(android.graphics.Color.parseColor(shirtColor)),
            )

            // This overlay is declared after the tinted shirt so the Box draws it on top, leaving
            // its shading untinted over the team colour.
            Icon(
                painter = painterResource(id = R.drawable.shirt_filter),
                contentDescription = "",
                modifier = Modifier
                    .width((size * 0.12F).dp)
                    .height((size * 0.2F).dp)
                    .align(Alignment.TopCenter),
                tint = Color.Unspecified
            )
        }
        Text(
            text = player?.shirtNumber.toString(),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding((size * 0.07F).dp),
            color = numberColor?.let {
                // With no numberColor the number falls back to white; a non-null value must be
                // parseable, as with shirtColor.
                Color(android.graphics.Color.parseColor(it))
            } ?: Color.White,
            fontSize = 17.sp
        )

        // Any non-null offMinute shows the substitution badge; the minute itself is not displayed.
        player?.offMinute()?.let {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(top = (size * 0.13F).dp)
                    .zIndex(1F)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_lineup_substitution),
                    contentDescription = "",
                    modifier = Modifier
                        .size((size * 0.047F).dp)
                        .align(Alignment.Center),
                    tint = Color.Unspecified
                )
            }
        }

        player?.goalCount()?.let {
            // The ball icon appears for one or more goals.
            if (it > 0) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = (size * 0.015F).dp, bottom = (size * 0.07F).dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_lineup_goal),
                        contentDescription = "",
                        modifier = Modifier
                            .size((size * 0.07F).dp)
                            .align(Alignment.Center),
                        tint = Color.Unspecified
                    )
                }

                // From two goals a count badge is added, so three goals show the ball and "X3".
                if (it > 1) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = (size * 0.035F).dp, end = (size * 0.005F).dp)
                            .border(BorderStroke(0.5.dp, color = ColorGrayStroke), CircleShape)
                            .width((size * 0.04F).dp)
                            .height((size * 0.04F).dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_formation_event_bg),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize(),
                            tint = Color.White
                        )

                        Text(
                            text = "X${player?.goalCount()}",
                            modifier = Modifier
                                .wrapContentHeight()
                                .align(Alignment.Center),
                            color = BgMainDark,
                            style = formationLineUpText
                        )
                    }
                }
            }
        }

        // The assist badge sits in the same right-hand column as the goal icon but lower, offset
        // by top padding.
        player?.assistCount()?.let {
            if (it > 0) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = (size * 0.13F).dp)
                        .zIndex(1F)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_lineup_assist),
                        contentDescription = "",
                        modifier = Modifier
                            .size((size * 0.047F).dp)
                            .align(Alignment.Center),
                        tint = Color.Unspecified
                    )
                }
            }
        }

        player?.let {
            // Only one card icon is shown.
            if (it.hasRedCard() || it.hasSecondYellowCard() || it.hasYellowCard()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = (size * 0.02F).dp, bottom = (size * 0.07F).dp)
                ) {
                    Icon(
                        painter = painterResource(
                            id = if (it.hasRedCard()) {
                                R.drawable.icon_lineup_redcard
                            } else if (it.hasSecondYellowCard()) {
                                R.drawable.icon_lineup_second_yellow_card
                            } else {
                                R.drawable.icon_lineup_yellow_card
                            }
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size((size * 0.045F).dp)
                            .align(Alignment.Center),
                        tint = Color.Unspecified
                    )
                }
            }
        }

        // The name strip has a fixed 20dp height, pinned to the bottom of the item.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(20.dp)
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(bottom = (size * 0.015F).dp)
        ) {
            // FillBounds stretches the background to the strip's exact size without keeping its
            // aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.icon_player_item_name_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // A missing player shows an empty name, and long names are cut to one line with an
            // ellipsis.
            Text(
                text = player?.matchName ?: "",
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = 12.dp)
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = formationName
            )
        }
    }
}
