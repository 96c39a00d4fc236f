/*
 * Row kinds for the comparison tab: single team or versus, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class ComparisonTabItemType(){
    singleTeam,
    versus,
    unknown
}
