package ru.cyvolor.homemedkit.ui.screens

import kotlin.reflect.KClass
import ru.cyvolor.homemedkit.data.model.ScheduleModel

internal class ScheduleContentType(private val items: List<ScheduleModel>) : (Int) -> KClass<*> {
    // All schedule items share the declared type as their content type
    override fun invoke(index: Int): KClass<*> {
        // Read only for its bounds check; an index outside items throws.
        items[index]
        return ScheduleModel::class
    }
}
