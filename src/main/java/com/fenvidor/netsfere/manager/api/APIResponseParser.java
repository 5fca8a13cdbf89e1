/*
 * Converts web-request response data, held as a JSONObject or JSONArray, into app models: region
 * names, message lists, folder listings, file models, cloud storage accounts and a removal success
 * flag. All members are static, and each converter chooses its own result for missing or
 * unexpected input: an empty collection, null or false, as noted on each method. The cloud storage
 * converters start from RequestData.responseData and accept only a JSONObject; the message
 * converters take a JSONObject that the caller has already extracted. Results are returned as they
 * are, so a caller can receive null.
 */
package com.fenvidor.netsfere.manager.api;

import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.cloudFileBrowser.FileModel;
import com.fenvidor.netsfere.cloudFileBrowser.FolderListModel;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class APIResponseParser {

    private static final String TAG = "APIResponseParser";

    public APIResponseParser() {

    }

    /**
     * Returns an empty list, never null, when the response is not a JSON array. A response of
     * ["us","eu"] gives a two-item list; if a JSONException interrupts the loop, the strings read
     * before it are kept.
     */
    static ArrayList getGetRegionsResponseData(RequestData responseRequestData) {
        ArrayList<String> regionsList = new ArrayList<>();

        JSONArray changeLogDataJSONArray = NotificationModel.getJSONArrayFromResponseData(responseRequestData.responseData);

        if (changeLogDataJSONArray == null) {
            NetsfereLog.d(TAG, "Error in generating JSONArray for Get regions response.", true);
            return regionsList;
        }

        try {
            for (int i = 0; i < changeLogDataJSONArray.length(); i++) {
                regionsList.add(changeLogDataJSONArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return regionsList;
    }

    /**
     * Returns null, not an empty list, when the MESSAGES key holds no array.
     */
    static ArrayList getMessageResponseData(JSONObject responseData) {
        JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONObject(responseData, AppConstant.GetAPIKeys.MESSAGES.getValue());

        if (jsonArray == null) {
            NetsfereLog.d(TAG, "Error in generating JSONObject for Contact list response.", true);
            return null;
        }

        return MessageModel.listFromChangeLogData(jsonArray, false);
    }

    /**
     * Same as getMessageResponseData but reads the QUOTED_MESSAGES key; a missing array gives
     * null.
     */
    static ArrayList getQuotedMessagesFromGetMessagesResponseData(JSONObject responseData) {
        JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONObject(responseData, AppConstant.GetAPIKeys.QUOTED_MESSAGES.getValue());

        if (jsonArray == null) {
            NetsfereLog.d(TAG, "Error in generating JSONObject for Contact list response.", true);
            return null;
        }

        return MessageModel.listFromChangeLogData(jsonArray, false);
    }

    /**
     * Guards against a null response and then hands the whole object to NginxAPIParser.
     */
    static ArrayList getQuotedMessagesResponseData(JSONObject responseData) {
        if (responseData == null) {
            NetsfereLog.d(TAG, "Get quoted messages response is null.", true);
            return null;
        }

        ArrayList<MessageModel> selectedMessages = NginxAPIParser.getAllQuotedMessages(responseData);

        return selectedMessages;
    }

    /**
     * Pairs result i with selectedMessages entry i, so selectedMessages must hold at least as many
     * entries as changeResultsData or get throws IndexOutOfBoundsException. Only results equal to
     * 200 update a message, with its server ID, creation time and status 1; for results [200, 500]
     * only the first message changes.
     */
    static void insertServerMessageIds (ArrayList<MessageModel> selectedMessages, JSONArray changeResultsData) {
        for (int i = 0; i < changeResultsData.length(); i++) {
            JSONObject indexResultData = JSONUtility.getJSONObjectFromJSONArray(changeResultsData, i);

            int result = JSONUtility.getIntFromStringInJSONObject(indexResultData, "result");

            if (result == 200) {
                long messageId = JSONUtility.getLongFromStringInJSONObject(indexResultData, "messageId");
                long messageCreationTimestamp = JSONUtility.getLongFromStringInJSONObject(indexResultData, "createTime");
                MessageModel selectedMessageObject = selectedMessages.get(i);
                selectedMessageObject.messageId = messageId;
                selectedMessageObject.messageCreationTimestamp = messageCreationTimestamp;
                selectedMessageObject.messageStatus = 1;
            }
        }
    }


    /**
     * Only a JSONObject response is parsed; any other value, including null, gives null.
     */
    static FolderListModel getFolderItemsResponseData(RequestData responseRequestData) {
        Object responseData = responseRequestData.responseData;
        if ( responseData instanceof JSONObject ) {
            return getFolderItemsFromJSONObject((JSONObject) responseData);
        } else {
            return null;
        }
    }

    /**
     * The "entries" and "paging" parts are each optional. Without entries the model has no items,
     * entries that are not objects are skipped, and without paging the count, offset and limit
     * keep FolderListModel's defaults.
     */
    private static FolderListModel getFolderItemsFromJSONObject(JSONObject responseData) {
        FolderListModel folderListModel = new FolderListModel();

        JSONObject dataObject = JSONUtility.getJSONObjectFromJSONObject(responseData, "paging");
        JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONObject(responseData, "entries");

        if ( jsonArray != null ) {
            for ( int i = 0; i < jsonArray.length(); ++i ) {
                JSONObject jsonObject = JSONUtility.getJSONObjectFromJSONArray(jsonArray, i);
                if ( jsonObject != null ) {
                    FileModel fileModel = getFileModelFromJSONObject(jsonObject);
                    folderListModel.addEntry(fileModel);
                }
            }
        }

        if ( dataObject != null ) {
            folderListModel.setTotalCount(JSONUtility.getIntFromJSONObject(dataObject, "total_count"));
            folderListModel.setOffset(JSONUtility.getIntFromJSONObject(dataObject, "offset"));
            folderListModel.setLimit(JSONUtility.getIntFromJSONObject(dataObject, "limit"));
        }

        return folderListModel;
    }

    /**
     * The writable flag comes from permissions.create; when there is no permissions object, the
     * FileModel default is kept.
     */
    private static FileModel getFileModelFromJSONObject(JSONObject jsonObject) {
        FileModel fileModel = new FileModel(JSONUtility.getStringFromJSONObject(jsonObject, "id"));
        fileModel.setType(JSONUtility.getStringFromJSONObject(jsonObject, "type"));
        fileModel.setName(JSONUtility.getStringFromJSONObject(jsonObject, "name"));
        fileModel.setSize(JSONUtility.getLongFromJSONObject(jsonObject, "size"));
        JSONObject permissionsObject = JSONUtility.getJSONObjectFromJSONObject(jsonObject, "permissions");
        if ( permissionsObject != null ) {
            fileModel.setWritable(JSONUtility.getBoolFromJSONObject(permissionsObject, "create"));
        }

        return fileModel;
    }

    /**
     * Shared by the create-folder and upload responses; a response that is not a JSONObject gives
     * null.
     */
    static FileModel getFileModelResponseData(RequestData responseRequestData) {
        Object responseData = responseRequestData.responseData;
        if ( responseData instanceof JSONObject ) {
            return getFileModelFromJSONObject((JSONObject) responseData);
        } else {
            return null;
        }
    }

    /**
     * Returns null when the response is not a JSONObject, and an empty list when it is one but has
     * no "entries" array.
     */
    static List getAccountsResponseData(RequestData responseRequestData) {
        Object responseData = responseRequestData.responseData;
        if ( responseData instanceof JSONObject ) {
            return getAccountsFromJSONObject((JSONObject) responseData);
        } else {
            return null;
        }
    }

    private static List getAccountsFromJSONObject(JSONObject responseData) {
        List accountsList = new ArrayList();

        JSONArray jsonArray = JSONUtility.getJSONArrayFromJSONObject(responseData, "entries");
        if ( jsonArray != null ) {
            for ( int i = 0; i < jsonArray.length(); ++i ) {
                JSONObject jsonObject = JSONUtility.getJSONObjectFromJSONArray(jsonArray, i);
                if ( jsonObject != null ) {
                    CloudStorageAccountModel cloudStorageAccountModel = getAccountModelFromJSONObject(jsonObject);
                    accountsList.add(cloudStorageAccountModel);
                }
            }
        }

        return accountsList;
    }

    /**
     * Root writability comes from rootNodePermissions.create and keeps the model default when that
     * object is absent.
     */
    private static CloudStorageAccountModel getAccountModelFromJSONObject(JSONObject jsonObject) {
        CloudStorageAccountModel cloudStorageAccountModel = new CloudStorageAccountModel();
        cloudStorageAccountModel.setAccountId(JSONUtility.getStringFromJSONObject(jsonObject, "accountId"));
        cloudStorageAccountModel.setIntegration(JSONUtility.getStringFromJSONObject(jsonObject, "integration"));
        cloudStorageAccountModel.setName(JSONUtility.getStringFromJSONObject(jsonObject, "name"));

        JSONObject rootNodeObject = JSONUtility.getJSONObjectFromJSONObject(jsonObject, "rootNodePermissions");

        if ( rootNodeObject != null ) {
            cloudStorageAccountModel.setRootNodeWritable(JSONUtility.getBoolFromJSONObject(rootNodeObject, "create"));
        }

        return cloudStorageAccountModel;
    }

    /**
     * Any response that is not a JSONObject counts as failure; otherwise the "success" field
     * decides.
     */
    static boolean getRemoveCloudAccountResponseData(RequestData responseRequestData) {
        Object responseData = responseRequestData.responseData;
        if ( responseData instanceof JSONObject ) {
            return JSONUtility.getBoolFromJSONObject((JSONObject) responseData, "success");
        } else {
            return false;
        }
    }
}
