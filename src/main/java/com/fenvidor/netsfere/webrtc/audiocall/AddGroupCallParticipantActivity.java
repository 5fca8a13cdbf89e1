/*
 * Lets the user pick people to add to a group call and returns the choice to the activity that
 * launched it. The launching intent supplies a serializable set of participants to exclude and a
 * call-type string. Both go into a participant picker fragment, together with the guest setting
 * from shared preferences. When the picker reports that the selection is done, the chosen
 * participants are returned with RESULT_OK and the activity finishes.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.view.NSHomeUpActivity;
import com.fenvidor.netsfere.view.ParticipantPickerFragment;

import java.util.ArrayList;
import java.util.Set;

public class AddGroupCallParticipantActivity extends NSHomeUpActivity
        implements ParticipantPickerFragment.CallbackListener {
    public static String KEY_EXCLUDED_PARTICIPANTS = "excluded-participants";
    public static String KEY_SELECTED_PARTICIPANTS = "selected-participants";
    public static String KEY_CALL_TYPE = "call-type";
    /**
     * Read from the intent only when there is no saved state, because its only use is building the
     * fragment.
     */
    Set excludedParticipantsIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setActionBarTitle(R.string.conversation_newConversationAddParts_screenSubtitle);
        // Runs only on a fresh start. On recreation the fragment manager restores the picker
        // itself, and adding it again would put a second picker in the same frame.
        if (savedInstanceState == null) {
            excludedParticipantsIds = getExcludedParticipantListFromIntent();
            loadFragment();
        }
    }

    private void loadFragment() {
        boolean guestEnabled = SharedPreferenceManager.getSharedInstance().isGuestEnabled();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ParticipantPickerFragment fragment = ParticipantPickerFragment.newInstance(new ArrayList<>(), null,
                excludedParticipantsIds, true, false,  false,
                false, guestEnabled,
                false, true, false, getCallTypeFromIntent());
        fragment.setCustomIconForDoneButton(R.drawable.ic_call_answer);
        transaction.add(R.id.fragment_frame, fragment , ParticipantPickerFragment.class.getSimpleName());
        transaction.commit();
    }

    private Set getExcludedParticipantListFromIntent() {
        return (Set) getIntent().getSerializableExtra(KEY_EXCLUDED_PARTICIPANTS);
    }
    private String getCallTypeFromIntent() {
        return getIntent().getStringExtra(KEY_CALL_TYPE);
    }

    @Override
    public void onContactSelectionUpdate(ArrayList updatedSelectedParticipants, Set updatedExcludedParticipants) {
    }

    @Override
    public void onContactSelectionDone(ArrayList selectedParticipants, Set excludedParticipants) {
        sendResult(selectedParticipants);
    }

    /**
     * The list goes out as a parcelable list under KEY_SELECTED_PARTICIPANTS, so its elements must
     * be Parcelable. finish() then delivers the RESULT_OK result to the caller.
     */
    private void sendResult(ArrayList selectedParticipants) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(KEY_SELECTED_PARTICIPANTS, selectedParticipants);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onMenuItemActionExpand(MenuItem item) {
    }

    @Override
    public void onMenuItemActionCollapse(MenuItem item) {
    }
}
