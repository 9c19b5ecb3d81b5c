/*
 * Provides row-drawing callables for lazy intake lists. Each callable takes the item scope and an
 * index, reads that entry, and draws it with the scope's Modifier.animateItem. The intake variant
 * always follows its row with a divider. The past variant draws dividers only between rows.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.cyvolor.homemedkit.data.model.Intake
import ru.cyvolor.homemedkit.data.model.IntakeModel
import ru.cyvolor.homemedkit.data.model.IntakePast
import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

internal class IntakeItemContent(
    private val items: List<Intake>,
    private val onNavigate: (Intake) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val intake = items[index]
        ItemIntake(
            intake, with(scope) { Modifier.animateItem() },
            onNavigate
        )
        HorizontalDivider()
    }
}

/** Draws a row of the past list: missed alarms of one date. */
class IntakePastItemContent(
    private val items: List<Any?>,
    private val viewModel: IntakesViewModel,
    private val past: IntakePast,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every requested index must hold an IntakeModel, or the cast throws.
        val intake = items[index] as IntakeModel
        val modifier = with(scope) { Modifier.animateItem() }
        val action = remember(viewModel) { intakeAction(viewModel) }
        val longAction = remember(viewModel) { intakeLongAction(viewModel) }
        ItemSchedule(intake, modifier, action, longAction)
        // With three past intakes, lastIndex is 2, so rows 0 and 1 get a divider and row 2 does
        // not.
        if (index < past.intakes.lastIndex) {
            HorizontalDivider()
        }
    }
}
