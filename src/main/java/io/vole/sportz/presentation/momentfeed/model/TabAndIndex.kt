package io.vole.sportz.presentation.momentfeed.model

import io.vole.sportz.domain.enums.MomentFeedTabType

/**
 * The selected moments tab and the position shown in it.
 */
data class TabAndIndex(
    val tab: MomentFeedTabType,
    val index: Int
)
