/*
 * Pairs a request with its response so the two can travel as one untyped notification payload.
 * Static helpers take that payload as an Object, cast it back, and pull out the request, the
 * response, the first conversation, contact or message, or error details. Response data may be a
 * JSONObject, a JSONArray, a byte array or another object; getStringFromResponseData turns it into
 * text, and the JSON helpers parse that text. The JSON helpers return null on null, "OK" or
 * unparseable data; getJSONObjectFromResponseData also returns null on empty data. Only
 * checkAndGetRequestModelForRequest checks the payload's type before using it.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationModel {
    public String notificationName;
    public RequestModel requestModel;
    public ResponseModel responseModel;

    public int responseType;


    public NotificationModel(RequestModel requestModel, ResponseModel responseModel) {
        notificationName = "";

        this.requestModel = requestModel;
        this.responseModel = responseModel;
    }

    /**
     * Casts without an instanceof check, so a non-null payload of another type throws
     * ClassCastException; only null maps to null.
     */
    public static ResponseModel getResponseModel(Object data) {
        if (data == null) {
            return null;
        }

        return ((NotificationModel) data).responseModel;
    }

    public static Object getResponseData(Object data) {
        ResponseModel responseModel = getResponseModel(data);
        if (responseModel == null) {
            return null;
        }

        return responseModel.responseData;
    }

    /**
     * Reads the "error" string from the response once it is parsed as JSON, and returns null when
     * no JSON object can be parsed.
     */
    public static String getErrorFromResponse(Object data) {
        JSONObject responseJSON = getResponseAsJSONObject(data);
        if (responseJSON == null) {
            return null;
        }

        return JSONUtility.getStringFromJSONObject(responseJSON, "error");
    }

    public static String getErrorFromResponseData(Object responseData) {
        JSONObject responseJSON = getJSONObjectFromResponseData(responseData);
        if (responseJSON == null) {
            return null;
        }

        return JSONUtility.getStringFromJSONObject(responseJSON, "error");
    }

    public static RequestModel getRequestModel(Object data) {
        if (data == null) {
            return null;
        }

        return ((NotificationModel) data).requestModel;
    }

    public static UserModel getUserModel(Object data) {
        RequestModel requestModel = getRequestModel(data);
        if (requestModel == null) {
            return null;
        }
        return requestModel.userModelObj;
    }

    public static ConversationModel getFirstConversation(Object data) {
        RequestModel requestModel = getRequestModel(data);
        if (requestModel == null) {
            return null;
        }
        return requestModel.getFirstConversationModel();
    }

    public static ContactModel getFirstContact(Object data) {
        RequestModel requestModel = getRequestModel(data);
        if (requestModel == null) {
            return null;
        }
        return requestModel.getFirstContactModel();
    }

    public static MessageModel getFirstMessage(Object data) {
        RequestModel requestModel = getRequestModel(data);
        if (requestModel == null) {
            return null;
        }
        return requestModel.getFirstMessageModel();
    }

    /**
     * Uses the response data as the message list when it is non-null, and otherwise falls back to
     * the request's messageList. Response data that is not an ArrayList fails the cast with
     * ClassCastException.
     */
    public static ArrayList<MessageModel> getMessages(Object data) {
        ArrayList messageList = (ArrayList) getResponseData(data);
        if (messageList == null) {
            RequestModel requestModel = getRequestModel(data);
            if (requestModel == null) {
                return null;
            }
            messageList = requestModel.messageList;
        }
        return messageList;
    }

    public static ErrorModel getErrorModelFromResponse(Object data) {
        ResponseModel responseModel = getResponseModel(data);
        if (responseModel == null) {
            return null;
        }

        return responseModel.errorModelObj;
    }

    /**
     * Parses the raw response into JSON and passes the result to ErrorModel.getErrorModel, which
     * receives null when parsing fails.
     */
    public static ErrorModel getErrorModel(RequestData requestData) {
        if (requestData == null) {
            return null;
        }

        JSONObject responseData = getJSONObjectFromResponseData(requestData.responseData);
        return ErrorModel.getErrorModel(responseData);
    }

    /**
     * Before each null return, logs which check failed, tagged with responseName, so callers can
     * drop the notification without repeating the checks.
     */
    public static RequestModel checkAndGetRequestModelForRequest(Object data, String responseName) {
        if (data == null) {
            DebugUtility.printDebug("NotificationModel", "data is null for request:  " + responseName);
            return null;
        }
        if (!(data instanceof NotificationModel)) {
            DebugUtility.printDebug("NotificationModel", "data not NotificationModel for request: " + responseName);
            return null;
        }

        RequestModel requestModel = ((NotificationModel) data).requestModel;
        if (requestModel == null) {
            DebugUtility.printDebug("NotificationModel", "requestModel is null for request:  " + responseName);
            return null;
        }

        return requestModel;
    }

    public static boolean isResponseDataMissing(RequestData requestData, String responseName) {
        if (requestData == null || requestData.responseData == null) {
            DebugUtility.printDebug("NotificationModel", "data is null for response:  " + responseName);
            return true;
        }
        return false;
    }

    /**
     * data must be a NotificationModel with a non-null responseModel, since neither is checked
     * before the field is read.
     */
    public static JSONObject getResponseAsJSONObject(Object data) {
        NotificationModel notificationModel = (NotificationModel) data;
        return getJSONObjectFromResponseData(notificationModel.responseModel.responseData);
    }

    public static JSONObject getJSONObjectFromResponseData(Object responseData) {
        if (responseData == null) {
            return null;
        }

        if (responseData instanceof JSONObject) {
            return (JSONObject)responseData;
        }

        String dataString = getStringFromResponseData(responseData);
        // A body that starts with a quoted "OK", or an empty body, carries no object and yields
        // null without logging.
        if ((dataString == null) || dataString.startsWith("\"OK\"") || (dataString.length() == 0)) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(dataString);

        } catch (JSONException e) {
            // The data can be large, so it is shortened before logging.
            NetsfereLog.e("NotificationModel", "could not get JSON object from: \"" + FormattingUtility.ellipsize(dataString, 300, 100) +
                    "\", exception=" + e + ", callingFunction=" + DebugUtility.getCallingFunction(true, true), false);
            return null;
        }

        return jsonObject;
    }

    public static JSONArray getResponseAsJSONArray(Object data) {
        NotificationModel notificationModel = (NotificationModel) data;
        return getJSONArrayFromResponseData(notificationModel.responseModel.responseData);
    }

    /**
     * Unlike the object variant, this does not filter out an empty string. new JSONArray throws on
     * it, so the error is logged and null returned.
     */
    public static JSONArray getJSONArrayFromResponseData(Object responseData){
        if (responseData == null) {
            return null;
        }

        if (responseData instanceof JSONArray) {
            return (JSONArray) responseData;
        }

        String dataString = getStringFromResponseData(responseData);
        if ((dataString == null) || dataString.startsWith("\"OK\"")) {
            return null;
        }

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(dataString);
        } catch (JSONException e) {
            NetsfereLog.e("NotificationModel", e.toString(), e, false);
            return null;
        }

        return jsonArray;
    }

    /**
     * A byte array's default toString starts with "[B@", so that case is decoded as text using the
     * platform default charset. Any other object keeps its toString form.
     */
    public static String getStringFromResponseData(Object responseData) {
        if (responseData == null) {
            return null;
        }

        String str = responseData.toString();
        if (str.startsWith("[B@")) {   // Pattern for printing byte array.
            str = new String((byte[])responseData);
        }

        return str;
    }

    // region To string
    @Override
    public String toString() {
        return "NotificationModel{" +
                "name='" + notificationName + '\'' +
                (requestModel == null ? "" : ", request=" + requestModel) +
                (responseModel == null ? "" : ", response=" + responseModel) +
                '}';
    }
    // endregion
}
