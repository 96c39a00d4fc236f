/*
 * Builds the Compose screen where the user picks commentators to follow, driven by
 * CommentatorSelectViewModel. The screen reads the model's data state and commentator list. While
 * loading it shows a loading view. On success it shows a back button, a row of followed
 * commentators, a search bar and the full list. Tapping a list row or a followed chip passes that
 * commentator's id to changeSelectStatus. The bottom button calls complete and then pops the back
 * stack. Search text is held locally on the screen and sent to model.search on every change.
 */
package io.vole.sportz.presentation.favoriteedit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.domain.enums.DataState
import io.vole.sportz.domain.enums.RelationStatus
import io.vole.sportz.domain.model.Commentator
import io.vole.sportz.extension.mainBg
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.BackButton
import io.vole.sportz.presentation.components.LoadingStateView
import io.vole.sportz.presentation.components.MainButton
import io.vole.sportz.presentation.favoriteedit.components.FavoriteSearchBar
import io.vole.sportz.ui.theme.Space10
import io.vole.sportz.ui.theme.XSpace
import io.vole.sportz.ui.theme.XXSpace
import androidx.compose.foundation.clickable
import coil.compose.rememberAsyncImagePainter
import io.vole.sportz.presentation.favoriteedit.components.SelectedFavoriteItem

@Composable
fun CommentatorSelectScreen(
    navController: NavController,
    model: CommentatorSelectViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    val keyBoardController = LocalSoftwareKeyboardController.current
    // Read through a property delegate, so a new data state recomposes the screen and switches the
    // branch below.
    val dataState by model.dataState
    // Collected as Compose state. Each new list recomposes the followed row, the full list and the
    // count on the bottom button together.
    val commentators by model.tempCommentatorListState.collectAsState()
    val isCompleted by model.isCompleted
    // Kept only with remember, so the typed query lasts across recompositions but not across a
    // configuration change.
    val searchValue = remember {
        mutableStateOf("")
    }

    // Keyed on Unit, so onSelectedScreen runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit, block = {
        onSelectedScreen.invoke()
    })
    Scaffold(
        scaffoldState = scaffoldState,
    ) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // Any data state other than Loading or Success draws nothing inside the box.
            when (dataState) {
                DataState.Loading -> {
                    LoadingStateView()
                }

                DataState.Success -> {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.mainBg())
                                .wrapContentHeight()
                                .padding(start = 3.dp, end = 15.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            BackButton(
                                Modifier
                                    .padding(start = 10.dp, top = 6.dp),
                                onClick = { navController.popBackStack() }
                            )
                        }
                        Spacer(Modifier.height(Space10))
                        // Gets the same list as CommentatorList below, so a status change made in
                        // either place shows in both after the model emits.
                        SelectedCommentatorSection(
                            list = commentators,
                            onClickStatus = { model.changeSelectStatus(it.id) }
                        )

                        Spacer(Modifier.height(XSpace))
                        FavoriteSearchBar(
                            searchValue = searchValue.value,
                            onValueChange = {
                                searchValue.value = it
                                model.search(it)
                            },
                            hiddenText = stringResource(id = R.string.follow_commentators)
                        )
                        Spacer(Modifier.height(XXSpace))
                        CommentatorList(
                            commentators,
                            keyBoardController,
                            model
                        )

                        Spacer(Modifier.height(60.dp))
                    }
                    // Counts entries whose relationStatus is follow, skipping null entries. For
                    // example, [follow, null, other] gives 1, and a null list gives 0 through the
                    // elvis.
                    val followersCount =
                        commentators?.filter { it?.relationStatus == RelationStatus.follow }?.size
                            ?: 0
                    // Aligned to the bottom of the enclosing Box, so it is drawn over the column's
                    // lower edge. model.complete() is called before popBackStack in the click
                    // handler.
                    MainButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        title = stringResource(id = R.string.continue_with_multi_commentators,
                            followersCount),
                        onClick = {
                            model.complete()
                            navController.popBackStack()
                        },
                        isActive = true
                    )
                }

                else -> {}
            }

        }

    }


}

/**
 * Shows a fixed badge made of a 40dp circle with a 24dp favorite icon centred on it. After it
 * comes either a horizontal row of followed commentators or a centred prompt text. A null list
 * shows only the badge.
 */
@Composable
fun SelectedCommentatorSection(list: List<Commentator?>?, onClickStatus: (Commentator) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = XXSpace)
            .wrapContentHeight(), horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier) {
            Icon(
                painterResource(R.drawable.icon_white_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colors.primaryText()
            )
            Icon(
                painterResource(R.drawable.icon_favorite_active),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center), tint = Color.Unspecified
            )
        }
        list?.let {
            // The any check decides between the chip row and the prompt, so an empty or
            // all-unfollowed list shows the text instead of an empty row.
            if (it.any { item -> item?.relationStatus == RelationStatus.follow }) {
                LazyRow(modifier = Modifier.padding(start = XSpace)) {
                    val filteredList =
                        it.filter { commentator -> commentator?.relationStatus == RelationStatus.follow }
                    // Each chip hands its commentator to onClickStatus. The screen maps that to
                    // changeSelectStatus with the commentator's id.
                    items(filteredList) { commentator ->
                        followerItem(commentator, onClickStatus)
                    }
                }
            } else {
                Text(
                    text = stringResource(id = R.string.follow_commentators),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.primaryText(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.h1
                )
            }

        }

    }
}

/**
 * Draws nothing for a null or empty list. Otherwise it lays out one row per entry followed by a
 * spacer footer.
 */
@Composable
fun CommentatorList(
    list: List<Commentator?>?,
    controller: SoftwareKeyboardController?,
    viewModel: CommentatorSelectViewModel
) {
    if (!list.isNullOrEmpty()) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = XXSpace),
        ) {
            // Items are keyed by position only. Each row re-reads its entry from the list by index
            // inside commentatorItem.
            itemsIndexed(list) { index, _ ->
                commentatorItem(list, index, controller, viewModel)
            }
            // Adds room after the last row so it can scroll above the bottom-aligned continue
            // button.
            item {
                commentatorListFooter()
            }
        }
    }

}

/**
 * Fields are passed through as nullable. The tap callback fires only when the commentator itself
 * is non-null.
 */
@Composable
private fun followerItem(commentator: Commentator?, onClickStatus: (Commentator) -> Unit) {
    SelectedFavoriteItem(
        id = commentator?.id,
        logo = commentator?.photoUrl,
        name = commentator?.displayName,
        onClickStatus = { commentator?.let(onClickStatus) }
    )
}

@Composable
private fun commentatorItem(
    list: List<Commentator?>,
    index: Int,
    controller: SoftwareKeyboardController?,
    viewModel: CommentatorSelectViewModel
) {
    // A null entry returns before drawing, so it takes a lazy slot but adds no visible row.
    val commentator = list[index] ?: return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable {
                // Hides the software keyboard opened by the search bar before changing the status,
                // so the list is not left partly covered.
                controller?.hide()
                viewModel.changeSelectStatus(commentator.id)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Loads the photo asynchronously from photoUrl. Color.Unspecified keeps the image's own
        // colours instead of tinting it.
        Icon(
            painter = rememberAsyncImagePainter(commentator.photoUrl),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
        // weight(1f) takes the remaining width, which pins the check icon to the row's end. A null
        // name shows as empty text.
        Text(
            text = commentator.displayName ?: "",
            modifier = Modifier
                .weight(1f)
                .padding(start = XSpace),
            color = MaterialTheme.colors.primaryText(),
            maxLines = 1
        )
        // Uses the same follow test as the chip row and the button count, so all three agree on
        // which commentators are selected.
        if (commentator.relationStatus == RelationStatus.follow) {
            Icon(
                painter = painterResource(R.drawable.icon_selected),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
private fun commentatorListFooter() {
    // Fixed 80dp of space after the last row.
    Spacer(Modifier.height(80.dp))
}
