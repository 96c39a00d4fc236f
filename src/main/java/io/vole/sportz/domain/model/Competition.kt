/*
 * Holds a competition's name, code and format together with its country.
 */
package io.vole.sportz.domain.model

data class Competition(
    val id: String,
    val name: String,
    val competitionCode: String,
    val competitionFormat: String,
    val country: IdNameModel,
)
