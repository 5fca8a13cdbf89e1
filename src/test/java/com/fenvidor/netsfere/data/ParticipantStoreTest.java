/*
 * Drives FullSyncTask with a hand-built positional sync payload, then reads the stored
 * participants and the guest-organization log back through their managers. A second test writes a
 * minimal version-15 database file and opens it through DatabaseManager to check that the upgrade
 * reaches 37. The cached manager is cleared around that test so that other tests keep their own
 * database.
 */
package com.fenvidor.netsfere.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.SessionDataModel;
import com.fenvidor.netsfere.observer.FullSyncCompleted;
import com.fenvidor.netsfere.service.FullSyncTask;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A full sync (FullSyncTask, as a fullSync reply hands it its data) stores each conversation's
 * participants, read back joined with their contacts, and logs a guest organization for the
 * conversations its guests are in while its silent observer is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipantStoreTest {
    /**
     * SELF equals the user id of the saved session, so the sync sees that participant as the
     * signed-in user.
     */
    private static final long SELF = 7L, BOB = 11L, GUEST = 12L, GUEST_OBSERVER = 13L, GUEST_ORG = 500L;

    @Test
    public void fullSyncStoresParticipantsAndLogsGuestOrgsWithoutTheirObserver() throws Exception {
        // Saved first, so the sync and getSelfParticipant know which contact is the signed-in
        // user.
        SharedPreferenceManager.getSharedInstance()
                .saveSessionData(new SessionDataModel(SELF, "session-7", "Ann", "ann@example.com", 0, null));
        // Every table row is a positional JSON array keyed by table name, so the column order
        // matters as much as the values.
        JSONObject data = new JSONObject()
                .put("seqNum", 5)
                // id, name, service plan, max attachment size, archiving enabled
                .put("tblGuestOrganizations", new JSONArray().put(new JSONArray("[500,'Guests Inc','basic',0,1]")))
                .put("tblContacts", new JSONArray()
                        .put(contact(SELF, "Ann", 0, 0)).put(contact(BOB, "Bob", 0, 0))
                        .put(contact(GUEST, "Gina", GUEST_ORG, 0)).put(contact(GUEST_OBSERVER, "Archive", GUEST_ORG, 2)))
                .put("tblChatContainers", new JSONArray()
                        .put(container(9001, SELF, BOB, GUEST)).put(container(9002, SELF, GUEST, GUEST_OBSERVER)));

        // The sync may complete asynchronously and reports through the FullSyncCompleted
        // observable; this flag lets the wait below stop early.
        AtomicBoolean done = new AtomicBoolean();
        FullSyncCompleted.INSTANCE.addObserver((observable, arg) -> done.set(true));
        FullSyncTask task = new FullSyncTask();
        task.setData(data);
        task.sync();
        // Waits at most 500 × 10 ms = 5 s and idles the main looper on each pass so posted work
        // runs; on a timeout the assertions below fail instead of hanging.
        for (int i = 0; i < 500 && !done.get(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removes the observer so that the singleton does not keep this lambda for later tests in
        // the same JVM.
        FullSyncCompleted.INSTANCE.deleteObservers();

        ParticipantDataManager participants = ParticipantDataManager.getSharedInstance();
        // Three participant rows (SELF, BOB, GUEST) were sent for 9001.
        assertEquals(3, participants.getParticipants(9001L, true).size());
        ParticipantModel bob = participants.getParticipantModel(9001L, BOB);
        assertEquals("Bob", bob.getDisplayName());
        // container() sends userId * 100 as the last-read id, so BOB's is 1100 and SELF's is 700.
        assertEquals(BOB * 100, bob.lastReadMessageId);
        assertEquals(SELF * 100, participants.getSelfParticipant(9001L).lastReadMessageId);

        GuestSilentObserverLogDataManager log = GuestSilentObserverLogDataManager.getSharedInstance();
        // A conversation with nothing logged gives null, not an empty set, as the assertion on
        // 9002 shows.
        assertEquals(Collections.singleton(GUEST_ORG), log.getGuestOrgIds(9001L));
        assertNull(log.getGuestOrgIds(9002L));
    }

    /**
     * The app updated on a device that kept its database from version 15 (the guest organizations
     * table made with its archiving column, the contact attributes with attrVisible, as those steps
     * make them) opens it: the steps to version 37 run.
     */
    @Test
    public void databaseOfVersion15IsUpgradedWhenOpened() {
        Context context = RuntimeEnvironment.getApplication();
        // Drops the cached manager so that getSharedInstance below opens the file written here
        // instead of reusing a database that is already open.
        ReflectionHelpers.setStaticField(DatabaseManager.class, "sharedInstance", null);
        File file = context.getDatabasePath("InfiniteConvergence");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // A minimal old schema whose table names and columns must match what the upgrade steps
        // from 15 operate on.
        for (String table : new String[]{"contact (user_id DOUBLE PRIMARY KEY)",
                "conversation (conversation_id DOUBLE PRIMARY KEY)", "message (message_id DOUBLE)",
                "conversation_participant (contact_id DOUBLE, conversation_id DOUBLE, last_retrieved_message_id DOUBLE,"
                        + " last_read_message_id DOUBLE, active BOOL, reinvite BOOL, is_write_enabled BOOL)",
                "guest_organizations (id DOUBLE PRIMARY KEY, archiving_enabled BOOL DEFAULT FALSE)",
                "contact_attributes (attrId INTEGER NOT NULL PRIMARY KEY, attrVisible INTEGER NOT NULL DEFAULT 0)"}) {
            old.execSQL("CREATE TABLE " + table);
        }
        // Stores the user version that the open helper compares with 37, which makes it run the
        // upgrade from 15.
        old.setVersion(15);
        old.close();

        try {
            // A failing step throws while the database opens, so reading 37 here means the upgrade
            // ran all the way through.
            assertEquals(37, DatabaseManager.getSharedInstance(context, "InfiniteConvergence").getDatabase().getVersion());
        } finally {
            // the next test's app makes its own database
            ReflectionHelpers.setStaticField(DatabaseManager.class, "sharedInstance", null);
        }
    }

    /** A tblContacts row: id, name, avatar, favorite, key, enabled, notification, guest, guest org, visible,
     * call log ack, guest source user (2: the silent observer), email, meeting point, video ack, account status. */
    private static JSONArray contact(long userId, String name, long guestOrgId, long guestSrcUserId) {
        // Index 7, the guest flag, is derived from a non-zero guest org, and index 11 carries
        // guestSrcUserId; contact(13, "Archive", 500, 2) gives guest 1, org 500, source 2.
        return new JSONArray().put(userId).put(name).put(0).put(0).put("").put(1).put(0).put(guestOrgId != 0 ? 1 : 0)
                .put(guestOrgId).put(1).put(0).put(guestSrcUserId).put(name.toLowerCase() + "@example.com").put("").put(0).put(1);
    }

    /** A tblChatContainers row (37 columns) with its participant rows at 18 and no messages at 19. */
    private static JSONArray container(long conversationId, long... userIds) throws Exception {
        JSONArray row = new JSONArray();
        // All 37 slots are filled with 0 first because put(index, value) past the end pads with
        // nulls; the puts below then overwrite chosen columns.
        for (int i = 0; i < 37; i++) row.put(0);
        row.put(1, "Conversation " + conversationId).put(2, 1).put(3, "1700000000").put(7, SELF).put(8, "").put(9, "")
                .put(11, SELF).put(13, 1).put(17, new JSONObject()).put(19, new JSONArray()).put(32, JSONObject.NULL);
        JSONArray participantRows = new JSONArray();
        for (long userId : userIds) {
            // id, email, name, last retrieved, -, last read, active, reinvite, write, unread, rsvp, last seen, acks
            participantRows.put(new JSONArray().put(userId).put("").put("").put(0).put(0).put(userId * 100).put(1)
                    .put(0).put(1).put(0).put(0).put(0).put(0).put(0));
        }
        // Column 0 is overwritten last with the conversation id, replacing the zero filler.
        row.put(0, conversationId).put(18, participantRows);
        return row;
    }
}
