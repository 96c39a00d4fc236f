package io.vole.sportz.domain.model

/**
 * The top level of an error body: {"error": {...}}.
 */
data class ErrorWrapper(
    val error: Error?
)
