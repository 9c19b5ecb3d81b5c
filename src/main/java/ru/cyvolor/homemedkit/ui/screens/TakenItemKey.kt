/*
 * Adapts an (index, taken item) key function into an index-only lookup by reading the item from
 * its list.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.data.model.TakenModel

internal class TakenItemKey(
    private val key: (Int, TakenModel) -> Any,
    private val items: List<TakenModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
