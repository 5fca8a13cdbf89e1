/*
 * Shows one conversation or channel and lets its owner edit it: the title, avatar, participants,
 * favorite and mute toggles, SMS notify delay, and the owner-change and leave actions. The model
 * comes from the newInstance arguments or from saved state in onCreate. onViewCreated then binds
 * the views, wires the buttons, builds the participant adapter, renders the model and subscribes
 * to the shared observables. Editing is gated by isConversationEditable. Observable events arrive
 * through update, are moved to the UI thread, merged into the single conversationModel field and
 * redrawn. The host activity receives user actions through CallbackListener when it implements it,
 * and observers are removed in onDestroyView.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.SelectedContactsVerticalAdapter;
import com.fenvidor.netsfere.databinding.FragmentConversationDetailsLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.modules.conversation.ConversationAvatarsViewHolder;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChangeConversationStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.DestroyConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.observer.SetSMSNotifyResponseDownloaded;
import com.fenvidor.netsfere.observer.TransferOwnershipRequestSucceeded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.TimeUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as an Observer for the request and options broadcasts, as the participant adapter's
 * callback for row and remove taps, and as the MenuProvider for the edit menu.
 */
public class ConversationDetailsFragment extends NSBaseFragment implements Observer, SelectedContactsVerticalAdapter.CallbackListener, MenuProvider {
    /**
     * Mutable and static. setConversationTitle raises it to the length of any longer existing
     * title so the LengthFilter does not cut that title. The raised value stays for later
     * instances in the same process, and both title-length warnings compare against it.
     */
    public static int TITLE_MAX_LENGTH = 50;
    /**
     * Channel descriptions longer than this are shortened in showBroadcastDescription. For
     * example, a 150-character description shows its first 98 characters, a newline and the
     * show-more text.
     */
    static int DESCRIPTION_MAX_LENGTH = 100;

    private FragmentConversationDetailsLayoutBinding binding;
    private CallbackListener callbackListener;

    private ConversationModel conversationModel;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    private View avatarEditView;
    private View avatarView;

    private EditText etConvTitle;
    private TextView tvConvTitle;
    private TextView infoTextView;
    private View infoDividerView;
    private RelativeLayout notifySmsLayout;
    private View notifySmsDividerView;
    private TextView notifyDelayTextView;
    private TextView numberOfParticipantsTextView;

    private ToggleButton secureMeetToggle;

    RecyclerView participantList;
    SelectedContactsVerticalAdapter participantAdapter;

    private TextView createdOnTextView;
    private TextView containerIdTextView;

    /**
     * Set only by showBroadcastReadOnlyInfo, which runs only for channels. Every read of this
     * field is guarded by an isChannel check, so its value for ordinary conversations never
     * matters.
     */
    private boolean userHasWriteAccess;

    /**
     * Registered from onCreate so it exists before any avatar click can call launchSetAvatar.
     */
    ActivityResultLauncher<Intent> setAvatarLauncher;

    /**
     * Both dialogs are kept in fields only so that onDestroyView can dismiss them along with the
     * view.
     */
    private AlertDialog contactRemovedAlertDialog;
    private AlertDialog launchMdnAlertDialog;

    /**
     * Implemented by the host activity. If the host does not implement it, onAttach leaves
     * callbackListener null, and every call site checks for null, so those actions silently do
     * nothing.
     */
    public interface CallbackListener {
        void onFragmentLoad();

        void onEditParticipantsClicked(ConversationModel conversationModel);

        void onChangeOwnerClicked();

        void onLeaveButtonClicked();
    }

    /**
     * The "ConversationModel" key is the same one onCreate reads and onSaveInstanceState writes.
     * The class loader is set so the Parcelable can be unmarshalled from the bundle.
     */
    public static ConversationDetailsFragment newInstance(ConversationModel conversationModel) {
        Bundle args = new Bundle();
        args.putParcelable("ConversationModel", conversationModel);
        args.setClassLoader(ConversationModel.class.getClassLoader());
        ConversationDetailsFragment conversationDetailsFragment = new ConversationDetailsFragment();
        conversationDetailsFragment.setArguments(args);
        return conversationDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments, so title edits and removed participants
        // made in this session survive recreation. The else branch expects the fragment to have
        // been built through newInstance, since it reads the arguments directly.
        super.onCreate(savedInstanceState);

        ConversationModel newConModel;
        if (savedInstanceState != null && savedInstanceState.containsKey("ConversationModel")) {
            newConModel = savedInstanceState.getParcelable("ConversationModel");
        } else {
            Bundle args = getArguments();
            newConModel = args.getParcelable("ConversationModel");
        }
        // Goes through setConversationModel instead of assigning the field, so duplicate guest
        // emails are stripped from the start.
        setConversationModel(newConModel);
        registerSetAvatarLauncher();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface only prints the stack trace, and the
        // fragment keeps working with a null listener.
        try {
            callbackListener = (CallbackListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the live model, including the optimistic toggles and the title text copied from
        // keystrokes.
        outState.putParcelable("ConversationModel", conversationModel);
        outState.setClassLoader(ConversationModel.class.getClassLoader());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConversationDetailsLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        setHasOptionsMenu(this);
        // Order matters here. initChildViews fills the fields that the adapter setup and the
        // rendering read, and the observers are added last so no event can arrive before the views
        // and adapter exist.
        notifyParent();
        UIViewUtility.hideSoftKeyboard(getContext());
        initChildViews();
        initActionButtons();
        initParticipantAdapter();
        updateConversationDataToView(getContext());
        addObservers();
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // The menu is rebuilt from scratch. The edit menu appears only while the current user can
        // edit the conversation.
        menu.clear();
        if (isConversationEditable()) {
            menuInflater.inflate(R.menu.menu_edit_conversation, menu);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors addObservers from onViewCreated, so the singleton observables stop calling into
        // a fragment whose views are gone.
        deleteObservers();
        DialogUtility.dismissDialog(getActivity(), contactRemovedAlertDialog);
        DialogUtility.dismissDialog(getActivity(), launchMdnAlertDialog);
    }

    private void registerSetAvatarLauncher() {
        // The result callback takes no data from the result. The chosen avatar is passed through
        // the picker activity's static selectedCustomAvatar field instead.
        setAvatarLauncher = getLauncherForResultOk(result -> {
            handleSetAvatarReturn();
        });
    }

    public void launchSetAvatar() {
        Intent intent = new Intent(getActivity(), CustomAvatarPickerFragmentActivity.class);
        setAvatarLauncher.launch(intent);
    }

    @Override
    public void update(Observable observable, @Nullable Object data) {
        // Notifications may come from any thread, so all view work is posted to the UI thread.
        // requireActivity throws if the fragment is already detached. Destroy and leave events
        // share one handler, and both close the screen for a matching conversation.
        requireActivity().runOnUiThread(() -> {
            if (observable instanceof SetSMSNotifyResponseDownloaded) {
                onSetSMSResponseDownloaded(data);
            } else if (observable instanceof OptionsDataDownloaded) {
                onOptionsDataDownloaded();
            } else if (observable instanceof LeaveFromConversationRequestSucceeded) {
                onLeaveFromConversationRequestSucceeded(data);
            } else if (observable instanceof DestroyConversationRequestSucceeded) {
                onLeaveFromConversationRequestSucceeded(data);
            } else if (observable instanceof TransferOwnershipRequestSucceeded) {
                onTransferOwnershipRequestSucceeded(data);
            } else if (observable instanceof ChangeConversationStatusRequestSucceeded) {
                onChangeConversationStatusRequestSucceeded(data);
            }
        });
    }

    private void initActionButtons() {
        initActionButtonFavorite();
        initActionButtonMute();
        initActionSecureMeet();
        initActionButtonChangeOwner();
        initActionButtonLeave();
    }

    /**
     * Re-syncs button visibility and checked state after the model has been replaced, as happens
     * after an ownership transfer.
     */
    void updateActionButtons() {
        updateChangeOwnerButton();
        updateFavoriteToggleButton(conversationModel);
        updateMuteToggleButton(conversationModel);
    }

    private void initActionButtonFavorite() {
        View favoriteToggleButton = binding.appBarLayout.favoriteToggleButton;
        // Channels have no favorite toggle, and no click listener is attached in that case.
        if (conversationModel.isChannel) {
            favoriteToggleButton.setVisibility(View.GONE);
            return;
        }
        favoriteToggleButton.setVisibility(View.VISIBLE);
        updateFavoriteToggleButton(conversationModel);
        favoriteToggleButton.setOnClickListener(v -> {
            if (AppUtility.isNoNetwork(getActivity())) {
                return;
            }
            // A ToggleButton flips its own checked state before the click listener runs.
            // Re-applying the model value here undoes that flip when the conversation is locked.
            if (RedirectUtility.checkIfConversationLocked(getActivity(), conversationModel)) {
                updateFavoriteToggleButton(conversationModel);
                return;
            }
            // The model is flipped and the checked state synced to it before the request is sent.
            // onChangeConversationStatusRequestSucceeded later overwrites both with the server
            // values.
            conversationModel.favorite = !conversationModel.favorite;
            updateFavoriteToggleButton(conversationModel);
            ChangeConversationStatusRequestInitiated.INSTANCE.raiseWithConversation(getActivity(), conversationModel);
        });
    }

    void initActionButtonMute() {
        View muteToggleButton = binding.appBarLayout.muteToggleButton;
        // Mute is hidden when the emergency property is on, push is off, or the mute property is
        // off. Any one of these is enough.
        if (conversationModel.isEmergencyPropertyEnabled || !conversationModel.isPushPropertyEnabled || !conversationModel.isMutePropertyEnabled) {
            muteToggleButton.setVisibility(View.GONE);
            return;
        }
        muteToggleButton.setVisibility(View.VISIBLE);
        updateMuteToggleButton(conversationModel);
        muteToggleButton.setOnClickListener(v -> {
            if (AppUtility.isNoNetwork(getActivity())) {
                return;
            }
            if (RedirectUtility.checkIfConversationLocked(getActivity(), conversationModel)) {
                updateMuteToggleButton(conversationModel);
                return;
            }
            // Uses the same optimistic flip as favorite.
            // onChangeConversationStatusRequestSucceeded later replaces muted with the server's
            // value.
            conversationModel.muted = !conversationModel.muted;
            updateMuteToggleButton(conversationModel);
            ChangeConversationStatusRequestInitiated.INSTANCE.raiseWithConversation(getActivity(), conversationModel);
        });
    }

    private void initActionButtonChangeOwner() {
        updateChangeOwnerButton();
        binding.changeOwnerButton.setOnClickListener(view -> {
            if (null != callbackListener) {
                callbackListener.onChangeOwnerClicked();
            }
        });
    }

    private void updateChangeOwnerButton() {
        View changeOwnerButton = binding.changeOwnerButton;
        long myUserId = SharedPreferenceManager.getSharedInstance().getUserID();
        // Shown only to the owner, only when the enabled-participant count is nonzero, and never
        // for channels. Any one failing condition hides the button.
        if (myUserId != conversationModel.ownerId || conversationModel.getEnabledParticipantsCount() == 0 || conversationModel.isChannel) {
            changeOwnerButton.setVisibility(View.GONE);
            return;
        }
        changeOwnerButton.setVisibility(View.VISIBLE);
    }

    private void initActionButtonLeave() {
        View leaveButton = binding.leaveButton;
        if (conversationModel.isChannel) {
            leaveButton.setVisibility(View.GONE);
            return;
        }
        // Channels are rejected first. Other conversations show Leave only if the model's
        // isLeaveEnabled allows it.
        if (!conversationModel.isLeaveEnabled()) {
            leaveButton.setVisibility(View.GONE);
            return;
        }
        leaveButton.setVisibility(View.VISIBLE);
        leaveButton.setOnClickListener(view -> {
            if (null != callbackListener) {
                callbackListener.onLeaveButtonClicked();
            }
        });
    }

    private void initActionSecureMeet() {
        ToggleButton secureMeetToggleButton = binding.appBarLayout.secureMeetToggleButton;
        // Kept in a field because updateSecureMeetToggleButton is also called later from observer
        // callbacks.
        secureMeetToggle = secureMeetToggleButton;
        if (conversationModel.isChannel) {
            secureMeetToggleButton.setVisibility(View.GONE);
            return;
        }
        secureMeetToggleButton.setOnClickListener(v -> {
            // Reads the field when clicked, not when wired, so a model replaced by an ownership
            // transfer is the one shared.
            ConversationModel model = this.conversationModel;
            if (model == null) return;
            RedirectUtility.startShareSecureMeetActivity(getActivity(), model);
        });
        updateSecureMeetToggleButton();
    }

    private void updateSecureMeetToggleButton() {
        int visibility = View.GONE;
        boolean isFeatureEnabled = SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled();
        // Visible only when the preference flag is on, conversationType is not 0 and the
        // conversation is not a channel.
        if (isFeatureEnabled && conversationModel.conversationType != 0 && !conversationModel.isChannel) {
            visibility = View.VISIBLE;
        }
        secureMeetToggle.setVisibility(visibility);
    }

    private void initParticipantAdapter() {
        // Passes whether the conversation is not a channel, and registers this fragment for the
        // onContactClick and onContactRemoveButtonClick callbacks.
        participantAdapter = new SelectedContactsVerticalAdapter(getContext(), !conversationModel.isChannel, this);
        participantList.setAdapter(participantAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        participantList.setLayoutManager(layoutManager);
        // The row divider is aligned to the display picture view inside each row.
        UIViewUtility.addRowDivider(getContext(), participantList, R.id.display_picture_imageview);
    }

    void updateMuteToggleButton(ConversationModel conversationModel) {
        ToggleButton muteToggleButton = binding.appBarLayout.muteToggleButton;
        // Sets only the checked state from the model. The click listener attached earlier stays in
        // place.
        muteToggleButton.setChecked(conversationModel.muted);
    }

    private void updateFavoriteToggleButton(ConversationModel conversationModel) {
        ToggleButton favoriteToggleButton = binding.appBarLayout.favoriteToggleButton;
        favoriteToggleButton.setChecked(conversationModel.favorite);
    }

    private void handleSetAvatarReturn() {
        // Reads the picker's static hand-off and then clears it, so a later return without a new
        // pick cannot reuse the old icon.
        conversationModel.iconDataUri = CustomAvatarPickerFragmentActivity.selectedCustomAvatar;
        CustomAvatarPickerFragmentActivity.selectedCustomAvatar = null;
        setAvatar();
    }

    private void notifyParent() {
        if (null != callbackListener) {
            callbackListener.onFragmentLoad();
        }
    }

    public void setConversationModel(ConversationModel conversationModel) {
        // Public setter that onTransferOwnershipRequestSucceeded also uses to swap in the server's
        // model. Each assignment re-runs the guest-email de-duplication.
        this.conversationModel = conversationModel;
        removeDuplicateGuestEmails();
    }

    private void setListeners() {
        // Editability is computed once here and shared by the listener setters. Each call of
        // updateConversationDataToView runs this again.
        boolean conEditable = isConversationEditable();

        setConversationTitleListener(conEditable);
        setNotifyViaSMSListener();
        setChangeAvatarListener(conEditable);
        setEditParticipantsListener(conEditable);
    }

    private void setEditParticipantsListener(boolean conEditable) {
        if (conEditable) {
            binding.editParticipantsButton.setOnClickListener(view -> {
                if (null != callbackListener) {
                    callbackListener.onEditParticipantsClicked(conversationModel);
                }
            });
        } else {
            // Non-editable conversations lose the button and its divider. addParticipantsInLayout
            // sets the same two views again on every refresh.
            binding.editParticipantsButton.setVisibility(View.GONE);
            binding.editParticipantsDividerView.setVisibility(View.GONE);
        }
    }

    private void setChangeAvatarListener(boolean conEditable) {
        if (conEditable) {
            avatarView.setOnClickListener(view -> launchSetAvatar());
            avatarEditView.setVisibility(View.VISIBLE);
        } else {
            avatarEditView.setVisibility(View.GONE);
        }
    }

    private void setConversationTitleListener(boolean conEditable) {
        if (!conEditable) {
            // Read-only mode disables the field completely. setHeader then shows the plain
            // TextView in its place.
            etConvTitle.setEnabled(false);
            etConvTitle.setCursorVisible(false);
            return;
        }
        etConvTitle.setEnabled(true);
        // In editable mode the cursor stays hidden until the field is tapped. The click listener
        // then shows it and moves the caret to the end of the text.
        etConvTitle.setCursorVisible(false);
        etConvTitle.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning false lets the IME's default handling run after the keyboard is
                // hidden.
                UIViewUtility.hideSoftKeyboard(getActivity(), v.getApplicationWindowToken());
            }
            return false;
        });
        etConvTitle.setOnClickListener(v -> {
            // When the model has no title, the field is cleared on tap so the user starts from an
            // empty field.
            if (TextUtils.isEmpty(conversationModel.conversationTitle)) {
                etConvTitle.setText("");
            }
            etConvTitle.setEnabled(true);
            etConvTitle.setCursorVisible(true);
            etConvTitle.setSelection(etConvTitle.getText().length());
        });
        etConvTitle.setOnFocusChangeListener((v, hasFocus) -> {
            // Warns as soon as the field gains focus already at the length limit.
            if (hasFocus && etConvTitle.getText().toString().length() >= TITLE_MAX_LENGTH) {
                DialogUtility.showInfoMessage(getContext(), R.string.conversationTitle_maxLength_alertTitle,true);
            }
        });

        etConvTitle.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies every change into conversationModel. That makes this field, which
                // onSaveInstanceState stores and onEditParticipantsClicked passes to the host,
                // carry the edited title.
                saveCharacterInputInModel(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() >= TITLE_MAX_LENGTH) {
                    DialogUtility.showInfoMessage(getContext(), getString(R.string.conversationTitle_maxLength_alertTitle), true);
                }
                // An empty field falls back to the generated default title in the header, matching
                // what setConversationTitle does on first render.
                String defaultConversationTitle = getConversationModel().getDefaultConversationTitle();
                if (s.toString().equals("")) {
                    setHeader(defaultConversationTitle);
                } else {
                    setHeader(s.toString());
                }
            }
        });
    }

    private void saveCharacterInputInModel(CharSequence charSequence) {
        if (charSequence == null || charSequence.equals(""))
            return;
        conversationModel.conversationTitle = charSequence.toString();
    }

    private void setNotifyViaSMSListener() {
        notifySmsLayout.setOnClickListener(v -> {
            onNotifyViaSMSClicked();
        });
    }

    private void onNotifyViaSMSClicked() {
        String userMdn = SharedPreferenceManager.getSharedInstance().getUserMdn();
        // Without a stored MDN, the user gets the setup alert instead of the SMS notify screen.
        if (TextUtils.isEmpty(userMdn)) {
            launchUpdateMDNActivity();
            return;
        }
        Intent intent = new Intent(getActivity(), SMSNotifyFragmentActivity.class);
        // No result is read back from this screen. notifyDelay is refreshed from the
        // SetSMSNotifyResponseDownloaded observer instead.
        intent.putExtra("ConversationModel", conversationModel);
        intent.setExtrasClassLoader(ConversationModel.class.getClassLoader());
        startActivity(intent);
    }

    /**
     * Full redraw of the model into the views. It runs on view creation, after an ownership
     * transfer and after a participant is removed.
     */
    void updateConversationDataToView(Context context) {
        int participantCount = conversationModel.getParticipantCount();

        showMediaBrowser();
        // Three branches. Channels get description, mute and read-only notices; ordinary
        // conversations get the decrypt notice; meetings change neither.
        if (conversationModel.isChannel) {
            showBroadcastDescription();
            showBroadcastMutedInfo();
            showBroadcastReadOnlyInfo();
        } else if (!conversationModel.isMeeting) {
            if (!conversationModel.canDecrypt()) {
                // The count chooses the wording. More than one participant uses the group message,
                // and exactly one (or zero) uses the self-conversation message.
                if (participantCount > 1) {
                    infoTextView.setText(R.string.resetPassword_cannotOpen_label);
                } else {
                    infoTextView.setText(R.string.resetPassword_cannotOpenSelfConv_label);
                }
                infoTextView.setVisibility(View.VISIBLE);
                infoDividerView.setVisibility(View.VISIBLE);
                infoTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_keyboard_arrow_right_accent, 0);
                infoTextView.setBackgroundResource(R.drawable.option_background_selector);
                // The notice becomes tappable and opens the user guide page for resetting the
                // password.
                infoTextView.setOnClickListener(v -> RedirectUtility.startUserGuideActivity(getContext(), "https://help.example/#getstartedResetPassword"));
            } else {
                infoTextView.setVisibility(View.GONE);
                infoDividerView.setVisibility(View.GONE);
            }
        }
        createdOnTextView.setText(getString(R.string.conversation_createdOn_label, TimeUtility.getFormattedCreatedOnDate(context, conversationModel.creationTime)));
        setListeners();
        setSMSFallbackView();
        setConversationTitle();
        // Must run after showBroadcastReadOnlyInfo has set userHasWriteAccess. A channel with 10
        // participants seen by a reader shows 9, which matches addParticipantsInLayout not adding
        // that user's own row.
        setNumberOfParticipants((conversationModel.isChannel && !userHasWriteAccess) ? (participantCount - 1) : participantCount);
        addParticipantsInLayout();
        setAvatar();
        // The ID label wording depends on whether the container is a channel or a conversation.
        int containerIdLabel = (conversationModel.isChannel ? R.string.broadcast_id_label : R.string.conversation_id_label);
        containerIdTextView.setText(getString(containerIdLabel, conversationModel.conversationId));
    }

    private void showBroadcastDescription() {
        boolean isShowDescription = !TextUtils.isEmpty(conversationModel.containerDesc);
        int visibility = isShowDescription ? View.VISIBLE : View.GONE;
        if (isShowDescription) {
            String description = conversationModel.containerDesc;
            if (description.length() > DESCRIPTION_MAX_LENGTH) {
                // A 150-character description becomes substring(0, 98), then a newline and the
                // show-more text. Only shortened descriptions get a tap handler that shows the
                // full text in an alert.
                description = conversationModel.containerDesc.substring(0, DESCRIPTION_MAX_LENGTH - 2) + "\n" + getString(R.string.message_show_more);
                binding.descriptionTextView.setOnClickListener(view -> DialogUtility.showAlert(getContext(), conversationModel.conversationTitle, conversationModel.containerDesc));
            }
            description = getString(R.string.broadcast_description_label, description);
            binding.descriptionTextView.setText(description);
        }
        binding.descriptionTextView.setVisibility(visibility);
        binding.descriptionDividerView.setVisibility(visibility);
    }

    private void showBroadcastMutedInfo() {
        // For channels, the muted notice appears exactly when push is disabled.
        boolean isShowMuteInfo = !conversationModel.isPushPropertyEnabled;
        int visibility = isShowMuteInfo ? View.VISIBLE : View.GONE;
        binding.mutedNoticeTextView.setVisibility(visibility);
        binding.mutedNoticeDividerView.setVisibility(visibility);
    }

    private void showBroadcastReadOnlyInfo() {
        // Computed here and later read by setNumberOfParticipants and addParticipantsInLayout
        // during the same redraw.
        userHasWriteAccess = ChatUtils.hasWriteAccess(conversationModel);
        int visibility = userHasWriteAccess ? View.GONE : View.VISIBLE;
        infoTextView.setVisibility(visibility);
        infoDividerView.setVisibility(visibility);
    }

    private void showMediaBrowser() {
        // The documents button is always shown and opens the media browser for this conversation.
        binding.appBarLayout.documentsButton.setVisibility(View.VISIBLE);
        binding.appBarLayout.documentsButton.setOnClickListener(view ->
                RedirectUtility.startDocumentActivity(getActivity(), conversationModel));
    }

    private void initChildViews() {
        // Caches binding views in fields. This must run before any method that reads those fields.
        etConvTitle = binding.appBarLayout.etConvTitle;
        tvConvTitle = binding.appBarLayout.tvConvTitle;
        createdOnTextView = binding.appBarLayout.createdOnTextView;
        containerIdTextView = binding.containerIdTextView;
        infoTextView = binding.infoTextView;
        infoDividerView = binding.infoDividerView;
        notifySmsLayout = binding.notifySmsLayout;
        notifySmsDividerView = binding.notifySmsDividerView;
        collapsingToolbarLayout = binding.appBarLayout.collapsingToolbarLayout;
        notifyDelayTextView = binding.notifyDelayTextView;
        numberOfParticipantsTextView = binding.numberOfParticipantsTextView;
        avatarView = binding.appBarLayout.avatarLayout.getRoot();
        avatarEditView = binding.appBarLayout.avatarCornerImageview;
        participantList = binding.selectedContactsList;
    }

    private void setSMSFallbackView() {
        int smsFallbackPolicy = SharedPreferenceManager.getSharedInstance().getSmsFallbackPolicy();
        // A policy of 0 hides the whole SMS notify section. Any other value shows it, labeled with
        // this conversation's notifyDelay.
        boolean isShownNotifyDelaySection = smsFallbackPolicy != 0;
        int visibility = isShownNotifyDelaySection ? View.VISIBLE : View.GONE;
        notifySmsDividerView.setVisibility(visibility);
        notifySmsLayout.setVisibility(visibility);

        if (isShownNotifyDelaySection) {
            ConversationModel conversationModel = getConversationModel();
            String notifyDelayLabel = AppUtility.getSMSFallbackName(conversationModel.notifyDelay);
            notifyDelayTextView.setText(notifyDelayLabel);
        }
    }

    private void setConversationTitle() {
        String conTitle = conversationModel.conversationTitle;
        if (TextUtils.isEmpty(conTitle)) {
            conTitle = "";
        } else if (conTitle.length() > TITLE_MAX_LENGTH) {
            // Example: a 70-character title with the limit at 50 raises the limit to 70, so the
            // filter keeps the whole title. The static field then stays at 70.
            TITLE_MAX_LENGTH = conTitle.length();
        }
        String defaultTitle = conversationModel.getDefaultConversationTitle();
        // The filter, text and hint are applied only in editable mode, the only mode in which the
        // EditText is shown.
        if (isConversationEditable()) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(TITLE_MAX_LENGTH);
            etConvTitle.setFilters(filters);
            etConvTitle.setText(conTitle);
            etConvTitle.setHint(defaultTitle);
        }
        // An empty or missing title shows the generated default title in the header instead.
        if (conTitle.equals("")) {
            setHeader(defaultTitle);
        } else {
            setHeader(conTitle);
        }
    }

    private void setHeader(String title) {
        collapsingToolbarLayout.setTitle(title);

        // The expanded title is transparent so only the in-layout title view shows when expanded.
        // The collapsed toolbar shows the title in color.
        collapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(getActivity(), R.color.expandedTitle_textColor));
        // Editable mode keeps the EditText, which already holds the text. Read-only mode copies
        // the title into the TextView.
        if (isConversationEditable()) {
            etConvTitle.setVisibility(View.VISIBLE);
            tvConvTitle.setVisibility(View.GONE);
        } else {
            tvConvTitle.setVisibility(View.VISIBLE);
            tvConvTitle.setText(title);
            etConvTitle.setVisibility(View.GONE);
        }
    }

    private void onSetSMSResponseDownloaded(Object data) {
        // Takes the first conversation in the payload. Events without one are ignored, and only
        // notifyDelay is copied into the current model.
        ConversationModel updatedModel = NotificationModel.getFirstConversation(data);
        if (updatedModel == null)
            return;
        conversationModel.notifyDelay = updatedModel.notifyDelay;
        setSMSFallbackView();
    }

    private void onOptionsDataDownloaded() {
        // An options refresh can change both the SMS fallback policy and the secure meet flag, so
        // both views are recomputed.
        setSMSFallbackView();
        updateSecureMeetToggleButton();
    }

    private void onLeaveFromConversationRequestSucceeded(Object data) {
        ConversationModel updatedConversationModel = NotificationModel.getFirstConversation(data);
        Activity activity = getActivity();
        // Events about other conversations are ignored. For this conversation the whole activity
        // is finished, not just the fragment.
        if (updatedConversationModel == null || updatedConversationModel.conversationId != conversationModel.conversationId) {
            return;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    private void onTransferOwnershipRequestSucceeded(Object data) {
        ConversationModel updatedConversationModel = NotificationModel.getFirstConversation(data);
        // Accepted only for the same conversation when the current user owned it before or owns it
        // now. Other events leave the model untouched.
        if (updatedConversationModel == null
                || updatedConversationModel.conversationId != conversationModel.conversationId
                || (!conversationModel.isMine() && !updatedConversationModel.isMine())) {
            return;
        }
        // The server model replaces the local one outright instead of being merged, then the view
        // and action buttons are fully redrawn.
        setConversationModel(updatedConversationModel);
        updateConversationDataToView(getContext());
        updateActionButtons();
    }

    private void onChangeConversationStatusRequestSucceeded(Object data) {
        ConversationModel updatedConversationModel = NotificationModel.getFirstConversation(data);
        if (updatedConversationModel == null || conversationModel.conversationId != updatedConversationModel.conversationId) {
            return;
        }
        // Only favorite and muted are merged, which confirms or corrects the optimistic flips made
        // by the toggle listeners.
        conversationModel.favorite = updatedConversationModel.favorite;
        conversationModel.muted = updatedConversationModel.muted;
        updateFavoriteToggleButton(conversationModel);
        updateMuteToggleButton(conversationModel);
        updateSecureMeetToggleButton();
    }

    private void addParticipantsInLayout() {
        if (!isConversationEditable()) {
            binding.editParticipantsButton.setVisibility(View.GONE);
            binding.editParticipantsDividerView.setVisibility(View.GONE);
        } else {
            binding.editParticipantsButton.setVisibility(View.VISIBLE);
            binding.editParticipantsDividerView.setVisibility(View.VISIBLE);
        }

        // The list comes from the model. Guest emails and meeting points are passed to the adapter
        // separately as key sets.
        List<ParticipantModel> participantModels = conversationModel.getSelectedParticipants(true);

        participantAdapter.setIsConversationEditable(isConversationEditable());
        participantAdapter.setConversationOwnerId(conversationModel.ownerId);
        participantAdapter.updateParticipants(participantModels,
                conversationModel.guestEmails.keySet(), conversationModel.guestMeetingPoints.keySet());
        // The current user's own row is added except for channel readers, which keeps it
        // consistent with the participant count shown.
        if (!conversationModel.isChannel || userHasWriteAccess) {
            ParticipantModel myModel = ParticipantModel.getMyParticipantModel();
            participantAdapter.addContact(myModel);
        }
    }

    private boolean isConversationEditable() {
        // Editable only when a model is present, it is not a channel, the current user owns it and
        // it can be decrypted. All four must hold.
        return (conversationModel != null && !conversationModel.isChannel &&
                conversationModel.isMine() && conversationModel.canDecrypt());
    }

    private void setNumberOfParticipants(int numberOfParticipants) {
        String text;
        if (!conversationModel.isChannel) {
            // The count selects the plural form and also fills the text, with separate resources
            // for channels and conversations.
            text = getResources().getQuantityString(R.plurals.conversation_xParticipants_label, numberOfParticipants, numberOfParticipants);
        } else {
            text = getResources().getQuantityString(R.plurals.broadcast_xParticipants_label, numberOfParticipants, numberOfParticipants);
        }
        numberOfParticipantsTextView.setText(text);
    }

    private void setAvatar() {
        // A new holder wraps avatarView on each call. A custom icon URI takes precedence over
        // avatars generated from the model.
        ConversationAvatarsViewHolder conversationAvatarsViewHolder = new ConversationAvatarsViewHolder(avatarView);
        String iconDataUri = conversationModel.iconDataUri;
        if (iconDataUri == null) {
            conversationAvatarsViewHolder.setAvatarsWithoutIconData(getActivity(), conversationModel);
        } else {
            conversationAvatarsViewHolder.setCustomAvatar(iconDataUri);
        }
    }

    private void removeDuplicateGuestEmails() {
        // Drops any guestEmails key equal to a participant's display name, so a guest who is
        // already a participant is not listed twice. Participants without a display name are
        // skipped.
        if (conversationModel == null || conversationModel.participants == null) {
            return;
        }
        Iterator participantItr = conversationModel.participants.iterator();
        while (participantItr.hasNext()) {
            ParticipantModel participantModel = (ParticipantModel) participantItr.next();
            String contactName = participantModel.getDisplayName();
            if (contactName == null) {
                continue;
            }
            conversationModel.guestEmails.remove(contactName);
        }
    }

    private void launchUpdateMDNActivity() {
        // A non-cancelable alert. Its action opens MDN setup with finish_activity set, and the
        // dialog is kept so onDestroyView can dismiss it.
        launchMdnAlertDialog = DialogUtility.showCancelableActionAlert(
                getActivity(),
                getString(R.string.app_name),
                getString(R.string.smsFallback_mobileNumberNotFound_alertText),
                getString(R.string.smsFallback_updatePhoneNumber_button),
                false, (dialog, which) -> {
                            Intent intent = new Intent(getActivity(), MDNSetupActivity.class);
                            intent.putExtra("finish_activity", true);
                            startActivity(intent);
                        }
        );
    }

    private void addObservers() {
        // All six subscriptions are paired with removals in deleteObservers.
        OptionsDataDownloaded.INSTANCE.addObserver(this);
        SetSMSNotifyResponseDownloaded.INSTANCE.addObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.addObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.addObserver(this);
        TransferOwnershipRequestSucceeded.INSTANCE.addObserver(this);
        ChangeConversationStatusRequestSucceeded.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
        SetSMSNotifyResponseDownloaded.INSTANCE.deleteObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.deleteObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.deleteObserver(this);
        TransferOwnershipRequestSucceeded.INSTANCE.deleteObserver(this);
        ChangeConversationStatusRequestSucceeded.INSTANCE.deleteObserver(this);
    }

    @Override
    public void onContactClick(int position) {
        // Adapter positions map directly to ContactModel items, and the chosen one opens that
        // contact's profile.
        ContactModel contactModel = participantAdapter.getItem(position);
        RedirectUtility.startContactProfileActivity(getContext(), contactModel);
    }

    @Override
    public void onContactRemoveButtonClick(int position) {
        // Three checks in order: no changes during a call, the user must be able to edit, and the
        // user's own row cannot be removed.
        if (restrictIfOnCall()) {
            return;
        }
        if (!isConversationEditable()) {
            return;
        }
        ContactModel removedContactModel = participantAdapter.getItem(position);
        if (removedContactModel != null && !removedContactModel.isSelf()) {
            Resources resources = getResources();
            String removeText = resources.getString(R.string.conversation_removeParticipant_alertText, removedContactModel.getDisplayName());
            // Removal happens only after confirmation. Guests are removed from the adapter by
            // display name, while other contacts are removed as objects.
            contactRemovedAlertDialog = DialogUtility.showCancelableActionAlert(requireContext(), null, removeText,
                    resources.getString(R.string.remove_button), true, (dialog, which) -> {
                        if (removedContactModel.isGuestContact()) {
                            participantAdapter.removeGuestEmail(removedContactModel.getDisplayName());
                        } else {
                            participantAdapter.removeContact(removedContactModel);
                        }
                        // After the model change, the full redraw recomputes the participant count
                        // and rebuilds the adapter's list.
                        conversationModel.removeParticipant(removedContactModel);
                        updateConversationDataToView(getContext());
                    });
        }
    }

    private boolean restrictIfOnCall() {
        // Either call status equal to 1 blocks the change and shows the not-allowed-during-call
        // alert.
        if (conversationModel.groupCallStatus == 1
                || conversationModel.videoCallStatus == 1) {
            DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.conversation_notAllowedDuringCall_alertText));
            return true;
        }
        return false;
    }

    public ConversationModel getConversationModel() {
        // Used by the title watcher and the SMS view to read the current model, which may have
        // been replaced since the view was created.
        return conversationModel;
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Returning false marks every menu item as not handled here, so selection continues to
        // other handlers.
        return false;
    }
}
