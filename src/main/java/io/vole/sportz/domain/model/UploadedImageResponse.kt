/*
 * Wraps the single non-null string, original, from an image upload response.
 */
package io.vole.sportz.domain.model

data class UploadedImageResponse(
    val original: String
)
