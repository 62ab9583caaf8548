/*
 * Drives SettingsActivity through its binding and checks the saved monitor switches, the service
 * starts and stops, and the dialogs and screens it opens. Usage access is set through the app-ops
 * shadow with usageAccess before each monitor test. A switch turned on without access goes through
 * a dialog and the usage-access settings screen. The saved value and the RealTimeUpdates start are
 * both checked after the activity result returns. With access, the switches save at once and start
 * or stop the service.
 */
package app

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.prefs.PrefsStore
import com.gardevex.speedtestaplha.service.RealTimeUpdates
import com.gardevex.speedtestaplha.ui.PrivacyPolicy
import com.gardevex.speedtestaplha.ui.SettingsActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads a switch's saved value through the same store the screen writes to.
     */
    private fun saved(key: String) = PrefsStore().loadBoolean(app, key)

    @Test
    fun switchingAMonitorOnGoesThroughTheUsageAccessDialog() {
        // Without usage access, turning a monitor on has to ask first.
        usageAccess(false)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.primarySwitch.performClick()
        // Declining leaves the switch off, saves nothing and starts no service.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(settings.binding.primarySwitch.isChecked)
        assertFalse(saved("InternetSpeedMonitor"))
        assertNull(shadowOf(app).nextStartedService)

        settings.binding.primarySwitch.performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        // Accepting opens the system usage-access screen and waits for its result.
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, request.intent.action)
        // Access is granted before the result arrives, as if the user allowed it on that screen.
        usageAccess(true)
        // The result code passed is 0, yet the switch is expected on, so the outcome follows the
        // access state and not the code.
        shadowOf(settings).receiveResult(request.intent, 0, null)
        assertTrue(settings.binding.primarySwitch.isChecked)
        assertTrue(saved("InternetSpeedMonitor"))
        assertEquals(RealTimeUpdates::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun withAccessTheMonitorServiceFollowsTheSwitch() {
        // With access already granted, no dialog stands between the click and the change.
        usageAccess(true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The secondary switch saves under "DataUsageMonitor".
        settings.binding.secondarySwitch.performClick()
        assertTrue(saved("DataUsageMonitor"))
        assertEquals(RealTimeUpdates::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Makes ActivityManager report RealTimeUpdates as running, so switching it off has a
        // service to stop.
        val running = ActivityManager.RunningServiceInfo()
        running.service = ComponentName(app, RealTimeUpdates::class.java)
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))
        settings.binding.secondarySwitch.performClick()
        assertFalse(saved("DataUsageMonitor"))
        assertEquals(RealTimeUpdates::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Turning the last monitor off stops the service and does not start it again.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun theSavedSettingsShowWithoutCountingAsAToggle() {
        usageAccess(true)
        // Saved before the activity is built, so the switch is restored from storage.
        PrefsStore().saveBoolean(app, "InternetSpeedMonitor", true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(settings.binding.primarySwitch.isChecked)
        assertFalse(settings.binding.secondarySwitch.isChecked)
        // Showing the saved state did not count as a click, because a click would have flipped the
        // saved value to false.
        assertTrue(saved("InternetSpeedMonitor"))

        settings.binding.primarySwitch.performClick()
        // Each click flips its own switch's saved value: primary true to false, secondary false to
        // true.
        settings.binding.secondarySwitch.performClick()
        assertFalse(saved("InternetSpeedMonitor"))
        assertTrue(saved("DataUsageMonitor"))
    }

    @Test
    fun rateUsOpensTheStorePageAndCloseDismisses() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Rate us opens a dialog; getLatestDialog returns it.
        settings.binding.rateUs.performClick()
        val rate = ShadowDialog.getLatestDialog()
        rate.findViewById<View>(R.id.btn_rate_us).performClick()
        val store = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link carries this app's own package name.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        // Opening the store also dismisses the dialog.
        assertFalse(rate.isShowing)

        settings.binding.rateUs.performClick()
        // Each click of rate us shows a new dialog.
        val close = ShadowDialog.getLatestDialog()
        close.findViewById<View>(R.id.btn_close).performClick()
        assertFalse(close.isShowing)
        // Close dismisses without opening anything.
        assertNull(shadowOf(settings).nextStartedActivity)
    }

    @Test
    fun privacyPolicyOpensItsScreen() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.privacyPolicy.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PrivacyPolicy::class.java.name, intent.component!!.className)
        // The privacy screen, built from the very intent that was sent, stays open after setup.
        assertFalse(Robolectric.buildActivity(PrivacyPolicy::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun languageShowsItsNotice() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.language.performClick()
        // The toast text must match exactly.
        assertEquals("We will add more languages soon.", ShadowToast.getTextOfLatestToast())
    }
}
