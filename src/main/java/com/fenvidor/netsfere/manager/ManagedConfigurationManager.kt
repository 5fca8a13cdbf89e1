package com.fenvidor.netsfere.manager

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.observer.AppIsInBackground
import com.fenvidor.netsfere.observer.AppIsInForeground
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.SystemUtility
import java.util.Observable
import java.util.Observer

object ManagedConfigurationManager :
    Observer,
    AutoCloseable {
    private var alertDialog: AlertDialog? = null
    private var appConfig: Map<String, String> = mapOf()
    private var context: Context? = null
    private var restrictionsReceiver: BroadcastReceiver? = null
    private var shouldShowAlert = false

    /**
     * Initializes the [appConfig] member, registers the [restrictionsReceiver] if the app is
     * in the foreground and adds the observers.
     * Does nothing if the user is logged in without a persisted managed configuration
     * or if the [restrictionsReceiver] is already registered.
     */
    fun reinitialize() {
        // A logged-in user with no persisted managed configuration is left alone, so an empty
        // configuration never triggers a logout here.
        if ((AppUtility.isLoggedIn() && SharedPreferenceManager.getSharedInstance().managedAppConfig.isEmpty())) {
            return
        }
        // A non-null receiver means setup already ran; this keeps observers from being added
        // twice.
        if (restrictionsReceiver == null) {
            // This must run before the receiver is registered so that appConfig holds the baseline
            // that later broadcasts are compared against.
            initOrCheckAppConfig()
            registerForAppConfigurationChanges()
            addObservers()
        }
    }

    fun displayLogoutExplanationIfNeeded(activity: Activity) {
        if (!shouldShowAlert) {
            return
        }

        alertDialog = DialogUtility.showAlert(
            activity,
            R.string.ControlledLogin_logoutExplanation_alertTitle,
            R.string.ControlledLogin_logoutExplanation_alertText
        )
        // The flag is cleared so the explanation appears once per logout and not on every later
        // activity.
        shouldShowAlert = false
    }

    fun dismissLogoutExplanation(activity: Activity) {
        DialogUtility.dismissDialog(activity, alertDialog)
    }

    /**
     * Calls [reinitialize].
     * This method should be called when the application is created in order to fill
     * the [appConfig] member with the managed configuration
     * and register the [restrictionsReceiver].
     * @param initContext context of the app
     */
    fun initManager(initContext: Context) {
        context = initContext
        reinitialize()
    }

    override fun close() {
        unregisterForAppConfigurationChanges()
        deleteObservers()
    }

    /**
     * Callback method for an appear of the application;
     * registers the [restrictionsReceiver] and calls [onAppConfigurationChanged].
     */
    private fun onAppIsInForeground() {
        registerForAppConfigurationChanges()
        onAppConfigurationChanged()
    }

    /**
     * Callback method for the application leaving the foreground;
     * unregisters the [restrictionsReceiver].
     */
    private fun onAppIsInBackground() {
        unregisterForAppConfigurationChanges()
    }

    /**
     * Initialize or check the current app configuration based on the
     * persisted configuration and the managed configuration.
     */
    private fun initOrCheckAppConfig() {
        if (SharedPreferenceManager.getSharedInstance().hasManagedAppConfig()) {
            appConfig = getManagedConfigurationFromSharedPreferences()
            // The persisted map is only the baseline; comparing it with the live restrictions
            // catches changes made while the app was not running.
            onAppConfigurationChanged()
        } else {
            appConfig = createAppConfigFromStorage()
            // On first run the live configuration is persisted without calling initiateLogout, so
            // no logout happens.
            SharedPreferenceManager.getSharedInstance().setManagedAppConfig(appConfig)
        }
    }

    private fun createAppConfigFromStorage() =
        getManagedConfigurationFromStorage().let(::parseAppConfigBundle).let(::normalizeAppConfig)

    /**
     * Gets the managed configuration from shared preferences.
     * @return the managed configuration in a key-value map
     */
    private fun getManagedConfigurationFromSharedPreferences() =
        SharedPreferenceManager.getSharedInstance().managedAppConfig.let(::normalizeAppConfig)

    /**
     * Returns the managed configuration bundle.
     * @return The managed configuration bundle
     */
    private fun getManagedConfigurationFromStorage(): Bundle? {
        val restrictionsManager = context!!.getSystemService(
            Context.RESTRICTIONS_SERVICE
        ) as RestrictionsManager
        return restrictionsManager.applicationRestrictions
    }

    /**
     * Updates the [appConfig] member and the persisted configuration if the
     * managed configuration was changed, and initiates a logout if the
     * login control value was changed.
     */
    fun onAppConfigurationChanged() {
        val newAppConfig = createAppConfigFromStorage()
        // Maps are compared by content, so repeated broadcasts with identical restrictions do
        // nothing.
        if (isAppConfigSame(newAppConfig)) {
            return
        }

        // This is computed before appConfig is replaced, because afterwards the old loginControl
        // value is gone.
        val isLoginControlConfigChanged = !isLoginControlConfigSame(newAppConfig)
        appConfig = newAppConfig
        SharedPreferenceManager.getSharedInstance().setManagedAppConfig(appConfig)

        if (isLoginControlConfigChanged) {
            initiateLogout()
        }
    }

    private fun initiateLogout() {
        // The flag is cleared again when nobody is logged in, so the explanation dialog only
        // follows a real logout.
        shouldShowAlert = true
        if (!AppUtility.isLoggedIn()) {
            shouldShowAlert = false
            return
        }
        AppUtility.logout(null)
    }

    private fun parseAppConfigBundle(appConfigBundle: Bundle?): Map<String, String> =
        mutableMapOf<String, String>().apply {
            appConfigBundle
                ?.takeIf { it.containsKey("loginControlConfiguration") }
                ?.getBundle("loginControlConfiguration")
                ?.run {
                    // A null string value is stored as "", so a key present with no value still
                    // counts in comparisons.
                    keySet().forEach { key ->
                        put(key, getString(key) ?: "")
                    }
                }
        }.toMap()

    private fun normalizeAppConfig(appConfig: Map<String, String>): Map<String, String> {
        val appConfigKey = appConfig["appConfigKey"]
        val appConfigValue = appConfig["appConfigValue"]

        // A key/value pair is folded into a single entry, e.g. appConfigKey="loginControl" and
        // appConfigValue="on" become loginControl="on". When either is null or empty, the map is
        // returned unchanged.
        if (!appConfigKey.isNullOrEmpty() && !appConfigValue.isNullOrEmpty()) {
            return appConfig.toMutableMap().apply {
                remove("appConfigKey")
                remove("appConfigValue")
                put(appConfigKey, appConfigValue)
            }.toMap()
        }

        return appConfig
    }

    private fun isAppConfigSame(newAppConfig: Map<String, String>): Boolean = appConfig == newAppConfig

    private fun isLoginControlConfigSame(newAppConfig: Map<String, String>): Boolean {
        return appConfig["loginControl"] == newAppConfig["loginControl"]
    }

    /**
     * Registers the [restrictionsReceiver] if the app is in the foreground.
     */
    private fun registerForAppConfigurationChanges() {
        // Broadcasts are only received in the foreground; onAppIsInForeground calls
        // onAppConfigurationChanged to catch up on changes made in the background.
        if (!AppDelegate.isAppInForeground()) {
            return
        }
        if (restrictionsReceiver == null) {
            val receiverFilter = IntentFilter(
                Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED
            )
            restrictionsReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    onAppConfigurationChanged()
                }
            }
            SystemUtility.registerReceiverExported(context!!, restrictionsReceiver!!, receiverFilter)
        }
    }

    /**
     * Unregisters the [restrictionsReceiver].
     */
    private fun unregisterForAppConfigurationChanges() {
        if (restrictionsReceiver == null) {
            return
        }
        // context is set by initManager, so this and the other context!! uses throw if initManager
        // was never called.
        context!!.unregisterReceiver(restrictionsReceiver)
        restrictionsReceiver = null
    }

    /**
     * Adds a notification as [Observers] which will trigger a method call for the [update].
     */
    private fun addObservers() {
        AppIsInForeground.addObserver(this)
        AppIsInBackground.addObserver(this)
    }

    /**
     * Removes previously added [Observers].
     */
    private fun deleteObservers() {
        AppIsInForeground.deleteObserver(this)
        AppIsInBackground.deleteObserver(this)
    }

    override fun update(
        observable: Observable,
        data: Any
    ) {
        // Other observables are ignored.
        when (observable) {
            is AppIsInForeground -> onAppIsInForeground()
            is AppIsInBackground -> onAppIsInBackground()
        }
    }
}
