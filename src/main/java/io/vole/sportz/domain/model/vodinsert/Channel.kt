/*
 * Holds a channel's active flag, identifiers, name and image strings, all non-null.
 */
package io.vole.sportz.domain.model.vodinsert

data class Channel(
    val active: Boolean,
    val advertisementId: String,
    val coverPhoto: String,
    val id: String,
    val logo: String,
    val name: String
)
