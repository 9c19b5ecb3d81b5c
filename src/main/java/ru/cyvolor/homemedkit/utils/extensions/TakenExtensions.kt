/*
 * Maps a joined taken record to a state with its dialog open, and gives an empty state for null.
 */
package ru.cyvolor.homemedkit.utils.extensions

import ru.cyvolor.homemedkit.data.model.IntakeTakenFull
import ru.cyvolor.homemedkit.models.states.TakenState

fun IntakeTakenFull.toTakenState() = TakenState(taken.id, medicine.title, taken.time, showDialog = true)

fun TakenState?.orDefault() = this ?: TakenState()
