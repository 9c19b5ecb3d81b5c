/*
 * Runs the clear-data confirmation and wipes every table.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import ru.cyvolor.homemedkit.utils.di.database

class SettingsViewModel : ViewModel() {
    private val _showClearing = MutableStateFlow(false)
    val showClearing = _showClearing.asStateFlow()

    fun toggleClearing() { _showClearing.update { !it } }

    fun clear() {
        toggleClearing()
        // Room refuses clearAllTables on the main thread, hence the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) { database.clearAllTables() }
    }
}
