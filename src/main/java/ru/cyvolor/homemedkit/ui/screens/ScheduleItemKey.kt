/*
 * Adapts an (index, item) key function into an index-only key lookup by fetching the schedule item
 * from its list.
 */
package ru.cyvolor.homemedkit.ui.screens

import ru.cyvolor.homemedkit.data.model.ScheduleModel

internal class ScheduleItemKey(
    private val key: (Int, ScheduleModel) -> Any,
    private val items: List<ScheduleModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(
            index,
            items[index]
        )
    }
}
