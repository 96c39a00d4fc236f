/*
 * Carries one knockout team's id, name, code and side as plain strings.
 */
package io.vole.sportz.domain.model

data class KnockoutTeamModel(val id: String,
                             val name: String,
                             val code: String,
                             val side: String)
