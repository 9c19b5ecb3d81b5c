/*
 * Holds the search, sort direction and grouping for the medicine list and applies them to the
 * medicines flow. Any state change re-emits the list.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.*
import ru.cyvolor.homemedkit.data.model.*
import ru.cyvolor.homemedkit.models.states.MedicinesState
import ru.cyvolor.homemedkit.utils.di.database

class MedicinesViewModel : ViewModel() {
    private val _state = MutableStateFlow(MedicinesState())
    val state = _state.asStateFlow()

    /**
     * Filters by a case-insensitive title match, sorts by lower-cased title, then reverses the
     * list for Z-A.
     */
    val medicines = database.medicineDAO().getFlow().combine(_state) { list, state ->
        list.filter { it.title.contains(state.search, true) }.sortedBy { it.title.lowercase() }
            .let { if (state.descending) it.reversed() else it }
    }

    /**
     * Groups by the upper-cased first character in list order, so the groups follow the current
     * sort. For example, "aspirin" and "Ampoule" both go under "A".
     */
    fun group(list: List<MedicineList>) =
        list.groupBy { it.title.take(1).uppercase() }.map { MedicineGrouped(it.key, it.value) }

    fun setSearch(search: String) = _state.update { it.copy(search = search) }

    fun clearSearch() = setSearch("")

    fun toggleSorting() = _state.update { it.copy(descending = !it.descending) }

    fun toggleGrouping() = _state.update { it.copy(grouped = !it.grouped) }
}
