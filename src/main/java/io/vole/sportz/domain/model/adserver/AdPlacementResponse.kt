/*
 * Wraps a nullable list of AdItem entries; callers must handle a null list.
 */
package io.vole.sportz.domain.model.adserver

data class AdPlacementResponse(
    val items: List<AdItem>?
)
