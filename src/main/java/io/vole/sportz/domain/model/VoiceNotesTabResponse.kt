/*
 * One page of league results with nullable next and previous page numbers.
 */
package io.vole.sportz.domain.model

data class VoiceNotesTabResponse(
    val results: List<LeagueResponse>?,
    val nextPage: Int?,
    val prevPage: Int?
)
