/*
 * Declares the Room database over four tables and the queries the view models run. List queries
 * return Flows, which emit again whenever their tables change. Lookups by id and writes are
 * suspend functions. Titles are always taken by joining to medicines, so an inner join drops any
 * row whose medicine row is absent.
 */
package ru.cyvolor.homemedkit.data

import androidx.room.*
import kotlinx.coroutines.flow.Flow
import ru.cyvolor.homemedkit.data.entities.*
import ru.cyvolor.homemedkit.data.model.*
import ru.cyvolor.homemedkit.data.model.Intake as IntakeList

@Dao
interface MedicineDAO {
    @Query("SELECT * FROM medicines")
    fun getFlow(): Flow<List<MedicineList>>

    @Query("SELECT * FROM medicines WHERE id = :id")
    suspend fun getById(id: Long): Medicine?

    @Upsert
    suspend fun upsert(medicine: Medicine)
}

@Dao
interface IntakeDAO {
    @Query("SELECT intakes.id, medicineId, title FROM intakes JOIN medicines ON medicines.id = medicineId")
    fun getFlow(): Flow<List<IntakeList>>

    /**
     * Room loads the medicine relation with a second query, and the transaction keeps both reads
     * consistent.
     */
    @Transaction
    @Query("SELECT * FROM intakes WHERE id = :id")
    suspend fun getById(id: Long): IntakeFull?
}

/**
 * Shared select for the alarm lists. Its column names match the fields of IntakeModel, which is
 * how Room fills each row.
 */
private const val ALARMS = "SELECT intakes.id, alarms.id AS alarmId, title, time FROM alarms " +
        "JOIN intakes ON intakes.id = intakeId JOIN medicines ON medicines.id = medicineId"

@Dao
interface AlarmDAO {
    @Query("$ALARMS WHERE time < :time ORDER BY time")
    fun getPast(time: Long): Flow<List<IntakeModel>>

    /**
     * This uses >= where getPast uses <, so for the same time every joined alarm lands in exactly
     * one of the two lists.
     */
    @Query("$ALARMS WHERE time >= :time ORDER BY time")
    fun getSchedule(time: Long): Flow<List<IntakeModel>>

    @Query("SELECT * FROM alarms WHERE id = :id")
    suspend fun getById(id: Long): Alarm?

    @Query("DELETE FROM alarms WHERE id = :id")
    suspend fun delete(id: Long)
}

@Dao
interface TakenDAO {
    @Query("SELECT taken.id, title, amount, time FROM taken JOIN medicines ON medicines.id = medicineId ORDER BY time DESC")
    fun getFlow(): Flow<List<TakenModel>>

    @Transaction
    @Query("SELECT * FROM taken WHERE id = :id")
    suspend fun getById(id: Long): IntakeTakenFull?

    @Query("SELECT amount FROM taken WHERE medicineId = :medicineId ORDER BY time DESC LIMIT 1")
    suspend fun getSimilarAmount(medicineId: Long): Double?

    @Insert
    suspend fun insert(taken: IntakeTaken)

    /**
     * Changes only the time; the amount and the medicine stay as they were.
     */
    @Query("UPDATE taken SET time = :time WHERE id = :id")
    suspend fun setTime(id: Long, time: Long)
}

/**
 * Schema version 1 with four entities. Every DAO above is reached through the accessors below.
 */
@Database(entities = [Medicine::class, Intake::class, Alarm::class, IntakeTaken::class], version = 1, exportSchema = false)
abstract class MedicineDatabase : RoomDatabase() {
    abstract fun medicineDAO(): MedicineDAO
    abstract fun intakeDAO(): IntakeDAO
    abstract fun alarmDAO(): AlarmDAO
    abstract fun takenDAO(): TakenDAO
}
