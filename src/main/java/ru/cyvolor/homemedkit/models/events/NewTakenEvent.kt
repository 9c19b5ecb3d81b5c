/*
 * Events from the add-taken dialog. PickMedicine is the only kind, so the cast in onEvent always
 * holds.
 */
package ru.cyvolor.homemedkit.models.events

import ru.cyvolor.homemedkit.data.model.MedicineList

sealed interface NewTakenEvent {
    data class PickMedicine(val medicine: MedicineList) : NewTakenEvent
}
