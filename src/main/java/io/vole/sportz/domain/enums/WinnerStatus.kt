/*
 * Match winner values in uppercase: DRAW, HOME or AWAY, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class WinnerStatus{
    DRAW,
    HOME,
    AWAY,
    unknown
}
