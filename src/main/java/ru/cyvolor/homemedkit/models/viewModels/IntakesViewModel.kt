/*
 * Backs the intakes screen. It turns the DAO flows into searchable lists and runs the dialogs that
 * add or edit taken entries, take scheduled alarms and delete alarms. Every list is combined with
 * one shared search flow, so typing refilters all tabs at once. Each dialog is a state flow whose
 * default value means closed. Actions read the state, reset it to close the dialog, then write to
 * the database in viewModelScope.
 */
package ru.cyvolor.homemedkit.models.viewModels

import androidx.lifecycle.*
import androidx.room.withTransaction
import java.time.*
import java.util.Calendar
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import ru.cyvolor.homemedkit.data.entities.IntakeTaken
import ru.cyvolor.homemedkit.data.model.*
import ru.cyvolor.homemedkit.models.events.NewTakenEvent
import ru.cyvolor.homemedkit.models.states.*
import ru.cyvolor.homemedkit.utils.di.database

class IntakesViewModel : ViewModel() {
    val alarmDAO = database.alarmDAO()
    val intakeDAO = database.intakeDAO()
    private val takenDAO = database.takenDAO()
    /**
     * Captured once, so the split between past and scheduled alarms is fixed for the life of this
     * ViewModel. An alarm whose time passes later stays in the schedule list.
     */
    private val now = System.currentTimeMillis()

    val search = MutableStateFlow("")
    internal val _scheduledState = MutableStateFlow(ScheduledState())
    val scheduledState = _scheduledState.asStateFlow()
    internal val _newTakenState = MutableStateFlow(NewTakenState())
    val newTakenState = _newTakenState.asStateFlow()
    val takenState = MutableStateFlow(TakenState())
    val showDate = MutableStateFlow(false)

    /** The alarm that the deletion dialog asks about; 0 while it is closed. */
    val deleteId = MutableStateFlow(0L)

    val intakes = intakeDAO.getFlow().filtered { it.title }
    val past: Flow<List<IntakePast>> = flow {
        alarmDAO.getPast(now).filtered { it.title }.collect(IntakesMappingCollector(this))
    }
    internal val schedule = SchedulesMappedFlow(alarmDAO.getSchedule(now).filtered { it.title })
    val taken = takenDAO.getFlow().filtered { it.title }
    val medicines = database.medicineDAO().getFlow()

    /**
     * Matches titles case-insensitively against the current search, so an empty search keeps every
     * row. A change to either the rows or the search emits again.
     */
    private fun <T> Flow<List<T>>.filtered(title: (T) -> String) =
        combine(search) { list, search -> list.filter { title(it).contains(search, true) } }

    fun setSearch(search: String) { this.search.value = search }

    fun clearSearch() = setSearch("")

    fun showDialogDate() { showDate.value = true }

    fun hideScheduled() { _scheduledState.value = ScheduledState() }

    fun scheduleToTaken() {
        // Read before hideScheduled, which resets alarmId to 0.
        val alarmId = _scheduledState.value.alarmId
        hideScheduled()
        viewModelScope.launch {
            // Stops without effect if the alarm or its intake was removed meanwhile.
            val alarm = alarmDAO.getById(alarmId) ?: return@launch
            val medicine = intakeDAO.getById(alarm.intakeId)?.medicine ?: return@launch
            // The three writes commit together. For example, with prodAmount 10 and an alarm
            // amount of 2.5, a taken row of 2.5 is added, the stock becomes 7.5 and the alarm is
            // gone. A failure leaves all three unchanged.
            database.withTransaction {
                takenDAO.insert(IntakeTaken(0, medicine.id, alarm.amount, System.currentTimeMillis()))
                database.medicineDAO().upsert(medicine.copy(prodAmount = medicine.prodAmount - alarm.amount))
                alarmDAO.delete(alarm.id)
            }
        }
    }

    fun deleteAlarm() {
        // Copied before the reset to 0 closes the dialog.
        val id = deleteId.value
        deleteId.value = 0
        viewModelScope.launch { alarmDAO.delete(id) }
    }

    fun showDialogAddTaken() { _newTakenState.value = NewTakenState(showDialog = true) }

    fun hideDialogAddTaken() { _newTakenState.value = NewTakenState() }

    fun onEvent(event: NewTakenEvent) {
        val medicine = (event as NewTakenEvent.PickMedicine).medicine
        _newTakenState.update { it.copy(medicineId = medicine.id, title = medicine.title) }
        viewModelScope.launch { updateNewTakenAmount(event) }
    }

    fun setNewTakenAmount(amount: String) = _newTakenState.update { it.copy(amount = amount) }

    /** Keeps the dialog open while the amount is not a number. */
    fun addTaken() {
        val state = _newTakenState.value
        val amount = state.amount.toDoubleOrNull() ?: return
        hideDialogAddTaken()
        viewModelScope.launch { takenDAO.insert(IntakeTaken(0, state.medicineId, amount, System.currentTimeMillis())) }
    }

    fun showTaken(id: Long) = viewModelScope.launch { takenState.value = showDialogTakenState(takenDAO.getById(id)) }

    fun hideTaken() { takenState.value = TakenState() }

    /**
     * Keeps the day, seconds and milliseconds of the stored time and replaces only hour and
     * minute, in the device's time zone. For example, 10:15:30 set to 8 and 5 gives 08:05:30 on
     * the same day. The change stays in the state until saveTaken.
     */
    fun setTakenTime(hour: Int, minute: Int) = takenState.update {
        val time = Calendar.getInstance().apply {
            timeInMillis = it.time
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        it.copy(time = time.timeInMillis)
    }

    fun saveTaken() {
        // Read before hideTaken clears the id and the time.
        val state = takenState.value
        hideTaken()
        viewModelScope.launch { takenDAO.setTime(state.id, state.time) }
    }
}

private val IntakeModel.date get() = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

/**
 * Drops anything that is not an IntakeModel, then groups the rows by local date. groupBy keeps
 * first-seen order, so the time-ordered queries give groups in date order.
 */
private fun <T> List<*>.byDate(group: (LocalDate, List<IntakeModel>) -> T) =
    filterIsInstance<IntakeModel>().groupBy { it.date }.map { group(it.key, it.value) }

internal fun mapSchedules(list: List<*>) = list.byDate(::IntakeSchedule)

internal fun mapIntakes(list: List<*>) = list.byDate(::IntakePast)
