/*
 * Wraps one nullable string, with no validation or logic of its own.
 */
package io.vole.sportz.domain.model.adserver

data class BrandName(
    val value: String?
)
