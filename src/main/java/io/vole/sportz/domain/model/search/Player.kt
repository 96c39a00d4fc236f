/*
 * Holds one player search hit as a data class compared by value; every field may be null.
 */
package io.vole.sportz.domain.model.search

data class Player(
    val opta_id: String?,
    val searchType: String?,
    val nationality: String?,
    val displayName: String?,
    val logo: String?
)
