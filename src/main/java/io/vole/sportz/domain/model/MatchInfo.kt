/*
 * Holds one match's schedule, rules, competition, stage and venue data as an immutable value.
 */
package io.vole.sportz.domain.model

/**
 * Only week, contestant and series may be null; numberOfPeriods and periodLength are plain Ints
 * with no range check.
 */
data class MatchInfo(
	val id: String,
	val coverageLevel: String,
	val date: String,
	val time: String,
	val localDate: String,
	val localTime: String,
	val week: String?,
	val postMatch: String,
	val attendanceInfoId: String,
	val attendanceInfo: String,
	val numberOfPeriods: Int,
	val periodLength: Int,
	val lastUpdated: String,
	val description: String,
	val sport: IdNameModel,
	val ruleset: IdNameModel,
	val competition: Competition,
	val tournamentCalendar: TournamentCalendar2,
	val stage: Stage,
	val contestant: List<Contestant>?,
	val venue: Venue,
	val series: SeriesModel?
)
