/*
 * Groups one required SignedCookieItem for each streaming format: CMAF, DASH, HLS, MSS and MP4.
 */
package io.vole.sportz.domain.model.vod

data class SignedCookie(
        val CMAF: SignedCookieItem,
        val DASH: SignedCookieItem,
        val HLS: SignedCookieItem,
        val MSS: SignedCookieItem,
        val MP4: SignedCookieItem
)
