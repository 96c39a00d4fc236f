/*
 * Holds one feed insert as plain data: two separate identifier fields, a record time, an active
 * flag, and optional type, names, axis and endpoint.
 */
package io.vole.sportz.domain.model

import io.vole.sportz.domain.enums.AxisType
import io.vole.sportz.domain.enums.FeedInsertType

data class FeedInsert(
    val recordTime: Time,
    val _id: String,
    val id: String,
    val feedInsertType: FeedInsertType?,
    val isActive: Boolean,
    val names: Names?,
    val axis: AxisType?,
    val endpoint: String?,
    var items: Any?,
    var isReversed: Boolean?,
    var vodShowcaseId: String?,
    var feedLink: String?,
    var feedDomain: String?
)
