/*
 * Standing views: total, home or away, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class StandingStatusType() {
    total,
    home,
    away,
    unknown
}
