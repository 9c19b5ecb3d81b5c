/*
 * Turns an optional full taken record into a TakenState, falling back to orDefault when the record
 * is null.
 */
package ru.cyvolor.homemedkit.models.viewModels

import ru.cyvolor.homemedkit.data.model.IntakeTakenFull
import ru.cyvolor.homemedkit.models.states.TakenState
import ru.cyvolor.homemedkit.utils.extensions.orDefault
import ru.cyvolor.homemedkit.utils.extensions.toTakenState

internal fun showDialogTakenState(taken: IntakeTakenFull?): TakenState {
    return taken?.toTakenState().orDefault()
}
