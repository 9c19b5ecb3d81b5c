/*
 * Shows the intakes screen with three tabs: intakes, a day-by-day list of past and then upcoming
 * alarms, and taken entries. All lists and dialog states come from IntakesViewModel as flows. Each
 * dialog is composed only while its state says it is open, and its buttons call back into the view
 * model, which closes it and writes to the database. The date picker scrolls the day list by
 * counting header and item rows.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.*
import androidx.compose.foundation.interaction.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.*
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import java.time.LocalDate
import kotlinx.coroutines.launch
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.model.*
import ru.cyvolor.homemedkit.models.events.NewTakenEvent
import ru.cyvolor.homemedkit.models.viewModels.*
import ru.cyvolor.homemedkit.ui.elements.*
import ru.cyvolor.homemedkit.ui.screens.ComposableSingletonsIntakesScreen as Lambdas
import ru.cyvolor.homemedkit.utils.*

private val tabs = listOf(R.string.text_intakes, R.string.text_schedule, R.string.text_taken)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntakesScreen(onNavigate: (Intake) -> Unit, viewModel: IntakesViewModel = viewModel()) {
    val intakes by viewModel.intakes.collectAsState(emptyList())
    val past by viewModel.past.collectAsState(emptyList())
    val schedule by viewModel.schedule.collectAsState(emptyList())
    val taken by viewModel.taken.collectAsState(emptyList())
    val scheduled by viewModel.scheduledState.collectAsState()
    val newTaken by viewModel.newTakenState.collectAsState()
    val takenState by viewModel.takenState.collectAsState()
    val deleteId by viewModel.deleteId.collectAsState()
    // 0 is intakes, 1 is past and schedule, and any other value is taken. rememberSaveable keeps
    // the choice across configuration changes.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    SearchField(
                        viewModel.search.collectAsState().value, remember(viewModel) { SetSearchFunction(viewModel) },
                        remember(viewModel) { ClearSearchFunction(viewModel) }, Modifier.weight(1f)
                    )
                    // The go-to-date button appears only on the day tab, the only list it can
                    // scroll.
                    if (tab == 1) TextButton(remember(viewModel) { ShowDialogDateFunction(viewModel) }) {
                        Lambdas.dateRangeIcon()
                        Text(stringResource(R.string.text_go_to))
                    }
                }
                TabRow(tab) {
                    tabs.forEachIndexed { index, label -> Tab(tab == index, { tab = index }, text = { Text(stringResource(label)) }) }
                }
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(remember(viewModel) { ShowDialogAddTakenFunction(viewModel) }) {
                Lambdas.addIcon()
                Text(stringResource(R.string.text_add))
            }
        }
    ) { padding ->
        LazyColumn(Modifier.padding(padding), listState) {
            when (tab) {
                0 -> items(intakes.size) { IntakeItemContent(intakes, onNavigate)(this, it) }
                1 -> {
                    // Each date group adds one header row plus one row per alarm, with past groups
                    // first. The date-jump index below relies on exactly this layout.
                    past.forEach { group ->
                        item { Header(group.date.toString()) }
                        items(group.intakes.size) { IntakePastItemContent(group.intakes, viewModel, group)(this, it) }
                    }
                    schedule.forEach { group ->
                        item { Header(group.date.toString()) }
                        // Rows are keyed by alarm id, so they keep their identity when earlier
                        // alarms are removed.
                        items(
                            group.intakes.size, ScheduleItemKey({ _, item -> item.alarmId }, group.intakes),
                            ScheduleContentType(group.intakes)
                        ) { ScheduleItemContent(group.intakes, viewModel, group)(this, it) }
                    }
                }
                else -> items(taken.size, TakenItemKey({ _, item -> item.id }, taken), TakenContentType(taken)) {
                    val item = taken[it]
                    ListItem(
                        { Text(item.title) }, Modifier.clickable { viewModel.showTaken(item.id) },
                        supportingContent = { Text(item.time.format(DATE_TIME)) },
                        trailingContent = { Text(item.amount.decimalFormat()) }
                    )
                }
            }
        }
    }
    // Open while alarmId is non-zero. The confirm button is enabled only when isTaken is true.
    if (scheduled.alarmId != 0L) ConfirmDialog(
        remember(viewModel) { ScheduleToTakenFunction(viewModel) }, viewModel::hideScheduled, Lambdas.scheduledConfirm,
        Lambdas.scheduledCancel, { Text(scheduled.title) }, scheduled.isTaken
    ) { Text(scheduled.time.format(DATE_TIME)) }
    // Confirming calls deleteAlarm, which resets deleteId itself; cancelling only resets it.
    if (deleteId != 0L) ConfirmDialog(
        viewModel::deleteAlarm, { viewModel.deleteId.value = 0 }, Lambdas.deleteConfirm, Lambdas.deleteCancel,
        Lambdas.deleteTitle, text = Lambdas.deleteText
    )
    if (viewModel.showDate.collectAsState().value) {
        val date = rememberDatePickerState(System.currentTimeMillis())
        val hide = { viewModel.showDate.value = false }
        DatePickerDialog(hide, {
            TextButton({
                hide()
                // The picker reports midnight UTC of the chosen day, so dividing by the
                // milliseconds in a day gives its epoch day. The !! holds because the button is
                // disabled while nothing is selected.
                val picked = LocalDate.ofEpochDay(date.selectedDateMillis!! / 86_400_000)
                // Skips every past row and each earlier schedule group, landing on the header of
                // the first day on or after the picked one. For example, take past groups of 3 and
                // 1 alarms (6 rows) and schedule days on the 5th (2 alarms) and the 7th (1 alarm).
                // Picking the 6th gives 6 + 3 = 9, the header of the 7th.
                val index = past.sumOf { it.intakes.size + 1 } +
                    schedule.takeWhile { it.date < picked }.sumOf { it.intakes.size + 1 }
                scope.launch { listState.scrollToItem(index) }
            }, enabled = date.selectedDateMillis != null, content = Lambdas.dateGoTo)
        }, dismissButton = { TextButton(hide, content = Lambdas.dateCancel) }) { DatePicker(date) }
    }
    if (newTaken.showDialog) {
        val medicines by viewModel.medicines.collectAsState(emptyList())
        // This exists only while the dialog is open, so the menu starts closed each time.
        var expanded by remember { mutableStateOf(false) }
        ConfirmDialog(
            viewModel::addTaken, viewModel::hideDialogAddTaken, Lambdas.newTakenSave, Lambdas.newTakenCancel, Lambdas.newTakenTitle
        ) {
            Column {
                // The field is read-only and takes no typing. Its interactions go to a listener
                // built around expanded = true, which is how the menu opens.
                OutlinedTextField(
                    newTaken.title, {}, readOnly = true, label = { Text(stringResource(R.string.text_medicine)) },
                    interactionSource = releaseSource(AddTakenReleaseListener { expanded = true })
                )
                DropdownMenu(expanded, { expanded = false }) {
                    medicines.forEach {
                        DropdownMenuItem({ Text(it.title) }, {
                            expanded = false
                            // onEvent copies the picked medicine's id and title into the dialog
                            // state.
                            viewModel.onEvent(NewTakenEvent.PickMedicine(it))
                        })
                    }
                }
                // Free text. addTaken ignores a save until the text parses as a number, such as
                // "1.5" but not "1,5".
                OutlinedTextField(
                    newTaken.amount, viewModel::setNewTakenAmount, label = { Text(stringResource(R.string.text_amount)) }
                )
            }
        }
    }
    if (takenState.showDialog) {
        // This leaves composition with the taken dialog, so the time picker starts closed whenever
        // that dialog opens again.
        var showTime by remember { mutableStateOf(false) }
        ConfirmDialog(viewModel::saveTaken, viewModel::hideTaken, Lambdas.takenSave, Lambdas.takenCancel, Lambdas.takenTitle) {
            OutlinedTextField(
                takenState.time.format(DATE_TIME), {}, readOnly = true, label = { Text(takenState.title) },
                interactionSource = releaseSource(TakenReleaseListener { showTime = true })
            )
        }
        if (showTime) {
            // The picker starts at the stored hour and minute, read back from the formatted time
            // as numbers.
            val time = rememberTimePickerState(takenState.time.format("H").toInt(), takenState.time.format("m").toInt())
            ConfirmDialog({
                // Only the state changes here; the database is written when the taken dialog is
                // saved.
                viewModel.setTakenTime(time.hour, time.minute)
                showTime = false
            }, { showTime = false }, Lambdas.timeSave, Lambdas.timeCancel, Lambdas.timeTitle) { TimePicker(time) }
        }
    }
}

@Composable
private fun releaseSource(listener: suspend (Interaction) -> Unit) = remember { MutableInteractionSource() }.also {
    LaunchedEffect(it) { it.interactions.collect(listener) }
}

@Composable
fun ItemIntake(intake: Intake, modifier: Modifier, onNavigate: (Intake) -> Unit) =
    ListItem({ Text(intake.title) }, modifier.clickable { onNavigate(intake) })

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemSchedule(intake: IntakeModel, modifier: Modifier, action: (IntakeModel) -> Unit, longAction: (IntakeModel) -> Unit = {}) =
    ListItem(
        { Text(intake.title) }, modifier.combinedClickable(onLongClick = { longAction(intake) }) { action(intake) },
        trailingContent = { Text(intake.time.format("HH:mm")) }
    )

/**
 * The call is launched in viewModelScope, so it keeps running after the tapped row leaves
 * composition.
 */
internal class ItemScheduleAction(private val viewModel: IntakesViewModel) : (IntakeModel) -> Unit {
    override fun invoke(intake: IntakeModel) {
        viewModel.viewModelScope.launch { viewModel.showDialogScheduleToTaken(intake) }
    }
}

internal fun intakeAction(viewModel: IntakesViewModel): (IntakeModel) -> Unit = ItemScheduleAction(viewModel)

/**
 * A non-zero deleteId is what opens the delete dialog on this screen.
 */
internal fun intakeLongAction(viewModel: IntakesViewModel): (IntakeModel) -> Unit = { viewModel.deleteId.value = it.alarmId }
