/*
 * Turns a per-medicine content-type function into an index-based lookup over items; an
 * out-of-range index throws.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.data.model.MedicineList

class MedicinesContentTypeLookup(
    private val contentType: (MedicineList) -> Any?,
    private val items: List<MedicineList>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
