/*
 * Creates the ticket fragment with two string arguments copied from the intent and keeps the
 * message list on the intent, where the fragment fetches it through getMessagesToSend.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;

import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;
import com.fenvidor.netsfere.model.MessageModel;

import java.util.ArrayList;

/**
 * Hosts AITicketFragment, the NetC help ticket screen. The intent carries "screenName" and
 * "containerId", handed to the fragment as arguments, and "messages_to_be_sent", the chat
 * messages the fragment uploads as the help history.
 */
public class GetHelpFromNetcActivity extends NSHomeUpActivity {

    private ActivityFragmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Arguments are copied only on first creation, since the restored fragment keeps its own;
        // a missing extra becomes a null string.
        if (savedInstanceState == null) {
            AITicketFragment fragment = new AITicketFragment();
            Bundle args = new Bundle();
            args.putString("screenName", getIntent().getStringExtra("screenName"));
            args.putString("containerId", getIntent().getStringExtra("containerId"));
            fragment.setArguments(args);
            addAndCommitFragment(fragment, AITicketFragment.class.getSimpleName());
        }
    }

    /**
     * The messages to upload with the ticket, or null when there are none.
     */
    public ArrayList<MessageModel> getMessagesToSend() {
        ArrayList<MessageModel> messages = getIntent().getParcelableArrayListExtra("messages_to_be_sent");
        // An empty list is returned as null, so callers check only one case for having no
        // messages.
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        return messages;
    }
}
