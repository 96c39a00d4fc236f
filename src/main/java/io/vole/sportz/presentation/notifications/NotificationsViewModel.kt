/*
 * Holds the notification list as Compose state that screens can observe. getNotifications swaps in
 * a new list with one assignment. That assignment is what recomposes readers of
 * allNotificationState.
 */
package io.vole.sportz.presentation.notifications

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.vole.sportz.domain.model.Notification
import javax.inject.Inject

@HiltViewModel
class NotificationsViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts empty, so observers show no items until getNotifications has run.
     */
    private val _allNotificationState = mutableStateOf<List<Notification>>(emptyList())
    val allNotificationState: MutableState<List<Notification>> = _allNotificationState

    fun getNotifications() {
        val notification1 =
            Notification(id = "", title = "Title", description = "Description", time = "Time", teamLogoUrl = "Logo")

        // The list holds five references to one instance, so every entry is equal and has the same
        // id.
        val tempNot = mutableListOf<Notification>()
        tempNot.add(notification1)
        tempNot.add(notification1)
        tempNot.add(notification1)
        tempNot.add(notification1)
        tempNot.add(notification1)

        _allNotificationState.value = tempNot
    }
}
