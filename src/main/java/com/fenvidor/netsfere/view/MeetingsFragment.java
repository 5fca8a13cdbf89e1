/*
 * Shows the user's meeting conversations in a list, and a button for returning to an active audio
 * call, video call or live session. Meeting data arrives through observer notifications into
 * conversationModels. reload then picks the all, upcoming or done subset, sorts it and hands it to
 * a ConversationAdapter, remembering it in currentConversations so a search can narrow that subset
 * without losing it. Taps open meeting details or chat, and long presses offer details or delete.
 * Call and live state arrive as sticky EventBus events while the fragment is resumed. The three
 * in-progress flags decide when the shared return button is hidden again.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ConversationAdapter;
import com.fenvidor.netsfere.databinding.FragmentMainMeetingsLayoutBinding;
import com.fenvidor.netsfere.manager.BadgeManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.observer.ChangeMeetingRSVPStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.MeetingsAvailable;
import com.fenvidor.netsfere.observer.MeetingsScreenLoaded;
import com.fenvidor.netsfere.observer.TimeZoneChangedObservable;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ArrayAdapterWithIcon;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SearchHelper;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.live.LiveModel;
import com.fenvidor.netsfere.webrtc.live.LiveUtility;
import com.fenvidor.netsfere.webrtc.videocall.State;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallModel;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingsFragment extends MainActivityFragment implements ConversationAdapter.ConversationInterfaceListener {
    public MeetingsFragment() {
    }

    /**
     * A single runnable that refreshes the connected-call duration. Non-null means it has been
     * created, so later connected events repost it instead of building another.
     * cleanUpAfterLiveEvent clears it.
     */
    private Runnable callDurationUpdater;
    /**
     * Set in onViewCreated from the binding; it is the same view that the live handler and
     * cleanUpAfterLiveEvent reach through binding.liveCallReturnButton.
     */
    private Button callButton;
    private AlertDialog alertDialog;
    /**
     * The full list from the last MeetingsAvailable notification. It is null until then, and the
     * RSVP handler edits its items in place.
     */
    private List conversationModels;
    /**
     * The filtered, sorted list last passed to reloadConversations; searches run against a copy of
     * it, so clearing the query restores it.
     */
    private List currentConversations;
    private FragmentMainMeetingsLayoutBinding binding;
    /**
     * True once a stored sequence number is above zero. An empty list then shows the no-meetings
     * view instead of leaving the loader up.
     */
    private boolean loadingCompleted = false;
    /**
     * The three in-progress flags are tracked separately because the return button is shared and
     * hides only when all three are false.
     */
    private boolean isAudioCallInProgress;
    private boolean isVideoCallInProgress;
    private boolean isLiveInProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainMeetingsLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Announces that the meetings screen is up before the header text is built.
        MeetingsScreenLoaded.INSTANCE.raise();

        callButton = binding.liveCallReturnButton;

        // Header text is built as header, two spaces, additional info, so an icon can sit over the
        // spaces.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getString(R.string.meeting_headerInfo))
                .append(" ").append(" ")
                .append(getResources().getString(R.string.meeting_additionalInfo));

        // The icon replaces the two spaces between header and additional info
        int start = getString(R.string.meeting_headerInfo).length();
        // The span covers exactly the two appended spaces: with a header of 12 characters the icon
        // spans offsets 12 to 14.
        int end = start + 2;
        final Drawable image = ContextCompat.getDrawable(getContext(), R.drawable.ic_securemeet_icon);
        // An ImageSpan draws nothing sensible without bounds, so the drawable is sized to its own
        // intrinsic width and height.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableStringBuilder.setSpan(imageSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.infoLayout.textView1.setText(spannableStringBuilder);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only these three observables are acted on; a notification from any other registered
        // observable falls through this chain unchanged.
        if (observable instanceof MeetingsAvailable) {
            onMeetingsAvailable(data);
        } else if (observable instanceof TimeZoneChangedObservable) {
            reload();
        } else if (observable instanceof ChangeMeetingRSVPStatusRequestSucceeded) {
            onChangeMeetingRSVPStatusRequestSucceeded(data);
        }
    }

    private void onChangeMeetingRSVPStatusRequestSucceeded(Object data) {
        // Does nothing if the payload has no conversation or no meeting list has been received
        // yet.
        ConversationModel conversation = NotificationModel.getFirstConversation(data);
        if (conversation == null || conversationModels == null) {
            return;
        }
        // Copies the new RSVP status onto the first model in the full list with the same id, then
        // reapplies the current filter so the list is redrawn.
        for (ConversationModel model : (List<ConversationModel>) conversationModels) {
            if (model.conversationId == conversation.conversationId) {
                model.meetingRsvpStatus = conversation.meetingRsvpStatus;
                break;
            }
        }
        reload();
    }


    private void onMeetingsAvailable(Object data) {
        // Computed before showMeetingList runs, because its empty-list branch reads this flag.
        loadingCompleted = SharedPreferenceManager.getSharedInstance().getSeqNumber() > 0;
        // A null response sets the field to null and leaves the screen as it was; a later search
        // then returns early until data arrives.
        conversationModels = (List) NotificationModel.getResponseData(data);
        if (conversationModels != null) {
            // Switches the screen out of its loading state using the unfiltered count; reload then
            // calls showMeetingList again with the filtered count.
            showMeetingList(conversationModels.size());
            reload();
        }
    }

    /**
     * A count above zero shows the list. Zero after loading shows the empty view with a schedule
     * link. Zero before loading has finished changes nothing, so the loader stays up.
     */
    private void showMeetingList(final int count) {
        final Activity hostActivity = getActivity();
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        // View changes go through runOnUiThread, so observer callbacks on any thread can call
        // this.
        hostActivity.runOnUiThread(() -> {
            // A missing view means the fragment's view is gone and binding may already be null, so
            // the update is dropped.
            if (getView() == null) {
                return;
            }
            View noTeams = binding.noMeetings.getRoot();
            View groupList = binding.meetingsList;
            if (count > 0) {
                showLoader(false);
                noTeams.setVisibility(View.GONE);
                groupList.setVisibility(View.VISIBLE);
            } else if (loadingCompleted) {
                showLoader(false);
                noTeams.setVisibility(View.VISIBLE);
                binding.noMeetings.scheduleNewMeetingTextView.setOnClickListener(view -> RedirectUtility.startNewMeetingActivity(getContext()));
                groupList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public CharSequence getQueryHint(int selectedListFilterPosition) {
        String hint = AppDelegate.getAppContext().getString(R.string.meetings_search_hint);
        if(!isAdded()) {
            return hint;
        }
        // Position 0 is the unfiltered choice; for example, position 2 puts the third name from
        // meeting_filters into the filtered hint.
        if (selectedListFilterPosition > 0) {
            CharSequence filter = getResources().getTextArray(getListFilterNameArrayRes())[selectedListFilterPosition];
            hint = getString(R.string.meetings_searchFiltered_hint, filter);
        }
        return hint;
    }

    @Override
    public int getListFilterNameArrayRes() {
        return R.array.meeting_filters;
    }

    @Override
    protected void reload() {
        // 0: all, 1: upcoming, 2: done
        switch (getListFilterSelectedPosition()) {
            // Positions follow the order of R.array.meeting_filters; any other position leaves the
            // list untouched.
            case 0:
                listAllMeetings();
                break;
            case 1:
                listUpComingMeetings();
                break;
            case 2:
                listDoneMeetings();
                break;
        }
    }

    private void listDoneMeetings() {
        // The subset is sorted in place, newest updatedTimestamp first: for 100 versus 200 the
        // comparator returns 100, so 200 comes first.
        List doneMeetings = MeetingUtils.getDoneMeetings(conversationModels);
        Collections.sort(doneMeetings, new Comparator<ConversationModel>() {
            @Override
            public int compare(ConversationModel firstConversation, ConversationModel secondConversation) {
                return (int) ((firstConversation.updatedTimestamp - secondConversation.updatedTimestamp) * -1);
            }
        });
        reloadConversations(doneMeetings);
    }

    private void listUpComingMeetings() {
        List upComingMeetings = MeetingUtils.getUpComingMeetings(conversationModels);
        // The current time in seconds appears on both sides of the subtraction below, so it
        // cancels out and only the two start times decide the order.
        final long currentTimestamp = System.currentTimeMillis() / 1000;

        Collections.sort(upComingMeetings, new Comparator<ConversationModel>() {
            @Override
            public int compare(ConversationModel firstConversation, ConversationModel secondConversation) {
                // For a STARTED and non-started pair, the STARTED item returns 1 and is placed
                // after the other meeting.
                if(firstConversation.meetingModel.status != secondConversation.meetingModel.status) {
                    return firstConversation.meetingModel.status == MeetingModel.MeetingStatus.STARTED ? 1 : -1;
                }

                long difference = firstConversation.meetingModel.status == MeetingModel.MeetingStatus.STARTED ?
                        firstConversation.meetingModel.startTime - currentTimestamp - (secondConversation.meetingModel.startTime - currentTimestamp) :
                        firstConversation.meetingModel.startTime - currentTimestamp - (secondConversation.meetingModel.startTime - currentTimestamp);
                // Among STARTED meetings the latest start comes first; among others the earliest
                // comes first. For example, starts of 500 and 300 give a difference of 200, so 300
                // leads.
                return firstConversation.meetingModel.status == MeetingModel.MeetingStatus.STARTED ? (int) (difference * -1) : (int) (difference);
            }

        });
        reloadConversations(upComingMeetings);
    }

    private void listAllMeetings() {
        // The shared full list is shown as is, unsorted and uncopied.
        reloadConversations(conversationModels);
    }

    private void reloadConversations(List conversations) {
        // Stored before the checks below, so a later search uses this list even when this call
        // draws nothing.
        currentConversations = conversations;

        final Activity hostActivity = getActivity();
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }

        if (conversations == null) {
            return;
        }

        // Both this call and the block below post to the UI thread, so visibility is set before
        // the adapter changes.
        showMeetingList(conversations.size());
        hostActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }

                RecyclerView recyclerView = binding.meetingsList;
                ConversationAdapter adapter = (ConversationAdapter) recyclerView.getAdapter();
                // The first call creates the adapter. Later calls swap its list and rerun any
                // active query, so changing the filter keeps the search applied.
                if (adapter == null) {
                    initializeRecyclerView(recyclerView, conversations);
                } else {
                    adapter.setConversationList(conversations);
                    if (!getQueryText().isEmpty()) {
                        performSearch(getQueryText());
                    }
                }
            }
        });
    }

    private void initializeRecyclerView(RecyclerView recyclerView, List conversations) {
        ConversationAdapter adapter = new ConversationAdapter(getContext(), conversations);
        adapter.setOnConversationInterfaceListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Returning false hides the keyboard on touch without consuming the event, so scrolling
        // and item clicks still work.
        recyclerView.setOnTouchListener((v, event) -> {
            UIViewUtility.hideSoftKeyboard(getActivity(), v.getWindowToken());
            return false;
        });
    }

    @Override
    protected void performSearch(String queryText) {
        if (conversationModels == null) {
            return;
        }

        // An empty query rebuilds the filtered list through reload. That list is then shown
        // unsearched, because reloadConversations reruns a search only for a non-empty query.
        if (TextUtils.isEmpty(queryText)) {
            reload();
            return;
        }

        if (currentConversations == null) {
            return;
        }

        // The search gets a new ArrayList of the current list, and its results go only to the
        // adapter; currentConversations stays the unsearched list.
        List searchResults = SearchHelper.searchConversations(new ArrayList(currentConversations), queryText);
        reloadFilteredConversations(searchResults);
    }

    /**
     * Unlike reloadConversations, this updates the adapter on the calling thread and leaves
     * currentConversations alone.
     */
    private void reloadFilteredConversations(List conversations) {
        RecyclerView recyclerView = binding.meetingsList;
        ConversationAdapter adapter = (ConversationAdapter) recyclerView.getAdapter();
        showMeetingList(conversations.size());
        if (adapter != null) {
            adapter.setConversationList(conversations);
        }
    }

    @Override
    protected void addObservers() {
        // Each observable added here is removed in deleteObservers; keep the two lists matched.
        MeetingsAvailable.INSTANCE.addObserver(this);
        TimeZoneChangedObservable.INSTANCE.addObserver(this);
        ChangeMeetingRSVPStatusRequestSucceeded.INSTANCE.addObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        MeetingsAvailable.INSTANCE.deleteObserver(this);
        TimeZoneChangedObservable.INSTANCE.deleteObserver(this);
        ChangeMeetingRSVPStatusRequestSucceeded.INSTANCE.deleteObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.deleteObserver(this);
    }

    @Override
    public void onConversationItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        RecyclerView recyclerView = binding.meetingsList;
        ConversationAdapter adapter = (ConversationAdapter) recyclerView.getAdapter();
        // The position refers to the adapter's current list, which may be search results, so the
        // item is read from the adapter rather than from currentConversations.
        ConversationModel model = adapter.getItem(position);
        onMeetingClicked(model);
    }

    @Override
    public void onConversationItemLongClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        RecyclerView recyclerView = binding.meetingsList;
        ConversationAdapter adapter = (ConversationAdapter) recyclerView.getAdapter();
        ConversationModel model = adapter.getItem(position);
        showMeetingOptionsDialog(model);
    }


    private void onMeetingClicked(ConversationModel conversationModel) {
        // The meeting badge count is updated on every tap, before any branch is chosen.
        BadgeManager.getSharedInstance().updateMeetingCount();

        if (conversationModel.canDecrypt()) {
            // Scheduled, cancelled, expired, or expired by time opens the details screen; any
            // other status, such as STARTED, opens the chat.
            if (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.SCHEDULED ||
                    conversationModel.meetingModel.status == MeetingModel.MeetingStatus.CANCELLED ||
                    conversationModel.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED || MeetingUtils.isMeetingExpired(conversationModel)) {
                if (MeetingUtils.isMeetingExpired(conversationModel)) {
                    if(conversationModel.meetingModel.status != MeetingModel.MeetingStatus.EXPIRED) {
                        // The local status is set first because raiseMeetingExpiredRequest copies
                        // it. The guard sends the expiry request only once per model.
                        conversationModel.meetingModel.status = MeetingModel.MeetingStatus.EXPIRED;
                        raiseMeetingExpiredRequest(conversationModel);
                    }
                }
                RedirectUtility.startMeetingDetailsActivity(getContext(), conversationModel.conversationId);
            } else {
                RedirectUtility.startChatFragmentActivity(getContext(), conversationModel);
            }
        } else {
            // A conversation that cannot be decrypted still opens its details after the message
            // and log entry.
            DialogUtility.showInfoMessage(getContext(), getResources().getString(R.string.resetPassword_cannotOpen_toastText));
            NetsfereLog.d(MeetingsFragment.class.getSimpleName(), "Conversation cannot be decrypted:" + conversationModel, false);
            RedirectUtility.startMeetingDetailsActivity(getContext(), conversationModel.conversationId);
        }
    }

    private void showMeetingOptionsDialog(ConversationModel model) {
        List<String> items = new ArrayList<>();
        List<Integer> itemIcons = new ArrayList<>();
        // Delete is offered only when leaving is allowed by both checks and the meeting is neither
        // STARTED nor SCHEDULED.
        boolean isLeaveItemVisible = model.isLeaveEnabled() && model.isLeavePropertyEnabled;

        items.add(getString(R.string.meeting_details_text));
        itemIcons.add(R.drawable.ic_info_outline);

        if (isLeaveItemVisible && model.meetingModel.status != MeetingModel.MeetingStatus.STARTED && model.meetingModel.status != MeetingModel.MeetingStatus.SCHEDULED) {
            items.add(getString(R.string.meeting_deleteMeeting_text));
            itemIcons.add(R.drawable.ic_delete);
        }

        ArrayAdapterWithIcon adapter = new ArrayAdapterWithIcon(getContext(), items, itemIcons);
        new MaterialAlertDialogBuilder(getContext())
                .setTitle(model.getResolvedConversationTitle())
                .setAdapter(adapter, (dialogInterface, index) -> {
                    // Details is always index 0, and index 1 exists only when the delete item was
                    // added, so case 1 always means delete.
                    switch (index) {
                        case 1:
                            onLeaveItemClicked(model);
                            break;
                        case 0:
                            RedirectUtility.startMeetingDetailsActivity(getContext(), model.conversationId);
                            break;
                    }
                }).show();
    }

    private void onLeaveItemClicked(ConversationModel model) {
        // Does nothing offline. The confirmation dialog is kept in alertDialog so onDestroy can
        // dismiss it.
        if (AppUtility.isNoNetwork(getContext())) {
            return;
        }
        alertDialog = MeetingUtils.showLeaveMeetingAlertWithMessage(getContext(), model);
    }

    private void raiseMeetingExpiredRequest(ConversationModel conversationModel) {
        // The request carries only the id, status and reminder copied from the tapped meeting, not
        // the whole model.
        final ConversationModel model = new ConversationModel();
        model.conversationId = conversationModel.conversationId;
        model.meetingModel.status = conversationModel.meetingModel.status;
        model.meetingModel.reminder = conversationModel.meetingModel.reminder;
        ChangeMeetingStatusRequestInitiated.INSTANCE.raiseWithConversation(getContext(), model);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the base teardown, and binding is cleared afterwards; UI
        // callbacks check getView before using it.
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed. Because the handlers are sticky, each resume delivers the
        // latest call and live state at once and rebuilds the button.
        EventBusHelper.INSTANCE.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.INSTANCE.unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel model) {
        // Connecting or connected shows the button, with a running duration only when connected.
        // Any other state clears the flag, and the button hides only if no video call or live
        // session is active.
        if (AudioCallModel.isConnectingOrConnected(model.getCallState())) {
            isAudioCallInProgress = true;
            setUpReturnToCallButton(
                    model.getCallState() == AudioCallModel.State.CALL_CONNECTED,
                    model.getCallStartTime(),
                    view -> AudioCallUtility.postAction(requireActivity(), "LAUNCH_CALL_SCREEN"));
        } else {
            isAudioCallInProgress = false;
            cleanUpAfterLiveEvent();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoCallModel model) {
        State modelState = model.getState();
        // CONNECTED is compared by its INSTANCE identity; connecting shows the static text, as for
        // audio calls.
        if (model.isConnectingOrConnected(modelState)) {
            isVideoCallInProgress = true;
            setUpReturnToCallButton(
                    modelState == State.CONNECTED.INSTANCE,
                    model.getCallStartTime(),
                    view -> VideoCallUtility.postAction(requireActivity(), "LAUNCH_CALL_SCREEN"));
        } else {
            isVideoCallInProgress = false;
            cleanUpAfterLiveEvent();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveModel model) {
        if (model.getState() == LiveModel.State.CONNECTING || model.getState() == LiveModel.State.CONNECTED) {
            // A live session shows fixed text with no duration timer and does not touch
            // callDurationUpdater.
            final Button callButton = binding.liveCallReturnButton;
            callButton.setText(R.string.live_tapToReturn_button_mobile);
            callButton.setVisibility(View.VISIBLE);
            isLiveInProgress = true;
            callButton.setOnClickListener(view -> LiveUtility.postAction(requireActivity(), "LAUNCH_LIVE_SCREEN"));
        } else {
            isLiveInProgress = false;
            cleanUpAfterLiveEvent();
        }
    }

    private void setUpReturnToCallButton(boolean callConnected, long timeStamp, View.OnClickListener clickListener) {
        callButton.setVisibility(View.VISIBLE);
        callButton.setOnClickListener(clickListener);
        // The static text is shown and the method returns before any timer starts, so no duration
        // appears until the call connects.
        if (!callConnected) {
            callButton.setText(R.string.call_tapToReturn_text_mobile);
            return;
        }
        // An existing runnable is reposted and keeps the start time it captured when first
        // created.
        if (callDurationUpdater != null) {
            callButton.post(callDurationUpdater);
            return;
        }
        // Refreshes the call duration shown on the button every second while it is visible
        callDurationUpdater = new Runnable() {
            @Override
            public void run() {
                // The loop reschedules itself every 1000 ms only while the button is visible, so
                // hiding the button ends it.
                if (callButton.getVisibility() == View.VISIBLE) {
                    String duration = AudioCallUtility.getCallDuration(timeStamp);
                    String string = AppDelegate.getAppContext().getString(R.string.call_tapToReturn_text_mobile);
                    AudioCallUtility.setLeftRightText(callButton, string, duration);
                    callButton.postDelayed(this, 1000);
                }
            }
        };
        callButton.post(callDurationUpdater);
    }

    private void cleanUpAfterLiveEvent() {
        // Runs whenever any handler sees an inactive state, including a sticky idle state
        // delivered on resume. It hides the button only when all three sessions are inactive.
        if (!isAudioCallInProgress && !isLiveInProgress && !isVideoCallInProgress) {
            binding.liveCallReturnButton.setVisibility(View.GONE);
            if (callDurationUpdater != null) {
                binding.liveCallReturnButton.removeCallbacks(callDurationUpdater);
                // Cleared so the next connected call builds a new runnable with that call's start
                // time.
                callDurationUpdater = null;
            }
            // The in-app review prompt is requested each time this branch runs.
            SystemUtility.INSTANCE.showInAppReview(requireActivity());
        }
    }
}
