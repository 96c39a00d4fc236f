/*
 * Pairs home and away Kit values, either of which may be null.
 */
package io.vole.sportz.domain.model

data class MatchDetailTeamKits (val home: Kit?, val away: Kit?)
