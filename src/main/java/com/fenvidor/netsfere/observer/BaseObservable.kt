/*
 * Base for singleton notifications whose payload is a NotificationModel, which pairs an optional
 * RequestModel with an optional ResponseModel. Each public raise variant builds that pair from its
 * arguments and passes it to raiseWithModel. raiseWithModel names the notification after the
 * concrete subclass, logs it, marks the observable changed and notifies observers. The context
 * helpers wrap a single model in a RequestModel. The response helpers recover the originating
 * RequestModel from RequestData.senderData.
 */
package com.fenvidor.netsfere.observer

import android.content.Context

import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ConversationModel
import com.fenvidor.netsfere.model.ErrorModel
import com.fenvidor.netsfere.model.MessageModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.ResponseModel
import com.fenvidor.netsfere.model.UserModel
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.webrequestlibrary.RequestData

import java.util.Observable

abstract class BaseObservable: Observable() {

    fun raise(requestModel: RequestModel) {
        raiseWithModel(NotificationModel(requestModel, null))
    }

    /**
     * Each with-model helper puts one model and an optional context into a RequestModel and raises
     * it with no response attached.
     */
    fun raiseWithUser(context: Context?, userModel: UserModel) {
        val requestModel = RequestModel.Builder()
            .setContext(context)
            .setUserModel(userModel)
            .create()
        raise(requestModel)
    }

    fun raiseWithContact(context: Context?, contactModel: ContactModel) {
        val requestModel = RequestModel.Builder()
            .setContext(context)
            .setContact(contactModel)
            .create()
        raise(requestModel)
    }

    fun raiseWithConversation(context: Context?, conversationModel: ConversationModel) {
        val requestModel = RequestModel.Builder()
            .setContext(context)
            .setConversation(conversationModel)
            .create()
        raise(requestModel)
    }

    fun raiseWithMessage(context: Context?, messageModel: MessageModel) {
        val requestModel = RequestModel.Builder()
            .setContext(context)
            .setMessage(messageModel)
            .create()
        raise(requestModel)
    }

    /**
     * A null argument produces a notification with no response model at all, not an empty one.
     */
    fun raiseForResponse(data: Any?) {
        raiseWithModel(NotificationModel(null, getResponseModel(data)))
    }

    /**
     * Raises with the response code; an error model is attached when the code is not 200.
     * */
    fun raiseForResponse(requestData: RequestData) {
        val responseCode = requestData.responseCode
        var errorModel: ErrorModel? = null
        if(responseCode != 200) {
            // A non-200 code always carries an error, and an empty ErrorModel is used when
            // getErrorModel returns null. For example, code 500 with nothing derivable still
            // yields a non-null error, while code 200 leaves the error null.
            errorModel = NotificationModel.getErrorModel(requestData) ?: ErrorModel()
        }
        val responseModel = ResponseModel(responseCode, errorModel)
        raiseWithModel(NotificationModel(getRequestModel(requestData), responseModel))
    }

    fun raiseForResponse(data: RequestData?, downloadedJson: Any?) {
        // Unlike the single-argument overload, a ResponseModel is created here even when
        // downloadedJson is null.
        val responseModel = ResponseModel(downloadedJson, null)
        raiseWithModel(NotificationModel(getRequestModel(data), responseModel))
    }

    /**
     * No request model is attached, so observers see only the error.
     */
    fun raiseForErrorResponse(error: ErrorModel?) {
        val responseModel = ResponseModel(null, error)
        raiseWithModel(NotificationModel(null, responseModel))
    }


    fun raiseForErrorResponse(data: RequestData?, error: ErrorModel?) {
        val responseModel = ResponseModel(null, error)
        raiseWithModel(NotificationModel(getRequestModel(data), responseModel))
    }

    fun raiseForErrorResponse(requestModel: RequestModel?, error: ErrorModel?) {
        val responseModel = ResponseModel(null, error)
        raiseWithModel(NotificationModel(requestModel, responseModel))
    }


    private fun getRequestModel(data: RequestData?): RequestModel? {
        var requestModel: RequestModel? = null
        if(data != null) {
            // senderData must be a non-null RequestModel, or the cast throws.
            requestModel = data.senderData as RequestModel
        }
        return requestModel
    }

    private fun getResponseModel(data: Any?): ResponseModel? {
        return data?.let { ResponseModel(it, null) }
    }

    fun raiseWithModel(notificationModel: NotificationModel) {
        // The notification is named after the concrete object, so raising ContactsUpdated names it
        // ContactsUpdated.
        notificationModel.notificationName = this::class.java.simpleName
        DebugUtility.logNotification(notificationModel.notificationName, DebugUtility.getCallingFunction(true, true), null)
        // The observable must be marked changed before notifyObservers, or observers receive
        // nothing.
        setChanged()
        notifyObservers(notificationModel)
    }

}
