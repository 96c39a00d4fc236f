/*
 * This Hilt-injectable ViewModel has no dependencies or state, and NotificationSettingsScreen gets
 * it as its default model.
 */
package io.vole.sportz.presentation.notificationsettings

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor() : ViewModel()
