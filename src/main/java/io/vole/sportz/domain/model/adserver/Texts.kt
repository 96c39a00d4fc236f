/*
 * Groups three nullable text holders into one immutable value that compares by content.
 */
package io.vole.sportz.domain.model.adserver

data class Texts(
    val brandName: BrandName?,
    val shortzCta: ShortzCta?,
    val shortzDescription: ShortzDescription?
)
