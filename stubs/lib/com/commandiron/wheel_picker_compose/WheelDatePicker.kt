// Stand-in for WheelPickerCompose's date picker (com.commandiron:WheelPickerCompose, not served by the registry).
// Three snapping wheels (day, month, year) between minDate and maxDate; the centre row of each is the pick,
// and onSnappedDate gets the date each time a wheel comes to rest.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import java.time.LocalDate
import java.time.format.TextStyle as DateTextStyle
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun WheelDatePicker(
    modifier: Modifier,
    startDate: LocalDate,
    minDate: LocalDate,
    maxDate: LocalDate,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onSnappedDate: (snappedDate: LocalDate) -> Unit,
) {
    var date by remember { mutableStateOf(startDate.coerceIn(minDate, maxDate)) }
    val onSnapped by rememberUpdatedState(onSnappedDate)
    val rowHeight = size.height / rowCount
    fun pick(next: LocalDate) {
        val clamped = next.coerceIn(minDate, maxDate)
        if (clamped != date) {
            date = clamped
            onSnapped(clamped)
        }
    }
    Box(modifier = modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            val band = Modifier.fillMaxWidth().height(rowHeight)
                .background(selectorProperties.color, selectorProperties.shape)
            Box(selectorProperties.border?.let { band.border(it, selectorProperties.shape) } ?: band)
        }
        Row(Modifier.fillMaxWidth().fillMaxHeight()) {
            val days = (1..date.lengthOfMonth()).toList()
            Wheel(days.map { it.toString() }, days.indexOf(date.dayOfMonth), size.width / 4, rowHeight, rowCount,
                textStyle, textColor) { pick(date.withDayOfMonth(days[it])) }
            Wheel((1..12).map { java.time.Month.of(it).getDisplayName(DateTextStyle.SHORT, Locale.getDefault()) },
                date.monthValue - 1, size.width / 2, rowHeight, rowCount, textStyle, textColor) { index ->
                val month = date.withDayOfMonth(1).withMonth(index + 1)
                pick(month.withDayOfMonth(minOf(date.dayOfMonth, month.lengthOfMonth())))
            }
            val years = (minDate.year..maxDate.year).toList()
            Wheel(years.map { it.toString() }, years.indexOf(date.year), size.width / 4, rowHeight, rowCount,
                textStyle, textColor) { index ->
                val year = date.withDayOfMonth(1).withYear(years[index])
                pick(year.withDayOfMonth(minOf(date.dayOfMonth, year.lengthOfMonth())))
            }
        }
    }
}

/** One column; [onSnapped] gets the index of the centre row when the column comes to rest. */
@Composable
private fun Wheel(
    items: List<String>,
    selected: Int,
    width: Dp,
    rowHeight: Dp,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    onSnapped: (Int) -> Unit,
) {
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selected.coerceAtLeast(0))
    val onRest by rememberUpdatedState(onSnapped)
    LaunchedEffect(selected) {
        if (!state.isScrollInProgress && selected >= 0 && state.firstVisibleItemIndex != selected) {
            state.scrollToItem(selected)
        }
    }
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.distinctUntilChanged().filter { !it }
            .collect { onRest(state.firstVisibleItemIndex.coerceIn(0, items.lastIndex)) }
    }
    val padding = rowHeight * (rowCount / 2)
    LazyColumn(
        modifier = Modifier.width(width).fillMaxHeight(),
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state),
        contentPadding = PaddingValues(top = padding, bottom = padding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(items.size) { index ->
            Box(Modifier.height(rowHeight), contentAlignment = Alignment.Center) {
                Text(text = items[index], style = textStyle, color = textColor)
            }
        }
    }
}
