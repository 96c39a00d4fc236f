package io.vole.sportz.domain.model

//team detial
data class TeamDetailResponse (
    val team: Contestant,
    val tabs: ArrayList<TabResponse>
        )
