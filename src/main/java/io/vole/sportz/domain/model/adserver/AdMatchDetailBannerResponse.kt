/*
 * Wraps a nullable list of BannerItem entries; callers must handle a null list.
 */
package io.vole.sportz.domain.model.adserver

data class AdMatchDetailBannerResponse(
    val items: List<BannerItem>?
)
