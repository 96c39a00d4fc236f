/*
 * Holds one competition's summary fields, all nullable, including its list of season names.
 */
package io.vole.sportz.domain.model

data class LeagueSummaryResponse(
    val competitionId: String?,
    val name:String?,
    val displayName: String?,
    val richName: String?,
    val country: String?,
    val logo: String?,
    val seasonNames: ArrayList<String>?

    )
