/*
 * Shows search results in an overlay that slides down and fades in while isVisible is true, with
 * an optional title and one group per entry of searchResults.items. Each group's searchType picks
 * how its untyped items are rebuilt: each map is sent through a Gson round trip into a Player,
 * Team or Competition. The item is then drawn by the matching row composable with a 1-based index.
 * Every row uses the same pattern: a tap navigates by opta_id and then calls onClose. When there
 * are no items, a centred no_search message is shown instead.
 */
package io.vole.sportz.presentation.livescore.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import io.vole.sportz.R
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.model.search.Competition
import io.vole.sportz.domain.model.search.Player
import io.vole.sportz.domain.model.search.SearchResult
import io.vole.sportz.domain.model.search.Team
import io.vole.sportz.extension.componentBg
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.extension.isEven
import io.vole.sportz.extension.primaryText
import io.vole.sportz.extension.secondItemBg
import io.vole.sportz.extension.secondaryBg
import io.vole.sportz.extension.subtitleText
import io.vole.sportz.presentation.components.HeaderTextNormal
import io.vole.sportz.presentation.util.Screen
import io.vole.sportz.ui.theme.matchDetailTitleStyle
import io.vole.sportz.ui.theme.Space
import io.vole.sportz.ui.theme.Space12
import io.vole.sportz.ui.theme.teamSquadTextStyle
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import io.vole.sportz.ui.theme.XXXSpace

@Composable
fun SearchOverlay(
    isVisible: Boolean,
    searchResults: SearchResult?,
    navController: NavController,
    onClose: () -> Unit
) {
    // The scroll state is remembered in SearchOverlay's own composition, not inside
    // AnimatedVisibility. Its position is therefore kept while the overlay hides and shows again,
    // as long as SearchOverlay stays composed.
    val state = rememberScrollState()
    // Both lambdas return minus the content height, so the overlay moves by its own full height. A
    // 300px-tall panel enters from y = -300 down to 0 and exits back up to -300, fading at the
    // same time. The 45dp top padding places the panel below whatever sits above it.
    AnimatedVisibility(
        modifier = Modifier
            .padding(top = 45.dp),
        visible = isVisible,
        enter = slideInVertically(
            initialOffsetY = { -it }
        ) + fadeIn(),
        exit = slideOutVertically(
            targetOffsetY = { -it }
        ) + fadeOut()
    ) {
        // The Box gives the whole result list one rounded secondaryBg surface, sized to its
        // content.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .background(
                    color = MaterialTheme.colors.secondaryBg(),
                    shape = RoundedCornerShape(XXSpace)
                ),
            contentAlignment = Alignment.TopStart // Aligns children to the top-left
        ) {
            // The Column scrolls with the remembered state, so long result lists stay reachable
            // inside the overlay.
            Column(
                modifier = Modifier
                    .verticalScroll(state),
                verticalArrangement = Arrangement.Top, // Vertically align children to the top
                horizontalAlignment = Alignment.Start  // Horizontally align children to the start
            ) {
                // The safe call makes isNullOrEmpty true when searchResults itself is null, so the
                // title row appears only for a non-null, non-empty displayName. That check is what
                // lets the !! below succeed.
                if(!searchResults?.displayName.isNullOrEmpty()){
                    Spacer(modifier = Modifier.height(XXSpace))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = Space)
                            .padding(horizontal = Space12),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = searchResults?.displayName!!,
                            color = MaterialTheme.colors.primaryText(),
                            style = matchDetailTitleStyle
                        )
                    }
                }
                // A null searchResults, a null items list or an empty one all fall to the else
                // branch. In that case a non-empty title can still appear above the no_search
                // message.
                if(!searchResults?.items.isNullOrEmpty()){
                    searchResults?.items?.let {
                        // Each group gets a spacer and a header with its displayName. A group
                        // whose searchType matches none of the three branches shows only that
                        // header. The same happens for a known type with null or empty items.
                        for (quote in it) {
                            Spacer(modifier = Modifier.height(Space12))
                            HeaderTextNormal(Modifier, quote?.displayName)
                            // The equality can only be true for a non-null quote, so quote is
                            // smart-cast to non-null inside this branch.
                            if(quote?.searchType=="playerSearch"){
                                if (!quote.items.isNullOrEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .padding(horizontal = XSpace)
                                            .clip(RoundedCornerShape(XSpace))
                                            .background(color = MaterialTheme.colors.componentBg())
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The forEachIndexed index counts null and undisplayable
                                        // items too, so numbering is not compacted when an item is
                                        // skipped.
                                        quote.items.forEachIndexed { index, item ->
                                            val player = item?.let {
                                                // A new Gson with EnumTypeAdapterFactory is built
                                                // for every item on every recomposition. Enum-typed
                                                // fields of Player are therefore read through that
                                                // factory.
                                                val gson = GsonBuilder()
                                                    .registerTypeAdapterFactory(EnumTypeAdapterFactory())  // Register custom adapter factory
                                                    .create()

                                                // The anonymous TypeToken subclass keeps the full
                                                // Player type for fromJson.
                                                val playerType = object : TypeToken<Player>() {}.type

                                                // Each item is converted map to JsonElement tree to
                                                // JSON string to Player. A non-null item that is not
                                                // a LinkedTreeMap makes the cast throw
                                                // ClassCastException.
                                                val jsonElement = gson.toJsonTree(it as LinkedTreeMap<*, *>)
                                                gson.fromJson<Player>(jsonElement.toString(), playerType)
                                            }
                                            // Null items give a null player and draw nothing.
                                            // Others get index + 1, so the first player row
                                            // receives 1.
                                            player?.let {
                                                PlayerRow(it,
                                                    index+1, navController, onClose)
                                            }
                                        }
                                    }
                                }
                            }else if(quote?.searchType=="teamSearch"){
                                // This branch follows the player path, but it rebuilds Team
                                // objects and draws TeamRow.
                                if (!quote.items.isNullOrEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .padding(horizontal = XSpace)
                                            .clip(RoundedCornerShape(XSpace))
                                            .background(color = MaterialTheme.colors.componentBg())
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Each item again gets its own Gson with
                                        // EnumTypeAdapterFactory, here reading enum-typed Team
                                        // fields.
                                        quote.items.forEachIndexed { index, item ->
                                            val teams = item?.let {
                                                val gson = GsonBuilder()
                                                    .registerTypeAdapterFactory(EnumTypeAdapterFactory())  // Register custom adapter factory
                                                    .create()

                                                val teamType = object : TypeToken<Team>() {}.type

                                                // The same round trip and cast rule apply: a non-map
                                                // item throws ClassCastException.
                                                val jsonElement = gson.toJsonTree(it as LinkedTreeMap<*, *>)
                                                gson.fromJson<Team>(jsonElement.toString(), teamType)
                                            }
                                            // A null item is skipped, but its position still
                                            // advances the 1-based index passed to the next
                                            // TeamRow.
                                            teams?.let {
                                                TeamRow(it,
                                                    index+1, navController, onClose)
                                            }
                                        }
                                    }
                                }
                            }else if(quote?.searchType=="competitionSearch"){
                                // This branch handles competitions the same way, drawing
                                // CompetitionRow, which navigates to the league detail screen.
                                if (!quote.items.isNullOrEmpty()) {
                                    Column(
                                        modifier = Modifier
                                            .padding(horizontal = XSpace)
                                            .clip(RoundedCornerShape(XSpace))
                                            .background(color = MaterialTheme.colors.componentBg())
                                            .fillMaxWidth()
                                            .wrapContentHeight(),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Indices are still counted over the raw items, nulls
                                        // included.
                                        quote.items.forEachIndexed { index, item ->
                                            val competition = item?.let {
                                                val gson = GsonBuilder()
                                                    .registerTypeAdapterFactory(EnumTypeAdapterFactory())  // Register custom adapter factory
                                                    .create()

                                                val competitionType = object : TypeToken<Competition>() {}.type

                                                // The map goes to a JSON tree and string, then is
                                                // parsed as Competition with the enum factory
                                                // registered.
                                                val jsonElement = gson.toJsonTree(it as LinkedTreeMap<*, *>)
                                                gson.fromJson<Competition>(jsonElement.toString(), competitionType)
                                            }
                                            // Only non-null parsed competitions are drawn, each
                                            // with index + 1.
                                            competition?.let {
                                                CompetitionRow(it,
                                                    index+1, navController, onClose)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        // The trailing spacer is added once after all groups, not per group.
                        Spacer(modifier = Modifier.height(XXSpace))
                    }
                }else{
                    // This empty-state text uses the no_search string, centred, in subtitle
                    // colour, followed by a larger bottom spacer.
                    Text(
                        text = stringResource(id = R.string.no_search),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = XXSpace),
                        color = MaterialTheme.colors.subtitleText(),
                        textAlign = TextAlign.Center,
                        style = teamSquadTextStyle
                    )
                    Spacer(modifier = Modifier.height(XXXSpace))
                }
            }
        }
    }
}


/**
 * Draws one tappable 30dp player line: an optional 16dp logo, then the name. A null or empty
 * displayName draws nothing. The caller's index still counts that item, so the neighbouring rows
 * keep their own backgrounds.
 */
@Composable
fun PlayerRow(
    player: Player,
    index: Int,
    navController: NavController,
    onClose: () -> Unit
) {

    // This guard is the only condition for drawing the row. A player without opta_id is still
    // shown, but tapping it does nothing.
    if(!player.displayName.isNullOrEmpty()) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
        // The background is chosen by isEven on the 1-based index from the caller: rows for which
        // it is true get secondItemBg, all others firstItemBg.
        val backgroundColor = when {
            index.isEven() -> MaterialTheme.colors.secondItemBg()
            else -> MaterialTheme.colors.firstItemBg()
        }

        Row(
            modifier = modifier
                .background(color = backgroundColor)
                .clickable {
                    // Navigation happens only for a non-null, non-empty opta_id, which becomes the
                    // PlayerDetailScreen route argument. onClose runs after navigate, so the
                    // overlay is dismissed once the new destination has been requested.
                    player.opta_id?.let {
                        if(it.isNotEmpty()){
                            navController.navigate(
                                Screen.PlayerDetailScreen.createRoute(it)
                            )
                            onClose()
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(Space12))
            // The logo string is handed to Coil, which loads it asynchronously. Unspecified tint
            // keeps the image's own colours instead of the Icon's default tint, and the null
            // contentDescription makes it decorative.
            if (!player.logo.isNullOrEmpty()) {
                val imageRequest = player.logo
                val painter: Painter = rememberAsyncImagePainter(imageRequest)

                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    tint = Color.Unspecified
                )

            }
            // The name always follows the logo, or the 12dp spacer alone when there is no logo,
            // with XSpace extra start padding.
            Text(
                text = player.displayName ?: "",
                modifier = Modifier
                    .padding(start = XSpace),
                color = MaterialTheme.colors.subtitleText(),
                textAlign = TextAlign.Center,
                style = teamSquadTextStyle
            )
        }
    }
}

/**
 * Draws one team line in the same layout as PlayerRow: the same guard, index-based background and
 * logo handling. A tap passes opta_id to TeamDetailScreen.
 */
@Composable
fun TeamRow(
    team: Team,
    index: Int,
    navController: NavController,
    onClose: () -> Unit
) {

    // Teams with a null or empty displayName are not drawn at all.
    if(!team.displayName.isNullOrEmpty()) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
        val backgroundColor = when {
            index.isEven() -> MaterialTheme.colors.secondItemBg()
            else -> MaterialTheme.colors.firstItemBg()
        }

        Row(
            modifier = modifier
                .background(color = backgroundColor)
                .clickable {
                    // An empty or null opta_id leaves the row inert. Otherwise navigation runs
                    // first, then onClose hides the overlay.
                    team.opta_id?.let {
                        if(it.isNotEmpty()){
                            navController.navigate(
                                Screen.TeamDetailScreen.createRoute(it)
                            )
                            onClose()
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(Space12))
            // The logo is loaded only when a non-empty URL string is present, so teams without one
            // show just the spacer and name.
            if (!team.logo.isNullOrEmpty()) {
                val imageRequest = team.logo
                val painter: Painter = rememberAsyncImagePainter(imageRequest)

                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    tint = Color.Unspecified
                )
            }
            Text(
                text = team.displayName ?: "",
                modifier = Modifier
                    .padding(start = XSpace),
                color = MaterialTheme.colors.subtitleText(),
                textAlign = TextAlign.Center,
                style = teamSquadTextStyle
            )
        }
    }
}

/**
 * Draws one competition line, sharing PlayerRow's layout and rules. A tap opens LeagueDetailScreen
 * with the competition's opta_id.
 */
@Composable
fun CompetitionRow(
    competition: Competition,
    index: Int,
    navController: NavController,
    onClose: () -> Unit
) {

    if(!competition.displayName.isNullOrEmpty()) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
        // The same isEven test on the caller's 1-based index picks secondItemBg or firstItemBg.
        val backgroundColor = when {
            index.isEven() -> MaterialTheme.colors.secondItemBg()
            else -> MaterialTheme.colors.firstItemBg()
        }

        Row(
            modifier = modifier
                .background(color = backgroundColor)
                .clickable {
                    // A competition without a usable opta_id is displayed but does not react to
                    // taps.
                    competition.opta_id?.let {
                        if(it.isNotEmpty()){
                            navController.navigate(
                                Screen.LeagueDetailScreen.createRoute(it)
                            )
                            onClose()
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(Space12))
            // The logo is drawn at 16dp with its own colours, and skipped when logo is null or
            // empty.
            if (!competition.logo.isNullOrEmpty()) {
                val imageRequest = competition.logo
                val painter: Painter = rememberAsyncImagePainter(imageRequest)

                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    tint = Color.Unspecified
                )
            }
            Text(
                text = competition.displayName ?: "",
                modifier = Modifier
                    .padding(start = XSpace),
                color = MaterialTheme.colors.subtitleText(),
                textAlign = TextAlign.Center,
                style = teamSquadTextStyle
            )
        }
    }
}
