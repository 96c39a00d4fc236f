/*
 * Match outcome choices: home, away or draw, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class ChoiceItem {
    home,
    away,
    draw,
    unknown
}
