/*
 * Shows the user's active sessions and lets them log out one session, a chosen set of sessions, or
 * every session but the current one. onCreate sends a request through SessionRequestInitiated and
 * subscribes to SessionResponseDownloadSuccess and SessionResponseDownloadFailure. On success,
 * update() passes the response to onSessionResponseDownloaded, which rebuilds sessionList with the
 * current session first and then creates or refreshes the adapter. Logout taps build a map keyed
 * by session ID; raiseLogoutRequest asks for confirmation, and proceedWithLogoutRequest sends the
 * IDs through the same SessionRequestInitiated channel. onDestroy unsubscribes and dismisses any
 * open dialog.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.adapter.SessionsAdapter
import com.fenvidor.netsfere.databinding.ActivitySessionsBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.SingleSessionModel
import com.fenvidor.netsfere.observer.SessionRequestInitiated
import com.fenvidor.netsfere.observer.SessionResponseDownloadFailure
import com.fenvidor.netsfere.observer.SessionResponseDownloadSuccess
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.OnSelectDeviceListener
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.getTAG
import java.util.Observable
import java.util.Observer
import org.json.JSONArray
import org.json.JSONObject

/**
 * This Activity displays the list of active sessions.
 * Send Service Request in the activity itself.
 */
class SessionsActivity : AppCompatActivity(), Observer, OnSelectDeviceListener {

    // recyclerview's adapter
    private var sessionsAdapter: SessionsAdapter? = null

    // list containing the session models
    private val sessionList = ArrayList<SingleSessionModel>()

    // viewbinding variable
    private lateinit var binding: ActivitySessionsBinding

    /**
     * Passed to SessionsAdapter; a per-row logout wraps that single session in a one-entry map
     * keyed by sessionId, so it goes through the same confirmation path as a multi-select logout.
     */
    private val sessionAdapterCallback = object : SessionAdapterCallback {
        override fun onLogoutClick(singleSessionModel: SingleSessionModel) {
            val map: HashMap<String, SingleSessionModel> = HashMap<String, SingleSessionModel>().apply {
                put(singleSessionModel.sessionId, singleSessionModel)
            }
            raiseLogoutRequest(map)
        }

        override fun onCheckboxSelected() {
            onListItemSelect()
        }
    }


    /**
     * Holds the last confirmation dialog so onDestroy can dismiss it if it is still showing.
     */
    private var dialog: AlertDialog? = null

    companion object


    /**
     * Runs after every parsed response: the first call creates the layout manager and the adapter,
     * and later calls only notify the existing adapter that the rebuilt sessionList changed.
     */
    private fun initializeAdapter() {
        binding.tvLogoutAllOrSelected.apply {
            // With only one entry there is no other session to log out, so the bulk-logout button
            // is hidden.
            visibility = if (sessionList.size == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        sessionsAdapter?.run {
            notifyDataSetChanged()
        } ?: run {
            // create the adapter
            val layoutManager = LinearLayoutManager(this@SessionsActivity)
            binding.rvSessionsList.layoutManager = layoutManager
            sessionsAdapter = SessionsAdapter(
                sessionList,
                this,
                binding.rvSessionsList,
                sessionAdapterCallback,
                HashMap(),
                0,
                this
            )
            binding.rvSessionsList.adapter = sessionsAdapter
        }

        // setup click listener on logoutAllOrSelected
        binding.tvLogoutAllOrSelected.setOnClickListener {
            if (sessionList.isEmpty().not()) {
                sessionsAdapter?.run {
                    // With any rows checked, only the checked IDs are logged out; otherwise "all"
                    // means every session except the current one, e.g. 4 sessions including the
                    // current one give a map of 3.
                    if (getSelectedCount() > 0) {
                        // there are items to delete
                        raiseLogoutRequest(getSelectedIds())
                    } else {
                        // collect all sessions except the currentSession
                        val map = HashMap<String, SingleSessionModel>()
                        for (singleSessionModel in sessionList) {
                            // ignore the currentSession
                            if (singleSessionModel.sessionId != SharedPreferenceManager.getSharedInstance().sessionID) {
                                map[singleSessionModel.sessionId] = singleSessionModel
                            }
                        }
                        raiseLogoutRequest(map)
                    }

                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // make API call
        raiseGetSessionDataRequest()

        binding = ActivitySessionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // add observable
        addObservers()
    }

    override fun onDestroy() {
        deleteObservers()
        dialog?.run {
            DialogUtility.dismissDialog(this@SessionsActivity, this)
        }
        sessionsAdapter?.run {
            removeAllSelection()
        }
        super.onDestroy()
    }

    /**
     * Notifications from any other Observable are ignored; on failure sessionList is left as it
     * was and only an error message is shown.
     */
    override fun update(o: Observable?, arg: Any?) {
        when(o) {
            is SessionResponseDownloadSuccess -> {
                onSessionResponseDownloaded(arg)
            }

            is SessionResponseDownloadFailure -> {
                DialogUtility.showInfoMessage(this, getString(R.string.error_session_failure))
            }
        }
    }

    /**
     * If the response is not a JSON array, this returns before clearing the list. Entries that are
     * not objects are logged and skipped. Example: for entries A, B, C where B matches the stored
     * sessionID, the list goes [A], then [B, A] because of add(0), then [B, A, C].
     */
    private fun onSessionResponseDownloaded(arg: Any?) {

        val responseJSONArray: JSONArray =
            NotificationModel.getResponseAsJSONArray(arg) ?: return

        // clear the old list
        sessionList.clear()

        for (i in 0 until responseJSONArray.length()) {
            val singleResponseJSONObject: JSONObject =
                JSONUtility.getJSONObjectFromJSONArray(responseJSONArray, i) ?: run {
                    // data is empty
                    NetsfereLog.e(getTAG(this), "data entry is empty", false)
                    continue
                }

            val deviceModel =
                JSONUtility.getStringFromJSONObject(singleResponseJSONObject, "deviceModel")

            val browser = JSONUtility.getStringFromJSONObject(singleResponseJSONObject, "browser")
            val lastActivityTime =
                JSONUtility.getStringFromJSONObject(singleResponseJSONObject, "lastActivityTime")
            val devicePlatform =
                JSONUtility.getStringFromJSONObject(singleResponseJSONObject, "devicePlatform")
            val sessionId =
                JSONUtility.getStringFromJSONObject(singleResponseJSONObject, "sessionId")
            val appVer = JSONUtility.getStringFromJSONObject(singleResponseJSONObject, "appVer")
            val ipAddress =
                JSONUtility.getStringFromJSONObject(singleResponseJSONObject, "ipAddress")

            val singleSessionModel = SingleSessionModel(
                deviceModel,
                browser,
                lastActivityTime,
                devicePlatform,
                sessionId,
                appVer,
                ipAddress
            )

            // put currentSession at the start of the list
            if (sessionId == SharedPreferenceManager.getSharedInstance().sessionID) {
                // current session should be at top of list
                sessionList.add(0, singleSessionModel)
            } else {
                sessionList.add(singleSessionModel)
            }
        }
        // all sessions added in the list
        initializeAdapter()
    }

    private fun addObservers() {
        SessionResponseDownloadSuccess.addObserver(this)
        SessionResponseDownloadFailure.addObserver(this)
    }

    private fun deleteObservers() {
        SessionResponseDownloadSuccess.deleteObserver(this)
        SessionResponseDownloadFailure.deleteObserver(this)
    }

    /**
     * This request carries only a context and no data, unlike the logout request in
     * proceedWithLogoutRequest, which attaches session IDs to the same channel.
     */
    private fun raiseGetSessionDataRequest() {
        if (SystemUtility.isNetworkConnected().not()) {
            DialogUtility.showInfoMessage(this, getString(R.string.noNetwork_alertText))
            return
        }
        val requestModel = RequestModel.Builder().setContext(this).create()
        SessionRequestInitiated.raise(requestModel)
    }

    /**
     * This method will raise the logout request for the sessionsModelList provided.
     * Raise logout request only for a non-empty list, after the user confirms it.
     */
    private fun raiseLogoutRequest(sessionsModelList: HashMap<String, SingleSessionModel>) {
        //show alert
        val size = sessionsModelList.size
        // An empty map returns before any dialog appears, e.g. the "all" button when the only
        // listed session is the current one.
        if (size == 0) {
            // nothing to show, return
            return
        } else {
            // The branches are tested in order, so one chosen session always gets the single
            // message, even when it is the only other session. Otherwise, a count of
            // sessionList.size - 1 gets the "all" message, e.g. 4 of 5 sessions, on the assumption
            // that the current session is the one left out.
            val msg = if (size == 1) {
                getString(R.string.sessions_logout_alert_msg_single)
            } else if (size == sessionList.size - 1) {
                getString(R.string.sessions_logout_alert_msg_all)
            } else {
                getString(R.string.sessions_logout_alert_msg_selected)
            }
            // The dialog is stored in the field for onDestroy; its positive action passes the same
            // map on to proceedWithLogoutRequest.
            dialog = DialogUtility.showCancelableActionAlert(
                this,
                getString(R.string.sessions_logout_alert_title),
                msg,
                getString(R.string.logout_button),
                true
            ) { _, _ ->
                proceedWithLogoutRequest(sessionsModelList)
            }
        }
    }

    /**
     * Connectivity is checked again when the user confirms, not only when the dialog opens. Only
     * the map keys (session IDs) are sent, in HashMap iteration order rather than list order.
     */
    private fun proceedWithLogoutRequest(sessionsModelList: HashMap<String, SingleSessionModel>) {
        if (SystemUtility.isNetworkConnected().not()) {
            DialogUtility.showInfoMessage(this, getString(R.string.noNetwork_alertText))
            return
        }
        val requestModel = RequestModel.Builder().setContext(this)
        val jsonArray = JSONArray()
        for (it in sessionsModelList) {
            jsonArray.put(it.key)
        }
        requestModel.setRequestData(jsonArray)
        SessionRequestInitiated.raise(requestModel.create())
    }

    /**
     * This method will be called when the items are toggled in recyclerView
     */
    private fun onListItemSelect() {
        // Keeps the button label in line with what the click listener set in initializeAdapter
        // will do: log out the selected sessions if any are checked, otherwise all other sessions.
        sessionsAdapter?.run {
            binding.tvLogoutAllOrSelected.text =
                if (getSelectedCount() > 0) {
                    getString(R.string.sessions_logout_selected)
                } else {
                    getString(R.string.sessions_logout_all)
                }
        }
    }

    override fun onItemSelected(selectedItemPosition: Int) {
        NetsfereLog.e(getTAG(this), "onItemSelected", false)
    }

    /**
     * Implemented by sessionAdapterCallback: checkbox toggles refresh the button label, and row
     * logout clicks start a single-session logout.
     */
    interface SessionAdapterCallback {
        fun onCheckboxSelected()
        fun onLogoutClick(singleSessionModel: SingleSessionModel)
    }

}
