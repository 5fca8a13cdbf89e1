/*
 * Lets the user pick participants for a conversation or a team passed in through the launching
 * Intent, by hosting a ParticipantPickerFragment that reports selections back through the
 * CallbackListener methods. Each selection report is written into the supplied model: participants
 * and guest users for a conversation, or owners or members for a team, depending on the view
 * model's edit-owners flag. When the user finishes, presses back or taps home, the updated model
 * is returned as the activity result. The models are kept in the saved-instance Bundle so edits
 * survive recreation.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.viewmodel.ParticipantPickerViewModel;

import java.util.ArrayList;
import java.util.Set;

/**
 * Activity for selecting participants of various models: ConversationModel, TeamModel
 *
 * Input: ConversationModel or a TeamModel object
 * Output: same as the input with updated participants/members/owners, depending on the input
 *
 * The following Intent extras are expected as an input:
 * - key: "ConversationModel", value: ConversationModel object
 * - key: "TeamModel", value: TeamModel object
 * - key: "TeamEditOwners", value: boolean indicating if the team owners are going to be edited rather than members (only if above teamModel is not null)
 * - key: "participantRemovalAllowed", value: boolean flag indicating if the participant lists used within this activity should be able to remove participants
 */


public class ParticipantPickerActivity extends NSHomeUpActivity implements ParticipantPickerFragment.CallbackListener {
    
    /**
     * Holds the edit-owners and removal-allowed flags; they are read from the Intent only on first
     * creation, so later recreations rely on the values the view model still holds.
     */
    private ParticipantPickerViewModel viewModel;
    /**
     * Only one of these two models is expected; every branch checks conversationModel first, so it
     * wins if both are set.
     */
    private ConversationModel conversationModel;
    private TeamModel teamModel;
    
    // -----------------------------------------------------------------------------------------
    // <editor-fold desc="Android lifecycle" defaultstate="collapsed">
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        viewModel = new ViewModelProvider(this).get(ParticipantPickerViewModel.class);
        
        // get input models
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            // A missing extra leaves the field null, which later branches treat as "no model of
            // this kind".
            this.conversationModel = intent.getParcelableExtra("ConversationModel");
            this.teamModel = intent.getParcelableExtra("TeamModel");
            // Defaults mean members, not owners, are edited and participant removal is allowed
            // unless the caller says otherwise.
            viewModel.setEditOwners(intent.getBooleanExtra("TeamEditOwners", false));
            viewModel.setRemovalAllowed(intent.getBooleanExtra("participantRemovalAllowed", true));
            // The fragment is added only on first creation; on recreation the FragmentManager
            // restores the existing one, and adding again would stack a second copy.
            loadFragment();
        } else {
            // The models are mutated in place by selection updates, so restoring them here keeps
            // edits made before recreation.
            this.conversationModel = savedInstanceState.getParcelable("ConversationModel");
            this.teamModel = savedInstanceState.getParcelable("TeamModel");
        }
        
        // title
        setScreenTitle();
    }
    
    @Override
    public void onBackPressed() {
        // Super is not called: sendResults finishes the activity itself, so a back press returns
        // RESULT_OK with the current selection rather than cancelling.
        sendResults();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ConversationModel", conversationModel);
        outState.putParcelable("TeamModel", teamModel);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The home/up button returns results exactly like a back press.
        if (itemId == android.R.id.home) {
            sendResults();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    private void setScreenTitle() {
        // If neither model is present, no title is set.
        if (conversationModel != null) {
            // conversation
            setActionBarTitle(conversationModel.getResolvedConversationTitle());
        } else if (teamModel != null) {
            // team
            if (viewModel.getEditOwners()) {
                setActionBarTitle(getString(R.string.teams_editOwners_screenTitle, teamModel.getDisplayName()));
            } else {
                setActionBarTitle(getString(R.string.teams_editMembers_screenTitle, teamModel.getDisplayName()));
            }
        }
    }
    
    private void loadFragment() {
        ParticipantPickerFragment fragment;
        if (conversationModel != null) {
            // For a conversation, only the removal flag comes from the view model; the other
            // arguments are fixed.
            fragment = ParticipantPickerFragment.newInstance(conversationModel.participants,
                    null,
                    true,
                    false,
                    true,
                    true,
                    viewModel.isRemovalAllowed());
        } else if (teamModel != null) {
            fragment = ParticipantPickerFragment.newInstance(teamModel, viewModel.getEditOwners(), true);
        } else {
            // With no input model there is nothing to pick, so the activity closes without setting
            // a result or adding a fragment.
            finish();
            return;
        }
        
        // add fragment
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is tagged with its class's simple name.
        fragmentTransaction.add(R.id.fragment_frame, fragment, ParticipantPickerFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }
    
    // </editor-fold>
    // -----------------------------------------------------------------------------------------
    // <editor-fold desc="ParticipantPickerFragment.CallbackListener" defaultstate="collapsed">
    
    @Override
    public void onContactSelectionDone(ArrayList selectedContacts, Set selectedGuestUsers) {
        // The final selection is applied before returning, so the result reflects it even if no
        // update callback came first.
        updateParticipantsSelection(selectedContacts, selectedGuestUsers);
        sendResults();
    }
    
    /**
     * Updates change the model without finishing, so a later back press still returns them.
     */
    @Override
    public void onContactSelectionUpdate(ArrayList selectedContacts, Set selectedGuestUsers) {
        // pass over update for local processing
        updateParticipantsSelection(selectedContacts, selectedGuestUsers);
    }
    
    @Override
    public void onMenuItemActionExpand(MenuItem item) {
    }
    
    @Override
    public void onMenuItemActionCollapse(MenuItem item) {
    }
    
    // </editor-fold>
    // -----------------------------------------------------------------------------------------
    // <editor-fold desc="Contact Selection Delegate" defaultstate="collapsed">
    
    private void updateParticipantsSelection(ArrayList selectedContacts, Set selectedGuestUsers) {
        // Guest users are only applied to conversations; for teams, selectedGuestUsers is ignored.
        if (conversationModel != null) {
            // set ALL selected contacts as a participant list
            conversationModel.setSelectedParticipantsFromContacts(selectedContacts);
            ChatUtils.setGuestUsers(conversationModel, selectedGuestUsers);
    
        } else if (teamModel != null) {
            // Owners and members are replaced from the same contact list, with the target chosen
            // by the flag set at launch.
            if (viewModel.getEditOwners()) {
                teamModel.setOwnersFromContacts(selectedContacts);
            } else {
                teamModel.setMembersFromContacts(selectedContacts);
            }
    
        }
    }
    
    /**
     * RESULT_CANCELED is returned only when neither model was supplied.
     */
    private void sendResults() {
        if (conversationModel != null) {
            sendConversationResult();
        } else if (teamModel != null) {
            sendTeamResult();
        } else {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }
    
    private void sendConversationResult() {
        final Intent intent = new Intent();
        // The result uses the same extra key as the input, so the caller reads the updated model
        // the way it passed it in.
        intent.putExtra("ConversationModel", conversationModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
    private void sendTeamResult() {
        final Intent intent = new Intent();
        intent.putExtra("TeamModel", teamModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    
    // </editor-fold>
    
}
