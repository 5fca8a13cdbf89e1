/*
 * Edits a team from the team details screen and checks the server's team record and what another
 * member's sync returns. Members and owners are changed through ParticipantPickerActivity, whose
 * result the test delivers back to the team screen by hand. One test recreates the picker to show
 * that a pick survives the recreation. The last test adds rows on the invite screen and checks
 * which addresses became new provisioned users and which were refused.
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

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;

/**
 * A team's owner opens the team from the contacts tab, renames it and adds a member; the team's
 * organisation gets the changed team. People are invited to the organisation.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeamDetailsActivityTest {
    /**
     * A fresh rule per test, so every test begins from the same seeded team.
     */
    @Rule
    public final AppOnServer app = new AppOnServer();

    // The contacts tab as a phone draws it: legacy graphics measure each line of text about twice as
    // tall, so the two-line contact rows would show only three contacts.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownerRenamesTheTeamAndAddsAMember() throws Exception {
        TeamDetailsActivity team = annOpensTheTeam();
        ((EditText) team.findViewById(R.id.name_editText)).setText("Cardiology team");
        // pick opens the member picker, selects one person and delivers the picker's result to the
        // team screen.
        pick(team, R.id.edit_members_button, "Cara Diaz");
        // The team is saved from its options menu rather than from a button.
        shadowOf(team).clickMenuItem(R.id.save_menuItem);

        // The team screen finishes once the save has gone through.
        idleUntil(team::isFinishing, "the team saved");
        Store.Team kept = app.server.store.teams.get(301L);
        assertEquals("Cardiology team", kept.name);
        // Owners stay exactly [101], and the new member joins the members list.
        assertEquals(List.of(101L), kept.owners);
        assertTrue(kept.members.containsAll(List.of(102L, 103L)));
        // The expected row is the team as JSON: id, name, a second name, a number, a short name,
        // the owner list and the member list; after the rename the first name changes and member
        // 103 is added.
        assertTrue(app.secondParty("ben@northwind.example", "ben-secret-2").fullSync().getJSONArray("tblTeams")
                .toString().contains("[301,\"Cardiology team\",\"Cardiology desk\",0,\"cardiology\",[101],[102,103]]"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ownerGivesUpTheOwnerRole() {
        TeamDetailsActivity team = annOpensTheTeam();
        ((EditText) team.findViewById(R.id.name_editText)).setText("Cardiology team");
        // Picking a person who is already selected deselects them, so owners [101] become [] here.
        pick(team, R.id.edit_owners_button, "Ann Lee");
        shadowOf(team).clickMenuItem(R.id.save_menuItem);
        // With no owner left, a dialog has to be confirmed before the save goes on.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the warning");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        idleUntil(team::isFinishing, "the team saved");
        Store.Team kept = app.server.store.teams.get(301L);
        assertEquals(List.of(), kept.owners);
        // The former owner is still among the members.
        assertTrue(kept.members.containsAll(List.of(101L, 102L)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void turnedOwnerPickerHandsBackThePick() {
        TeamDetailsActivity team = annOpensTheTeam();
        team.findViewById(R.id.edit_owners_button).performClick();
        // recreate destroys the picker and builds it again from the same intent, as a device
        // rotation does.
        ActivityController<ParticipantPickerActivity> turned =
                Robolectric.buildActivity(ParticipantPickerActivity.class, nextScreen(team)).setup().recreate();
        ParticipantPickerActivity picker = turned.get();
        row(picker.findViewById(R.id.contacts_list), "Ben Ortiz").performClick();
        // Pressing back is what hands the pick back as the picker's result.
        picker.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        TeamModel picked = shadowOf(picker).getResultIntent().getParcelableExtra("TeamModel");
        // The result holds both the owner the picker was opened with and the one picked after the
        // recreation.
        assertEquals(Set.of(101L, 102L), picked.getOwners());
    }

    @Test
    public void peopleAreInvitedToTheOrganisation() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        AddNewUserFragmentActivity invite = app.open(new Intent(main, AddNewUserFragmentActivity.class));
        addRow(invite, "eve@northwind.example", "Eve Stone");
        // The second row reuses an address that is already an account, under a different name.
        addRow(invite, "ben@northwind.example", "Ben Again");
        shadowOf(invite).clickMenuItem(R.id.action_add_new_users);

        // The expected failure text is built from the resource with the refused address filled in.
        String failed = invite.getString(R.string.org_addNewUsers_failedUsers_alertText, "ben@northwind.example");
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && viewWith(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), failed) != null, "the answer");
        Store.User eve = app.server.store.userByEmail("eve@northwind.example");
        assertEquals("provisioned", eve.state);
        assertEquals("Northwind Clinic", eve.org.name);
        assertEquals("Eve Stone", eve.displayName);
        // The activation code mailed to the new address is the one the store holds.
        assertEquals(eve.code, app.mailedCode(eve.email));
        // The existing account keeps its name; the name typed in the refused row is not applied.
        assertEquals("Ben Ortiz", app.server.store.userByEmail("ben@northwind.example").displayName);
    }

    /** Taps the list's last (empty) row and fills in the dialog it opens. */
    private static void addRow(AddNewUserFragmentActivity invite, String email, String name) {
        ListView list = invite.findViewById(android.R.id.list);
        // The rows are laid out asynchronously, and getChildAt below needs them.
        idleUntil(() -> list.getChildCount() > 0, "the list");
        // Both the position and the id are the last index; with only the empty row present, that
        // is 0.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getChildAt(last), last, last);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), "the dialog");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_user_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.new_user_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog closing marks the row as taken into the list before the next row is added.
        idleUntil(() -> !dialog.isShowing(), "the row added");
    }

    /** Ann, the owner of the Cardiology desk team, opens it from the contacts tab. */
    private TeamDetailsActivity annOpensTheTeam() {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        main.findViewById(R.id.nav_contacts).performClick();
        idleUntil(() -> shows(main, "Cardiology desk"), "the team in the directory");
        // row finds the list's view whose text matches, and the click starts the team screen.
        row(main.findViewById(R.id.contacts_list), "Cardiology desk").performClick();
        TeamDetailsActivity team = app.open(TeamDetailsActivity.class, nextScreen(main));
        return team;
    }

    /** Picks one person in the picker that the button opens and hands the pick back to the team. */
    private void pick(TeamDetailsActivity team, int button, String name) {
        team.findViewById(button).performClick();
        // The intent the team screen started is reused both to build the picker and as the key for
        // receiveResult.
        Intent pick = nextScreen(team);
        ParticipantPickerActivity picker = app.open(ParticipantPickerActivity.class, pick);
        row(picker.findViewById(R.id.contacts_list), name).performClick();
        picker.onBackPressed();
        // receiveResult hands the picker's result back to the team screen as the answer to that
        // same intent.
        shadowOf(team).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

}
