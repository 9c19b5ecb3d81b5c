/*
 * End-to-end UI tests that seed the app's tables with raw SQL, launch MainActivity and drive the
 * Compose screens by their visible text. Rows are inserted before launch(), so the first screen
 * already reads them. The waiting helpers text, gone and expect poll for up to five seconds
 * because Room's queries and writes arrive asynchronously. Tests check either vertical order,
 * through node bounds, or stored rows, through expect. The database and preferences singletons are
 * used directly.
 */
package ru.cyvolor.homemedkit

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.*
import androidx.test.espresso.Espresso.pressBackUnconditionally
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.*
import org.junit.*
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import ru.cyvolor.homemedkit.utils.*
import ru.cyvolor.homemedkit.utils.di.*

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    // Epoch milliseconds for 08:30 local time two days ago. The fixed hour keeps the time
    // arithmetic in editingTakenWritesTheNewTime exact.
    private val taken = LocalDate.now().minusDays(2).atTime(8, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    private fun insert(table: String, vararg values: Any) =
        database.openHelper.writableDatabase.execSQL("INSERT INTO $table VALUES (${values.joinToString { "?" }})", values)

    /** Waits until the first column holds these rows, as Room writes them a moment later. */
    private fun expect(sql: String, vararg rows: String) = rule.waitUntil(5_000) {
        rule.waitForIdle()
        // Each poll rereads the first column of every row as a string. An empty rows list
        // therefore means the table must be empty.
        database.openHelper.readableDatabase.query(sql).use { List(it.count) { _ -> it.moveToNext(); it.getString(0) } } == rows.toList()
    }

    /** The last node with this text, once Room's queries have brought it. */
    private fun text(text: String) = rule.run {
        waitUntil(5_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // When several nodes share the text, the last one in the tree is used.
        onAllNodesWithText(text).onLast()
    }

    private fun gone(text: String) = rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    // Tests compare these root-relative top edges to check which node sits higher.
    private fun top(text: String) = text(text).fetchSemanticsNode().boundsInRoot.top

    // Gives the ISO year-month-day text of today shifted by days, which may be negative. The
    // schedule tests look for dates in this form.
    private fun date(days: Long) = LocalDate.now().plusDays(days).toString()

    private fun medicines() {
        // Rows are (id, title, prodAmount). They are inserted out of alphabetical order so that
        // sorting is visible, and Aspirin's 2.5 exercises the decimal format.
        insert("medicines", 1, "Ibuprofen", 5)
        insert("medicines", 2, "Aspirin", 2.5)
        insert("medicines", 3, "Analgin", 10)
        launch()
    }

    /** Aspirin has alarms 1 (yesterday), 2 (tomorrow), 4 and 6; Zinc, too little for one, 3 (tomorrow) and 5. */
    private fun intakes(tab: String) {
        val now = System.currentTimeMillis()
        insert("medicines", 1, "Aspirin", 5)
        insert("medicines", 2, "Zinc", 1)
        // Intake 1 belongs to medicine 1 (Aspirin) and intake 2 to Zinc.
        insert("intakes", 1, 1)
        insert("intakes", 2, 2)
        insert("alarms", 1, 1, now - 86_400_000, 2)
        // For i = 2..6, i % 2 + 1 gives intake 1 for even i and intake 2 for odd i, and i / 2
        // gives days ahead: alarms 2 and 3 tomorrow, 4 and 5 in two days, 6 in three.
        for (i in 2..6) insert("alarms", i, i % 2 + 1, now + i / 2 * 86_400_000L, 2)
        insert("taken", 1, 1, 1.5, taken)
        launch()
        text("Intakes").performClick()
        // Waiting for A-Z to vanish ensures the intakes screen has replaced the medicines list
        // before a tab is clicked.
        gone("A-Z")
        text(tab).performClick()
    }

    @Test
    fun startsOnMedicinesAndTheBarOpensIntakesAndSettings() {
        launch()
        text("A-Z")
        text("Intakes").performClick()
        text("Schedule")
        text("Settings").performClick()
        text("Confirm exit")
    }

    @Test
    fun medicinesShowTitlesAndAmounts() {
        medicines()
        text("Ibuprofen")
        text("2.5")
    }

    @Test
    fun searchFiltersByTitleAndClearBringsAllBack() {
        medicines()
        text("Search").performTextInput("asp")
        gone("Ibuprofen")
        text("asp").performTextReplacement("xyz")
        gone("Aspirin")
        rule.onNodeWithContentDescription("Clear").performClick()
        text("Ibuprofen")
    }

    @Test
    fun sortFlipsTheOrderByTitle() {
        medicines()
        // The default order is ascending by title.
        assertTrue(top("Analgin") < top("Aspirin") && top("Aspirin") < top("Ibuprofen"))
        text("A-Z").performClick()
        assertTrue(top("Ibuprofen") < top("Aspirin") && top("Aspirin") < top("Analgin"))
    }

    @Test
    fun groupsByFirstLetter() {
        medicines()
        text("Group").performClick()
        assertTrue(top("A") < top("Analgin") && top("Aspirin") < top("I") && top("I") < top("Ibuprofen"))
    }

    @Test
    fun editorAddsAndChangesMedicinesWithTheBarHidden() {
        medicines()
        text("Add").performClick()
        // The bar's Medicines label disappears while the editor is open.
        gone("Medicines")
        text("Medicine").performTextInput("Zinc")
        text("Amount").performTextInput("7")
        text("Save").performClick()
        text("Aspirin").performClick()
        gone("A-Z")
        text("2.5").performTextReplacement("4")
        text("Save").performClick()
        text("Medicines")
        // Rows stay in id order: Aspirin's amount went from 2.5 to 4, and Zinc was appended with
        // 7.
        expect("SELECT prodAmount FROM medicines", "5", "4", "10", "7")
    }

    @Test
    fun backAsksBeforeExitWhenConfirmExitIsOn() {
        // Set before launch, so the first back press already sees it.
        preferences[KEY_CONFIRM_EXIT] = true
        val scenario = launch()
        pressBackUnconditionally()
        text("No").performClick()
        gone("Exit the app?")
        pressBackUnconditionally()
        text("Yes").performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun backLeavesWhenConfirmExitIsOff() {
        val scenario = launch()
        pressBackUnconditionally()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun intakesOpenTheirMedicineAndSearchFilters() {
        intakes("Schedule")
        text("Search").performTextInput("zi")
        gone("Aspirin")
        text("Intakes").performClick()
        text("Zinc").performClick()
        // Zinc's stored amount of 1 appears on its medicine screen.
        text("1")
    }

    @Test
    fun confirmingAnAlarmWritesTakenLowersStockAndRemovesIt() {
        intakes("Schedule")
        text(date(1))
        // Index 0 is Zinc's tomorrow alarm. The stock of 1 is below the alarm's 2, so Confirm
        // stays disabled.
        rule.onAllNodesWithText("Zinc")[0].performClick()
        text("Confirm").assertIsNotEnabled()
        text("Cancel").performClick()
        // Index 1 skips yesterday's alarm 1, so this is alarm 2, due tomorrow.
        rule.onAllNodesWithText("Aspirin")[1].performClick()
        text("Confirm").performClick()
        expect("SELECT amount FROM taken", "1.5", "2")
        // Confirming moves the alarm's 2 into taken and from stock: Aspirin 5 - 2 = 3, and Zinc
        // keeps 1.
        expect("SELECT prodAmount FROM medicines", "3", "1")
        expect("SELECT id FROM alarms WHERE intakeId = 1", "1", "4", "6")
    }

    @Test
    fun longPressOnAPastAlarmDeletesIt() {
        intakes("Schedule")
        assertTrue(top(date(-1)) < top(date(1)))
        // Index 0 is alarm 1, the only past one.
        rule.onAllNodesWithText("Aspirin")[0].performTouchInput { longClick() }
        text("Delete this intake alarm?")
        text("Confirm").performClick()
        expect("SELECT id FROM alarms WHERE intakeId = 1", "2", "4", "6")
    }

    @Test
    fun goToScrollsToThePickedDate() {
        intakes("Schedule")
        text(date(-1))
        text("Go to").performClick()
        text("Go to").performClick()
        gone(date(-1))
        text(date(1))
    }

    @Test
    fun addTakenPrefillsTheLastAmountAndSkipsAnEmptyOne() {
        intakes("Taken")
        text("Add").performClick()
        text("Medicine").performClick()
        text("Aspirin").performClick()
        // Saving with the prefilled 1.5 cleared must write nothing; the empty field is then filled
        // with 3.
        text("1.5").performTextReplacement("")
        text("Save").performClick()
        text("Amount").performTextInput("3")
        text("Save").performClick()
        expect("SELECT amount FROM taken", "1.5", "3")
    }

    @Test
    fun editingTakenWritesTheNewTime() {
        intakes("Taken")
        text(taken.format(DATE_TIME)).performClick()
        text("Edit")
        text("Aspirin").performClick()
        // Hour 5 turns 08:30 into 05:30, three hours earlier, so the stored time drops by 3 *
        // 3_600_000 ms.
        rule.onNodeWithContentDescription("5 o'clock").performClick()
        text("Save").performClick()
        text("Save").performClick()
        expect("SELECT time FROM taken", "${taken - 3 * 3_600_000}")
    }

    @Test
    fun aFlippedSwitchStaysFlippedAfterRecreation() {
        val scenario = launch()
        text("Settings").performClick()
        // This toggle's setting is checked below under KEY_DYNAMIC_COLOR, and the toggle at index
        // 0 must stay off.
        rule.onAllNodes(isToggleable())[2].performClick()
        scenario.recreate()
        rule.onAllNodes(isToggleable())[2].assertIsOn()
        rule.onAllNodes(isToggleable())[0].assertIsOff()
        // Reading the settings file directly proves the value reached disk and not only the
        // in-memory state.
        assertTrue(ApplicationProvider.getApplicationContext<HomeMedKitApp>().getSharedPreferences("settings", 0).getBoolean(KEY_DYNAMIC_COLOR, false))
    }

    @Test
    fun clearingEmptiesTheDatabaseOnlyWhenConfirmed() {
        medicines()
        text("Settings").performClick()
        text("Clear all data").performClick()
        text("Cancel").performClick()
        text("Clear all data").performClick()
        // Cancel left every row in place.
        expect("SELECT title FROM medicines", "Ibuprofen", "Aspirin", "Analgin")
        text("Confirm").performClick()
        // No rows are listed, so the table must be empty after Confirm.
        expect("SELECT title FROM medicines")
    }
}
