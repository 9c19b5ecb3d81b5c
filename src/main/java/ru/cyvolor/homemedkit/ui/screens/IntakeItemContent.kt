package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.cyvolor.homemedkit.data.model.Intake

internal class IntakeItemContent(
    private val items: List<Intake>,
    private val onNavigate: (Intake) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be within items, or this throws IndexOutOfBoundsException.
        val intake = items[index]
        // animateItem needs LazyItemScope as its receiver, hence with(scope).
        ItemIntake(
            intake, with(scope) { Modifier.animateItem() },
            onNavigate
        )
        // The divider follows every row, including the last one.
        HorizontalDivider()
    }
}
