/*
 * Sets up the three-tab app shell. It has a bottom bar that the medicine editor can hide through
 * LocalBarVisibility, and a NavHost whose start route is the medicine list. The lists pass the
 * picked item's id into the medicine/{id} route, and the editor pops itself off the stack when
 * done.
 */
package ru.cyvolor.homemedkit.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.*
import androidx.navigation.compose.*
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.screens.*

private val items = listOf(
    Triple("medicines", R.string.text_medicines, Icons.Default.Home),
    Triple("intakes", R.string.text_intakes, Icons.Default.DateRange),
    Triple("settings", R.string.text_settings, Icons.Default.Settings)
)

@Composable
fun Navigation() {
    val navController = rememberNavController()
    val entry by navController.currentBackStackEntryAsState()
    Scaffold(bottomBar = {
        if (LocalBarVisibility.current.visible) NavigationBar {
            items.forEach { (route, label, icon) ->
                NavigationBarItem(entry?.destination?.route == route, {
                    navController.navigate(route) {
                        // Tab switches stack over the medicines start screen, so back from any tab
                        // returns there. launchSingleTop stops a second copy from being pushed
                        // when the current tab is tapped again.
                        popUpTo("medicines")
                        launchSingleTop = true
                    }
                }, { Icon(icon, null) }, label = { Text(stringResource(label)) })
            }
        }
    }) { padding ->
        NavHost(navController, "medicines", Modifier.padding(padding)) {
            // MedicineList() from the add button has id 0, which the editor treats as a new
            // medicine.
            composable("medicines") { MedicinesScreen({ navController.navigate("medicine/${it.id}") }) }
            composable("medicine/{id}", listOf(navArgument("id") { type = NavType.LongType })) {
                // The route declares a Long id, so arguments is present here.
                MedicineScreen(it.arguments!!.getLong("id"), navController::popBackStack)
            }
            composable("intakes") { IntakesScreen({ navController.navigate("medicine/${it.medicineId}") }) }
            composable("settings", content = ComposableSingletons.settingsScreen)
        }
    }
}
