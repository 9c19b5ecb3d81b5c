/*
 * Turns a per-medicine content-type function into an index-based lookup over items; indexes
 * outside items throw on access.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.data.model.MedicineList

class MedicinesGroupContentTypeLookup(
    private val contentType: (MedicineList) -> Any?,
    private val items: List<MedicineList>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
