/*
 * Holds optional extra details for a match; every field is nullable, so any part may be missing.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.model.matchevents.EventGroup

data class MatchDetailsExtra2(
	val league: League2?,
	val venue: Venue?,
	val weekNumber: String?,
	val stage: Stage?,
	val referees: ArrayList<Referee>?,
	val events: ArrayList<EventGroup>?,
	val broadcasters: ArrayList<String>?,
)
