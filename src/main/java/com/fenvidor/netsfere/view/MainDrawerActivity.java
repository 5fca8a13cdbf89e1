package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityDrawerMainBinding;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.GuestMessageInfo;
import com.fenvidor.netsfere.model.MeetingPointInfo;
import com.fenvidor.netsfere.modules.user.NewMeetingPointConversationHandler;
import com.fenvidor.netsfere.observer.InternetAvailableObserver;
import com.fenvidor.netsfere.observer.InternetNotAvailableObserver;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.viewmodel.MainDrawerViewModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.CallLogFragment;
import com.fenvidor.netsfere.webrtc.audiocall.callLog.NewCallActivity;
import com.fenvidor.netsfere.webrtc.live.LiveModel;
import com.fenvidor.netsfere.webrtc.live.LiveUtility;
import com.fenvidor.netsfere.webrtc.videocall.State;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallModel;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Observable;
import java.util.Observer;

/**
 * The main screen: a bottom bar switches between the conversation, channel, meeting, contact,
 * document and call-log tabs, which are shown in the nav host container. The floating buttons
 * start a new conversation, meeting or call, return buttons lead back to a running call or
 * live session, and the toolbar's navigation button opens the account menu.
 */
public class MainDrawerActivity extends NSBaseActivity implements Observer,
        NewMeetingPointConversationHandler.NewMeetingPointConversationListener {

    /**
     * Int extra: the bottom bar item (R.id.nav_*) of the tab to open.
     */
    public static final String EXTRA_SELECTED_TAB = "SelectedTab";

    private ActivityDrawerMainBinding binding;
    private MainDrawerViewModel viewModel;
    private final Handler callDurationHandler = new Handler(Looper.getMainLooper());
    private boolean isCurrentFabVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDrawerMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        viewModel = new ViewModelProvider(this).get(MainDrawerViewModel.class);

        redirectToLoginIfNotLoggedIn();

        binding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        binding.newConversationFab.setOnClickListener(v -> onNewConversationFabClicked());
        binding.newCallFab.setOnClickListener(v -> startActivity(new Intent(this, NewCallActivity.class)));
        // The toolbar's navigation button opens the account menu (profile, settings, help, logout).
        binding.toolbar.setNavigationOnClickListener(v -> AccountOptionsDialogFragment.Companion.showDialog(this));

        int tab = getIntent().getIntExtra(EXTRA_SELECTED_TAB, 0);
        if (tab != 0) {
            viewModel.setRedirectedTab(tab);
        }
        Integer selected = viewModel.getMenuItemId();
        if (selected == null) {
            selected = viewModel.getRedirectedTab() != null ? viewModel.getRedirectedTab() : R.id.nav_conversations;
        }
        viewModel.setRedirectedTab(null);
        binding.bottomNavigationView.getMenu().findItem(selected).setChecked(true);
        if (getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) == null) {
            showTab(selected);
        } else {
            updateFabs(selected);
        }

        InternetAvailableObserver.INSTANCE.addObserver(this);
        InternetNotAvailableObserver.INSTANCE.addObserver(this);

        if (savedInstanceState == null) {
            startMeetingPointConversationIfRequested(getIntent());
        }
    }

    /**
     * A guest who signed in from a meeting point arrives with the meeting point and the message
     * to send (see MeetingPointActivity); the conversation with it is created here.
     */
    private void startMeetingPointConversationIfRequested(Intent intent) {
        MeetingPointInfo meetingPointInfo = MeetingPointInfo.fromIntent(intent);
        GuestMessageInfo guestMessageInfo = GuestMessageInfo.fromIntent(intent);
        if (meetingPointInfo == null || guestMessageInfo == null || viewModel.getMeetingPointHandler() != null) {
            return;
        }
        viewModel.setMeetingPointHandler(new NewMeetingPointConversationHandler(this, this, meetingPointInfo, guestMessageInfo));
    }

    @Override
    public void onMeetingPointConversationCreated(ConversationModel conversationModel) {
        viewModel.setMeetingPointHandler(null);
        RedirectUtility.startChatFragmentActivity(this, conversationModel);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        int tab = intent.getIntExtra(EXTRA_SELECTED_TAB, 0);
        if (tab != 0) {
            showBottomBar(tab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.setPaused(false);
        EventBusHelper.INSTANCE.register(this);
    }

    @Override
    protected void onPause() {
        viewModel.setPaused(true);
        EventBusHelper.INSTANCE.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        InternetAvailableObserver.INSTANCE.deleteObserver(this);
        InternetNotAvailableObserver.INSTANCE.deleteObserver(this);
        cancelCallDuration();
        super.onDestroy();
    }

    /**
     * Shows the tab of the given bottom bar item, replacing the tab shown before.
     */
    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_channels) {
            fragment = new BroadcastChannelFragment();
        } else if (itemId == R.id.nav_meetings) {
            fragment = new MeetingsFragment();
        } else if (itemId == R.id.nav_contacts) {
            fragment = new ContactsFragment();
        } else if (itemId == R.id.nav_documents) {
            fragment = new DocumentsFragment();
        } else if (itemId == R.id.nav_calls) {
            fragment = new CallLogFragment();
        } else {
            itemId = R.id.nav_conversations;
            fragment = new ConversationFragment();
        }
        viewModel.setMenuItemId(itemId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment, fragment, String.valueOf(itemId))
                .commitAllowingStateLoss();
        updateFabs(itemId);
    }

    /**
     * Conversations and meetings get the new-conversation button, calls the new-call button.
     */
    private void updateFabs(int itemId) {
        boolean newConversation = itemId == R.id.nav_conversations || itemId == R.id.nav_meetings;
        // On the meetings tab the same button starts a new meeting, so it says so.
        binding.newConversationFab.setText(itemId == R.id.nav_meetings ? R.string.meetings_newMeeting_button : R.string.conversation_newConversation_screenTitle);
        binding.newConversationFab.setVisibility(newConversation && isCurrentFabVisible ? View.VISIBLE : View.GONE);
        binding.newCallFab.setVisibility(itemId == R.id.nav_calls && isCurrentFabVisible ? View.VISIBLE : View.GONE);
    }

    private void onNewConversationFabClicked() {
        Integer itemId = viewModel.getMenuItemId();
        if (itemId != null && itemId == R.id.nav_meetings) {
            RedirectUtility.startNewMeetingActivity(this);
        } else {
            startActivity(new Intent(this, CreateConversationActivity.class));
        }
    }

    public void setBottomBarVisibility(boolean visible) {
        binding.bottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCurrentFabVisibility(boolean visible) {
        isCurrentFabVisible = visible;
        Integer itemId = viewModel.getMenuItemId();
        updateFabs(itemId != null ? itemId : R.id.nav_conversations);
    }

    /**
     * Shows the bottom bar with the given tab selected.
     */
    public void showBottomBar(int navId) {
        setBottomBarVisibility(true);
        binding.bottomNavigationView.setSelectedItemId(navId);
        Integer itemId = viewModel.getMenuItemId();
        if (itemId == null || itemId != navId) {
            showTab(navId);
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        runOnUiThread(() -> {
            if (observable instanceof InternetAvailableObserver) {
                binding.networkStatusBannerParent.setVisibility(View.GONE);
            } else if (observable instanceof InternetNotAvailableObserver) {
                binding.networkStatusBanner.setText(R.string.noNetwork_alertText);
                binding.networkStatusBannerParent.setVisibility(View.VISIBLE);
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel callModel) {
        AudioCallModel.State state = callModel.getCallState();
        boolean inProgress = AudioCallModel.isConnectingOrConnected(state);
        viewModel.setAudioCallInProgress(inProgress);
        binding.audioCallFab.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        binding.audioCallActionText.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            binding.audioCallFab.setOnClickListener(v -> AudioCallUtility.postAction(this, "LAUNCH_CALL_SCREEN"));
            setupCallDuration(state == AudioCallModel.State.CALL_CONNECTED, callModel.getCallStartTime(), true);
        } else if (!viewModel.isVideoCallInProgress()) {
            cancelCallDuration();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoCallModel callModel) {
        State state = callModel.getState();
        boolean inProgress = callModel.isConnectingOrConnected(state);
        viewModel.setVideoCallInProgress(inProgress);
        binding.videoCallFab.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        binding.videoCallActionText.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            binding.videoCallFab.setOnClickListener(v -> VideoCallUtility.postAction(this, "LAUNCH_CALL_SCREEN"));
            setupCallDuration(state == State.CONNECTED.INSTANCE, callModel.getCallStartTime(), false);
        } else if (!viewModel.isAudioCallInProgress()) {
            cancelCallDuration();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveModel liveModel) {
        LiveModel.State state = liveModel.getState();
        boolean inProgress = state == LiveModel.State.CONNECTING || state == LiveModel.State.CONNECTED;
        viewModel.setLiveInProgress(inProgress);
        binding.liveCallReturnButton.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (inProgress) {
            binding.liveCallReturnButton.setText(R.string.live_tapToReturn_button_mobile);
            binding.liveCallReturnButton.setOnClickListener(v -> LiveUtility.postAction(this, "LAUNCH_LIVE_SCREEN"));
        }
    }

    /**
     * While connected, the call's action text shows the time since the call started, updated once
     * a second; while connecting it shows the tap-to-return text.
     */
    private void setupCallDuration(boolean connected, long callStartTime, boolean audio) {
        cancelCallDuration();
        final android.widget.TextView actionText = audio ? binding.audioCallActionText : binding.videoCallActionText;
        if (!connected) {
            actionText.setText(R.string.call_tapToReturn_text_mobile);
            return;
        }
        Runnable updater = new Runnable() {
            @Override
            public void run() {
                actionText.setText(AudioCallUtility.getCallDuration(callStartTime));
                callDurationHandler.postDelayed(this, 1000);
            }
        };
        viewModel.setCallDurationUpdater(updater);
        updater.run();
    }

    private void cancelCallDuration() {
        Runnable updater = viewModel != null ? viewModel.getCallDurationUpdater() : null;
        if (updater != null) {
            callDurationHandler.removeCallbacks(updater);
            viewModel.setCallDurationUpdater(null);
        }
    }
}
