/*
 * Configures QuickStringsBaseActivity for quick statuses. The list is read from the shared
 * MessageDataManager's quickStatuses and written back through insertQuickStatuses. The QuickStatus
 * download, update and restore observables are handed over together with fixed limits and string
 * resources. Every override either returns a constant or delegates straight to the data manager,
 * so the activity holds no state of its own.
 */
package com.fenvidor.netsfere.view

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.model.QuickStringModel
import com.fenvidor.netsfere.observer.BaseObservable
import com.fenvidor.netsfere.observer.QuickStatusDownloaded
import com.fenvidor.netsfere.observer.QuickStatusRestoreRequestInitiated
import com.fenvidor.netsfere.observer.QuickStatusRestoreResponse
import com.fenvidor.netsfere.observer.QuickStatusUpdateRequestInitiated
import com.fenvidor.netsfere.observer.QuickStatusUpdateResponse

class QuickStatusEditActivity: QuickStringsBaseActivity() {

    companion object {}

    /**
     * Each call asks the shared instance afresh, so the result is whatever the data manager holds
     * at that moment.
     */
    override fun getQuickStringModels(): List<QuickStringModel> {
        return MessageDataManager.getSharedInstance().quickStatuses
    }

    /**
     * Passes the edited list straight to the data manager, with no copying or checks here.
     */
    override fun setQuickStringsModels(models: List<QuickStringModel>) {
        MessageDataManager.getSharedInstance().insertQuickStatuses(models)
    }

    override val quickStringsDownloadedObservable: BaseObservable get() {
        return QuickStatusDownloaded
    }

    override val updateQuickStringsRequestObservable: BaseObservable get() {
        return QuickStatusUpdateRequestInitiated
    }

    override val updateQuickStringsResponseObservable: BaseObservable get() {
        return QuickStatusUpdateResponse
    }

    override val restoreQuickStringsRequestObservable: BaseObservable get() {
        return QuickStatusRestoreRequestInitiated
    }

    override val restoreQuickStringsResponseObservable: BaseObservable get() {
        return QuickStatusRestoreResponse
    }

    /**
     * Allows 25 characters per entry, half the quick-reply limit of 50.
     */
    override val maxQuickStringLength: Int get() {
        return 25
    }

    /**
     * At most 10 entries, against 25 for quick replies; the minimum of 1 is shared.
     */
    override val maxQuickStrings: Int get() {
        return 10
    }

    override val minQuickStrings: Int get() {
        return 1
    }

    override val quickStringEditHintStringRes: Int get() {
        return R.string.contactStatus_editQuickStatus_hint
    }

    override val quickStringNoContentStringRes: Int get() {
        return R.string.contactStatus_empty_message
    }
}
