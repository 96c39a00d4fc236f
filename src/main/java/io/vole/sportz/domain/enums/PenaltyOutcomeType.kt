/*
 * Penalty results: scored, missed or saved, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class PenaltyOutcomeType {
    scored,
    missed,
    saved,
    unknown
}
