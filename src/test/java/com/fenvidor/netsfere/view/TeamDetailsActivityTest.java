package com.fenvidor.netsfere.view;

import static com.fenvidor.netsfere.server.AppOnServer.idleUntil;
import static com.fenvidor.netsfere.server.AppOnServer.nextScreen;
import static com.fenvidor.netsfere.server.AppOnServer.row;
import static com.fenvidor.netsfere.view.MainDrawerActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.server.AppOnServer;
import com.fenvidor.netsfere.server.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

/**
 * A team's owner opens the team from the contacts tab, renames it and adds a member; the team's
 * organisation gets the changed team.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeamDetailsActivityTest {
    @Rule
    public final AppOnServer app = new AppOnServer();

    @Test
    public void ownerRenamesTheTeamAndAddsAMember() throws Exception {
        MainDrawerActivity main = app.signIn("ann@northwind.example", "ann-secret-1");
        main.findViewById(R.id.nav_contacts).performClick();
        idleUntil(() -> shows(main, "Cardiology desk"), "the team in the directory");
        row(main.findViewById(R.id.contacts_list), "Cardiology desk").performClick();
        TeamDetailsActivity team = app.open(TeamDetailsActivity.class, nextScreen(main));
        ((EditText) team.findViewById(R.id.name_editText)).setText("Cardiology team");
        team.findViewById(R.id.edit_members_button).performClick();
        Intent pick = nextScreen(team);
        ParticipantPickerActivity picker = app.open(ParticipantPickerActivity.class, pick);
        row(picker.findViewById(R.id.contacts_list), "Cara Diaz").performClick();
        picker.onBackPressed();
        shadowOf(team).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(team).clickMenuItem(R.id.save_menuItem);

        idleUntil(team::isFinishing, "the team saved");
        Store.Team kept = app.server.store.teams.get(301L);
        assertEquals("Cardiology team", kept.name);
        assertEquals(List.of(101L), kept.owners);
        assertTrue(kept.members.containsAll(List.of(102L, 103L)));
        assertTrue(app.secondParty("ben@northwind.example", "ben-secret-2").fullSync().getJSONArray("tblTeams")
                .toString().contains("[301,\"Cardiology team\",\"Cardiology desk\",0,\"cardiology\",[101],[102,103]]"));
    }
}
