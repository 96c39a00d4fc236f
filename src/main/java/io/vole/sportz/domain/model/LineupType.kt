/*
 * Lists three lineup groups: starting players, substitutes and team officials.
 */
package io.vole.sportz.domain.model

enum class LineupType{
    Starting,
    substitutes,
    teamOfficial
}
