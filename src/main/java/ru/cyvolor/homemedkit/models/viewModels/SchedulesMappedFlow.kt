/*
 * Wraps a flow of untyped lists so that collecting it yields schedule lists, mapped per emission
 * by SchedulesMappingCollector.
 */
package ru.cyvolor.homemedkit.models.viewModels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.cyvolor.homemedkit.data.model.IntakeSchedule

internal class SchedulesMappedFlow(
    private val source: Flow<List<*>>
) : Flow<List<IntakeSchedule>> {
    override suspend fun collect(collector: FlowCollector<List<IntakeSchedule>>) {
        source.collect(SchedulesMappingCollector(collector))
    }
}
