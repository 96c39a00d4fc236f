/*
 * Plain holder for a commentator's identity and display fields, with no behaviour.
 */
package io.vole.sportz.domain.model.matchevents

/**
 * Not a data class, so two instances compare equal only by reference.
 */
class Commentator(
    val id: String,
    val username: String,
    val displayName: String,
    val photoUrl: String
)
