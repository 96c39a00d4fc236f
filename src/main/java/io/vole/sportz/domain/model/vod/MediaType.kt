/*
 * Enumerates four media kinds; the constant names are lowercase, so valueOf needs exactly that
 * case.
 */
package io.vole.sportz.domain.model.vod

enum class MediaType {
    adPlaceholder,
    ad,
    shorts,
    unknown
}
