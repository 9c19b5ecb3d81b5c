/*
 * Shares a navigation bar visibility flag through composition: a remembered, state-backed holder
 * starts visible and can be read or toggled through LocalBarVisibility.
 */
package ru.cyvolor.homemedkit.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this local with no provided value above it throws IllegalStateException, so a holder
 * must be provided first.
 */
val LocalBarVisibility = staticCompositionLocalOf<NavigationBarVisibility> {
    error("")
}

@Composable
fun rememberNavigationBarVisibility(): NavigationBarVisibility = remember {
    InitialNavigationBarVisibility()
}

interface NavigationBarVisibility {
    var visible: Boolean
}

class InitialNavigationBarVisibility : NavigationBarVisibility {
    /**
     * Backed by Compose state, so writing it recomposes every reader.
     */
    override var visible by mutableStateOf(true)
}
