/*
 * Builds web requests from request models and hands them to the shared ContentManager, and gives
 * subclasses helpers for reading error details from responses and raising error observers. Every
 * issueVolleyRequest overload follows one path: the sender data is resolved to a RequestModel, a
 * RequestParamsCallback fills a fresh parameter map, getBasicRequestData adds the target host,
 * version parameters and session ID, and callWebservice logs and sends the result. The overloads
 * differ only in whether they take a ready map and whether they set a base URL or response data
 * type afterwards. Subclasses pass in their own success and failure callbacks and use the error
 * helpers inside them.
 */
package com.fenvidor.netsfere.manager.api;

import com.android.volley.Request.Priority;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.ErrorOccurredObserver;
import com.fenvidor.netsfere.observer.PushTestChangeLogDownloaded;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrequestlibrary.ContentManager;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;
import com.fenvidor.netsfere.webrequestlibrary.RequestData.RequestType;
import com.fenvidor.netsfere.webrequestlibrary.RequestData.ResponseDataType;
import com.fenvidor.netsfere.webrequestlibrary.RequestData.ResponseFailureCallback;
import com.fenvidor.netsfere.webrequestlibrary.RequestData.ResponseSuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class APIManager {


    /**
     * Because senderData is typed Object, this resolves to the package-private builder, which
     * checks the data through NotificationModel; when that check yields no request model the
     * builder returns null and nothing is sent, with no callback fired.
     */
    protected void issueVolleyRequest(Priority volleyPriority, RequestType httpMethod, String url, Object senderData, RequestParamsCallback requestParamsCallback, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        RequestData requestData = getRequestDataForVolleyRequest(volleyPriority, httpMethod, url, senderData, requestParamsCallback, successCallback, errorCallback);

        if ( requestData == null ) {
            return;
        }

        callWebservice(requestData);
    }

    /**
     * Same null rule as the Object overload above; baseURL is set on the built request after the
     * constructor has already received the target host read in getBasicRequestData.
     */
    void issueVolleyRequest(Priority volleyPriority, RequestType httpMethod, String baseURL, String url, Object senderData, RequestParamsCallback requestParamsCallback, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        RequestData requestData = getRequestDataForVolleyRequest(volleyPriority, httpMethod, url, senderData, requestParamsCallback, successCallback, errorCallback);

        if ( requestData == null ) {
            return;
        }
        requestData.baseURL = baseURL;
        callWebservice(requestData);
    }

    /**
     * The response data type is set only after building, so getBasicRequestData never needs to
     * know it; a null build result again means nothing is sent.
     */
    void issueVolleyRequest(Priority volleyPriority, RequestType httpMethod, String url, Object senderData, RequestParamsCallback requestParamsCallback, ResponseDataType responseDataType, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        RequestData requestData = getRequestDataForVolleyRequest(volleyPriority, httpMethod, url, senderData, requestParamsCallback, successCallback, errorCallback);

        if ( requestData == null ) {
            return;
        }

        requestData.responseDataType = responseDataType;

        callWebservice(requestData);
    }

    /**
     * With senderData typed RequestModel, the call resolves to the private builder, which skips
     * the NotificationModel check and always returns a request, so no null test is needed.
     */
    void issueVolleyRequest(Priority volleyPriority, final RequestType httpMethod, final String url, final RequestModel senderData, RequestParamsCallback requestParamsCallback, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        RequestData requestData = getRequestDataForVolleyRequest(volleyPriority, httpMethod, url, senderData, requestParamsCallback, successCallback, errorCallback);

        callWebservice(requestData);
    }

    /**
     * Resolves to the private builder as in the overload above, so requestData is never null when
     * the response data type is set on it.
     */
    void issueVolleyRequest(Priority volleyPriority, final RequestType httpMethod, final String url, final RequestModel senderData, RequestParamsCallback requestParamsCallback, ResponseDataType responseDataType, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        RequestData requestData = getRequestDataForVolleyRequest(volleyPriority, httpMethod, url, senderData, requestParamsCallback, successCallback, errorCallback);
        requestData.responseDataType = responseDataType;
        callWebservice(requestData);
    }

    /**
     * The caller's map is stored as the request's parameter map and getBasicRequestData then
     * writes appVer and buildNum into it. So the map must be non-null and writable, and it keeps
     * those entries after the call.
     */
    public void issueVolleyRequest(Priority volleyPriority, final RequestType httpMethod, final String url, final RequestModel senderData, final Map requestDataParams, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        RequestData requestData = getBasicRequestData(volleyPriority, httpMethod, url, senderData, requestDataParams, successCallback, errorCallback);
        callWebservice(requestData);
    }

    /**
     * Entry point for Object sender data. It returns null when NotificationModel gives no request
     * model for this sender data and URL, and otherwise passes the model on to the private
     * builder.
     */
    RequestData getRequestDataForVolleyRequest(Priority volleyPriority, RequestType httpMethod, String url, Object senderData, RequestParamsCallback requestParamsCallback, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        RequestModel requestObject = NotificationModel.checkAndGetRequestModelForRequest(senderData, url);

        if ( requestObject == null ) {
            return null;
        }

        return getRequestDataForVolleyRequest(volleyPriority, httpMethod, url, requestObject, requestParamsCallback, successCallback, errorCallback);
    }

    private RequestData getRequestDataForVolleyRequest(Priority volleyPriority, RequestType httpMethod, String url, RequestModel requestObject, RequestParamsCallback requestParamsCallback, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        // A new map per request keeps parameters from one request out of the next.
        Map requestDataParamsMap = new HashMap();
        // The callback must not be null; it fills the map in place, and the method reference
        // passed by the caller decides which keys a given endpoint gets.
        requestParamsCallback.setRequestParams(requestObject, requestDataParamsMap);

        RequestData requestData = getBasicRequestData(volleyPriority, httpMethod, url, requestObject, requestDataParamsMap, successCallback, errorCallback);

        return requestData;
    }

    RequestData getBasicRequestData(Priority volleyPriority, RequestType httpMethod, String url, RequestModel senderData, Map requestDataParamsMap, ResponseSuccessCallback successCallback, ResponseFailureCallback errorCallback) {
        // The target host is read from shared preferences when the request is built, not when it
        // is sent.
        String targetHost = SharedPreferenceManager.getSharedInstance().getTargetHost(0);

        RequestData requestData = new RequestData(httpMethod, targetHost, url, successCallback, errorCallback);
        requestData.senderData = senderData;
        requestData.volleyPriority = volleyPriority;

        // The map is kept by reference, so the puts below change the same map the callback or
        // caller filled, and any appVer or buildNum they set is overwritten.
        requestData.requestDataParamsMap = requestDataParamsMap;

        requestData.requestDataParamsMap.put("appVer", AppConstant.APP_VERSION);
        requestData.requestDataParamsMap.put("buildNum", SystemUtility.getVersionCode(AppDelegate.getAppContext()));

        // Each request carries the session ID current at build time.
        requestData.sessionId = SharedPreferenceManager.getSharedInstance().getSessionID();

        return requestData;
    }

    /**
     * Every send in this class and its subclasses goes through here, so each request is logged
     * before ContentManager receives it.
     */
    void callWebservice(RequestData requestData) {
        DebugUtility.debugLogRequest(requestData);

        ContentManager.INSTANCE.initiateRequestSend(requestData);
    }

    protected void onIgnoredSuccessResponse(RequestData responseRequestData) {
        // can be overridden in the child class
    }

    protected void onIgnoredFailureResponse(RequestData responseRequestData) {
        // can be overridden in the child class
    }

    /**
     * A response with no error model counts as not too old; otherwise the error model's own flag
     * decides.
     */
    boolean isTooOld(RequestData responseRequestData) {
        ErrorModel errorModel = NotificationModel.getErrorModel(responseRequestData);
        if ( errorModel == null ) {
            return false;
        } else {
            return errorModel.isTooOld();
        }
    }

    void cancelWebservice( RequestData responseRequestData ) {
        ContentManager.INSTANCE.initiateRequestCancel(responseRequestData);
    }

    /**
     * Mirrors isTooOld: no error model gives false.
     */
    boolean isTooNew(RequestData responseRequestData) {
        ErrorModel errorModel = NotificationModel.getErrorModel(responseRequestData);
        if ( errorModel == null ) {
            return false;
        } else {
            return errorModel.isTooNew();
        }
    }

    /**
     * Acts only on error models whose action is "push-test" and forwards their code to the
     * push-test observer; a null model or any other action does nothing.
     */
    void handlePushTest(ErrorModel errorModel) {
        if ( errorModel == null ) {
            return;
        }
        if ( errorModel.isAction("push-test")) {
            PushTestChangeLogDownloaded.INSTANCE.raiseForResponse(errorModel.getCode());
        }
    }

    /**
     * Never returns null: when the response has no error model, a default ErrorModel is returned
     * so callers can read it without a check.
     */
    ErrorModel getErrorModelFromResponse(RequestData responseRequestData) {
        ErrorModel errorModel = NotificationModel.getErrorModel(responseRequestData);
        if ( errorModel != null ) {
            return errorModel;
        }

        return new ErrorModel();
    }

    /**
     * Strips every double quote and newline and then parses the rest, so a body of "42" followed
     * by a newline yields 42. Any other character left over, such as a space or carriage return,
     * or an empty body, makes Long.parseLong throw NumberFormatException.
     */
    long getLongIdFromResponse(RequestData responseRequestData) {
        String responseString = responseRequestData.getResponseDataAsString();
        String idString = responseString.replaceAll("\"","");
        idString = idString.replaceAll("\n","");
        return Long.parseLong(idString);
    }

    /**
     * Uses getErrorModelFromResponse, so the check runs against a default ErrorModel when the
     * response has none.
     */
    boolean handleErrorForcedLogout (RequestData responseRequestData) {
        ErrorModel errorModel = getErrorModelFromResponse(responseRequestData);
        return handleErrorForcedLogout(responseRequestData, errorModel);
    }

    /**
     * Returns true only after raising the error observer for a forced logout; for any other error
     * nothing is raised and false is returned.
     */
    boolean handleErrorForcedLogout (RequestData responseRequestData, ErrorModel errorModel) {
        if (ErrorModel.isForcedLogout(errorModel)) {
            ErrorOccurredObserver.INSTANCE.raiseForErrorResponse(responseRequestData, errorModel);
            return true;
        }

        return false;
    }

    /**
     * A null response still raises the observer, but with a default ErrorModel and the
     * single-argument raise method, since there is no request to pass along.
     */
    void raiseErrorOccurredObserver(RequestData responseRequestData) {
        if ( responseRequestData == null ) {
            ErrorModel errorModel = new ErrorModel();
            ErrorOccurredObserver.INSTANCE.raiseForErrorResponse(errorModel);
        } else {
            ErrorModel errorModel = getErrorModelFromResponse(responseRequestData);
            ErrorOccurredObserver.INSTANCE.raiseForErrorResponse(responseRequestData, errorModel);
        }
    }

    /**
     * Builds the error from the given code alone, for failures reported against a request model
     * rather than a server response.
     */
    void raiseErrorOccurredObserver(RequestModel senderData, String errorCode) {
        ErrorModel errorModel = new ErrorModel(null, errorCode);
        ErrorOccurredObserver.INSTANCE.raiseForErrorResponse(senderData, errorModel);
    }

    /**
     * Callback that fills requestDataParams for the given request model; callers pass
     * APIRequestGenerator method references so that each endpoint gets its own parameters.
     */
    public interface RequestParamsCallback {
        void setRequestParams(RequestModel senderData, Map requestDataParams);
    }
}
