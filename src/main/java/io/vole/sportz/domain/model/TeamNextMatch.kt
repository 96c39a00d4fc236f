/*
 * Holds an id, a Long matchDateTime, a TeamSummary list and nullable live-time, status and stage
 * strings.
 */
package io.vole.sportz.domain.model

import java.util.ArrayList

data class TeamNextMatch(
    val id: String,
    val matchDateTime: Long,
    val teams: ArrayList<TeamSummary>,
    val matchLiveMinutes: String?,
    val matchLiveSeconds: String?,
    val matchStatus: String?,
    val stageId: String?
)
