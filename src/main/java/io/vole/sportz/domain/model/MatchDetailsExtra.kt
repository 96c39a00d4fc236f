/*
 * Carries a match's attendance text and its list of officials.
 */
package io.vole.sportz.domain.model

data class MatchDetailsExtra(
    val attendance: String,
    val matchOfficial: List<MatchOfficialItem>
)
