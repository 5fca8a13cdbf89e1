/*
 * Long-presses a conversation to open the list's action mode, picks the e-mail action, confirms,
 * then fills the export screen and sends. The test waits for the export screen to finish, then
 * reads the server's mailbox for the typed address. It must hold one mail whose lines are the
 * title, the typed note, and each message as sender and text. The action mode is read from the
 * fragment's private field by name.
 */
package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.confirm;
import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.view.ActionMode;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;

import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * A conversation picked in the list is exported by e-mail: the stand-in mails its messages, which it
 * reads with the conversation key the app sends, to the address typed in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExportEmailActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void conversationIsMailedToTheAddressTypedIn() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        idleUntil(() -> shows(main, "Ward rounds"), "Ann's conversations");
        // A single long press starts a selection holding just this row.
        row(main.findViewById(R.id.conversation_list), "Ward rounds").performLongClick();
        ActionMode mode = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment), "mActionMode");
        mode.getMenu().performIdentifierAction(R.id.menu_email, 0);
        // The export screen is expected only after confirm().
        confirm();
        ExportEmailActivity export = app.open(ExportEmailActivity.class, nextScreen(main));
        ((EditText) export.findViewById(R.id.searchView)).setText("records@northwind.example");
        ((EditText) export.findViewById(R.id.message_editText)).setText("For the ward file.");
        export.findViewById(R.id.send_imageView).performClick();

        // The screen finishing marks the send as done; the mailbox is read only after that.
        idleUntil(export::isFinishing, "the export sent");
        // An exact list: one mail with lines joined by \n, holding the title, the note, then the
        // conversation's two messages in this order.
        assertEquals(List.of("Ward rounds\nFor the ward file.\nAnn Lee: Rounds start at nine tomorrow.\nBen Ortiz: I will bring the charts."),
                app.server.store.mails.get("records@northwind.example"));
    }
}
