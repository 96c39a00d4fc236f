/*
 * Callbacks for day stepping, calendar, live, favorites, time and league taps on a top bar.
 */
package io.vole.sportz.presentation.livescore.components

interface LiveScoreCalendarTopBarEvents {
    fun onClickPreviousDay()
    fun onClickNextDay()
    fun onClickCalendar()
    fun onClickLive()
    fun onClickFavorites()
    fun onClickTime(time: Long)
    fun onClickLeague()
}
