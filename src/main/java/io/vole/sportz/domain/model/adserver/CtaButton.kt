/*
 * Carries three nullable strings; no colour value is parsed or checked here.
 */
package io.vole.sportz.domain.model.adserver

data class CtaButton(
    val value: String?,
    val bgColor: String?,
    val color: String?
)
