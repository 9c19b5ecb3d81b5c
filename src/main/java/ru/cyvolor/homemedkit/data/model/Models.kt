/*
 * Holds the read models that Room fills by column name from the joined queries, plus the date
 * groups the screens list. The relation classes pair a row with its medicine row, matched on
 * medicineId.
 */
package ru.cyvolor.homemedkit.data.model

import androidx.room.*
import java.time.LocalDate
import ru.cyvolor.homemedkit.data.entities.*

data class MedicineList(val id: Long = 0, val title: String = "", val prodAmount: Double = 0.0)

/**
 * letter is the upper-cased first character of the title. Empty titles group under an empty
 * string.
 */
data class MedicineGrouped(val letter: String, val medicines: List<MedicineList>)

data class Intake(val id: Long, val medicineId: Long, val title: String)

interface ScheduleModel {
    val alarmId: Long
}

data class IntakeModel(
    val id: Long,
    override val alarmId: Long,
    val title: String,
    val time: Long
) : ScheduleModel

data class IntakeSchedule(val date: LocalDate, val intakes: List<IntakeModel>)

data class IntakePast(val date: LocalDate, val intakes: List<IntakeModel>)

data class TakenModel(val id: Long, val title: String, val amount: Double, val time: Long)

/**
 * Only the medicineId column is read from the intake row; the medicine comes through the relation.
 */
data class IntakeFull(
    val medicineId: Long,
    @Relation(parentColumn = "medicineId", entityColumn = "id") val medicine: Medicine
)

data class IntakeTakenFull(
    @Embedded val taken: IntakeTaken,
    @Relation(parentColumn = "medicineId", entityColumn = "id") val medicine: Medicine
)
