/*
 * Touching TestApp.server in the class setup starts the backend and sets the API base before
 * Robolectric creates the app. The single test then polls the main looper until the window holds
 * more than two visible texts, taken as the catalogue being loaded. After that it prints those
 * texts and draws the decor view into a PNG bitmap.
 */
package de.synomex.kuendigungsmaschine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command: the backend stand-in, then the launcher screen; prints its texts, writes a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass @JvmStatic fun backend() {
            println("Backend stand-in: ${TestApp.server.baseUrl}")
        }
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(LetterActivity::class.java).setup().get()
        val root = activity.window.decorView
        TestApp.waitFor("the catalogue on the screen", 30000) { texts(root).size > 2 }
        println("Screen ${activity.javaClass.simpleName}:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The system property start.screenshot overrides the output path, and a relative path
        // resolves against the working directory.
        val file = File(System.getProperty("start.screenshot", "target/start-screen.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    /**
     * Collects the trimmed, non-empty texts of shown TextViews depth first in child order. A
     * hidden view drops its whole subtree, and views that are neither a TextView nor a group add
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
