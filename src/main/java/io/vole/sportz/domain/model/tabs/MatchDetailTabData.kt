/*
 * Bundles feed inserts, required match extras and grouped events into one non-null payload.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.FeedInsert
import io.vole.sportz.domain.model.MatchDetailsExtra2
import io.vole.sportz.domain.model.matchevents.EventGroup

import java.util.ArrayList

/**
 * Generated equality compares all three fields, including the contents of both lists.
 */
data class MatchDetailTabData(
    val feedInserts: ArrayList<FeedInsert>,
    val matchExtra: MatchDetailsExtra2,
    val events: ArrayList<EventGroup>,
)
