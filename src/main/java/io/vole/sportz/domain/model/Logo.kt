/*
 * Holds optional home and away logo strings for a match.
 */
package io.vole.sportz.domain.model

data class Logo(
    val home: String?,
    val away: String?
) {

}
