/*
 * Shows an agreements page whose three rows each open a web document in another app. A Scaffold
 * holds a top bar, which goes back by popping the navigation stack, followed by a rounded card.
 * The card stacks three AgreementButton rows with thin divider boxes between them. The
 * onSelectedScreen callback runs once when the screen enters composition.
 */
package io.vole.sportz.presentation.agreements

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.extension.divider
import io.vole.sportz.extension.firstItemBg
import io.vole.sportz.presentation.agreements.components.AgreementButton
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.ui.theme.XXSpace

@Composable
fun AgreementsScreen(navController: NavController, onSelectedScreen: () -> Unit) {

    val state = rememberScaffoldState()
    // The context is read here because the click lambdas below are not composable and cannot read
    // LocalContext themselves; all three rows use it to start activities.
    val context = LocalContext.current

    // Keyed on the constant true, this effect runs when the screen first enters composition.
    // Recomposition does not rerun it; it runs again only if the screen leaves and re-enters
    // composition.
    LaunchedEffect(true) {
        onSelectedScreen.invoke()
    }

    Scaffold(
        scaffoldState = state
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The next action is an empty lambda, so tapping it on this screen does nothing.
            SimpleTopBar(
                modifier = Modifier,
                title = stringResource(id = R.string.agreements),
                onClickBack = { navController.popBackStack() },
                onClickNext = {}
            )
            Spacer(modifier = Modifier.height(25.dp))

            // Padding comes before clip and background, so the rounded background is inset by
            // XXSpace on every side. Moving the padding after background would paint the padded
            // area too.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(XXSpace)
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colors.firstItemBg())
            ) {

                AgreementButton(text = R.string.user_agreements) {
                    // ACTION_VIEW with a web URI lets the system choose an app to show the page.
                    // If no installed app can handle it, startActivity throws
                    // ActivityNotFoundException.
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/agreements/user-agreement")
                    )
                    context.startActivity(browserIntent)
                }
                // A full-width 1dp box in the divider colour separates adjacent rows.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colors.divider())
                )
                AgreementButton(text = R.string.privacy_policy) {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/agreements/privacy-policy")
                    )
                    context.startActivity(browserIntent)
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colors.divider())
                )
                // As the last row, it has no divider after it, so the card ends flush with this
                // button.
                AgreementButton(text = R.string.terms_of_use) {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/agreements/terms-of-use")
                    )
                    context.startActivity(browserIntent)
                }

            }

        }
    }
}
