/*
 * Wraps the commentator list of a response; the list itself may be null.
 */
package io.vole.sportz.domain.model

data class CommentatorsResponse (
    val commentators: List<Commentator>?
)
