/*
 * Lazily created singleton that services cloud storage requests raised through five "request
 * initiated" observables. update dispatches each notification to an API call that sends to a
 * cloudstorage endpoint; the response callbacks parse the body with APIResponseParser and raise
 * the matching success or failure observer. It registers in its constructor, so notifications are
 * handled only after getSharedInstance has been called once. Four operations go through
 * issueVolleyRequest with an APIRequestGenerator method filling the parameters; the upload builds
 * its whole request through APIRequestGenerator instead.
 */
package com.fenvidor.netsfere.manager.api;

import com.android.volley.Request;
import com.fenvidor.netsfere.cloudFileBrowser.FileModel;
import com.fenvidor.netsfere.cloudFileBrowser.FolderListModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.CreateFolderInCloudFailureResponse;
import com.fenvidor.netsfere.observer.CreateFolderInCloudRequestInitiated;
import com.fenvidor.netsfere.observer.CreateFolderInCloudSuccessResponse;
import com.fenvidor.netsfere.observer.GetCloudStorageAccountsFailureResponse;
import com.fenvidor.netsfere.observer.GetCloudStorageAccountsRequestInitiated;
import com.fenvidor.netsfere.observer.GetCloudStorageAccountsSuccessResponse;
import com.fenvidor.netsfere.observer.GetFolderItemsFailureResponse;
import com.fenvidor.netsfere.observer.GetFolderItemsRequestInitiated;
import com.fenvidor.netsfere.observer.GetFolderItemsSuccessResponse;
import com.fenvidor.netsfere.observer.RemoveCloudAccountFailureResponse;
import com.fenvidor.netsfere.observer.RemoveCloudAccountRequestInitiated;
import com.fenvidor.netsfere.observer.RemoveCloudAccountSuccessResponse;
import com.fenvidor.netsfere.observer.UploadFileToCloudFailureResponse;
import com.fenvidor.netsfere.observer.UploadFileToCloudRequestInitiated;
import com.fenvidor.netsfere.observer.UploadFileToCloudSuccessResponse;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class CloudStorageAPIManager extends APIManager implements Observer {

    /**
     * Created on the first getSharedInstance call and reused after that.
     */
    private static CloudStorageAPIManager instance;

    /**
     * Registration happens here, so merely obtaining the instance turns on request handling.
     */
    private CloudStorageAPIManager() {
        addObservers();
    }

    public static CloudStorageAPIManager getSharedInstance() {
        if ( instance == null ) {
            instance = new CloudStorageAPIManager();
        }

        return instance;
    }

    private void addObservers() {
        GetFolderItemsRequestInitiated.INSTANCE.addObserver(this);
        GetCloudStorageAccountsRequestInitiated.INSTANCE.addObserver(this);
        CreateFolderInCloudRequestInitiated.INSTANCE.addObserver(this);
        RemoveCloudAccountRequestInitiated.INSTANCE.addObserver(this);
        UploadFileToCloudRequestInitiated.INSTANCE.addObserver(this);
    }

    /**
     * Removes exactly the five registrations made in addObservers.
     */
    private void deleteObservers() {
        GetFolderItemsRequestInitiated.INSTANCE.deleteObserver(this);
        GetCloudStorageAccountsRequestInitiated.INSTANCE.deleteObserver(this);
        CreateFolderInCloudRequestInitiated.INSTANCE.deleteObserver(this);
        RemoveCloudAccountRequestInitiated.INSTANCE.deleteObserver(this);
        UploadFileToCloudRequestInitiated.INSTANCE.deleteObserver(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        deleteObservers();
    }

    /**
     * Chooses the call by observable type and passes senderData on unchanged; notifications from
     * any other observable are ignored.
     */
    @Override
    public void update(Observable observable, Object senderData) {
        if ( observable instanceof GetFolderItemsRequestInitiated ) {
            getFolderItemsRequestAPICall(senderData);
        } else if ( observable instanceof GetCloudStorageAccountsRequestInitiated ) {
            getAccountsRequestAPICall(senderData);
        } else if ( observable instanceof CreateFolderInCloudRequestInitiated ) {
            createFolderRequestAPICall(senderData);
        } else if ( observable instanceof RemoveCloudAccountRequestInitiated ) {
            deleteCloudAccountRequestAPICall(senderData);
        }
        else if ( observable instanceof UploadFileToCloudRequestInitiated ) {
            uploadFileToCloudRequestAPICall(senderData);
        }
    }

    private void getFolderItemsRequestAPICall(Object senderData) {
        // senderData is typed Object here, so the Object overload applies and the request is
        // silently dropped when NotificationModel gives no request model.
        issueVolleyRequest(Request.Priority.IMMEDIATE, RequestData.RequestType.REQUEST_TYPE_GET, "cloudstorage/getFolderItems.php", senderData, APIRequestGenerator::setDataForFolderItemsRequest, this::onGetFolderItemsSuccess, this::onGetFolderItemsFailure);
    }

    /**
     * folderListModel is null when the body is not a JSONObject, and it is raised as null in that
     * case.
     */
    private void onGetFolderItemsSuccess(RequestData responseRequestData) {
        FolderListModel folderListModel = APIResponseParser.getFolderItemsResponseData(responseRequestData);

        GetFolderItemsSuccessResponse.INSTANCE.raiseForResponse(responseRequestData, folderListModel);
    }

    /**
     * The failure observer is raised without the response, so listeners learn only that the call
     * failed.
     */
    private void onGetFolderItemsFailure(RequestData responseRequestData) {
        GetFolderItemsFailureResponse.INSTANCE.raise();
    }

    private void getAccountsRequestAPICall(Object senderData) {
        issueVolleyRequest(Request.Priority.IMMEDIATE, RequestData.RequestType.REQUEST_TYPE_GET, "cloudstorage/getAccounts.php", senderData, APIRequestGenerator::setDataForGetAccountsRequest, this::onGetAccountsSuccess, this::onGetAccountsFailure);
    }

    /**
     * list is null when the body is not a JSONObject, and the observer receives it as is.
     */
    private void onGetAccountsSuccess(RequestData responseRequestData) {
        List list = APIResponseParser.getAccountsResponseData(responseRequestData);

        GetCloudStorageAccountsSuccessResponse.INSTANCE.raiseForResponse(responseRequestData, list);
    }

    private void onGetAccountsFailure(RequestData responseRequestData) {
        GetCloudStorageAccountsFailureResponse.INSTANCE.raise();
    }

    private void createFolderRequestAPICall(Object senderData) {
        // Sent as a POST, unlike the two GET lookups above; the folder details come from
        // setDataForFolderCreateRequest.
        issueVolleyRequest(Request.Priority.IMMEDIATE, RequestData.RequestType.REQUEST_TYPE_POST, "cloudstorage/createFolder.php", senderData, APIRequestGenerator::setDataForFolderCreateRequest, this::onCreateFolderSuccess, this::onCreateFolderFailure);
    }

    private void onCreateFolderSuccess(RequestData responseRequestData) {
        FileModel fileModel = APIResponseParser.getFileModelResponseData(responseRequestData);

        CreateFolderInCloudSuccessResponse.INSTANCE.raiseForResponse(responseRequestData, fileModel);
    }

    private void onCreateFolderFailure(RequestData responseRequestData) {
        CreateFolderInCloudFailureResponse.INSTANCE.raise();
    }

    private void deleteCloudAccountRequestAPICall(Object senderData) {
        issueVolleyRequest(Request.Priority.IMMEDIATE, RequestData.RequestType.REQUEST_TYPE_POST, "cloudstorage/removeAccount.php", senderData, APIRequestGenerator::setDataForRemoveAccountRequest, this::onDeleteCloudAccountSuccess, this::onDeleteCloudAccountFailure);
    }

    /**
     * result is false both when the server reports failure and when the body is not a JSONObject.
     */
    private void onDeleteCloudAccountSuccess(RequestData responseRequestData) {
        boolean result = APIResponseParser.getRemoveCloudAccountResponseData(responseRequestData);

        RemoveCloudAccountSuccessResponse.INSTANCE.raiseForResponse(responseRequestData, result);
    }

    private void onDeleteCloudAccountFailure(RequestData responseRequestData) {
        RemoveCloudAccountFailureResponse.INSTANCE.raise();
    }

    /**
     * Runs the same NotificationModel check that the Object issueVolleyRequest overload runs,
     * because the upload request is built outside that path; when there is no request model,
     * nothing is sent and no failure observer is raised.
     */
    private void uploadFileToCloudRequestAPICall(Object senderData) {
        RequestModel requestModel = NotificationModel.checkAndGetRequestModelForRequest(senderData, "cloudstorage/uploadFile.php");

        if ( requestModel == null ) {
            return;
        }

        // APIRequestGenerator builds the complete request here, so getBasicRequestData is not used
        // for it; callWebservice still logs and sends it.
        RequestData requestData = APIRequestGenerator.postRequestDataForUploadFileToCloudAPICall(requestModel, this::onUploadFileToCloudSuccess, this::onUploadFileToCloudFailure);
        callWebservice(requestData);
    }

    private void onUploadFileToCloudSuccess(RequestData responseRequestData) {
        FileModel fileModel = APIResponseParser.getFileModelResponseData(responseRequestData);

        UploadFileToCloudSuccessResponse.INSTANCE.raiseForResponse(responseRequestData, fileModel);
    }

    /**
     * Unlike the other failure handlers, this one passes the response to its observer.
     */
    private void onUploadFileToCloudFailure(RequestData responseRequestData) {
        UploadFileToCloudFailureResponse.INSTANCE.raiseForResponse(responseRequestData);
    }
}
