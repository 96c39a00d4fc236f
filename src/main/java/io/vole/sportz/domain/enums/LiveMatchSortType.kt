/*
 * Sort modes for live match lists, from Standard to VoiceNote, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class LiveMatchSortType {
    Standard,
    Live,
    Favorite,
    League,
    Time,
    VoiceNote,
    unknown
}
