/*
 * Wraps a nullable list of LineUpItem entries; callers must handle a null list.
 */
package io.vole.sportz.domain.model.adserver

data class AdLineUpResponse(
    val items: List<LineUpItem>?
)
