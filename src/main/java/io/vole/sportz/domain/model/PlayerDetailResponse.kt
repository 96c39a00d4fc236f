/*
 * Groups a Contestant team with a mutable ArrayList of TabResponse entries.
 */
package io.vole.sportz.domain.model

import java.util.ArrayList

data class PlayerDetailResponse (
    val team: Contestant,
    val tabs: ArrayList<TabResponse>
)
