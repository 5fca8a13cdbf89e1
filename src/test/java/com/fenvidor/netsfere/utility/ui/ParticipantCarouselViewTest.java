package com.fenvidor.netsfere.utility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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

/**
 * The carousel above the participant picker shows the user first, then the picked contacts, then
 * one entry per invited guest email, and hands contacts and guest emails back apart.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantCarouselViewTest {

    @Test
    public void selectionKeepsSelfFirstAndGuestEmailsApart() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        SharedPreferenceManager.getSharedInstance().setUserID(7);

        ParticipantCarouselView carousel = new ParticipantCarouselView(context);
        carousel.initialize(true, true, true, false, position -> { });
        List<ContactModel> alreadySelected = new ArrayList<>();
        alreadySelected.add(contact(11, "Alice"));
        carousel.reloadParticipantsList(alreadySelected, Collections.singleton("guest@example.com"));
        carousel.addParticipant(contact(12, "Bob"));

        assertEquals(4, carousel.getParticipantCount());
        assertTrue(carousel.getItem(0).isSelf());
        assertEquals(3, carousel.getSelectedParticipantsExcludingGuestEmails().size());
        assertEquals(Collections.singleton("guest@example.com"), carousel.getSelectedGuestEmails());

        carousel.removeGuestEmail("guest@example.com");
        carousel.removeParticipantSelected(contact(11, "Alice"));

        assertTrue(carousel.getSelectedGuestEmails().isEmpty());
        assertEquals(2, carousel.getSelectedContactsHorizontalAdapter().getItemCount());
        assertFalse(carousel.getSelectedParticipants().contains(contact(11, "Alice")));
    }

    private static ContactModel contact(long userId, String displayName) {
        ContactModel contactModel = new ContactModel();
        contactModel.setUserId(userId);
        contactModel.setDisplayName(displayName);
        return contactModel;
    }
}
