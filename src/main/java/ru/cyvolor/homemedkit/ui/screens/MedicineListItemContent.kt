/*
 * Shows one row of a flat medicine list in a lazy list, taking the entry at index from items with
 * an item-placement animation and a remembered click handler. A divider follows the row unless it
 * equals the last element of lists.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.cyvolor.homemedkit.data.model.MedicineList

class MedicineListItemContent(
    private val items: List<MedicineList>,
    private val onNavigate: (MedicineList) -> Unit,
    private val lists: List<MedicineList>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val medicine = items[index]
        val modifier = with(scope) { Modifier.animateItem() }
        // Rebuilt only when onNavigate changes, so each recomposition passes the same handler.
        val onClick = remember(onNavigate) { navigateToMedicine(onNavigate) }
        MedicineItem(
            medicine = medicine,
            modifier = modifier,
            onClick = onClick,
        )
        // If lists is empty, lastOrNull gives null, which never equals the non-null medicine, so
        // the divider is drawn.
        if (medicine != lists.lastOrNull()) {
            HorizontalDivider()
        }
    }
}
