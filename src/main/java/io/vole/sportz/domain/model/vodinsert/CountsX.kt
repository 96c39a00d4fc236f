/*
 * Wraps a single non-null video count as an Int.
 */
package io.vole.sportz.domain.model.vodinsert

data class CountsX(
    val video: Int
)
