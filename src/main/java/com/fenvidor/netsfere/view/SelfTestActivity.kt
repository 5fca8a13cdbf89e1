/*
 * Runs a three-part connectivity self test: a status request to the server (network row), a push
 * notification echoed back to the device (notification row) and a change log download (sync row).
 * Pressing start makes a random token, records a start time, marks every row in progress, sends
 * the token under the key "pushTest" with a status request and arms a 30-second timeout. Each
 * observer event carries the token back and only moves its row on when the token matches the
 * current run, while the timer marks rows still running as timed out. Statuses, token and start
 * time live in the view model, and row text and colour go through the saved-instance bundle. The
 * timer runs on its own thread, so view changes are posted with runOnUiThread.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import android.os.SystemClock
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivitySelfTestBinding
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.observer.PushTestChangeLogDownloaded
import com.fenvidor.netsfere.observer.PushTestNotificationReceived
import com.fenvidor.netsfere.observer.UpdateStatusRequestInitiated
import com.fenvidor.netsfere.observer.UpdateStatusResponseFailure
import com.fenvidor.netsfere.observer.UpdateStatusResponseSuccess
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.NotificationUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.viewmodel.SelfTestViewModel
import java.net.HttpURLConnection
import java.util.Observable
import java.util.Timer
import java.util.TimerTask

class SelfTestActivity : NSHomeUpActivity() {

    companion object {

        /**
         * Each value names one row, tied to its own TextView in getTestTestView and its own view
         * model field in setStatus and getStatus.
         */
        enum class TestType {
            NETWORK,
            NOTIFICATION,
            SYNC
        }

        /**
         * FAIL, SUCCESS, TIMEOUT and NO_NETWORK are the end states checked by isCompleted;
         * NOT_STARTED and STARTED mean the row is still open.
         */
        enum class TestStatus {
            NOT_STARTED,
            STARTED,
            FAIL,
            SUCCESS,
            TIMEOUT,
            NO_NETWORK
        }

        /**
         * Notification channel whose enabled state decides whether the echoed push is shown as a
         * notification or answered with a settings dialog.
         */
        private const val SELF_TEST_CHANNEL_ID = "NETSFERE_MESSAGE_NOTIFICATION"
    }

    private lateinit var binding: ActivitySelfTestBinding
    /**
     * Holds testValue, startTime and the three row statuses, so a run outlives a configuration
     * change while the activity is recreated.
     */
    private val viewModel: SelfTestViewModel by viewModels()

    /**
     * Kept so onDestroy can dismiss a dialog that is still showing.
     */
    private var alertDialog: AlertDialog? = null

    // Timer that marks unfinished tests as timed out
    private var selfTestTimer: Timer? = null


    /*--------------------------------------------------------------------------------------------
        Lifecycle
     --------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelfTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeViews()
        restoreTest(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only the visible text and colour of each row are saved here, under keys built from the
        // enum name; the statuses are already in the view model.
        for (testType in TestType.values()) {
            val testView = getTestTestView(testType)
            outState.putCharSequence("selfTestText_" + testType.name, testView.text)
            outState.putInt("selfTestColor_" + testType.name, testView.currentTextColor)
        }
    }

    override fun onDestroy() {
        DialogUtility.dismissDialog(this, alertDialog)
        // The Timer is not a daemon, so it is cancelled here; otherwise its thread would stay
        // alive and could fire after the activity is gone.
        selfTestTimer?.cancel()

        super.onDestroy()
    }


    /*--------------------------------------------------------------------------------------------
        Methods
     --------------------------------------------------------------------------------------------*/

    private fun initializeViews() {
        binding.startButton.setOnClickListener {
            // A null token means no run exists. Otherwise the button reads stop or clear, and both
            // cases go through clearTest.
            if (viewModel.testValue == null) {
                startTest()
            } else {
                clearTest()
            }
        }
    }

    private fun startTest() {
        // The random token that ties later server responses and push payloads to this run; events
        // carrying any other value are ignored.
        val testValue = CryptoUtility.createIv()
        // elapsedRealtime is monotonic, so the elapsed times shown and the remaining timeout after
        // a restore are not affected by wall-clock changes.
        viewModel.startTime = SystemClock.elapsedRealtime()
        viewModel.testValue = testValue

        // Rows must be STARTED before any result arrives, because setFail ignores rows in any
        // other state, including the NO_NETWORK marks just below.
        setAllInProgress()

        val isNetworkConnected = SystemUtility.isNetworkConnected()

        // With no connection all three rows fail at once and no timer is set, so the button goes
        // straight to clear.
        if (!isNetworkConnected) {
            updateStatus(TestType.NETWORK, TestStatus.NO_NETWORK)
            updateStatus(TestType.NOTIFICATION, TestStatus.NO_NETWORK)
            updateStatus(TestType.SYNC, TestStatus.NO_NETWORK)

            binding.startButton.setText(R.string.selfTest_clear_button)

            return
        }

        val requestData = HashMap<String, String>()
        requestData["pushTest"] = testValue

        // Sends the status request; the same map comes back in the response's request model, where
        // getTestValueFromUpdateStatusResponse reads the token.
        UpdateStatusRequestInitiated.raise(requestData)

        binding.startButton.setText(R.string.selfTest_stop_button)

        // 30 seconds for all three rows, counted from the start time.
        scheduleSelfTestTimer(30000L)
    }

    private fun restoreTest(savedState: Bundle?) {
        // A run kept by the view model across a configuration change gets its rows, button and
        // timeout back.
        if (viewModel.testValue == null) {
            return
        }

        // Row text and colour are restored only when a bundle is given; the statuses come from the
        // view model either way.
        if (savedState != null) {
            for (testType in TestType.values()) {
                val testView = getTestTestView(testType)
                testView.text = savedState.getCharSequence("selfTestText_" + testType.name)
                testView.setTextColor(
                    savedState.getInt("selfTestColor_" + testType.name, testView.currentTextColor))
            }
        }

        // A run that has already finished gets the clear button and no new timer.
        if (isCompleted(getStatus(TestType.NETWORK)) &&
            isCompleted(getStatus(TestType.NOTIFICATION)) &&
            isCompleted(getStatus(TestType.SYNC))) {
            binding.startButton.setText(R.string.selfTest_clear_button)
            return
        }

        binding.startButton.setText(R.string.selfTest_stop_button)

        // Example: started at 10000 ms and recreated at 22000 ms leaves 18000 ms. If 35000 ms have
        // passed the value is negative and is raised to 0, so the timer fires at once.
        val remaining = 30000L - (SystemClock.elapsedRealtime() - viewModel.startTime)
        scheduleSelfTestTimer(remaining.coerceAtLeast(0L))
    }

    private fun scheduleSelfTestTimer(delay: Long) {
        // Only one timeout is pending at a time; a new Timer, and so a new thread, is made for
        // each schedule.
        selfTestTimer?.cancel()

        val timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the timer thread. setFail leaves rows that already finished untouched,
                // so only rows still STARTED become TIMEOUT.
                if (!isFinishing && !isDestroyed) {
                    updateStatus(TestType.NETWORK, TestStatus.TIMEOUT)
                    updateStatus(TestType.NOTIFICATION, TestStatus.TIMEOUT)
                    updateStatus(TestType.SYNC, TestStatus.TIMEOUT)
                }
            }
        }

        selfTestTimer = Timer("selfTestTask", false)
        selfTestTimer?.schedule(
            timerTask,
            delay
        )
    }

    private fun clearTest() {
        // The token is cleared first so that responses from the abandoned run no longer pass
        // validation.
        viewModel.testValue = null
        selfTestTimer?.cancel()

        clearStatuses()

        binding.startButton.setText(R.string.selfTest_start_button)
    }


    /*--------------------------------------------------------------------------------------------
        Event handling
     --------------------------------------------------------------------------------------------*/

    override fun update(observable: Observable, data: Any) {
        // Events that arrive while the activity is finishing are dropped; observables not listed
        // below are ignored.
        if (isFinishing) {
            return
        }

        when (observable) {
            is UpdateStatusResponseSuccess ->
                onUpdateStatusResponseSuccess(data)
            is UpdateStatusResponseFailure ->
                onUpdateStatusResponseFailure(data)
            is PushTestChangeLogDownloaded ->
                onPushTestChangeLogDownloaded(data)
            is PushTestNotificationReceived ->
                onPushTestNotificationReceived(data)
        }
    }

    private fun onUpdateStatusResponseFailure(data: Any) {
        if (!validateTestValueFromUpdateStatusResponse(data)) {
            return
        }

        // The failure payload's response data is read as an Int response code.
        val responseCode =
            NotificationModel.getResponseData(data) as Int

        // Only code 0 or 404 counts as a network failure; any other code, for example 500, means
        // the server answered, so the row passes.
        if (responseCode == 0 || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            updateStatus(TestType.NETWORK, TestStatus.FAIL)
        } else {
            updateStatus(TestType.NETWORK, TestStatus.SUCCESS)
        }
    }

    private fun onUpdateStatusResponseSuccess(data: Any) {
        if (!validateTestValueFromUpdateStatusResponse(data)) {
            return
        }

        updateStatus(TestType.NETWORK, TestStatus.SUCCESS)
    }

    private fun onPushTestChangeLogDownloaded(data: Any) {
        if (!validateTestValueFromPushTestResponse(data)) {
            return
        }

        // A change log download carrying this run's token completes the sync row.
        updateStatus(TestType.SYNC, TestStatus.SUCCESS)
    }

    private fun onPushTestNotificationReceived(data: Any) {
        if (!validateTestValueFromPushTestResponse(data)) {
            return
        }

        // When the channel is enabled a local test notification is shown; otherwise a dialog is
        // shown whose action opens the system notification settings.
        val areNotificationsEnabled = NotificationUtility
            .areNotificationsEnabledForChannel(this, SELF_TEST_CHANNEL_ID)

        if (areNotificationsEnabled) {
            NotificationUtility
                .showTestNotification(
                    this,
                    getString(R.string.selfTest_pushNotification_title),
                    getString(R.string.selfTest_pushNotification_text))

        } else {
            runOnUiThread {
                alertDialog = DialogUtility.showCancelableActionAlert(
                    this,
                    getString(R.string.selfTest_pushNotification_title),
                    getString(R.string.selfTest_pushNotificationsDisabled_text),
                    getString(R.string.settings_notificationLightSettings_button),
                    false)
                { _,_ ->
                    val intent = SystemUtility.getGoToNotificationSettingsIntent(this)

                    startActivity(intent)
                }
            }
        }

        // The row passes whether or not notifications are enabled, since the push carrying the
        // token has reached the device.
        updateStatus(TestType.NOTIFICATION, TestStatus.SUCCESS)
    }

    private fun validateTestValueFromUpdateStatusResponse(data: Any): Boolean {
        if (viewModel.testValue == null) {
            return false
        }

        // The token is read from the request that produced the response, not from the response
        // body.
        val testValue = getTestValueFromUpdateStatusResponse(data)
        if (testValue == null) {
            return false
        }

        return testValue == viewModel.testValue
    }

    private fun validateTestValueFromPushTestResponse(data: Any): Boolean {
        if (viewModel.testValue == null) {
            return false
        }

        // For push events the response data itself is the token string.
        val testValue = NotificationModel.getResponseData(data) as String

        return testValue == viewModel.testValue
    }


    /*--------------------------------------------------------------------------------------------
        Update test status text
     --------------------------------------------------------------------------------------------*/

    private fun setAllInProgress() {
        setInProgress(TestType.NETWORK)
        setInProgress(TestType.NOTIFICATION)
        setInProgress(TestType.SYNC)
    }

    /**
     * Called after every updateStatus, possibly on the timer thread, so the button text is changed
     * on the UI thread.
     */
    private fun checkCompleted() {
        val networkStatus = getStatus(TestType.NETWORK)
        val notificationStatus = getStatus(TestType.NOTIFICATION)
        val syncStatus = getStatus(TestType.SYNC)

        if (isCompleted(networkStatus) && isCompleted(notificationStatus) && isCompleted(syncStatus)) {
            runOnUiThread {
                binding.startButton.setText(R.string.selfTest_clear_button)
            }
        }
    }

    private fun clearStatuses() {
        clearStatus(TestType.NETWORK)
        clearStatus(TestType.NOTIFICATION)
        clearStatus(TestType.SYNC)
    }

    /**
     * FAIL, TIMEOUT and NO_NETWORK share setFail, which picks the text; every call then checks
     * whether the whole run is done.
     */
    private fun updateStatus(testType: TestType, testStatus: TestStatus) {
        when (testStatus) {
            TestStatus.NOT_STARTED -> clearStatus(testType)
            TestStatus.STARTED -> setInProgress(testType)
            TestStatus.FAIL,
            TestStatus.TIMEOUT,
            TestStatus.NO_NETWORK -> setFail(testType, testStatus)
            TestStatus.SUCCESS -> setSuccess(testType)
        }

        checkCompleted()
    }

    private fun clearStatus(testType: TestType) {
        // The status changes at once on the calling thread, while the view change is posted to the
        // UI thread; setInProgress, setFail and setSuccess work the same way.
        setStatus(testType, TestStatus.NOT_STARTED)

        val testView = getTestTestView(testType)

        runOnUiThread {
            testView.text = ""
        }
    }

    private fun setInProgress(testType: TestType) {
        setStatus(testType, TestStatus.STARTED)

        val testView = getTestTestView(testType)

        runOnUiThread {
            testView.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondary))
            testView.setText(R.string.selfTest_inProgress_text)
        }
    }

    private fun setFail(testType: TestType, testStatus: TestStatus) {
        val status = getStatus(testType)
        // A row that already succeeded, failed or timed out keeps its result, so a late timeout
        // cannot overwrite it.
        if (status != TestStatus.STARTED) {
            return
        }

        setStatus(testType, testStatus)

        val testView = getTestTestView(testType)

        runOnUiThread {
            testView.setTextColor(ContextCompat.getColor(this, R.color.negativeAction_color))

            when (testStatus) {
                TestStatus.TIMEOUT ->
                    setTestWithElapsedTime(testView, R.string.selfTest_timeout_text)
                TestStatus.NO_NETWORK ->
                    testView.setText(R.string.selfTest_noNetwork_text)
                else ->
                    setTestWithElapsedTime(testView, R.string.selfTest_fail_text)
            }
        }
    }

    private fun setSuccess(testType: TestType) {
        // Unlike setFail there is no state check, so a matching event that arrives after the
        // timeout replaces TIMEOUT with SUCCESS.
        setStatus(testType, TestStatus.SUCCESS)

        val testView = getTestTestView(testType)

        runOnUiThread {
            testView.setTextColor(ContextCompat.getColor(this, R.color.meetingAccept_color))
            setTestWithElapsedTime(testView, R.string.selfTest_success_text)
        }
    }

    private fun setStatus(testType: TestType, testStatus: TestStatus) {
        when (testType) {
            TestType.NETWORK -> viewModel.networkStatus = testStatus
            TestType.NOTIFICATION -> viewModel.notificationStatus = testStatus
            TestType.SYNC -> viewModel.syncStatus = testStatus
        }
    }

    private fun getStatus(testType: TestType): TestStatus {
        return when (testType) {
            TestType.NETWORK -> viewModel.networkStatus
            TestType.NOTIFICATION -> viewModel.notificationStatus
            TestType.SYNC -> viewModel.syncStatus
        }
    }

    /**
     * Builds "<result text>, <elapsed>" from the time since viewModel.startTime, for example the
     * success text followed by the formatted elapsed time.
     */
    private fun setTestWithElapsedTime(textView: TextView, stringRes: Int) {
        val elapsedTime = SystemClock.elapsedRealtime() - viewModel.startTime
        val testTestText = getString(stringRes)
        val newText =
            testTestText + ", " +
            TimeUtility.getFormattedElapsedTime(elapsedTime)

        textView.text = newText
    }

    private fun isCompleted(testStatus: TestStatus): Boolean {
        return testStatus == TestStatus.FAIL ||
                testStatus == TestStatus.SUCCESS ||
                testStatus == TestStatus.TIMEOUT ||
                testStatus == TestStatus.NO_NETWORK
    }

    private fun getTestTestView(testType: TestType): TextView {
        return when (testType) {
            TestType.NETWORK -> binding.networkStatusValueTextView
            TestType.NOTIFICATION -> binding.notificationStatusValueTextView
            TestType.SYNC -> binding.syncStatusValueTextView
        }
    }


    /*--------------------------------------------------------------------------------------------
        Utility functions
     --------------------------------------------------------------------------------------------*/

    private fun getTestValueFromUpdateStatusResponse(data: Any): String? {
        val requestModel = NotificationModel.getRequestModel(data)
        val requestData = requestModel.requestData
            ?: return null

        // The cast matches the HashMap built in startTest. A missing request map or missing key
        // gives null, which fails validation.
        return (requestData as HashMap<*, *>)["pushTest"] as String?
    }


    /*--------------------------------------------------------------------------------------------
        Observers
     --------------------------------------------------------------------------------------------*/

    override fun addObservers() {
        // Subscribes to the four observables handled in update; deleteObservers below removes the
        // same four.
        UpdateStatusResponseSuccess.addObserver(this)
        UpdateStatusResponseFailure.addObserver(this)
        PushTestChangeLogDownloaded.addObserver(this)
        PushTestNotificationReceived.addObserver(this)
    }

    override fun deleteObservers() {
        UpdateStatusResponseSuccess.deleteObserver(this)
        UpdateStatusResponseFailure.deleteObserver(this)
        PushTestChangeLogDownloaded.deleteObserver(this)
        PushTestNotificationReceived.deleteObserver(this)
    }
}
