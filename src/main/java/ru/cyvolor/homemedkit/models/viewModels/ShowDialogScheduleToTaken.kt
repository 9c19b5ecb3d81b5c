/*
 * Fills the scheduled dialog state from an item, using its alarm and intake to set isTaken.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.flow.update
import ru.cyvolor.homemedkit.data.model.IntakeModel

internal suspend fun IntakesViewModel.showDialogScheduleToTaken(item: IntakeModel?) {
    val data = item ?: return
    // A null item or an unknown alarm leaves the state unchanged.
    val alarm = alarmDAO.getById(data.alarmId) ?: return
    val intake = intakeDAO.getById(alarm.intakeId)
    // A prodAmount of 5 against an alarm amount of 2 gives true.
    val isTaken = intake != null && intake.medicine.prodAmount >= alarm.amount

    _scheduledState.update {
        it.copy(
            id = data.id,
            alarmId = data.alarmId,
            title = data.title,
            time = data.time,
            isTaken = isTaken
        )
    }
}
