/*
 * Forwards every string it is given to the view model's setSearch, acting as a one-argument
 * function value.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.IntakesViewModel

internal class SetSearchFunction(private val viewModel: IntakesViewModel) : (String) -> Unit {
    override fun invoke(search: String) {
        viewModel.setSearch(search)
    }
}
