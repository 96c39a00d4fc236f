/*
 * Wraps one nullable text value in an immutable data class, so equality and copy compare by value.
 */
package io.vole.sportz.domain.model.adserver

data class ShortzDescription(
    val value: String?
)
