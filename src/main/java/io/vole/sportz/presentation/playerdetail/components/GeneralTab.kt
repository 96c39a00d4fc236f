/*
 * Builds a player's general tab from spacers and views. With no tab data, it shows only a centred
 * empty view inside a padded box and stops. Otherwise it shows the player's base info if a player
 * is given, then the next match if one exists, then a final spacer. Team clicks from the
 * next-match view go to the GeneralTabListener.
 */
package io.vole.sportz.presentation.playerdetail.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.vole.sportz.domain.model.Player2
import io.vole.sportz.domain.model.PlayerDetailGeneralTab
import io.vole.sportz.presentation.matchdetail.components.Listener
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.presentation.teamdetail.components.NextMatchView
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun GeneralTab(
  modifier: Modifier = Modifier,
  player: Player2?,
  tab: PlayerDetailGeneralTab?,
  listener: GeneralTabListener
) {
  if (tab == null) {
    Box(
      modifier = modifier
        .fillMaxWidth()
        .padding(top = 90.dp)
    ) {
      MatchDetailEmptyView(modifier.align(Alignment.Center))
    }
    // Because of this early return, a null tab also hides the player info, even when player is
    // non-null.
    return
  }
  player?.let {
    Spacer(modifier.height(XXSpace))
    PlayerBaseInfoView(it)
  }
  if (tab.nextMatch != null) {
    Spacer(modifier = modifier.height(XXSpace))
    // Wraps the GeneralTabListener in the Listener type that NextMatchView expects and passes the
    // team id and name through unchanged.
    NextMatchView(match = tab.nextMatch, listener = object : Listener {
      override fun onClickTeam(teamId: String, teamName: String) {
        listener.onClickTeam(teamId, teamName)
      }
    })
  }
  Spacer(modifier = modifier.height(XXSpace))
}
