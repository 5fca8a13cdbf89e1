/*
 * A lazily created singleton that subscribes to the ExportEmailRequested observable and turns each
 * notification into a POST to exporttoemail.php through issueVolleyRequest. The request body comes
 * from the notification payload. The success and failure callbacks both end in
 * raiseExportEmailFinished. That method marks the ExportEmailModel held in the request's sender
 * data as failed or not, copies any server error text onto it, and then notifies
 * ExportEmailFinished with the whole RequestData. The subscription is made in the private
 * constructor, so getSharedInstance must have been called once before an export is requested, or
 * the request goes unheard here.
 */
package com.fenvidor.netsfere.modules.conversation.email;

import android.text.TextUtils;

import com.android.volley.Request;
import com.fenvidor.netsfere.manager.api.APIManager;
import com.fenvidor.netsfere.manager.api.APIRequestGenerator;
import com.fenvidor.netsfere.model.ExportEmailModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.ExportEmailFinished;
import com.fenvidor.netsfere.observer.ExportEmailRequested;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.util.Observable;
import java.util.Observer;

public class ExportEmailAPIManager extends APIManager implements Observer {

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Fields">
    ///////////////////////////////////////////////////////////////////////////

    private static ExportEmailAPIManager instance = null;

    /**
     * The first call builds the instance, and its constructor subscribes it to
     * ExportEmailRequested; later calls return that same subscribed object.
     */
    public static ExportEmailAPIManager getSharedInstance() {
        if (instance == null)
            instance = new ExportEmailAPIManager();
        return instance;
    }

    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Constructors-Destructors">
    ///////////////////////////////////////////////////////////////////////////

    private ExportEmailAPIManager() {
        super();

        this.addObservers();
    }

    @Override
    protected void finalize() throws Throwable {
        this.deleteObservers();

        super.finalize();
    }
    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Observers">
    ///////////////////////////////////////////////////////////////////////////

    private void addObservers() {
        ExportEmailRequested.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        ExportEmailRequested.INSTANCE.deleteObserver(this);
    }
    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Callbacks">
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void update(Observable observable, final Object payload)
    {
        // Only ExportEmailRequested is subscribed, so any other observable passed here is ignored.
        if (observable instanceof ExportEmailRequested)
            onExportEmailRequestInitiated(payload);
    }

    private void onExportEmailRequestInitiated(Object payload)
    {
        // The payload goes to APIRequestGenerator::setDataForExportEmailRequest to fill the
        // request. The two method references receive the finished RequestData on success or
        // failure.
        this.issueVolleyRequest(Request.Priority.NORMAL, RequestData.RequestType.REQUEST_TYPE_POST, "exporttoemail.php", payload, APIRequestGenerator::setDataForExportEmailRequest, this::onExportEmailSuccess, this::onExportEmailFailure);
    }

    private void onExportEmailSuccess(RequestData requestData) {
        // A success callback with no response data is still reported as a failure.
        boolean isFailure = requestData.responseData == null;
        raiseExportEmailFinished(requestData, isFailure);
    }

    private void onExportEmailFailure(RequestData requestData)
    {
        raiseExportEmailFinished(requestData, true);
    }

    private void raiseExportEmailFinished(RequestData requestData, boolean isFailure) {
        // senderData must be a RequestModel or null. If it is null, or it has no exportEmailModel,
        // the method returns early and ExportEmailFinished is never raised for this request.
        RequestModel requestModel = (RequestModel) requestData.senderData;
        if (requestModel == null)
            return;

        ExportEmailModel emailModel = requestModel.exportEmailModel;
        if (emailModel == null)
            return;

        emailModel.setIsError(isFailure);

        //set error message
        if (isFailure) {
            // A failure can still carry a response body. Only a non-empty error string from it
            // replaces the model's message; otherwise the message is left as it was. On the
            // null-response success path nothing is copied.
            Object responseData = requestData.responseData;
            if (responseData != null) {
                String errorResponse = NotificationModel.getErrorFromResponseData(responseData);
                if (!TextUtils.isEmpty(errorResponse) )
                    requestModel.exportEmailModel.setErrorMessage(errorResponse);
            }
        }

        // Listeners get the RequestData whose sender model was just updated, so they can read the
        // error flag and message from it.
        ExportEmailFinished.INSTANCE.raiseForResponse(requestData);
    }

    // </editor-fold>

}
