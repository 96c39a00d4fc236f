/*
 * Carries one live match entry: id, league name, content text and a Long timestamp.
 */
package io.vole.sportz.domain.model

data class LeagueLiveMatchItem(
    val id: String,
    val leagueName: String,
    val content: String,
    val timestamp: Long
)
