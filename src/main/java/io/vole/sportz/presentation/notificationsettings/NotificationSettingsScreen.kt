/*
 * Shows the notification settings page: a top bar whose back action pops the navigation stack, and
 * one setting row that opens a bottom sheet of choices. The row click and the sheet callback share
 * one sheet state and one coroutine scope, because showing and hiding the sheet are suspend calls.
 * A chosen value goes to LiveScoreViewModel before the sheet is hidden. The screen also reports
 * itself through onSelectedScreen once when it is entered.
 */
package io.vole.sportz.presentation.notificationsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.presentation.components.SimpleTopBar
import io.vole.sportz.presentation.dialog.NotificationSettingsDialog
import io.vole.sportz.presentation.livescore.LiveScoreViewModel
import io.vole.sportz.presentation.notificationsettings.components.NotificationSettingItem
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun NotificationSettingsScreen(
    navController: NavController,
    model: NotificationSettingsViewModel = hiltViewModel(),
    liveScoreViewModel: LiveScoreViewModel = hiltViewModel(),
    onSelectedScreen: () -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    // The row's switch opens the kinds; LiveScoreViewModel saves the chosen kind and sends it.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // This scope is bound to the composition, so the sheet's show and hide launches are cancelled
    // if the screen leaves it.
    val coroutine = rememberCoroutineScope()

    // Runs once when the screen enters composition
    LaunchedEffect(true) {
        // The constant key means recomposition never restarts this call.
        onSelectedScreen()
    }

    Scaffold(
        scaffoldState = scaffoldState
    ) { _ ->
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The trailing empty lambda supplies no extra top bar content.
            SimpleTopBar(
                modifier = Modifier,
                title = stringResource(R.string.notification),
                onClickBack = {
                    navController.popBackStack()
                }
            ) {}
            Spacer(modifier = Modifier.height(20.dp))
            // Clicking only expands the sheet; the row itself changes no setting.
            NotificationSettingItem(
                modifier = Modifier,
                text = R.string.instant_notification,
                isEnabled = false,
                onItemClick = { coroutine.launch { sheetState.show() } })
        }
    }
    // It is declared after the Scaffold with empty content, so it only hosts the sheet that
    // sheetState shows over the page.
    ModalBottomSheetLayout(sheetState = sheetState, sheetContent = {
        NotificationSettingsDialog {
            liveScoreViewModel.setNotificationSettings(it)
            // The setting is handed over first, and hiding then runs as a launched animation.
            coroutine.launch { sheetState.hide() }
        }
    }) {}
}
