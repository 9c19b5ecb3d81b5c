/*
 * Starts the app. The application object opens the Room database and the settings store once per
 * process. The activity then draws the navigation inside a Material theme. The theme reads the
 * dynamic-color preference during composition, so switching that setting redraws the screen with
 * the other color scheme.
 */
package ru.cyvolor.homemedkit

import android.app.Application
import android.os.*
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.*
import androidx.compose.runtime.CompositionLocalProvider
import androidx.room.Room
import ru.cyvolor.homemedkit.data.MedicineDatabase
import ru.cyvolor.homemedkit.ui.navigation.*
import ru.cyvolor.homemedkit.utils.di.*

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Dynamic color needs API 31 (S) or later. On older devices the default light scheme
            // is used even when the preference is on.
            val dynamic = preferences[KEY_DYNAMIC_COLOR].value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            MaterialTheme(if (dynamic) dynamicLightColorScheme(this) else lightColorScheme()) {
                CompositionLocalProvider(LocalBarVisibility provides rememberNavigationBarVisibility()) { Navigation() }
            }
        }
    }
}

class HomeMedKitApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // This runs before any activity is created, so screens and view models can use database
        // and preferences from their first line.
        database = Room.databaseBuilder(this, MedicineDatabase::class.java, "medicines.db").build()
        preferences = Preferences(getSharedPreferences("settings", MODE_PRIVATE))
    }
}
