package com.zenvavik.rdcinfo

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches the app against the stub server, waits for the home screen to be
 * filled, prints what it shows and writes a picture of the window to target/home.png. Its name
 * keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val main = AppRun.launch()
        // The home screen counts as filled only when the list has rows and a line starting with "1
        // USD" is shown; either one alone can come before the other.
        AppRun.waitUntil {
            (main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > 0 &&
                AppRun.texts(main).any { it.startsWith("1 USD") }
        }
        main.window.decorView.let { view ->
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // outputStream fails when the folder is missing, so it is made first.
            File("target").mkdirs()
            // PNG is lossless, so the quality of 100 has no effect.
            File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("The home screen shows:")
        AppRun.texts(main).forEach { println("  $it") }
        println("Picture of the window: target/home.png")
    }
}
