/*
 * Collects the unread critical emergency messages into a list, shows them and waits for the user
 * to acknowledge. onCreate and onNewIntent both rebuild the list with getUnreadEmergencyMessages
 * and refresh the title from the adapter. The single-top flag sends later alerts to onNewIntent
 * while this screen is on top. The view model keeps the vibrate flag across configuration changes,
 * so a rotation does not vibrate again. While resumed, the screen listens on the event bus for the
 * call state and shows a return-to-call button during a call. acknowledge marks every emergency
 * channel read and leaves the screen.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.EmergencyMessageAdapter;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.ActivityEmergencyNotificationBinding;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.viewmodel.EmergencyNotificationViewModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Full-screen alert for critical (priority 3) messages of emergency channels: lists the unread
 * ones, vibrates once per screen, and on acknowledge marks them read and opens the channel (or the
 * main screen filtered to emergency broadcasts when several channels have alerts).
 */
public class EmergencyNotificationActivity extends NSBaseActivity implements EmergencyMessageAdapter.MessagesAdapterListener {

    private ActivityEmergencyNotificationBinding binding;
    private EmergencyNotificationViewModel viewModel;
    private EmergencyMessageAdapter adapter;

    /**
     * isFullScreen marks the intent of a full-screen notification or a direct start over the lock
     * screen.
     */
    public static Intent getStartIntent(Context context, MessageModel messageModel, boolean isFullScreen) {
        Intent intent = new Intent(context, EmergencyNotificationActivity.class);
        intent.putExtra("MessageModel", messageModel);
        intent.putExtra("isFullScreen", isFullScreen);
        // NEW_TASK lets the screen start from a context outside an activity, such as a
        // notification; SINGLE_TOP reuses the screen when it is already on top and routes the new
        // intent to onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen shows over the lock screen and wakes the display only when the flag is set; a
        // normal start stays behind the lock.
        if (getIntent().getBooleanExtra("isFullScreen", false)) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        binding = ActivityEmergencyNotificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(EmergencyNotificationViewModel.class);

        // updateTitle and acknowledge both ask this adapter about the channels of these messages,
        // so it must be filled before either runs.
        adapter = new EmergencyMessageAdapter(this, getUnreadEmergencyMessages(), this);
        binding.messagesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.messagesRecyclerView.setAdapter(adapter);
        updateTitle();

        binding.acknowledgeButton.setOnClickListener(v -> acknowledge());
        // Hidden at start; onEventMainThread shows it only while a call is connecting or
        // connected.
        binding.btnReturnToCallLiveFromEmergency.setVisibility(View.GONE);

        // The flag is cleared before vibrating, so an activity recreated with the same view model
        // skips the vibration.
        if (viewModel.getCanVibrate()) {
            viewModel.setCanVibrate(false);
            vibrate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent's message the one that getUnreadEmergencyMessages appends
        // when it is missing.
        setIntent(intent);
        adapter.updateConversationsWithMessages(getUnreadEmergencyMessages());
        // The whole list is redrawn, since any number of rows may have changed.
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so call events reach the screen only while it is in
        // the foreground.
        EventBusHelper.INSTANCE.register(this);
    }

    @Override
    protected void onPause() {
        EventBusHelper.INSTANCE.unregister(this);
        super.onPause();
    }

    /**
     * The unread critical messages from others in every emergency channel (after the user's read
     * position), plus the message of the intent if it is not among them.
     */
    private ArrayList<MessageModel> getUnreadEmergencyMessages() {
        ArrayList<MessageModel> messages = new ArrayList<>();
        // The message that raised this screen; it is null when the extra is missing.
        MessageModel intentMessage = getIntent().getParcelableExtra("MessageModel");
        ArrayList<ConversationModel> channels = ConversationDataManager.getSharedInstance().getEmergencyChannelConversationsModels();
        if (channels != null) {
            for (ConversationModel channel : channels) {
                for (MessageModel message : MessageDataManager.getSharedInstance().getAllMessages(channel)) {
                    // Ids are compared with the channel's last read id, so with a last read id of
                    // 120, a critical message 121 from someone else is listed and message 120 is
                    // not.
                    if (message.priority == 3 && !message.isMine() && message.messageId > channel.lastReadMessageIdBySelf) {
                        messages.add(message);
                        // Finding the intent's message among the unread ones clears it, so it is
                        // not added a second time.
                        if (intentMessage != null && intentMessage.messageId == message.messageId) {
                            intentMessage = null;
                        }
                    }
                }
            }
        }
        // Still set means it was not among the unread messages of any channel; it is appended
        // anyway, so the message that raised the screen always shows.
        if (intentMessage != null) {
            messages.add(intentMessage);
        }
        return messages;
    }

    private void updateTitle() {
        // With messages from several channels, a generic unread-emergency title is shown instead
        // of one channel's title.
        if (adapter.isMultiBroadcast()) {
            binding.titleTextView.setText(R.string.unread_emergency_text);
        } else {
            binding.titleTextView.setText(adapter.getTitle());
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // The waveform timings alternate off and on, starting with off: no delay, 500 ms on,
            // 250 ms off, 500 ms on, about 1.25 s in all; -1 plays it once without repeating.
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 500, 250, 500}, -1));
        }
    }

    private void acknowledge() {
        // The target comes from the messages on screen: a single channel opens its chat, and null
        // leads to the main screen.
        ConversationModel onlyBroadcast = adapter.getOnlyBroadcast();
        ArrayList<ConversationModel> channels = ConversationDataManager.getSharedInstance().getEmergencyChannelConversationsModels();
        if (channels != null) {
            for (ConversationModel channel : channels) {
                // Every emergency channel is marked, not only those with a message in the list.
                UnreadHelper.INSTANCE.markRead(channel, 0L);
            }
        }
        if (onlyBroadcast != null) {
            RedirectUtility.startChatFragmentActivity(this, onlyBroadcast);
        } else {
            Intent intent = new Intent();
            // The Emergency extra asks the main screen for the emergency broadcast view when more
            // than one channel is involved.
            intent.putExtra("Emergency", true);
            RedirectUtility.startMainActivity(this, intent);
        }
        // Finished on both paths, so acknowledging always leaves this screen.
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel callModel) {
        // The button gets a click listener only while a call is connecting or connected; otherwise
        // it is hidden and its listener is cleared.
        boolean inProgress = AudioCallModel.isConnectingOrConnected(callModel.getCallState());
        binding.btnReturnToCallLiveFromEmergency.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        binding.btnReturnToCallLiveFromEmergency.setOnClickListener(inProgress
                ? v -> AudioCallUtility.postAction(this, "LAUNCH_CALL_SCREEN") : null);
    }

    @Override
    public void attachmentPreviewClicked(MessageModel msg) {
        AttachmentUtility.openAttachmentInViewer(this, msg, false);
    }

    @Override
    public RecyclerView getListView() {
        return binding.messagesRecyclerView;
    }
}
