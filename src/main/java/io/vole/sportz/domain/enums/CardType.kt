/*
 * Three abbreviated card codes plus unknown, matching CardType2 in count.
 */
package io.vole.sportz.domain.enums

enum class CardType{
    YC,
    Y2C,
    RC,
    unknown
}
