/*
 * Checks the bottom tabs and back buttons of the app's screens. The first test opens each main
 * screen and clicks its three other tabs, reading each started activity from the shadow's queue.
 * After each click it advances the clock one second, because a second tap inside a second opens
 * nothing. The second test checks that debounce directly, and the third clicks each screen's back
 * button.
 */
package app

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import app.home.NavigationActivity
import com.gardevex.speedtestaplha.ui.AvailableNetworksActivity
import com.gardevex.speedtestaplha.ui.HistoryActivity
import com.gardevex.speedtestaplha.ui.MainActivity
import com.gardevex.speedtestaplha.ui.SettingsActivity
import com.gardevex.speedtestaplha.ui.ToolsActivity
import com.gardevex.speedtestaplha.ui.WifiStrengthActivity
import com.technicalhub.tool.internet.speedtest.check.wifi.meter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @Before
    fun setUp() {
        // Clears the static AppDatabase instance so that screens built here open a database on
        // this test's application.
        forgetDatabase()
    }

    private val main = MainActivity::class.java
    private val history = HistoryActivity::class.java
    private val tools = ToolsActivity::class.java
    private val settings = SettingsActivity::class.java

    @Test
    fun eachMainScreensTabsOpenTheOtherThree() {
        // Maps each main screen to the tab ids it shows and the screen each tab should start.
        val tabs = mapOf(
            main to listOf(R.id.history_tab to history, R.id.tools_tab to tools, R.id.settings_tab to settings),
            history to listOf(R.id.main_tab to main, R.id.tools_tab to tools, R.id.settings_tab to settings),
            tools to listOf(R.id.main_tab to main, R.id.history_tab to history, R.id.settings_tab to settings),
            settings to listOf(R.id.main_tab to main, R.id.history_tab to history, R.id.tools_tab to tools)
        )
        for ((screen, targets) in tabs) {
            // setup() runs the activity through create, start and resume, so its click listeners
            // are attached.
            val activity = Robolectric.buildActivity(screen).setup().get()
            for ((tab, target) in targets) {
                activity.findViewById<View>(tab).performClick()
                // nextStartedActivity removes the intent it returns, so each click is checked
                // against exactly the activity it started.
                assertEquals(target.name, shadowOf(activity).nextStartedActivity.component!!.className)
                // Waits past the one-second window in which a second tap is ignored, so the next
                // tab's click counts.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            // The main screen stays below the others; the others close as they open another.
            assertEquals(screen != main, activity.isFinishing)
        }
    }

    @Test
    fun aSecondTapWithinASecondOpensNothing() {
        // Both taps come with no time passing between them.
        val activity: NavigationActivity = Robolectric.buildActivity(main).setup().get()
        activity.findViewById<View>(R.id.history_tab).performClick()
        activity.findViewById<View>(R.id.tools_tab).performClick()
        // Only the first tap, to history, starts an activity.
        assertEquals(history.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The queue is now empty, so the tools tap opened nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backControlsGoBack() {
        // Android gives an empty scan where Robolectric gives none.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .setScanResults(emptyList())
        // Covers the three other main screens and two tool screens that have a back_button.
        for (screen in listOf(history, tools, settings, AvailableNetworksActivity::class.java, WifiStrengthActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            activity.findViewById<View>(R.id.back_button).performClick()
            // Gives the screen's name as the assertion message, so a failure names the screen.
            assertTrue(screen.simpleName, activity.isFinishing)
        }
    }
}
