/*
 * Wraps a receiver as a no-argument callable that runs its toggleClearing, for use wherever a
 * Function0 is expected.
 */
package ru.cyvolor.homemedkit.ui.screens

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.cyvolor.homemedkit.models.viewModels.SettingsViewModel

internal class ToggleClearingReference(receiver: Any) : FunctionReferenceImpl(
    0, receiver, SettingsViewModel::class.java, "toggleClearing", "toggleClearing()V", 0
), Function0<Any?> {
    /**
     * The receiver must be a SettingsViewModel, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (this.receiver as SettingsViewModel).toggleClearing()
    }
}
