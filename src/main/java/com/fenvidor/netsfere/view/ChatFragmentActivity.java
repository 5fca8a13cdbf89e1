/*
 * Builds the chat screen from its launch intent and passes events between the chat fragment and
 * the rest of the app. onCreate reads the conversation id and the search text, then adds either
 * the secure-meet chat or the regular chat under the fragment's simple class name. That tag is how
 * onCommandRecognized finds the fragment again. The fragment reports back through
 * ChatFragmentListener: title changes go to the action bar, and its load triggers
 * checkForQuotedMessages for the same conversation id. queryString is static, so every instance
 * shares one value, which lives until a finishing activity clears it.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.ActivityFragmentFocusPreventBinding;
import com.fenvidor.netsfere.manager.NuanceManager;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.GetQuotedMessagesRequest;
import com.ixnotec.speechanywhere.VuiControllerEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Hosts the ChatFragment of one conversation. The conversation id comes in the "ConversationId"
 * extra; "MessageId" names a message to scroll to, "MarkRead" marks the conversation read,
 * "QueryString" is the global-search text the message holders highlight, and
 * "secureMeetLinkOwner" opens the chat for the owner of a secure-meet link. With speech on, the
 * speech SDK reports the commands spoken on the chat's VuiController to this activity.
 */
public class ChatFragmentActivity extends NSHomeUpActivity implements ChatFragment.ChatFragmentListener, VuiControllerEventListener {

    /**
     * Search text of the chat on screen; the chat holders and the poll screen highlight it.
     */
    public static String queryString;

    private ActivityFragmentFocusPreventBinding binding;
    /**
     * Read once in onCreate and 0 when the extra is missing; it is the id used when the fragment's
     * load asks for quoted messages.
     */
    private long conversationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFragmentFocusPreventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        conversationId = getIntent().getLongExtra("ConversationId", 0L);
        // Set on every creation, recreation included, so a restored chat writes its own search
        // text again; a missing extra sets null and clears any earlier text.
        queryString = getIntent().getStringExtra("QueryString");

        // On recreation the fragment manager restores the chat fragment itself.
        if (savedInstanceState == null) {
            ChatFragment fragment;
            // The secure-meet flag wins: for the link owner's chat, MessageId and MarkRead are not
            // read at all.
            if (getIntent().getBooleanExtra("secureMeetLinkOwner", false)) {
                fragment = ChatFragment.newInstanceForSecureMeet(conversationId);
            } else {
                // Missing extras fall back to message id 0 and no mark-read.
                fragment = ChatFragment.newInstance(conversationId,
                        getIntent().getLongExtra("MessageId", 0L),
                        getIntent().getBooleanExtra("MarkRead", false));
            }
            // This simple class name is the tag onCommandRecognized looks the fragment up by, so
            // both places must use the same tag.
            addAndCommitFragment(fragment, ChatFragment.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        // Only the chat that set the search text clears it.
        if (isFinishing()) {
            // A rotation destroys the activity without finishing it, so the text survives into the
            // recreated activity and is cleared only when the chat really closes.
            queryString = null;
        }
        super.onDestroy();
    }

    /**
     * The action bar view; the chat fragment makes it open the conversation details.
     */
    public View getToolbar() {
        // A fresh lookup on every call; findViewById gives null before setContentView or when no
        // view has this id.
        return findViewById(R.id.action_bar);
    }

    /**
     * Asks the server for the quoted messages of this conversation that are not stored locally.
     */
    public void checkForQuotedMessages(long conversationId) {
        // The data manager decides which ids are quoted but not stored locally; a null or empty
        // set means nothing is missing, and no request is raised.
        Set<Long> quotedMessageIds = MessageDataManager.getSharedInstance().getQuotedMessageIdsToDownload(conversationId);
        if (quotedMessageIds == null || quotedMessageIds.isEmpty()) {
            return;
        }
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put(AppConstant.GetAPIKeys.CID.getValue(), conversationId);
        // The ids are copied into a new ArrayList, so the request holds a list of its own rather
        // than the manager's set.
        requestData.put(AppConstant.GetAPIKeys.MESSAGE_IDS.getValue(), new ArrayList<>(quotedMessageIds));
        // raise only sends the request; nothing in this activity waits for or reads the reply.
        GetQuotedMessagesRequest.INSTANCE.raise(new RequestModel.Builder()
                .setContext(this)
                .setRequestData(requestData)
                .create());
    }

    @Override
    public void updateConversationTitle(CharSequence title) {
        setActionBarTitle(title);
    }

    @Override
    public void updateConversationSubTitle(CharSequence subTitle) {
        setActionBarSubTitle(subTitle);
    }

    @Override
    public void onChatFragmentLoad() {
        // Called by the fragment once it has loaded; it uses the id from the intent, so a
        // secure-meet chat checks the same conversation as a regular one.
        checkForQuotedMessages(conversationId);
    }

    @Override
    public void onCommandRecognized(String commandId, String phrase, String objectString, HashMap<String, String> values) {
        // Found by the tag set in onCreate, so this also finds the fragment that the fragment
        // manager restored after a recreation.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChatFragment.class.getSimpleName());
        // Only the send command is acted on; any other command, a missing fragment or a fragment
        // of another type is ignored.
        if (NuanceManager.INSTANCE.isSendCommand(commandId) && fragment instanceof ChatFragment) {
            ((ChatFragment) fragment).onSendCommandRecognized();
        }
    }

    @Override
    public void onProcessingStarted() {
    }

    @Override
    public void onProcessingStarted(View view) {
    }

    @Override
    public void onProcessingFinished() {
    }

    @Override
    public void onProcessingFinished(View view) {
    }
}
