/*
 * Detail tab kinds; stats and statistic are two separate entries.
 */
package io.vole.sportz.domain.enums

enum class DetailTabType(){
    season,
    squad,
    general,
    standing,
    fixture,
    stats,
    statistic,
    unknown
}
