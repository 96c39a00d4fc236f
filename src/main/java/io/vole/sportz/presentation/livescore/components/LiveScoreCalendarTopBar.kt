/*
 * Draws a rounded gray panel for the live score screen. The panel has two stacked 45dp rows split
 * by a 1dp navy line: a day stepper with a date label, and a row of four sort options. It keeps no
 * state of its own. The shown date and the highlighted sort type come in as parameters, and each
 * tap is only forwarded to the LiveScoreCalendarTopBarEvents listener, so the caller must pass a
 * new currentDate or sortType for the bar to change. LiveScoreCalendarTopBar stacks the two
 * private rows, and SortingControllerView builds its options from SortingItem.
 */
package io.vole.sportz.presentation.livescore.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.vole.sportz.R
import io.vole.sportz.domain.enums.LiveMatchSortType
import io.vole.sportz.presentation.util.DrawableIcon
import io.vole.sportz.ui.theme.ItemBgGray2
import io.vole.sportz.ui.theme.NavyBlue
import io.vole.sportz.ui.theme.SelectedText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.Yellow
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The height is fixed at 96dp, while the rows and divider take 45 + 1 + 45 = 91dp. Because the
 * Column arranges from the top, the last 5dp stays empty at the bottom. Padding is applied before
 * clip, so the rounded corners belong to the inset area, not the full width.
 */
@Composable
fun LiveScoreCalendarTopBar(
    modifier: Modifier = Modifier,
    currentDate: Date,
    sortType: LiveMatchSortType,
    listener: LiveScoreCalendarTopBarEvents
) {
    Box(
        modifier = modifier
            .height(96.dp)
            .padding(horizontal = XSpace)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The gray fill is a separate full-size sibling drawn beneath the Column, so the outer
        // Box's rounded clip shapes it too.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(ItemBgGray2)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // Both rows get the same listener, so one object handles date and sort events alike.
            CalendarControllerView(currentDate, listener)
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(NavyBlue))
            SortingControllerView(sortType, listener)
        }
    }
}

@Composable
private fun CalendarControllerView(
    date: Date,
    events: LiveScoreCalendarTopBarEvents
) {
    // The middle Row below takes weight(1f), so it fills all the width left between the two arrows
    // and the edge spacers. That pushes the arrows to the sides even though the arrangement is
    // Center.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(45.dp)
        .background(Color.Transparent),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(XXSpace))

        DrawableIcon(
            icon = R.drawable.icon_arrow_left,
            onClick = { events.onClickPreviousDay() }
        )

        // remember keeps one MutableInteractionSource across recompositions. With indication =
        // null, tapping the date area calls onClickCalendar without any ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Row(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f)
                .padding(horizontal = 20.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    events.onClickCalendar()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DrawableIcon(
                icon = R.drawable.icon_calendar,
                modifier = Modifier
                    .height(17.dp)
                    .width(17.dp)
            )

            // A new SimpleDateFormat is built on every recomposition and uses the default locale,
            // so the weekday name follows the device language. The text shows that weekday name,
            // then the day and month as two digits each and the four-digit year, joined by dots.
            Text(
                text = SimpleDateFormat("EEEE dd.MM.yyyy").format(date),
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(start = 5.dp)
            )
        }

        DrawableIcon(
            icon = R.drawable.icon_arrow_right,
            onClick = { events.onClickNextDay() }
        )

        Spacer(modifier = Modifier.width(XXSpace))
    }
}

@Composable
private fun SortingControllerView(
    type: LiveMatchSortType,
    events: LiveScoreCalendarTopBarEvents
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(45.dp)
        .background(Color.Transparent),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each option gets weight(1f), so the four split the row width equally. Selection is a
        // plain equality check against the type passed in, so at most one option is highlighted,
        // and none is if type matches none of the four.
        SortingItem(
            // Live view
            Modifier
                .weight(1f)
                .wrapContentHeight(),
            R.drawable.icon_sort_live,
            stringResource(R.string.live),
            type == LiveMatchSortType.Live
        ) {
            events.onClickLive()
        }

        SortingItem(
            // Favorite view
            Modifier
                .weight(1f)
                .wrapContentHeight(),
            R.drawable.icon_favorite_add,
            stringResource(R.string.favorites),
            type == LiveMatchSortType.Favorite
        ) {
            events.onClickFavorites()
        }

        SortingItem(
            // League view
            Modifier
                .weight(1f)
                .wrapContentHeight(),
            R.drawable.icon_sort_league,
            stringResource(R.string.league),
            type == LiveMatchSortType.League
        ) {
            events.onClickLeague()
        }

        SortingItem(
            Modifier
                .weight(1f)
                .wrapContentHeight(),
            R.drawable.icon_sort_time,
            stringResource(R.string.time),
            type == LiveMatchSortType.Time
        ) {
            // Unlike the other three options, Time passes an argument: always 0L.
            events.onClickTime(0L)
        }
    }
}

@Composable
private fun SortingItem(
    modifier: Modifier,
    image: Int,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {

    // Each SortingItem remembers its own interaction source. Like the date area, it turns off the
    // click indication, so a tap gives no visual feedback until the caller passes a new type.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the option is not selected, Color.Unspecified leaves the drawable's own colors
        // untouched. When it is selected, the icon turns Yellow and the text below switches to the
        // SelectedText style.
        Icon(
            painter = painterResource(image),
            modifier = Modifier
                .height(17.dp)
                .width(17.dp),
            contentDescription = null,
            tint = if (isSelected) Yellow else Color.Unspecified
        )

        Text(
            text = text,
            modifier = Modifier.padding(start = 5.dp),
            style = if (isSelected) SelectedText else MaterialTheme.typography.subtitle1,
        )
    }
}
