/*
 * Turns a contact browse request into LiveData. Each request raises BrowseContactInitiated and
 * returns a new MutableLiveData. When BrowseContactDownloaded notifies this observer, the result
 * is set into that LiveData. The subscription is made in init and removed in onCleared, so it
 * lasts for the whole life of the view model. Each call replaces the stored reference, so results
 * reach only the LiveData from the most recent request.
 */
package com.fenvidor.netsfere.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.fenvidor.netsfere.model.ContactListModel
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.model.ResponseModel
import com.fenvidor.netsfere.observer.BrowseContactDownloaded
import com.fenvidor.netsfere.observer.BrowseContactInitiated
import com.fenvidor.netsfere.utility.DebugUtility

import java.util.Observable
import java.util.Observer

class ContactsViewModel : ViewModel(), Observer {

    /***
     * API Response LiveData
     */
    private var contactAPIResponse: MutableLiveData<NotificationModel>? = null
    /**
     *
     * Init Function of ViewModel
     *
     */
    init {
        addObservers()
    }

    fun raiseBrowseContactInitiated(context: Context?, contactModel: ContactModel?, limit: Int, noTeams: Boolean, noGuests: Boolean, noSelf: Boolean, requestData: Boolean = true): MutableLiveData<NotificationModel> {
        val contactListModel = ContactListModel(contactModel)
        contactListModel.limit = limit
        contactListModel.noTeams = noTeams
        contactListModel.noGuests = !noGuests
        contactListModel.noSelf = noSelf
        val requestModel = RequestModel.Builder().setRequestData(requestData).setContext(context).setContacts(contactListModel).create()
        BrowseContactInitiated.raise(requestModel)
        contactAPIResponse = MutableLiveData()
        return contactAPIResponse as MutableLiveData<NotificationModel>
    }

    fun onBrowseContactSuccess(data: Any) {
        ResponseModel(data, null)
        // Throws ClassCastException if the notification payload is not a NotificationModel.
        val responseModel = data as NotificationModel
        // Marks the notification with response type 0 before any observer sees it.
        responseModel.responseType = 0
        // LiveData.setValue must run on the main thread. If no request has been raised yet, the
        // field is null and this does nothing.
        contactAPIResponse?.setValue(responseModel)
        DebugUtility.logNotification("BrowseContactDownloaded",
            DebugUtility.getCallingFunction(true, true),
            null)
    }

    /**
     * Add callbacks (observers) into fields; done at initialization
     */
    protected fun addObservers() {
        BrowseContactDownloaded.addObserver(this)
    }

    /**
     * Delete callbacks (observers) from fields; done at destruction
     */
    protected fun deleteObservers() {
        BrowseContactDownloaded.deleteObserver(this)
    }

    /**
     * Observer's update method
     *
     * @param observable Object
     * @param dataObject Any
     */
    override fun update(observable: Observable?, dataObject: Any) {
        // Other observables are ignored; this instance registers only with
        // BrowseContactDownloaded.
        if (observable is BrowseContactDownloaded)
            onBrowseContactSuccess(dataObject)
    }

    /**
     * Clear data of this viewmodel
     */
    override fun onCleared() {
        super.onCleared()
        // Unregisters so the event source stops holding and calling this cleared view model.
        deleteObservers()
    }

}
