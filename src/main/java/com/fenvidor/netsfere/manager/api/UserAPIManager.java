/*
 * Turns application request events into HTTP calls to server scripts and turns their replies back
 * into response events. The private constructor registers the single shared instance as an
 * observer of many request observables. `update` picks a `make…` method by the observable's type.
 * Each method either hands a script name, payload, body generator and success and failure
 * callbacks to the inherited `issueVolleyRequest`, or builds a full `RequestData` and passes it to
 * `callWebservice`. Callbacks raise response observables or start the next call, as in resolve →
 * auth type → activation or reset, and challenge request → challenge response. Push notification
 * UUIDs collected by `addNotification` are later written into request parameters and cleared by
 * `populateWithAllPairs`.
 */
package com.fenvidor.netsfere.manager.api;

import com.android.volley.Request;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.manager.FCMManager;
import com.fenvidor.netsfere.manager.OrgGuestLimitPolicy;
import com.fenvidor.netsfere.manager.PolicyManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.EncryptionModel;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.TeamMeetingPointInfo;
import com.fenvidor.netsfere.model.UserMeetingPointInfo;
import com.fenvidor.netsfere.observer.AcknowledgeCallsRequestInitiated;
import com.fenvidor.netsfere.observer.ActivateUserResponseDownloaded;
import com.fenvidor.netsfere.observer.AddNewUsersRequestFailed;
import com.fenvidor.netsfere.observer.AddNewUsersRequestInitiated;
import com.fenvidor.netsfere.observer.AddNewUsersRequestSucceeded;
import com.fenvidor.netsfere.observer.BrowseContactDownloadFail;
import com.fenvidor.netsfere.observer.BrowseContactDownloaded;
import com.fenvidor.netsfere.observer.BrowseContactInitiated;
import com.fenvidor.netsfere.observer.CallLogDeleteStatus;
import com.fenvidor.netsfere.observer.ChallengeResponseSuccess;
import com.fenvidor.netsfere.observer.ChangePasswordRequestInitiated;
import com.fenvidor.netsfere.observer.ChangePasswordResponseDownloaded;
import com.fenvidor.netsfere.observer.DeleteCallLogsRequestInitiated;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.GetAuthTypeResponseDownloaded;
import com.fenvidor.netsfere.observer.GetAuthTypeResponseFailure;
import com.fenvidor.netsfere.observer.GetContactAttrDataDownloaded;
import com.fenvidor.netsfere.observer.GetContactAttrRequestInitiated;
import com.fenvidor.netsfere.observer.GetContactDataInitiated;
import com.fenvidor.netsfere.observer.GetContactDataResponseFail;
import com.fenvidor.netsfere.observer.GetContactDataResponseSuccess;
import com.fenvidor.netsfere.observer.GetMeetingPointInfoRequestInitiated;
import com.fenvidor.netsfere.observer.GetMeetingPointInfoResponseFailure;
import com.fenvidor.netsfere.observer.GetMeetingPointInfoResponseSuccess;
import com.fenvidor.netsfere.observer.GetOrgGuestLimit;
import com.fenvidor.netsfere.observer.GetProvisionedUserInfoDownloaded;
import com.fenvidor.netsfere.observer.GetProvisionedUserInfoFailure;
import com.fenvidor.netsfere.observer.GetRegionsRequestInitiated;
import com.fenvidor.netsfere.observer.GetRegionsResponseFailure;
import com.fenvidor.netsfere.observer.GetRegionsResponseSuccess;
import com.fenvidor.netsfere.observer.GetServerBuildNumberRequest;
import com.fenvidor.netsfere.observer.GetTeamMeetingPointInfoRequestInitiated;
import com.fenvidor.netsfere.observer.GetTeamMeetingPointInfoResponseFailure;
import com.fenvidor.netsfere.observer.GetTeamMeetingPointInfoResponseSuccess;
import com.fenvidor.netsfere.observer.GetVersionNumberRequest;
import com.fenvidor.netsfere.observer.LoginChallengeRequestInitiated;
import com.fenvidor.netsfere.observer.LoginResponseFailed;
import com.fenvidor.netsfere.observer.LogoutRequestInitiated;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.observer.OnboardTipsUpdateRequest;
import com.fenvidor.netsfere.observer.OnboardTipsUpdateResponse;
import com.fenvidor.netsfere.observer.PushRegisterRequestInitiated;
import com.fenvidor.netsfere.observer.PushRegisterResponseDownloaded;
import com.fenvidor.netsfere.observer.QRMessagesRestoreRequestInitiated;
import com.fenvidor.netsfere.observer.QRMessagesRestoreResponse;
import com.fenvidor.netsfere.observer.QRMessagesUpdateRequestInitiated;
import com.fenvidor.netsfere.observer.QRMessagesUpdateResponse;
import com.fenvidor.netsfere.observer.QuickStatusRestoreRequestInitiated;
import com.fenvidor.netsfere.observer.QuickStatusRestoreResponse;
import com.fenvidor.netsfere.observer.QuickStatusUpdateRequestInitiated;
import com.fenvidor.netsfere.observer.QuickStatusUpdateResponse;
import com.fenvidor.netsfere.observer.ResetPasswordResponseDownloaded;
import com.fenvidor.netsfere.observer.ResetPasswordResponseError;
import com.fenvidor.netsfere.observer.ResolveRequestInitiated;
import com.fenvidor.netsfere.observer.ResolveResponseDownloaded;
import com.fenvidor.netsfere.observer.ServerBuildNumberDownloaded;
import com.fenvidor.netsfere.observer.SessionRequestInitiated;
import com.fenvidor.netsfere.observer.SessionResponseDownloadFailure;
import com.fenvidor.netsfere.observer.SessionResponseDownloadSuccess;
import com.fenvidor.netsfere.observer.SetSMSNotifyRequestInitiated;
import com.fenvidor.netsfere.observer.SetSMSNotifyResponseDownloaded;
import com.fenvidor.netsfere.observer.SignUpActivationResendRequestFailure;
import com.fenvidor.netsfere.observer.SignUpActivationResendRequestInitiated;
import com.fenvidor.netsfere.observer.SignUpActivationResendRequestSuccess;
import com.fenvidor.netsfere.observer.SignUpRequestInitiated;
import com.fenvidor.netsfere.observer.SignUpResponseFailure;
import com.fenvidor.netsfere.observer.SignUpResponseSuccess;
import com.fenvidor.netsfere.observer.SubmitResetPasswordRequestInitiated;
import com.fenvidor.netsfere.observer.SubmitResetPasswordResponseDownloaded;
import com.fenvidor.netsfere.observer.SubmitResetPasswordResponseError;
import com.fenvidor.netsfere.observer.TeamEditInitiated;
import com.fenvidor.netsfere.observer.TeamEditResponseFail;
import com.fenvidor.netsfere.observer.TeamEditResponseSuccess;
import com.fenvidor.netsfere.observer.UnsubscribeFromNginxChannel;
import com.fenvidor.netsfere.observer.UpdateAvatarRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateAvatarResponseFailure;
import com.fenvidor.netsfere.observer.UpdateAvatarResponseSuccess;
import com.fenvidor.netsfere.observer.UpdateCommonPreferenceRequestFailure;
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateCommonPreferencesResponseDownloaded;
import com.fenvidor.netsfere.observer.UpdateContactAttrRequestFailed;
import com.fenvidor.netsfere.observer.UpdateContactAttrRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateContactAttrRequestSucceeded;
import com.fenvidor.netsfere.observer.UpdateContactStatusRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateContactStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.UpdateLanguageRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateMdnRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateMdnResponseFailure;
import com.fenvidor.netsfere.observer.UpdateMdnResponseSuccess;
import com.fenvidor.netsfere.observer.UpdateMeetingPointRequest;
import com.fenvidor.netsfere.observer.UpdateMeetingPointResponseFail;
import com.fenvidor.netsfere.observer.UpdateMeetingPointResponseSuccess;
import com.fenvidor.netsfere.observer.UpdateNuanceUsernameRequest;
import com.fenvidor.netsfere.observer.UpdatePreferencesRequestInitiated;
import com.fenvidor.netsfere.observer.UpdatePreferencesResponseFailure;
import com.fenvidor.netsfere.observer.UpdatePreferencesResponseSuccess;
import com.fenvidor.netsfere.observer.UpdateStatusRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateStatusResponseFailure;
import com.fenvidor.netsfere.observer.UpdateStatusResponseSuccess;
import com.fenvidor.netsfere.observer.VersionNumberDownloaded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.CryptoUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.PasswordPolicyHelper;
import com.fenvidor.netsfere.utility.ThirdPartyAuthHelper;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;

import org.json.JSONObject;

/**
 * The request plumbing comes from `APIManager`: `issueVolleyRequest`, `callWebservice`,
 * `onIgnoredSuccessResponse`, `onIgnoredFailureResponse`, `isTooOld`, `isTooNew` and
 * `raiseErrorOccurredObserver` are all called here without a qualifier and are not defined in this
 * class. Implementing `java.util.Observer` is what lets the request observables reach `update`.
 */
public class UserAPIManager extends APIManager implements Observer {
    /**
     * Created on the first call to `getSharedInstance` and never replaced afterward. Because the
     * constructor registers with every request observable, creating this instance is also what
     * connects the events to the network calls.
     */
    private static UserAPIManager instance;

    /**
     * Maps each push notification UUID to the device time, in epoch milliseconds, when it was
     * recorded. A `ConcurrentHashMap` allows entries to be added while `populateWithAllPairs`
     * iterates, without a `ConcurrentModificationException`. It also rejects null keys, which is
     * why `addNotification` screens them out.
     */
    private ConcurrentHashMap<String, Long> pushNotificationsMap;

    private UserAPIManager(){
        pushNotificationsMap = new ConcurrentHashMap<>();
        // Observables only notify observers that are already registered. Any request event raised
        // before the first `getSharedInstance` call is therefore never seen by this class.
        addObservers();
    }

    /**
     * Records when a push with this UUID arrived, for the next `populateWithAllPairs` call to
     * report. A repeated UUID replaces the earlier timestamp, so the map holds at most one entry
     * per UUID. A null UUID is skipped, because a `ConcurrentHashMap` would throw on a null key.
     */
    public void addNotification(String uuid) {

        if (uuid != null) {
            // Epoch milliseconds from the device clock. This value is sent unchanged as the
            // `deviceTime` parameter.
            Long timeReceived = System.currentTimeMillis();
            pushNotificationsMap.put(uuid, timeReceived);
        }
    }

    /**
     * The instance is built lazily on first use. That first call also runs the constructor's
     * registration with every request observable.
     */
    public static UserAPIManager getSharedInstance() {
        if (instance == null) {
            instance = new UserAPIManager();
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Undoes the registrations made in `addObservers`. `deleteObservers` lists the same
        // observables as `addObservers`, one for one.
        deleteObservers();
    }

    /**
     * Registers for 38 request observables. Every one of them has exactly one matching branch in
     * `update` and one removal in `deleteObservers`. Adding a new request event needs all three
     * edits, or it is either ignored or left registered.
     */
    private void addObservers() {
        ResolveRequestInitiated.INSTANCE.addObserver(this);
        SignUpRequestInitiated.INSTANCE.addObserver(this);
        SignUpActivationResendRequestInitiated.INSTANCE.addObserver(this);
        LoginChallengeRequestInitiated.INSTANCE.addObserver(this);
        PushRegisterRequestInitiated.INSTANCE.addObserver(this);
        LogoutRequestInitiated.INSTANCE.addObserver(this);
        ChangePasswordRequestInitiated.INSTANCE.addObserver(this);
        SubmitResetPasswordRequestInitiated.INSTANCE.addObserver(this);
        UpdateCommonPreferencesRequestInitiated.INSTANCE.addObserver(this);
        UpdatePreferencesRequestInitiated.INSTANCE.addObserver(this);
        OnboardTipsUpdateRequest.INSTANCE.addObserver(this);
        QRMessagesUpdateRequestInitiated.INSTANCE.addObserver(this);
        QRMessagesRestoreRequestInitiated.INSTANCE.addObserver(this);
        QuickStatusUpdateRequestInitiated.INSTANCE.addObserver(this);
        QuickStatusRestoreRequestInitiated.INSTANCE.addObserver(this);
        UpdateNuanceUsernameRequest.INSTANCE.addObserver(this);
        UpdateLanguageRequestInitiated.INSTANCE.addObserver(this);
        SessionRequestInitiated.INSTANCE.addObserver(this);
        UpdateStatusRequestInitiated.INSTANCE.addObserver(this);
        UpdateAvatarRequestInitiated.INSTANCE.addObserver(this);
        UpdateMdnRequestInitiated.INSTANCE.addObserver(this);
        UpdateContactAttrRequestInitiated.INSTANCE.addObserver(this);
        AddNewUsersRequestInitiated.INSTANCE.addObserver(this);
        GetOrgGuestLimit.INSTANCE.addObserver(this);
        BrowseContactInitiated.INSTANCE.addObserver(this);
        GetContactAttrRequestInitiated.INSTANCE.addObserver(this);
        UpdateMeetingPointRequest.INSTANCE.addObserver(this);
        SetSMSNotifyRequestInitiated.INSTANCE.addObserver(this);
        UpdateContactStatusRequestInitiated.INSTANCE.addObserver(this);
        GetContactDataInitiated.INSTANCE.addObserver(this);
        GetMeetingPointInfoRequestInitiated.INSTANCE.addObserver(this);
        GetTeamMeetingPointInfoRequestInitiated.INSTANCE.addObserver(this);
        DeleteCallLogsRequestInitiated.INSTANCE.addObserver(this);
        AcknowledgeCallsRequestInitiated.INSTANCE.addObserver(this);
        GetServerBuildNumberRequest.INSTANCE.addObserver(this);
        GetVersionNumberRequest.INSTANCE.addObserver(this);
        GetRegionsRequestInitiated.INSTANCE.addObserver(this);
        TeamEditInitiated.INSTANCE.addObserver(this);
    }

    /**
     * Mirrors `addObservers` entry for entry. An observable that is added there but not removed
     * here keeps a reference to this instance after `finalize` runs.
     */
    private void deleteObservers() {
        ResolveRequestInitiated.INSTANCE.deleteObserver(this);
        SignUpRequestInitiated.INSTANCE.deleteObserver(this);
        SignUpActivationResendRequestInitiated.INSTANCE.deleteObserver(this);
        LoginChallengeRequestInitiated.INSTANCE.deleteObserver(this);
        PushRegisterRequestInitiated.INSTANCE.deleteObserver(this);
        LogoutRequestInitiated.INSTANCE.deleteObserver(this);
        ChangePasswordRequestInitiated.INSTANCE.deleteObserver(this);
        SubmitResetPasswordRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateCommonPreferencesRequestInitiated.INSTANCE.deleteObserver(this);
        UpdatePreferencesRequestInitiated.INSTANCE.deleteObserver(this);
        OnboardTipsUpdateRequest.INSTANCE.deleteObserver(this);
        QRMessagesUpdateRequestInitiated.INSTANCE.deleteObserver(this);
        QRMessagesRestoreRequestInitiated.INSTANCE.deleteObserver(this);
        QuickStatusUpdateRequestInitiated.INSTANCE.deleteObserver(this);
        QuickStatusRestoreRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateNuanceUsernameRequest.INSTANCE.deleteObserver(this);
        UpdateLanguageRequestInitiated.INSTANCE.deleteObserver(this);
        SessionRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateStatusRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateAvatarRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateMdnRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateContactAttrRequestInitiated.INSTANCE.deleteObserver(this);
        AddNewUsersRequestInitiated.INSTANCE.deleteObserver(this);
        GetOrgGuestLimit.INSTANCE.deleteObserver(this);
        BrowseContactInitiated.INSTANCE.deleteObserver(this);
        GetContactAttrRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateMeetingPointRequest.INSTANCE.deleteObserver(this);
        SetSMSNotifyRequestInitiated.INSTANCE.deleteObserver(this);
        UpdateContactStatusRequestInitiated.INSTANCE.deleteObserver(this);
        GetContactDataInitiated.INSTANCE.deleteObserver(this);
        GetMeetingPointInfoRequestInitiated.INSTANCE.deleteObserver(this);
        GetTeamMeetingPointInfoRequestInitiated.INSTANCE.deleteObserver(this);
        DeleteCallLogsRequestInitiated.INSTANCE.deleteObserver(this);
        AcknowledgeCallsRequestInitiated.INSTANCE.deleteObserver(this);
        GetServerBuildNumberRequest.INSTANCE.deleteObserver(this);
        GetVersionNumberRequest.INSTANCE.deleteObserver(this);
        GetRegionsRequestInitiated.INSTANCE.deleteObserver(this);
        TeamEditInitiated.INSTANCE.deleteObserver(this);
    }

    /**
     * `java.util.Observable` calls `update` on the thread that raised the event, so every `make…`
     * method starts on that thread. The `observedObject` payload is passed through unchanged. An
     * observable with no branch here is ignored silently. Because the checks use `instanceof`, a
     * subclass of a listed observable would take the first branch that matches it.
     */
    @Override
    public void update(Observable observable, Object observedObject) {
        if (observable instanceof SignUpRequestInitiated) {
            makeSignUpRequestAPICall(observedObject);
        } else if (observable instanceof SignUpActivationResendRequestInitiated) {
            makeSignUpActivationResendRequestInitiatedAPICall(observedObject);
        } else if (observable instanceof ResolveRequestInitiated) {
            makeResolveRequestAPICall(observedObject);
        } else if (observable instanceof LoginChallengeRequestInitiated) {
            makeChallengeRequestAPICall(observedObject);
        } else if (observable instanceof PushRegisterRequestInitiated) {
            makePushRegisterRequestAPICall(observedObject);
        } else if(observable instanceof LogoutRequestInitiated){
            makeLogoutRequestAPICall(observedObject);
        }  else if (observable instanceof GetServerBuildNumberRequest) {
            makeCallToGetServerBuildNumber(observedObject);
        } else if (observable instanceof GetVersionNumberRequest) {
            makeCallToGetVersionNumber(observedObject);
        } else if (observable instanceof ChangePasswordRequestInitiated) {
            makeChangePasswordRequestAPICall(observedObject);
        } else if (observable instanceof SubmitResetPasswordRequestInitiated) {
            makeSubmitResetPasswordRequestAPICall(observedObject);
        } else if (observable instanceof UpdatePreferencesRequestInitiated) {
            makeUpdatePreferencesRequestAPICall(observedObject);
        } else if (observable instanceof UpdateCommonPreferencesRequestInitiated) {
            makeUpdateCommonPreferencesRequestAPICall(observedObject);
        } else if (observable instanceof OnboardTipsUpdateRequest) {
            onOnboardTipsUpdateRequest(observedObject);
        } else if (observable instanceof QRMessagesUpdateRequestInitiated) {
            makeUpdateQRMessagesAPICall(observedObject);
        } else if (observable instanceof QRMessagesRestoreRequestInitiated) {
            makeQRMessagesRestoreAPICall(observedObject);
        } else if (observable instanceof QuickStatusUpdateRequestInitiated) {
            makeQuickStatusUpdateAPICall(observedObject);
        } else if (observable instanceof QuickStatusRestoreRequestInitiated) {
            makeQuickStatusRestoreAPICall(observedObject);
        } else if (observable instanceof UpdateNuanceUsernameRequest) {
            makeNuanceUsernameAPICall(observedObject);
        } else if (observable instanceof UpdateLanguageRequestInitiated) {
            makeAPICallToUpdateLanguage(observedObject);
        } else if (observable instanceof SessionRequestInitiated) {
            makeCallToGetSessionData(observedObject);
        } else if (observable instanceof UpdateStatusRequestInitiated) {
            makeUpdateStatusRequestAPICall(observedObject);
        } else if (observable instanceof UpdateAvatarRequestInitiated) {
            makeUpdateAvatarRequestAPICall(observedObject);
        } else if (observable instanceof UpdateMdnRequestInitiated) {
            makeUpdateMdnRequestAPICall(observedObject);
        } else if (observable instanceof UpdateContactAttrRequestInitiated) {
            makeUpdateContactAttributesAPICall(observedObject);
        } else if (observable instanceof AddNewUsersRequestInitiated) {
            makeAddNewUserAPICall(observedObject);
        } else if (observable instanceof GetContactAttrRequestInitiated) {
            makeGetContactAttrAPICall(observedObject);
        } else if (observable instanceof UpdateMeetingPointRequest) {
            makeUpdateMeetingPointURLAPICall(observedObject);
        } else if (observable instanceof SetSMSNotifyRequestInitiated) {
            makeSetSMSNotifyAPICall(observedObject);
        } else if (observable instanceof UpdateContactStatusRequestInitiated) {
            makeUpdateContactFavoriteTrackedStatusRequestAPICall((observedObject));
        } else if (observable instanceof GetOrgGuestLimit) {
            makeGetOrgGuestLimitApiCall(observedObject);
        } else if (observable instanceof BrowseContactInitiated) {
            makeBrowseContactAPICall(observedObject);
        } else if (observable instanceof GetContactDataInitiated) {
            makeGetContactDataApiCall(observedObject);
        } else if (observable instanceof GetMeetingPointInfoRequestInitiated) {
            makeGetMeetingPointInfoRequestAPICall(observedObject);
        } else if (observable instanceof GetTeamMeetingPointInfoRequestInitiated) {
            makeGetTeamMeetingPointInfoRequestAPICall(observedObject);
        } else if (observable instanceof DeleteCallLogsRequestInitiated) {
            makeDeleteCallLogAPICall(observedObject);
        } else if(observable instanceof AcknowledgeCallsRequestInitiated) {
            makeAcknowledgeCallAPICall(observedObject);
        }else if (observable instanceof GetRegionsRequestInitiated) {
            makeGetRegionsRequestAPICall(observedObject);
        } else if (observable instanceof TeamEditInitiated) {
            makeTeamEditApiCall(observedObject);
        }
    }

    /**
     * Not registered as an event. It is reached only from `handleGetAuthTypeStandardAuthResponse`
     * when the request type is 3. Success passes the raw response body to observers. Failure goes
     * through the shared `onFailure`, so it reports only a general error event and no
     * activation-specific one.
     */
    private void makeActivateUserRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "activateuser.php",
                dataObj,
                APIRequestGenerator::setDataForActivateUserRequest,
                this::onActivateUserSuccess,
                this::onActivateUserFailure
        );
    };

    /**
     * The reply is read as a string. Both outcomes are reduced to events with no arguments, so
     * observers learn only whether the reset submission succeeded, not the server's message or
     * error code.
     */
    private void makeSubmitResetPasswordRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "resetpasswordsubmit.php",
                dataObj,
                APIRequestGenerator::setRequestForSubmitResetPasswordRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                this::onSubmitResetPasswordSuccess,
                this::onSubmitResetPasswordFailure
        );
    };

    private void onSubmitResetPasswordFailure(RequestData responseErrData) {
        SubmitResetPasswordResponseError.INSTANCE.raise();
    }

    private void onSubmitResetPasswordSuccess(RequestData responseData) {
        SubmitResetPasswordResponseDownloaded.INSTANCE.raise();
    }

    /**
     * On success, the new encrypted private key material that was sent in this request is saved
     * locally. Failure has no dedicated event and is reported only through the shared error
     * observable.
     */
    private void makeChangePasswordRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "changepsw.php",
                dataObj,
                APIRequestGenerator::setRequestForChangePasswordRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                this::onChangePasswordSuccess,
                this::onFailure
        );
    };

    /**
     * This `issueVolleyRequest` overload takes an explicit base URL. Sign-up is sent to the anchor
     * server rather than to the base used by the calls that pass only a script name. Its success
     * handler stores the invitation target host used by the activation-resend call.
     */
    private void makeSignUpRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                AppConstant.ANCHOR_SERVER_BASE_URL,
                "signup.php",
                dataObj,
                APIRequestGenerator::setDataForSignUpRequest,
                this::onSignUpSuccess,
                this::onSignUpFailure
        );
    }

    /**
     * Takes the `callWebservice` path: the generator builds the complete `RequestData` with both
     * callbacks attached. If `checkAndGetRequestModelForRequest` yields null, the method returns
     * without a request and without raising any success or failure event.
     */
    private void makeGetRegionsRequestAPICall(Object dataObj) {
        RequestModel requestModel =
                NotificationModel.checkAndGetRequestModelForRequest(dataObj, "getregions.php");
        if (requestModel == null) {
            return;
        }
        RequestData requestData =
                APIRequestGenerator.getRequestDataForGetRegions(
                        requestModel,
                        this::onGetRegionsSuccess,
                        this::onGetRegionsFailure
                );

        callWebservice(requestData);
    }

    private void makeSignUpActivationResendRequestInitiatedAPICall(Object dataObj) {
        // Holds the host saved by `onSignUpSuccess`. The resend therefore goes to the server named
        // in the sign-up reply.
        String targetHost = SharedPreferenceManager.getSharedInstance().getInvitationTargetHost();
        // The base URL is made by plain concatenation with no separator added. For a stored host
        // H, the base becomes H followed directly by `7/message-server/`, so the stored value must
        // already end with one.
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                targetHost + "7/message-server/",
                "sendemail.php",
                dataObj,
                APIRequestGenerator::setDataForSignUpActivationResendRequest,
                this::onSignUpActivationResendSuccess,
                this::onSignUpActivationResendFailure
        );
    }

    /**
     * First of the two login steps. Its success handler reads the encryption material from the
     * reply, decrypts the challenge and sends the challenge response; it raises no event of its
     * own.
     */
    private void makeChallengeRequestAPICall(Object dataObj) {
        issueVolleyRequest( Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "challengerequest.php",
                dataObj,
                APIRequestGenerator::setDataForChallengeRequest,
                this::onChallengeRequestSuccess,
                this::onChallengeRequestFailure
        );
    }

    /**
     * Second login step, reached only from `onChallengeRequestSuccess` with a model whose
     * `encryptModelObj` has just been filled from the challenge reply. The stored key ciphertext
     * and IV come from that reply, and the challenge field is filled by
     * `prepareDataForChallengeResponse` before the model is sent.
     */
    private void makeChallengeResponseAPICall(RequestModel requestModel) {
        try {
            // A null result means `prepareDataForChallengeResponse` has already reported the
            // error, so returning here stops the response from being sent with no challenge.
            requestModel = prepareDataForChallengeResponse(requestModel);
            if (requestModel == null){
                return;
            }

            // Store EncryptedData in SharedPreferenceManager
            SharedPreferenceManager.getSharedInstance()
                    .setPrivateKeyEncryptedData(requestModel.encryptModelObj.privateKeyCt,
                            requestModel.encryptModelObj.privateKeyIv);
        } catch (Exception exception) {
            // Catches exceptions thrown by the preparation or by the key storage, including one
            // from private key decryption, which sits outside the inner try. After logging,
            // control still falls through to the request below with `requestModel` as it stands at
            // that point.
            NetsfereLog.e("UserAPIManager",
                    "Reflection exception: " + exception.getMessage(),
                    exception,
                    false);
        }
        // Posts the model, whose `encryptModelObj.challenge` now holds the decrypted challenge
        // produced by `prepareDataForChallengeResponse`. The success event carries the raw
        // response body. Failure raises both the login failure and the general error event.
        issueVolleyRequest( Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "challengeresponse.php",
                requestModel,
                APIRequestGenerator::setDataForChallengeResponseRequest,
                this::onChallengeResponseSuccess,
                this::onChallengeResponseFailure
        );
    }

    /**
     * Success raises `PushRegisterResponseDownloaded`. A failure goes to the inherited ignore
     * handler, so no failure event reaches observers from this call. `onUpdateStatusSuccess` also
     * marks push registration as successful when a registration ID was sent.
     */
    private void makePushRegisterRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "pushregister.php",
                dataObj,
                APIRequestGenerator::setDataForPushRegisterRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                this::onPushRegisterSuccess,
                this::onIgnoredFailureResponse
        );
    }

    /**
     * Logout is completed locally without waiting for the server. The unsubscribe event, the
     * request, the session ID reset and `LogoutResponseDownloaded` all run in sequence on the
     * calling thread. The server reply only matters when it fails, and then it is reported through
     * `onFailure`.
     */
    private void makeLogoutRequestAPICall(Object dataObj){
        RequestModel requestModel =
                NotificationModel.checkAndGetRequestModelForRequest(dataObj, "logout.php");
        // An unusable payload ends the method before anything else runs. In that case the session
        // is not cleared and no logout event is raised.
        if (requestModel == null) {
            return;
        }
        // Raised before the logout request is issued, so the unsubscribe event goes out whether or
        // not the request later succeeds.
        UnsubscribeFromNginxChannel.INSTANCE.raise();
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "logout.php",
                requestModel,
                APIRequestGenerator::setDataForLogoutRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                this::onIgnoredSuccessResponse,
                this::onFailure);
        //clear session id from the shared preferences
        SharedPreferenceManager.getSharedInstance().setSessionID("");
        // Raised here, right after the request is issued, and not from a response callback.
        // Observers see the logout as done even if the server call later fails.
        LogoutResponseDownloaded.INSTANCE.raise();
    };

    /**
     * Starts the chain that the resolve, auth type and provisioning handlers continue. This GET
     * goes to the anchor server. Its success stores the resolve data and then requests the auth
     * type, and the auth-type reply decides which follow-up call runs.
     */
    private void makeResolveRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_GET,
                AppConstant.ANCHOR_SERVER_BASE_URL,
                "resolve.php",
                dataObj,
                APIRequestGenerator::setDataForResolveRequest,
                this::onResolveSuccess,
                this::onResolveFailure
        );
    }

    /**
     * Reached only from `onResolveSuccess`, with a new `NotificationModel` that wraps the resolve
     * request's model. The `requestData` type code of that model is what later selects the
     * follow-up call.
     */
    private void makeGetAuthTypeRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "getauthtype.php",
                dataObj,
                APIRequestGenerator::getPostDataForGetAuthType,
                this::onGetAuthTypeSuccess,
                this::onGetAuthTypeFailure
        );
    }

    /**
     * Takes the `callWebservice` path. The request model also supplies the meeting point that
     * `onGetMeetingPointInfoSuccess` falls back to when the reply has none.
     */
    private void makeGetMeetingPointInfoRequestAPICall(Object dataObj) {
        RequestModel requestModel =
                NotificationModel.checkAndGetRequestModelForRequest(dataObj, "getMeetingPointInfo.php");
        if (requestModel == null) {
            return;
        }
        RequestData requestData =
                APIRequestGenerator.getRequestDataForGetUserMeetingPointInfo(
                        requestModel,
                        this::onGetMeetingPointInfoSuccess,
                        this::onGetMeetingPointInfoFailure
                );

        callWebservice(requestData);
    }

    /**
     * Failure is handled by `onGetUserOrTeamMeetingPointInfoFailure`, which raises only the team
     * failure event.
     */
    private void makeGetTeamMeetingPointInfoRequestAPICall(Object dataObj) {
        RequestModel requestModel =
                NotificationModel.checkAndGetRequestModelForRequest(dataObj, "getTeamMeetingPointInfo.php");
        if (requestModel == null) {
            return;
        }
        RequestData requestData =
                APIRequestGenerator.getRequestDataForGetTeamMeetingPointInfo(
                        requestModel,
                        this::onGetTeamMeetingPointInfoSuccess,
                        this::onGetUserOrTeamMeetingPointInfoFailure
                );

        callWebservice(requestData);
    }

    /**
     * Both outcomes raise events with no arguments. Observers learn the result but receive neither
     * the reply body nor an error code.
     */
    private void makeUpdateMdnRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updatemobilenum.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateMdnRequest,
                this::onUpdateMdnSuccess,
                this::onUpdateMdnFailure
        );
    }

    /**
     * On failure, the request model's conversation list is cleared before the model is sent to
     * observers. That is how they can tell a failure from a success, which carries the full
     * `RequestData` instead.
     */
    private void makeSetSMSNotifyAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "setsmsnotify.php",
                dataObj,
                APIRequestGenerator::setDataForSetSMSNotifyRequest,
                this::onSetSMSNotifySuccess,
                this::onSetSMSNotifyFailure
        );
    }

    /**
     * Although named like a handler, this method issues the onboarding tips update. The result
     * reaches observers only as true or false through `OnboardTipsUpdateResponse`.
     */
    private void onOnboardTipsUpdateRequest(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updateonboardtips.php",
                dataObj,
                APIRequestGenerator::getPostDataForUpdateOnboardTips,
                this::onUpdateOnboardTipsSuccess,
                this::onUpdateOnboardTipsFailure
        );
    }

    /**
     * Reached only from `handleGetAuthTypeStandardAuthResponse` for request types 5 and 6. This is
     * a GET whose reply is read as a string. Failure raises `ResetPasswordResponseError` with an
     * error model that is never null.
     */
    private void makeResetPasswordRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "resetpasswordrequest.php",
                dataObj,
                APIRequestGenerator::setDataForResetPasswordRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                this::onResetPasswordSuccess,
                this::onResetPasswordFailure
        );
    }

    /**
     * Shares its success and failure handlers with the language update, so observers of the
     * preference events also see the language results.
     */
    private void makeUpdatePreferencesRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updateprefs.php",
                dataObj,
                APIRequestGenerator::setDataForUpdatePreferencesRequest,
                this::onUpdatePreferencesSuccess,
                this::onUpdatePreferencesFailure
        );
    }

    /**
     * Failure raises `UpdateCommonPreferenceRequestFailure` with no arguments, so no code or error
     * body reaches observers.
     */
    private void makeUpdateCommonPreferencesRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updateCommonPrefs.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateCommonPreferencesRequest,
                this::onUpdateCommonPreferencesSuccess,
                this::onUpdateCommonPreferencesFailure
        );
    }

    /**
     * Failure has no dedicated event. It goes through `onFailure` and reaches observers only as
     * the general error observable.
     */
    private void makeUpdateContactFavoriteTrackedStatusRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updatecontacts.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateContactFavoriteTrackedStatusRequest,
                this::onUpdateContactFavoriteTrackedStatusSuccess,
                this::onFailure
        );
    }

    /**
     * Two guards run before anything is sent. When the app is in the background, the method
     * returns with no log or event. When the user is not logged in, it only logs.
     */
    private void makeUpdateStatusRequestAPICall(Object dataObj) {
        if (!AppDelegate.isAppInForeground()) {
            return;
        }

        boolean isLoggedIn = AppUtility.isLoggedIn();
        if (!isLoggedIn) {
            NetsfereLog.d("UserAPIManager", "UpdateStatus not sent, user is not logged in", false);
            return;
        }
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updatestatus.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateStatusRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                this::onUpdateStatusSuccess,
                this::onUpdateStatusFailure
        );
        // The time is recorded as soon as the request is issued, not when it succeeds. A failed
        // update still counts as the last status update for `PolicyManager`.
        PolicyManager.INSTANCE.setLastUpdateStatusTime();
    }

    /**
     * Failure raises the avatar failure event and then the general error event, so observers of
     * either one are notified.
     */
    private void makeUpdateAvatarRequestAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updateavatar.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateAvatarRequest,
                this::onUpdateAvatarSuccess,
                this::onUpdateAvatarFailure
        );
    }



    /**
     * Both outcomes go straight to `OrgGuestLimitPolicy` callbacks instead of to an observable, so
     * that policy object owns interpreting the reply.
     */
    private void makeGetOrgGuestLimitApiCall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "checkguestlimit.php",
                dataObj,
                APIRequestGenerator::setDataForGetOrgGuestLimit,
                RequestData.ResponseDataType.RESPONSE_TYPE_STR,
                this::onGetOrgGuestLimitSuccess,
                this::onGetOrgGuestLimitFailure
        );
    }

    /**
     * The reply is expected to be a JSON array. Failure handling, in `onBrowseContactFail`, also
     * raises the general error when the version checks flag the reply.
     */
    private void makeBrowseContactAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "browsecontacts.php",
                dataObj,
                APIRequestGenerator::setDataForBrowseContactRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_JSON_ARRAY,
                this::onBrowseContactSuccess,
                this::onBrowseContactFail
        );
    }

    /**
     * Success passes the raw reply to observers. Failure goes only to the general error
     * observable.
     */
    private void makeGetContactAttrAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "getcontactattr.php",
                dataObj,
                APIRequestGenerator::setDataForContactAttrRequest,
                this::onGetContactAttrSuccess,
                this::onFailure
        );
    }

    /**
     * The same handler serves success and failure. Observers of `QRMessagesUpdateResponse` receive
     * only the HTTP response code and must tell the outcomes apart from it.
     */
    private void makeUpdateQRMessagesAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updatequickreplies.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateQRMessageRequest,
                this::onUpdateQRMessagesResponse,
                this::onUpdateQRMessagesResponse
        );
    }

    /**
     * As with the update call, one handler covers both outcomes and reports only the response
     * code.
     */
    private void makeQRMessagesRestoreAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "quickreplyrestore.php",
                dataObj,
                APIRequestGenerator::setDataForQRMessageRestoreRequest,
                this::onQRMessageRestoreResponse,
                this::onQRMessageRestoreResponse
        );
    }
    /**
     * One handler covers both outcomes, and observers receive only the response code.
     */
    private void makeQuickStatusUpdateAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "quickstatusupdate.php",
                dataObj,
                APIRequestGenerator::setDataForQuickStatusUpdateRequest,
                this::onQuickStatusUpdateResponse,
                this::onQuickStatusUpdateResponse
        );
    }
    /**
     * Uses the same body generator as the quick-reply restore call,
     * `setDataForQRMessageRestoreRequest`. Any change to that generator affects both restores.
     */
    private void makeQuickStatusRestoreAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "quickstatusrestore.php",
                dataObj,
                APIRequestGenerator::setDataForQRMessageRestoreRequest,
                this::onQuickStatusRestoreResponse,
                this::onQuickStatusRestoreResponse
        );
    }
    /**
     * Both outcomes go to inherited ignore handlers, so no event reports the result of this
     * username update.
     */
    private void makeNuanceUsernameAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updateNuanceUsername.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateNuanceUsernameRequest,
                this::onIgnoredSuccessResponse,
                this::onIgnoredFailureResponse
        );
    }

    /**
     * Success passes the raw reply body to observers. Failure raises a bare event with no details.
     */
    private void makeUpdateMeetingPointURLAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updatemeetingpoint.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateMeetingPointURLRequest,
                this::onUpdateMeetingPointSuccess,
                this::onUpdateMeetingPointFailure
        );
    }

    /**
     * Outcomes are reported as a boolean through `CallLogDeleteStatus`, together with the
     * `RequestData`, so observers can see which request finished.
     */
    private void makeDeleteCallLogAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "deletecalllogs.php",
                dataObj,
                APIRequestGenerator::getPostDataForDeleteCallLogsAPIRequest,
                this::onDeleteCallLogsSuccess,
                this::onDeleteCallLogsFailure
        );
    }

    /**
     * The reply is expected to be a JSON array. On failure, observers get only a bare
     * `GetContactDataResponseFail`.
     */
    private void makeGetContactDataApiCall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "getcontactdata.php",
                dataObj,
                APIRequestGenerator::setDataForGetContactDataRequest,
                RequestData.ResponseDataType.RESPONSE_TYPE_JSON_ARRAY,
                this::onGetContactDataSuccess,
                this::onGetContactDataFailure
        );
    }

    /**
     * Reports through the preference update handlers, so a language change appears to observers as
     * a preference update success or failure.
     */
    private void makeAPICallToUpdateLanguage(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updatelanguage.php",
                dataObj,
                APIRequestGenerator::postDataForLanguageUpdateRequest,
                this::onUpdatePreferencesSuccess,
                this::onUpdatePreferencesFailure
        );
    }

    /**
     * Success passes the raw session list to observers. Failure raises
     * `SessionResponseDownloadFailure` and then the general error event.
     */
    private void makeCallToGetSessionData(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "usersessions.php",
                dataObj,
                APIRequestGenerator::getDataForSessionRequest,
                this::onGetSessionDataSuccess,
                this::onGetSessionDataFailure
        );
    }

    private void onGetContactDataSuccess(RequestData responseData) {
        // Passes both the whole `RequestData` and its body, so observers can match the reply to
        // the request that caused it.
        GetContactDataResponseSuccess.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    private void onGetContactDataFailure(RequestData responseErrData) {
        GetContactDataResponseFail.INSTANCE.raise();
    }

    /**
     * Success passes the raw reply. Failure always delivers a non-null `ErrorModel` to
     * `TeamEditResponseFail`.
     */
    private void makeTeamEditApiCall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "teamedit.php",
                dataObj,
                APIRequestGenerator::setDataForTeamEditRequest,
                this::onTeamEditSuccess,
                this::onTeamEditFailure
        );
    }

    private void onTeamEditSuccess(RequestData responseData) {
        TeamEditResponseSuccess.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    private void onTeamEditFailure(RequestData responseErrData) {
        ErrorModel errorModel = NotificationModel.getErrorModel(responseErrData);
        if (errorModel == null) {
            // An unparsable error body becomes an empty `ErrorModel`, so observers never receive
            // null.
            errorModel = new ErrorModel();
        }
        TeamEditResponseFail.INSTANCE.raiseForErrorResponse(responseErrData, errorModel);
    }

    /**
     * The success event is raised before `targetHost` is read and stored. An observer that reacts
     * synchronously and reads the stored host still sees the previous value.
     */
    private void onSignUpSuccess(RequestData responseData) {
        SignUpResponseSuccess.INSTANCE.raise();
        JSONObject jsonObject = NotificationModel.getJSONObjectFromResponseData(responseData.responseData);
        String targetHost = JSONUtility.getStringFromJSONObject(jsonObject, "targetHost");
        // The value is stored for `makeSignUpActivationResendRequestInitiatedAPICall`, which
        // builds its base URL from it.
        SharedPreferenceManager.getSharedInstance().setInvitationTargetHost(targetHost);
    }

    private void onSignUpFailure(RequestData responseErrData) {
        SignUpResponseFailure.INSTANCE.raiseForResponse(responseErrData);
    }

    private void onGetRegionsSuccess(RequestData responseData){
        // A raw `ArrayList` comes from `APIResponseParser`. A null list is only logged and is
        // still delivered through the success event, so observers must handle null.
        ArrayList listOfTempRegionModel = APIResponseParser.getGetRegionsResponseData(responseData);
        if (listOfTempRegionModel == null) {
            NetsfereLog.d("UserAPIManager", "regions are null", false);
        }
        GetRegionsResponseSuccess.INSTANCE.raiseForResponse(responseData, listOfTempRegionModel);
    }

    private void onGetRegionsFailure(RequestData responseErrData){
        // Only the `RequestData` is passed on, so observers read any code or body from it.
        GetRegionsResponseFailure.INSTANCE.raiseForResponse(responseErrData);
    }

    private void onSignUpActivationResendSuccess(RequestData sucessData) {
        SignUpActivationResendRequestSuccess.INSTANCE.raise();
    }

    /**
     * Neither outcome passes data onward: the resend result is only success or failure.
     */
    private void onSignUpActivationResendFailure(RequestData errData) {
        SignUpActivationResendRequestFailure.INSTANCE.raise();
    }

    private void onChallengeRequestSuccess(RequestData responseData) {
        JSONObject challengeRequestObj = NotificationModel.getJSONObjectFromResponseData(responseData.responseData);
        // When the reply is not a JSON object, the method logs and returns. No login failure event
        // is raised, so observers waiting on the login get no event.
        if (challengeRequestObj == null) {
            NetsfereLog.d("UserAPIManager", "Error parsing response from challengerequest.php", true);
            return;
        }

        // `senderData` is expected to be the `RequestModel` of the challenge request. It is reused
        // for the response so that the user's email and password are still available for key
        // decryption.
        RequestModel requestModel = (RequestModel)responseData.senderData;
        // Prepare encryptModelObj
        requestModel.encryptModelObj = EncryptionModel.fromJSONObject(challengeRequestObj);

        makeChallengeResponseAPICall(requestModel);
    }

    /**
     * Returns the model with the decrypted challenge set, or null after reporting an error code
     * through `raiseErrorOccurredObserver`. The private key is first decrypted with the user's
     * email and password. Only then is the challenge decrypted, using the challenge ciphertext, IV
     * and public key from the reply.
     */
    private RequestModel prepareDataForChallengeResponse(RequestModel requestModel) {
        AESEncryption aesEncryption = new AESEncryption();

        // This call sits outside the try block, so any exception it throws reaches
        // `makeChallengeResponseAPICall` rather than the handlers below.
        String privateKeyPlainHex =
                CryptoUtility.decryptPrivateKey(
                        aesEncryption,
                        requestModel.encryptModelObj.privateKeyCt,
                        requestModel.encryptModelObj.privateKeyIv,
                        requestModel.userModelObj.email,
                        requestModel.userModelObj.password);
        try {
            String challengePlainHex = "";
            if (privateKeyPlainHex != null) {
                // The decrypted key is stored app-wide before the challenge is decrypted. It
                // remains set even if challenge decryption then fails.
                AppDelegate.setPrivateKeyHex(privateKeyPlainHex);
                challengePlainHex =
                        CryptoUtility.decryptChallenge(
                                requestModel.encryptModelObj.challengeCt,
                                requestModel.encryptModelObj.challengeIv,
                                requestModel.encryptModelObj.challengePubKey);
            }

            // A null result from `decryptChallenge` is reported as `InvLog` and stops the login
            // response.
            if (challengePlainHex == null) {
                raiseErrorOccurredObserver(requestModel, "InvLog");
                return null;
            } else {
                requestModel.encryptModelObj.challenge = challengePlainHex;
                return requestModel;
            }
        } catch (Exception exception) {
            // A `BadPaddingException` is reported as `SrvErr`. Any other exception from challenge
            // decryption, or from storing the key, is reported as `InvLog`.
            if (exception instanceof BadPaddingException) {
                raiseErrorOccurredObserver(requestModel, "SrvErr");
            } else {
                raiseErrorOccurredObserver(requestModel, "InvLog");
            }
            return null;
        }
    }

    /**
     * Always ends by raising `LoginResponseFailed`. With no reply body, the HTTP code chooses the
     * error code before the early raise. For example, 503 falls in the 500–599 range and sets
     * `SrvErr`. A null body whose error text contains `ConnectException` sets `GenErr`. Any other
     * case raises without setting a code here. With a body present, a reply flagged by `isTooOld`
     * or `isTooNew` also goes through `onFailure` first.
     */
    private void onChallengeRequestFailure(RequestData responseData) {
        LoginResponseFailed loginResponseFailed = LoginResponseFailed.INSTANCE;

        if (responseData.responseData == null) {
            if (responseData.responseCode >= 500 && responseData.responseCode < 600) {
                loginResponseFailed.setErrorCode("SrvErr");
            } else if (responseData.error != null && responseData.error.contains("ConnectException")) {
                loginResponseFailed.setErrorCode("GenErr");
            }
            loginResponseFailed.raise();
            return;
        } else if (isTooOld(responseData) || isTooNew(responseData)) {
            onFailure(responseData);
        }

        loginResponseFailed.raise();
    }

    /**
     * Observers receive the raw body of the challenge response, which ends the login exchange.
     */
    private void onChallengeResponseSuccess(RequestData responseData) {
        ChallengeResponseSuccess.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    private void onChallengeResponseFailure(RequestData responseErrData) {
        // The login failure event is raised before the general error event, so observers see them
        // in that order.
        LoginResponseFailed.INSTANCE.raise();
        onFailure(responseErrData);
    }

    /**
     * When the reply is stored, this continues to the auth-type request. If
     * `setDataFromResolveResponse` returns false, the method stops with no event, and the chain
     * ends quietly.
     */
    private void onResolveSuccess(RequestData responseData) {
        boolean setDataSuccess = SharedPreferenceManager.getSharedInstance().setDataFromResolveResponse(responseData);
        if (!setDataSuccess) {
            return;
        }

        ResolveResponseDownloaded.INSTANCE.raise();

        // `senderData` is expected to be the resolve request's `RequestModel`. Wrapping it in a
        // new `NotificationModel` carries its type code and user data into the auth-type call.
        RequestModel requestModel = (RequestModel)responseData.senderData;
        NotificationModel notificationModel = new NotificationModel(requestModel, null);

        // Get Auth Type
        makeGetAuthTypeRequestAPICall(notificationModel);
    }

    /**
     * The cast to `int` unboxes `requestData`, so the model must hold an `Integer` here. Only type
     * 1 also raises `LoginResponseFailed` with `SrvErr`. Every type, 1 included, then goes through
     * `onFailure`.
     */
    private void onResolveFailure(RequestData responseErrData) {
        RequestModel requestModel = (RequestModel)responseErrData.senderData;
        int requestType = (int)requestModel.requestData;

        if (requestType == 1) {
            LoginResponseFailed loginResponseFailed = LoginResponseFailed.INSTANCE;
            loginResponseFailed.setErrorCode("SrvErr");
            loginResponseFailed.raise();
        }
        onFailure(responseErrData);
    }

    /**
     * The auth type from the reply is stored, and the response event is raised. Then the flow
     * either stops for third-party auth or continues with the standard dispatch on the request
     * type.
     */
    private void onGetAuthTypeSuccess(RequestData responseData) {
        RequestModel requestModel = (RequestModel)responseData.senderData;
        JSONObject jsonObject = NotificationModel.getJSONObjectFromResponseData(responseData.responseData);
        if (jsonObject == null) {
            NetsfereLog.d("UserAPIManager", "Error getting JSONObject from getauthtype.php response", true);
            return;
        }

        //Use standard Authentication if auth type is not returned from the server
        String authType = JSONUtility.getStringFromJSONObject(jsonObject, "authType", "standard");
        // Covers a present but empty `authType`, which the default in the line above does not
        // replace. Both cases end up stored as `standard`.
        if (FormattingUtility.isTextEmpty(authType)) {
            authType = "standard";
        }

        SharedPreferenceManager.getSharedInstance().setAuthType(authType);

        boolean isThirdPartyAuthNeeded = ThirdPartyAuthHelper.INSTANCE.isThirdPartyAuthenticationNeeded();
        if (isThirdPartyAuthNeeded) {
            // The password is blanked on the shared request model before the event is raised, so
            // observers of `GetAuthTypeResponseDownloaded` already see the cleared value.
            requestModel.userModelObj.password = "";
        }

        GetAuthTypeResponseDownloaded.INSTANCE.raiseForResponse(responseData, responseData.responseData);
        // With third-party auth, no activation, reset or provisioning call is made here. The
        // follow-up is left to the observers of the event.
        if (isThirdPartyAuthNeeded) {
            return;
        }
        handleGetAuthTypeStandardAuthResponse(responseData);
    }

    /**
     * Chooses the follow-up call from the integer type code on the request model. 3 activates the
     * account. 4 fetches provisioned user info for activation. 5 and 6 request a password reset. 7
     * fetches provisioned user info for a reset. Any other value, such as 1, falls through with no
     * further call.
     */
    private void handleGetAuthTypeStandardAuthResponse(RequestData responseData) {
        RequestModel requestModel = (RequestModel)responseData.senderData;
        int requestType = (int)requestModel.requestData;
        NotificationModel notificationModel = new NotificationModel(requestModel, null);

        switch (requestType) {
            case 3://Account Activation
                //make activate user request api call
                makeActivateUserRequestAPICall(notificationModel);
                break;
            case 4:
                makeGetProvisionedUserInfoAPICallForAccountActivation(notificationModel);
                break;
            case 5:
            case 6: // Reset Password
                makeResetPasswordRequestAPICall(notificationModel);
                break;
            case 7:
                makeGetProvisionedUserInfoAPICallForPasswordReset(notificationModel);
                break;
        }
    }

    /**
     * Shares its success and failure handlers with the account activation variant. Only the body
     * generator differs.
     */
    private void makeGetProvisionedUserInfoAPICallForPasswordReset(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "getprovisioneduserinfo.php",
                dataObj,
                APIRequestGenerator::setDataForGetProvisionedUserInfoRequestForResetPassword,
                this::onGetProvisionedUserInfoSuccess,
                this::onGetProvisionedUserInfoFailure
        );
    }

    /**
     * A 404 from this script is treated as standard auth: it is stored, announced with the error
     * reply's body, and sent into the same dispatch as a success. This path does not run the
     * third-party check. Any other failure code raises `GetAuthTypeResponseFailure` with a
     * non-null error model and then the general error.
     */
    private void onGetAuthTypeFailure(RequestData responseErrData) {
        // If auth type is not returned from the server, then set standard as authtype.
        if (responseErrData.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            SharedPreferenceManager.getSharedInstance().setAuthType("standard");

            GetAuthTypeResponseDownloaded.INSTANCE.raiseForResponse(responseErrData, responseErrData.responseData);
            // The error `RequestData` keeps the original `senderData`, so the dispatch still finds
            // the request model and its type code.
            handleGetAuthTypeStandardAuthResponse(responseErrData);
        } else {
            ErrorModel errorModel = NotificationModel.getErrorModel(responseErrData);
            if (errorModel == null) {
                errorModel = new ErrorModel();
            }

            GetAuthTypeResponseFailure.INSTANCE.raiseForErrorResponse(responseErrData, errorModel);
            onFailure(responseErrData);
        }
    }

    /**
     * A reply that cannot be parsed is logged and passed to the ignore handler, so no meeting
     * point event of any kind is raised for it.
     */
    private void onGetMeetingPointInfoSuccess(RequestData responseData) {
        UserMeetingPointInfo userMeetingPointInfo = UserMeetingPointInfo.fromJsonString(
                NotificationModel.getStringFromResponseData(responseData.responseData));

        if (userMeetingPointInfo == null) {
            NetsfereLog.d("UserAPIManager", "success response from getMeetingPointInfo.php cannot be parsed: " + responseData.responseData, true);
            onIgnoredFailureResponse(responseData);
            return;
        }

        // When the server's reply has no meeting point, the one from the request is used instead.
        // That way observers always receive the point they asked about.
        if (userMeetingPointInfo.getMeetingPoint() == null) {
            RequestModel requestModel = (RequestModel) responseData.senderData;
            userMeetingPointInfo.setMeetingPoint(requestModel.meetingPoint);
        }
        GetMeetingPointInfoResponseSuccess.INSTANCE.raiseForResponse(responseData, userMeetingPointInfo);
    }

    /**
     * The failure body is passed on as a string, so observers can show or inspect the server's
     * error text.
     */
    private void onGetMeetingPointInfoFailure(RequestData responseErrData) {
        String meetingPointInfoResponse = NotificationModel.getStringFromResponseData(responseErrData.responseData);
        GetMeetingPointInfoResponseFailure.INSTANCE.raiseForResponse(responseErrData, meetingPointInfoResponse);
    }

    /**
     * As with the user variant, an unparsable reply is ignored with no event. A parsed reply is
     * passed on without any fallback fields.
     */
    private void onGetTeamMeetingPointInfoSuccess(RequestData responseData) {
        TeamMeetingPointInfo teamMeetingPointInfo = TeamMeetingPointInfo.fromJsonString(
                NotificationModel.getStringFromResponseData(responseData.responseData));

        if (teamMeetingPointInfo == null) {
            NetsfereLog.d("UserAPIManager", "success response from getTeamMeetingPointInfo.php cannot be parsed: " + responseData.responseData, true);
            onIgnoredFailureResponse(responseData);
            return;
        }

        GetTeamMeetingPointInfoResponseSuccess.INSTANCE.raiseForResponse(responseData, teamMeetingPointInfo);
    }

    /**
     * Despite the name, this raises only the team failure event. It is wired only to the team
     * meeting point call.
     */
    private void onGetUserOrTeamMeetingPointInfoFailure(RequestData responseErrData) {
        String meetingPointInfoResponse = NotificationModel.getStringFromResponseData(responseErrData.responseData);
        GetTeamMeetingPointInfoResponseFailure.INSTANCE.raiseForResponse(responseErrData, meetingPointInfoResponse);
    }

    private void onUpdateMdnSuccess(RequestData responseData) {
        UpdateMdnResponseSuccess.INSTANCE.raise();
    }

    private void onUpdateMdnFailure(RequestData responseErrData) {
        UpdateMdnResponseFailure.INSTANCE.raise();
    }

    private void onUpdateOnboardTipsSuccess(RequestData responseData) {
        // Collapses the outcome into a boolean: true here and false in the failure handler.
        OnboardTipsUpdateResponse.INSTANCE.raiseForResponse(true);
    }

    private void onUpdateOnboardTipsFailure(RequestData responseErrData) {
        OnboardTipsUpdateResponse.INSTANCE.raiseForResponse(false);
    }

    private void onSetSMSNotifySuccess(RequestData responseData) {
        SetSMSNotifyResponseDownloaded.INSTANCE.raiseForResponse(responseData);
    }

    private void onSetSMSNotifyFailure(RequestData responseErrData) {
        RequestModel requestModel = (RequestModel)responseErrData.senderData;
        // Clearing the conversations marks the model as failed for observers, because this event
        // is raised with the model instead of with the `RequestData`.
        requestModel.conversationListModelObj.conversations = null;
        SetSMSNotifyResponseDownloaded.INSTANCE.raise(requestModel);
    }

    private void onPushRegisterSuccess(RequestData responseData) {
        PushRegisterResponseDownloaded.INSTANCE.raise();
    }

    /**
     * The key ciphertext and IV are read from the parameters that were sent, not from the reply.
     * What is stored locally matches what the server accepted. Both values are cast to `String`.
     */
    private void onChangePasswordSuccess(RequestData responseData) {
        String privateKeyCt =
                (String)responseData.requestDataParamsMap.get(AppConstant.ChangePasswordAPIKeys.PRIVATE_KEY_CT.getValue());
        String privateKeyIv =
                (String)responseData.requestDataParamsMap.get(AppConstant.ChangePasswordAPIKeys.PRIVATE_KEY_IV.getValue());
        SharedPreferenceManager.getSharedInstance().setPrivateKeyEncryptedData(privateKeyCt, privateKeyIv);

        ChangePasswordResponseDownloaded.INSTANCE.raise();
    }

    private void onResetPasswordSuccess(RequestData responseData) {
        ResetPasswordResponseDownloaded.INSTANCE.raise();
    }

    /**
     * A missing or unparsable error body is replaced by an empty ErrorModel, so the caller always
     * receives a reply.
     */
    private void onResetPasswordFailure(RequestData responseErrData) {
        ErrorModel errorModel = NotificationModel.getErrorModel(responseErrData);
        if (errorModel == null) {
            errorModel = new ErrorModel();
        }

        ResetPasswordResponseError.INSTANCE.raiseForErrorResponse(responseErrData, errorModel);
    }

    private void onUpdatePreferencesSuccess(RequestData responseData) {
        UpdatePreferencesResponseSuccess.INSTANCE.raiseForResponse(responseData);
    }

    private void onUpdatePreferencesFailure(RequestData responseErrData) {
        // Only the HTTP response code reaches observers. No body or error model is passed.
        UpdatePreferencesResponseFailure.INSTANCE.raiseForResponse(responseErrData.responseCode);
    }

    private void onUpdateCommonPreferencesSuccess(RequestData responseData) {
        UpdateCommonPreferencesResponseDownloaded.INSTANCE.raiseForResponse(responseData);
    }

    private void onUpdateCommonPreferencesFailure(RequestData responseErrData) {
        UpdateCommonPreferenceRequestFailure.INSTANCE.raise();
    }

    private void onUpdateContactFavoriteTrackedStatusSuccess(RequestData responseData) {
        UpdateContactStatusRequestSucceeded.INSTANCE.raiseForResponse(responseData);
    }

    private void onUpdateStatusSuccess(RequestData responseData) {
        RequestModel requestModel = (RequestModel)responseData.senderData;
        // A registration ID sent with the status update counts as a completed push registration. A
        // null `regId` leaves that flag as it was.
        if (requestModel.userModelObj.regId != null) {
            //set push registration success to true if regId is sent in updateStatus API request successfully
            FCMManager.getSharedInstance().setPushRegisterSuccess(true);
        }
        UpdateStatusResponseSuccess.INSTANCE.raiseForResponse(responseData);
    }

    private void onUpdateStatusFailure(RequestData responseErrData) {
        // Observers get both the `RequestData` and its response code.
        UpdateStatusResponseFailure.INSTANCE.raiseForResponse(responseErrData, responseErrData.responseCode);
    }

    private void onGetSessionDataSuccess(RequestData requestData) {
        // Only the response body is passed, not the `RequestData`.
        SessionResponseDownloadSuccess.INSTANCE.raiseForResponse(requestData.responseData);
    }

    private void onGetSessionDataFailure(RequestData responseErrData) {
        SessionResponseDownloadFailure.INSTANCE.raise();
        onFailure(responseErrData);
    }

    private void onUpdateAvatarSuccess(RequestData responseData) {
        UpdateAvatarResponseSuccess.INSTANCE.raiseForResponse(responseData);
    }

    private void onUpdateAvatarFailure(RequestData responseErrData) {
        UpdateAvatarResponseFailure.INSTANCE.raise();
        onFailure(responseErrData);
    }

    private void onActivateUserSuccess(RequestData responseData) {
        ActivateUserResponseDownloaded.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    private void onActivateUserFailure(RequestData responseErrData) {
        // Activation failure has no dedicated event. It is reported only through the general error
        // observable.
        onFailure(responseErrData);
    }

    /**
     * Shared failure path for many calls. An error body that cannot be parsed is replaced by an
     * error model with code `SrvErr`, so `ErrorOccurredObserver` always receives a non-null model.
     */
    private void onFailure(RequestData requestData) {
        ErrorModel errorModelObj = NotificationModel.getErrorModel(requestData);
        if (errorModelObj == null) {
            errorModelObj = new ErrorModel(null, "SrvErr");
        }

        ErrorOccurredObserver.INSTANCE.raiseForErrorResponse(requestData, errorModelObj);
    }

    /**
     * Reached only for request type 4. The same success handler sets the password policy before
     * announcing the user info.
     */
    private void makeGetProvisionedUserInfoAPICallForAccountActivation(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_GET,
                "getprovisioneduserinfo.php",
                dataObj,
                APIRequestGenerator::setDataForGetProvisionedUserInfoRequestForAccountActivation,
                this::onGetProvisionedUserInfoSuccess,
                this::onGetProvisionedUserInfoFailure
        );
    }

    /**
     * A reply that is not a JSON object is logged and dropped with no event. Otherwise the
     * password policy is applied before the event is raised, so observers already see the new
     * policy.
     */
    private void onGetProvisionedUserInfoSuccess(RequestData responseData) {
        JSONObject jsonObject = NotificationModel.getJSONObjectFromResponseData(responseData.responseData);
        if (jsonObject == null) {
            NetsfereLog.w("UserAPIManager", "Error in generating JSONObject for Login response.", true);
            return;
        }
        PasswordPolicyHelper.setPasswordPolicy(jsonObject);

        GetProvisionedUserInfoDownloaded.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    private void onGetProvisionedUserInfoFailure(RequestData responseErrData) {
        // The raw error body is passed on so that observers can read the server's reason.
        GetProvisionedUserInfoFailure.INSTANCE.raiseForResponse(responseErrData, responseErrData.responseData);
    }

    private void makeUpdateContactAttributesAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "updatecontactattr.php",
                dataObj,
                APIRequestGenerator::setDataForUpdateContactAttributesRequest,
                this::onUpdateContactAttributesSuccess,
                this::onUpdateContactAttributesFailure
        );
    }

    /**
     * Only the response body is passed on, not the `RequestData`.
     */
    private void onUpdateContactAttributesSuccess(RequestData responseData) {
        UpdateContactAttrRequestSucceeded.INSTANCE.raiseForResponse(responseData.responseData);
    }

    private void onUpdateContactAttributesFailure(RequestData responseErrData) {
        // Only the HTTP response code reaches observers.
        UpdateContactAttrRequestFailed.INSTANCE.raiseForResponse(responseErrData.responseCode);
    }

    /**
     * Posts to `inviteteam.php`. Success passes the raw body. Failure raises a bare event with no
     * details.
     */
    private void makeAddNewUserAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.NORMAL,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "inviteteam.php",
                dataObj,
                APIRequestGenerator::setDataForAddNewUsersRequest,
                this::onAddNewUsersSuccess,
                this::onAddNewUsersFailure
        );
    }

    private void onAddNewUsersSuccess(RequestData responseData) {
        AddNewUsersRequestSucceeded.INSTANCE.raiseForResponse(responseData.responseData);
    }

    private void onAddNewUsersFailure(RequestData responseErrData) {
        AddNewUsersRequestFailed.INSTANCE.raise();
    }

    private void onGetOrgGuestLimitSuccess(RequestData responseData) {
        OrgGuestLimitPolicy.INSTANCE.serverRequestSuccessCallBack(responseData);
    }

    private void onGetOrgGuestLimitFailure(RequestData responseErrData) {
        OrgGuestLimitPolicy.INSTANCE.serverRequestErrorCallback(responseErrData);
    }

    /**
     * Observers get the `RequestData` and the raw reply, which is expected to be a JSON array.
     */
    private void onBrowseContactSuccess(RequestData responseData) {
        BrowseContactDownloaded.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    private void onBrowseContactFail(RequestData responseErrData) {
        // A reply flagged by the inherited version checks also raises the general error event.
        // `BrowseContactDownloadFail` is raised in every case, with the response code.
        if (isTooOld(responseErrData) || isTooNew(responseErrData)) {
            onFailure(responseErrData);
        }

        BrowseContactDownloadFail.INSTANCE.raiseForResponse(responseErrData, responseErrData.responseCode);
    }

    private void onGetContactAttrSuccess(RequestData responseData) {
        GetContactAttrDataDownloaded.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    /**
     * Shared by both outcomes of the quick-reply update. Only the response code is forwarded, so
     * any body is dropped.
     */
    private void onUpdateQRMessagesResponse(RequestData requestData) {
        QRMessagesUpdateResponse.INSTANCE.raiseForResponse(requestData.responseCode);
    }

    private void onQRMessageRestoreResponse(RequestData requestData) {
        QRMessagesRestoreResponse.INSTANCE.raiseForResponse(requestData.responseCode);
    }

    private void onQuickStatusUpdateResponse(RequestData requestData) {
        QuickStatusUpdateResponse.INSTANCE.raiseForResponse(requestData.responseCode);
    }

    private void onQuickStatusRestoreResponse(RequestData requestData) {
        QuickStatusRestoreResponse.INSTANCE.raiseForResponse(requestData.responseCode);
    }

    private void onUpdateMeetingPointSuccess(RequestData responseData) {
        UpdateMeetingPointResponseSuccess.INSTANCE.raiseForResponse(responseData, responseData.responseData);
    }

    private void onUpdateMeetingPointFailure(RequestData responseErrData) {
        UpdateMeetingPointResponseFail.INSTANCE.raise();
    }

    /**
     * Also used by `makeAcknowledgeCallAPICall`, so acknowledgements report through the same
     * `CallLogDeleteStatus` event.
     */
    private void onDeleteCallLogsSuccess(RequestData requestData) {
        CallLogDeleteStatus.INSTANCE.raiseForResponse(requestData, true);
    }

    private void onDeleteCallLogsFailure(RequestData requestData) {
        CallLogDeleteStatus.INSTANCE.raiseForResponse(requestData, false);
    }

    /**
     * Reuses the call log delete handlers. Observers cannot tell an acknowledgement result from a
     * delete result by the event alone, only by the `RequestData` it carries.
     */
    private void makeAcknowledgeCallAPICall(Object dataObj) {
        issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "acknowledgecall.php",
                dataObj,
                APIRequestGenerator::setDataForAcknowledgeCallsRequest,
                this::onDeleteCallLogsSuccess,
                this::onDeleteCallLogsFailure
        );
    }

    /**
     * `requestData` on the model holds an integer key that is echoed back in the result map.
     * Whichever outcome arrives, the event is keyed by the server that was asked.
     */
    private void makeCallToGetServerBuildNumber(Object dataObj) {
        RequestModel requestModel =
                NotificationModel.checkAndGetRequestModelForRequest(dataObj, "ReadBuildNum.php");
        if (requestModel == null) {
            return;
        }
        RequestData requestData =
                APIRequestGenerator.getRequestDataForServerBuildNumber(requestModel, this::onGetServerBuildNumberSuccess, this::onGetServerBuildNumberFailure);

        callWebservice(requestData);
    }

    /**
     * Takes the `callWebservice` path. Success and failure both end in
     * `raiseVersionNumberDownloaded`, so every request that is issued produces exactly one event.
     */
    private void makeCallToGetVersionNumber(Object dataObj) {
        RequestModel requestModel =
                NotificationModel.checkAndGetRequestModelForRequest(dataObj, "getversions.php");
        if (requestModel == null) {
            return;
        }
        RequestData requestData =
                APIRequestGenerator.getRequestDataForVersionNumber(requestModel, this::onGetVersionNumberSuccess, this::onGetVersionNumberFailure);

        callWebservice(requestData);
    }

    /**
     * A body that is not a JSON object is reported as a failure. A missing BuildNumber becomes "0" through optLong.
     * Failure reports an empty string under the same key.
     */
    private void onGetServerBuildNumberSuccess(RequestData responseData) {
        RequestModel requestModel = (RequestModel)responseData.senderData;
        JSONObject jsonObject = NotificationModel.getJSONObjectFromResponseData(responseData.responseData);
        if (jsonObject == null) {
            onGetServerBuildNumberFailure(responseData);
            return;
        }
        long buildNumber = jsonObject.optLong("BuildNumber");
        String serverBuildNumber = Long.toString(buildNumber);

        // The cast unboxes `requestData` as an `Integer`. For example, `{"BuildNumber": 512}` with
        // key 2 yields the map {2: "512"}.
        raiseBuildNumberDownloaded((int)requestModel.requestData, serverBuildNumber);
    }

    private void onGetVersionNumberSuccess(RequestData responseData) {
        RequestModel requestModel = (RequestModel)responseData.senderData;
        JSONObject jsonObject = NotificationModel.getJSONObjectFromResponseData(responseData.responseData);
        if (jsonObject == null) {
            onGetVersionNumberFailure(responseData);
            return;
        }
        // `optString` returns an empty string for a missing key. Observers therefore receive ""
        // both for a missing version and for a failed call.
        String versionNumber = jsonObject.optString("serverVersion");

        raiseVersionNumberDownloaded((int)requestModel.requestData, versionNumber);
    }

    private void onGetVersionNumberFailure(RequestData failureData) {
        RequestModel requestModel = (RequestModel)failureData.senderData;
        // An empty string signals failure for this server key, in the same form as a missing
        // version.
        raiseVersionNumberDownloaded((int)requestModel.requestData, "");
    }

    private void onGetServerBuildNumberFailure(RequestData failureData) {
        RequestModel requestModel = (RequestModel)failureData.senderData;
        raiseBuildNumberDownloaded((int)requestModel.requestData, "");
    }

    /**
     * Builds a new one-entry map for each call. Results for several servers arrive as separate
     * events, each with its own map.
     */
    private void raiseBuildNumberDownloaded(int serverKey, String serverBuildNumber) {
        final HashMap<Integer, String> buildNumberByServer = new HashMap<>();
        buildNumberByServer.put(serverKey, serverBuildNumber);
        ServerBuildNumberDownloaded.INSTANCE.raiseForResponse(buildNumberByServer);
    }

    private void raiseVersionNumberDownloaded(int serverKey, String versionNumber) {
        final HashMap<Integer, String> versionNumberByServer = new HashMap<>();
        versionNumberByServer.put(serverKey, versionNumber);
        VersionNumberDownloaded.INSTANCE.raiseForResponse(versionNumberByServer);
    }

    /**
     * Writes every recorded push as indexed form parameters and then empties the map. With two
     * entries, it writes `pushData[0][uuid]`, `pushData[0][deviceTime]`, `pushData[0][deviceType]`
     * and the same three keys with index 1. `ConcurrentHashMap` does not define an order, so which
     * UUID gets index 0 is arbitrary.
     */
    void populateWithAllPairs(Map params) {

        // Counts entries from zero and is placed into each key prefix. It is incremented once per
        // entry, so the indexes run without gaps.
        short index = 0;
        String pushDataString;

             for (Map.Entry<String, Long> entry : pushNotificationsMap.entrySet()) {

                pushDataString = "pushData[" + index + "]";
                params.put(pushDataString + "[uuid]", entry.getKey());
                params.put(pushDataString +  "[deviceTime]", entry.getValue());
                // The device type is written as `Android` for every entry.
                params.put(pushDataString + "[deviceType]",  "Android");
                index++;

            }
        // Clearing after the loop means each recorded push is reported at most once. The next call
        // starts with only pushes recorded after this point.
        pushNotificationsMap.clear();
    }
}
