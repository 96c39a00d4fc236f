/*
 * Shows the notifications screen: a scaffold with a top bar, a centered title and a scrolling list
 * of notification items taken from NotificationsViewModel. Composing it asks the view model to
 * fetch notifications, calls onSelectedScreen once, and sends the profile button to the profile
 * route.
 */
package io.vole.sportz.presentation.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.vole.sportz.R
import io.vole.sportz.extension.primaryText
import io.vole.sportz.presentation.components.FeedTopBar
import io.vole.sportz.presentation.components.MainTopBarEvents
import io.vole.sportz.presentation.notifications.components.NotificationItem
import io.vole.sportz.presentation.util.Screen

@Composable
fun NotificationsScreen(
    navController: NavController,
    model: NotificationsViewModel = hiltViewModel(),
    onSelectedScreen:() -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val modifier = Modifier

    // This call sits in the composable body, not inside an effect, so it runs on every
    // recomposition.
    launchNotifications(model)

    // Keeps the same state holder across recompositions. Its value is read below to fill the list.
    val notificationsState = remember { model.allNotificationState }


    // The constant key means this runs once when the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(key1 = true) {
        onSelectedScreen()

    }


    Scaffold(scaffoldState = scaffoldState) {
        Column(modifier = modifier
            .fillMaxSize()
            .padding(it)) {

            FeedTopBar(
                modifier = modifier,
                listener = object : MainTopBarEvents {
                    override
                    fun onClickProfile() {
                        navController.navigate(Screen.ProfileScreen.route)

                    }

                    override
                    // Left empty, so this button does not navigate from this screen.
                    fun onClickNotifications() {

                    }


                },
            )

            Text(text = stringResource(id = R.string.notification),
                modifier = modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .wrapContentHeight(),
                color = MaterialTheme.colors.primaryText(),

                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h1
            )

            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ){
                items(notificationsState.value){ notification ->
                    NotificationItem(notification = notification, modifier = modifier) {}
                }
            }

        }

    }

}

private fun launchNotifications(model: NotificationsViewModel) {

    model.getNotifications()

}
