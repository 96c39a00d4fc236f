/*
 * Wraps only a non-null, mutable list of feed inserts as a tab payload.
 */
package io.vole.sportz.domain.model.tabs

import io.vole.sportz.domain.model.FeedInsert

import java.util.ArrayList

data class MatchDetailTabV2(
    val items: ArrayList<FeedInsert>,
)
