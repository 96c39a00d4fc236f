package io.vole.sportz.presentation.matchdetail.components

import androidx.compose.runtime.Composable
import io.vole.sportz.domain.model.Kit
import io.vole.sportz.domain.model.Player

// Picks the layout for the given formation name and passes the squad to it; unknown names draw nothing.
@Composable
fun GetFormationView(formation: String, players: List<Player>, kit: Kit, hasAd: Boolean = false, adFrameColor: String? = null, onClick: (String) -> Unit) {
    // Names must match a key exactly, with no trimming, case folding or dash stripping, so
    // "4-4-2", " 442" or "343D" fall through to the empty branch. "343" and "343d" are separate
    // keys with separate layouts. Every branch passes the same five arguments in the same order,
    // so a new layout must take that signature to join the table.
    when (formation) {
        "343" -> Get343(players, kit, hasAd, adFrameColor, onClick)
        "352" -> Get352(players, kit, hasAd, adFrameColor, onClick)
        "433" -> Get433(players, kit, hasAd, adFrameColor, onClick)
        "442" -> Get442(players, kit, hasAd, adFrameColor, onClick)
        "451" -> Get451(players, kit, hasAd, adFrameColor, onClick)
        "532" -> Get532(players, kit, hasAd, adFrameColor, onClick)
        "541" -> Get541(players, kit, hasAd, adFrameColor, onClick)
        "3142" -> Get3142(players, kit, hasAd, adFrameColor, onClick)
        "3241" -> Get3241(players, kit, hasAd, adFrameColor, onClick)
        "3331" -> Get3331(players, kit, hasAd, adFrameColor, onClick)
        "3412" -> Get3412(players, kit, hasAd, adFrameColor, onClick)
        "3421" -> Get3421(players, kit, hasAd, adFrameColor, onClick)
        "343d" -> Get343d(players, kit, hasAd, adFrameColor, onClick)
        "3511" -> Get3511(players, kit, hasAd, adFrameColor, onClick)
        "4132" -> Get4132(players, kit, hasAd, adFrameColor, onClick)
        "4141" -> Get4141(players, kit, hasAd, adFrameColor, onClick)
        "4222" -> Get4222(players, kit, hasAd, adFrameColor, onClick)
        "4231" -> Get4231(players, kit, hasAd, adFrameColor, onClick)
        "4240" -> Get4240(players, kit, hasAd, adFrameColor, onClick)
        "4312" -> Get4312(players, kit, hasAd, adFrameColor, onClick)
        "4321" -> Get4321(players, kit, hasAd, adFrameColor, onClick)
        "4411" -> Get4411(players, kit, hasAd, adFrameColor, onClick)
        "41212" -> Get41212(players, kit, hasAd, adFrameColor, onClick)
        else -> {}
    }
}
