/*
 * Wraps the single required Token carried by a registration response; it cannot be null.
 */
package io.vole.sportz.domain.model

data class RegisterResponse(
    val token:Token
)
