/*
 * Draws the live score top bar: a search row above a sideways strip of 14 day chips built around
 * the current date. The day list and the chip index to show first live in MainViewModel, which is
 * taken from the activity, so they outlast this composable. One effect rebuilds the list through
 * getListOfDays when the date is outside the window or on one of its edges. A second effect
 * scrolls the strip to the stored index. Tapping a chip scrolls to it, reports its time to the
 * listener and stores its index. SearchBar switches between an idle mode (profile icon, hint,
 * calendar icon) and an editing mode with a cancel label, feeding LiveScoreViewModel's query and
 * overlay.
 */
package io.vole.sportz.presentation.livescore.components

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import io.vole.sportz.MainActivity
import io.vole.sportz.MainViewModel
import io.vole.sportz.R
import io.vole.sportz.common.LocaleManager
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.extension.secondaryText
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.tab3Bg
import io.vole.sportz.presentation.livescore.LiveScoreViewModel
import io.vole.sportz.ui.theme.fonts
import io.vole.sportz.ui.theme.Red
import io.vole.sportz.ui.theme.searchTeamText
import io.vole.sportz.ui.theme.searchTextCancel
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.Space5
import io.vole.sportz.ui.theme.unSelectedDate
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The default model casts LocalContext.current to ComponentActivity, so that default works only
 * when the context is a ComponentActivity. The caller's modifier goes on the inner Column, not on
 * the clipped outer Box.
 */
@Composable
fun LiveScoreCalendarTopBar2(
    modifier: Modifier = Modifier,
    currentDate: Date,
    model: MainViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    liveScoreViewModel: LiveScoreViewModel,
    listener: LiveScoreCalendarTopBar2Events,
) {

    // Chip label pattern: with Locale.ENGLISH, the fifth of March comes out as "05.03 - Thu"-style
    // text, with the day name in the locale from getCurrentLocale.
    val formatter = SimpleDateFormat("dd.MM - EE", getCurrentLocale())

    // Remembers the view model's state holder itself, not a copy of its list, so later reads of
    // .value see writes made by the effect below.
    val listOfDays = remember {
        model.daysOfCalendar
    }
    val firstVisibleIndex = remember {
        model.firstVisibleIndexOfCalendar
    }
    // The initial index applies only when the list state is first created; after that, the
    // position changes only through the scroll calls below.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = firstVisibleIndex.intValue,
    )
    // Rebuild the 14-day window when the date leaves it or reaches one of its edges
    LaunchedEffect(
        key1 = currentDate,
        key2 = if (!listOfDays.value.isNullOrEmpty()) {
            // key2 is true or false while the list has entries and Unit when it is null or empty,
            // so the effect also restarts when the date moves onto or off a window edge.
            currentDate == listOfDays.value!!.last() || currentDate == listOfDays.value!!.first()
        } else {
            Unit
        },
    ) {
        // contains uses Date equality to the millisecond. The list keeps currentDate's time of
        // day, so a date on a listed day but at another time still counts as missing. An empty
        // list lacks every date and is rebuilt here.
        if (listOfDays.value?.contains(currentDate) == false) {
            val days = getListOfDays(currentDate)
            // Index 7 is where currentDate lands, because getListOfDays starts seven days earlier.
            model.firstVisibleIndexOfCalendar.intValue = 7
            // Writing an empty list first means the next write is always a change, even when days
            // equals the list already held.
            model.daysOfCalendar.value = emptyList()
            model.daysOfCalendar.value = days
        } else if (currentDate == listOfDays.value!!.last() || currentDate == listOfDays.value!!.first()) {
            val days = getListOfDays(currentDate)
            model.firstVisibleIndexOfCalendar.intValue = 7
            model.daysOfCalendar.value = emptyList()
            model.daysOfCalendar.value = days
        }
    }

    // Runs on first composition and whenever the edge flag changes, but not on a date change
    // alone. So a tap inside the window keeps the chip click's own animated scroll.
    LaunchedEffect(
        key1 = Unit,
        key2 = if (!listOfDays.value.isNullOrEmpty()) {
            currentDate == listOfDays.value!!.last() || currentDate == listOfDays.value!!.first()
        } else {
            Unit
        },
    ) {
        delay(200)
        // Reads the index after the pause, so a 7 written by the rebuild effect in the meantime is
        // used.
        listState.scrollToItem(firstVisibleIndex.intValue)
    }

    // Coroutines started from chip clicks are cancelled when this composable leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 10.dp,
                    bottomStart = 10.dp,
                ),
            )
            .background(MaterialTheme.colors.secondaryBg()),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(XSpace))
            SearchBar(listener, liveScoreViewModel)
            Spacer(Modifier.height(Space12))
            LazyRow(
                modifier = Modifier.padding(horizontal = Space, vertical = 0.dp),
                state = listState,
            ) {
                item() {

                }
                // The count of 14 matches the size getListOfDays builds, so index runs 0..13 over
                // the same entries.
                items(14) { index ->
                    Spacer(modifier = Modifier.width(Space))
                    val dates = listOfDays.value
                    // With a null or empty list, each slot shows only its spacer.
                    if (!dates.isNullOrEmpty()) {
                        // Returns -1 when today is outside the window; every chip then falls
                        // through to the formatter.
                        val today = getTodayDateIndex(dates)
                        // With today at index 7: index 6 reads yesterday, 7 today, 8 tomorrow, and
                        // the rest are formatted. With today at index 0, only the today and
                        // tomorrow labels appear.
                        val date = when {
                            today != -1 && index == today ->
                                stringResource(R.string.today_full)

                            today != -1 && index == today + 1 ->
                                stringResource(R.string.tomorrow)

                            today != -1 && index == today - 1 ->
                                stringResource(R.string.yesterday)

                            else -> formatter.format(dates[index])
                        }
                        Text(
                            text = date,
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(30.dp)
                                .clip(shape = RoundedCornerShape(4.dp))
                                .background(MaterialTheme.colors.tab3Bg())
                                .border(
                                    width = 1.dp,
                                    color = if (isSameDay(dates[index].time, currentDate.time)) {
                                        Red
                                    } else {
                                        MaterialTheme.colors.tab3Bg()
                                    },
                                    shape = RoundedCornerShape(4.dp),
                                )
                                .wrapContentHeight()
                                .padding(horizontal = Space5, vertical = 0.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        coroutineScope.launch {
                                            // animateScrollToItem suspends until the scroll ends,
                                            // so the listener is told only after the strip has
                                            // moved.
                                            listState.animateScrollToItem(index)
                                            listener.onClickTime(listOfDays.value!![index].time)
                                            // Stored so the scroll effect, or a list state created
                                            // again later, reopens at this chip.
                                            model.firstVisibleIndexOfCalendar.intValue = index
                                        }
                                    },
                                ),
                            color = MaterialTheme.colors.primaryText(),
                            textAlign = TextAlign.Center,
                            style = unSelectedDate,
                        )
                    }

                }
            }
            Spacer(Modifier.height(XSpace))
        }
    }
}

/**
 * isHintVisible true means idle mode and false means editing mode; every branch below reads it to
 * choose what to show.
 */
@Composable
fun SearchBar(
        listener: LiveScoreCalendarTopBar2Events,
        viewModel: LiveScoreViewModel,
){
    // Held with remember, so the mode is local to this composition and resets to idle when the
    // composable is created again.
    val isHintVisible = remember { mutableStateOf(true) }

    // Collected as Compose state, so the field redraws whenever the view model's query changes.
    val searchQuery by viewModel.searchQuery.collectAsState()

    val focusManager = LocalFocusManager.current
    // In idle mode every recomposition closes the overlay and clears the query, so the view model
    // holds no query while the hint is shown.
    if (isHintVisible.value) {
        viewModel.closeSearchOverlay()
        viewModel.clearSearchQuery()
    }

    Row(
        modifier = Modifier.padding(horizontal = XSpace, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isHintVisible.value) {
              IconButton(
                  onClick = {
                      listener.onClickProfile()
                  },
              ) {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null,
                    tint = MaterialTheme.colors.primaryText(),
                )
            }
        }

        // In editing mode the side icons are gone, so horizontal padding is added to keep the
        // field off the edges.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(32.dp)
                .padding(
                    start = if (!isHintVisible.value) XSpace else 0.dp,
                    end = if (!isHintVisible.value) XSpace else 0.dp,
                )
                .clip(RoundedCornerShape(12.dp))
                .background(
                    color = MaterialTheme.colors.componentBg(),
                ),
            contentAlignment = Alignment.Center,
        ) {
            val textStyle = TextStyle(
                color = MaterialTheme.colors.primaryText(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts,
            )
            BasicTextField(
                value = searchQuery,
                onValueChange = { newQuery ->
                    viewModel.updateSearchQuery(newQuery)
                    if (newQuery.length < 3) {
                        viewModel.closeSearchOverlay()
                    }
                    isHintVisible.value = false
                },
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = XXSpace)
                    .fillMaxWidth(),
                textStyle = textStyle,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search,
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus()
                    },
                ),
                singleLine = true,
                cursorBrush = SolidColor(
                    MaterialTheme.colors.secondaryText(),
                ),
            )
            // The hint shows only in idle mode, where the query has just been cleared, so it never
            // overlaps typed text.
            if (isHintVisible.value) {
                Text(
                    text = stringResource(R.string.search_all),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = XSpace),
                    color = if (isHintVisible.value) {
                        MaterialTheme.colors.primaryText()
                    } else {
                        Color.Transparent
                    },
                    fontSize = 16.sp,
                    style = searchTeamText,
                )
            }
        }

        if (!isHintVisible.value) {
            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier.clickable {
                    // Clears the query and closes the overlay before switching to idle mode, then
                    // drops focus so the keyboard closes.
                    viewModel.updateSearchQuery("")
                    viewModel.closeSearchOverlay()

                    isHintVisible.value = true
                    focusManager.clearFocus()
                },
                color = MaterialTheme.colors.primaryText(),
                style = searchTextCancel,
            )
        }
        if (isHintVisible.value) {
            val context = LocalContext.current

            Icon(
                imageVector = getCalendarIconForToday(context),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = Space12)
                    .size(26.dp)
                    .clickable { listener.onClickCalendar() },
                tint = MaterialTheme.colors.primaryText(),
            )
        }
    }
}

/**
 * Looks up the drawable by name at run time, e.g. "icon_calendar_9" on the ninth, with no zero
 * padding. The app package needs a drawable for every day number.
 */
@Composable
fun getCalendarIconForToday(context: Context): androidx.compose.ui.graphics.vector.ImageVector {
    val dayOfMonth = getTodayDayNumber() // 1-31 arası
    val iconName = "icon_calendar_$dayOfMonth"
    val iconId = context.resources.getIdentifier(iconName, "drawable", context.packageName)
    return ImageVector.vectorResource(iconId)
}

/**
 * Compares days as "yyyy-MM-dd" strings in the default time zone, so times of day are ignored.
 * Returns the first matching index, or -1 if today is not in the list.
 */
fun getTodayDateIndex(days: List<Date>): Int {
    val today = Calendar.getInstance().time
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val todayString = sdf.format(today)

    days.forEachIndexed { index, date ->
        if (sdf.format(date) == todayString) {
            return index
        }
    }
    return -1
}

/**
 * Matches day-of-year and year in the default time zone. Day 365 of one year and day 1 of the next
 * differ in both, so they are not the same day even an hour apart.
 */
fun isSameDay(
    time1: Long,
    time2: Long,
): Boolean {
    val calendar1 = Calendar.getInstance()
    val calendar2 = Calendar.getInstance()
    calendar1.timeInMillis = time1
    calendar2.timeInMillis = time2
    return calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
        calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
}

fun getTodayDayNumber(): Int {
    val calendar = Calendar.getInstance()
    return calendar.get(Calendar.DAY_OF_MONTH)
}

/**
 * Builds 14 consecutive days from seven before currentDate to six after it, keeping currentDate's
 * time of day. Each calendar.time call yields a new Date, so the entries are distinct objects.
 */
fun getListOfDays(currentDate: Date): ArrayList<Date> {
    val calendar = Calendar.getInstance()
    calendar.time = currentDate

    calendar.add(Calendar.DAY_OF_MONTH, -7)

    val dateList = ArrayList<Date>()
    repeat(14) {
        dateList.add(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }
    return dateList
}

/**
 * Only the saved value "en" selects English; any other value gives Turkish as spoken in Turkey.
 */
fun getCurrentLocale(): Locale {
    val savedLanguage = LocaleManager.getSavedLanguage(MainActivity.appContext)

    return when (savedLanguage) {
        "en" -> Locale.ENGLISH
        else -> Locale("tr", "TR")
    }
}
