/*
 * Adapts the view model's clearSearch call into a no-argument function value.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

internal class ClearSearchFunction(private val viewModel: IntakesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearSearch()
    }
}
