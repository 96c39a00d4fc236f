/*
 * Card kinds spelled out in camelCase, plus an unknown entry.
 */
package io.vole.sportz.domain.enums

enum class CardType2{
    yellowCard,
    secondYellowCard,
    redCard,
    unknown
}
