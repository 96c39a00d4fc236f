/*
 * Holds two optional counts, of ad placements and ad sections; either may be null.
 */
package io.vole.sportz.domain.model.vod

data class MetaData(
        val adPlacementCount: Int?,
        val adSectionCount: Int?
)
