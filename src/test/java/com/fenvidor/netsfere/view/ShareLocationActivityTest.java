/*
 * Shares a location from a chat. A granted fine-location permission and a simulated GPS fix give
 * the device a position. The chat's attachment dialog starts the location screen for a result, and
 * that result is handed back to the chat, which sends a message the test then finds in the
 * server's conversation. The message fields are decrypted with the conversation key held by the
 * local data manager. A second test picks a place on the map with a long-press, pauses and
 * restarts the screen, and checks that the picked coordinates reach the result.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.newestRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.ShadowGoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Location sharing from the chat screen over the messaging server stand-in: the user's own location,
 * chosen on ShareLocationActivity, becomes a location message of the conversation.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShareLocationActivityTest {
    /**
     * Server id of the conversation that the helper opens; used to read that conversation's
     * messages from the server store.
     */
    private static final long WARD_ROUNDS = 201;

    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void myLocationIsSentAsALocationMessage() throws Exception {
        ChatFragmentActivity chat = annInWardRoundsAtHerLocation();

        chat.findViewById(R.id.insert_attachment_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.attach_location_textView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat only records the intent it started for a result; the location screen is built
        // from it here, so its result is passed back by hand below.
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        ShareLocationActivity share = Robolectric.buildActivity(ShareLocationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing done on the default tab shares the device position set up by the helper.
        shadowOf(share).clickMenuItem(R.id.action_done);
        assertTrue(share.isFinishing());
        shadowOf(chat).receiveResult(intent, Activity.RESULT_OK, shadowOf(share).getResultIntent());

        // A one-element array lets the polling lambda hand the found message out.
        Store.Message[] sent = new Store.Message[1];
        idleUntil(() -> {
            // Reads under the store's lock so the size and the last element are taken from the
            // same state, given that writers take the same lock.
            synchronized (app.server.store) {
                List<Store.Message> messages = app.server.store.conversations.get(WARD_ROUNDS).messages;
                // Only a last message of type 3 counts; any other last message keeps the loop
                // polling.
                sent[0] = messages.get(messages.size() - 1).type == 3 ? messages.get(messages.size() - 1) : null;
            }
            return sent[0] != null;
        }, "the location on the server");
        String key = ConversationDataManager.getSharedInstance().getConversationModel(WARD_ROUNDS).conversationKey;
        // The payload and location fields share the message's iv and the conversation key; the
        // payload must decrypt to the loc: text with the device's coordinates.
        assertEquals("loc:47.6205,-122.3493", new AESEncryption().decryptText(sent[0].payload, key, sent[0].iv));
        // The location JSON must have type 1, unlike the type 2 that the map-picked place gives in
        // the second test.
        assertEquals(1, new JSONObject(new AESEncryption().decryptText(sent[0].location, key, sent[0].iv)).getInt("type"));
        // Degrees, minutes and seconds of the fix: 0.6205 × 60 = 37.23, so 37' and 0.23 × 60 =
        // 13.8"; 0.3493 × 60 = 20.958, so 20' and 0.958 × 60 ≈ 57.5"; a negative longitude shows
        // as W.
        String shown = "My location: N 47\u00b037'13.8\" W 122\u00b020'57.5\"";
        newestRow(chat.findViewById(R.id.chat_list_view), shown);
    }

    @Test
    public void aPickedPlaceStaysWhenTheUserComesBack() {
        ChatFragmentActivity chat = annInWardRoundsAtHerLocation();
        chat.findViewById(R.id.insert_attachment_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.attach_location_textView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        ActivityController<ShareLocationActivity> controller = Robolectric.buildActivity(ShareLocationActivity.class, intent).setup();
        ShareLocationActivity share = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((BottomNavigationView) share.findViewById(R.id.location_navigation)).setSelectedItemId(R.id.location_other_item);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) share.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();
        ((ShadowGoogleMap) Shadow.extract(map[0])).onMapLongClickListener.onMapLongClick(new LatLng(47.6097, -122.3331));
        // Pausing, stopping, restarting and resuming mimics leaving the screen and coming back,
        // and the picked place must survive the cycle.
        controller.pause().stop();
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(share).clickMenuItem(R.id.action_done);

        Intent result = shadowOf(share).getResultIntent();
        // The result must carry type 2 with the long-pressed coordinates, within 1e-9.
        assertEquals(2, result.getIntExtra("type", 0));
        assertEquals(47.6097, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(-122.3331, result.getDoubleExtra("longitude", 0), 1e-9);
    }

    /** Ann, whose device knows where it is and may say so, has Ward rounds open. */
    private ChatFragmentActivity annInWardRoundsAtHerLocation() {
        Application application = RuntimeEnvironment.getApplication();
        // The permission and the simulated fix are set before the chat opens, so both are in place
        // when the location screen starts.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // where the device is
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(47.6205);
        here.setLongitude(-122.3493);
        // The fix is stamped with the current time rather than left at zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(application.getSystemService(LocationManager.class)).simulateLocation(here);
        return app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
    }

}
