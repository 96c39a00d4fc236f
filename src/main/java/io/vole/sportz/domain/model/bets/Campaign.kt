/*
 * Describes a campaign by its identifiers, text, photo, link, status, type and start and end
 * dates, all nullable; start and end dates are plain Ints, and being a data class gives value
 * equality and copy.
 */
package io.vole.sportz.domain.model.bets

import io.vole.sportz.domain.model.RecordTime

data class Campaign(
    val __v: Int?,
    val _id: String?,
    val endDate: Int?,
    val iKey: String?,
    val id: String?,
    val name: String?,
    val photoUrl: String?,
    val recordTime: RecordTime?,
    val referrerLink: String?,
    val startDate: Int?,
    val status: Boolean?,
    val text: String?,
    val type: CampaignType?
)
