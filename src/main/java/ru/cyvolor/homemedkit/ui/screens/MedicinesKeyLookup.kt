/*
 * Maps an index to the key of the medicine at that position in items.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.data.model.MedicineList

class MedicinesKeyLookup(
    private val key: (MedicineList) -> Any?,
    private val items: List<MedicineList>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
