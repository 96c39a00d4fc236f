/*
 * Pairs a nullable Int index with a nullable Item, and either may be null.
 */
package io.vole.sportz.domain.model.adserver

data class AdSectionIndexed(
    val index: Int?,
    val ad: Item?
)
