/*
 * Declares four Room tables that link by plain Long id columns with no declared foreign keys:
 * intakes point to medicines, alarms point to intakes, and taken rows point straight to medicines.
 */
package ru.cyvolor.homemedkit.data.entities

import androidx.room.*

@Entity(tableName = "medicines")
data class Medicine(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String = "",
    val prodAmount: Double = 0.0
)

/**
 * An id left at 0 counts as unset, so Room generates a key on insert.
 */
@Entity(tableName = "intakes")
data class Intake(@PrimaryKey(autoGenerate = true) val id: Long = 0, val medicineId: Long = 0)

@Entity(tableName = "alarms")
data class Alarm(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val intakeId: Long = 0,
    val time: Long = 0,
    val amount: Double = 0.0
)

/**
 * Each taken row holds its own amount and time, not a link to an alarm.
 */
@Entity(tableName = "taken")
data class IntakeTaken(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val medicineId: Long = 0,
    val amount: Double = 0.0,
    val time: Long = 0
)
