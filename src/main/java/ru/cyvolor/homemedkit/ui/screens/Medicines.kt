/*
 * Holds the medicine list screen and the single-medicine editor. The list takes its filtered,
 * sorted rows and toolbar state from MedicinesViewModel and shows them either flat or under letter
 * headers. Tapping a row or the add button hands a MedicineList to onNavigate. The editor loads a
 * medicine by id straight from the DAO, hides the bottom bar while shown, and upserts on save.
 */
package ru.cyvolor.homemedkit.ui.screens

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.*
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.data.entities.Medicine
import ru.cyvolor.homemedkit.data.model.MedicineList
import ru.cyvolor.homemedkit.models.viewModels.MedicinesViewModel
import ru.cyvolor.homemedkit.ui.elements.*
import ru.cyvolor.homemedkit.ui.navigation.LocalBarVisibility
import ru.cyvolor.homemedkit.ui.screens.ComposableSingletons.MedicinesScreenKt
import ru.cyvolor.homemedkit.utils.decimalFormat
import ru.cyvolor.homemedkit.utils.di.*

/** Keys come from the lookups as Any?; each is a medicine's id, never null. */
@Suppress("UNCHECKED_CAST")
@Composable
fun MedicinesScreen(onNavigate: (MedicineList) -> Unit, viewModel: MedicinesViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    val medicines by viewModel.medicines.collectAsState(emptyList())
    // Inside setContent the context is the activity itself, which the exit dialog finishes.
    val activity = LocalContext.current as Activity
    var showExit by remember { mutableStateOf(false) }
    // Back is intercepted only while the confirm-exit preference is on; otherwise the system
    // handles it as usual.
    BackHandler(preferences[KEY_CONFIRM_EXIT].value) { showExit = true }
    Scaffold(
        topBar = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                SearchField(
                    state.search, remember(viewModel) { MedicinesSearchSetter(viewModel) },
                    remember(viewModel) { MedicinesClearSearch(viewModel) }, Modifier.weight(1f)
                )
                TextButton(viewModel::toggleSorting) {
                    MedicinesScreenKt.sortIcon()
                    // The label shows the current direction, which the same button toggles.
                    Text(if (state.descending) "Z-A" else "A-Z")
                }
                TextButton(viewModel::toggleGrouping) {
                    // The badge shows while grouping is on.
                    BadgedBox({ if (state.grouped) Badge() }, content = MedicinesScreenKt.filterIcon)
                    Text(stringResource(R.string.text_group))
                }
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton({ onNavigate(MedicineList()) }) {
                MedicinesScreenKt.editIcon()
                Text(stringResource(R.string.text_add))
            }
        }
    ) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Grouping runs on the already filtered and sorted list, so the headers follow the
            // chosen direction.
            if (state.grouped) viewModel.group(medicines).forEach { group ->
                item { Header(group.letter) }
                items(
                    group.medicines.size, MedicinesGroupKeyLookup(MedicineList::id, group.medicines) as (Int) -> Any,
                    MedicinesGroupContentTypeLookup(MedicinesNoKeyGrouped, group.medicines)
                ) { MedicineGroupItemContent(group.medicines, onNavigate, group)(this, it) }
            } else items(
                medicines.size, MedicinesKeyLookup(MedicineList::id, medicines) as (Int) -> Any,
                MedicinesContentTypeLookup(MedicinesNoKey, medicines)
            ) { MedicineListItemContent(medicines, onNavigate, medicines)(this, it) }
        }
    }
    // Yes finishes the activity; no, or a tap outside, closes the dialog.
    if (showExit) ConfirmDialog(
        activity::finish, { showExit = false }, MedicinesScreenKt.yesText,
        MedicinesScreenKt.noText, text = MedicinesScreenKt.exitAppText
    )
}

@Composable
fun MedicineItem(medicine: MedicineList, modifier: Modifier, onClick: (MedicineList) -> Unit) = ListItem(
    { Text(medicine.title) }, modifier.clickable { onClick(medicine) },
    trailingContent = { Text(medicine.prodAmount.decimalFormat()) }
)

internal fun navigateToMedicine(onNavigate: (MedicineList) -> Unit): (MedicineList) -> Unit = { onNavigate(it) }

internal fun navigateToMedicineGroup(onNavigate: (MedicineList) -> Unit) = navigateToMedicine(onNavigate)

/** The medicine editor; id 0 makes a new medicine. Saving goes back. */
@Composable
fun MedicineScreen(id: Long, onBack: () -> Unit) {
    // Room suspend calls move off the main thread themselves, so the editor can call the DAO from
    // a UI scope.
    val dao = database.medicineDAO()
    val scope = rememberCoroutineScope()
    val bar = LocalBarVisibility.current
    var title by remember { mutableStateOf("") }
    var amount by remember { mutableStateOf("") }
    // Hides the bottom bar while the editor is shown and restores it when the editor leaves
    // composition, including on back.
    DisposableEffect(bar) {
        bar.visible = false
        onDispose { bar.visible = true }
    }
    LaunchedEffect(id) {
        // With no matching row, as for id 0, the fields stay empty.
        dao.getById(id)?.let {
            title = it.title
            // The amount is formatted back to text so the field can edit it.
            amount = it.prodAmount.decimalFormat()
        }
    }
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(title, { title = it }, label = { Text(stringResource(R.string.text_medicine)) })
        OutlinedTextField(amount, { amount = it }, label = { Text(stringResource(R.string.text_amount)) })
        Button({
            // An amount that does not parse, such as "1,5" or an empty field, makes the button do
            // nothing.
            amount.toDoubleOrNull()?.let {
                scope.launch(Dispatchers.Main) {
                    dao.upsert(Medicine(id, title, it))
                    onBack()
                }
            }
        }) { Text(stringResource(R.string.text_save)) }
    }
}
