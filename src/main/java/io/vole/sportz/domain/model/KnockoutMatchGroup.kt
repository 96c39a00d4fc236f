/*
 * Groups knockout matches that share one matchDate value into a single list.
 */
package io.vole.sportz.domain.model

data class KnockoutMatchGroup(val matchDate: Long,
                              val matches:  List<KnockoutMatch>)
