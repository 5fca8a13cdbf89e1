package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.notified;
import static com.fenvidor.netsfere.server.AppOnServer.newestRow;
import static com.fenvidor.netsfere.server.AppOnServer.rowWith;
import static com.fenvidor.netsfere.server.AppOnServer.viewWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.observer.PresenceListDownloaded;
import com.fenvidor.netsfere.observer.PutChatRequestSucceeded;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.SecondParty;
import com.fenvidor.netsfere.server.Store;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The chat screen of a user signed in through the messaging server stand-in: "Ward rounds" (201) of
 * Ann, Ben and Cara, which starts with Ann's "Rounds start at nine tomorrow." (1001) and Ben's "I
 * will bring the charts." (1002).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatTest {
    private static final long ANN = 101, WARD_ROUNDS = 201;

    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void openedConversationShowsSyncedMessagesTheQuotedOneAndEarlierOnesOnPull() throws Exception {
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        ben.send("Ward rounds", Map.of(), notes());
        ben.send("Ward rounds", Map.of("quotedMsgId", "1001"), "See the plan above.");

        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        // the sync brings the newest 30; the one quoted by the newest comes with getquotedmessages
        idleUntil(() -> {
            scrollTo(list, list.getAdapter().getItemCount() - 1);
            View row = rowWith(list, "See the plan above.");
            return row != null && viewWith(row, "Rounds start at nine tomorrow.") != null;
        }, "the newest message with its quote");
        scrollTo(list, 0);
        assertTrue(viewWith(list, "Note 7.") != null && viewWith(list, "Note 6.") == null);

        // pulled down at the top, the list gets the earlier messages (getmessages)
        pullDown(chat.findViewById(R.id.loading_earlier_swipe_refresh_layout));
        idleUntil(() -> {
            scrollTo(list, 0);
            return viewWith(list, "I will bring the charts.") != null;
        }, "the earlier messages");
        assertTrue(viewWith(list, "Rounds start at nine tomorrow.") != null && viewWith(list, "Note 1.") != null);
    }

    @Test
    public void deviceThatKeepsTheHistoryGetsTheEarlierMessagesAfterSignIn() throws Exception {
        // Harbor Supplies keeps the history on its devices (enterprise retention): mymessages
        app.secondParty("ann@northwind.example", "ann-secret-1").send("Supply order", Map.of(), notes());
        MainDrawerActivity main = app.signIn("dev@harbor.example", "dev-secret-4");
        idleUntil(() -> MessageDataManager.getSharedInstance().getEarliestMessageId(202) == 1003, "the history on the device");

        RecyclerView list = app.openChat(main, "Supply order").findViewById(R.id.chat_list_view);
        scrollTo(list, 0);
        assertTrue(viewWith(list, "The gloves ship on Monday.") != null && viewWith(list, "Note 1.") != null);
    }

    @Test
    public void sentTextIsKeptEncryptedAndStreamedAndTheOtherParticipantReadsIt() throws Exception {
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        readPositionSettled();
        Store.Conversation wardRounds = app.server.store.conversations.get(WARD_ROUNDS);
        EditText field = chat.findViewById(R.id.send_message_edittext);
        View send = chat.findViewById(R.id.send_button);

        // a blank message is not sent
        field.setText("   ");
        send.performClick();
        field.setText("Bed 4 is ready.");
        AtomicBoolean answered = notified(PutChatRequestSucceeded.INSTANCE);
        synchronized (app.server.store) {
            // the stand-in answers once the row has shown as pending
            send.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(chat.getString(R.string.messageStatus_pending_contentDescription), status(chat, "Bed 4 is ready."));
        }
        idleUntil(() -> answered.get() && chat.getString(R.string.messageStatus_sent_contentDescription).equals(status(chat, "Bed 4 is ready.")),
                "the row sent");

        assertEquals(3, wardRounds.messages.size());
        Store.Message stored = wardRounds.messages.get(2);
        assertEquals(ANN, stored.userId);
        assertNotEquals("Bed 4 is ready.", stored.payload);
        List<JSONArray> bensChanges = app.server.store.changesAfter(102, 0);
        assertEquals(stored.id, bensChanges.get(bensChanges.size() - 1).getJSONArray(4).getLong(0));
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        assertEquals(List.of("Rounds start at nine tomorrow.", "I will bring the charts.", "Bed 4 is ready."), ben.texts("Ward rounds"));

        // Ben replies (his read position moves to his reply) and marks read up to it: Ann's row shows it read
        long reply = ben.send("Ward rounds", "Thanks, on my way.");
        ben.post("markread", Map.of("containerId", String.valueOf(WARD_ROUNDS), "msgId", String.valueOf(reply)));
        String read = chat.getString(R.string.messageStatus_read_contentDescription);
        idleUntil(() -> read.equals(status(chat, "Bed 4 is ready.")), "Ann's message shown as read");
    }

    @Test
    public void readStatusShowsWhoHasReadAMessage() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        SecondParty cara = app.secondParty("cara@northwind.example", "cara-secret-3");
        cara.post("markread", Map.of("containerId", "201", "msgId", "1002"));

        // opening the chat marks it read and syncs the others' read status (syncreadstatus)
        ChatFragmentActivity chat = app.openChat(main, "Ward rounds");
        idleUntil(() -> wardRoundsRead(ANN) == 1002, "Ann's read position at the stand-in");
        viewWith(chat.findViewById(R.id.chat_list_view), "Rounds start at nine tomorrow.").performLongClick();
        tapActionItem(chat, R.id.read_status_item);

        ReadStatusActivity readStatus = app.open(ReadStatusActivity.class, AppOnServer.nextScreen(chat));
        List<String> shown = AppOnServer.shownText(readStatus.findViewById(R.id.expandable_listView));
        assertEquals(shown.toString(), readStatus.getString(R.string.readStatus_readBy_header), shown.get(0));
        assertTrue(shown.toString(), shown.containsAll(List.of("Ben Ortiz", "Cara Diaz"))
                && !shown.contains(readStatus.getString(R.string.readStatus_notReadBy_header)));
        ViewGroup rows = readStatus.findViewById(R.id.expandable_listView);
        for (int i = 0; i < rows.getChildCount(); i++) { // neither is an owner, a guest or a team: no badge
            for (int badge : new int[] {R.id.conversation_owner_badge, R.id.guest_avatar_icon, R.id.team_badge}) {
                View shownBadge = rows.getChildAt(i).findViewById(badge);
                assertTrue(shown.toString(), shownBadge == null || !shownBadge.isShown());
            }
        }
    }

    @Test
    public void typingShowsOnTheOtherSideAndTheStandInHoldsIt() throws Exception {
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        TextView typing = chat.findViewById(R.id.composing_state_textview);

        // Ann's chat follows the typing in it (synccomposing); Ben starts typing (iscomposing)
        idleUntil(() -> {
            composing(ben, 1);
            return typing.isShown() && typing.getText().toString().contains("Ben Ortiz");
        }, "Ben typing");
        ((EditText) chat.findViewById(R.id.send_message_edittext)).setText("On my");
        idleUntil(() -> app.server.store.conversations.get(WARD_ROUNDS).composing.contains(ANN), "Ann typing at the stand-in");
    }

    @Test
    public void bensMessagesShowHimOnlineWhileHeIsSignedIn() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        AtomicBoolean subscribed = notified(PresenceListDownloaded.INSTANCE);
        ChatFragmentActivity chat = app.openChat(main, "Ward rounds");
        String online = chat.getString(R.string.contactStatus_online_imageContentDescription);
        // Ben signs in and his device reports its status (updatestatus), as the app does
        // Ben's report reaches Ann only over her open push stream, and only after the chat's presence
        // subscription has been answered: an answer made before the report but had after it would put him offline again
        idleUntil(() -> app.server.openStreams(ANN) == 1 && subscribed.get(), "Ann's push stream and presence subscription");
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        ben.post("updatestatus", Map.of("status", "1", "ttl", "60", "devicePlatform", "Android"));
        idleUntil(() -> online.equals(onlineDot(chat, "I will bring the charts.")), "Ben shown online");
        ben.post("logout", Map.of());
        idleUntil(() -> onlineDot(chat, "I will bring the charts.") == null, "Ben no longer shown online");
    }

    @Test
    public void replyQuotesTheMessageItAnswers() throws Exception {
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        readPositionSettled();
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        viewWith(list, "I will bring the charts.").performLongClick();
        tapActionItem(chat, R.id.reply_item);
        assertTrue(viewWith(chat.findViewById(R.id.bottom_layout), "I will bring the charts.") != null);

        sendText(chat, "Thanks, see you there.");
        View reply = rowWith(list, "Thanks, see you there.");
        assertTrue(viewWith(reply, "I will bring the charts.") != null);
        assertEquals(1002, lastMessage(WARD_ROUNDS).quotedMsgId);
    }

    @Test
    public void forwardedMessageGoesToTheChosenConversationWithItsOrigin() throws Exception {
        String forwardedFrom = forwardToSupplyOrder("I will bring the charts.");
        assertTrue(forwardedFrom, forwardedFrom.contains("Ben Ortiz"));
        List<String> devReads = app.secondParty("dev@harbor.example", "dev-secret-4").texts("Supply order");
        assertEquals("I will bring the charts.", devReads.get(devReads.size() - 1));
    }

    @Test
    public void ownMessageForwardedIsCreditedToTheUser() {
        // the user's own participant has no contact row
        String forwardedFrom = forwardToSupplyOrder("Rounds start at nine tomorrow.");
        assertTrue(forwardedFrom, forwardedFrom.contains("Ann Lee"));
    }

    @Test
    public void deletedMessageShowsAsDeletedAndItsTextLeavesTheStandIn() throws Exception {
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        readPositionSettled();
        sendText(chat, "Wrong room, sorry.");
        Store.Message sent = lastMessage(WARD_ROUNDS);

        viewWith(chat.findViewById(R.id.chat_list_view), "Wrong room, sorry.").performLongClick();
        tapActionItem(chat, R.id.delete_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String deleted = chat.getString(R.string.messageState_deleted_contentDescription);
        idleUntil(() -> viewWith(chat.findViewById(R.id.chat_list_view), "Wrong room, sorry.") == null
                && deleted.equals(status(chat, "I will bring the charts.", 1)), "the message shown as deleted");
        assertTrue(sent.deleted);
        assertEquals("", sent.payload);
        assertEquals(List.of("Rounds start at nine tomorrow.", "I will bring the charts."),
                app.secondParty("ben@northwind.example", "ben-secret-2").texts("Ward rounds"));
    }

    @Test
    public void messageInTheOpenChatRaisesNoNotificationUntilTheChatIsLeft() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        ChatFragmentActivity chat = app.openChat(main, "Ward rounds");
        SecondParty ben = app.secondParty("ben@northwind.example", "ben-secret-2");
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        for (int i = 1; i <= 10; i++) {
            ben.send("Ward rounds", "Handover note " + i + " of ten, long enough to take a row of its own.");
        }
        newestRow(list, "Handover note 10 of ten, long enough to take a row of its own.");
        // Ann reads the first notes, so Ben's next message stays unread while the chat is open
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.canScrollVertically(1));
        int rows = list.getAdapter().getItemCount();
        ben.send("Ward rounds", "Are you reading?");
        idleUntil(() -> list.getAdapter().getItemCount() > rows, "Ben's question in the chat");
        // the list stays where Ann reads; a popup tells her of the new message
        assertTrue(chat.findViewById(R.id.new_messages).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NotificationManager notifications = chat.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        chat.finish();
        app.backTo(main);
        ben.send("Ward rounds", "Back at the desk?");
        idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), "the notification once the chat is left");
    }

    @Test
    public void screenshotTakenWithTheChatOpenIsReportedWithItsTitle() throws Exception {
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        // the device saves a screenshot: a new image in the media store under Pictures/Screenshots/
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        ContentValues screenshot = new ContentValues();
        screenshot.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_20261214-062000.png");
        screenshot.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots/");
        chat.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, screenshot);

        idleUntil(() -> {
            synchronized (app.server.store) {
                return !app.server.store.userEvents.isEmpty();
            }
        }, "the report at the stand-in");
        Store.UserEvent report = app.server.store.userEvents.get(0);
        assertEquals(ANN, report.userId);
        assertEquals("screenshot", report.type);
        assertEquals("Ward rounds", new JSONObject(report.data).getString("conversation"));
    }

    /**
     * Ann's read position, which her chat sends as it opens, is at the stand-in and the change it
     * brings back is applied, as before she types: applied (on the app's change-log thread) just as
     * the chat takes a send's answer, it put back the chat's rows from before the answer, and the
     * sent row stayed pending.
     */
    private void readPositionSettled() {
        idleUntil(() -> wardRoundsRead(ANN) == 1002, "Ann's read position at the stand-in");
        app.changesApplied(ANN);
    }

    /**
     * Types the text, taps send and waits until its row shows as sent and the app has had the answer to the send: the push
     * stream can show the row as sent before that answer, which then stores the row as sent again, over a later change
     * such as its being read.
     */
    private static void sendText(ChatFragmentActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.send_message_edittext)).setText(text);
        AtomicBoolean answered = notified(PutChatRequestSucceeded.INSTANCE);
        chat.findViewById(R.id.send_button).performClick();
        idleUntil(() -> answered.get() && chat.getString(R.string.messageStatus_sent_contentDescription).equals(status(chat, text)), "the row sent");
    }

    /** Ann forwards the Ward rounds message with this text to Supply order; what it says it is forwarded from. */
    private String forwardToSupplyOrder(String text) {
        ChatFragmentActivity chat = app.openChat(app.signIn("ann@northwind.example", "ann-secret-1"), "Ward rounds");
        viewWith(chat.findViewById(R.id.chat_list_view), text).performLongClick();
        tapActionItem(chat, R.id.forward_item);

        InboundSharingActivity picker = app.open(InboundSharingActivity.class, AppOnServer.nextScreen(chat));
        idleUntil(() -> rowWith(picker.findViewById(R.id.conversation_list), "Supply order") != null, "the conversations to pick");
        rowWith(picker.findViewById(R.id.conversation_list), "Supply order").performClick();
        picker.findViewById(R.id.action_send_fab).performClick();
        idleUntil(() -> lastMessage(202).userId == ANN, "the forwarded message at the stand-in");
        return lastMessage(202).forwardedFrom;
    }

    /** The conversation's last message at the stand-in. */
    private Store.Message lastMessage(long conversationId) {
        synchronized (app.server.store) {
            List<Store.Message> messages = app.server.store.conversations.get(conversationId).messages;
            return messages.get(messages.size() - 1);
        }
    }

    /** 35 texts, more than a conversation's row carries. */
    private static String[] notes() {
        String[] notes = new String[35];
        for (int i = 0; i < notes.length; i++) {
            notes[i] = "Note " + (i + 1) + ".";
        }
        return notes;
    }

    /** The read position of the user in Ward rounds at the stand-in. */
    private long wardRoundsRead(long userId) {
        synchronized (app.server.store) {
            return app.server.store.conversations.get(WARD_ROUNDS).participants.get(userId).lastRead;
        }
    }

    private static void composing(SecondParty party, int state) {
        try {
            party.post("iscomposing", Map.of("containerId", String.valueOf(WARD_ROUNDS), "state", String.valueOf(state)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the status icon of the own message with this text says. */
    private static String status(ChatFragmentActivity chat, String text) {
        return status(chat, text, 0);
    }

    /** What the status icon of the message that many rows below the one with this text says. */
    private static String status(ChatFragmentActivity chat, String text, int below) {
        RecyclerView list = chat.findViewById(R.id.chat_list_view);
        View row = rowWith(list, text);
        row = row == null ? null : list.getChildAt(list.indexOfChild(row) + below);
        View icon = row == null ? null : row.findViewById(R.id.message_status_imageview);
        return icon == null || !icon.isShown() ? null : String.valueOf(icon.getContentDescription());
    }

    /** What the presence dot by the avatar of the message with this text says, if it is shown. */
    private static String onlineDot(ChatFragmentActivity chat, String text) {
        View row = rowWith(chat.findViewById(R.id.chat_list_view), text);
        View dot = row == null ? null : row.findViewById(R.id.online_icon_placeholder);
        return dot == null || !dot.isShown() ? null : String.valueOf(dot.getContentDescription());
    }

    /** Taps an item of the chat's selection menu (its action mode), as the overflow menu does. */
    private static void tapActionItem(ChatFragmentActivity chat, int id) {
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getSimpleName());
        ActionMode mode = ReflectionHelpers.getField(fragment, "mActionMode");
        assertTrue(mode.getMenu().findItem(id).isVisible());
        mode.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media store of images, as far as a new one goes: it keeps the row and tells its observers. */
    public static class MediaImages extends ContentProvider {
        private final List<ContentValues> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            images.add(values);
            Uri image = ContentUris.withAppendedId(uri, images.size());
            getContext().getContentResolver().notifyChange(image, null);
            return image;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            ContentValues image = images.get((int) ContentUris.parseId(uri) - 1);
            MatrixCursor rows = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = rows.newRow();
            for (String column : projection) {
                row.add(image.get(column));
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * A finger pulls the list down from its top, and the refresh layout starts refreshing; its listener
     * is called at the end of the spinner's animation, which needs frames that are not drawn here.
     */
    private static void pullDown(SwipeRefreshLayout view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16, MotionEvent.ACTION_MOVE, x, 5 + i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, x, 405, 0));
        assertTrue(view.isRefreshing());
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(view, "mListener").onRefresh();
    }
}
