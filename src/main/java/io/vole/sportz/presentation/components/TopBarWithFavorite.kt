/*
 * Draws a screen's top bar with a back button at the start, the title centred, and a favorite
 * control at the end that appears only when a favorite state is supplied. The back button pops the
 * navigation back stack. A tap on the favorite control builds a FavoriteTarget from the given id,
 * FavoriteType.match and the current isFavorite value, then hands it to onFavoriteClick, so any
 * change of state is left to the caller. The icon image is chosen from isFavorite, so it changes
 * only when the caller passes a new value back in.
 */
package io.vole.sportz.presentation.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.extension.favoriteLiked
import io.vole.sportz.extension.favoriteRegular
import io.vole.sportz.extension.primaryText
import io.vole.sportz.ui.theme.Space18
import io.vole.sportz.ui.theme.topBarTitleStyle
import io.vole.sportz.ui.theme.XSpace

/**
 * When no sharedViewModel is passed, the default one is scoped to the hosting activity, so
 * LocalContext must be a ComponentActivity or the cast throws a ClassCastException. isFavorite has
 * three states: null hides the favorite control entirely, while true and false pick which icon is
 * shown.
 */
@Composable
fun TopBarWithFavorite(
    modifier: Modifier = Modifier,
    navController: NavController,
    id: String,
    title: String,
    isFavorite: Boolean? = null,
    onFavoriteClick: (FavoriteTarget) -> Unit,
    sharedViewModel: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Pushes the bar down by XSpace before the fixed 35 dp row is drawn.
        Spacer(modifier = Modifier.height(XSpace))

        // The children are placed by explicit align calls inside this Box, so they overlap in one
        // row instead of flowing one after another. The title therefore stays centred on the full
        // width, whatever the widths of the side controls.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(35.dp)
                .padding(start = Space18, end = Space18),
            contentAlignment = Alignment.TopStart
        ) {
            BackButton(
                modifier = modifier.align(Alignment.CenterStart),
                onClick = {
                    navController.popBackStack()
                }
            )

            Text(
                text = title,
                modifier = modifier.align(Alignment.Center),
                color = MaterialTheme.colors.primaryText(),
                style = topBarTitleStyle
            )

            // Inside this branch isFavorite is smart-cast to a non-null Boolean, which lets it go
            // straight into FavoriteTarget and into the icon choice below.
            if (isFavorite != null) {
                Box(
                    modifier = modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // Only the id, the type and the current state carry data here; the
                            // other fields get empty strings, false and zeros.
                            onFavoriteClick(
                                FavoriteTarget(
                                    id,
                                    FavoriteType.match,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    false,
                                    0,
                                    0,
                                    isFavorite
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The tint is Unspecified so the drawable keeps its own colours; the theme
                    // extensions only choose between the liked and the regular resource.
                    Icon(
                        painter = painterResource(
                            id = if (isFavorite)
                                MaterialTheme.colors.favoriteLiked()
                            else
                                MaterialTheme.colors.favoriteRegular()
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .width(18.dp)
                            .height(18.dp)
                            .clickable {
                                // The icon has its own clickable, so taps on the 18 dp icon run
                                // this handler, which passes the fixed strings "team1", "team2",
                                // "time" and "score" where the outer handler passes empty strings.
                                onFavoriteClick(
                                    FavoriteTarget(
                                        id,
                                        FavoriteType.match,
                                        "",
                                        "",
                                        "team1",
                                        "team2",
                                        "time",
                                        "score",
                                        false,
                                        0,
                                        0,
                                        isFavorite
                                    )
                                )
                            },
                        tint = Color.Unspecified
                    )
                }
            }
        }

    }
}
