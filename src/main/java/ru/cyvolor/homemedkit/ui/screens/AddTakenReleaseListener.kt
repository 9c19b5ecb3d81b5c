/*
 * Wraps a callback as a suspend interaction handler that calls it once for each press release and
 * ignores every other kind of interaction.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

internal class AddTakenReleaseListener(private val onEvent: () -> Unit) :
    suspend (Interaction) -> Unit {
    override suspend fun invoke(interaction: Interaction) {
        when (interaction) {
            is PressInteraction.Release -> {
                onEvent()
            }
        }
    }
}
