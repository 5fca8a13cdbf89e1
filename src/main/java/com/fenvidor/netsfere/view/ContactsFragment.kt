/*
 * Shows a searchable contact list that merges contacts delivered through observer notifications
 * with directory contacts fetched from the server page by page. Notifications for contacts, guest
 * organizations, team edits and contact info feed a ContactListAdapter, and each refresh goes
 * through reload(), which runs the all, team or guest filter for the selected filter position and
 * ends in onFilterComplete to settle the loader. Paging starts when the list is scrolled to the
 * bottom while loadMorePages is true: loadMoreData calls loadAround on a PagedList over
 * ContactModelDataSource, this fragment's onLoadDirContacts asks ContactsViewModel for a browse
 * request, and the reply flows through onBrowseContactDownloaded into the adapter. The shared
 * flags loadMorePages, contactsDataDownloaded and dirContactsDownloaded decide whether paging goes
 * on and whether an empty list shows a loader, an empty message or a no-network message. While the
 * fragment is resumed, a one-minute timer rebinds the list.
 */
package com.fenvidor.netsfere.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.netsfere.AppDelegate
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.adapter.ContactListAdapter
import com.fenvidor.netsfere.data.GuestOrganizationsDataManager
import com.fenvidor.netsfere.databinding.FragmentMainContactsLayoutBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.ContactModelDataSource
import com.fenvidor.netsfere.model.ContactModelSourceFactory
import com.fenvidor.netsfere.model.GuestOrganizationModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.observer.BrowseContactDownloaded
import com.fenvidor.netsfere.observer.ContactInfoDataAvailable
import com.fenvidor.netsfere.observer.ContactsAvailable
import com.fenvidor.netsfere.observer.ContactsScreenLoaded
import com.fenvidor.netsfere.observer.GuestOrganizationUpdated
import com.fenvidor.netsfere.observer.InternetAvailableObserver
import com.fenvidor.netsfere.observer.TeamEditResponseSuccess
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.RedirectUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.viewmodel.ContactsViewModel
import java.util.Observable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.collections4.CollectionUtils

/**
 * Serves as the paging data source's load listener, as the filter listener for the adapter's three
 * filters, and as the row click listener.
 */
class ContactsFragment : MainActivityFragment(),
    ContactModelDataSource.LoadContactListener, Filter.FilterListener,
    ContactListAdapter.ContactInterfaceListener {

    /**
     * Set in onCreateView and cleared in onDestroy, so the many binding!! uses rely on running
     * between those two calls.
     */
    private var binding: FragmentMainContactsLayoutBinding? = null

    private val contactsViewModel: ContactsViewModel by viewModels()

    private var mContactListViewAdapter: ContactListAdapter? = null
    private var mContactListView: RecyclerView? = null
    /**
     * At most one timer is kept, because startUpdateTimer cancels any existing one before it
     * creates a new one.
     */
    private var mUpdateTimer: Timer? = null
    /**
     * True once directory contacts have arrived or the stored sequence number is positive;
     * onLoadDirContacts sends a server request only when this is true.
     */
    private var contactsDataDownloaded: Boolean = false
    /**
     * Set on the first browse reply; once set, an empty online result shows the empty message
     * instead of the loader.
     */
    private var dirContactsDownloaded: Boolean = false
    /**
     * Gate for paging: the bottom-scroll listener loads another page only while this is true, and
     * empty or null pages, offline loads and team or guest filtering clear it.
     */
    private var loadMorePages: Boolean = false
    /**
     * Set when the fragment is hidden; it makes an empty directory page still reach the adapter
     * through addDirContactList.
     */
    private var reloadDirContactList: Boolean = false
    private var dataSource: ContactModelSourceFactory? = null
    private var modelDataSource: ContactModelDataSource? = null
    /**
     * Assigned on the first contacts notification; onGuestOrgChanged returns early until then.
     */
    private lateinit var contactModels: ArrayList<ContactModel>
    /**
     * On the first delivery this stays empty, so a first list of, say, 40 contacts differs in size
     * and is pushed into the paged list.
     */
    private var newcontactModels = ArrayList<ContactModel>()
    /**
     * Built lazily by setDataToPagedList from the first non-empty list, so loadMoreData does
     * nothing before that.
     */
    private var contactModelPagedList: PagedList<ContactModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainContactsLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ContactsScreenLoaded.raise()
        showInitialLoader(true)
    }

    override fun initialize(view: View) {
        super.initialize(view)

        // The paged list is created before the adapter, and setContactListAdapter turns paging on
        // and shows the loader before reload applies the current filter.
        mContactListView = binding!!.contactsList
        val layoutManager = LinearLayoutManager(activity)
        mContactListView?.layoutManager = layoutManager
        mContactListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) being false means the bottom is reached; newState above 0
                // means dragging or settling, so an idle list at the bottom does not trigger a
                // load.
                if (!recyclerView.canScrollVertically(1) && newState > 0 && loadMorePages) {
                    showLoader(true)
                    loadMoreData()
                }
            }
        })

        // Returning false keeps the list's own scrolling and click handling after the keyboard is
        // hidden.
        mContactListView?.setOnTouchListener { v, event ->
            UIViewUtility.hideSoftKeyboard(activity, v.windowToken)
            false
        }
        initPagedList()

        setContactListAdapter(this)
        reload()
    }

    override fun onResume() {
        super.onResume()
        // The timer runs only between onResume and onPause.
        startUpdateTimer()
    }

    override fun onPause() {
        stopUpdateTimer()
        super.onPause()
    }

    /**
     * Hiding the fragment re-enables paging and the empty-directory pass-through, and showing it
     * with an empty adapter re-enables paging so the next scroll can fetch.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (mContactListViewAdapter == null) {
            return
        }
        if (visible) {
            if (mContactListViewAdapter!!.getItemCount()==0) {
                loadMorePages = true
            }
        } else {
            reloadDirContactList = true
            loadMorePages = true
        }
    }

    override fun getQueryHint(filterPos:Int): CharSequence {
        // Positions above 0 name the chosen filter in the hint; for example, position 2 takes the
        // third entry of the filter name array, and the isAdded check keeps the generic hint when
        // the fragment is detached.
        return if (filterPos > 0 && isAdded) {
            AppDelegate.getAppContext().getString(
                R.string.contacts_search_filtered_hint,
                AppDelegate.getAppContext().resources.getTextArray(getListFilterNameArrayRes())[filterPos]
            )
        } else {
            AppDelegate.getAppContext().getString(R.string.contacts_search_hint)
        }
    }

    override fun getListFilterNameArrayRes(): Int {
        // The guest-enabled array backs the third filter position, which reload maps to
        // listGuestContacts.
        return if (SharedPreferenceManager.getSharedInstance().isGuestEnabled) {
            R.array.contacts_guestEnabledTab_filters
        } else {
            R.array.contacts_tab_filters
        }
    }

    /**
     * Routes each notification by its observable type; an internet notification re-raises
     * ContactsScreenLoaded instead of touching the list.
     */
    override fun update(observable: Observable, data: Any) {
        if (observable is ContactsAvailable) {
            onContactsAvailable(data)
        } else if (observable is InternetAvailableObserver) {
            ContactsScreenLoaded.raise()
        } else if (observable is GuestOrganizationUpdated) {
            onGuestOrgChanged(data)
        } else if(observable is TeamEditResponseSuccess){
            reload()
        } else if(observable is ContactInfoDataAvailable){
            reload()
        }
    }

    /**
     * The query argument is not used because each list method reads the query text through
     * getQueryText.
     */
    override fun performSearch(queryString: String) {
        reload()
    }

    /**
     * The number of filtered rows decides whether the list or an empty state is shown.
     */
    override fun onFilterComplete(count: Int) {
        hideLoader(count)
    }

    /**
     * With no favorites and an empty adapter, it shows the loader and allows paging instead of
     * filtering an empty list; otherwise reload reapplies the current filter.
     */
    private fun setContactsResultInList() {

        if (mContactListViewAdapter == null) {
            setContactListAdapter(this)
        }
        val favoritePeople = setContactsFavoriteSection()
        if (favoritePeople.isEmpty() && mContactListViewAdapter!!.getItemCount()==0) {
            showLoader(true)
            loadMorePages = true
            return
        }
        reload()
    }

    /**
     * Gives the whole list to the adapter and returns only the favorites, which the caller uses
     * just to test for emptiness.
     */
    private fun setContactsFavoriteSection(): List<ContactModel> {
        val selectedContacts =
            CollectionUtils.select(contactModels) { it.isFavorite } as List<ContactModel>
        mContactListViewAdapter!!.setContactList(contactModels)

        return selectedContacts
    }

    /**
     * Holds the fragment's monitor while the adapter changes. An empty page stops paging and
     * settles the loader, while a non-empty page is sorted, appended as directory contacts and
     * refiltered.
     */
    private fun updateDirectoryContacts(dirContacts: List<ContactModel>) {
        synchronized(this@ContactsFragment) {
            if (mContactListViewAdapter == null) {
                return
            }
            if (dirContacts.isEmpty()) {
                if (reloadDirContactList) {
                    mContactListViewAdapter!!.addDirContactList(dirContacts)
                }
                loadMorePages = false
                hideLoader(mContactListViewAdapter!!.getItemCount())
                return
            }

            ContactsUtility.sortContacts(dirContacts)
            mContactListViewAdapter!!.addDirContactList(dirContacts)
            reload()
        }
    }

    private fun onContactsAvailable(receivedData: Any) {
        val notificationModel = receivedData as NotificationModel
        if (this::contactModels.isInitialized) {
            newcontactModels = getContactList(notificationModel)
        }

        // For example, a stored sequence number of 5 with no directory reply yet still gives true,
        // which lets onLoadDirContacts request server pages.
        contactsDataDownloaded =
            dirContactsDownloaded || (SharedPreferenceManager.getSharedInstance().seqNumber > 0)
        contactModels = getContactList(notificationModel)
        setContactsResultInList()
        if (::contactModels.isInitialized && (contactModels.size != newcontactModels.size)) {
            setDataToPagedList(contactModels)
        }
        hideLoader(contactModels.size)
    }

    /**
     * Rewrites orgName on every loaded contact whose guestOrgId is among the notified ids; ids
     * that the data manager has no model for are skipped, and a missing response leaves the list
     * unchanged before it is re-set and refiltered.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onGuestOrgChanged(receivedData: Any) {

        if (!this::contactModels.isInitialized) {
            return
        }
        val notificationModel = receivedData as NotificationModel
        var guestOrgIds = ArrayList<Long>()

        if (notificationModel.responseModel != null) {
            guestOrgIds = notificationModel.responseModel!!.responseData as ArrayList<Long>
        }
        val guestOrgMap = HashMap<Long, GuestOrganizationModel>()
        for (id: Long in guestOrgIds) {
            val guestOrgModel = GuestOrganizationsDataManager.getSharedInstance().getGuestOrganizationModel(id)
            if (guestOrgModel != null) {
                guestOrgMap[id] = guestOrgModel
            }
        }
        for (contactModel in contactModels) {
            if (guestOrgMap[contactModel.guestOrgId]!=null) {
                contactModel.orgName = guestOrgMap[contactModel.guestOrgId]!!.orgName
            }
        }
        mContactListViewAdapter!!.setContactList(contactModels)
        reload()
    }

    /**
     * Reached from the LiveData observer in onLoadDirContacts. The reply is applied only when its
     * request context is an instance of this activity's class. A null contact list stops paging
     * and returns before the initial loader is hidden.
     */
    internal fun onBrowseContactDownloaded(receivedData: Any) {
        dirContactsDownloaded = true
        val notificationModel = receivedData as NotificationModel
        if (requireActivity().javaClass.isInstance(notificationModel.requestModel.context)) {
            val dirContacts = BrowseContactDownloaded.getResponseContacts(receivedData,false)
            if (dirContacts == null) {
                loadMorePages = false
                return
            }
            updateDirectoryContacts(dirContacts)
            setDataToPagedList(dirContacts)
        }
        showInitialLoader(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getContactList(notificationModel: NotificationModel): ArrayList<ContactModel> {
        var contactModels: ArrayList<ContactModel>? = null
        if (notificationModel.responseModel != null) {
            contactModels = notificationModel.responseModel!!.responseData as ArrayList<ContactModel>
        }
        if (contactModels == null) {
            return ArrayList()
        }
        return contactModels
    }

    override fun reload() {

        // A position outside 0 to 2 leaves the list unchanged.
        when (getListFilterSelectedPosition()) {
            0 -> listAllContacts()
            1 -> listTeamContacts()
            2 -> listGuestContacts()
        }
    }

    private fun listAllContacts() {

        val queryText = getQueryText()
        // Paging stays on only for an empty query, so typing any text stops page loads while the
        // filtered results are shown.
        loadMorePages = TextUtils.isEmpty(queryText)
        if (queryText.isNotEmpty()) {
            showLoader(true)
        }
        mContactListViewAdapter!!.filter.filter(queryText, this)
        // Restarts the one-minute timer from now.
        startUpdateTimer()
    }

    private fun listTeamContacts() {

        val queryText = getQueryText()
        // Team results never page.
        loadMorePages = false
        if (queryText.isNotEmpty()) {
            showLoader()
        }
        mContactListViewAdapter!!.teamContactFilter.filter(queryText, this)
    }

    private fun listGuestContacts() {

        val queryText = getQueryText()
        // Guest results never page.
        loadMorePages = false
        if (queryText.isNotEmpty()) {
            showLoader(true)
        }
        mContactListViewAdapter!!.guestContactFilter.filter(queryText, this)
    }

    /**
     * Called by the data source with the last loaded contact and a page limit. Offline, it stops
     * paging and posts hideLoader to the UI thread. Online, it sends a request only once
     * contactsDataDownloaded is true, and only replies with responseType 0 reach
     * onBrowseContactDownloaded.
     */
    override fun onLoadDirContacts(lastContactModel: ContactModel?, limit: Int) {

        if(!SystemUtility.isNetworkConnected()) {
            loadMorePages = false
            activity?.runOnUiThread { hideLoader(mContactListViewAdapter!!.getItemCount()) }
            return
        }

        if (contactsDataDownloaded) {
            val guestEnabled = SharedPreferenceManager.getSharedInstance().isGuestEnabled
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    contactsViewModel.raiseBrowseContactInitiated(
                        requireContext(), lastContactModel,
                        limit, false, guestEnabled, true, true
                    ).observe(requireActivity()) { data ->
                        val notificationModel = data as NotificationModel
                        if (notificationModel.responseType == 0)
                            onBrowseContactDownloaded(notificationModel)
                    }
                }
            }
            showLoader()
        }
    }

    override fun onItemClick(view: View, pos: Int) {
        val contactModel = mContactListViewAdapter!!.getItem(pos)
        RedirectUtility.startContactDetailsActivity(context, contactModel)
    }

    override fun onLongItemClick(view: View, pos: Int): Boolean {
        val contactModel = mContactListViewAdapter!!.getItem(pos)
        RedirectUtility.startContactDetailsActivity(context, contactModel)
        return true
    }

    /**
     * Controls the first-load spinner, which is separate from progressView; it is hidden only
     * after a browse reply.
     */
    private fun showInitialLoader(show: Boolean) {
        if (show) {
            binding?.loading?.visibility = View.VISIBLE
        } else {
            binding?.loading?.visibility = View.GONE
        }
    }

    /**
     * Passing false does nothing, since hiding goes through hideLoader with a result count.
     */
    override fun showLoader(show: Boolean) {
        if (show) {
            showLoader()
        }
    }

    /**
     * Posts to the UI thread and picks the empty text ahead of time, using the team label for
     * filter position 1. The list and the empty text stay hidden while progress shows.
     */
    fun showLoader() {
        if (activity != null) {
            requireActivity().runOnUiThread {
                if (getListFilterSelectedPosition() == 1) {
                    binding!!.noContactsTextView.setText(R.string.contacts_noTeams_label)
                } else {
                    binding!!.noContactsTextView.setText(R.string.contacts_noContacts_label)
                }
                setProgressView()
                binding!!.contactsList.visibility = View.GONE
                binding!!.noContactsTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing once the fragment has no view; otherwise it hides progress and shows the list
     * only for a positive count.
     */
    private fun hideLoader(searchResultsCount: Int) {
        if (view != null) {
            val hideView = binding?.root?.findViewById(R.id.progressView) as? ConstraintLayout
            hideView?.visibility = View.GONE
            setListViewVisibility(searchResultsCount > 0)
        }
    }

    private fun setProgressView() {
        // Sets the loading caption and makes the progress view visible.
        binding!!.progressView.descriptionTextView.text = resources.getString(R.string.contacts_loading_text)
        if (loadMorePages) {
            (binding?.root?.findViewById(R.id.progressView) as? ConstraintLayout)?.visibility = View.VISIBLE
        } else {
            (binding?.root?.findViewById(R.id.progressView) as? ConstraintLayout)?.visibility = View.VISIBLE
        }
    }

    private fun updateTimeText() {
        try {
            // Rebinds every row, and any exception thrown by the adapter here is ignored.
            mContactListViewAdapter?.notifyDataSetChanged()
        } catch (e: Exception) { }
    }

    /**
     * Each call replaces the adapter, turns paging on and shows the loader before the row divider
     * is added.
     */
    private fun setContactListAdapter(contactInterfaceListener: ContactListAdapter.ContactInterfaceListener) {
        mContactListViewAdapter = ContactListAdapter(activity)
        mContactListViewAdapter!!.setOnContactInterfaceListener(contactInterfaceListener)
        mContactListView!!.adapter = mContactListViewAdapter

        loadMorePages = true
        showLoader()

        UIViewUtility.addRowDivider(context, mContactListView, R.id.contactAvatarLayout)
    }

    private fun initPagedList() {
        loadMorePages = true
        dataSource = ContactModelSourceFactory()
        // The data source gets a null first argument and this fragment as its load listener.
        modelDataSource = ContactModelDataSource(null, this)
    }

    private fun setDataToPagedList(contacts:List<ContactModel>){
        // An empty list turns paging off and leaves the data source's results unchanged.
        if(contacts.isEmpty()){
            loadMorePages = false
            return
        }
        modelDataSource!!.setResult(contacts)
        // The PagedList is built once, with single-thread executors for fetching and notifying;
        // later calls only replace the data source's results.
        if (contactModelPagedList == null) {
            contactModelPagedList = PagedList.Builder(modelDataSource!!, dataSource!!.providePagingConfig())
                .setNotifyExecutor(Executors.newSingleThreadExecutor())
                .setFetchExecutor(Executors.newSingleThreadExecutor())
                .build()
        }
    }

    private fun loadMoreData() {
        // Asks the paged list for items around the last index, which lets it fetch further items
        // from the data source.
        contactModelPagedList?.loadAround(contactModelPagedList!!.size - 1)
    }

    /**
     * Four cases: results show the list; no results while online with a directory loaded show the
     * empty message; online before any directory reply shows the loader; offline shows the
     * no-network message.
     */
    private fun setListViewVisibility(makeVisible: Boolean) {
        val binding = binding!!
        val noContactsTextView = binding.noContactsTextView
        noContactsTextView.setText(R.string.contacts_noContacts_label)

        if (makeVisible) {
            mContactListView!!.visibility = View.VISIBLE
            noContactsTextView.visibility = View.GONE
        } else {
            if (SystemUtility.isNetworkConnected()) {
                if (dirContactsDownloaded) {
                    mContactListView!!.visibility = View.GONE
                    noContactsTextView.visibility = View.VISIBLE
                } else {
                    showLoader()
                }
            } else {
                mContactListView!!.visibility = View.GONE
                noContactsTextView.setText(R.string.noNetwork_alertText)
                noContactsTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun startUpdateTimer() {
        stopUpdateTimer()
        mUpdateTimer = Timer()
        val task = UpdateTimeTask()
        // 60 * 1000 ms gives a first run after one minute and then one run every minute.
        mUpdateTimer?.schedule(task, 60 * 1000L, 60 * 1000L)
    }

    private fun stopUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer?.cancel()
            mUpdateTimer = null
        }
    }

    /**
     * Must stay paired with deleteObservers so that the same six observables are registered and
     * removed.
     */
    override fun addObservers() {
        ContactsAvailable.addObserver(this)
        BrowseContactDownloaded.addObserver(this)
        InternetAvailableObserver.addObserver(this)
        GuestOrganizationUpdated.addObserver(this)
        TeamEditResponseSuccess.addObserver(this)
        ContactInfoDataAvailable.addObserver(this)
    }

    override fun deleteObservers() {
        ContactsAvailable.deleteObserver(this)
        BrowseContactDownloaded.deleteObserver(this)
        InternetAvailableObserver.deleteObserver(this)
        GuestOrganizationUpdated.deleteObserver(this)
        TeamEditResponseSuccess.deleteObserver(this)
        ContactInfoDataAvailable.deleteObserver(this)
    }

    /**
     * Clearing the binding here means later view callbacks that use binding!! would fail.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Runs on the timer's thread, skips when the fragment is detached, and otherwise posts the
     * rebind to the UI thread.
     */
    inner class UpdateTimeTask : TimerTask() {
        override fun run() {
            if (activity != null) {
                activity!!.runOnUiThread { updateTimeText() }
            }
        }
    }

    companion object
}
