package com.fenvidor.netsfere.model

import androidx.paging.PageKeyedDataSource

/**
 * Pages come only from the list handed to setResult; every load callback returns that same list,
 * whatever key was asked for.
 */
class ContactModelDataSource
(private var contactModel: ContactModel?, private val mLoadContactListener: LoadContactListener) : PageKeyedDataSource<Long, ContactModel>() {

    private val contactList: MutableList<ContactModel> = ArrayList<ContactModel>()
    private var lastSelectedContact: ContactModel? = null

    interface LoadContactListener {
        fun onLoadDirContacts(mData: ContactModel?, size: Int)
    }


    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, ContactModel>
    ) {
        mLoadContactListener.onLoadDirContacts(null, params.requestedLoadSize)
        // Before setResult has run the list is empty and an empty initial page is delivered.
        callback.onResult(contactList, 0L, 1L)
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, ContactModel>) {

        // Notifies the listener only when the last contact has changed since the previous append,
        // so repeated appends on the same list do not request the same page twice.
        if (lastSelectedContact != contactModel) {
            lastSelectedContact = contactModel
            mLoadContactListener.onLoadDirContacts(contactModel, params.requestedLoadSize)
        }
        callback.onResult(contactList, params.key + 1L)
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, ContactModel>) {
        mLoadContactListener.onLoadDirContacts(contactModel, params.requestedLoadSize)
        callback.onResult(contactList, params.key - 1L)

    }

    fun setResult(list: List<ContactModel>) {
        contactList.clear()
        contactList.addAll(list)
        // Remembers the last contact as the anchor for the next page; an empty list keeps the
        // previous anchor.
        contactModel = list.lastOrNull() ?: contactModel

    }

}
