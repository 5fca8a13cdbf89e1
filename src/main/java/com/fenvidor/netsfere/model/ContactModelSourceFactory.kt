/*
 * Supplies the paging library with a new ContactModelDataSource on each create call and gives the
 * matching PagedList configuration; each source is handed this factory as its load listener.
 */
package com.fenvidor.netsfere.model

import androidx.paging.DataSource
import androidx.paging.PagedList

class ContactModelSourceFactory : DataSource.Factory<Long, ContactModel>(),
    ContactModelDataSource.LoadContactListener {
    private val PAGE_SIZE = 100
    private val mLoadContactListener = this

    /**
     * Each source starts with no anchor contact, so its first load reports a null contact.
     */
    override fun create(): DataSource<Long, ContactModel> {
        return ContactModelDataSource(null, this)

    }

    /**
     * Page size and initial load hint are both 100 with placeholders off; the next page is fetched
     * once the list is within 20 items of its end.
     */
    fun providePagingConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()
    }

    /**
     * Forwards to mLoadContactListener unless it is this same object, which would recurse into
     * itself without end.
     */
    override fun onLoadDirContacts(mData: ContactModel?, size: Int) {
        if (mLoadContactListener !== this) mLoadContactListener.onLoadDirContacts(mData, size)
    }

}
