/*
 * VAR decision results: confirmed or cancelled, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class VarDecision{
    confirmed,
    cancelled,
    unknown
}
