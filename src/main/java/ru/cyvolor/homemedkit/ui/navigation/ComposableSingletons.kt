/*
 * Holds one shared composable lambda that renders the settings screen as a navigation destination,
 * ignoring the animation scope and back stack entry passed in.
 */
package ru.cyvolor.homemedkit.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ru.cyvolor.homemedkit.ui.screens.SettingsScreen

object ComposableSingletons {
    val settingsScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
        SettingsScreen()
    }
}
