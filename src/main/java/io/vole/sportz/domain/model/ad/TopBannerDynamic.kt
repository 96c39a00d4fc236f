/*
 * Has the same shape as TopBannerAd but carries a DynamicTopBanner instead. Here id is the only
 * non-null property, and every other field may be null, including the start and end dates, which
 * are kept as strings.
 */
package io.vole.sportz.domain.model.ad

import io.vole.sportz.domain.model.RecordTime

data class TopBannerDynamic(
    val __v: Int?,
    val _id: String?,
    val bannerPlace: String?,
    val dynamicTopBanner: DynamicTopBanner?,
    val endDate: String?,
    val iKey: String?,
    val id: String,
    val recordTime: RecordTime?,
    val showOnlyTestUsers: Boolean?,
    val startDate: String?,
    val status: Boolean?,
    val type: BannerType?
)
