package io.github.dorlaria.rouelibre

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.dorlaria.rouelibre.ui.MainActivity
import java.io.File
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import unnamed.OnboardingFragment

/**
 * Starts the app the way its users do, on Robolectric (not a test: run it with
 * `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`): the stub server on
 * port 8765, MainActivity, a click through the onboarding; then it saves the window as
 * target/screenshot.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    @Test
    fun run() {
        // Another run on this machine may hold the port; its server serves the same data.
        val server = try {
            StubServer(8765, Paths.get("../stubs/server/data")).start()
        } catch (e: java.net.BindException) {
            println("Port 8765 is taken: using the server already there"); null
        }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            val onboarding = activity.supportFragmentManager.fragments.firstOrNull { it is OnboardingFragment } as OnboardingFragment?
            repeat(OnboardingFragment.PAGES.size) { onboarding?.binding?.primaryButton?.performClick(); idle() }
            idle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshot.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
            println("Texts on screen:")
            printTexts(root)
        } finally {
            server?.stop()
        }
    }

    /** Lets the app's main-thread work and its background answers (DataStore, HTTP) come in. */
    private fun idle() {
        repeat(40) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) (view.text.takeIf { it.isNotBlank() } ?: view.hint)?.let { println("  $it") }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
