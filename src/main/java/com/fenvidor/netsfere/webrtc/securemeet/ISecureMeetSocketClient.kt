/*
 * Declares the outgoing operations of the Secure Meet socket client, from opening the connection
 * and validating a meeting link through identifying the user, sending and checking a security
 * code, admitting a user and ending the session. SignalingEvents declares the callbacks whose
 * names mirror many of these calls, such as verifySecurityCode and onVerifySecurityCodeResponse.
 * Connection parameters can be built only inside this module, as their constructor is internal,
 * and their hashCode value is private to that class.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.content.Context

/**
 * Secure Meet socket client API.
 */
interface ISecureMeetSocketClient {
  fun createConnection(connectionParameters: SecureMeetConnectionParameters,
                       liveServerDataModel: LiveServerDataModel)

  fun validateMeetingURL(context: Context, connectionParameters: SecureMeetConnectionParameters,
                         meetingUrl: String)

  fun disconnectSocket()
  fun notifyHost()
  fun identifyUser(userName: String, userEmail: String, orgName: String)

  fun sendSecurityCodeGcm(gcmIds: Array<String>)
  fun verifySecurityCode(securityCode: String)
  fun admitUserRequest(userId: String)
  fun endSecureMeetSession()

  /**
   * Secure Meet connection parameters descriptor class.
   */
  class SecureMeetConnectionParameters internal constructor(
    val anchorServer: String, val meetingPoint: String, val secureMeetUrl: String,
    val orgId: Long, val userId: Long,
    val srcOrgId: Long, val srcContainerId: Long,
    val meetingLinkVersion: Long, private val hashCode: String)

  /**
   * Meeting socket events interface callback.
   */
  interface SignalingEvents {
    fun onConnectionCreated()
    fun onSocketConnectionError(errorMessage: String?)
    fun onError(code: Int, message: String?)
    // Host, URL and conference details are all nullable, so a handler must cope with any of them
    // missing, whatever the status.
    fun onValidateUrlResponse(status: Boolean, host: String?,
                              secureMeetUrl: String?, conferenceDetails: SecureMeetModel.UserInfo?)

    fun onEndSessionResponseMessage(code: Int,message: String?)
    fun onIdentifyUserResponse()
    fun onEndSessionMessage(code: Int, message: String?)
    fun onSendSecurityCodeResponse()
    fun onVerifySecurityCodeResponse()
    fun onAdmitUserResponseMessage(isPresenter: Boolean, userId: String?,
                                   userEmail: String?, orgId: Long, containerId: Long)

    fun onCallStatusMessage(callStatus: Boolean,
                            message: String?)
  }
}
