/*
 * Lets the user edit the subject and message of a guest invitation email before the invitation
 * goes out. It returns the conversation, received as an intent extra, with those texts added to
 * its optional parameters. onCreate builds a default subject from a string resource, the
 * conversation title and the current user's display name, and lists the recipients. The recipients
 * are guests with no email address and guest participants with no public key. The send button
 * hands the updated conversation back to the caller as an OK result and closes the screen.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityCustomGuestEmailBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.viewmodel.CustomGuestEmailViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CustomGuestEmailActivity extends NSHomeUpActivity {

    private CustomGuestEmailViewModel customGuestEmailViewModel;
    private ActivityCustomGuestEmailBinding binding;


    private String defaultSubject;
    private String defaultMessage;
    private ConversationModel conversationModel;

    /**
     * The conversation travels as a parcelable extra under the "ConversationModel" key, the same
     * key onCreate, getGuestUsersNeedingCustomEmail and the result intent use.
     */
    public static Intent getStartIntent(Context context, ConversationModel conversationModel) {
        Intent intent = new Intent(context, CustomGuestEmailActivity.class);
        intent.putExtra("ConversationModel", conversationModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomGuestEmailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        customGuestEmailViewModel = new ViewModelProvider(this).get(CustomGuestEmailViewModel.class);

        defaultSubject = getString(R.string.guestInvitation_subject_joinConversation);

        conversationModel = getIntent().getParcelableExtra("ConversationModel");

        // When there is a title such as "Q3 Plan", the subject becomes the base text plus " Q3
        // Plan". With no conversation or an empty title, the base text is kept alone.
        if (conversationModel != null) {
            if(!TextUtils.isEmpty(conversationModel.conversationTitle)){
                defaultSubject = defaultSubject + " " + conversationModel.conversationTitle;
            }
        }

        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
        String displayName = sharedPreferenceManager.getDisplayName();

        // The invite-from suffix, formatted with the display name, is appended in every case after
        // a " - " separator.
        defaultSubject = defaultSubject + " - " + getString(R.string.guestInvitation_subject_inviteFrom, displayName);
        binding.recipientsTextView.setText(getGuestUsersNeedingCustomEmail());
        binding.subjectEditText.setText(defaultSubject);
        defaultMessage = getString(R.string.guestInvitation_message);
        // The header shows both the sender's display name and email id, while the editable message
        // starts from the default text.
        binding.messageHeaderTextView.setText(getString(R.string.guestInvitation_message_header, displayName, sharedPreferenceManager.getEmailId()));
        binding.messageEditText.setText( defaultMessage);

        binding.sendButton.setOnClickListener(view -> onSendClicked());
    }

    private void onSendClicked() {
        Intent returnIntent = new Intent();

        String message = binding.messageEditText.getText().toString();
        if (message.equals(defaultMessage)) {
            message = defaultMessage;
        }

        String subject = binding.subjectEditText.getText().toString();
        if (subject.equals(defaultSubject)) {
            subject = defaultSubject;
        }
        // The edited texts go into the conversation's optional parameter map under the keys the
        // caller reads back, and that same conversation instance is returned.
        conversationModel.optionalParms.put("guestInvEmailSub",  subject);
        conversationModel.optionalParms.put("guestInvEmailMsg",  message);

        returnIntent.putExtra("ConversationModel", conversationModel);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    /**
     * Builds the comma-separated recipient line from two sources: guest email map entries and
     * guest participants.
     */
    private String getGuestUsersNeedingCustomEmail(){
        ConversationModel conversationModel = getIntent().getParcelableExtra("ConversationModel");
        Map<String,String> guestEmailMap = conversationModel.guestEmails;
        ArrayList<String> guestContactNameList = new ArrayList<>();
        //add guests that have no email address
        for (Map.Entry<String, String> entry : guestEmailMap.entrySet()) {
            String guest = entry.getValue();
            // An entry qualifies when its email value is empty, and its key is listed instead
            // because there is no address to show.
            if (FormattingUtility.isTextEmpty(guest)) {
                String userId = entry.getKey();
                if (userId != null) {
                    guestContactNameList.add(userId);
                }
            }
        }
        List<ParticipantModel> participants = conversationModel.participants;
        //add guest participants without a public key
        for (ContactModel participant : participants) {
            // Only guest contacts with an empty public key are added, listed by their resolved
            // display name, and names that resolve to null are skipped.
            if (participant.isGuestContact() && TextUtils.isEmpty(participant.getPublicKey())) {
                String diplayName = ContactsUtility.getContactDisplayName(participant.getUserId());
                if (diplayName != null) {
                    guestContactNameList.add(diplayName);
                }
            }
        }

        // Natural String order is case-sensitive, so ["bob", "Alice"] sorts to "Alice, bob", and
        // uppercase names come before lowercase ones.
        Collections.sort(guestContactNameList);

        return TextUtils.join(", ", guestContactNameList);
    }

}
