/*
 * Turns a callback into a suspend interaction handler that runs it on each press release and
 * ignores every other interaction, including cancelled presses.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

internal class TakenReleaseListener(private val onEvent: () -> Unit) : suspend (Interaction) -> Unit {
    override suspend fun invoke(interaction: Interaction) {
        when (interaction) {
            is PressInteraction.Release -> {
                onEvent()
            }
        }
    }
}
