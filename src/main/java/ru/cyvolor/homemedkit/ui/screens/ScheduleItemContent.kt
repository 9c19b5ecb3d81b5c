/*
 * Draws one row of a lazy schedule list from its index. The entry is cast to IntakeModel and
 * rendered by ItemSchedule with an animated-item modifier. A divider follows unless this row is
 * the schedule's last intake.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.cyvolor.homemedkit.data.model.IntakeModel
import ru.cyvolor.homemedkit.data.model.IntakeSchedule
import ru.cyvolor.homemedkit.data.model.ScheduleModel
import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

internal class ScheduleItemContent(
    private val items: List<ScheduleModel>,
    private val viewModel: IntakesViewModel,
    private val schedule: IntakeSchedule
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val intake = items[index] as IntakeModel
        // remember(viewModel) reuses one ItemScheduleAction across recompositions and builds a new
        // one only when the view model changes.
        ItemSchedule(
            intake,
            with(scope) { Modifier.animateItem() },
            action = remember(viewModel) { ItemScheduleAction(viewModel) })
        if (index < schedule.intakes.lastIndex) {
            HorizontalDivider()
        }
    }
}
