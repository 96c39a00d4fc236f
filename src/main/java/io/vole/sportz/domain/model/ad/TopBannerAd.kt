/*
 * Wraps an AdTopBanner together with placement, scheduling, status and record-time fields. Every
 * property is nullable, so readers must handle any missing value, and type takes a BannerType
 * constant.
 */
package io.vole.sportz.domain.model.ad

import io.vole.sportz.domain.model.RecordTime

data class TopBannerAd(
    val __v: Int?,
    val _id: String?,
    val adTopBanner: AdTopBanner?,
    val bannerPlace: String?,
    val endDate: String?,
    val iKey: String?,
    val id: String?,
    val recordTime: RecordTime?,
    val showOnlyTestUsers: Boolean?,
    val startDate: String?,
    val status: Boolean?,
    val type: BannerType?
)
