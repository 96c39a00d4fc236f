/*
 * Error payload with optional code, status, message and Extra details; all nullable.
 */
package io.vole.sportz.domain.model

data class Error(
    val code: Int?,
    val extra: Extra?,
    val message: String?,
    val statusCode: Int?
)
