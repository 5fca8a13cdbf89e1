package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The picker list leaves out the people the host excludes (already in the call), and with the
 * invite-from-contacts row on top the contact rows start at position 1.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantPickerAdapterTest {

    @Test
    public void excludedContactsAreNotOfferedAndRowsFollowTheInviteRow() throws InterruptedException {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        SharedPreferenceManager.getSharedInstance().setUserID(7);

        ParticipantPickerAdapter adapter = new ParticipantPickerAdapter(context, true, false, false,
                false, true, new ParticipantPickerAdapter.OnContactChangeListener() {
                    @Override
                    public String getQueryText() {
                        return null;
                    }

                    @Override
                    public void onHeaderClick(View view) {
                    }
                }, false);
        adapter.setInviteGuestFromContactsVisible(true);
        adapter.setExcludedParticipants(Collections.singleton(1012L));
        List<ContactModel> contacts = new ArrayList<>();
        contacts.add(contact(1011, "Alice"));
        contacts.add(contact(1012, "Bob"));
        adapter.buildContactList(contacts);

        AtomicInteger published = new AtomicInteger(-1);
        adapter.getFilter().filter("", published::set);
        for (int i = 0; i < 200 && published.get() < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, adapter.getItemCount());
        assertEquals(1011, adapter.getItem(1).getUserId());
        assertTrue(adapter.getItem(0) == null);
    }

    private static ContactModel contact(long userId, String displayName) {
        ContactModel contactModel = new ContactModel();
        contactModel.setUserId(userId);
        contactModel.setDisplayName(displayName);
        contactModel.setPublicKey("key" + userId);
        return contactModel;
    }
}
