/*
 * Builds secure meet links for a conversation and reads fields back out of them.
 * generateSecureMeetLink loads the conversation and stores it in the shared conversationModel
 * field. It then builds the link from the rewritten target host, the meeting point and a "secure"
 * query value: dash-joined ids, a short key fingerprint and a six-character MD5 of the same data.
 * getParameters and getMD5HashWithSalt read that field with !!, so getMeetingId works only after a
 * successful generateSecureMeetLink. Other helpers show a loading dialog, end the meet session and
 * encrypt a mobile number.
 */
package com.fenvidor.netsfere.webrtc.securemeet

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils

import com.fenvidor.netsfere.BuildConfig
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.ConversationDataManager
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.utility.CryptoUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.security.AESEncryption
import com.fenvidor.netsfere.utility.security.Crypto
import com.fenvidor.netsfere.utility.security.ECDHKeyGen

import java.net.URL

object SecureMeetUtility {

    private var conversationModel: ConversationModel? = null

    fun generateSecureMeetLink(conversationId : Long): String {

            val conversation = getConversationModel(conversationId)
            // An unknown conversation yields an empty link, and conversationModel keeps whatever
            // an earlier call stored.
            if (conversation == null) {
                return ""
            }else {
                // Must be set before the template below runs, because getParameters and
                // getMD5HashWithSalt dereference it.
                conversationModel = conversation
                return "${getTargetHost(getMeetingPoint())}?secure=${getParameters()}-${getPublicFingerprint()}-${getMD5HashWithSalt()}"
            }
    }


    private fun getParameters(): String {
        // A srcContainerId of zero or less falls back to the conversation's own id, e.g.
        // srcContainerId 0 and conversationId 42 give 42. srcOrgId falls back to the local org id
        // in the same way.
        val srcOrgContainerId     = if (conversationModel!!.srcContainerId > 0) conversationModel!!.srcContainerId  else conversationModel!!.conversationId
        val srcOrgId              = if (conversationModel!!.srcOrgId >0) conversationModel!!.srcOrgId else getOrgId()
        val dstOrgId              = getOrgId()
        val dstOrgUserId          = getOrgUserId()
        val dstOrgContainerId     = conversationModel!!.conversationId
        // The "fingerprint" values are plain text: the source org id and the conversation's
        // meeting link version.
        val srcOrgFingerprint     = srcOrgId.toString()
        val dstOrgFingerprint     = conversationModel!!.meetingLinkVersion.toString()
        // Field order is relied on by isSecureMeetLinkOwner (fields 0 and 1) and
        // getConversationIdFromSecureMeetLink (field 2).
        return "$dstOrgId-$dstOrgUserId-$dstOrgContainerId-$srcOrgFingerprint-$srcOrgContainerId-$dstOrgFingerprint"
    }

    // Short fingerprint built from the 1st, 3rd and 5th hex groups of the public key fingerprint
    private fun getPublicFingerprint(): String {
        val privateKey = SharedPreferenceManager.getSharedInstance().privateKey
        val publicKey = ECDHKeyGen.getInstance().calculatePublicKey(privateKey)
        // With an empty public key the fingerprint is empty, so the link gets an empty segment
        // between version and hash.
        return if (TextUtils.isEmpty(publicKey)) {
            ""
        } else {
            val publicKeyFingerprint = CryptoUtility.getPublicKeyFingerprint(publicKey)
            // Indexing up to it[4] needs at least five colon-separated groups; fewer would throw
            // IndexOutOfBoundsException.
            val concatenatedPublicKeyFingerprint = FormattingUtility.getFormattedHexString(publicKeyFingerprint, 0).split(":").let {
                it[0] + it[2] + it[4]
            }
            concatenatedPublicKeyFingerprint
        }
    }

    // Derives the secure meet host from the configured target host by rewriting its first label
    private fun getTargetHost(meetingPoint: String): String {
        // The URL constructor throws MalformedURLException if the stored target host is not a
        // valid URL.
        val setTargetHost = URL(SharedPreferenceManager.getSharedInstance().getTargetHost(0))

        val host = setTargetHost.host

        val hostSegments = host.split(".").toMutableList()

        val serverType = SharedPreferenceManager.getSharedInstance().targetHostSystemType
        // Example: with system type 1, "qa-core-server.a.b" becomes "qa-securemeet.a.b". Any other
        // case replaces the whole first label with "securemeet".
        hostSegments[0] = if (serverType == 1) {
            if (hostSegments[0].contains("-core-server",true)){
                hostSegments[0].replace("-core-server", "-securemeet")
            } else {
                "securemeet"
            }
        } else {
            "securemeet"
        }

        // In beta builds for org 1, the second label is overwritten, so the host must have at
        // least two labels.
        val beta =
            BuildConfig.BUILD_TYPE == "beta" && SharedPreferenceManager.getSharedInstance().orgId == 1

        if (beta) {
            hostSegments[1] = "vendorbeta"
        }

        val newHost = hostSegments.joinToString(".")


        // Only the protocol and the rewritten host are kept; any port or path of the stored URL is
        // dropped.
        val targetHost = "${setTargetHost.protocol}://$newHost"

        return "$targetHost/$meetingPoint"
    }


    private fun getConversationModel(conversationId: Long): ConversationModel? {
        return ConversationDataManager.getSharedInstance().getConversationData(conversationId)
    }

    fun getOrgId(): Int {
        return SharedPreferenceManager.getSharedInstance().orgId
    }

    fun getOrgUserId(): Long {
        return SharedPreferenceManager.getSharedInstance().userID
    }

    fun getMeetingPoint(): String {
        return SharedPreferenceManager.getSharedInstance().guestMeetingPoint
    }

    private fun getMD5HashWithSalt(): String {
        // The meeting point acts as the salt, prefixed to the same parameters and fingerprint that
        // appear in the link.
        val inputWithSalt = "${getMeetingPoint()}-${getParameters()}-${getPublicFingerprint()}"
        val hash = Crypto().HASH().MD5(inputWithSalt)
        // Keeps the first six characters of the hash, or the whole hash if it is six or shorter.
        return if (hash.length > 6) hash.substring(0, 6) else hash
    }

    fun getMeetingId() : String {
        // Calls getMD5HashWithSalt, so it throws if no conversation was stored by
        // generateSecureMeetLink.
        return getMeetingPoint()+"-"+ getMD5HashWithSalt()
    }

    fun encryptMobileNumberWithGcm(mobileNumber: String, emailId: String): Array<String> {
        val aesEncryption = AESEncryption()
        // The AES key comes from getKeyForSecureMeet with the email address.
        val key = aesEncryption.getKeyForSecureMeet(emailId)
        return aesEncryption.encryptAesGcmHex(mobileNumber, key)
    }

    // Only the link's host counts: it is a securemeet host of the service's domains (as getTargetHost
    // makes them, e.g. qa-securemeet.vendordev.example) or the bare host securemeet.
    fun isHostSecureMeetLink(secureMeetHost: String): Boolean {
        val host = Uri.parse(secureMeetHost).host ?: return false
        return host.endsWith("securemeet.vendor.example")
                || host.endsWith("securemeet.vendordev.example")
                || host.endsWith("securemeet.vendortest.example")
                || host == "securemeet"
                || host.endsWith("securemeet.vendorbeta.example")
    }

    fun getLoadingDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.securemeet_progress_layout)
        val window = dialog.window
        window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
        )
        // Only outside touches are blocked; the Dialog default still lets the back key cancel it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    fun terminateMeetSession(context: Context) {
        val intent = Intent(context, SecureMeetService::class.java)
        // The service receives the action string "endSession" through
        // SystemUtility.startForegroundService.
        intent.action = "endSession"

        SystemUtility.startForegroundService(context, intent)
    }

    fun isSecureMeetLinkOwner(secureMeetLink: String): Boolean {
        val uri = Uri.parse(secureMeetLink)
        // A missing secure parameter or fewer than two fields means not the owner. The ids are
        // compared as text against the local org and user ids.
        val queryParams = uri.getQueryParameter("secure") ?: return false
        val parts = queryParams.split("-")
        if (parts.size < 2) return false
        val dstOrgId = parts[0]
        val dstOrgUserId = parts[1]

        return dstOrgId == getOrgId().toString() && dstOrgUserId == getOrgUserId().toString()
    }

    fun getConversationIdFromSecureMeetLink(secureMeetLink: String): Long {
        val uri = Uri.parse(secureMeetLink)
        // Returns 0 when the parameter is missing, has fewer than three fields or the third field
        // is not numeric. Example: secure=5-100-42-… gives 42.
        val queryParams = uri.getQueryParameter("secure") ?: return 0L
        val parts = queryParams.split("-")
        if (parts.size < 3) return 0L
        val dstOrgId = parts[0]
        val dstOrgUserId = parts[1]
        val dstOrgContainerId = parts[2]
        return dstOrgContainerId.toLongOrNull() ?: 0L
    }

}
