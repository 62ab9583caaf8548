package com.gardevex.speedtestaplha.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.background.tasks.CancelDialogListener
import app.background.tasks.PrivacyPolicyClickListener
import app.background.tasks.RateUsDialogListener
import app.background.tasks.SettingsActivityClickListener
import app.background.tasks.SettingsFirstOptionListener
import app.background.tasks.SettingsLanguageToastListener
import app.background.tasks.SettingsSecondOptionListener
import app.background.tasks.SettingsSwitchListener
import app.background.tasks.SettingsSwitchListener2
import app.background.tasks.SettingsTabZeroListener
import app.background.tasks.UsageAccessClickListener
import app.databinding.ActivitySettingsBinding
import app.home.NavigationActivity
import app.prefs.PrefsStore

/**
 * The primary switch is the internet-speed monitor, the secondary one the data-usage monitor.
 * Switching either on needs usage access; without it a dialog asks for it first.
 */
class SettingsActivity : NavigationActivity() {

    lateinit var binding: ActivitySettingsBinding

    /** Which switch waits on the usage-access dialog. */
    @JvmField
    var primarySwitchPending = false

    @JvmField
    var secondarySwitchPending = false

    /** Cleared before the app sets a switch itself, so that its change is not taken as a toggle. */
    @JvmField
    var switchEventsEnabled = true

    /** The secondary switch's listener skips its callback until this is set. */
    @JvmField
    var switchReady = false

    @JvmField
    var userToggled = false

    @JvmField
    var systemToggled = false

    /** The state asked for when the user left for the usage-access settings. */
    @JvmField
    var pendingEnableUsage = false

    @JvmField
    val usageAccessRequestCode = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener(SettingsActivityClickListener(this))
        binding.mainTab.setOnClickListener(SettingsTabZeroListener(this))
        binding.historyTab.setOnClickListener(SettingsFirstOptionListener(this))
        binding.toolsTab.setOnClickListener(SettingsSecondOptionListener(this))
        binding.rateUs.setOnClickListener(RateUsDialogListener(this))
        binding.privacyPolicy.setOnClickListener(PrivacyPolicyClickListener(this))
        binding.language.setOnClickListener(SettingsLanguageToastListener(this))

        // The switches show the saved settings. Checking a switch fires its listener once, which
        // the listener's flag skips; a switch left off fires nothing, so its flag starts ready.
        val speedMonitor = PrefsStore().loadBoolean(this, SPEED_MONITOR)
        val usageMonitor = PrefsStore().loadBoolean(this, USAGE_MONITOR)
        binding.primarySwitch.setOnCheckedChangeListener(SettingsSwitchListener2(this))
        binding.secondarySwitch.setOnCheckedChangeListener(SettingsSwitchListener(this))
        switchEventsEnabled = !speedMonitor
        switchReady = !usageMonitor
        binding.primarySwitch.isChecked = speedMonitor
        binding.secondarySwitch.isChecked = usageMonitor
    }

    /** A toggle of the secondary switch. */
    fun applySwitchState(checked: Boolean) {
        // The app's own revert of a cancelled request is not a toggle.
        if (!switchEventsEnabled) {
            switchEventsEnabled = true
            return
        }
        secondarySwitchPending = true
        primarySwitchPending = false
        requestUsageAccess(checked)
    }

    /** Saves the pending switch's state, or first asks for usage access to switch a monitor on. */
    fun requestUsageAccess(enable: Boolean) {
        if (!enable || DataUsageActivity.hasUsageAccess(this)) {
            savePendingSwitch(enable)
            return
        }
        AlertDialog.Builder(this)
            .setTitle("Usage access")
            .setMessage("The monitors read your network usage. Allow usage access for this app to switch them on.")
            .setPositiveButton("Allow", UsageAccessClickListener(this, enable))
            .setNegativeButton("Cancel", CancelDialogListener(this))
            .setCancelable(false)
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != usageAccessRequestCode) return
        if (DataUsageActivity.hasUsageAccess(this)) {
            savePendingSwitch(pendingEnableUsage)
        } else {
            // Still no access: put the switch back, as cancel does.
            CancelDialogListener(this).onClick(AlertDialog.Builder(this).create(), 0)
        }
    }

    private fun savePendingSwitch(enable: Boolean) {
        val key = if (primarySwitchPending) SPEED_MONITOR else if (secondarySwitchPending) USAGE_MONITOR else return
        primarySwitchPending = false
        secondarySwitchPending = false
        PrefsStore().saveBoolean(this, key, enable)
        toggleRealTimeService()
    }

    companion object {
        const val SPEED_MONITOR = "InternetSpeedMonitor"
        const val USAGE_MONITOR = "DataUsageMonitor"
    }
}
