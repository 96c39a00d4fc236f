/*
 * Has the value and bgColor fields of CtaButton but no color field.
 */
package io.vole.sportz.domain.model.adserver

data class ShortzCta(
     val bgColor: String?,
    val value: String?
)
