/*
 * Holds three nullable strings, so callers must handle any of them being null.
 */
package io.vole.sportz.domain.model

data class Token(
    val token:String?,
    val accessToken:String?,
    val refreshToken:String?
)
