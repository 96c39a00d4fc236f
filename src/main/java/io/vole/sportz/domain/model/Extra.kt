/*
 * Carries a nullable list of suggestion strings, referenced by Error.
 */
package io.vole.sportz.domain.model

data class Extra(
    val suggestions: List<String>?
)
