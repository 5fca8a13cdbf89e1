/*
 * Base screen for editing a list of quick strings, on top of the home-up activity. Each subclass
 * supplies the request and response observables, the size and length limits and the text
 * resources. onStart builds or refills the adapter of the RecyclerView, and the user then adds,
 * edits, swipes away, drags, sorts or clears entries. The adapter's dirty flag decides which of
 * save, clear and restore the menu shows. Save and restore raise request observables; their
 * responses come back through update(), which passes them to the matching handler, and each
 * handler then refreshes the menu and hides the progress dialog.
 */
package com.fenvidor.netsfere.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.constant.AppConstant
import com.fenvidor.netsfere.databinding.ActivityQuickStringsBinding
import com.fenvidor.netsfere.databinding.LayoutDialogEditQuickStringBinding
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.model.QuickStringModel
import com.fenvidor.netsfere.model.RequestModel
import com.fenvidor.netsfere.modules.user.QuickStringTextWatcher
import com.fenvidor.netsfere.observer.BaseObservable
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.SystemUtility
import com.fenvidor.netsfere.utility.UIViewUtility
import com.fenvidor.netsfere.utility.ui.SwipeAndDragHelper
import com.fenvidor.netsfere.utility.ui.VerticalDividerItemDecorationWithMargins
import java.util.Observable
import javax.servlet.http.HttpServletResponse
import org.apache.commons.collections4.CollectionUtils

/**
 * The abstract members below hold everything that differs per subclass. The class is also the
 * adapter's listener, so row taps and list changes come back through onQuickStringItemClick and
 * onQuickStringEdited.
 */
abstract class QuickStringsBaseActivity : NSHomeUpActivity(),
    QuickStringsAdapter.QuickStringsListener {

    /**
     * Set during onStart by initQuickStrings; nearly every method dereferences it with !!, so they
     * may only run after onStart.
     */
    private var quickStringsAdapter: QuickStringsAdapter? = null
    private lateinit var binding: ActivityQuickStringsBinding
    /**
     * Replaced on each showQuickStringEditDialog call; the positive-button handler reads the text
     * from whichever binding is current.
     */
    private lateinit var dialogLayout: LayoutDialogEditQuickStringBinding
    /**
     * alertDialog holds the unsaved-changes warning and languageDialog the restore language
     * picker; onDestroy dismisses both.
     */
    private var alertDialog: AlertDialog? = null
    private var languageDialog: AlertDialog? = null
    /**
     * Captured in onCreateOptionsMenu; setMenu requires it to be set before it looks up the save,
     * clear and restore items.
     */
    private var optionsMenu: Menu? = null
    /**
     * Written by the dialog's text watcher and reset to false each time the edit dialog opens; the
     * positive button only acts when it is true.
     */
    internal var isCurrentQuickStringEdited = false

    /**
     * Request observables are raised to send data and are not observed. The response and download
     * observables are registered in addObservers and told apart by identity in update().
     */
    abstract val updateQuickStringsRequestObservable: BaseObservable
    abstract val updateQuickStringsResponseObservable: BaseObservable
    abstract val restoreQuickStringsRequestObservable: BaseObservable
    abstract val restoreQuickStringsResponseObservable: BaseObservable
    abstract val quickStringsDownloadedObservable: BaseObservable
    /**
     * Receives the adapter's items once a save has succeeded.
     */
    abstract fun setQuickStringsModels(quickStringsModels: List<QuickStringModel>)
    abstract val quickStringNoContentStringRes: Int
    abstract val quickStringEditHintStringRes: Int
    /**
     * Bounds used by enableDelete and enableAdd. For example, with a minimum of 1 and a maximum of
     * 10, a list of 1 item cannot be swiped away and a list of 10 hides the add button.
     */
    abstract val minQuickStrings: Int
    abstract val maxQuickStrings: Int
    /**
     * Applied as an InputFilter to the dialog's text field, so longer input is cut off while the
     * user types.
     */
    abstract val maxQuickStringLength: Int

    //<editor-fold desc="ACTIVITY EVENT HANDLERS">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be inflated here before onStart touches the list or the
        // empty view.
        binding = ActivityQuickStringsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // initQuickStrings must run first, because the three calls after it dereference the
        // adapter it sets.
        runOnUiThread {
            initQuickStrings()
            setQuickStringListVisibility()
            enableDelete(quickStringsAdapter!!)
            enableAdd(quickStringsAdapter!!)
        }
    }

    override fun onDestroy() {
        DialogUtility.dismissDialog(this, alertDialog)
        DialogUtility.dismissDialog(this, languageDialog)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back goes through the same unsaved-changes check as the home button instead of closing
        // straight away.
        warnSaveBeforeClose()
    }

    override fun onCreateOptionsMenu(menuIn: Menu): Boolean {
        menuInflater.inflate(R.menu.quick_strings_menu, menuIn)
        optionsMenu = menuIn
        // Sets the first visibility of save, clear and restore from the adapter's current dirty
        // state.
        updateMenu()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                warnSaveBeforeClose()
                true
            }

            R.id.clear_item -> {
                // updateMenu reads the dirty flag again after clearing, so save and clear reflect
                // the new state.
                clearQuickStrings()
                updateMenu()
                true
            }

            R.id.restore_item -> {
                restoreQuickStrings()
                true
            }

            R.id.save_item -> {
                // Mode 0 disables save and clear while the request is pending; the response
                // handler later calls updateMenu to set them again.
                updateQuickStrings()
                setMenu(0)
                true
            }

            R.id.sort_item -> {
                sortQuickStrings()
                updateMenu()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    //</editor-fold>

    //<editor-fold desc="MENU">

    private fun restoreQuickStrings() {
        // The first entry of the language array is dropped, so the preselected index is the
        // preference index minus 1. For example, preference index 2 highlights entry 1 of the
        // shortened list.
        val languages = resources.getStringArray(R.array.signUp_language_entries).drop(1)
            .toTypedArray()
        languageDialog = DialogUtility.showCancellableSingleChoiceDialogWithButtons(
            this,
            getString(R.string.quickStrings_restore_alertTitle),
            languages,
            SystemUtility.getLanguagePrefIndex() - 1,
            getString(R.string.quickStrings_restore_button)
        ) { which: Int ->
            sendRestoreRequest(
                which
            )
        }
    }

    //</editor-fold>

    //<editor-fold desc="RECYCLERVIEW AND QUICK STRINGS LIST MANAGEMENT">
    private fun initializeRecyclerView(quickStringsIn: List<QuickStringModel>) {
        // The activity is passed both as the context and as the listener that receives item clicks
        // and edits.
        quickStringsAdapter =
            QuickStringsAdapter(
                this,
                quickStringsIn,
                this
            )
        binding.itemsList.adapter = quickStringsAdapter
        binding.itemsList.layoutManager = LinearLayoutManager(this)

        //Implements swipe and drag & drop support
        initRecyclerViewDragSwipe(quickStringsAdapter!!)

        //to hide keyboard when tapping outside the edittext
        binding.itemsList.setOnTouchListener { v, _ ->
            UIViewUtility.hideSoftKeyboard(
                this,
                v.windowToken
            )
            false
        }

        val itemDecorationWithMargins =
            VerticalDividerItemDecorationWithMargins(this)
        // Only the left margin of the divider is set, from a dimension resource.
        itemDecorationWithMargins.setLeftMargin(
            this,
            R.dimen.standard_quadruple_grid_margin
        )
        binding.itemsList.addItemDecoration(itemDecorationWithMargins)
    }

    private fun initRecyclerViewDragSwipe(adapter: QuickStringsAdapter) {
        val itemTouchCallback =
            SwipeAndDragHelper(adapter, dragEnabled = true, swipeEnabled = true)
        val dragSwipeHelper = ItemTouchHelper(itemTouchCallback)
        // The adapter receives the ItemTouchHelper before the helper is attached to the list.
        adapter.setTouchHelper(dragSwipeHelper)
        enableDelete(adapter)
        dragSwipeHelper.attachToRecyclerView(binding.itemsList)
    }

    private fun addQuickString() {
        showQuickStringEditDialog(
            R.string.quickStrings_add_alertTitle, R.string.add_button, ""
        ) { newString: String ->
            quickStringsAdapter!!.addItem(
                newString
            )
            // Scrolls to index itemCount minus one, the last row, after the item is added.
            binding.itemsList.scrollToPosition(
                quickStringsAdapter!!.itemCount - 1
            )
        }
    }

    private fun editQuickString(position: Int) {
        // The dialog opens filled with the row's current text, which the text watcher also uses as
        // its starting value.
        showQuickStringEditDialog(
            R.string.quickStrings_edit_alertTitle,
            R.string.update_button,
            quickStringsAdapter!!.getItem(position).messageText
        ) { newString: String ->
            quickStringsAdapter!!.getItem(position).messageText =
                newString
            quickStringsAdapter!!.notifyItemChanged(position)
            updateMenu()
            setQuickStringListVisibility()
        }
    }

    private fun showQuickStringEditDialog(
        @StringRes title: Int, @StringRes buttonText: Int, dialogText: String,
        onSuccessEditCallback: (String) -> Unit
    ) {
        isCurrentQuickStringEdited = false
        dialogLayout =
            LayoutDialogEditQuickStringBinding.inflate(LayoutInflater.from(this), null, false)
        val builderQuickString = MaterialAlertDialogBuilder(this)
        builderQuickString.setTitle(title)
        builderQuickString.setMessage(null)
        builderQuickString.setView(dialogLayout.root)
        builderQuickString.setPositiveButton(
            buttonText
        ) { _: DialogInterface?, _: Int ->
            val editedText =
                dialogLayout.textEditText.text.toString()
                    .trim { it <= ' ' }
            // If the text was not changed, pressing the button only closes the dialog. Text that
            // matches an existing entry shows a snackbar instead of calling the callback.
            if (isCurrentQuickStringEdited) {
                if (quickStringsAdapter!!.doesExist(
                        editedText
                    )
                ) {
                    DialogUtility.showInfoSnackbar(
                        binding.coordinatorLayout,
                        R.string.quickStrings_sameMessage_toastText,
                        false
                    )
                } else {
                    onSuccessEditCallback.invoke(editedText)
                }
            }
        }
        builderQuickString.setNegativeButton(
            R.string.cancel_button
        ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }

        // The dialog is created before the watcher is added, because the watcher's closure needs
        // the dialog to reach its positive button.
        val dialog = builderQuickString.create()

        setMaxLengthFilter(dialogLayout.textEditText, maxQuickStringLength)
        dialogLayout.textLayout.setHint(quickStringEditHintStringRes)
        dialogLayout.textEditText.setText(dialogText)
        // Puts the cursor at the end of the prefilled text.
        dialogLayout.textEditText.setSelection(dialogLayout.textEditText.text!!.length)
        // The listener is added after setText, so the prefill does not fire textChanged while the
        // dialog's buttons do not exist yet.
        dialogLayout.textEditText.addTextChangedListener(
            object : QuickStringTextWatcher(dialogText) {
                override fun textChanged(edited: Boolean) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = edited
                    isCurrentQuickStringEdited = edited
                }
            }
        )
        // Asks for the soft keyboard to be shown when the dialog appears.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        dialog.show()
        // getButton works only after show(). The button starts disabled and is enabled only when
        // the watcher reports an edit.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
    }

    private fun setMaxLengthFilter(editText: EditText, length: Int) {
        // Replaces any filters already set on the field with this single length filter.
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    private fun initQuickStrings() {
        val quickStrings = getQuickStringModels()
        // An adapter already attached, as when onStart runs again, is reused. Only the models are
        // added to it, so the decoration and touch helper are attached just once.
        quickStringsAdapter = binding.itemsList.adapter as QuickStringsAdapter?
        if (quickStringsAdapter == null) {
            initializeRecyclerView(quickStrings)
        } else {
            quickStringsAdapter!!.addQuickStrings(quickStrings)
        }
    }

    private fun setQuickStringListVisibility() {
        // An empty adapter swaps the list for the empty view, which shows the subclass's
        // no-content text.
        if (quickStringsAdapter!!.isEmpty) {
            binding.itemsList.visibility = View.GONE
            binding.emptyView.setText(quickStringNoContentStringRes)
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.itemsList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }
    }

    private fun enableDelete(adapter: QuickStringsAdapter, showMessage: Boolean = false) {
        // For example, with a minimum of 2, a count of 2 turns swiping off and, if asked for,
        // shows the delete snackbar.
        if (adapter.itemCount <= minQuickStrings) {
            adapter.enableSwipe(false)
            if (showMessage) {
                DialogUtility.showOkSnackbar(
                    binding.coordinatorLayout,
                    R.string.quickStrings_delete_toastText
                )
            }
        } else {
            adapter.enableSwipe(true)
        }
    }

    private fun enableAdd(adapter: QuickStringsAdapter, showMessage: Boolean = false) {
        val itemCount = adapter.itemCount
        // At or above the maximum the add button is hidden; below it, the button's click listener
        // is set again and the button is shown.
        if (itemCount >= maxQuickStrings) {
            if (showMessage) {
                DialogUtility.showOkSnackbar(
                    binding.coordinatorLayout,
                    R.string.quickStrings_add_toastText
                )
            }
            binding.newItemFab.visibility = View.GONE
        } else {
            binding.newItemFab.setOnClickListener { addQuickString() }
            binding.newItemFab.visibility = View.VISIBLE
        }
    }

    //</editor-fold>

    //<editor-fold desc="BACKEND">

    /**
     * Response callback functions called in update()
     */
    protected fun onQuickStringsDownloaded(data: Any) {
        runOnUiThread {
            // The response data is cast to a list of models. CollectionUtils.isEmpty is true for
            // null or empty, and in that case the adapter is left unchanged.
            val quickstringList =
                NotificationModel.getResponseData(data) as ArrayList<QuickStringModel>
            if (!CollectionUtils.isEmpty(quickstringList)) {
                quickStringsAdapter!!.addQuickStrings(quickstringList)
            }
            dismissProgressDialog()
            setQuickStringListVisibility()
            enableDelete(quickStringsAdapter!!)
        }
    }

    protected fun onUpdateResponse(data: Any) {
        val response = data as NotificationModel
        // The status code is read from the response model and compared with HTTP 200.
        val statusCode = response.responseModel.responseData as Int
        if (statusCode == HttpServletResponse.SC_OK) {
            // On success the saved items go to the subclass, a snackbar is shown and the screen
            // closes. On failure the screen stays open with the unsaved edits.
            setQuickStringsModels(quickStringsAdapter!!.getItems())
            DialogUtility.showInfoSnackbar(
                binding.coordinatorLayout,
                R.string.quickStrings_messagesSavedSuccess_toastText,
                false
            )
            finish()
        } else {
            DialogUtility.showOkSnackbar(
                binding.coordinatorLayout,
                R.string.quickStrings_messagesSavedFail_toastText
            )
        }
        // Replaces the disabled mode 0 set when saving started with the state that matches the
        // dirty flag.
        updateMenu()
        dismissProgressDialog()
    }

    protected fun onRestoreResponse(data: Any) {
        // Same pattern as onUpdateResponse, but restoring only shows feedback and never finishes
        // the screen.
        val statusCode =
            NotificationModel.getResponseData(data) as Int
        if (statusCode == HttpServletResponse.SC_OK) {
            DialogUtility.showInfoSnackbar(
                binding.coordinatorLayout,
                R.string.quickStrings_messagesRestoredSuccess_toastText,
                false
            )
        } else {
            DialogUtility.showOkSnackbar(
                binding.coordinatorLayout,
                R.string.quickStrings_messagesRestoredFail_toastText
            )
        }
        updateMenu()
        dismissProgressDialog()
    }

    //</editor-fold>

    //<editor-fold desc="HTTP REQUEST SENDERS">

    private fun updateQuickStrings() {
        // Only the message texts are sent, in the adapter's current order after any drags or
        // sorting.
        val quickStringsList: MutableList<String> = mutableListOf()
        for (quickString in quickStringsAdapter!!.getItems()) {
            quickStringsList.add(quickString.messageText)
        }
        val updateQuickMessagesModel =
            RequestModel.Builder().setStringList(quickStringsList).create()
        updateQuickStringsRequestObservable.raise(updateQuickMessagesModel)
        showProgressDialog(
            getString(R.string.quickStrings_savingMessages_loadingText), true
        )
    }

    private fun clearQuickStrings() {
        // After clearing, delete and add are checked again against the new item count.
        quickStringsAdapter!!.clearDirty()
        enableDelete(quickStringsAdapter!!)
        enableAdd(quickStringsAdapter!!)
    }

    private fun sortQuickStrings() {
        quickStringsAdapter!!.sort()
    }

    private fun sendRestoreRequest(languageIndex: Int) {
        val languageCode: String
        // Values 1, 2 and 3 map to German, Dutch and Spanish. Any other value, 0 included, sends
        // the generic English code.
        languageCode = when (languageIndex) {
            1 -> AppConstant.Languages.GERMAN_GERMANY.value
            2 -> AppConstant.Languages.DUTCH_NETHERLANDS.value
            3 -> AppConstant.Languages.SPANISH_SPAIN.value
            else -> AppConstant.Languages.ENGLISH_GENERIC.value
        }
        val restoreQuickMessagesModel =
            RequestModel.Builder().setRequestData(languageCode).create()
        restoreQuickStringsRequestObservable.raise(restoreQuickMessagesModel)
        showProgressDialog(
            getString(R.string.quickStrings_savingMessages_loadingText), true
        )
    }

    //</editor-fold>

    //<editor-fold desc="UI FEEDBACK">

    private fun updateMenu() {
        // Dirty selects mode 1, where save and clear are shown and restore is hidden. Clean
        // selects mode 2, where only restore is shown.
        if (quickStringsAdapter!!.isDirty()) {
            setMenu(1)
        } else {
            setMenu(2)
        }
    }

    /**
     * Mode 0 shows save and clear but disables them and hides restore, mode 1 enables save and
     * clear, and every other value shows only restore.
     */
    private fun setMenu(visibility: Int) {
        val item: MenuItem = optionsMenu!!.findItem(R.id.save_item)
        val itemClear: MenuItem = optionsMenu!!.findItem(R.id.clear_item)
        val itemRestore: MenuItem = optionsMenu!!.findItem(R.id.restore_item)
        // The menu items are looked up on the calling thread, and their state is set on the UI
        // thread.
        runOnUiThread {
            when (visibility) {
                0 -> {
                    item.isEnabled = false
                    item.isVisible = true
                    itemClear.isEnabled = false
                    itemClear.isVisible = true
                    itemRestore.isEnabled = false
                    itemRestore.isVisible = false
                }

                1 -> {
                    item.isEnabled = true
                    item.isVisible = true
                    itemClear.isEnabled = true
                    itemClear.isVisible = true
                    itemRestore.isEnabled = false
                    itemRestore.isVisible = false
                }

                else -> {
                    item.isEnabled = true
                    item.isVisible = false
                    itemClear.isEnabled = true
                    itemClear.isVisible = false
                    itemRestore.isEnabled = true
                    itemRestore.isVisible = true
                }
            }
        }
    }

    /**
     * Callback function when returning to the previous activity
     */
    private fun warnSaveBeforeClose() {
        // Nothing to save, so close the screen right away
        if (!quickStringsAdapter!!.isDirty()) {
            finish()
            return
        }

        // Open a dialog to warn that there are unsaved changes
        alertDialog = DialogUtility.show2ActionAlert(
            this,
            getString(R.string.attention_alertTitle),
            getString(
                R.string.quickStrings_unsavedMessages_alertText
            ),
            getString(R.string.save_button),
            getString(R.string.cancel_button),
            false,
            object :
                DialogUtility.NetsfereDialogInterface {
                // Saving does not close the screen here; onUpdateResponse calls finish only when
                // the server returns 200.
                override fun doPositiveClick() {
                    updateQuickStrings()
                    setMenu(0)
                }

                // Declining the save closes the screen and drops the unsaved edits.
                override fun doNegativeClick() {
                    finish()
                }
            }
        )
    }
    //</editor-fold>

    //<editor-fold desc="INTERFACE CALLBACKS">

    override fun onQuickStringItemClick(viewHolder: RecyclerView.ViewHolder, view: View, position: Int) {
        editQuickString(position)
    }

    override fun onQuickStringEdited(countOrAction: Int) {
        // This callback can arrive before the adapter field is set, so the menu, list and the
        // delete and add updates are skipped in that case.
        if (quickStringsAdapter != null) {
            updateMenu()
            setQuickStringListVisibility()
            // An action value of 1 lets enableDelete show its snackbar at the minimum, and 0 lets
            // enableAdd show its snackbar at the maximum.
            enableDelete(quickStringsAdapter!!, countOrAction == 1)
            enableAdd(quickStringsAdapter!!, countOrAction == 0)
        }
    }

    private fun dismissProgressDialog() {
        hideProgressDialog()
    }

    //</editor-fold>

    //<editor-fold desc="OBSERVER">

    override fun addObservers() {
        // Only the response and download observables are watched; the matching calls in
        // deleteObservers remove exactly these three.
        updateQuickStringsResponseObservable.addObserver(this)
        restoreQuickStringsResponseObservable.addObserver(this)
        quickStringsDownloadedObservable.addObserver(this)
    }

    override fun deleteObservers() {
        updateQuickStringsResponseObservable.deleteObserver(this)
        restoreQuickStringsResponseObservable.deleteObserver(this)
        quickStringsDownloadedObservable.deleteObserver(this)
    }

    override fun update(observable: Observable, data: Any) {
        // Notifications from any other observable fall through and are ignored.
        if (observable == updateQuickStringsResponseObservable) {
            onUpdateResponse(data)
        } else if (observable == restoreQuickStringsResponseObservable) {
            onRestoreResponse(data)
        } else if (observable == quickStringsDownloadedObservable) {
            onQuickStringsDownloaded(data)
        }
    }

    //</editor-fold>

    companion object
}
