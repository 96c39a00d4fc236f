/*
 * Groups a link, its Text and three Color values for one button.
 */
package io.vole.sportz.domain.model.matchevents

data class CtaButton(
    val ctaLink: String,
    val text: Text,
    val backgroundColor: Color,
    val borderColor: Color,
    val textColor: Color
)
