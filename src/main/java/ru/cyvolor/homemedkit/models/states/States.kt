/*
 * Plain state holders that the view models replace with copies. For the three dialog states, the
 * default value means the dialog is closed.
 */
package ru.cyvolor.homemedkit.models.states

data class MedicinesState(val search: String = "", val descending: Boolean = false, val grouped: Boolean = false)

/** The schedule-to-taken dialog shows while alarmId is set. */
data class ScheduledState(
    val id: Long = 0,
    val alarmId: Long = 0,
    val title: String = "",
    val time: Long = 0,
    val isTaken: Boolean = false
)

/**
 * amount keeps the raw typed text; it is parsed only when the entry is saved.
 */
data class NewTakenState(
    val medicineId: Long = 0,
    val title: String = "",
    val amount: String = "",
    val showDialog: Boolean = false
)

data class TakenState(val id: Long = 0, val title: String = "", val time: Long = 0, val showDialog: Boolean = false)
