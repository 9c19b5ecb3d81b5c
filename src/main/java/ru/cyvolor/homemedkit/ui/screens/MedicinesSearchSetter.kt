/*
 * Wraps viewModel.setSearch as a (String) -> Unit value, passing each search string on unchanged.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.models.viewModels.MedicinesViewModel

internal class MedicinesSearchSetter(
    private val viewModel: MedicinesViewModel,
) : (String) -> Unit {
    override fun invoke(search: String) {
        viewModel.setSearch(search)
    }
}
