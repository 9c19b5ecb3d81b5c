package ru.cyvolor.homemedkit.ui.screens

import kotlin.reflect.KClass
import ru.cyvolor.homemedkit.data.model.TakenModel

internal class TakenContentType(private val items: List<TakenModel>) : (Int) -> KClass<*> {
    // All taken items share the declared type as their content type
    override fun invoke(index: Int): KClass<*> {
        // Read only for its bounds check; an index outside items throws.
        items[index]
        return TakenModel::class
    }
}
