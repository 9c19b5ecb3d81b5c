/*
 * Shows one row of a grouped medicine list in a lazy list. It takes the entry at index from items,
 * adds an item-placement animation from the scope, and attaches a remembered click handler. A
 * divider follows every row except one equal to the last element of group.medicines.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.cyvolor.homemedkit.data.model.MedicineGrouped
import ru.cyvolor.homemedkit.data.model.MedicineList

class MedicineGroupItemContent(
    private val items: List<MedicineList>,
    private val onNavigate: (MedicineList) -> Unit,
    private val group: MedicineGrouped,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val medicine = items[index]
        val modifier = with(scope) { Modifier.animateItem() }
        // Keyed on onNavigate, so recomposition reuses the same handler until onNavigate changes.
        val onClick = remember(onNavigate) { navigateToMedicineGroup(onNavigate) }
        MedicineItem(
            medicine = medicine,
            modifier = modifier,
            onClick = onClick,
        )
        // Compared by equality against group.medicines, not items, so the divider is skipped only
        // for that group's final entry.
        if (medicine != group.medicines.lastOrNull()) {
            HorizontalDivider()
        }
    }
}
