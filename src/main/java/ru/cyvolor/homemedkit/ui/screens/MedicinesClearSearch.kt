/*
 * Wraps viewModel.clearSearch as a () -> Unit value that can be passed as a callback.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.MedicinesViewModel

internal class MedicinesClearSearch(
    private val viewModel: MedicinesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearSearch()
    }
}
