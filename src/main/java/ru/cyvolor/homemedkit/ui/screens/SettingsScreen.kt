/*
 * Lists four switches, each bound to a boolean preference, and a clear-data item. That item opens
 * a confirm dialog run by SettingsViewModel.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel
import ru.cyvolor.homemedkit.ui.elements.ConfirmDialog
import ru.cyvolor.homemedkit.utils.di.*

@Composable
fun SettingsScreen(viewModel: SettingsViewModel = viewModel()) {
    val showClearing by viewModel.showClearing.collectAsState()
    // One remembered callback serves both the list item and the dialog's cancel button, and each
    // call flips showClearing.
    val toggleClearing = remember(viewModel) { ToggleClearingReference(viewModel)::invoke }
    Column {
        PreferenceSwitch(KEY_CONFIRM_EXIT) { ConfirmExitText(it)() }
        PreferenceSwitch(KEY_DOWNLOAD_IMAGES) { DownloadImagesText(it)() }
        PreferenceSwitch(KEY_DYNAMIC_COLOR) { DynamicColorText(it)() }
        PreferenceSwitch(KEY_USE_ALARM_CLOCK) { UseAlarmClockText(it)() }
        ListItem({ Text(stringResource(R.string.text_clear_data)) }, Modifier.clickable(onClick = toggleClearing))
    }
    // Confirm calls clear, which also closes the dialog before wiping the tables.
    if (showClearing) ConfirmDialog(
        viewModel::clear, toggleClearing, { Text(stringResource(R.string.text_confirm)) },
        { Text(stringResource(R.string.text_cancel)) }, { Text(stringResource(R.string.text_attention)) }
    ) { Text(stringResource(R.string.text_clear_data)) }
}

@Composable
private fun PreferenceSwitch(key: String, title: @Composable (MutableState<Boolean>) -> Unit) {
    // The state is read for display and handed to the title. A flip writes back through
    // preferences[key] rather than by setting the state directly.
    val state = preferences[key]
    ListItem({ title(state) }, trailingContent = { Switch(state.value, { preferences[key] = it }) })
}
