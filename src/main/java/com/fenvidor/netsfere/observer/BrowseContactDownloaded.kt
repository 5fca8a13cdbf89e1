/*
 * Singleton notification that also turns downloaded contact data into a filtered contact list.
 * getResponseContacts reads the data as a JSON array, builds contacts from it, and can drop teams
 * that have no members. It also drops guest non-participants unless guests are enabled in shared
 * preferences, then logs the result.
 */
package com.fenvidor.netsfere.observer

import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.ContactListModel
import com.fenvidor.netsfere.model.ContactModel
import com.fenvidor.netsfere.model.NotificationModel
import com.fenvidor.netsfere.utility.ContactsUtility
import com.fenvidor.netsfere.utility.DebugUtility
import com.fenvidor.netsfere.utility.NetsfereLog
import com.fenvidor.netsfere.utility.getTAG

import java.util.ArrayList

object BrowseContactDownloaded : BaseObservable() {

    @JvmStatic
    fun getResponseContacts(data: Any, removeTeamsWithNoMembers: Boolean): ArrayList<ContactModel>? {
        // Data that cannot be read as a JSON array returns null before any filtering.
        val contactJsonArray = NotificationModel.getResponseAsJSONArray(data) ?: return null
        val contactList = ContactListModel.create(contactJsonArray, true)
        @Suppress("UNCHECKED_CAST") val contacts = contactList.contacts as ArrayList<ContactModel>

        if(removeTeamsWithNoMembers) {
            ContactsUtility.removeTeamsWithNoMembers(contacts)
        }

        // Guest filtering depends only on the stored preference, not on any argument.
        if(!SharedPreferenceManager.getSharedInstance().isGuestEnabled()) {
            ContactsUtility.removeGuestNonParticipants(contacts, arrayListOf())
        }

        NetsfereLog.d(getTAG(), "getResponseContacts:" + DebugUtility.getDebugContactString("responseContacts", contacts), true)

        return contacts
    }
}
