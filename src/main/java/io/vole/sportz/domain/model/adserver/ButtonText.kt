/*
 * Holds at most one CtaButton, and that field may be null.
 */
package io.vole.sportz.domain.model.adserver

data class ButtonText(
    val ctaButton: CtaButton?
)
