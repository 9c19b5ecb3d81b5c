/*
 * Wraps the view model's showDialogDate call as a no-argument function value.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

internal class ShowDialogDateFunction(private val viewModel: IntakesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showDialogDate()
    }
}
