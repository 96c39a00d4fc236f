/*
 * Lists the banner kinds that the placement records below carry in their type field: ad, dynamic
 * or unknown.
 */
package io.vole.sportz.domain.model.ad

enum class BannerType {
    ad,
    dynamic,
    unknown
}
