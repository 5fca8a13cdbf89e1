/*
 * Holds the mutable state of one secure meeting session: join progress, caller and organization
 * details, call settings and the last error. Fields start at defaults (idle state, no error, audio
 * call, "US" country code), and callers overwrite them; nothing here enforces an order of updates.
 * UserInfo turns a server JSON payload into a typed record.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import com.fenvidor.netsfere.utility.NetsfereLog
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class SecureMeetModel {
    var liveServerDataModel: LiveServerDataModel? = null

    var meetState: MeetState = MeetState.IDLE 
    var isCallActive: Boolean = false
    var isAdmitRequestSubmitted : Boolean = false
    
    var userName: String = ""
    
    var orgName: String = ""
    var containerId: Long = 0
    var orgId: Long = 0
    var participantId: Long = 0
    var mobileNumber: String = ""
    var countryCode: String = "US"
    var mFAEnabled: Boolean = false

    var meetingTitle: String = ""
    var callType: String = "audio"
    var groupId: String = ""
    var netStreamId: String = ""

    var emailId: String = ""
    var userInfo: UserInfo? = null
    
    var errorCode: ErrorCode = ErrorCode.NO_ERROR
    var errorMessage: String = ""

    /**
     * Fixed three-slot array with every slot starting empty; indices above 2 throw.
     */
    var gcmEncryptedMobileNumberInfo: Array<String> = Array(3){""}

    enum class ErrorCode {
        NO_ERROR,
        NO_NETWORK,
        INVALID_LINK,
        INVALID_SECURITY_CODE,
        MAX_ATTEMPTS_REACHED,
        SECURITY_CODE_EXPIRED,
        ENTRY_AUTH_REJECTED,
        CALL_STARTED_BY_ANOTHER_PARTICIPANT,
        CALL_ENDED_BY_HOST,
        NETWORK_ERROR,
        SERVER_TIMEOUT
    }

    /**
     * True only for the exact lowercase "video"; any other callType, including the default
     * "audio", counts as not video.
     */
    val isVideoCall: Boolean
        get() = callType == "video"

    @Serializable
    data class UserInfo(
        val isSessionIdValid: Boolean,
        val isTrustedUser: Boolean,
        val isUserInConversation: Boolean,
        val name: String,
        val orgName: String
    ) {
        companion object {
            /**
             * Returns null for null, empty or whitespace-only input and for JSON that fails to
             * decode; extra keys are ignored, but a missing field still fails.
             */
            fun fromJsonString(jsonString: String?): UserInfo? {
                if (jsonString.isNullOrBlank()) return null
                return try {
                    Json { ignoreUnknownKeys = true }.decodeFromString<UserInfo>(jsonString)
                } catch (e: Exception) {
                    // The log tag is the class's simple name cut to at most 23 characters.
                    NetsfereLog.w(
                        UserInfo::class.simpleName!!.take(23),
                        "Json.decodeFromString failed with ${e.message}",
                        true
                    )
                    null
                }
            }
        }
    }

}
