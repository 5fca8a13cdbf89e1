/*
 * Drives the screen for starting a new conversation: a collapsing header with an editable title
 * and avatar, a participant picker fragment with a search view, and a composing area for an
 * optional first message. Picker callbacks push the chosen contacts and guest emails into the base
 * activity's state, then refresh the title hint and avatar. Creation is triggered from the menu or
 * the send button. Once the conversation exists, a chat screen is opened and any typed message is
 * queued for it. The custom avatar URI lives in the view model, and the picker fragment is found
 * again by its class-name tag after recreation.
 */
package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.databinding.ActivityConversationNewBinding;
import com.fenvidor.netsfere.databinding.ChatComposingAreaLayoutBinding;
import com.fenvidor.netsfere.manager.OnboardManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.TipModel;
import com.fenvidor.netsfere.modules.conversation.ConversationAvatarsViewHolder;
import com.fenvidor.netsfere.modules.conversation.QuickStringPopup;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.MessageEditTextWatcher;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.viewmodel.CreateConversationViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Receives participant-picker callbacks and quick-string selections directly, so both the fragment
 * and the popup report back to this activity.
 */
public class CreateConversationActivity extends CreateConversationBaseActivity implements ParticipantPickerFragment.CallbackListener, QuickStringPopup.OnPopupItemClickListener {

    private ActivityConversationNewBinding binding;
    ParticipantPickerFragment participantPickerFragment;
    private CreateConversationViewModel createConversationViewModel;
    /**
     * Created in a field initializer, so the launcher already exists before onCreate runs. Its
     * callback ignores the returned intent and reads the chosen avatar from a static field
     * instead.
     */
    private final ActivityResultLauncher<Intent> setAvatarLauncher =
            getLauncherForResultOk(intent -> handleSetAvatarReturn());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityConversationNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        createConversationViewModel = new ViewModelProvider(this).get(CreateConversationViewModel.class);
        // The restore step comes before the header and avatar setup below, which read participants
        // and guest emails from the base activity's state.
        restoreFromSavedData(savedInstanceState);
        RedirectUtility.redirectBasedOnAccountState(this, null);

        initHeaderViews();
        initInitialMessageViews();
        showOnBoardingView();
        initCustomSearchView();

        // On recreation the field starts out null, so the first initCustomSearchView call could
        // not attach the fragment as query listener. The fragment is looked up by the tag used
        // when it was added, and the search view is wired a second time.
        if (savedInstanceState != null) {
            participantPickerFragment = (ParticipantPickerFragment) getSupportFragmentManager().findFragmentByTag(ParticipantPickerFragment.class.getSimpleName());
            initCustomSearchView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; it goes through the unsaved-changes warning,
        // which is titled with the screen name.
        showWarningForUnsavedChanges(R.string.conversation_newConversation_screenTitle);
    }

    private void initHeaderViews() {
        setSupportActionBar(binding.appBarLayout.toolbar);
        setDisplayHomeAsUpEnabled(true);

        CollapsingToolbarLayout collapsingToolbarLayout = binding.appBarLayout.collapsingToolbarLayout;

        int textColor = ContextCompat.getColor(this, R.color.expandedTitle_textColor);
        collapsingToolbarLayout.setExpandedTitleColor(textColor);
        collapsingToolbarLayout.setCollapsedTitleTextColor(textColor);

        collapsingToolbarLayout.setTitle(getActionBarTitle());

        binding.appBarLayout.conversationTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                String title = editable.toString();
                // The check uses >=, so reaching exactly the maximum already shows the alert.
                // Every later edit that leaves the length at or above it shows the alert again.
                if (title.length() >= ConversationDetailsFragment.TITLE_MAX_LENGTH)
                    DialogUtility.showInfoMessage(CreateConversationActivity.this, getString(R.string.conversationTitle_maxLength_alertTitle), true);
            }
        });

        // No guest set is passed for the hint, while the avatar on the next line does include the
        // guest emails' keys.
        setDefaultConversationTitleHint(getParticipants(), null);
        setAvatar(getParticipants(), getGuestEmails().keySet());
        setOnAvatarIconClickListener();
    }

    private void initInitialMessageViews() {
        // The attachment and recording buttons are hidden, so the first message can only be plain
        // text.
        binding.newConvChatComposingArea.insertAttachmentButton.setVisibility(View.GONE);
        binding.newConvChatComposingArea.recordingButton.setVisibility(View.GONE);
        setMessageQuickReplyButtonListener();
        setMessageEditTextListener();
        setMessageSendButtonListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The onboarding tips are requested again after a configuration change so they are laid
        // out for the new configuration.
        showOnBoardingView();
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.conversation_newConversation_screenTitle);
    }

    @Override
    public String getActionBarSubTitle() {
        return getString(R.string.conversation_newConversationAddParts_screenSubtitle);
    }

    @Override
    public void loadInitialFragment() {
        loadParticipantPicker();
    }

    private void loadParticipantPicker() {
        boolean isGuestAllowed = SharedPreferenceManager.getSharedInstance().isGuestEnabled();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The current participants and guest emails are passed in, so the picker starts from the
        // base activity's selection. The guest flag comes from shared preferences.
        participantPickerFragment =
                ParticipantPickerFragment.newInstance(getConversationModel().getSelectedParticipants(true),
                        getConversationModel().getGuestEmailSet(),
                        false,
                        true,
                        true,
                        isGuestAllowed,
                        true);
        // This tag is the one onCreate uses to find the fragment again after recreation.
        fragmentTransaction.add(binding.fragmentFrame.getId(), participantPickerFragment, ParticipantPickerFragment.class.getSimpleName());
        fragmentTransaction.commit();

        initCustomSearchView();
    }

    private void initCustomSearchView() {
        // Each call replaces the previous listeners, so calling this method more than once is
        // harmless. While the search has focus, the app bar collapses and the composing area,
        // invite row and carousel are hidden. All of them come back when focus is lost.
        binding.searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            boolean updatedEnabledState = !hasFocus;

            // Collapse the toolbar while the search view has focus
            binding.appBarLayout.appBarLayout.setExpanded(updatedEnabledState);

            // Show/hide views
            if(participantPickerFragment != null) {
                participantPickerFragment.setInviteGuestFromContactsVisible(updatedEnabledState);
                participantPickerFragment.setParticipantCarouselVisible(updatedEnabledState);
            }
            binding.newConvChatComposingArea.getRoot().setVisibility( updatedEnabledState ? View.VISIBLE : View.GONE);
        });

        if(participantPickerFragment != null)
            binding.searchView.setOnQueryTextListener(participantPickerFragment);
    }

    @Override
    public void onCreateMenuClicked() {
        // An empty title is passed through as it is, because the default hint is never copied into
        // the text. The icon URI is null unless a custom avatar was picked.
        setConversationTitleAndAvatar(getTitleText(), createConversationViewModel.getIconDataUri());
        createConversation();
    }

    private String getTitleText() {
        return binding.appBarLayout.conversationTitleEditText.getText().toString();
    }
    @Override
    public void onConversationCreated(ConversationModel createdConversationModel) {
        // The typed message is read after the chat screen is started. The binding stays readable
        // because this activity has not been destroyed yet.
        RedirectUtility.startChatFragmentActivity(this, createdConversationModel);

        String message = getMessageText();
        // The message is sent only if it is non-empty. It is queued against the new conversation,
        // and the field is cleared so it is not sent a second time.
        if(message.length() > 0) {
            MessageModel messageModel = new MessageModel(createdConversationModel, message);
            ChatUtils.raisePutChatRequestInitiated(createdConversationModel, messageModel, false);
            binding.newConvChatComposingArea.sendMessageEdittext.setText("");
        }
    }

    private String getMessageText() {
        return binding.newConvChatComposingArea.sendMessageEdittext.getText().toString();
    }

    @Override
    public String getLoaderMessage() {
        return getString(R.string.conversation_newConvoStarting_loadingText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_new_conversation, menu);

        return true;
    }

    @Override
    public void onContactSelectionDone(ArrayList<ContactModel> contactModels, Set<String> guestEmails) {
        // No-op
    }

    @Override
    public void onContactSelectionUpdate(ArrayList<ContactModel> contactModels, Set<String> guestEmails) {
        // setParticipants must run before getParticipants, so the hint and avatar below are built
        // from the list just chosen.
        setParticipants(contactModels);
        List<ParticipantModel> participants = getParticipants();
        updateGuestUsers(guestEmails);
        setDefaultConversationTitleHint(participants, guestEmails);
        setAvatar(participants, guestEmails);

        // Clear the search text
        binding.searchView.clearFocus();
        // Passing true also submits the empty query, so the picker's query listener receives it
        // and resets its filter.
        binding.searchView.setQuery("", true);
    }

    private void setDefaultConversationTitleHint(List<ParticipantModel> participants, Set<String> guestEmails) {
        // The hint is only updated while the title is empty, so a title the user typed is never
        // overwritten.
        if(getTitleText().length() == 0) {
            runOnUiThread(() -> {
                CharSequence title = ChatUtils.getDefaultConversationTitle(participants, guestEmails);
                binding.appBarLayout.conversationTitleEditText.setHint(title);
            });
        }
    }

    @Override
    public void onMenuItemActionExpand(MenuItem item) {
        // Collapses the app bar while a menu action view is expanded and expands it again on
        // collapse, the same way the search view does on focus.
        binding.appBarLayout.appBarLayout.setExpanded(false);
    }

    @Override
    public void onMenuItemActionCollapse(MenuItem item) {
        binding.appBarLayout.appBarLayout.setExpanded(true);
    }

    private void handleSetAvatarReturn() {
        // Take over the avatar chosen in the picker
        createConversationViewModel.setIconDataUri(CustomAvatarPickerFragmentActivity.selectedCustomAvatar);

        // Set the static value back to null
        CustomAvatarPickerFragmentActivity.selectedCustomAvatar = null;

        // Set the new image
        setAvatar(null, null);
    }

    private void setAvatar(List<ParticipantModel> participants, Set<String> guestEmails) {
        ConstraintLayout layoutParticipantsOnAvatar = binding.appBarLayout.avatarLayout.getRoot();
        ConversationAvatarsViewHolder viewHolder = new ConversationAvatarsViewHolder(layoutParticipantsOnAvatar);

        String uri = createConversationViewModel.getIconDataUri();
        // There are three cases. With a participant list and no custom URI, guests are added as
        // placeholder participants; for example, 2 participants and 1 guest email give 3 avatar
        // entries. A custom URI always wins, whatever the participant list holds. Otherwise the
        // base conversation model is used.
        if((participants != null) && (uri == null)) {
            List<ContactModel> tempParticipants = new ArrayList<>(participants);

            // Append guest users
            if(guestEmails != null) {
                for (String email : guestEmails) {
                    // Each guest becomes a ParticipantModel flagged as a guest, with its email as
                    // display name. This lets the avatar code treat guests like the other entries.
                    ContactModel contact = new ParticipantModel();
                    contact.setGuestContact(true);
                    contact.setDisplayName(email);

                    tempParticipants.add(contact);
                }
            }

            // A throwaway model carries only the participant list for drawing. It never touches
            // the base activity's conversation model.
            ConversationModel localConversationModel = new ConversationModel();
            localConversationModel.setParticipants(tempParticipants);

            viewHolder.setAvatarsWithoutIconData(this, localConversationModel);
        }
        else if(uri != null) {
            viewHolder.setCustomAvatar(uri);
        }
        else {
            viewHolder.setAvatarsWithoutIconData(this, getConversationModel());
        }
    }

    private void showOnBoardingView() {
        List<TipModel> tips = new ArrayList<>();

        // Each tip pairs a numeric tip id with a layout and the view it points at. The tip ids do
        // not match the layout numbers, so changing one does not imply changing the other.
        tips.add(new TipModel(9, R.layout.layout_onboarding_tip_9, R.id.search_view));
        tips.add(new TipModel(10, R.layout.layout_onboarding_tip_10, R.id.quick_reply_button));
        tips.add(new TipModel(11, R.layout.layout_onboarding_tip_5, R.id.action_create));
        tips.add(new TipModel(12, R.layout.layout_onboarding_tip_6, R.id.avatar_layout));
        tips.add(new TipModel(13, R.layout.layout_onboarding_tip_11, R.id.conversation_title_edit_text));
        OnboardManager.getSharedInstance().showTips(this, tips);
    }

    private void setMessageEditTextListener() {
        CommitEditText editTxtMsgBody = binding.newConvChatComposingArea.sendMessageEdittext;

        // The quick-reply button shows first because the field starts empty. The watcher switches
        // to the send button once any text is present.
        setQuickReplyButtonVisibility(true);
        // The watcher is built with the conversation's encryption flag, read once here. A later
        // change to that flag does not reach this watcher.
        editTxtMsgBody.addTextChangedListener(new MessageEditTextWatcher(getConversationModel().isEncrypted()) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setQuickReplyButtonVisibility(editable.length() <= 0);
                super.afterTextChanged(editable);
            }
        });
        // Focus is cleared so the keyboard does not open on entry; the participant search stays
        // the first thing to use.
        editTxtMsgBody.clearFocus();
    }

    private void setQuickReplyButtonVisibility(boolean toShowQR) {
        runOnUiThread(() -> {
            ChatComposingAreaLayoutBinding composingAreaLayoutBinding = binding.newConvChatComposingArea;
            UIViewUtility.animateToggleQuickReplySendButtons(this, composingAreaLayoutBinding.quickReplyButton, composingAreaLayoutBinding.sendButton, toShowQR);
        });
    }

    private void setMessageSendButtonListener() {
        // Sending from the composing area creates the conversation the same way the menu action
        // does. The typed text is sent afterwards, in onConversationCreated.
        binding.newConvChatComposingArea.sendButton.setOnClickListener(view -> onCreateMenuClicked());
    }

    private void setOnAvatarIconClickListener() {
        // Open the custom avatar picker when the avatar is clicked
        binding.appBarLayout.avatarRelativeLayout.setOnClickListener(view -> {
            Intent intent = new Intent(this, CustomAvatarPickerFragmentActivity.class);
            setAvatarLauncher.launch(intent);
        });
    }

    private void setMessageQuickReplyButtonListener() {
        // This activity is passed as the popup's listener, so a chosen string arrives in
        // onQuickStringSelected.
        binding.newConvChatComposingArea.quickReplyButton.setOnClickListener(view -> QuickStringPopup.displayQRPopupWindow(this, view, this));
    }

    @Override
    public void onQuickStringSelected(long templateId, String selectedValue) {
        // The selected string is placed in the message field and the keyboard is opened, ready for
        // editing before sending.
        UIViewUtility.setTextAndOpenKeyboard(this, binding.newConvChatComposingArea.sendMessageEdittext, selectedValue);
    }
}
