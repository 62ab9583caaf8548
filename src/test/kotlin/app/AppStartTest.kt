/*
 * Checks the promotions notification channel and the launcher entry, then drives SplashActivity
 * through its delay into MainActivity. Native graphics mode makes the drawn screens real pixels.
 * save draws the decor view into a bitmap of the same size and writes it as a PNG, so the target
 * directory must exist before the test runs.
 */
package app

import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.gardevex.speedtestaplha.ui.MainActivity
import com.gardevex.speedtestaplha.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start, as the README runs it: the application, then the launcher activity that the
 * manifest names, with the main looper run until the splash has moved on. Each screen it shows is
 * saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun splashOpensTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        val notifications = context.getSystemService(NotificationManager::class.java)
        // The channel must already exist once the application is up, before any activity is built.
        assertEquals("Promotions", notifications.getNotificationChannel("promotions").name)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        save(splash, "start-1-splash.png")
        // Idling for exactly SPLASH_MILLIS lets the delayed navigation task run, along with any
        // work due by then, but nothing scheduled later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_MILLIS))

        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Lets MainActivity's posted work run, so the screen has settled before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        save(main, "start-2-main.png")
        assertTrue(main.binding.startButton.isShown)
    }

    private fun save(activity: AppCompatActivity, name: String) {
        val view = activity.window.decorView
        // Sized from the laid-out decor view; a width or height of zero would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even when
        // compress fails.
        FileOutputStream(File("target", name)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: target/$name")
    }
}
