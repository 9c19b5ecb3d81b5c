/*
 * Forwards each emitted list downstream after mapping it with mapIntakes.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class IntakesMappingCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Only the mapping runs on Dispatchers.Default; emit resumes in the caller's context.
        downstream.emit(withContext(Dispatchers.Default) { mapIntakes(value) } as T)
    }
}
