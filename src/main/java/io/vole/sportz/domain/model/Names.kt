/*
 * One name under the en, tr and de keys, each of which may be null.
 */
package io.vole.sportz.domain.model

data class Names(
    val en: String?,
    val tr: String?,
    val de: String?
)
