/*
 * Pairs one feed tab type with a mutable list of its moments.
 */
package io.vole.sportz.domain.model.vod

import io.vole.sportz.domain.enums.MomentFeedTabType

import java.util.ArrayList

data class VodMomentList(
    var tabType: MomentFeedTabType,
    var items: ArrayList<VodMoment>

)
