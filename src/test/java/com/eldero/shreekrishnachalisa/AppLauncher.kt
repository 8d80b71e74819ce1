package com.eldero.shreekrishnachalisa

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): opens the manifest's launcher activity in Robolectric, lets it run
 * about 10 s so the ads can arrive, prints what it shows and draws its window to
 * target/screen.png. Run through JUnitCore; surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Found through the manifest's launcher entry; the !! fails at once if there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass throws ClassCastException unless the launcher is a MainActivity, whose views
        // and action bar are read below.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(MainActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // 100 rounds of 100 ms give about 10 s of both wall time, for the download's thread, and
        // looper time.
        repeat(100) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Kept nullable so that an empty container prints null instead of throwing.
        val ad = activity.findViewById<ViewGroup>(R.id.ad_view_container).getChildAt(0) as TextView?
        println("Title: " + activity.supportActionBar?.title)
        println("Ad: " + ad?.text)
        println("Text: " + activity.findViewById<TextView>(R.id.main_text).text.lines().first())

        val decor = activity.window.decorView
        // Needs the size set by setup's layout; createBitmap throws if either side is 0.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory; if target/ is missing, outputStream
        // throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
    }
}
