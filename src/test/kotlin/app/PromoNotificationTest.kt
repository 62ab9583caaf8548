/*
 * Checks that a push message with promotion data posts a custom notification and later fills in
 * its images. A local HTTP server answers every path with the app icon PNG. message() builds the
 * promotion's data with URLs on that server, and deliver() hands it to the messaging service and
 * then runs the main looper. The second test checks that a missing title or an already installed
 * package stops the notification.
 */
package app

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gardevex.speedtestaplha.service.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.InetSocketAddress

/**
 * Native graphics mode lets Robolectric decode the served PNG bytes into real bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private lateinit var images: HttpServer

    @Before
    fun serveImages() {
        // Port 0 lets the system pick a free port; message() reads the chosen port from
        // images.address.
        images = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        images.createContext("/") { exchange ->
            val png = File("src/main/res/drawable/app_icon.png").readBytes()
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        images.start()
    }

    @After
    fun stopImages() {
        // Stops at once. Each test starts its own server in serveImages.
        images.stop(0)
    }

    private fun deliver(data: Map<String, String>) {
        // Calls onMessageReceived directly on a service created through its lifecycle, then runs
        // whatever the handling posted to the main looper.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(data))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns the full promotion's data minus the keys named; message("title"), for example, drops
     * only the title.
     */
    private fun message(vararg without: String): Map<String, String> {
        val base = "http://localhost:${images.address.port}"
        return mapOf(
            "icon" to "$base/icon.png", "title" to "Try Maps", "short_desc" to "Offline maps",
            "long_desc" to "Maps that work offline", "feature" to "$base/feature.png", "package" to "com.example.maps"
        ) - without.toSet()
    }

    @Test
    fun aPromotionPostsItsNotificationThenItsImages() {
        deliver(message())
        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        fun views() = notification.contentView.apply(app, FrameLayout(app))
        assertEquals("Try Maps", views().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Offline maps", views().findViewById<TextView>(R.id.tv_short_desc).text.toString())
        // The tap target is a store link built from the message's "package" value.
        val store: Intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("market://details?id=com.example.maps", store.dataString)

        // The images load later from the server, so the views are inflated again on each poll for
        // up to ten seconds.
        idleUntil(10_000) {
            listOf(R.id.iv_icon, R.id.iv_feature).all { views().findViewById<ImageView>(it).drawable is BitmapDrawable }
        }
        // The feature image is shown once loaded.
        assertEquals(View.VISIBLE, views().findViewById<View>(R.id.iv_feature).visibility)
    }

    @Test
    fun anInstalledAppOrAMessageWithoutATitlePostsNothing() {
        deliver(message("title"))
        // installApp("Maps", 10102) installs com.example.maps, the same package the promotion
        // advertises.
        installApp("Maps", 10102)
        deliver(message())
        // Neither the titleless message nor the promotion for the installed package posted
        // anything.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
