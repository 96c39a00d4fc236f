/*
 * Holds one match official's id, type and name as non-null strings.
 */
package io.vole.sportz.domain.model

data class MatchOfficialItem(
	val id: String,
	val type: String,
	val firstName: String,
	val lastName: String
)
