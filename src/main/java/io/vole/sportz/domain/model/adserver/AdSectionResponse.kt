/*
 * Wraps a nullable list of AdSectionIndexed pairs; callers must handle a null list.
 */
package io.vole.sportz.domain.model.adserver

data class AdSectionResponse(
    val items: List<AdSectionIndexed>?
)
