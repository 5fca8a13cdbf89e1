/*
 * Signs users in against the test server and walks through the contact and profile screens. The
 * contacts tab shows favourites and directory entries. A directory contact's profile is toggled
 * into the favourites, and the server's user record reflects the change. A detail of the user's
 * own profile is edited, saved through the menu, and read back by a second session's full sync. A
 * contact who reported a status and then signed out shows a last-online subtitle with a device
 * icon. Screens that clicks start are opened from the intent each click produced.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.SecondParty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Contacts and profiles: the contacts tab lists the favourites and the directory; a directory
 * contact's profile shows the contact's details and adds the contact to the favourites; the user
 * changes a detail in the own profile (opened from the own row of a conversation's participants),
 * and the organisation sees it; a contact's profile shows when the contact was last online.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileFragmentActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    // The contacts tab as a phone draws it: legacy graphics measure each line of text about twice as
    // tall, so the two-line contact rows would show only three contacts.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void directoryContactShowsTheDetailsAndBecomesAFavourite() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        main.findViewById(R.id.nav_contacts).performClick();
        // The wait covers both favourites and directory entries, because the lists load after
        // sign-in and the row lookup below needs them drawn.
        idleUntil(() -> shows(main, "Ben Ortiz") && shows(main, "Dev Patel") && shows(main, "Cardiology desk"), "favourites and directory");

        row(main.findViewById(R.id.contacts_list), "Cara Diaz").performClick();
        // The row click only starts an intent; the profile screen is opened from that intent here.
        ProfileFragmentActivity profile = app.open(ProfileFragmentActivity.class, nextScreen(main));
        View root = profile.findViewById(android.R.id.content);
        // Waiting for the department text confirms the profile has loaded before the favourite
        // toggle is pressed.
        idleUntil(() -> viewWith(root, "Pharmacy") != null, "Cara's department");
        profile.findViewById(R.id.favorite_toggleButton).performClick();

        // Checks the server's own record, where ids 101 and 103 are the signed-in user and the
        // tapped contact, as the wait's label says.
        idleUntil(() -> app.server.store.users.get(101L).favorites.contains(103L), "Cara among Ann's favourites");
        // The checked state is polled rather than asserted at once, because the toggle may update
        // only after the server answers.
        idleUntil(() -> ((ToggleButton) profile.findViewById(R.id.favorite_toggleButton)).isChecked(), "the favourite shown");
    }

    @Test
    public void ownDetailChangedReachesTheOrganisation() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        // Reaches the conversation's participant list through the details helper of the
        // conversation details tests.
        ConversationDetailsActivity details = ConversationDetailsActivityTest.details(app, main, "Ward rounds");
        row(details.findViewById(R.id.selected_contacts_list), "Ann Lee (you)").performClick();
        ProfileFragmentActivity profile = app.open(ProfileFragmentActivity.class, nextScreen(details));
        ViewGroup attributes = profile.findViewById(R.id.attributes_list);
        // Two detail rows are expected; the department is the first, and its edit field sits
        // inside the row, hence the recursive search.
        idleUntil(() -> attributes.getChildCount() == 2, "Ann's details");
        EditText department = firstEditText(attributes.getChildAt(0));
        assertEquals("Cardiology", department.getText().toString());
        department.setText("Cardiac surgery");
        // The edit is saved through the options menu, not a button on the screen.
        shadowOf(profile).clickMenuItem(R.id.save_item);

        // The new value must land as attribute 1 of user 101 in the store; polling the store
        // avoids racing the upload.
        idleUntil(() -> "Cardiac surgery".equals(app.server.store.users.get(101L).attributes.get(1L)), "the detail kept");
        idleUntil(() -> profile.getString(R.string.profile_updatedProfile_toastText).equals(ShadowToast.getTextOfLatestToast()), "the saved notice");
        // A second session under another member of the organisation runs a full sync, and its
        // contact attribute table must contain the row [user, attribute, value] = [101, 1,
        // "Cardiac surgery"].
        assertTrue(app.secondParty("ben@northwind.example", "ben-secret-2").fullSync()
                .getJSONArray("tblContactAttrValues").toString().contains("[101,1,\"Cardiac surgery\"]"));
    }

    @Test
    public void contactWhoSignedOutShowsWhenHeWasLastOnlineAndOnWhatDevice() throws Exception {
        // Ben's phone reports its status (updatestatus) as the app does, then he signs out
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        // Reports a status with an Android platform before signing out, so the profile has a
        // last-seen time and a device to show.
        ben.post("updatestatus", Map.of("status", "1", "ttl", "60", "devicePlatform", "Android"));
        ben.post("logout", Map.of());

        ProfileFragmentActivity profile = app.openContact(app.signIn("ann@northwind.example", "ann-secret-1"), "Ben Ortiz");
        TextView subtitle = profile.findViewById(R.id.subtitle_textview);
        // The subtitle must be visible and begin with "Last online", which it can do only once the
        // contact's presence has loaded.
        idleUntil(() -> subtitle.isShown() && subtitle.getText().toString().startsWith("Last online"), "when Ben was last online");
        // Index 2 of the compound drawables is the end slot; it must hold the smartphone icon,
        // matching the Android platform reported above.
        assertEquals(R.drawable.ic_smartphone_white, shadowOf(subtitle.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    /**
     * Depth-first, pre-order search for the first EditText at or under the view. A view that is
     * not a group never enters the loop, and null means nothing was found.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
