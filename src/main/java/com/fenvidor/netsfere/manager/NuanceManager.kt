/*
 * Keeps the SpeechAnywhere speech session in step with synced configuration and login state.
 * setFromSync parses a JSON string and stores its app name, partner GUID, organization token and
 * optional server URL in SharedPreferenceManager, then calls startSession. A null payload, a
 * missing required field or malformed JSON wipes those values and closes the session instead.
 * startSession opens the shared Session only while the user is logged in and isNuanceConfigured
 * holds, and that check also needs a stored nuanceUsername, which this object reads but never
 * writes. setUpNuanceAppCommands registers one voice command on a controller, and isSendCommand
 * recognises its id. From first use the object observes LogoutRequestInitiated and closes the
 * session on logout.
 */
package com.fenvidor.netsfere.manager

import android.content.res.Resources
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.observer.LogoutRequestInitiated
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG
import com.ixnotec.speechanywhere.CommandSet
import com.ixnotec.speechanywhere.Session
import com.ixnotec.speechanywhere.VuiController
import java.util.Observable
import java.util.Observer
import org.json.JSONException
import org.json.JSONObject

object NuanceManager : Observer {

    /**
     * Runs on first access to the object, so logout observation is registered before any method
     * body executes.
     */
    init {
        NuanceManager.addObservers()
    }

    fun setFromSync(nuanceData: String?) {
        try {
            // A null payload means there is no configuration, so the stored values are wiped and
            // any open session is closed.
            if (nuanceData == null) {
                this.clear()
                return
            }
            val jsonObject = JSONObject(nuanceData)
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            val appName = JSONUtility.getStringFromJSONObject(jsonObject, "app_name", null)
            val parterGuid = JSONUtility.getStringFromJSONObject(jsonObject, "partner_guid", null)
            val orgToken = JSONUtility.getStringFromJSONObject(jsonObject, "org_token", null)
            val onPremisesServer = JSONUtility.getStringFromJSONObject(jsonObject, "server_url", null)

            // server_url is optional, but the other three fields are required. For example,
            // {"app_name":"a","partner_guid":" ","org_token":"t"} fails this blank check and
            // clears everything.
            if (appName.isNullOrBlank() || parterGuid.isNullOrBlank() || orgToken.isNullOrBlank()) {
                this.clear()
                return
            }

            sharedPreferenceManager.nuanceOrganizationToken = orgToken
            sharedPreferenceManager.nuanceAppName = appName
            sharedPreferenceManager.nuancePartnerGuid = parterGuid
            // An empty URL is stored as "" rather than null, so startSession sees a blank value
            // and leaves the session's serverURL empty.
            if (FormattingUtility.isTextEmpty(onPremisesServer)) {
                sharedPreferenceManager.nuanceServerUrl = ""
            } else {
                sharedPreferenceManager.nuanceServerUrl = onPremisesServer
            }
            // This is called only after all four preferences are written, because startSession
            // reads them back from SharedPreferenceManager.
            this.startSession()
        } catch (e: JSONException) {
            e.printStackTrace()
            this.clear()
        }
    }

    /**
     * Preferences are wiped first, so isNuanceConfigured is already false by the time the session
     * closes.
     */
    fun clear() {
        this.clearPreferences()
        this.closeSession()
    }

    private fun clearPreferences() {
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        sharedPreferenceManager.nuanceAppName = ""
        sharedPreferenceManager.nuancePartnerGuid = ""
        sharedPreferenceManager.nuanceOrganizationToken = ""
        sharedPreferenceManager.nuanceServerUrl = ""
    }

    /**
     * Returns silently when there is no controller or the configuration is incomplete. Library
     * failures, including Error subclasses, are logged and not rethrown.
     */
    fun setUpNuanceAppCommands(resources: Resources, vuiController: VuiController?) {
        if (vuiController == null) {
            return
        }
        if (!this.isNuanceConfigured) {
            return
        }

        try {
            val sendCommandSet = CommandSet(
                    resources.getString(R.string.settings_nuanceSendCommandSet_label),
                    resources.getString(R.string.settings_nuanceSendCommandSet_description)
            )
            // The id "sendMessageCommand" must match the literal in isSendCommand, or recognised
            // commands will never be treated as send commands.
            sendCommandSet.createCommand(
                    "sendMessageCommand",
                    resources.getString(R.string.settings_nuanceSendCommand_phrase),
                    resources.getString(R.string.settings_nuanceSendCommand_label),
                    resources.getString(R.string.settings_nuanceSendCommand_description)
            )
            // The controller language comes from the language property, which falls back to
            // generic English when AppUtility reports no supported language.
            vuiController.language = this.language
            vuiController.assignCommandSets(arrayOf(sendCommandSet))

        } catch (e: Error) {
            NetsfereLog.e(this.getTAG(), "setUpNuanceAppCommands failed, ${e.javaClass.simpleName}: ${e.message}", true)
        } catch (e: Exception) {
            NetsfereLog.e(this.getTAG(), "setUpNuanceAppCommands failed, ${e.javaClass.simpleName}: ${e.message}", true)
        }
    }

    private val language: String
        get() = AppUtility.getSupportedLanguage()
                ?: AppConstant.Languages.ENGLISH_GENERIC.value


    fun isSendCommand(commandId: String): Boolean {
        return "sendMessageCommand" == commandId
    }

    /**
     * Unlike isNuanceConfigured, this ignores the username. It can therefore be true from sync
     * data alone while startSession still declines to open a session.
     */
    fun isNuanceEnabled(): Boolean
        {
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            return !sharedPreferenceManager.nuanceOrganizationToken.isNullOrBlank() && !sharedPreferenceManager.nuanceAppName.isNullOrBlank() && !sharedPreferenceManager.nuancePartnerGuid.isNullOrBlank()
        }

    val isNuanceConfigured: Boolean
        get() {
            val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
            return !sharedPreferenceManager.nuanceUsername.isNullOrBlank() && !sharedPreferenceManager.nuanceOrganizationToken.isNullOrBlank() && !sharedPreferenceManager.nuanceAppName.isNullOrBlank() && !sharedPreferenceManager.nuancePartnerGuid.isNullOrBlank()
        }

    fun startSession() {
        // When the user is not logged in or the configuration is incomplete, any existing session
        // is closed instead of a new one being opened.
        if (!AppUtility.isLoggedIn() || !this.isNuanceConfigured) {
            this.closeSession()
            return
        }
        val sharedPreferenceManager = SharedPreferenceManager.getSharedInstance()
        NetsfereLog.d(this.getTAG(),
                "startSession" +
                        " user:" + sharedPreferenceManager.nuanceUsername +
                        ", app name:" + sharedPreferenceManager.nuanceAppName +
                        ", onPremisesServer:" + sharedPreferenceManager.nuanceServerUrl,
                true)

        try {
            val speechAnywhereSession = Session.getSharedSession()
            // A blank stored URL is passed to the session as "". A non-blank URL is passed through
            // unchanged.
            if (sharedPreferenceManager.nuanceServerUrl.isNullOrBlank()) {
                speechAnywhereSession.serverURL = ""
            } else {
                speechAnywhereSession.serverURL = sharedPreferenceManager.nuanceServerUrl
            }
            // Arguments are passed in the order username, organization token, partner GUID, app
            // name.
            speechAnywhereSession.open(sharedPreferenceManager.nuanceUsername, sharedPreferenceManager.nuanceOrganizationToken, sharedPreferenceManager.nuancePartnerGuid, sharedPreferenceManager.nuanceAppName)
        } catch (e: Error) {
            NetsfereLog.e(this.getTAG(),
                    "startSession failed, ${e.javaClass.simpleName}: ${e.message}", true)
            // A failed open wipes the token, app name, GUID and URL, but not the username. Later
            // startSession calls then return early until new sync data arrives.
            this.clearPreferences()
        } catch (e: Exception) {
            NetsfereLog.e(this.getTAG(),
                    "startSession failed, ${e.javaClass.simpleName}: ${e.message}", true)
            this.clearPreferences()
        }
    }

    /**
     * Failures in close are logged and swallowed, so clear and logout handling always run to
     * completion.
     */
    private fun closeSession() {
        NetsfereLog.d(this.getTAG(), "closeSession", true)
        try {
            val speechAnywhereSession = Session.getSharedSession()
            speechAnywhereSession.close()
        } catch (e: Error) {
            NetsfereLog.e(this.getTAG(),
                    "closeSession failed, ${e.javaClass.simpleName}: ${e.message}", true)
        } catch (e: Exception) {
            NetsfereLog.e(this.getTAG(),
                    "closeSession failed, ${e.javaClass.simpleName}: ${e.message}", true)
        }
    }

    /**
     * Only the logout event is acted on. Stored preferences are kept, and only the session is
     * closed.
     */
    override fun update(observable: Observable, data: Any) {
        if (observable is LogoutRequestInitiated) {
            this.closeSession()
        }
    }

    fun addObservers() {
        LogoutRequestInitiated.addObserver(this)
    }
}
