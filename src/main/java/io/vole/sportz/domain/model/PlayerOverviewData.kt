package io.vole.sportz.domain.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

// Used to show information about a player, as well as current season stats
data class PlayerOverviewData(
    @SerializedName("opta_id")
    val id: String?,
    val name: String?,
    val shirtNumber: String?,
    val teamName: String?,
    val teamLogo: String?,
    // The items to show
    val items: ArrayList<PlayerOverviewItems>?
)
