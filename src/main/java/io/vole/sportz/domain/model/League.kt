/*
 * Holds a league's identity and week count; only currentWeek can be reassigned after construction.
 */
package io.vole.sportz.domain.model

data class League(val competitionOptaId: String,
                  val name: String,
                  val leagueLogo: String?,
                  val totalWeek: Int,
                  var currentWeek: Int)
