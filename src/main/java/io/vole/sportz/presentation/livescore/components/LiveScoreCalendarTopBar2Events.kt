/*
 * Callbacks for profile, filter, calendar and time taps on a calendar top bar.
 */
package io.vole.sportz.presentation.livescore.components

interface LiveScoreCalendarTopBar2Events {
    fun onClickProfile()
    fun onClickFilter()
    fun onClickCalendar()
    fun onClickTime(time: Long)
}
