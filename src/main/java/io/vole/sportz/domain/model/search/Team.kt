/*
 * Holds one team search hit as a data class compared by value; all five fields may be null.
 */
package io.vole.sportz.domain.model.search

data class Team(
    val opta_id: String?,
    val searchType: String?,
    val displayName: String?,
    val country: String?,
    val logo: String?
)
