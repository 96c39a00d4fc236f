/*
 * Holds one competition search hit as a data class compared by value; every field may be null.
 */
package io.vole.sportz.domain.model.search

data class Competition(
    val opta_id: String?,
    val searchType: String?,
    val displayName: String?,
    val logo: String?,
    val countryIsoCode: String?
)
