/*
 * Global access points for the database and the settings wrapper. Both are lateinit, so reading
 * either before it is assigned throws.
 */
package ru.cyvolor.homemedkit.utils.di

import android.content.SharedPreferences
import androidx.compose.runtime.*
import ru.cyvolor.homemedkit.data.MedicineDatabase

const val KEY_CONFIRM_EXIT = "confirm_exit"
const val KEY_DOWNLOAD_IMAGES = "download_images"
const val KEY_DYNAMIC_COLOR = "dynamic_color"
const val KEY_USE_ALARM_CLOCK = "use_alarm_clock"

lateinit var database: MedicineDatabase
lateinit var preferences: Preferences

/** Switches kept in shared preferences; one state a key, so every reader follows a change. */
class Preferences(private val shared: SharedPreferences) {
    private val states = mutableMapOf<String, MutableState<Boolean>>()

    /**
     * The first read of a key loads its stored value, or false if none is stored, and later reads
     * return the same cached state.
     */
    operator fun get(key: String) = states.getOrPut(key) { mutableStateOf(shared.getBoolean(key, false)) }

    operator fun set(key: String, value: Boolean) {
        get(key).value = value
        // The state changes before the asynchronous disk write, so the UI updates at once.
        shared.edit().putBoolean(key, value).apply()
    }
}
