/*
 * Squad roles from coach through attacker, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class PlayerType{
    coach,
    goalkeeper,
    defender,
    midfielder,
    attacker,
    unknown
}
