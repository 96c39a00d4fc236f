/*
 * Pairs an optional week display name with an optional Long match date-time.
 */
package io.vole.sportz.domain.model

data class FixtureInfo(val weekDisplayName: String?, val matchDateTime: Long?)
