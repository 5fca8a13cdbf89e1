package com.fenvidor.netsfere.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.SessionDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * New conversation from the main screen: the picker lists the contacts under the invite-from-contacts
 * row, a tapped contact and a guest invited by email join the carousel after the user, and the new
 * conversation gets both.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantPickerFragmentTest {

    @Test
    public void pickAContactAndInviteAGuestByEmail() throws InterruptedException {
        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        prefs.saveSessionData(new SessionDataModel(7, "session-7", "Ann Lee", "ann@example.com", 0, null));
        // the organization's settings, as a sync stores them
        prefs.setGuestEnabled(1);
        prefs.setMaxParticipantSize(50);
        ContactsDataManager.getSharedInstance().insertContacts(Arrays.asList(contact(1011, "Alice"), contact(1012, "Bob")));

        MainDrawerActivity main = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        main.findViewById(R.id.new_conversation_fab).performClick();
        CreateConversationActivity screen = Robolectric.buildActivity(CreateConversationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.contacts_list);
        List<List<String>> rows = rows(list);
        for (int i = 0; i < 200 && rows.size() < 3; i++) {
            Thread.sleep(10);
            rows = rows(list);
        }
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains(screen.getString(R.string.participantPicker_inviteGuestFromContacts_text)));
        assertTrue(rows.toString(), rows.get(1).contains("Alice") && rows.get(2).contains("Bob"));

        list.getChildAt(1).performClick();
        SearchView search = screen.findViewById(R.id.search_view);
        search.setQuery("guest@example.com", false);
        screen.findViewById(R.id.invite_via_email_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<List<String>> carousel = rows(screen.findViewById(R.id.participants_carousel));
        assertEquals(carousel.toString(), 3, carousel.size());
        assertTrue(carousel.toString(), carousel.get(0).contains(screen.getString(R.string.conversation_you_label)));
        assertTrue(carousel.toString(), carousel.get(1).contains("Alice"));
        assertTrue(carousel.toString(), carousel.get(2).contains("guest@example.com"));
        List<Long> participants = new ArrayList<>();
        for (ParticipantModel participant : screen.getParticipants()) participants.add(participant.getUserId());
        assertTrue(participants.toString(), participants.contains(1011L) && !participants.contains(1012L));
        assertTrue(screen.getGuestEmails().containsKey("guest@example.com"));
    }

    private static ContactModel contact(long userId, String displayName) {
        ContactModel contact = new ContactModel();
        contact.setUserId(userId);
        contact.setDisplayName(displayName);
        contact.setPublicKey("04" + userId);
        return contact;
    }

    /** The shown texts of each row of a list, after a layout pass. */
    private static List<List<String>> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
