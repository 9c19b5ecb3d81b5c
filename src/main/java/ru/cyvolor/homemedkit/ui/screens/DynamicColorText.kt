package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R

/**
 * Title for the dynamic-color switch. The state read during composition makes each toggle
 * recompose this title.
 */
class DynamicColorText(private val checked: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Read the switch state; the title itself does not use it
        checked.value
        Text(stringResource(R.string.preference_dynamic_color))
    }
}
