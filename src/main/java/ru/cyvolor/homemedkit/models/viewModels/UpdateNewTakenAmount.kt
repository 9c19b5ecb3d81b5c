/*
 * Prefills the new-taken amount with a formatted similar amount for the picked medicine.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.flow.update
import ru.cyvolor.homemedkit.models.events.NewTakenEvent
import ru.cyvolor.homemedkit.utils.decimalFormat
import ru.cyvolor.homemedkit.utils.di.database

internal suspend fun IntakesViewModel.updateNewTakenAmount(event: NewTakenEvent) {
    val takenDAO = database.takenDAO()
    // The event must be PickMedicine; a null result leaves the state unchanged.
    val amount = takenDAO.getSimilarAmount((event as NewTakenEvent.PickMedicine).medicine.id) ?: return
    _newTakenState.update { it.copy(amount = amount.decimalFormat()) }
}
