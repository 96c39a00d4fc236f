/*
 * Shows the details of one news item, driven by the state that NewsDetailViewModel exposes. On
 * first composition it asks the view model to load the item for id and then calls
 * onSelectedScreen. After that, each recomposition reads the current Response and draws the
 * matching branch: a back bar with an error view and retry, a loading indicator, a back bar with
 * an empty view, or the article. Going back uses the NavController's popBackStack. The share
 * action passes the article url to the system share chooser.
 */
package io.vole.sportz.presentation.newsdetail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.R
import io.vole.sportz.presentation.components.ErrorView
import io.vole.sportz.presentation.components.ExportableTopBar
import io.vole.sportz.presentation.components.ExportableTopBarEvents
import io.vole.sportz.presentation.components.LoadingView
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.presentation.matchdetail.components.MatchDetailEmptyView
import io.vole.sportz.presentation.util.Response
import io.vole.sportz.presentation.util.Utils
import io.vole.sportz.ui.theme.newsTitle
import io.vole.sportz.ui.theme.votedText
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The model parameter defaults to a Hilt-provided view model. The same id is reused by the first
 * load and by every retry from the error view.
 */
@Composable
fun NewsDetailScreen(
    navController: NavController,
    model: NewsDetailViewModel = hiltViewModel(),
    id: String,
    onSelectedScreen: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    // Keeps the reference to the view model's dataState across recompositions. Its value is read
    // fresh inside the Scaffold each time the content recomposes.
    val dataState = remember { model.dataState }
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // The remember has no keys, so this is worked out once when the screen enters composition and
    // is not recomputed if the configuration changes. For example, 411 dp of screen width gives
    // 395.
    val screenWidth = remember {
        (configuration.screenWidthDp - 16)
    }

    val imageHeight = remember {
        // Integer division runs before the multiplication, so 395 gives 395 / 16 = 24, then 24 * 9
        // = 216, not the 222 that 395 * 9 / 16 would give.
        screenWidth / 16 * 9
    }

    // Keying on Unit runs this block once per entry into composition, not on recomposition. The
    // load is requested first and the screen-selected callback runs after it. A retry calls
    // getNewsDetails again but does not call onSelectedScreen.
    LaunchedEffect(Unit) {
        model.getNewsDetails(id)
        onSelectedScreen()
    }

    Scaffold(
        scaffoldState = scaffoldState
    ) {
        // Binding the value to response lets each branch below read the smart-cast subtype's
        // fields, such as errorMessage or data.
        when (val response = dataState.value) {
            is Response.Failure -> {
                // The bar has an empty title and empty trailing content, so on failure it only
                // offers a way back.
                SimpleTopBar(
                    title = "",
                    onClickBack = {
                        navController.popBackStack()
                    }
                ) {}
                // The 150 dp top padding pushes the error view below the bar. The child sets its
                // own Center alignment, which overrides the box's TopStart default.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 150.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Retrying reloads with the same id. The branch shown next depends on the
                    // Response the view model puts into dataState.
                    ErrorView(
                        modifier = Modifier.align(alignment = Alignment.Center),
                        message = response.errorMessage,
                        onClick = {
                            model.getNewsDetails(id)
                        }
                    )
                }
            }
            // No top bar is drawn while loading, so this branch has no back button of its own.
            Response.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 90.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    LoadingView(Modifier.align(alignment = Alignment.Center))
                }
            }

            Response.Empty -> {
                SimpleTopBar(
                    title = "",
                    onClickBack = {
                        navController.popBackStack()
                    }
                ) {}
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 150.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The empty case reuses the empty view from the match detail screen.
                    MatchDetailEmptyView(
                        modifier = Modifier.align(alignment = Alignment.Center)
                    )
                }
            }

            is Response.Success -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The bar title comes from the item's team field, and orEmpty turns a null
                    // team into a blank title.
                    ExportableTopBar(
                        modifier = Modifier,
                        title = response.data.team.orEmpty(),
                        listener = object : ExportableTopBarEvents {
                            override fun onClickBack() {
                                navController.popBackStack()
                            }

                            // ACTION_SEND with a text/plain type shares only the article url as
                            // plain text.
                            override fun onClickExport() {
                                val sendIntent: Intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(Intent.EXTRA_TEXT, response.data.url)
                                    type = "text/plain"
                                }

                                // A null chooser title leaves the heading to the system. Wrapping
                                // the intent in a chooser shows the app picker instead of going
                                // straight to a default app.
                                val shareIntent = Intent.createChooser(sendIntent, null)
                                context.startActivity(shareIntent)
                            }
                        }
                    )

                    // The height comes from aspectRatio applied to the padded full width, not from
                    // imageHeight. Crop fills that 16:9 box and trims whatever overflows.
                    Image(
                        painter = rememberAsyncImagePainter(model = response.data.image),
                        modifier = Modifier
                            .padding(horizontal = XSpace)
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clip(shape = RoundedCornerShape(10.dp)),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    )

                    Spacer(modifier = Modifier.height(XXSpace))

                    Text(
                        text = response.data.title.orEmpty(),
                        modifier = Modifier.padding(horizontal = XSpace),
                        style = newsTitle
                    )

                    Spacer(modifier = Modifier.height(XXSpace))

                    Row(
                        modifier = Modifier
                            .padding(horizontal = XSpace),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the height is fixed at 30 dp, so the logo's width follows its own
                        // proportions.
                        Image(
                            painter = painterResource(id = R.drawable.logo_icon_and_text),
                            modifier = Modifier
                                .height(30.dp),
                            contentDescription = null
                        )

                        Spacer(modifier = Modifier.width(XSpace))

                        // The created value is taken as seconds and multiplied by 1000L, which
                        // keeps the product in Long milliseconds. For example, created = 1_000
                        // becomes 1_000_000 ms. That value is subtracted from the current time to
                        // give the elapsed time handed to Utils. The text ends with " - " and the
                        // creation date as dd.MM.yyyy, formatted in the device's default time
                        // zone.
                        Text(
                            text = Utils.calculatePostActionTimeFullText(
                                LocalContext.current,
                                System.currentTimeMillis() - response.data.time.created * 1000L
                            ).orEmpty() + " - " + SimpleDateFormat("dd.MM.yyyy").format(Date(response.data.time.created  * 1000L)),
                            modifier = Modifier
                                .padding(horizontal = XSpace),
                            style = votedText
                        )
                    }
                }
            }

            else -> {

            }
        }
    }
}
