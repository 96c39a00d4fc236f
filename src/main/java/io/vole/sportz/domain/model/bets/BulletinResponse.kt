/*
 * Wraps the list of Bets, which may be null as well as empty, so callers must handle both cases.
 */
package io.vole.sportz.domain.model.bets

data class BulletinResponse(
    val items: List<Bets>?,
)
