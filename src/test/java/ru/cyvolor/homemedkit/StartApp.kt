/*
 * A single smoke test that doubles as a preview. Native graphics mode lets the real drawing code
 * fill the bitmap, and the semantics dump shows what tests can find.
 */
package ru.cyvolor.homemedkit

import android.graphics.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Starts the app, prints what its screen shows and saves target/screenshot.png. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java).onActivity {
            println(rule.onRoot().printToString())
            val view = it.window.decorView
            // The bitmap matches the decor view's current size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, and opening the stream throws if the
            // target folder is missing. PNG is lossless, so the quality of 100 has no effect.
            File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
