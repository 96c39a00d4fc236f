/*
 * Immutable value holding an ad banner's identifier, domain, link and title, all of them required
 * non-null strings.
 */
package io.vole.sportz.domain.model.ad

data class AdTopBanner(
    val _id: String,
    val bannerDomain: String,
    val bannerLink: String,
    val title: String
)
