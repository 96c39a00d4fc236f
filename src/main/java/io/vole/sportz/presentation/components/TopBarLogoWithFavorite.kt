/*
 * Draws a screen header with a back button at the left, a vector logo in the centre and, only when
 * a favorite state is given, a heart-style toggle at the right. The back button pops the
 * navigation stack. The toggle hands a FavoriteTarget describing the current state to the caller's
 * callback, so the caller owns the change.
 */
package io.vole.sportz.presentation.components

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.SharedViewModel
import io.vole.sportz.domain.enums.FavoriteType
import io.vole.sportz.domain.model.FavoriteTarget
import io.vole.sportz.extension.favoriteLiked
import io.vole.sportz.extension.favoriteRegular
import io.vole.sportz.ui.theme.Space18
import io.vole.sportz.ui.theme.XSpace

/**
 * The default model is obtained by casting LocalContext to ComponentActivity, so hosting this in
 * any other context throws ClassCastException when the default is used.
 */
@Composable
fun TopBarLogoWithFavorite(
    modifier: Modifier = Modifier,
    navController: NavController,
    id: String,
    logo: Int,
    isFavorite: Boolean? = null,
    favoriteType: FavoriteType,
    onFavoriteClick: (FavoriteTarget) -> Unit,
    model: SharedViewModel = hiltViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)
) {

    Column(modifier = modifier) {
        // Adds the XSpace gap above the bar.
        Spacer(modifier = Modifier.height(height = XSpace))

        // A fixed 40dp row in which each child picks its own alignment, so the logo stays centred
        // whether or not the favorite icon is shown.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 40.dp)
                .padding(start = Space18, end = Space18),
            contentAlignment = Alignment.TopStart,
        ) {
            BackButton(
                modifier = Modifier.align(alignment = Alignment.CenterStart)
            ) {
                // Returns to the previous destination; with nothing to pop, the call does nothing.
                navController.popBackStack()
            }

            Image(
                imageVector = ImageVector.vectorResource(id = logo),
                contentDescription = null,
                modifier = Modifier.size(115.dp).align(Alignment.Center),
            )

            // Null hides the favorite control entirely; only true or false render it.
            if(isFavorite != null) {
                Box(modifier = Modifier.align(alignment = Alignment.CenterEnd).clickable {
                    // Carries the state as currently shown, not the toggled one. With isFavorite =
                    // true, the callback gets isFavorite = true, and name and photoUrl are empty
                    // strings.
                    val favoriteTarget = FavoriteTarget(
                        id = id,
                        interactableType = favoriteType,
                        name = "", photoUrl = "",
                        isFavorite = isFavorite
                    )
                    onFavoriteClick(favoriteTarget)
                }, contentAlignment = Alignment.Center) {
                    // Both theme extensions return a drawable resource id, loaded below as a
                    // vector.
                    val likedIcon : Int = if (isFavorite) {
                        MaterialTheme.colors.favoriteLiked()
                    } else {
                        MaterialTheme.colors.favoriteRegular()
                    }

                    // Color.Unspecified keeps the drawable's own colors instead of applying a
                    // tint.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = likedIcon),
                        contentDescription = null,
                        modifier = Modifier.width(18.dp).height(18.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
