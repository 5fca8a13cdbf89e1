/*
 * Builds the request descriptions and form parameters for the app's server API calls from a
 * RequestModel. Methods that return a RequestData start from getBasicRequestData, which sets the
 * base URL from target host 0, the session id, the RequestModel as senderData and the parameter
 * map. They then adjust the endpoint, base URL, Volley priority, response type, upload files or
 * encryption fields. Methods that take a Map fill a caller-supplied parameter map and return
 * nothing. Shared state is read from singletons: the preference manager, the conversation, message
 * and participant data managers, and UserAPIManager's extra pairs. For file uploads, the
 * multiputfile request is built first, its fileSize can be refreshed from disk once the encrypted
 * file exists, and chunk requests then send the file in 10485760-byte pieces.
 */
package com.fenvidor.netsfere.manager.api;

import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.Request;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.cloudFileBrowser.FileModel;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactListModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationListModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ExportEmailModel;
import com.fenvidor.netsfere.model.ForwardedFromModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NewUserModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.PollAnswerModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.model.ProfileAttributeModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.model.UserModel;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.CryptoUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.security.ECDHKeyGen;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*-------------------------------------------------------
 * This class is responsible for building proper
 * RequestData for different types of RequestModel
 *-------------------------------------------------------*/
abstract public class APIRequestGenerator {

    /**
     * Returns null when the model carries no requestData, because getDataForGetRegionsRequest
     * copies that object as a HashMap. Otherwise it returns a GET to getregions.php on the anchor
     * server that expects a JSON array back.
     */
    static RequestData getRequestDataForGetRegions(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {
        // Without this guard, new HashMap(null) in getDataForGetRegionsRequest would throw a
        // NullPointerException instead of the method returning null.
        if (null == requestModel.requestData) {
            NetsfereLog.w("APIRequestGenerator", "Request data not found for get regions request.", true);
            return null;
        }

        Map requestDataParams = getDataForGetRegionsRequest(requestModel);
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_GET, "getregions.php", requestModel, requestDataParams, successCallback, failureCallback);
        // IMMEDIATE is Volley's highest priority, so this request is taken from the queue ahead of
        // normal and high priority requests.
        requestData.volleyPriority = Request.Priority.IMMEDIATE;
        // Overrides the target-host base URL that getBasicRequestData set, so regions are fetched
        // from the fixed anchor server and not from the user's current host.
        requestData.baseURL = AppConstant.ANCHOR_SERVER_BASE_URL;
        // The caller gets the body parsed as a JSON array instead of the response type RequestData
        // would otherwise use.
        requestData.responseDataType = RequestData.ResponseDataType.RESPONSE_TYPE_JSON_ARRAY;
        return requestData;
    }

    /**
     * GET of getMeetingPointInfo.php with appVer and the model's meetingPoint under the lowercase
     * key "meetingpoint". The base URL is then switched to an anchor host by
     * setMeetingPointBaseUrlToAnchor.
     */
    static RequestData getRequestDataForGetUserMeetingPointInfo(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {
        Map requestDataParams = getDataForGetMeetingPointInfoRequest(requestModel);
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_GET, "getMeetingPointInfo.php", requestModel, requestDataParams, successCallback, failureCallback);

        // This must run after getBasicRequestData, which sets the base URL to the user's target
        // host; running it first would have its URL overwritten.
        setMeetingPointBaseUrlToAnchor(requestModel, requestData);

        return requestData;
    }

    /**
     * Team variant of the meeting point lookup. It differs in endpoint and in sending the point
     * under the camel-case key "meetingPoint", and it uses the same anchor base URL rule.
     */
    static RequestData getRequestDataForGetTeamMeetingPointInfo(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {
        Map requestDataParams = getDataForGetTeamMeetingPointInfoRequest(requestModel);
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_GET, "getTeamMeetingPointInfo.php", requestModel, requestDataParams, successCallback, failureCallback);

        setMeetingPointBaseUrlToAnchor(requestModel, requestData);

        return requestData;
    }

    /**
     * Uses the "anchor" entry of the model's requestData as the host: it prefixes the https scheme
     * and appends the fixed anchor-server path. With no map or no anchor entry it falls back to
     * the configured anchor base URL. requestData must be a HashMap or null, or the cast throws
     * ClassCastException.
     */
    private static void setMeetingPointBaseUrlToAnchor(RequestModel requestModel, RequestData requestData) {
        HashMap data = (HashMap) requestModel.requestData;
        if (null != data && null != data.get("anchor")) {
            requestData.baseURL = "https://" + data.get("anchor") + "/7/anchor-server/";
        } else {
            requestData.baseURL = AppConstant.ANCHOR_SERVER_BASE_URL;
        }
    }

    /**
     * Reuses the whole multiputfile request, including the encryption fields and useVolley false,
     * and only retargets it and adds the upload file. The display file name is copied into an
     * "uploadFile" form field, and the attachment's local path is attached as the multipart file
     * of the same name.
     */
    static RequestData getRequestDataForPutFileAPICall(RequestModel requestModel, RequestData.ResponseSuccessCallback successCallback, RequestData.ResponseFailureCallback failureCallback) {
        RequestData requestData = getRequestDataForMultiPutFileAPICall(requestModel, successCallback, failureCallback);

        // override the web service url for put file
        requestData.webServiceURL = "putfile.php";

        // "fileName" was put by dataForMultiPutFileRequest as the display name of the first
        // message's attachment.
        String attachmentFileName = (String)requestData.requestDataParamsMap.get("fileName");
        requestData.requestDataParamsMap.put("uploadFile", attachmentFileName);

        MessageModel messageModel = requestModel.getFirstMessageModel();
        HashMap files = new HashMap();
        files.put("uploadFile", AttachmentUtility.getAttachmentFilePath(messageModel));
        requestData.files = files;

        return requestData;
    }

    /**
     * Works only on the first message of the model. Its conversation must be in
     * ConversationDataManager, since it is dereferenced without a check. An AESEncryption is
     * created only when the conversation has a valid key. A null instance makes the thumbnail
     * plain base64 and leaves the caption unencrypted.
     */
    static RequestData getRequestDataForMultiPutFileAPICall(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {

        MessageModel messageModel = requestModel.getFirstMessageModel();
        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(messageModel.conversationId);
        // This flag decides every encryption choice below: encrypted thumbnail and caption, the
        // fileIv parameter, and the container key, IV and extension given to the uploader.
        boolean hasConversationKeyIv = conversationModel.hasValidConversationKey();
        AESEncryption aesEncryption = null;
        if (hasConversationKeyIv) {
            aesEncryption = new AESEncryption();
        }

        // Read from disk now. For a message with an IV this is the ".secureData" file, which gives
        // 0 if it does not exist yet. updateRequestDataAfterFileEncryption recomputes the value
        // later.
        long fileSize = getUploadFileSize(messageModel);
        String uploadFileName = AttachmentUtility.getDisplayFileName(messageModel);
        String thumbnailData = getPutFileThumbnailData(messageModel, conversationModel.conversationKey, aesEncryption);
        // Runs before dataForMultiPutFileRequest reads messageModel.messageText for msgPayload, so
        // whatever setEncryptedText stores on the model is in place when the payload is read.
        encryptCaptionForPutFile(messageModel, conversationModel.conversationKey, aesEncryption);
        Map requestDataParams = dataForMultiPutFileRequest(
                messageModel,
                uploadFileName,
                fileSize,
                thumbnailData,
                hasConversationKeyIv);
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_POST, "multiputfile.php", requestModel, requestDataParams, successCallback, failureCallback);
        // The uploader receives the conversation key, the message IV and the ".secureData"
        // extension only for conversations with a valid key. Unencrypted conversations leave these
        // fields unset.
        if (hasConversationKeyIv) {
            requestData.containerKey = conversationModel.conversationKey;
            requestData.containerKeysIv = messageModel.messageIv;
            requestData.encryptedFileExtension = ".secureData";
        }
        // The request is not put on the Volley queue; requests carrying files are flagged the same
        // way in this class.
        requestData.useVolley = false;

        return requestData;
    }

    /**
     * Overwrites "fileSize" in the already built parameter map with the size currently on disk, so
     * the map shared by the RequestData changes in place. Example: before encryption the
     * ".secureData" file is missing and the size was 0; after it is written, the encrypted file's
     * length is sent. It does nothing when the map is null.
     */
    static void updateRequestDataAfterFileEncryption(RequestData requestData, MessageModel messageModel) {
        Map requestDataParamsMap = requestData.requestDataParamsMap;
        if (requestDataParamsMap != null) {
            long fileSize = getUploadFileSize(messageModel);
            requestDataParamsMap.put("fileSize", fileSize);
        }
    }

    /**
     * Sends one chunk of the first message's attachment starting at its chunkOffset. The
     * ".secureData" extension is set when the message has a non-empty IV, which differs from
     * multiputfile, where the conversation's key decides.
     */
    static RequestData getRequestDataForHandleChunkAPICall(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {

        MessageModel messageModel = requestModel.getFirstMessageModel();

        Map requestDataParams = dataForHandleChunkRequest(messageModel);
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_POST, "handlechunk.php", requestModel, requestDataParams, successCallback, failureCallback);
        // 10485760 is 10 × 1024 × 1024 bytes. It must stay equal to the chunk size used in
        // dataForHandleChunkRequest, or the last-chunk test there would disagree with the bytes
        // actually sent.
        requestData.chunkMaxSize = 10485760L;
        requestData.chunkOffset = messageModel.chunkOffset;

        if (!TextUtils.isEmpty(messageModel.messageIv)) {
            requestData.encryptedFileExtension = ".secureData";
        }

        HashMap files = new HashMap();
        files.put("uploadFile", AttachmentUtility.getAttachmentFilePath(messageModel));
        requestData.files = files;

        requestData.useVolley = false;

        return requestData;
    }

    /**
     * Only the first message's id is sent, even if the model holds several messages.
     */
    static void setDataForMessageDeleteRequest(RequestModel requestModel, Map requestDataParams) {
        MessageModel messageModel = requestModel.getFirstMessageModel();
        requestDataParams.put("msgId", messageModel.messageId);
    }

    /**
     * POST to chatcontainersedit.php using the map from
     * getPostDataForCreateEditConversationRequest. The response is taken as a plain string and the
     * timeout is raised to 120000.
     */
    static RequestData getRequestDataForCreateEditConversation(RequestModel requestModel, RequestData.ResponseSuccessCallback successCallback, RequestData.ResponseFailureCallback failureCallback) {
        Map<String, Object> postDataForCreateEditConversationRequest = getPostDataForCreateEditConversationRequest(requestModel);

        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_POST, "chatcontainersedit.php", requestModel,
                postDataForCreateEditConversationRequest, successCallback, failureCallback);
        requestData.responseDataType = RequestData.ResponseDataType.RESPONSE_TYPE_STR;
        // Overrides the default timeout of RequestData for this request only.
        requestData.timeOut = 120000;

        return requestData;
    }

    /**
     * Sends only the keys of the first conversation's guest email and meeting point maps, each as
     * a JSON array string; the stored key values are ignored. Both maps must be non-null. An empty
     * map sends "[]".
     */
    static void setDataForGetUserKeyRequest(RequestModel requestModel, Map requestDataParams){
        JSONArray emailJsonArray = new JSONArray();
        ConversationModel conversation = requestModel.getFirstConversationModel();
        for(String email: conversation.guestEmails.keySet()){
            emailJsonArray.put(email);
        }
        requestDataParams.put(AppConstant.GetUserAPIKeys.EMAIL_ARRAY.getValue(), emailJsonArray.toString());

        JSONArray meetingPointJsonArray = new JSONArray();
        for(String meetingPoint: conversation.guestMeetingPoints.keySet()){
            meetingPointJsonArray.put(meetingPoint);
        }
        requestDataParams.put(AppConstant.GetUserAPIKeys.MEETING_POINT_ARRAY.getValue(), meetingPointJsonArray.toString());
    }

    /**
     * Only one meeting point is sent: the loop keeps the last key it visits, so with several
     * entries the result follows the map's iteration order. An empty map puts null under
     * "meetingPoint".
     */
    static void setDataForGetTeamUserKeysRequest(RequestModel requestModel, Map requestDataParams){
        ConversationModel conversation = requestModel.getFirstConversationModel();
        String meetingPoint = null;
        for(String guestMeetingPoint: conversation.guestMeetingPoints.keySet()){
            meetingPoint = guestMeetingPoint;
        }
        requestDataParams.put("meetingPoint", meetingPoint);
    }

    /**
     * Sends the email together with a hash derived from the password and the email, under the
     * parameter name "hash".
     */
    static void setDataForChallengeRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put(AppConstant.ChallengeRequestAPIKeys.EMAIL.getValue(), requestModel.userModelObj.email);

        UserModel userModel = requestModel.userModelObj;
        String hashParameterName = "hash";
        addPasswordHash(requestDataParams, hashParameterName, userModel.email, userModel.password);
    }

    /**
     * Sends the device fields, the email and the challenge id and challenge taken from
     * encryptModelObj. The managed app configuration is added as one JSON string only when it
     * exists and is non-empty.
     */
    static void setDataForChallengeResponseRequest(RequestModel requestModel, Map requestDataParams) {
        setCommonBrowserAndDeviceData(requestDataParams);
        requestDataParams.put(AppConstant.ChallengeResponseAPIKeys.EMAIL.getValue(), requestModel.userModelObj.email);
        requestDataParams.put(AppConstant.ChallengeResponseAPIKeys.CHALLENGE_ID.getValue(), requestModel.encryptModelObj.challengeId);
        requestDataParams.put(AppConstant.ChallengeResponseAPIKeys.CHALLENGE.getValue(), requestModel.encryptModelObj.challenge);

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        Map<String, String> managedAppConfig = sharedPreferenceManager.getManagedAppConfig();
        if (null != managedAppConfig && !managedAppConfig.isEmpty()) {
            JSONObject appConfig = new JSONObject();
            for (String key : managedAppConfig.keySet()) {
                try {
                    appConfig.put(key, managedAppConfig.get(key));
                } catch (JSONException e) {
                    // NA, wouldn't happen
                }
            }

            requestDataParams.put(AppConstant.ChallengeResponseAPIKeys.APP_CONFIG.getValue(), appConfig.toString());

            // UserAPIManager's extra pairs are merged only inside this branch, so a login without
            // a managed configuration sends none of them.
            UserAPIManager.getSharedInstance().populateWithAllPairs(requestDataParams);
        }
    }

    /**
     * Creates a fresh AESEncryption per call and stores the hash of the password with the email
     * under the given name. Callers pick the name per endpoint: "hash", "newHash" or "oldHash".
     */
    private static void addPasswordHash(Map requestDataParams, String hashParameterName, String email, String password) {
        AESEncryption aesEncryption = new AESEncryption();
        String passwordHash = aesEncryption.getPasswordHash(password, email);
        requestDataParams.put(hashParameterName, passwordHash);
    }

    /**
     * Fields shared by the login, push, status and activation requests. The browser fields are
     * fixed values for the app, with browserVer sent as an empty string.
     */
    private static void setCommonBrowserAndDeviceData(Map requestDataParams) {
        requestDataParams.put("appType", "NetSfere for Android");
        requestDataParams.put("deviceId", AppConstant.COMMON_API_DEVICE_ID_VALUE);
        requestDataParams.put("deviceModel", AppConstant.COMMON_API_DEVICE_MODEL_VALUE);
        requestDataParams.put("devicePlatform", "Android");
        requestDataParams.put("deviceVer", AppConstant.COMMON_API_DEVICE_VERSION_VALUE);
        requestDataParams.put("browser", "None");
        requestDataParams.put("browserVer", "");
    }

    /**
     * Copies every entry of requestData into the form. requestData must be a HashMap; null makes
     * putAll throw a NullPointerException.
     */
    static void setDataForSignUpRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.putAll((HashMap) requestModel.requestData);
    }

    /**
     * The HashMap constructor makes a shallow copy, so adding appVer does not change the caller's
     * requestData map.
     */
    private static HashMap getDataForGetRegionsRequest(RequestModel requestModel) {
        HashMap requestData = (HashMap) requestModel.requestData;
        HashMap requestDataParams = new HashMap(requestData);
        setAppVer(requestDataParams);
        return requestDataParams;
    }

    static void setDataForSignUpActivationResendRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.putAll((HashMap) requestModel.requestData);
    }

    /**
     * Sends the device id and the push registration id so the server can drop that device's
     * registration.
     */
    static void setDataForLogoutRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("deviceId", AppConstant.COMMON_API_DEVICE_ID_VALUE);
        requestDataParams.put("regId", requestModel.userModelObj.regId);
    }

    static void setDataForResolveRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("email", requestModel.userModelObj.email);
    }

    /**
     * Despite returning nothing, this fills the caller's map with the user's email only.
     */
    static void getPostDataForGetAuthType(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("email", requestModel.userModelObj.email);
    }

    /**
     * The user variant uses the lowercase key "meetingpoint" while the team variant below uses
     * "meetingPoint"; the server endpoints differ accordingly.
     */
    private static Map getDataForGetMeetingPointInfoRequest(RequestModel requestModel) {
        Map requestDataParams = new HashMap();
        requestDataParams.put("appVer", AppConstant.APP_VERSION);
        requestDataParams.put("meetingpoint", requestModel.meetingPoint);
        return requestDataParams;
    }

    private static Map getDataForGetTeamMeetingPointInfoRequest(RequestModel requestModel) {
        Map requestDataParams = new HashMap();
        requestDataParams.put("appVer", AppConstant.APP_VERSION);
        requestDataParams.put("meetingPoint", requestModel.meetingPoint);
        return requestDataParams;
    }

    /**
     * Sends the common device fields plus the registration id.
     */
    static void setDataForPushRegisterRequest(RequestModel requestModel, Map requestDataParams) {
        setCommonBrowserAndDeviceData(requestDataParams);
        requestDataParams.put("regId", requestModel.userModelObj.regId);
    }

    /**
     * Sends the re-encrypted private key and its IV, "newHash" computed from the new password and
     * "oldHash" from the current one, both combined with the same email.
     */
    static void setRequestForChangePasswordRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put(AppConstant.ChangePasswordAPIKeys.PRIVATE_KEY_CT.getValue(), requestModel.encryptModelObj.privateKeyCt);
        requestDataParams.put(AppConstant.ChangePasswordAPIKeys.PRIVATE_KEY_IV.getValue(), requestModel.encryptModelObj.privateKeyIv);
        UserModel userModel = requestModel.userModelObj;
        String hashParameterName = "newHash";
        addPasswordHash(requestDataParams, hashParameterName, userModel.email, userModel.newPassword);

        hashParameterName = "oldHash";
        userModel = requestModel.userModelObj;
        addPasswordHash(requestDataParams, hashParameterName, userModel.email, userModel.password);
    }

    /**
     * Sends the email, the activation code, the public key, the encrypted private key with its IV
     * and the new password hash.
     */
    static void setRequestForSubmitResetPasswordRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("email", requestModel.userModelObj.email);
        requestDataParams.put("code", requestModel.userModelObj.activationCode);
        requestDataParams.put(AppConstant.CreateAccountAPIKeys.PUBLIC_KEY.getValue(), requestModel.userModelObj.getPublicKey());
        requestDataParams.put(AppConstant.ChangePasswordAPIKeys.PRIVATE_KEY_CT.getValue(), requestModel.encryptModelObj.privateKeyCt);
        requestDataParams.put(AppConstant.ChangePasswordAPIKeys.PRIVATE_KEY_IV.getValue(), requestModel.encryptModelObj.privateKeyIv);

        UserModel userModel = requestModel.userModelObj;
        addPasswordHash(requestDataParams, "hash", userModel.email, userModel.password);
    }

    static void setDataForResetPasswordRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put(AppConstant.ResetPasswordAPIKeys.EMAIL.getValue(), requestModel.userModelObj.email);
        requestDataParams.put(AppConstant.ResetPasswordAPIKeys.LANGUAGE.getValue(), requestModel.userModelObj.lang);
    }

    /**
     * Adds the largest known message id from MessageDataManager and the locale and time zone
     * entries, then one group of fields per message.
     */
    static void setDataForPutChatRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put(AppConstant.PutChatAPIKeys.LARGEST_MSG_ID.getValue(), MessageDataManager.getSharedInstance().getLargestMessageId());
        requestDataParams.putAll(AppUtility.getLocaleTimeZone());
        setPutChatMessagePayload(requestModel.messageList, requestDataParams);
    }

    /**
     * Each message i gets keys made of the MSG_DATA prefix, the index and a field suffix. Example:
     * the second message's container id goes under prefix + "1" + the CONTAINER_ID suffix. Indexes
     * follow list order, starting at 0.
     */
    private static void setPutChatMessagePayload(ArrayList<MessageModel> messageList, Map requestDataParams) {
        for (int i = 0; i < messageList.size(); i++) {
            MessageModel messageModel = messageList.get(i);
            String fieldName = AppConstant.PutChatAPIKeys.MSG_DATA.getValue() + i;
            requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.CONTAINER_ID.getValue(), messageModel.conversationId);
            // The conversation may be missing; then the priority is simply not sent.
            ConversationModel messageConversation = ConversationDataManager.getSharedInstance().getConversationModel(messageModel.conversationId);
            // Priority is sent only for channel conversations that have the emergency property
            // enabled.
            if (messageConversation != null && messageConversation.isChannel && messageConversation.isEmergencyPropertyEnabled) {
                requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.MSG_PRIORITY.getValue(), messageModel.priority);
            }

            requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.MSG_TYPE.getValue(), messageModel.messageType);
            requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.MSG_PAYLOAD.getValue(), messageModel.messageText);

            // types 5 and 3 carry an IV (type 3 also its encrypted location), type 8 the plain location
            int messageType = messageModel.messageType;
            if (messageType == 5 || messageType == 3) {
                requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.MSG_IV.getValue(), messageModel.messageIv);
                if (messageType == 3) {
                    requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.LOCATION_DATA.getValue(), messageModel.encryptedLocationData);
                }
            } else if (messageType == 8) {
                // Type 8 messages must carry locationData, since it is dereferenced without a
                // check.
                requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.LOCATION_DATA.getValue(), messageModel.locationData.getLocationDataString());
            }
            requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.SENDER_MSG_ID.getValue(), messageModel.sendersMsgId);
            requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.QUOTED_MSG_ID.getValue(), messageModel.quotedMsgId);
            if (null != messageModel.forwardedFrom) {
                requestDataParams.put(fieldName + AppConstant.PutChatAPIKeys.FORWARDED_FROM.getValue(), messageModel.forwardedFrom.getForwardedFromString());
            }
            // The optional-parameter key is set at the top level, not per message, so one
            // sequestered message marks the whole batch. Repeated puts write the same value again.
            if (messageModel.isSequesteredMsg) {
                String seqGuestFieldName = AppConstant.PutChatAPIKeys.SEQ_GUEST_MSG.getValue();
                requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.OPTIONAL_PARM.getValue(), seqGuestFieldName);
            }
        }
    }

    /**
     * For each contact and each type 2 conversation, participants are reloaded and the first
     * participant matching the contact's id with reinvite 1 and a public key yields one re-invite
     * object. It returns null when there are no conversations or no object was built. It also
     * replaces the model's conversation list with the matched conversations, one entry per object,
     * so a conversation appears once for each contact re-invited to it.
     */
    static HashMap getPostDataForReinviteParticipantRequest(RequestModel requestModel) {
        ArrayList<ConversationModel> activeConversations = requestModel.conversationListModelObj.conversations;

        if (CollectionUtils.isEmpty(activeConversations)) {
            return null;
        }
        ArrayList<JSONObject> reInviteObjs = new ArrayList<>();
        ArrayList<ConversationModel> reInviteConversations = new ArrayList<>();

        AESEncryption aesEncryption = new AESEncryption();
        PrivateKey myPrivateKey = CryptoUtility.getMyPrivateKey();

        // Find the applicable conversations for re-invite and build the json-array
        for (ContactModel contact : requestModel.contactListModelObj.contacts) {
            long participantContactId = contact.getUserId();

            for (ConversationModel activeConversation : activeConversations) {
                // Only conversations of type 2 are considered for re-invites.
                if (activeConversation.conversationType != 2) {
                    continue;
                }

                // Reloads and overwrites the conversation's participant list on the shared model
                // each time, once per contact, before it is searched.
                activeConversation.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(activeConversation.conversationId, true));

                if (CollectionUtils.isEmpty(activeConversation.participants)) {
                    continue;
                }

                for (ParticipantModel participant : activeConversation.participants) {
                    if ((participant.getUserId() == participantContactId) && (participant.reinvite == 1) && (null != participant.getPublicKey())) {

                        JSONObject currentReInviteObj = getReInviteObj(aesEncryption, myPrivateKey, activeConversation, participant);
                        // When the key could not be encrypted, the search moves to the next
                        // participant of the same conversation instead of skipping the
                        // conversation.
                        if (currentReInviteObj == null) {
                            continue;
                        }
                        reInviteObjs.add(currentReInviteObj);
                        reInviteConversations.add(activeConversation);
                        // Stops after the first matching participant, so each contact adds at most
                        // one object per conversation.
                        break;
                    }
                }
            }
        }

        if (reInviteObjs.size() == 0) {
            return null;
        }

        // LinkedHashMap keeps insertion order, and the later cast to HashMap is valid because
        // LinkedHashMap extends HashMap.
        Map<String, Object> requestDataParams = new LinkedHashMap<>();

        // Only the re-invited conversations are kept in the request model
        requestModel.conversationListModelObj.conversations = reInviteConversations;
        // The value is a Java list of JSONObject, not a JSON string; how it is serialized is left
        // to the request sender.
        requestDataParams.put(AppConstant.ReinviteParticipantAPIKeys.REINVITE_DATA.getValue(), reInviteObjs);
        return (HashMap) requestDataParams;
    }

    /**
     * The conversation key is encrypted for the participant using this user's private key, the
     * participant's public key and the conversation key IV. It returns null when that encryption
     * yields null or the JSON cannot be built, and the caller then skips the participant.
     */
    private static JSONObject getReInviteObj(AESEncryption aesEncryption, PrivateKey myPrivateKey, ConversationModel activeConversation, ParticipantModel participant) {
        // Encrypt the conversation key for the participant
        String conversationKey = CryptoUtility.getEncryptedConversationKey(aesEncryption, myPrivateKey,
                participant.getPublicKey(), activeConversation.conversationKey, activeConversation.conversationKeysIv);
        if (null == conversationKey) {
            return null;
        }

        JSONObject reInviteObj = new JSONObject();
        try {
            reInviteObj.put(AppConstant.ReinviteParticipantAPIKeys.CONTAINER_KEY_CT.getValue(), conversationKey);
            reInviteObj.put(AppConstant.ReinviteParticipantAPIKeys.CONTAINER_ID.getValue(), activeConversation.conversationId);
            reInviteObj.put(AppConstant.ReinviteParticipantAPIKeys.PARTICIPANT_ID.getValue(), participant.getUserId());
        } catch (JSONException e) {
            NetsfereLog.e("APIRequestGenerator", "Could not create reinvite json" + e.toString(), e, false);
            return null;
        }
        return reInviteObj;
    }

    /**
     * Builds the ordered parameter map for both creating and editing a conversation. It covers
     * appVer and language, the container id and title, participants, the key IV for new encrypted
     * conversations, guests, icon, optional parameters, meeting data and the link version.
     */
    private static HashMap getPostDataForCreateEditConversationRequest(RequestModel requestModel) {
        Map<String, Object> requestDataParams = new LinkedHashMap<>();

        setAppVer(requestDataParams);
        String emailLanguage = SharedPreferenceManager.getSharedInstance().getEmailLanguage();
        // getEmailLanguage must not return null, since it is dereferenced. When the stored value
        // equals the NONE language value, the device language is sent instead.
        if (emailLanguage.equalsIgnoreCase(AppConstant.Languages.NONE.getValue())) {
            emailLanguage = AppUtility.getDeviceLanguage();
        }
        requestDataParams.put("userLang", emailLanguage);

        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        long conversationId = conversationModel.conversationId;
        // An id of 0 or less is treated as a new conversation, so no container id is sent.
        if (conversationId > 0) {
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_ID.getValue(), conversationId);
        }

        String conversationTitle = conversationModel.conversationTitle;
        // A non-empty title is always sent. An empty title is sent as "" only for an existing
        // conversation (id above 0), and is omitted when creating one.
        if (!TextUtils.isEmpty(conversationTitle)) {
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_TITLE.getValue(), conversationTitle);
        } else if (conversationId > 0) {
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_TITLE.getValue(), "");
        }

        // Encryption is decided by the presence of the key IV alone; it controls whether
        // per-participant and guest keys are sent.
        boolean isEncryptedConversation = conversationModel.conversationKeysIv != null;

        insertParticipantsData(requestDataParams, conversationModel.participants, conversationModel.removedParticipants, isEncryptedConversation);

        if (conversationModel.newConversation) {
            if (isEncryptedConversation) {
                // don't send IV key if it's a null-encrypted conversation
                requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_KEYS_IV.getValue(), conversationModel.conversationKeysIv);
            }
        }

        insertGuestParticipantData(requestDataParams, conversationModel, isEncryptedConversation);
        // iconDataUri holds only the base64 body; the PNG data-URI prefix is added here.
        if (null != conversationModel.iconDataUri) {
            String dataURI = "data:image/png;base64," + conversationModel.iconDataUri;
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.ICON_DATA_URI.getValue(), dataURI);
        } else {
            // Send an empty icon value when there is no icon
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.ICON_DATA_URI.getValue(), "");
        }

        // optionalParms must be non-null, since isEmpty is called on it directly.
        if (!conversationModel.optionalParms.isEmpty()) {
            insertOptionalParms(requestDataParams, conversationModel);
        }

        // Meeting conversations also send their description and the meeting's change-log data.
        if (conversationModel.isMeeting) {
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_DESC.getValue(), conversationModel.containerDesc);
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.MEETING_INFO.getValue(), MeetingModel.toChangeLogData(conversationModel.meetingModel));
        }

        // The meeting link version is sent for every conversation, meeting or not.
        requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.RESET_LINK_VERSION.getValue(), conversationModel.meetingLinkVersion);

        return (HashMap) requestDataParams;
    }

    /**
     * Copies the optional parameters into one JSONObject. A JSONException stops the loop, and the
     * entries copied so far are still sent.
     */
    private static void insertOptionalParms(Map<String, Object> requestDataParams, ConversationModel conversationModel) {
        JSONObject optionalParms = new JSONObject();
        try {
            for (String key : conversationModel.optionalParms.keySet()) {
                optionalParms.put(key, conversationModel.optionalParms.get(key));
            }
        } catch( JSONException e ) {
            e.printStackTrace();
        }
        requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.OPTIONAL_PARM.getValue(), optionalParms);
    }

    /**
     * Builds one JSON object keyed by guest email and one keyed by guest meeting point, each entry
     * marked with the add action. In encrypted conversations each entry also carries a key: the
     * guest's own stored key when non-empty, else the conversation key. Example: emails {a: "", b:
     * "k"} give a the conversation key and b "k". Each object is sent only when its map is
     * non-empty.
     */
    private static void insertGuestParticipantData(Map<String, Object> requestDataParams, ConversationModel conversationModel, boolean isEncryptedConversation) {
        Map<String, String> guestEmails = conversationModel.guestEmails;
        if (null != guestEmails && !guestEmails.isEmpty()) {
            JSONObject guestEmailJsonObject = new JSONObject();
            for (String email : guestEmails.keySet()) {
                JSONObject currentGuestData = new JSONObject();
                try {
                    currentGuestData.put(AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_ACTION.getValue(), AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_ADD.getValue());
                    if (isEncryptedConversation) {
                        // guest has key
                        String guestKey = guestEmails.get(email);
                        if (!TextUtils.isEmpty(guestKey)) {
                            currentGuestData.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_KEY.getValue(), guestKey);
                        } else {
                            currentGuestData.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_KEY.getValue(), conversationModel.conversationKey);
                        }
                    }
                    guestEmailJsonObject.put(email, currentGuestData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.GUEST_EMAILS.getValue(), guestEmailJsonObject);
        }

        Map<String, String> guestMeetingPoints = conversationModel.guestMeetingPoints;
        if (null != guestMeetingPoints && !guestMeetingPoints.isEmpty()) {
            JSONObject guestMeetingPointJsonObject = new JSONObject();
            for (String meetingPoint : guestMeetingPoints.keySet()) {
                JSONObject currentGuestData = new JSONObject();
                try {
                    currentGuestData.put(AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_ACTION.getValue(), AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_ADD.getValue());
                    if (isEncryptedConversation) {
                        // guest has key
                        String guestKey = guestMeetingPoints.get(meetingPoint);
                        if (!TextUtils.isEmpty(guestKey)) {
                            currentGuestData.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_KEY.getValue(), guestKey);
                        } else {
                            currentGuestData.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_KEY.getValue(), conversationModel.conversationKey);
                        }
                    }
                    guestMeetingPointJsonObject.put(meetingPoint, currentGuestData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.GUEST_MEETING_POINTS.getValue(), guestMeetingPointJsonObject);
        }

    }

    /**
     * Builds one JSON object keyed by user id, where added participants carry the add action and,
     * when encrypted, their key, and removed ones carry the remove action. Nothing is put when
     * both lists are null or empty. Example: participants [7] and removed [7, 9] give "7" as add
     * and "9" as remove.
     */
    private static void insertParticipantsData(Map<String, Object> requestDataParams,
            List<ParticipantModel> participants,
            List<ParticipantModel> removedParticipants,
            boolean isEncryptedConversation) {
        if (CollectionUtils.isEmpty(participants) && CollectionUtils.isEmpty(removedParticipants)) {
            return;
        }

        // Each participant is keyed by its user id with an add ("+" plus key) or remove action
        JSONObject addParticipantsJsonObject = new JSONObject();
        if (participants != null) {
            for (ParticipantModel contact : participants) {
                JSONObject currentJsonObject = new JSONObject();
                try {
                    currentJsonObject.put(AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_ACTION.getValue(), AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_ADD.getValue());
                    if (isEncryptedConversation) {
                        currentJsonObject.put(AppConstant.CreateEditConversationAPIKeys.CONTAINER_KEY.getValue(), contact.conversationKey);
                    }
                    // Keys are user ids as strings, so a duplicate participant overwrites the
                    // earlier entry.
                    addParticipantsJsonObject.put(String.valueOf(contact.getUserId()), currentJsonObject);
                } catch (Exception e) {
                    // A participant that fails is logged and left out; the loop continues with the
                    // rest.
                    NetsfereLog.e("APIRequestGenerator", "insertParticipantsData error processing participant: " + contact + ", error: " + e, e, false);
                }
            }
        }

        if (removedParticipants != null) {
            for (ContactModel removedContact : removedParticipants) {
                // An id that is both added and removed keeps its add entry; the removal is
                // dropped.
                if (addParticipantsJsonObject.has(String.valueOf(removedContact.getUserId()))) {
                    continue;
                }

                JSONObject currentJsonObject = new JSONObject();
                try {
                    currentJsonObject.put(AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_ACTION.getValue(), AppConstant.CreateEditConversationAPIKeys.PARTICIPANT_REMOVE.getValue());
                    addParticipantsJsonObject.put(String.valueOf(removedContact.getUserId()), currentJsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        requestDataParams.put(AppConstant.CreateEditConversationAPIKeys.PARTICIPANTS.getValue(), addParticipantsJsonObject);
    }

    /**
     * Sends the container id, and the owner id under CONTACT_ID only when it is non-zero.
     */
    static void setDataForLeaveFromConversationRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.LeaveFromConversationAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);

        if (conversationModel.ownerId != 0) {
            requestDataParams.put(AppConstant.LeaveFromConversationAPIKeys.CONTACT_ID.getValue(), conversationModel.ownerId);
        }
    }

    /**
     * Reuses the leave request's container id key for the destroy request.
     */
    static void setDataForDestroyConversationRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.LeaveFromConversationAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
    }

    /**
     * The favorite flag is sent only for non-channel conversations, while the muted state is
     * always sent as the ignored flag. Booleans go out as integers via FormattingUtility.
     */
    static void setDataForChangeConversationFavoriteIgnoredStatusRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.ChangeConversationFavoriteIgnoredStatusAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);

        if (!conversationModel.isChannel) {
            requestDataParams.put(AppConstant.ChangeConversationFavoriteIgnoredStatusAPIKeys.IS_FAVORITE.getValue(),
                                        FormattingUtility.getIntFromBoolean(conversationModel.favorite));
        }

        requestDataParams.put(AppConstant.ChangeConversationFavoriteIgnoredStatusAPIKeys.IS_IGNORED.getValue(),
                                    FormattingUtility.getIntFromBoolean(conversationModel.muted));

        if (conversationModel.isMeeting) {
            // For meetings, the user's current RSVP status is sent along.
            requestDataParams.put(AppConstant.ChangeConversationRSVPStatusAPIKeys.RSVP_STATUS.getValue(),
                                        conversationModel.meetingRsvpStatus);
        }
    }

    /**
     * Sends the conversation id and its current RSVP status value.
     */
    static void setDataForChangeMeetingRSVPStatusRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.ChangeConversationRSVPStatusAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
        requestDataParams.put(AppConstant.ChangeConversationRSVPStatusAPIKeys.RSVP_STATUS.getValue(), conversationModel.meetingRsvpStatus);
    }

    static void setDataForChangeMeetingStatusRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.ChangeMeetingStatusAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
        // The status is sent as the enum ordinal, so reordering that enum's constants changes the
        // value the server receives.
        requestDataParams.put(AppConstant.ChangeMeetingStatusAPIKeys.MEETING_STATUS.getValue(), conversationModel.meetingModel.status.ordinal());
    }

    /**
     * Sends the conversation id and the model's composingState as the state.
     */
    static void setDataForSetComposingIndicatorRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.SetComposingIndicatorAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
        requestDataParams.put(AppConstant.SetComposingIndicatorAPIKeys.STATE.getValue(), conversationModel.composingState);
    }

    /**
     * Sends a JSON string with the ringtone and video quality preferences, three fixed
     * notification values and one extra pair from requestData. If JSON encoding fails,
     * CLIENT_PREFS is not sent at all.
     */
    static void setDataForUpdatePreferencesRequest(RequestModel requestModel, Map requestDataParams) {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        JSONObject mobilePrefPayload = new JSONObject();
        try {
            mobilePrefPayload.put("netsfereCallRingtone", sharedPreferenceManager.getCallRingtonePreference());
            mobilePrefPayload.put("videoQuality", sharedPreferenceManager.getVideoQualityPreference());
            mobilePrefPayload.put("notifLight", true);
            mobilePrefPayload.put("notifPopup", false);
            mobilePrefPayload.put("netsfereNotificationTone", true);

            // requestData must be a Pair; null makes the access to first throw a
            // NullPointerException.
            Pair<String, Object> thirdPartyAppSyncPrefPair = (Pair<String, Object>) requestModel.requestData;
            mobilePrefPayload.put(thirdPartyAppSyncPrefPair.first, thirdPartyAppSyncPrefPair.second);

            requestDataParams.put(AppConstant.UpdatePreferencesAPIKeys.CLIENT_PREFS.getValue(), mobilePrefPayload.toString());
        } catch (JSONException e) {
            NetsfereLog.e("APIRequestGenerator", "Could not encode mobilePrefs for updateprefs.php", e, false);
        }
    }

    /**
     * requestData must be an array of Pairs; a key that appears twice keeps the later value in the
     * JSON.
     */
    static void setDataForUpdateCommonPreferencesRequest(RequestModel requestModel, Map requestDataParams) {
        JSONObject mobilePrefPayload = new JSONObject();
        try {
            for (Pair<String, Object> pref : (Pair<String, Object>[])requestModel.requestData) {
                mobilePrefPayload.put(pref.first, pref.second);
            }

            requestDataParams.put(AppConstant.UpdatePreferencesAPIKeys.CLIENT_COMMON_PREFS.getValue(), mobilePrefPayload.toString());
        } catch (JSONException e) {
            NetsfereLog.e("APIRequestGenerator", "Could not encode mobilePrefs for updateCommonPrefs.php", e, false);
        }
    }

    /**
     * Sends the first contact's id, its favorite flag as an integer and its notification type.
     */
    static void setDataForUpdateContactFavoriteTrackedStatusRequest(RequestModel requestModel, Map requestDataParams) {
        ContactModel contactModel = requestModel.getFirstContactModel();
        requestDataParams.put(AppConstant.UpdateContactFavoriteTrackedStatusAPIKeys.CONTACT_ID.getValue(), contactModel.getUserId());
        requestDataParams.put(AppConstant.UpdateContactFavoriteTrackedStatusAPIKeys.IS_FAVORITE.getValue(), FormattingUtility.getIntFromBoolean(contactModel.isFavorite()));
        requestDataParams.put(AppConstant.UpdateContactFavoriteTrackedStatusAPIKeys.NOTIFICATION_TYPE.getValue(), contactModel.getNotificationType());
    }

    /**
     * Later puts overwrite earlier ones: an out-of-office map containing "status" or "ttl"
     * replaces the fixed 1 and 60. The locale and time zone entries and UserAPIManager's pairs are
     * written last.
     */
    static void setDataForUpdateStatusRequest(RequestModel requestModel, Map requestDataParams) {
        setCommonBrowserAndDeviceData(requestDataParams);
        requestDataParams.put("status", 1);
        requestDataParams.put("ttl", 60);

        if (requestModel.userModelObj.regId != null) {
            requestDataParams.put("regId", requestModel.userModelObj.regId);
        }

        // custom USER status message
        HashMap outOfOffice = (HashMap<String, Object>)requestModel.requestData;
        if( null != outOfOffice && !outOfOffice.isEmpty() ) {
            requestDataParams.putAll(outOfOffice);
        }
        requestDataParams.putAll(AppUtility.getLocaleTimeZone());

        UserAPIManager.getSharedInstance().populateWithAllPairs(requestDataParams);
    }

    /**
     * Sends the avatar data URI with the four crop values x, y, ht and wt from the user model.
     */
    static void setDataForUpdateAvatarRequest(RequestModel requestModel, Map requestDataParams) {
        UserModel userModel = requestModel.userModelObj;
        requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.X.getValue(),userModel.x);
        requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.Y.getValue(),userModel.y);
        requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.HT.getValue(),userModel.ht);
        requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.WT.getValue(),userModel.wt);
        requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.AVATAR_DATA_URI.getValue(),userModel.avatarDataUri);
    }

    /**
     * Marks a conversation as read up to the message id this user last read.
     */
    static void setDataForMarkConversationAsReadRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.MarkConversationAsReadAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
        requestDataParams.put(AppConstant.MarkConversationAsReadAPIKeys.MSG_ID.getValue(), conversationModel.lastReadMessageIdBySelf);
    }

    /**
     * appVer is always sent; the container id array is added only when requestData holds a
     * JSONArray, and it is put as a JSONArray object.
     */
    static void setDataForMarkMultipleConversationAsReadRequest(RequestModel requestModel, Map requestDataParams) {
        setAppVer(requestDataParams);
        JSONArray conversationReadList = (JSONArray) requestModel.requestData;
        if (conversationReadList == null) {
            return;
        }

        requestDataParams.put(AppConstant.MarkMultipleConversationAsReadAPIKeys.CONTAINER_ID_ARRAY.getValue(), conversationReadList);
    }

    /**
     * Reuses the mark-as-read container id key for the seen request.
     */
    static void setDataForMarkConversationAsSeenRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.MarkConversationAsReadAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
    }

    /**
     * Activation sends the device fields, the email, an optional guest display name, the code, the
     * key pair material and the password hash. Avatar fields are added only for a non-empty avatar
     * URI and conversation keys only when present, and UserAPIManager's pairs are merged last.
     */
    static void setDataForActivateUserRequest(RequestModel requestModel, Map requestDataParams) {
        setCommonBrowserAndDeviceData(requestDataParams);

        // From Email
        requestDataParams.put(AppConstant.CreateAccountAPIKeys.EMAIL.getValue(), requestModel.userModelObj.email);
        if (!TextUtils.isEmpty(requestModel.userModelObj.guestDisplayName)) {
            requestDataParams.put(AppConstant.CreateAccountAPIKeys.DISPLAY_NAME.getValue(), requestModel.userModelObj.guestDisplayName);
        }
        // From Code
        requestDataParams.put(AppConstant.CreateAccountAPIKeys.ACTIVATION_CODE.getValue(), requestModel.userModelObj.activationCode);
        requestDataParams.put(AppConstant.CreateAccountAPIKeys.PUBLIC_KEY.getValue(), requestModel.userModelObj.getPublicKey());
        requestDataParams.put(AppConstant.CreateAccountAPIKeys.PRIVATE_KEY.getValue(), requestModel.encryptModelObj.privateKeyCt);
        requestDataParams.put(AppConstant.CreateAccountAPIKeys.IV.getValue(), requestModel.encryptModelObj.privateKeyIv);

        // From password
        UserModel userModel = requestModel.userModelObj;
        String hashParameterName = "hash";
        addPasswordHash(requestDataParams, hashParameterName, userModel.email, userModel.password);

        String avatarUri = requestModel.userModelObj.avatarDataUri;
        if (null != avatarUri && avatarUri.length() > 0) {
            requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.X.getValue(), requestModel.userModelObj.x);
            requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.Y.getValue(), requestModel.userModelObj.y);
            requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.HT.getValue(), requestModel.userModelObj.ht);
            requestDataParams.put(AppConstant.UpdateAvatarAPIKeys.WT.getValue(), requestModel.userModelObj.wt);
            requestDataParams.put(AppConstant.CreateAccountAPIKeys.AVATAR_URI.getValue(), requestModel.userModelObj.avatarDataUri);
        }

        Map<String, String> conversationKeys = requestModel.userModelObj.conversationKeys;
        if (null != conversationKeys) {
            conversationKeys.keySet();
            // The conversation key map is sent as one JSON object string.
            requestDataParams.put(AppConstant.CreateAccountAPIKeys.CONTAINER_KEYS.getValue(), (new JSONObject(conversationKeys)).toString());
        }

        UserAPIManager.getSharedInstance().populateWithAllPairs(requestDataParams); }

    /**
     * A HashSet removes duplicate ids, and its iteration order is not defined. Example: ids 5, 5
     * and 9 join to "5,9" or "9,5".
     */
    static void setDataForSyncReadStatusRequest(RequestModel requestModel, Map requestDataParams) {
        Set<Long> conversationIds = new HashSet<>();
        for (ConversationModel conversationModel : requestModel.conversationListModelObj.conversations) {
            conversationIds.add(conversationModel.conversationId);
        }
        String idListString = TextUtils.join(",", conversationIds);

        requestDataParams.put(AppConstant.SyncReadStatusAPIKeys.CONTAINER_IDS.getValue(), idListString);
    }

    /**
     * Builds the ordered form for multiputfile. Optional fields are left out when absent: the
     * thumbnail when null, fileIv when unencrypted, and msgPayload when the caption is empty.
     */
    private static HashMap dataForMultiPutFileRequest(
            MessageModel messageModel,
            String uploadFileName,
            long fileSize,
            String thumbnailData,
            boolean isEncryptedConversation) {
        Map<String, Object> requestDataParams = new LinkedHashMap<>();

        setAppVer(requestDataParams);
        requestDataParams.put("containerId", messageModel.conversationId);

        requestDataParams.put("fileName", uploadFileName);
        requestDataParams.put("fileSize", fileSize);
        // Null means there was no thumbnail file, it could not be read, or encrypting it failed.
        if (null != thumbnailData) {
            requestDataParams.put("fileThumbnail", thumbnailData);
        }

        if (isEncryptedConversation) {
            requestDataParams.put("fileIv", messageModel.messageIv);
        }

        requestDataParams.put("localMessageId", messageModel.localMessageId);
        requestDataParams.put("sendersMsgId", messageModel.sendersMsgId);
        requestDataParams.put("quotedMsgId", messageModel.quotedMsgId);
        // When the conversation is encrypted, this reads the model after encryptCaptionForPutFile
        // ran.
        if (!TextUtils.isEmpty(messageModel.messageText)) {
            requestDataParams.put("msgPayload", messageModel.messageText);
        }
        ForwardedFromModel forwardedFrom = messageModel.forwardedFrom;
        if (null != forwardedFrom) {
            requestDataParams.put("forwardedFrom", forwardedFrom.getForwardedFromString());
        }
        requestDataParams.put("priority", messageModel.priority);

        // The cast holds because the map was created as a LinkedHashMap above.
        addMetadataToPutFileRequest(messageModel, (LinkedHashMap<String, Object>) requestDataParams);

        return (HashMap) requestDataParams;
    }

    /**
     * Sends the subtype as its own field and duration, width and height in a JSON string, where -1
     * marks a missing value. Example: duration 1500, width -1 and height 720 give a metadata
     * object with only duration 1500 and height 720. All -1 sends no metadata. attachmentMetadata
     * must be non-null.
     */
    private static void addMetadataToPutFileRequest(MessageModel messageModel, LinkedHashMap<String, Object> requestDataParams) {
        // Sending metadata related to attachment
        String subtype = messageModel.attachmentMetadata.getSubtype();
        if (subtype != null) {
            requestDataParams.put("subtype", subtype);
        }

        long duration = messageModel.attachmentMetadata.getDuration();
        int width = messageModel.attachmentMetadata.getWidth();
        int height = messageModel.attachmentMetadata.getHeight();
        try {
            JSONObject metadata = new JSONObject();
            if (duration != -1L) {
                metadata.put("duration", duration);
            }
            if (width != -1) {
                metadata.put("width", width);
            }
            if (height != -1) {
                metadata.put("height", height);
            }
            if (metadata.length() > 0) {
                requestDataParams.put("metadata", metadata.toString());
            }
        } catch (JSONException e) {
            NetsfereLog.w("APIRequestGenerator", "could not add metadata to multiputfile.php", true);
        }
    }

    /**
     * Size of the file that will be uploaded: the attachment path with ".secureData" appended when
     * the message has a non-empty IV. It returns 0 when that file does not exist.
     */
    private static long getUploadFileSize(MessageModel messageModel) {
        long fileSize = 0;
        boolean isSecureFile = (!TextUtils.isEmpty(messageModel.messageIv));

        String attachmentFileName = AttachmentUtility.getAttachmentFilePath(messageModel);
        if (isSecureFile) {
            attachmentFileName += ".secureData";
        }

        File attachmentFile = new File(attachmentFileName);
        if (attachmentFile.exists()) {
            fileSize = attachmentFile.length();
        }

        return fileSize;
    }

    /**
     * A chunk is the last one when offset + 10485760 reaches the file size. Example: for
     * 25,000,000 bytes, offsets 0 and 10485760 are not last (20971520 is below the size), and
     * offset 20971520 gives 31457280, so only the third chunk sends largestMsgId.
     */
    private static HashMap dataForHandleChunkRequest(MessageModel messageModel) {
        long fileSize = getUploadFileSize(messageModel);

        boolean isLastChunk;
        if (messageModel.chunkOffset + 10485760L >= fileSize) {
            isLastChunk = true;
        } else {
            isLastChunk = false;
        }

        Map<String, Object> requestDataParams = new LinkedHashMap<>();
        setAppVer(requestDataParams);
        requestDataParams.put("uploadId", messageModel.uploadId);
        requestDataParams.put("chunkOffset", messageModel.chunkOffset);
        if (isLastChunk) {
            requestDataParams.put("largestMsgId",
                    MessageDataManager.getSharedInstance().getLargestMessageId());
        }

        return (HashMap) requestDataParams;
    }

    /**
     * Returns null when the thumbnail file is missing or unreadable. Otherwise it returns plain
     * base64 when no AESEncryption was given, else the bytes encrypted with the container key and
     * the message IV. An encryption exception is logged and also gives null.
     */
    private static String getPutFileThumbnailData(MessageModel messageModel, String containerKey, AESEncryption aesEncryption) {
        String thumbnailFileName = AttachmentUtility.getThumbnailFilePath(messageModel);
        File thumbFile = new File(thumbnailFileName);
        if (!thumbFile.exists()) {
            return null;
        }

        byte[] thumbnailBytes = FileUtility.getFileBytes(thumbnailFileName);
        if (thumbnailBytes == null) {
            return null;
        }
        String thumbnailData = null;
        if (aesEncryption == null) {
            thumbnailData = ECDHKeyGen.base64Encode(thumbnailBytes);
        } else {
            try {
                thumbnailData = aesEncryption.encryptBytes(thumbnailBytes, containerKey, messageModel.messageIv);
            } catch( Exception e ) {
                NetsfereLog.e("APIRequestGenerator", "multiputfile.php, encrypting thumbnail failed: "+messageModel.messageId+", cid: "+messageModel.conversationId+", thumb: "+thumbnailFileName+", error:"+e.getMessage(), e,false);
            }
        }
        return thumbnailData;
    }

    /**
     * Encrypts the caption only when an AESEncryption exists and the text is non-empty, and stores
     * the result on the model with the same IV. A null result or an exception is logged and leaves
     * the model's text as it was.
     */
    private static void encryptCaptionForPutFile(MessageModel messageModel, String containerKey, AESEncryption aesEncryption) {
        String encryptedMessageText;
        boolean hasMessageText = !TextUtils.isEmpty(messageModel.messageText);
        if ((aesEncryption != null) && hasMessageText) {
            try {
                encryptedMessageText = aesEncryption.encryptText(messageModel.messageText, containerKey, messageModel.messageIv);
                if (encryptedMessageText != null) {
                    messageModel.setEncryptedText(encryptedMessageText, messageModel.messageIv);
                } else {
                    NetsfereLog.e("APIRequestGenerator", "multiputfile.php, encrypting caption failed: " + messageModel.messageId + ", cid: " + messageModel.conversationId, false);
                }
            } catch( Exception e ) {
                NetsfereLog.e("APIRequestGenerator", "multiputfile.php, encrypting caption failed: " + messageModel.toShortString() + ", error:" + e.getMessage(), e, false);
            }
        }
    }

    /**
     * Copies every entry of requestData, which must be a non-null HashMap.
     */
    static void setDataForUpdateMdnRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.putAll((HashMap) requestModel.requestData);
    }

    /**
     * Always reports the "screenshot" event type. The data JSON holds the open conversation's
     * title only when a chat screen id is set (non-zero); otherwise "{}" is sent. The conversation
     * looked up for that id is used without a null check.
     */
    static void setDataForScreenCaptureRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put(AppConstant.NotifyUserEventKeys.KEY_TYPE.getValue(), "screenshot");

        JSONObject data = new JSONObject();
        if (AppDelegate.onChatScreen != 0) {
            ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(AppDelegate.onChatScreen);

            try {
                data.put(AppConstant.NotifyUserEventKeys.KEY_CONVERSATION.getValue(), conversationModel.conversationTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        requestDataParams.put(AppConstant.NotifyUserEventKeys.KEY_DATA.getValue(), data.toString());
    }

    /**
     * Sends the conversation id and its notify delay.
     */
    static void setDataForSetSMSNotifyRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.SetSMSNotifyAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
        requestDataParams.put(AppConstant.SetSMSNotifyAPIKeys.NOTIFY_DELAY.getValue(), conversationModel.notifyDelay);
    }

    /**
     * Uses requestData as the tip array when given; otherwise it sends a one-element array holding
     * 0.
     */
    static void getPostDataForUpdateOnboardTips(RequestModel requestModel, Map requestDataParams) {
        JSONArray tipJsonArray;
        if( null != requestModel.requestData ) {
            tipJsonArray = (JSONArray) requestModel.requestData;
        } else {
            tipJsonArray = new JSONArray();
            tipJsonArray.put(0);
        }
        requestDataParams.put(AppConstant.UpdateOnboardTipsAPIKeys.TIP_DATA.getValue(), tipJsonArray);

    }

    /**
     * Shared by the activation and reset lookups, which differ only in the reqType string they
     * pass.
     */
    private static void setDataForGetProvisionedUserInfoRequest(RequestModel requestModel, Map requestDataParams, String requestType) {
        requestDataParams.put("email", requestModel.userModelObj.email);
        requestDataParams.put("code", requestModel.userModelObj.activationCode);
        requestDataParams.put("reqType", requestType);
    }

    static void setDataForGetProvisionedUserInfoRequestForAccountActivation(RequestModel requestModel, Map requestDataParams) {
        setDataForGetProvisionedUserInfoRequest(requestModel, requestDataParams, "activation");
    }

    static void setDataForGetProvisionedUserInfoRequestForResetPassword(RequestModel requestModel, Map requestDataParams) {
        setDataForGetProvisionedUserInfoRequest(requestModel, requestDataParams, "reset");
    }

    /**
     * Each attribute becomes an object with attrId and attrValue. If building one fails, the
     * possibly partial object is still appended. requestData must be a List of
     * ProfileAttributeModel.
     */
    static void setDataForUpdateContactAttributesRequest(RequestModel requestModel, Map requestDataParams) {
        List<ProfileAttributeModel> attributesToUpdate = (List<ProfileAttributeModel>) requestModel.requestData;
        JSONArray updatedAttributeArray = new JSONArray();
        for (ProfileAttributeModel updatedAttribute : attributesToUpdate) {
            JSONObject attribute = new JSONObject();
            try {
                attribute.put("attrId", updatedAttribute.getId());
                attribute.put("attrValue", updatedAttribute.getValue());
            } catch (JSONException e) {
                NetsfereLog.w("APIRequestGenerator", "Could not create attribute update data, error: " + e.getMessage(), false);
            }
            updatedAttributeArray.put(attribute);
        }
        requestDataParams.put("updates", updatedAttributeArray);
    }

    /**
     * Each invited user becomes a three-element array of display name, email and the constant 1.
     */
    static void setDataForAddNewUsersRequest(RequestModel requestModel, Map requestDataParams) {
        ArrayList<NewUserModel> userList = (ArrayList<NewUserModel>) requestModel.requestData;
        JSONArray newUserArray = new JSONArray();
        for (NewUserModel newUser : userList) {
            JSONArray userDetailArray = new JSONArray();
            userDetailArray.put(newUser.displayName);
            userDetailArray.put(newUser.emailAddress);
            userDetailArray.put(1);
            newUserArray.put(userDetailArray);
        }
        requestDataParams.put("invitedPeople", newUserArray);
    }

    /**
     * Always sends the user, email, container and message ids. The conversation key and sender
     * message are added only when non-empty.
     */
    public static void setDataForExportEmailRequest(RequestModel requestModel, Map requestDataParams) {
        ExportEmailModel exportEmailModel = requestModel.exportEmailModel;

        requestDataParams.put("userIds", exportEmailModel.getUserIds());
        requestDataParams.put("emailIds", exportEmailModel.getEmailIds());
        requestDataParams.put("containerId", exportEmailModel.getConversationId());
        requestDataParams.put("msgIds", exportEmailModel.getMessageIds());

        if (!TextUtils.isEmpty(exportEmailModel.getConversationKey())) {
            requestDataParams.put("convKey", exportEmailModel.getConversationKey());
        }

        if (!TextUtils.isEmpty(exportEmailModel.getSenderMsg())) {
            requestDataParams.put("senderMsg", exportEmailModel.getSenderMsg());
        }
    }

    /**
     * Performs a synchronous HTTP GET of browsecontacts.php on target host 0 with up to 100
     * results and returns the parsed contacts. A non-200 status, a bad URL, an I/O error or
     * invalid JSON all give an empty list, so callers cannot tell an error from no matches.
     * Because it does network I/O inline, Android rejects calling it on the main thread.
     */
    public static ArrayList<ContactModel> searchContactsFromBrowseContact(
            String searchString,
            boolean includeTeamContacts,
            boolean includeGuestContacts,
            boolean includeSelfContact,
            boolean includeOrganizationMembers,
            boolean includeAttributes) {

        HttpURLConnection connection = null;
        try {
            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
            // The query string is built by concatenation; only the search string is URL-encoded,
            // the other values are fixed or numeric.
            String urlString = sharedPreferenceManager.getTargetHost(0) + "browsecontacts.php?appVer=" + AppConstant.APP_VERSION +
                    "&buildNum=" + SystemUtility.getVersionCode(AppDelegate.getAppContext()) +
                    "&limit=100";

            if (!TextUtils.isEmpty(searchString)) {
                urlString += "&searchString=" + URLEncoder.encode(searchString, "UTF-8");
            }

            // The include flags are sent as negative filters: each false include flag adds a
            // no...=1 parameter, while attributes are requested with a positive flag.
            if (!includeTeamContacts) {
                urlString += "&noTeams=1";
            }

            if (!includeGuestContacts) {
                urlString += "&noGuests=1";
            }

            if (!includeSelfContact) {
                urlString += "&noSelf=1";
            }

            if (!includeOrganizationMembers) {
                urlString += "&noOrgMembers=1";
            }

            if (includeAttributes) {
                urlString += "&includeAttrVal=1";
            }

            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // Connect and read timeouts are 30000 ms each, so a stalled server can hold the call
            // for up to about a minute.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // HttpURLConnection follows redirects only within the same protocol; an http/https
            // switch is not followed.
            connection.setInstanceFollowRedirects(true);
            // The session id is sent as a request header, since this call bypasses
            // getBasicRequestData.
            connection.setRequestProperty("NetSfere-Session-Id", sharedPreferenceManager.getSessionID());

            int statusCode = connection.getResponseCode();

            if (statusCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                String data = FileUtility.readStream(is);

                NetsfereLog.d("APIRequestGenerator", urlString + ", code: " + statusCode + ", data: " + data, true);

                // The response body must be a JSON array; otherwise the JSONException path returns
                // the empty list.
                ContactListModel contactListModel = ContactListModel.create(new JSONArray(data), true);
                return contactListModel.contacts;
            } else {
                NetsfereLog.d("APIRequestGenerator", urlString + ", code: " + statusCode, true);
            }
        } catch (MalformedURLException e) {
            NetsfereLog.w("APIRequestGenerator", "MalformedURLException: " + e.getMessage(), false);
        } catch (IOException e) {
            NetsfereLog.w("APIRequestGenerator", "IOException: " + e.getMessage(), false);
        } catch (JSONException e) {
            NetsfereLog.w("APIRequestGenerator", "JSONException: " + e.getMessage(), false);
        } finally {
            // The connection is released on every path, including after the return inside the try.
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new ArrayList<>();
    }

    /**
     * When the list has a first contact, it is sent as the "start" object with name, id and a type
     * of team or user. The three filters and includeAttrVal are always sent as 0 or 1.
     * includeAttributes is parsed from requestData's string form, where only "true", in any case,
     * gives true; a null requestData throws a NullPointerException.
     */
    public static void setDataForBrowseContactRequest(RequestModel requestModel, Map requestDataParams) {
        ContactModel contactModel;
        ContactListModel contactListModel = requestModel.contactListModelObj;
        contactModel = contactListModel.getFirstContactModel();
        boolean includeAttributes = Boolean.parseBoolean(requestModel.requestData.toString());

        requestDataParams.put("limit", contactListModel.limit);

        if (contactModel != null) {
            String type = "user";
            // TeamModel is a ContactModel subtype, so team entries are recognized by their class.
            if (contactModel instanceof TeamModel) {
                type = "team";
            }

            Map<String, Object> params = new HashMap<>();
            params.put("name", contactModel.getDisplayName());
            params.put("id", contactModel.getUserId());
            params.put("type", type);
            requestDataParams.put("start", new JSONObject(params));
        }

        if (contactListModel.noTeams) {
            requestDataParams.put("noTeams", 1);
        } else {
            requestDataParams.put("noTeams", 0);
        }

        if (contactListModel.noGuests) {
            requestDataParams.put("noGuests", 1);
        } else {
            requestDataParams.put("noGuests", 0);
        }

        if (contactListModel.noSelf) {
            requestDataParams.put("noSelf", 1);
        } else {
            requestDataParams.put("noSelf", 0);
        }

        if (includeAttributes) {
            requestDataParams.put("includeAttrVal", 1);
        } else {
            requestDataParams.put("includeAttrVal", 0);
        }
    }

    /**
     * Sends only the first contact's user id; the list must contain at least one contact.
     */
    static void setDataForContactAttrRequest(RequestModel requestModel, Map requestDataParams){
        ContactModel contact = requestModel.contactListModelObj.getFirstContactModel();
        long contactId = contact.getUserId();
        requestDataParams.put(AppConstant.CommonAPIKeys.USER_ID.getValue(), contactId);
    }

    /**
     * The model's string list is sent as a JSONArray object, not a JSON string.
     */
    static void setDataForUpdateQRMessageRequest(RequestModel requestModel, Map requestDataParams) {
        JSONArray qrMessages = new JSONArray(requestModel.stringList);
        requestDataParams.put(AppConstant.QuickReplyAPIKeys.QUICK_REPLY.getValue(), qrMessages);
    }

    static void setDataForQuickStatusUpdateRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("values", new JSONArray(requestModel.stringList));
    }

    static void setDataForQRMessageRestoreRequest(RequestModel requestModel, Map requestDataParams) {
        String language = (String) requestModel.requestData;
        requestDataParams.put(AppConstant.QuickReplyAPIKeys.USER_LANG.getValue(), language);
    }

    static void setDataForUpdateNuanceUsernameRequest(RequestModel requestModel, Map requestDataParams) {
        String nuanceUsername = (String) requestModel.requestData;
        requestDataParams.put("nuanceUsername", nuanceUsername);
    }

    static void setDataForUpdateMeetingPointURLRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("meetingPoint", requestModel.meetingPoint);
    }

    /**
     * The stored sequence number is sent only for non-full syncs, so a full sync starts from
     * nothing. The request type enum object itself is put, while the reason is sent as its
     * ordinal; reordering SyncReason changes the value sent. UserAPIManager's pairs are merged
     * last.
     */
    static HashMap getDataForSyncMessagingAPIRequest(AppConstant.SyncRequestType syncRequestType, AppConstant.SyncReason syncReason, int subscriptionChange) {
        SharedPreferenceManager preferenceManager = SharedPreferenceManager.getSharedInstance();
        HashMap requestDataParams = new HashMap();

        // Add the sequence number, if it is not full-sync
        long lastSequenceNum = 0;
        if (AppConstant.SyncRequestType.fullSync != syncRequestType) {
            lastSequenceNum = preferenceManager.getSeqNumber();
            requestDataParams.put("seqNum", lastSequenceNum);
        }

        requestDataParams.put("sub", subscriptionChange);
        requestDataParams.put("syncRequestType", syncRequestType);
        requestDataParams.put("reason", syncReason.ordinal());

        UserAPIManager.getSharedInstance().populateWithAllPairs(requestDataParams);

        return requestDataParams;
    }

    /**
     * Asks for up to 500 messages from the given message id in the given direction, plus
     * UserAPIManager's pairs.
     */
    static HashMap getDataForMyMessagesAPIRequest(long messageId, String oldOrNew) {

        HashMap requestDataMap = new HashMap();
        requestDataMap.put("position", messageId);
        requestDataMap.put("limit", 500);
        requestDataMap.put("direction", oldOrNew);

        UserAPIManager.getSharedInstance().populateWithAllPairs(requestDataMap);

        return requestDataMap;
    }

    /**
     * Subscribe sends sub 1, and the contact ids only when requestData is present; unsubscribe
     * sends sub 2 with nothing else.
     */
    static void setSubscribeSyncPresenceRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("sub", 1);

        if (requestModel.requestData != null) {
            requestDataParams.put("contactIds", requestModel.requestData);
        }
    }

    static void setUnsubscribeSyncPresenceRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.put("sub", 2);
    }

    /**
     * The single conversation id is wrapped in a list because the field takes a list of ids.
     */
    static void setDataForSyncComposingRequest(RequestModel requestModel, Map requestDataParams) {
        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        List<Long> containerIdsList = new ArrayList<>();
        containerIdsList.add(conversationModel.conversationId);
        requestDataParams.put("containerIds", containerIdsList);
    }

    static void setDataForSyncPollApiRequest(RequestModel requestModel, Map requestDataParams) {
        // requestData must be an Integer; the cast unboxes it, so null or another type throws.
        int pollId = (int)requestModel.requestData;
        requestDataParams.put("quickPollId", pollId);
    }

    /**
     * Every value is sent as a string: the answers as a JSON array string of their texts, and the
     * two flags as "1" or "0".
     */
    static void setDataForPollCreateRequest(RequestModel requestModel, Map requestDataParams) {
        PollModel pollModel = (PollModel)requestModel.requestData;

        requestDataParams.put("containerId", String.valueOf(pollModel.getConversationId()));
        requestDataParams.put("question", pollModel.getQuestion());

        JSONArray answerArray = new JSONArray();
        for (PollAnswerModel answer : pollModel.getAnswers()) {
            answerArray.put(answer.getText());
        }
        requestDataParams.put("answers", answerArray.toString());
        requestDataParams.put("multAnswers", pollModel.getMultipleAnswers() ? "1" : "0");
        requestDataParams.put("showResults", pollModel.getShowResults() ? "1" : "0");
        requestDataParams.put("timeLimit", String.valueOf(pollModel.getTimeLimit()));
    }

    static void setDataForPollVoteRequest(RequestModel requestModel, Map requestDataParams) {
        PollModel pollModel = (PollModel)requestModel.requestData;
        requestDataParams.put("quickPollId", String.valueOf(pollModel.getPollId()));
        JSONArray answerArray = new JSONArray();
        // Votes are the chosen answer indexes as a JSON array string.
        for (Integer index : pollModel.getMyAnswers()) {
            answerArray.put(index);
        }
        requestDataParams.put("votes", answerArray.toString());
    }

    static void setDataForPollCloseCancelRequest(RequestModel requestModel, Map requestDataParams) {
        PollModel pollModel = (PollModel)requestModel.requestData;
        requestDataParams.put("quickPollId", String.valueOf(pollModel.getPollId()));
    }

    /**
     * POST with no parameters. When requestData is the Integer 101, the base URL is replaced by
     * the message-server path on the anchor server's host. requestData must be a non-null Integer,
     * or the cast throws.
     */
    static RequestData getRequestDataForServerBuildNumber(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_POST, "ReadBuildNum.php", requestModel, null, successCallback, failureCallback);

        if ((int) requestModel.requestData == 101) {
            // Use the message server on the anchor server's host
            requestData.baseURL = "https://" + AppConstant.ANCHOR_SERVER_BASE_URL.split("://")[1].split("/")[0] + "/7/message-server/";
        }

        return requestData;
    }

    /**
     * Same base URL rule as the build number request, for getversions.php.
     */
    static RequestData getRequestDataForVersionNumber(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_POST, "getversions.php", requestModel, null, successCallback, failureCallback);

        if ((int) requestModel.requestData == 101) {
            // Use the message server on the anchor server's host
            requestData.baseURL = "https://" + AppConstant.ANCHOR_SERVER_BASE_URL.split("://")[1].split("/")[0] + "/7/message-server/";
        }

        return requestData;
    }

    /**
     * Uses 30 messages unless "MessageCount" overrides it. A "MessageId" entry adds MSG_SINCE as
     * "id,-count", e.g. id 900 and count 30 give "900,-30". The conversation list's spec for the
     * same count is added when non-empty. The casts require MessageCount to be an Integer and
     * MessageId a Long.
     */
    static void setDataForGetMessagesRequest(RequestModel requestModel, Map requestDataParams) {
        int messageCount = 30;
        HashMap hashMap = (HashMap) requestModel.requestData;
        if (null != hashMap) {
            if (hashMap.containsKey("MessageCount")) {
                messageCount = (int) hashMap.get("MessageCount");
            }
            if (hashMap.containsKey("MessageId")) {
                long messageId = (long) hashMap.get("MessageId");
                String msgSpec = messageId + "," + "-" + messageCount; // Messages before messageId
                requestDataParams.put(AppConstant.GetAPIKeys.MSG_SINCE.getValue(), msgSpec);
            }
        }

        ConversationListModel conversationListModel = requestModel.conversationListModelObj;
        if (null != conversationListModel) {
            String msgSpec = conversationListModel.getMsgSpec(messageCount);
            if (!TextUtils.isEmpty(msgSpec)) {
                requestDataParams.put(AppConstant.GetAPIKeys.MSG_SPEC.getValue(), msgSpec);
            }
        }

    }

    static void setDataForGetQuotedMessagesRequest(RequestModel requestModel, Map requestDataParams) {
        requestDataParams.putAll((HashMap) requestModel.requestData);
    }

    /**
     * Sends only the ids of the call logs, as a Java list.
     */
    static void getPostDataForDeleteCallLogsAPIRequest(RequestModel requestModel, Map requestDataParams) {
        ArrayList<Long> callLogIds = new ArrayList<>();
        for (CallLogModel callLogModel : requestModel.callLogModels) {
            callLogIds.add(callLogModel.id);
        }
        requestDataParams.put(AppConstant.CallLogAPIKeys.CALL_LOG_IDS.getValue(), callLogIds);
    }

    /**
     * Processes the four call types in a fixed order, skipping types with no list. The index
     * restarts at 0 for each list, and keys stay distinct across lists as long as each list holds
     * only logs of its own type, since each type has its own prefix.
     */
    static void setDataForAcknowledgeCallsRequest(RequestModel requestModel, Map requestDataParams) {
        List<CallLogModel> callLogList = requestModel.callLogs.get(CallLogModel.CallType.OneToOne);
        if (callLogList != null) {
            setCallLogsAcknowledge(callLogList, requestDataParams);
        }
        callLogList = requestModel.callLogs.get(CallLogModel.CallType.VideoOneToOne);
        if (callLogList != null) {
            setCallLogsAcknowledge(callLogList, requestDataParams);
        }
        callLogList = requestModel.callLogs.get(CallLogModel.CallType.Group);
        if (callLogList != null) {
            setCallLogsAcknowledge(callLogList, requestDataParams);
        }
        callLogList = requestModel.callLogs.get(CallLogModel.CallType.Video);
        if (callLogList != null) {
            setCallLogsAcknowledge(callLogList, requestDataParams);
        }
    }

    /**
     * One-to-one and video one-to-one logs send the contact id; group and video logs send the
     * conversation id. Each pair is keyed by the type's prefix plus the log's index in the list.
     * Other types add nothing.
     */
    private static void setCallLogsAcknowledge(List<CallLogModel> callLogList, Map requestDataParams) {
        for (int i = 0; i < callLogList.size(); i++) {
            CallLogModel callLog = callLogList.get(i);
            switch (callLog.callType) {
                case OneToOne:
                    String fieldName = AppConstant.AcknowledgeCallsAPIKeys.CALL_LOG_DATA.getValue() + i;
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CONTACT_ID.getValue(), callLog.contactId);
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CALL_LOG_ID.getValue(), callLog.id);
                    break;
                case VideoOneToOne:
                    fieldName = AppConstant.AcknowledgeCallsAPIKeys.VIDEO_CALL_LOG_DATA.getValue() + i;
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CONTACT_ID.getValue(), callLog.contactId);
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CALL_LOG_ID.getValue(), callLog.id);
                    break;
                case Group:
                    fieldName = AppConstant.AcknowledgeCallsAPIKeys.CONTAINER_CALL_LOG_DATA.getValue() + i;
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CONTAINER_ID.getValue(), callLog.conversationId);
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CALL_LOG_ID.getValue(), callLog.id);
                    break;
                case Video:
                    fieldName = AppConstant.AcknowledgeCallsAPIKeys.CONTAINER_VIDEO_CALL_LOG_DATA.getValue() + i;
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CONTAINER_ID.getValue(), callLog.conversationId);
                    requestDataParams.put(fieldName + AppConstant.AcknowledgeCallsAPIKeys.CALL_LOG_ID.getValue(), callLog.id);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the account id and the folder id, each only when its model is present.
     */
    static void setDataForFolderItemsRequest(RequestModel requestModel, Map requestDataParams) {
        CloudStorageAccountModel cloudStorageAccountModel = requestModel.cloudStorageAccountModel;
        FileModel cloudFileModel = requestModel.cloudFileModel;

        if (null != cloudStorageAccountModel) {
            requestDataParams.put("accountId", cloudStorageAccountModel.getAccountId());
        }

        if (null != cloudFileModel) {
            requestDataParams.put("folderId", cloudFileModel.getId());
        }
    }

    /**
     * The folder model supplies both the parent folder id and the new folder's name.
     */
    static void setDataForFolderCreateRequest(RequestModel requestModel, Map requestDataParams) {
        CloudStorageAccountModel cloudStorageAccountModel = requestModel.cloudStorageAccountModel;
        FileModel cloudFileModel = requestModel.cloudFileModel;

        if (null != cloudStorageAccountModel) {
            requestDataParams.put("accountId", cloudStorageAccountModel.getAccountId());
        }

        if (null != cloudFileModel) {
            requestDataParams.put("parentFolderId", cloudFileModel.getId());
            requestDataParams.put("name", cloudFileModel.getName());
        }
    }

    static void setDataForRemoveAccountRequest(RequestModel requestModel, Map requestDataParams) {
        CloudStorageAccountModel cloudStorageAccountModel = requestModel.cloudStorageAccountModel;

        if (null != cloudStorageAccountModel) {
            requestDataParams.put("accountId", cloudStorageAccountModel.getAccountId());
        }
    }

    /**
     * Returns null for a null model. Otherwise it posts cloudstorage/uploadFile.php with the local
     * file as the multipart field "file", outside Volley.
     */
    static RequestData postRequestDataForUploadFileToCloudAPICall(
            RequestModel requestModel,
            RequestData.ResponseSuccessCallback successCallback,
            RequestData.ResponseFailureCallback failureCallback) {

        if (null == requestModel) {
            NetsfereLog.d("APIRequestGenerator", "Request data not found for upload file to cloud request.", true);
            return null;
        }

        Map requestDataParams = dataForUploadFileToCloudRequest(requestModel);
        RequestData requestData = getBasicRequestData(RequestData.RequestType.REQUEST_TYPE_POST, "cloudstorage/uploadFile.php", requestModel, requestDataParams, successCallback, failureCallback);
        Map files = new HashMap();
        files.put("file", requestModel.localFileToUpload);
        requestData.files = files;
        requestData.useVolley = false;

        return requestData;
    }

    private static Map dataForUploadFileToCloudRequest(RequestModel requestModel) {
        Map requestDataParams = new HashMap();

        setAppVer(requestDataParams);

        CloudStorageAccountModel cloudStorageAccountModel = requestModel.cloudStorageAccountModel;
        if (null != cloudStorageAccountModel) {
            requestDataParams.put("accountId", cloudStorageAccountModel.getAccountId());
        }

        FileModel fileModel = requestModel.cloudFileModel;
        if (null != fileModel) {
            requestDataParams.put("folderId", fileModel.getId());
            requestDataParams.put("fileName", fileModel.getName());
        }

        return requestDataParams;
    }

    /**
     * Returns null for a null model. Otherwise it returns the target host URL of
     * cloudstorage/auth.php with appVer, the session id and the integration as query parameters
     * built by AppUtility.
     */
    public static String getOAuthUrlForCloudAccountCreation(CloudStorageAccountModel model) {
        if (null == model) {
            return null;
        }

        Map requestData = getRequestDataForCreateCloudAccount(model);
        return SharedPreferenceManager.getSharedInstance().getTargetHost(0) +
                "cloudstorage/auth.php" +
                AppUtility.getUrlForGetAPIRequest(requestData);
    }

    private static Map getRequestDataForCreateCloudAccount(CloudStorageAccountModel model) {
        Map requestData = new HashMap();

        // Only reached with a non-null model from the public caller, but still returns an empty
        // map for null.
        if (model == null) {
            return requestData;
        }

        setAppVer(requestData);

        requestData.put("sessionId",
                SharedPreferenceManager.getSharedInstance().getSessionID());

        requestData.put("integration",
                model.getIntegration());

        return requestData;
    }

    /**
     * Joins the JSONArray's elements with commas, e.g. [3, 8] gives "3,8". If joining fails,
     * userIds is sent as null; requestData must be a JSONArray.
     */
    static void setDataForGetContactDataRequest(RequestModel requestModel, Map requestDataParams) {
        JSONArray userIdsJsonArray = (JSONArray) requestModel.requestData;
        String uids = null;

        try {
            uids = userIdsJsonArray.join(",");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestDataParams.put("userIds", uids);
    }

    /**
     * fileModel must be non-null. The URL carries appVer, the account id and the file id.
     */
    public static String getUrlForCloudDownloadFileRequest(CloudStorageAccountModel cloudStorageAccountModel, FileModel fileModel) {
        Map requestData = getDataForDownloadFileRequest(cloudStorageAccountModel, fileModel.getId());
        return SharedPreferenceManager.getSharedInstance().getTargetHost(0) +
                "cloudstorage/getFile.php" +
                AppUtility.getUrlForGetAPIRequest(requestData);
    }

    private static Map getDataForDownloadFileRequest(CloudStorageAccountModel cloudStorageAccountModel, String fileId) {
        Map requestData = new HashMap();
        setAppVer(requestData);
        requestData.put("accountId", cloudStorageAccountModel.getAccountId());
        requestData.put("fileId", fileId);

        return requestData;
    }

    /**
     * Copies each top-level key of the JSONObject into the form, keeping nested values as JSON
     * objects or arrays. requestData must be a JSONObject.
     */
    static void setDataForTeamEditRequest(RequestModel requestModel, Map requestDataParams) {
        JSONObject requestData = (JSONObject) requestModel.requestData;
        Iterator<String> keys = requestData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                requestDataParams.put(key, requestData.get(key));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Builds the getfile.php URL on target host 0 for the attachment or its thumbnail.
     */
    public static String getUrlForDownloadAttachment(MessageModel messageModel, boolean downloadThumbnail) {
        Map requestData = getHashMapForDownloadAttachment(messageModel, downloadThumbnail);
        return SharedPreferenceManager.getSharedInstance().getTargetHost(0) +
                "getfile.php" +
                AppUtility.getUrlForGetAPIRequest(requestData);
    }

    private static HashMap getHashMapForDownloadAttachment(MessageModel messageModel, boolean downloadThumbnail) {
        HashMap requestData = new HashMap();
        setAppVer(requestData);
        // Both branches send the same attachmentId value; only the parameter name decides whether
        // the thumbnail or the file is returned.
        if (downloadThumbnail) {
            requestData.put("thumbnailId", messageModel.attachmentId);
        } else {
            requestData.put("attachmentId", messageModel.attachmentId);
        }

        return requestData;
    }

    /**
     * The Pair supplies one key and value. appVer is written afterwards, so a pair keyed "appVer"
     * is overwritten.
     */
    static void postDataForLanguageUpdateRequest(RequestModel requestModel, Map requestDataParams) {
        Pair<String, String> languagePayload = (Pair<String, String>) requestModel.requestData;
        requestDataParams.put(languagePayload.first, languagePayload.second);
        setAppVer(requestDataParams);
    }

    /**
     * Sends the stored user id and appVer, plus the session id array only when requestData holds
     * one.
     */
    static void getDataForSessionRequest(RequestModel requestModel, Map requestDataParams){
        requestDataParams.put(AppConstant.CommonAPIKeys.USER_ID.getValue(), SharedPreferenceManager.getSharedInstance().getUserID());
        setAppVer(requestDataParams);
        JSONArray sessionIdJsonArray = (JSONArray)requestModel.requestData;
        if(sessionIdJsonArray == null){
            return;
        }
        requestDataParams.put("sessionIdArray", sessionIdJsonArray);
    }

    /**
     * Shared helper that gives the many requests here the same app version field.
     */
    private static void setAppVer(Map requestDataParams) {
        requestDataParams.put("appVer", AppConstant.APP_VERSION);
    }

    /**
     * Every request built here starts from target host 0 and the session id read at build time.
     * The RequestModel is kept as senderData. The parameter map is stored by reference, so later
     * changes to it, as in the putfile and file-size updates, change the request.
     */
    private static RequestData getBasicRequestData(RequestData.RequestType requestType, String webServiceUrl, RequestModel requestModel, Map requestDataParams, RequestData.ResponseSuccessCallback successCallback, RequestData.ResponseFailureCallback failureCallback) {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        String baseURL = sharedPreferenceManager.getTargetHost(0);
        RequestData requestData = new RequestData(requestType, baseURL, webServiceUrl, successCallback, failureCallback);
        requestData.senderData = requestModel;
        requestData.requestDataParamsMap = requestDataParams;
        requestData.sessionId = SharedPreferenceManager.getSharedInstance().getSessionID();
        return requestData;
    }

    /**
     * Does nothing for a null model. Otherwise it sends the first conversation's id with a reset
     * link version of 1 and appVer.
     */
    public static void setDataForResetSecureMeetLinkRequest(RequestModel requestModel, Map requestDataParams) {
        if (requestModel == null) {
            return;
        }

        ConversationModel conversationModel = requestModel.getFirstConversationModel();
        requestDataParams.put(AppConstant.ResetSecureMeetLinkAPIKeys.CONTAINER_ID.getValue(), conversationModel.conversationId);
        requestDataParams.put(AppConstant.ResetSecureMeetLinkAPIKeys.RESET_LINK_VERSION.getValue(), 1);

        // Add app version number
        setAppVer(requestDataParams);
    }

    /**
     * The account list and guest limit requests need only what the request itself supplies, so
     * these leave the map empty.
     */
    static void setDataForGetAccountsRequest(RequestModel requestModel, Map requestDataParams) {
        // no parameters
    }

    static void setDataForGetOrgGuestLimit(RequestModel requestModel, Map requestDataParams) {
        // no parameters
    }
}
