/*
 * Collects a ticket title, description, up to five attached files and a chosen device session,
 * then submits a support ticket over a socket client. onCreateView registers for session
 * broadcasts and raises a session request; update() fills sessionList and builds the horizontal
 * device list. Submit validates the input, opens a fresh AiTicketSignallingClient and stores the
 * ticket fields, which onConnectionCreated sends once the socket is up. After a success status,
 * onAttachementResponse and uploadLogsAndAttachments alternate, sending one item at a time: user
 * files first, then help history, then the device log. attachmentSuccessCount, historyAttached and
 * deviceLogAttached carry that upload progress between callbacks.
 */
package com.fenvidor.netsfere.view

import android.app.Activity
import android.content.ContentResolver
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.adapter.DocumentAdapter
import com.fenvidor.netsfere.adapter.SessionsAdapter
import com.fenvidor.netsfere.databinding.FragmentAITicketBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.SingleSessionModel
import com.fenvidor.netsfere.observer.BaseObservable
import com.fenvidor.netsfere.observer.SessionRequestInitiated
import com.fenvidor.netsfere.observer.SessionResponseDownloadFailure
import com.fenvidor.netsfere.observer.SessionResponseDownloadSuccess
import com.fenvidor.netsfere.utility.AiTicketUtility
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.JSONUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.OnSelectDeviceListener
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.webrtc.aiticket.AiTicketSignallingClient
import com.fenvidor.netsfere.webrtc.aiticket.IAiTicketSocketClient
import com.fenvidor.netsfere.webrtc.logger.EventLogger
import java.net.URI
import java.util.Base64
import java.util.Locale
import java.util.Observable
import java.util.Observer
import org.json.JSONArray
import org.json.JSONObject

/**
 * Observer receives the session download broadcasts, SignalingEvents receives the socket
 * callbacks, and OnSelectDeviceListener receives taps from the device list.
 */
class AITicketFragment() : NSBaseFragment(), Observer, IAiTicketSocketClient.SignalingEvents, OnSelectDeviceListener {

    private val TAG = "AITicketFragment"

    /**
     * Assigned only in createWebSocketConnection and read in onConnectionCreated, which runs only
     * after that method has created a client.
     */
    lateinit var userInfo: JSONObject

    /**
     * These ticket fields are copied in by createWebSocketConnection and sent later from
     * onConnectionCreated, because the ticket request can only go out once the socket reports it
     * is connected.
     */
    private var title: String = ""

    private var description: String = ""

    private var productName: String = ""

    private var release: String = ""

    private var deviceModel: String = ""

    private var locale: String = ""

    /**
     * First read from the fragment arguments, then overwritten at submit time, where an empty
     * value is replaced by "1".
     */
    private var containerId: String = ""

    private var messagingServerKey: String = ""

    private var screenName = ""

    // Attachment Contents
    private lateinit var attachmentList: ArrayList<Uri>

    /**
     * Kept in step with attachmentList on add and delete, but the counter label reads
     * attachmentList.size instead.
     */
    private var attachmentCount = 0

    /**
     * Running total of the attached files' sizes, passed to the size restriction check for each
     * new file and reduced when a file is removed.
     */
    private var totalSize = 0

    private lateinit var binding: FragmentAITicketBinding

     private lateinit var  contentResolver :  ContentResolver

    private var submitSuccessAlertDialog: AlertDialog? = null

    private var socketClient: IAiTicketSocketClient? = null

    /**
     * True means nothing is pending. historyAndDeviceLogEnabled sets it false when the matching
     * checkbox is ticked, and an attachment response sets it back to true.
     */
    private var historyAttached: Boolean = true

    private var deviceLogAttached: Boolean = true

    private lateinit var documentAdapter: DocumentAdapter

    private lateinit var sessionsAdapter: SessionsAdapter

    private var sessionList = ArrayList<SingleSessionModel>()

    /**
     * Stays empty until a device is tapped; onConnectionCreated then falls back to deviceModel,
     * which is the first session's model.
     */
    private var selectedDevice = ""

    /**
     * Index of the next user file to upload. It is incremented on every attachment response,
     * whether the upload succeeded or failed, and including history and log responses.
     */
    private var attachmentSuccessCount = 0

    /**
     * Names of user files whose upload response carried a non-zero status; they are joined into
     * the final dialog text.
     */
    private var attachmentFailedFiles: ArrayList<String>? = ArrayList()


    /**
     * Only the single URI in result.data.data is used; cancelled picks and empty results are
     * ignored. The image and video launcher below handles results the same way.
     */
    private val getDocumentContent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val uri = result.data?.data
            uri?.let { handleDocumentSelection(it)
            }
        }
    }

    private val getImageVideoContent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val uri = result.data?.data
            uri?.let { handleDocumentSelection(it) }
        }
    }

    /**
     * Both bodies are empty; the fragment learns about device selection through onItemSelected
     * instead.
     */
    private val sessionAdapterCallback = object : SessionsActivity.SessionAdapterCallback {

        override fun onLogoutClick(singleSessionModel: SingleSessionModel) {

        }

        override fun onCheckboxSelected() {

        }
    }

    /**
     * The binding must exist before the listeners and adapters use it, and contentResolver is set
     * before initialiseAttachmentRecyclerview hands it to DocumentAdapter. Observers are added
     * before the request is raised so that the response can reach update(). The terms link is only
     * built for English, because it searches the localized description for the terms phrase.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAITicketBinding.inflate(inflater, container, false)
        contentResolver = requireContext().contentResolver
        addObservers()
        clickListeners()
        raiseGetSessionDataRequest()
        initialiseAttachmentRecyclerview()
        if(Locale.getDefault().language == "en") {
            termsAndConditionClickable()
        }
        return binding.root
    }

    /**
     * These arguments are read after onCreateView, so they are not available during it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            screenName = getString("screenName").toString()
            containerId = getString("containerId").toString()
        }
    }

    /**
     * Cancel finishes the host activity without sending anything. Submit reads the trimmed fields
     * and proceeds only when both are non-empty.
     */
    private fun clickListeners(){
        binding.attachPhotoVideo.setOnClickListener {
            onAttachPhotoVideoClick()
        }
        binding.attachDocument.setOnClickListener {
            onAttachDocumentClick()
        }
        binding.buttonCancel.setOnClickListener {
            activity?.finish()
        }

        binding.buttonSubmit.setOnClickListener {
            val title = getTitleMessage()
            val description = getProblemDescription()
            if (validateTitleAndDescription(title, description)) {
                submitNetcData(title, description)
            }
        }

    }


    /**
     * Checks the title before the description and returns at the first failure, so at most one
     * toast is shown. A null value and an empty value get the same message.
     */
    private fun validateTitleAndDescription(titleText: String?, problemDescriptionText: String?): Boolean {
        titleText?.let {
            if (it.isEmpty()) {
                Toast.makeText(context, R.string.title_cant_be_empty, Toast.LENGTH_SHORT).show()
                return false
            }
        } ?: run {
            Toast.makeText(context, R.string.title_cant_be_empty, Toast.LENGTH_SHORT).show()
            return false
        }

        problemDescriptionText?.let {
            if (it.isEmpty()) {
                Toast.makeText(context, R.string.problem_description_cant_be_empty, Toast.LENGTH_SHORT).show()
                return false
            }
        } ?: run {
            Toast.makeText(context, R.string.problem_description_cant_be_empty, Toast.LENGTH_SHORT).show()
            return false
        }

        return true
    }



    /**
     * Paired with deleteObservers in onDestroy. The observables are shared objects, so leaving the
     * fragment registered would keep it reachable after destruction.
     */
    fun addObservers(){
        SessionResponseDownloadSuccess.addObserver(this)
        SessionResponseDownloadFailure.addObserver(this)
    }

    private fun deleteObservers(){
        SessionResponseDownloadSuccess.deleteObserver(this)
        SessionResponseDownloadFailure.deleteObserver(this)
    }

    /**
     * When offline, a dialog is shown and no request is raised. sessionList then stays empty, and
     * a later submit only hides the progress dialog without connecting. Otherwise the request goes
     * out through SessionRequestInitiated, and its result comes back through update().
     */
    private fun raiseGetSessionDataRequest() {
        if(!SystemUtility.isNetworkConnected()) {
            submitSuccessAlertDialog = DialogUtility.showActionAlert(
                requireContext(),
                getString(R.string.call_networkError_screenTitle),
                getString(R.string.noNetwork_alertText),getString(R.string.close_button),
                true
            ) { _, _ ->
                submitSuccessAlertDialog?.dismiss()
            }
            return
        }
        var model: RequestModel = RequestModel.Builder().setContext(context).create()
        var observable: BaseObservable = SessionRequestInitiated
        observable.raise(model)
    }

    /**
     * DocumentAdapter is given this same list instance, so in-place add and remove followed by
     * notifyDataSetChanged is enough to refresh it. On delete, the file's size is recomputed with
     * checkFileSize and subtracted from totalSize.
     */
    private fun initialiseAttachmentRecyclerview(){
        attachmentList = ArrayList()
        updateDocumentCount()
        binding.documentRecyclerview.layoutManager = LinearLayoutManager(context)
        documentAdapter = DocumentAdapter(context, attachmentList,contentResolver)
        binding.documentRecyclerview.adapter = documentAdapter
        documentAdapter.listener = (object : DocumentAdapter.OnItemDeleteClickListener{
            override fun onDeleteItemClick(uri: Uri) {
                attachmentList.remove(uri)
                totalSize -= AiTicketUtility.checkFileSize(requireContext(), uri)
                attachmentCount--
                updateDocumentCount()
                documentAdapter.notifyDataSetChanged()
            }


        })

    }

    /**
     * The lambda builds and launches the picker intent. requestAppPermissions decides when it
     * runs, using request code 4 here and 3 for photos and videos.
     */
    private fun onAttachDocumentClick() {
        val permission = Permission.PermissionBuilder(requireContext(), 4) {
            val intent = SystemUtility.getAttachDocumentIntent(requireContext())
            getDocumentContent.launch(intent)
        }.build()
        requestAppPermissions(permission)
    }

    private fun onAttachPhotoVideoClick() {
        val permission = Permission.PermissionBuilder(requireContext(), 3) {
            val intent = SystemUtility.getImageVideoPickIntent()
            getImageVideoContent.launch(intent)
        }.build()
        requestAppPermissions(permission)
    }

    /**
     * Files whose size is not positive are dropped silently. Otherwise the file must pass the size
     * restriction against totalSize, the list must hold fewer than five items, and the URI must
     * not already be in it. For example, with four attached a fifth is accepted and a sixth gets
     * the maximum toast.
     */
    private fun handleDocumentSelection(uri: Uri) {
        val fileSize = AiTicketUtility.checkFileSize(requireContext(), uri)
        if (fileSize > 0) {
            val isWithinSizeLimit = AiTicketUtility.checkFileSizeRestriction(requireContext(), fileSize, totalSize)
            if(isWithinSizeLimit){
                if (attachmentList.size < 5) {
                    if (!attachmentList.contains(uri)) {
                        totalSize += fileSize
                        attachmentCount++
                        attachmentList.add(uri)
                        updateDocumentCount()
                        documentAdapter.notifyDataSetChanged()
                    } else {
                        Toast.makeText(context, R.string.file_already_attached_message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(context, R.string.maximun_5_attachment_can_be_uploaded, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }



    /**
     * The progress dialog shown here is hidden by a later callback, or right away by
     * handleCreateTicket when there are no sessions. The product name is fixed at "NS".
     */
    private fun submitNetcData(titleText: String, problemDescriptionText: String) {
        showProgressDialog()
        handleCreateTicket(titleText, problemDescriptionText, containerId,sessionList,"NS")
    }

    private fun getTitleMessage() : String {
        return binding.titleEditText.text?.toString()?.trim().toString()
    }

    private fun getProblemDescription() : String{
        return binding.descriptionEditText.text?.toString()?.trim().toString()
    }

    /**
     * Shows the current list size against a fixed maximum of five, for example upload_file_count
     * with 2 and 5.
     */
    fun updateDocumentCount(){
        binding.titleUploadingCount.text = getString(R.string.upload_file_count,attachmentList.size,5)
    }

    /**
     * Dispatches on the broadcasting observable's type; any other source is ignored.
     */
    override fun update(observable: Observable?, data: Any?) {
        if (observable is SessionResponseDownloadSuccess) {
            onSessionResponseDownloaded(data)
        } else if (observable is SessionResponseDownloadFailure) {
            submitSuccessAlertDialog = DialogUtility.showActionAlert( requireContext(),
                getString(R.string.refreshData_error_failed_title),getString(R.string.error_session_failure),getString(R.string.close_button), true) { _, _ ->
                submitSuccessAlertDialog?.dismiss()
            }
        }
    }

    /**
     * A null array returns early and leaves the existing list untouched. The entry whose sessionId
     * matches the stored session ID is inserted at index 0, the others keep their order, and an
     * "Other" entry is appended last. For example, A, B (current), C becomes B, A, C, Other. The
     * adapter is rebuilt on each response.
     */
    private fun onSessionResponseDownloaded(data: Any?) {
        val jsonArray: JSONArray = NotificationModel.getResponseAsJSONArray(data) ?: return
        sessionList.clear()
        val length = jsonArray.length()
        for (i in 0 until length) {
            val sessionJson = JSONUtility.getJSONObjectFromJSONArray(jsonArray, i)
            if (sessionJson == null) {
                NetsfereLog.e(TAG, "data entry is empty", false)
                continue
            }
            val deviceModel = JSONUtility.getStringFromJSONObject(sessionJson, "deviceModel")
            val browser = JSONUtility.getStringFromJSONObject(sessionJson, "browser")
            val  lastActivityTime= JSONUtility.getStringFromJSONObject(sessionJson, "lastActivityTime")
            val devicePlatform = JSONUtility.getStringFromJSONObject(sessionJson, "devicePlatform")
            val sessionId = JSONUtility.getStringFromJSONObject(sessionJson, "sessionId")
            val appVer = JSONUtility.getStringFromJSONObject(sessionJson, "appVer")
            val ipAddress= JSONUtility.getStringFromJSONObject(sessionJson, "ipAddress")
            val singleSessionModel = SingleSessionModel(deviceModel,browser,lastActivityTime,devicePlatform,sessionId,appVer,ipAddress)
            val sessionID = SharedPreferenceManager.getSharedInstance().sessionID
            if (sessionId == sessionID) {
                sessionList.add(0, singleSessionModel)
            } else {
                sessionList.add(singleSessionModel)
            }
        }
        val other = SingleSessionModel("Other", "", "", "", "", "", "")
        sessionList.add(other)
        initializeDevicesAdapter()
    }

    /**
     * The adapter holds sessionList by reference, and this fragment is passed as its selection
     * listener so that onItemSelected receives positions.
     */
    private fun initializeDevicesAdapter() {
        binding.multideviceRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        sessionsAdapter = SessionsAdapter(sessionList, requireContext(), binding.multideviceRecyclerview, sessionAdapterCallback, HashMap(), 1,this)
        binding.multideviceRecyclerview.adapter = sessionsAdapter
    }


    /**
     * userInfo is built from the stored email and organisation IDs, and the messaging server key
     * is the host of target host 0. The default device model is sessionList[0], which is the
     * current session after the sort in onSessionResponseDownloaded.
     */
    private fun handleCreateTicket(title: String, description: String, containerId: String,sessionList: ArrayList<SingleSessionModel>,productName : String) {
        var locale = Locale.getDefault().language
        val userInfo = JSONObject().apply {
            put("emailId", SharedPreferenceManager.getSharedInstance().emailId)
            put("orgId", SharedPreferenceManager.getSharedInstance().orgId)
        }
        val release = Build.VERSION.RELEASE
        val messagingServerKey = getHostName(SharedPreferenceManager.getSharedInstance().getTargetHost(0))
        // If the session list is still empty, no connection is made and the progress dialog
        // started in submitNetcData is hidden.
        if (sessionList.isNotEmpty()) {
            val deviceModel = sessionList[0].deviceModel
            createWebSocketConnection(userInfo, title, description, productName, release, deviceModel, locale, messagingServerKey, if (containerId.isEmpty()) "1" else containerId)
        } else {
            hideProgressDialog()
        }
    }

    private  fun getHostName(url: String): String {
        val uri = URI(url)
        val hostname = uri.host ?: ""
        return if (hostname.startsWith("www.")) {
            hostname.substring(4)
        } else {
            hostname
        }
    }

    /**
     * Any earlier client is disconnected before being replaced, so a repeated submit does not
     * leave an old socket open. createConnection is called last, after every field that
     * onConnectionCreated reads has been set.
     */
    private fun createWebSocketConnection(userInfo: JSONObject, title: String, description: String, productName: String, release: String, deviceModel: String, locale: String, messagingServerKey: String, containerId: String) {
        this.userInfo = userInfo
        this.title = title
        this.description = description
        this.productName = productName
        this.release = release
        this.deviceModel = deviceModel
        this.locale = locale
        this.messagingServerKey = messagingServerKey
        this.containerId = containerId
        socketClient?.disconnectSocket()
        val client = AiTicketSignallingClient(this@AITicketFragment)
        socketClient = client
        client.createConnection()
    }

    /**
     * historyAndDeviceLogEnabled must run before the ticket request, so that the checked items are
     * marked pending by the time the upload chain starts.
     */
    override fun onConnectionCreated() {
        NetsfereLog.e(TAG,"onConnectionCreated ",false)
        if (selectedDevice == "") {
            selectedDevice = deviceModel
        }
        historyAndDeviceLogEnabled()
        socketClient?.createTicketRequest(userInfo, title, description, productName, release, selectedDevice, locale, messagingServerKey, containerId)
    }

    /**
     * A statusCode of "0" starts the upload chain. Any other value shows a dialog that finishes
     * the activity. The dialog is posted with runOnUiThread because this callback comes from the
     * socket client.
     */
    override fun onTicketCreateResponse(jsonObj: JSONObject) {
        var statusCode = JSONUtility.getStringFromJSONObject(jsonObj, "statusCode")
        if(statusCode == "0"){
            uploadLogsAndAttachments()
            NetsfereLog.e(TAG,"Upload attachment in progress",false)
        }else{
            runOnUiThread {
                submitSuccessAlertDialog = DialogUtility.showActionAlert(requireContext(),"",getString(R.string.unable_to_create_ticket),getString(R.string.close_button), true) { _, _ ->
                    activity?.finish()
                }
            }
            hideProgressDialog()
            NetsfereLog.e(TAG,"Ticket Creation Failed: $statusCode",false)
        }
    }

    /**
     * Each file takes three socket messages: start, the Base64 data, then end with the MIME type
     * and size. Only one file is in flight at a time, because the next upload is triggered from
     * its response.
     */
    private fun uploadAndEndAttachmentRequest(fileName: String?, mimeType: String?, data: String, size: String) {
        socketClient?.attachmentRequest(fileName)
        socketClient?.uploadAttachmentRequest(data)
        socketClient?.endAttachmentRequest(fileName, mimeType,size)
    }

    /**
     * On success, only the help history and device log responses change state, by marking their
     * flag done. On failure, the item is identified in upload order: an index inside
     * attachmentList means a user file, otherwise history if still pending, otherwise the device
     * log. The count is advanced in every case before the chain continues. For example, with two
     * files and history checked, responses 1 and 2 are the files and response 3 is history.
     */
    override fun onAttachementResponse(jsonObj: JSONObject) {
        val statusCode = JSONUtility.getStringFromJSONObject(jsonObj, "statusCode")
        val isSuccess = statusCode == "0"

        if (isSuccess) {
            val fileName = JSONUtility.getStringFromJSONObject(jsonObj, "fileName")
            if(binding.checkboxNetcHelpHistory.isChecked && fileName == "helpHistory.json"){
                historyAttached = true
            }else if (binding.checkboxLogFile.isChecked && fileName == "deviceLog.txt"){
                deviceLogAttached = true
            }
        }else{
            if (attachmentSuccessCount < attachmentList.size) {
                attachmentFailedFiles?.add(AiTicketUtility.getFileNameFromUri(attachmentList[attachmentSuccessCount],contentResolver).toString())
            } else if (binding.checkboxNetcHelpHistory.isChecked && !historyAttached) {
                historyAttached = true
            } else {
                deviceLogAttached = true
            }
        }
        attachmentSuccessCount += 1
        uploadLogsAndAttachments()
    }

    override fun onUpdateTicketResponse(jsonObj: JSONObject) {
        NetsfereLog.e(TAG,"onUpdateTicketResponse",true)
    }

    /**
     * Posted to the UI thread because socket callbacks can arrive off it; the dialog only closes
     * itself and leaves the screen open.
     */
    override fun onError(errorCode: Int, errorMessage: String) {
        runOnUiThread {
            hideProgressDialog()
            submitSuccessAlertDialog = DialogUtility.showActionAlert( requireContext(),getString(R.string.refreshData_error_failed_title),
            getString(R.string.error_toastText,errorMessage),getString(R.string.close_button), true) { _, _ ->
                submitSuccessAlertDialog?.dismiss()
            }
        }
        NetsfereLog.e(TAG,"onError",false)
    }

    override fun onSocketConnectionError(errorMessage: String) {
        runOnUiThread {
            hideProgressDialog()
            submitSuccessAlertDialog = DialogUtility.showActionAlert( requireContext(),getString(R.string.refreshData_error_failed_title),
            getString(R.string.socket_connection_error),getString(R.string.close_button), true) { _, _ ->
                submitSuccessAlertDialog?.dismiss()
            }
        }
        NetsfereLog.e(TAG,"onSocketConnectionError",false)
    }

    override fun onPingReceived(pingReceived: Boolean) {
    }

    /**
     * Removes the shared observers and closes any open socket.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteObservers()
        socketClient?.disconnectSocket()
    }

    /**
     * Position 0 is the current session, because onSessionResponseDownloaded sorts it first, so
     * the device log option is shown only for it. INVISIBLE keeps the space in the layout. The
     * chosen model replaces the default one sent in the ticket request.
     */
    override fun onItemSelected(selectedItemPosition: Int) {
        if (selectedItemPosition == 0) {
            binding.checkboxLogFile.visibility = View.VISIBLE
            binding.titleAdditinalInfo.visibility = View.VISIBLE
            binding.additinalInfoDesc.visibility = View.VISIBLE
        } else {
            binding.checkboxLogFile.visibility = View.INVISIBLE
            binding.titleAdditinalInfo.visibility = View.INVISIBLE
            binding.additinalInfoDesc.visibility = View.INVISIBLE
        }
        this.selectedDevice = sessionList[selectedItemPosition].deviceModel
    }

    /**
     * Returns "No Logs" when there is no network or no logged events. Otherwise each event message
     * is followed by a newline.
     */
    private fun sendLogsFromDevice(): String {
        val messagesList: Collection<String> = EventLogger.getInstance().logEventMessages

        if (AppUtility.isNoNetwork(activity)) {
            NetsfereLog.d(TAG, "No Network", false)
            return "No Logs"
        }
        if (messagesList.isEmpty()) {
            NetsfereLog.d(TAG, "No event messages logged", false)
            return "No Logs"
        }
        NetsfereLog.d(TAG, "Sending Messages", false)
        val sb = StringBuilder()
        for (item in messagesList) {
            sb.append(item)
            sb.append("\n")
        }
        return sb.toString()
    }

    /**
     * Sends at most one item per call and returns, leaving onAttachementResponse to call again.
     * Priority is user files, then help history, then the device log. When nothing is left, it
     * builds the result message, resets the count, disconnects and shows a dialog that finishes
     * the activity. For example, failures a.pdf and b.png give the success text, a line break,
     * then the failure text followed by " a.pdf b.png".
     */
    private fun uploadLogsAndAttachments(): Boolean {
        if (attachmentList.isNotEmpty() && attachmentSuccessCount < attachmentList.size) {
            if(uploadAttachments()) return true
        }
        // If upHistoryLogs returns false, history stays pending but the method moves on to the log
        // or the final dialog.
        if (binding.checkboxNetcHelpHistory.isChecked && !historyAttached) {
            if (upHistoryLogs()) return true
        }
        if (binding.checkboxLogFile.isChecked && !deviceLogAttached) {
            if (uploadLogs()) return true
        }
        val failedFiles = attachmentFailedFiles
        val message = if (!failedFiles.isNullOrEmpty()) {
            var failedMessage = ""
            for(item in failedFiles)
            {
                failedMessage += " " + item
            }
            getString(R.string.successfully_created_ticket) + " \n " + getString(R.string.failed_to_attach) + failedMessage
        } else {
            getString(R.string.successfully_created_ticket)
        }
            hideProgressDialog()
            attachmentSuccessCount = 0
            socketClient?.disconnectSocket()
            runOnUiThread {
                submitSuccessAlertDialog = DialogUtility.showActionAlert(requireContext(), "", message, getString(R.string.close_button), true) { _, _ ->
                    activity?.finish()
                }
            }
        return true
    }


    /**
     * The whole file is read into a Base64 string in memory. The size sent comes from
     * getFileSizeFromUri, not from the encoded length.
     */
    private fun uploadAttachments() : Boolean{
        val attachmentUri = attachmentList[attachmentSuccessCount]
        val attachmentBase64= AiTicketUtility.getBase64ForUri(attachmentUri,contentResolver)
        val fileName = AiTicketUtility.getFileNameFromUri(attachmentUri, contentResolver)
        val attachmentMimeType= AiTicketUtility.getMimeTypeFromUri(contentResolver, attachmentUri)
        uploadAndEndAttachmentRequest(fileName, attachmentMimeType, attachmentBase64 ,AiTicketUtility.getFileSizeFromUri(context,attachmentUri).toString())
        return true
    }


    /**
     * Sends history only when the host is GetHelpFromNetcActivity and it has messages. These are
     * serialized with Gson and Base64-encoded from the string's default-charset bytes, and the
     * size passed is the encoded length.
     */
    private fun upHistoryLogs() : Boolean{
        val gson = Gson()
        val activity = activity as? GetHelpFromNetcActivity
        activity?.let {
            activity.getMessagesToSend()?.let{
                val historyLogs = gson.toJson(it)
                val encodedString = Base64.getEncoder().encodeToString(historyLogs.toByteArray())
                val size = encodedString.length
                uploadAndEndAttachmentRequest("helpHistory.json","application/json",encodedString,size.toString())
                return true
            }
        }
        return false
    }

    /**
     * The size passed is the character count of the plain log text, taken before encoding.
     */
    private fun uploadLogs() : Boolean{
        val diagnosticDataLogs = sendLogsFromDevice()
        val size = diagnosticDataLogs.length
        val encodedLogString = Base64.getEncoder().encodeToString(diagnosticDataLogs.toByteArray())
        uploadAndEndAttachmentRequest("deviceLog.txt", "application/text", encodedLogString,size.toString())
        return true
    }

    /**
     * Must run before the uploads start; an unticked box leaves its flag true, so that item is
     * skipped.
     */
    private fun historyAndDeviceLogEnabled(){
        if(binding.checkboxNetcHelpHistory.isChecked)
            historyAttached = false
        if (binding.checkboxLogFile.isChecked)
            deviceLogAttached = false
    }

    /**
     * Expects the terms phrase to appear inside the description string. indexOf returns -1 when it
     * is absent, and setSpan does not accept a negative start.
     */
    private fun termsAndConditionClickable(){
        val termsCondition =SpannableString(getString(R.string.additional_informationDescription))
        val fullText = termsCondition.toString()
        val targetText = getString(R.string.txt_terms_condition)
        val startIndex = fullText.indexOf(targetText)
        val endIndex = startIndex + getString(R.string.txt_terms_condition).length
        val spannableString = SpannableString(termsCondition)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RedirectUtility.startViewLegalPolicyScreen(context)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(true)
                ds.setColor(resources.getColor(R.color.colorPrimary))
            }
        }
        spannableString.setSpan(
            clickableSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.additinalInfoDesc.text = spannableString
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap background.
        binding.additinalInfoDesc.movementMethod =
            LinkMovementMethod.getInstance()
        binding.additinalInfoDesc.highlightColor = Color.TRANSPARENT
        binding.additinalInfoDesc.isEnabled = true
    }

    companion object


}
