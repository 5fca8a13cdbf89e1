/*
 * Configures QuickStringsBaseActivity for quick-reply messages. The list is read from the shared
 * MessageDataManager's qrMessages and written back through insertQRMessages. The QR download,
 * update and restore observables are handed over together with fixed limits and string resources.
 * Every override either returns a constant or delegates straight to the data manager, so the
 * activity holds no state of its own.
 */
package com.fenvidor.netsfere.view

import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.data.MessageDataManager
import com.fenvidor.netsfere.model.QuickStringModel
import com.fenvidor.netsfere.observer.BaseObservable
import com.fenvidor.netsfere.observer.QRMessagesDownloaded
import com.fenvidor.netsfere.observer.QRMessagesRestoreRequestInitiated
import com.fenvidor.netsfere.observer.QRMessagesRestoreResponse
import com.fenvidor.netsfere.observer.QRMessagesUpdateRequestInitiated
import com.fenvidor.netsfere.observer.QRMessagesUpdateResponse

class QuickReplyFragmentActivity: QuickStringsBaseActivity() {

    companion object {}

    /**
     * Each call asks the shared instance afresh, so the result is whatever the data manager holds
     * at that moment.
     */
    override fun getQuickStringModels(): List<QuickStringModel> {
        return MessageDataManager.getSharedInstance().qrMessages
    }

    /**
     * Passes the edited list straight to the data manager, with no copying or checks here.
     */
    override fun setQuickStringsModels(models: List<QuickStringModel>) {
        MessageDataManager.getSharedInstance().insertQRMessages(models)
    }

    /**
     * Allows 50 characters per entry, twice the quick-status limit of 25.
     */
    override val maxQuickStringLength: Int get() {
        return 50
    }

    /**
     * At most 25 entries, against 10 for quick statuses; the minimum of 1 is shared.
     */
    override val maxQuickStrings: Int get() {
        return 25
    }

    override val minQuickStrings: Int get() {
        return 1
    }

    override val quickStringEditHintStringRes: Int get() {
        return R.string.quickReply_buttonContentDescription
    }

    override val quickStringNoContentStringRes: Int get() {
        return R.string.settings_quickReplyEmpty_message
    }

    override val quickStringsDownloadedObservable: BaseObservable get() {
        return QRMessagesDownloaded
    }

    override val updateQuickStringsRequestObservable: BaseObservable get() {
        return QRMessagesUpdateRequestInitiated
    }

    override val updateQuickStringsResponseObservable: BaseObservable get() {
        return QRMessagesUpdateResponse
    }

    override val restoreQuickStringsRequestObservable: BaseObservable get() {
        return QRMessagesRestoreRequestInitiated
    }

    override val restoreQuickStringsResponseObservable: BaseObservable get() {
        return QRMessagesRestoreResponse
    }

}
