package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.databinding.CallMenuBottomSheetBinding;
import com.fenvidor.netsfere.databinding.ChatComposingAttachmentsBottomSheetBinding;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.databinding.LayoutNetcHelpBottomsheetDialogBinding;
import com.fenvidor.netsfere.databinding.LiveBottomSheetBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatMediaSender;
import com.fenvidor.netsfere.observer.CancelSyncReadStatus;
import com.fenvidor.netsfere.observer.ChatScreenLoaded;
import com.fenvidor.netsfere.observer.MarkMeetingAsSeenRequestInitiated;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EventBusHelper;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import com.fenvidor.netsfere.utility.ui.KeyboardVisibilityEvent;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallModel;
import com.fenvidor.netsfere.webrtc.live.LiveModel;
import com.fenvidor.netsfere.webrtc.videocall.State;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observer;
import java.util.Timer;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import com.fenvidor.netsfere.databinding.ChatReadOnlyAreaLayoutBinding;
import com.fenvidor.netsfere.model.MeetingModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.modules.conversation.chat.MeetingUtils;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestInitiated;
import com.fenvidor.netsfere.observer.ChatScreenUnLoaded;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;
import android.os.Looper;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.observer.AiTicketOpenTicketUi;
import com.fenvidor.netsfere.observer.ChangeMeetingStatusRequestSucceeded;
import com.fenvidor.netsfere.observer.ComposingStatusDownloaded;
import com.fenvidor.netsfere.observer.ContactsUpdated;
import com.fenvidor.netsfere.observer.ConversationsUpdated;
import com.fenvidor.netsfere.observer.DestroyConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.EarlierMessagesDownloadingFailed;
import com.fenvidor.netsfere.observer.EarlierMessagesNotAvailable;
import com.fenvidor.netsfere.observer.EarlierMessagesUpdatedInDatabase;
import com.fenvidor.netsfere.observer.InternetAvailableObserver;
import com.fenvidor.netsfere.observer.LeaveFromConversationRequestSucceeded;
import com.fenvidor.netsfere.observer.MapThumbnailDownloadAvailable;
import com.fenvidor.netsfere.observer.MessageDBUpdated;
import com.fenvidor.netsfere.observer.MessageDeleteByUser;
import com.fenvidor.netsfere.observer.MessageDeleteResponse;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.observer.PollDownloaded;
import com.fenvidor.netsfere.observer.PresenceListChanged;
import com.fenvidor.netsfere.observer.QuotedMessagesDownloadingFailed;
import com.fenvidor.netsfere.observer.QuotedMessagesUpdatedInDatabase;
import com.fenvidor.netsfere.observer.SetSMSNotifyResponseDownloaded;
import com.fenvidor.netsfere.observer.SyncReadStatusRequest;
import com.fenvidor.netsfere.observer.SyncReadStatusSuccess;
import com.fenvidor.netsfere.observer.TimeZoneChangedObservable;
import com.fenvidor.netsfere.observer.VideoCompressRequestFailed;
import com.fenvidor.netsfere.observer.VideoCompressRequestSucceeded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrtc.live.LiveUtility;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.res.Resources;
import android.graphics.Bitmap;
import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.ResponseModel;
import com.fenvidor.netsfere.observer.GetEarlierMessageDataRequest;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimerTask;
import org.json.JSONObject;
import android.text.Editable;
import android.widget.ImageButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fenvidor.netsfere.databinding.ChatComposingAreaLayoutBinding;
import com.fenvidor.netsfere.modules.conversation.QuickStringPopup;
import com.fenvidor.netsfere.utility.MessageEditTextWatcher;
import com.fenvidor.netsfere.utility.TimeUtility;
import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.fenvidor.netsfere.Analytics.Events.MessageEvents;
import com.fenvidor.netsfere.Analytics.GoogleAnalyticsManager;
import com.fenvidor.netsfere.cloudFileBrowser.CloudFileBrowserActivity;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageManager;
import com.fenvidor.netsfere.model.LocationDataModel;
import com.fenvidor.netsfere.utility.MessageSwipeController;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import androidx.appcompat.app.AppCompatActivity;
import com.fenvidor.netsfere.observer.PollSyncSubscribe;
import com.fenvidor.netsfere.observer.PollSyncUnsubscribe;
import com.fenvidor.netsfere.observer.SetComposingIndicatorRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateAfterMessageDelete;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.security.AESEncryption;
import com.fenvidor.netsfere.utility.video.MediaClip;
import java.io.File;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenvidor.netsfere.databinding.QuotedMessageDigestLayoutBinding;
import com.fenvidor.netsfere.modules.conversation.FileAttachmentHelper;
import com.fenvidor.netsfere.observer.MessageDeleteRequest;
import com.fenvidor.netsfere.observer.StartSyncPresenceRequest;
import com.fenvidor.netsfere.observer.StopSyncPresenceRequest;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.fenvidor.netsfere.utility.VCardHelper;
import java.util.HashSet;
import org.json.JSONArray;
import android.widget.LinearLayout;
import com.fenvidor.netsfere.manager.NuanceManager;
import com.ixnotec.speechanywhere.VuiController;

/*
The class header as the pieces .2, .5, .6 and .8 of this file wrapped it:
public class ChatFragment extends NSBaseFragment
        implements Observer, ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {
public class ChatFragment extends NSBaseFragment implements Observer,
        ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {
public class ChatFragment extends NSBaseFragment implements Observer,
        ChatAdapter.ChatAdapterListener,
        ActionMode.Callback, MenuProvider {
public class ChatFragment extends NSBaseFragment implements Observer, ChatAdapter.ChatAdapterListener,
        ActionMode.Callback, MenuProvider {
*/

/**
 * {@link NSBaseFragment} subclass.
 * Chat screen for one conversation. The host activity is cast to ChatFragmentListener in onAttach,
 * and the conversation is read by id from ConversationDataManager in onCreate; if no conversation
 * is found, the activity is finished and view setup never runs.
 * Chat screen for one conversation. It registers as an Observer on many singleton events, acts as
 * the adapter listener for taps, drives the multi-select ActionMode and supplies the menu.
 * addObservers and deleteObservers must stay in step so that no event reaches the fragment after
 * it is torn down.
 */
public class ChatFragment extends NSBaseFragment implements Observer, ChatAdapter.ChatAdapterListener, ActionMode.Callback, MenuProvider {

    /**
     * Callback the host activity implements; onAttach casts the context to it, so title, subtitle
     * and load notifications reach the activity only when that cast succeeded.
     */
    interface ChatFragmentListener {
        void updateConversationTitle(CharSequence title);

        void updateConversationSubTitle(CharSequence subTitle);

        void onChatFragmentLoad();
    }

    /**
     * Created in setKeyBoardListener on the activity content root and unregistered in
     * onDestroyView; handleScrollMessagesEvent asks it whether the keyboard is showing before it
     * changes isLastItemVisible.
     */
    KeyboardVisibilityEvent keyboardVisibilityEvent;
    /**
     * Delay in milliseconds before a shown new-message popup is animated out; used as the delay of
     * handler message 1 in showNewMessagesPopupButton. Until a composing status sets it, it is a
     * tenth of the NetC default below, as setNewMessageTimeOutDuration relates the two.
     */
    private long NEW_MESSAGE_TIMEOUT = 7000;
    /**
     * Read only by startNetCTimer, which divides it by 1000 to get seconds for the stored
     * deadline; setNewMessageTimeOutDuration sets it to ten times the composing duration for
     * conversationType 0, e.g. 7000 ms becomes 70000 ms.
     */
    private long NETC_NEW_MESSAGE_TIMEOUT = 70000;

    /**
     * Inflated in onCreateView and never cleared here, so code reached from timers or observer
     * callbacks checks getView() before it touches the views.
     */
    private FragmentChatLayoutBinding binding;
    /**
     * Built in onViewCreated with the forward-request flag true; it is handed to ChatMediaSender
     * and VoiceMessageHandler and calls back into this fragment through processLocalAttachment and
     * startAttachmentPreviewIntent.
     */
    private ChatFragmentFileAttachmentHelper attachmentHelper;
    /**
     * Replaced as a whole whenever fresh data is read from ConversationDataManager (conversation,
     * contact, earlier and quoted message updates, return from details); it is set to null only
     * when leaving succeeds, right before the activity finishes.
     */
    private ConversationModel conversationModel;
    /**
     * One-shot Timer that runs ComposingTimerTask; startParticipantsIdleTimer cancels and replaces
     * it on every composing status, and onStop cancels it.
     */
    private Timer mParticipantsIdleTimer;
    // Clears the composing state once typing has been idle for a while
    private Timer composingIdleTimer;
    /**
     * Maps a participant id, as an Integer, to the System.currentTimeMillis() at which that id was
     * last reported typing; its keys feed the composing text. It is written from observer
     * callbacks and cleared on the ComposingTimerTask thread, and LinkedHashMap keeps keys in
     * first-insertion order for the names list.
     */
    private final Map mParticipantsComposingStartTimeMap = new LinkedHashMap();
    /**
     * Set by handleScrollMessagesEvent only while the keyboard is hidden, and read when the
     * keyboard opens so the newest message is scrolled back into view.
     */
    private boolean isLastItemVisible;
    /**
     * Guards onLoadEarlierClick against overlapping requests; the downloaded, not-available and
     * failed callbacks clear it again.
     */
    private boolean isFetchingEarlierMessages = false;
    /**
     * Flag indicating whether older messages are currently being fetched.
     */
    private boolean isFetchingOlderMessages = false;
    private boolean allMessagesDownloaded = false;
    /**
     * True from sending the composing-active indicator until the idle timer, the idle indicator,
     * cancelNetCTimer or onStop clears it; makeRequestForComposingActiveIndicator sends state 1
     * only on the false-to-true change, so a burst of typing sends one request.
     */
    private boolean isComposingActive;
    /**
     * Self-reposting Runnable that rewrites the return button with the elapsed call time each
     * second; it is kept so a later connected event reposts it, and cancelCallDuration removes and
     * nulls it.
     */
    private Runnable callDurationUpdater;

    /**
     * Set when a conversation update brings more messages than the current model holds;
     * reloadChatList reads it to end the NetC wait for conversationType 0.
     */
    private boolean hasNewMessages = false;
    /**
     * The composer field; when speech is enabled it is moved inside vuiController but stays the
     * same view object, so every reference here keeps working.
     */
    private CommitEditText sendMessageEditText;
    /**
     * Non-null only when NuanceManager reports speech enabled; onDestroyView clears it.
     */
    private VuiController vuiController;
    LiveBottomSheetBinding moreMenuBinding;
    /**
     * The bottom sheets are built once in onViewCreated and reused; onResume dismisses the more
     * and attachment sheets so neither is still open after returning to the screen.
     */
    private BottomSheetDialog moreMenuBottomSheetDialog;
    ChatComposingAttachmentsBottomSheetBinding attachmentMenuBinding;
    private BottomSheetDialog attachmentBottomSheetDialog;
    /**
     * Created only by openHelpScreenDialog, which onViewCreated calls for the enterprise plan
     * string; the attachment button and the help sheet rows show or dismiss it only under that
     * same plan check.
     */
    private BottomSheetDialog helpBottomSheetDialog;
    LayoutNetcHelpBottomsheetDialogBinding netcHelpBottomsheetDialogBinding;

    /**
     * Sheet for choosing audio or video; setUpCallMenuItem dismisses it on every menu prepare
     * unless the secure meet link owner flow opened it.
     */
    private BottomSheetDialog netsfereCallBottomSheetDialog;
    CallMenuBottomSheetBinding callMenuBinding;
    /**
     * A message already scrolled to and highlighted once; the scroll listener highlights it again
     * when the list next reaches the idle state and then clears this field.
     */
    private MessageModel highlightMessage = null;
    /**
     * Captured in onPause, and only when local unread messages remain.
     */
    private long lastVisibleMessageId = 0;
    /**
     * The last states delivered by the sticky call and live events; they start idle and decide the
     * return button, the call duration and the voice message button state.
     */
    private AudioCallModel.State audioCallState = AudioCallModel.State.CALL_IDLE;
    private boolean isVideoCallInProgress = false;
    private State videoCallState = State.IDLE.INSTANCE;
    private LiveModel.State liveState = LiveModel.State.IDLE;
    private Button liveCallReturnButton;
    /**
     * Label handed to the call utilities: "tapToJoin" when joining a running call, "conversation"
     * from the call sheet, "meetingScheduler" for scheduled meetings. The no-argument
     * placeAudioCall and placeVideoCall read it after the permission grant, so it has to be set
     * before they are called.
     */
    private String callLaunchPoint = "";
    /**
     * Priority given to text and voice messages: 3 when the critical chip is checked or the
     * conversation has the emergency property, otherwise 0. Location messages take their priority
     * from the share location result instead.
     */
    private int priority = 0;
    private MenuItem moreMenu;
    /**
     * Created on the first reloadChatList and kept for the life of the fragment; code that uses it
     * without a null check relies on onViewCreated having run loadDataOnChatFragment.
     */
    private ChatAdapter chatListAdapter = null;
    private RecyclerView chatListView = null;
    private LinearLayoutManager linearLayoutManager = null;
    /**
     * The last list position treated as seen. While isScroll is false, getLastVisiblePosition and
     * getLastVisibleMessageId refresh it from the layout manager; after the first idle scroll or a
     * bottom jump isScroll stays true, and lastPos then moves only in onScrollStateChanged or
     * scrollToBottom.
     */
    int lastPos = 0;
    boolean isScroll = false;
    /**
     * Set by scrollToUnreadMessage; from then on each onScrolled call marks read the item after
     * the last fully visible one, or the whole conversation once the last item is fully visible.
     */
    boolean isMarkVisiblePos = false;
    /**
     * Set in onAttach and set back to null in onDestroy.
     */
    private ChatFragmentListener chatFragmentListener;
    private ChatMediaSender chatMediaSender;
    /**
     * The message being replied to; non-null means reply mode. sendMessage and
     * processLocalAttachment copy its id into the outgoing quotedMsgId, store it and then leave
     * reply mode.
     */
    private MessageModel quotedMessageModel;
    /**
     * Filled by onPollDownloaded; the poll banner needs it together with a non-zero quickPollId on
     * the conversation.
     */
    private PollModel pollModel = null;
    /**
     * Set when the removed-from-conversation alert is shown; it stops a second alert and makes
     * onPause finish the activity.
     */
    private boolean isRemovedDialogShowing = false;
    /**
     * Alert handles are kept so onDestroy can dismiss any that are still showing.
     */
    private AlertDialog emailAlert;

    private AlertDialog liveAlert;

    private AlertDialog msgFailedAlert;
    private AlertDialog removeConvAlert;
    private AlertDialog endMeetingAlert;
    /**
     * These launchers are created during field initialization, before the fragment is created,
     * because Activity Result launchers must be registered before the fragment reaches STARTED.
     * Each launcher calls its handler only for a non-null OK result. The launchers are created at
     * construction, as field initializers, which registration before the fragment is created
     * requires.
     * Result launchers are created as field initializers so they are registered during fragment
     * construction, before the fragment reaches the started state.
     */
    private final ActivityResultLauncher takePhotoVideoLauncher = getLauncherForNonNullResultOk(result -> {
        chatMediaSender.processCustomTakePhotoVideoResult(result);
    });
    private final ActivityResultLauncher attachImageVideoLauncher = getLauncherForNonNullResultOk(this::handleAttachImageVideoResult);
    private final ActivityResultLauncher attachDocumentLauncher = getLauncherForNonNullResultOk(this::handleAttachDocumentResult);
    private final ActivityResultLauncher pickFromCloudLauncher = getLauncherForNonNullResultOk(this::handlePickFromCloudResult);
    private final ActivityResultLauncher loginToCloudLauncher = getLauncherForResultOk(result -> {
        chatMediaSender.onAttachFromCloudClick();
    });
    private final ActivityResultLauncher shareLocationLauncher = getLauncherForNonNullResultOk(this::processShareLocationIntentResult);
    private final ActivityResultLauncher createPollLauncher = getLauncherForNonNullResultOk(this::processPollCreateIntentResult);
    private final ActivityResultLauncher attachmentPreviewLauncher = getLauncherForNonNullResultOk(this::handleAttachmentPreviewResult);
    private final ActivityResultLauncher chatDetailsLauncher = getLauncherForNonNullResultOk(this::processReturnFromDetails);
    /*
    Other forms of the fields and launchers above, as the pieces .2-.8 of this file declared them:
    private ChatAdapter chatListAdapter;
    private int priority;
    private long lastVisibleMessageId = 0L;
    private long NETC_NEW_MESSAGE_TIMEOUT = 70000L;
    private long NETC_NEW_MESSAGE_TIMEOUT = 70 * 1000L;
    int lastPos=0;
    boolean isScroll=false;
    private PollModel pollModel=null;
    private final Map mParticipantsComposingStartTimeMap = new LinkedHashMap<>();
    private final ActivityResultLauncher<Intent> takePhotoVideoLauncher =
            getLauncherForNonNullResultOk(intent -> chatMediaSender.processCustomTakePhotoVideoResult(intent));
    private final ActivityResultLauncher<Intent> attachImageVideoLauncher =
            getLauncherForNonNullResultOk(this::handleAttachImageVideoResult);
    private final ActivityResultLauncher<Intent> attachDocumentLauncher =
            getLauncherForNonNullResultOk(this::handleAttachDocumentResult);
    private final ActivityResultLauncher<Intent> createPollLauncher =
            getLauncherForNonNullResultOk(this::processPollCreateIntentResult);
    private final ActivityResultLauncher pickFromCloudLauncher = this.getLauncherForNonNullResultOk(this::handlePickFromCloudResult);
    private final ActivityResultLauncher loginToCloudLauncher = this.getLauncherForResultOk(intent -> this.chatMediaSender.onAttachFromCloudClick());
    private final ActivityResultLauncher shareLocationLauncher = this.getLauncherForNonNullResultOk(this::processShareLocationIntentResult);
    final private ActivityResultLauncher attachmentPreviewLauncher = getLauncherForNonNullResultOk(this::handleAttachmentPreviewResult);
    private final ActivityResultLauncher<Intent> chatDetailsLauncher = getLauncherForNonNullResultOk(result -> {
        processReturnFromDetails(result);
    });
    final private ActivityResultLauncher forwardMessageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> handleForwardMessageResult(result)
    );
    */
    private ActionMode mActionMode;
    /**
     * Unlike the launchers above it receives every result, including a cancel, so
     * handleForwardMessageResult can end action mode when forwarding is cancelled as well as when
     * it succeeds.
     */
    private final ActivityResultLauncher forwardMessageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::handleForwardMessageResult
    );

    // what: 0 shows the popup button, 1 animates it out, 2 hides it
    private final Handler newMessagePopupHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Skip messages handled after the view is gone
            if (getView() == null) return true;
            // Exceptions are logged with the message instead of being thrown, so a failure in the
            // popup animation does not reach the looper.
            try {
                // Every step first drops a pending delayed animate-out, so showing again restarts
                // the NEW_MESSAGE_TIMEOUT countdown and a hide is not followed by a stale fade.
                newMessagePopupHandler.removeMessages(1);

                switch (msg.what) {
                    case 0:
                        showNewMessagesPopupButton();
                        break;
                    case 1:
                        animateOutNewMessagesPopupButton();
                        break;
                    case 2:
                        hideNewMessagesPopupButton();
                        break;
                }

            } catch (Exception e) {
                NetsfereLog.e("ChatFragment", "handleMessage failed for " + msg, e, false);
            }
            return true;
        }
    });
    /**
     * True only when newInstanceForSecureMeet built the arguments; it selects the secure meet
     * variants of call placement, keeps setUpCallMenuItem from dismissing the call sheet, and is
     * cleared in onStop.
     */
    private boolean isSecureMeetLinkOwner;


    /**
     * Posts through the handler rather than acting directly, so callers on observer or timer
     * threads still reach the views on the looper of the thread that built the fragment; nothing
     * is posted once the activity is finishing or destroyed.
     */
    private void sendNewMessagePopupButtonMessage(int what) {
        Activity act = getActivity();
        if (null != act && !act.isFinishing() && !act.isDestroyed()) {
            newMessagePopupHandler.sendEmptyMessage(what);
        }
    }

    /**
     * Removes the click listener and clears any running animation before hiding, so a tap during
     * the fade has no effect.
     */
    private void hideNewMessagesPopupButton() {
        View newMessagesButton = binding.newMessages;
        newMessagesButton.setOnClickListener(null);
        newMessagesButton.clearAnimation();
        newMessagesButton.setVisibility(View.GONE);
    }

    /**
     * A visible button is dimmed and brightened to refresh its count, otherwise it slides in.
     * Either way handler message 1 is scheduled after NEW_MESSAGE_TIMEOUT, and a new click
     * listener replaces the old one.
     */
    private void showNewMessagesPopupButton() {
        View newMessagesButton = binding.newMessages;

        if (newMessagesButton.getVisibility() == View.VISIBLE) {
            // Animate the currently active button out, then back in.
            animateOutInNewMessagePopupButton();
        } else {
            // Animate in the new button.
            animateInNewMessagesPopupButton();
        }

        newMessagePopupHandler.sendEmptyMessageDelayed(1, NEW_MESSAGE_TIMEOUT);

        newMessagesButton.setOnClickListener((view -> {

            // Older unread messages not yet in the list take priority: the tap shows the loading
            // overlay, starts a fetch if none is running and returns, leaving the popup up;
            // reloadChatList later scrolls to the first local unread while the overlay is still
            // visible.
            if (chatListAdapter.getUnreadOlderCount() > 0) {
                setupOlderUnreadMessagesLoadingViews(true);
                if (!isFetchingEarlierMessages) onLoadEarlierClick();
                return;
            }

            // With no older unread left, the tap scrolls to the first local unread or to the
            // bottom and then hides the popup through message 2.
            scrollToFirstUnreadMessageOrBottom();
            newMessagePopupHandler.sendEmptyMessage(2);
        }));
    }

    /**
     * Shows or hides both the overlay and the spinner card; reloadChatList reads the overlay's
     * visibility to tell whether an older fetch was started from the popup.
     */
    private void setupOlderUnreadMessagesLoadingViews(boolean toShow) {
        View rootView = getView();
        if (rootView == null) return;
        int visibility = toShow ? View.VISIBLE : View.GONE;
        View loadingOverlay = rootView.findViewById(R.id.loading_overlay_view);
        View loadingIndicator = rootView.findViewById(R.id.loading_cardView);
        loadingOverlay.setVisibility(visibility);
        loadingIndicator.setVisibility(visibility);
    }

    private void animateInNewMessagesPopupButton() {
        TextView newMessagesPopupButton = binding.newMessages;
        setNewMessagesPopupButtonText();

        newMessagesPopupButton.setVisibility(View.VISIBLE);

        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.new_message_anim_in);
        newMessagesPopupButton.startAnimation(a);
    }

    /**
     * Fades from full to 20% alpha over the platform medium animation time, swaps in the new count
     * when that fade ends, then fades back over the same time.
     */
    private void animateOutInNewMessagePopupButton() {
        TextView newMessagesPopupButton = binding.newMessages;
        int mediumAnimTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        Animation animateOut = new AlphaAnimation(1f, 0.2f);
        Animation animateIn = new AlphaAnimation(0.2f, 1f);
        animateOut.setDuration(mediumAnimTime);
        animateIn.setDuration(mediumAnimTime);

        animateOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setNewMessagesPopupButtonText();
                newMessagesPopupButton.startAnimation(animateIn);
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        newMessagesPopupButton.startAnimation(animateOut);
    }

    private void setNewMessagesPopupButtonText() {
        TextView newMessagesPopupButton = binding.newMessages;
        // Adds local and older unread counts; with 3 local and 12 older, 15 is passed both as the
        // plural quantity and as the format argument.
        int messageCount = chatListAdapter.getUnreadLocalCount() + chatListAdapter.getUnreadOlderCount();
        newMessagesPopupButton.setText(getResources().getQuantityString(R.plurals.conversation_newXMessagesPopup_button, messageCount, messageCount));
    }

    /**
     * Clears the listener even when the button is already hidden; when it is visible it starts the
     * out animation and sets GONE straight away.
     */
    private void animateOutNewMessagesPopupButton() {
        View newMessagesPopupButton = binding.newMessages;
        Activity act = getActivity();
        if (null == act || act.isFinishing() || act.isDestroyed()) {
            return;
        }
        newMessagesPopupButton.setOnClickListener(null);
        if (newMessagesPopupButton.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation a = AnimationUtils.loadAnimation(getActivity(), R.anim.new_message_anim_out);
        newMessagesPopupButton.startAnimation(a);
        newMessagesPopupButton.setVisibility(View.GONE);
    }
    /**
     * Argument keys: "ConversationModel" holds the id, "MessageId" a message to scroll to (0 for
     * none) and "MarkRead" whether to mark read on view creation; goToMessage and
     * markReadIfRequired remove the last two once used so a recreated view does not repeat them.
     */
    public static ChatFragment newInstance(long convId, long moveToId, boolean markRead) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("ConversationModel", convId);
        args.putLong("MessageId", moveToId);
        args.putBoolean("MarkRead", markRead);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Carries no MessageId or MarkRead; the presence of "secureMeetLinkOwner" makes onCreate show
     * a progress dialog that handleStartingSecureMeeting later hides.
     */
    public static ChatFragment newInstanceForSecureMeet(long convId) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putLong("ConversationModel", convId);
        args.putBoolean("secureMeetLinkOwner", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // A host that does not implement ChatFragmentListener is only logged, which leaves
        // chatFragmentListener null.
        try {
            chatFragmentListener = (ChatFragmentListener) context;
        } catch (Exception e) {
            NetsfereLog.e("ChatFragment", e.getMessage(), e, false);
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments conversationModel stays null and the activity is finished below.
        if (args != null) {
            long conversationId = args.getLong("ConversationModel");
            conversationModel = ConversationDataManager.getSharedInstance().getConversationData(conversationId);
            // Only the secure meet factory puts this key, so only that path shows the progress
            // dialog.
            if (args.containsKey("secureMeetLinkOwner")) {
                showProgressDialog();
                isSecureMeetLinkOwner = args.getBoolean("secureMeetLinkOwner", false);
            }
        }

        // Without conversation data there is nothing to show
        if (null == conversationModel) {
            requireActivity().finish();
            return;
        }

        // Opening the chat undoes a manual mark-as-unread: the flag is cleared, the conversation
        // is stored and ConversationsUpdated is raised for it.
        if (conversationModel.isMarkedUnreadManually) {
            conversationModel.isMarkedUnreadManually = false;
            ConversationDataManager.getSharedInstance().updateConversation(conversationModel);
            raiseConversationUpdatedRequestInitiated(conversationModel);
        }

        mParticipantsComposingStartTimeMap.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChatLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here: the bottom sheets are inflated before setMoreMenuListeners and
        // setAttachmentButtonListeners bind them, the list view and layout manager exist before
        // loadDataOnChatFragment builds the adapter, and addObservers runs only after every view
        // is ready, so no event reaches a half-built screen.
        setHasOptionsMenu(this);

        // The attachment helper is created before ChatMediaSender, which receives it.
        attachmentHelper = new ChatFragmentFileAttachmentHelper(getContext(), true);
        chatMediaSender = new ChatMediaSender(this, attachmentHelper, conversationModel);

        sendMessageEditText = binding.bottomLayout.sendMessageEdittext;
        liveCallReturnButton = binding.liveCallReturnButton;

        setMessagePriorityView();

        initNetSfereLiveBottomSheet();
        initNetSfereCallBottomSheet();
        initAttachmentsBottomSheet();

        setChatListView();

        setChatListViewListeners();

        setMessageComposeAreaListeners();

        setVuiControllerOnMessageField();

        setMoreMenuListeners();

        notifyParentForFragmentLoad();

        loadDataOnChatFragment();

        setQuickReplyButtonListener();

        setPollNotificationClickListener();

        setPollActiveNotificationVisibility();

        showOrHideComposeView();

        setQuotedMessageDigestView();

        updateConversationTitles();

        handleIfConversationIsMeeting(view);

        setKeyBoardListener();

        addObservers();

        // When AppConstant.COVERSATION_CLICK is set the initial scroll is skipped; otherwise a
        // pending MessageId wins over the first unread or bottom scroll.
        if(!AppConstant.COVERSATION_CLICK)
            scrollToRightPosition();

        markReadIfRequired();
        // The help sheet is built only for the enterprise plan string; the attachment button shows
        // it only under the same check.
        if (getServicePlanType().equals("NetSfere Enterprise")) {
            openHelpScreenDialog();
        }

    }

    /**
     * Builds the help sheet and wires its three rows; showing it is left to the attachment button.
     */
    private void openHelpScreenDialog() {

        helpBottomSheetDialog = new BottomSheetDialog(getActivity());
        netcHelpBottomsheetDialogBinding = LayoutNetcHelpBottomsheetDialogBinding.inflate(LayoutInflater.from(requireContext()));
        helpBottomSheetDialog.setContentView(netcHelpBottomsheetDialogBinding.getRoot());
        netcHelpDialogMenuListener();
    }

    /**
     * goToMessage schedules its own delayed scroll, so the unread or bottom scroll is used only
     * when no MessageId is pending.
     */
    private void scrollToRightPosition() {
        if (!goToMessage()) {
            scrollToFirstUnreadMessageOrBottom();
        }
    }

    /**
     * The flag is removed after use so a recreated view does not mark read again; 0L is the id
     * this file passes whenever it marks read without naming a message.
     */
    private void markReadIfRequired() {
        if (getArguments() == null) {
            return;
        }
        boolean shouldMarkRead = getArguments().getBoolean("MarkRead", false);
        if (shouldMarkRead) {
            UnreadHelper.INSTANCE.markRead(conversationModel, 0L);
            getArguments().remove("MarkRead");
        }
    }

    /**
     * Shows the popup only when the first local unread lies outside the id range from the first
     * fully visible to the last visible message. With a visible range of 120 to 140, an unread id
     * of 150 shows it and 130 does not; a range bound of 0 means the list cannot say, so the popup
     * is shown.
     */
    private void showNewMessagePopupForUnreadMessages() {
        MessageModel firstUnreadLocalMessage = chatListAdapter.getFirstUnreadLocalMessage();

        if (null == firstUnreadLocalMessage) return;

        long firstVisibleMessageId = getFirstVisibleMessageId();
        long lastVisibleMessageId = getLastVisibleMessageId();

        // Without a known visible range, always show the popup.
        if (firstVisibleMessageId == 0 || lastVisibleMessageId == 0) {
            sendNewMessagePopupButtonMessage(0);
            return;
        }

        if (firstUnreadLocalMessage.messageId < firstVisibleMessageId
                || firstUnreadLocalMessage.messageId > lastVisibleMessageId) {
            sendNewMessagePopupButtonMessage(0);
        }
    }

    @Override
    public void onStart() {
        // Each step runs every time the screen becomes visible; the live and call step removes its
        // intent extras and the secure meet step is bounded by the flag onStop clears, so neither
        // repeats on a plain return.
        super.onStart();
        handleEncryptionPolicy();
        handleClearingNotifications();
        handleStartingLiveOrCall();
        handleSettingUpInitialMessages();
        handleStartingSecureMeeting();
    }

    /**
     * Live and meeting notifications for this conversation are cleared; emergency ones only for
     * channels with the emergency property.
     */
    private void handleClearingNotifications() {
        NotificationUtility.cancelNetSfereLiveNotification(getContext(), conversationModel.conversationId);
        NotificationUtility.clearMeetingNotification(getContext(), conversationModel.conversationId);
        if (conversationModel.isChannel && conversationModel.isEmergencyPropertyEnabled) {
            NotificationUtility.clearEmergencyNotification(getContext(), conversationModel.conversationId);
        }
    }

    private void handleStartingLiveOrCall() {
        // Extras are removed before acting so returning to the screen does not start live or a
        // call again. Live status 2 joins the running broadcast as viewer; any other status shows
        // a dialog whose button does the same. For calls, a running group audio call (status 1) is
        // joined before a running video call.
        Intent startupIntent = getActivity().getIntent();

        if (startupIntent.getBooleanExtra("NetSfereLive", false)) {
            startupIntent.removeExtra("NetSfereLive");
            if (conversationModel.netsfereLiveStatus == 2) {
                startNetSfereLive(false);
            } else {
                showNetSfereLiveDialog();
            }
        } else if (startupIntent.getBooleanExtra("NetSfereCall", false)) {
            startupIntent.removeExtra("NetSfereCall");
            if (conversationModel.groupCallStatus == 1) {
                callLaunchPoint = "tapToJoin";
                placeAudioCall();
            } else if (conversationModel.videoCallStatus == 1) {
                callLaunchPoint = "tapToJoin";
                placeVideoCall();
            }
        }
    }

    /**
     * Treats the history as complete when there are no messages or the first list position is
     * already visible; this reads the layout manager, so it relies on onViewCreated having created
     * it.
     */
    private void handleSettingUpInitialMessages() {
        if (null != conversationModel && null != conversationModel.messages) {
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            if (conversationModel.messages.size() == 0 || firstVisibleItemPosition == 0) {
                allMessagesDownloaded = true;
            }
        }
    }

    /**
     * Hides the progress dialog onCreate showed. With no audio or video call running it shows the
     * call sheet, after an inactive guest alert when the sole participant's account status is not
     * 1; otherwise it shows the call-in-progress alert.
     */
    private void handleStartingSecureMeeting() {
        if(isSecureMeetLinkOwner){
            hideProgressDialog();
            if(null != conversationModel && conversationModel.groupCallStatus == 0 && conversationModel.videoCallStatus == 0){
                    if(conversationModel.participants.size() == 1 && conversationModel.participants.get(0).getAccountStatus() != 1){
                        DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.call_not_allowed_to_inactive_guest));
                    }
                netsfereCallBottomSheetDialog.show();
            } else{
                //call already in-progress for this meet
                DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.securemeet_call_inprogress_error));
            }
        }
    }

    @Override
    public void onResume() {
        // Re-reads the conversation; if it is gone the removed path runs and the remaining steps
        // are skipped. Otherwise it marks this conversation as the one on screen, clears its
        // notifications, announces the screen as loaded, requests read status and poll sync, and
        // restores the draft.
        super.onResume();
        showPollActiveNotification();
        startSyncPresence();
        setAddAttachmentIconVisibility();

        // Sheets opened before the user left are closed so they do not come back on return.
        if (null != moreMenuBottomSheetDialog) {
            moreMenuBottomSheetDialog.dismiss();
        }
        if (null != attachmentBottomSheetDialog) {
            attachmentBottomSheetDialog.dismiss();
        }

        ConversationModel newConvo = getConversationData();
        if (newConvo == null) {
            handleRemovedFromConversation(true);
            return;
        }

        if (conversationModel != null) {
            AppDelegate.onChatScreen = conversationModel.conversationId;
            NotificationUtility.clearMessagingNotification(getActivity(), conversationModel.conversationId);
            if (conversationModel.isChannel && conversationModel.isEmergencyPropertyEnabled) {
                NotificationUtility.clearEmergencyNotification(getContext(), conversationModel.conversationId);
            }
            ChatScreenLoaded.INSTANCE.raiseWithConversation(null, conversationModel);
            SyncReadStatusRequest.INSTANCE.raiseWithConversation(null, conversationModel);
            raisePollSyncSubscribe();
        }

        SharedPreferenceManager prefs = SharedPreferenceManager.getSharedInstance();
        // Call and live sticky events are received only when at least one of these features is
        // allowed; onPause unregisters in every case.
        if (prefs.isNetStreamAllowed() || prefs.isNetStreamVoiceAllowed() || prefs.isVideoCallAllowed()) {
            EventBusHelper.INSTANCE.register(this);
        }

        setEndMeetingButton(getView());
        VoiceMessageHandler.INSTANCE.handleOnResume(
                this,
                binding.bottomLayout,
                conversationModel,
                isLiveOrCallConnected(),
                isComposingTextAreaEmpty()
        );
        // Restoring the draft triggers the text watcher, which sets the quick reply and record
        // buttons for the restored text.
        setUnsentChatMessageOnView();

        // For conversationType 0, local unread messages end the NetC wait at once; without them
        // onNetCTimerExpires re-enables sending only if no deadline is stored or it has passed.
        if (conversationModel.conversationType == 0) {
            if (chatListAdapter.getUnreadLocalCount() > 0) {
                cancelNetCTimer();
            } else {
                onNetCTimerExpires();
            }
        }
    }

    /**
     * Meetings get the end button, are marked seen, and may start or join their media from the
     * launching intent.
     */
    private void handleIfConversationIsMeeting(View view) {
        if(!conversationModel.isMeeting){
            return;
        }
        setEndMeetingButton(view);
        MarkMeetingAsSeenRequestInitiated.INSTANCE.raiseWithConversation(null,conversationModel);
        startOrJoinMeetingIfRequired(conversationModel);
    }

    /**
     * Watches the activity content root; when the keyboard opens while the newest message was in
     * view, the list jumps to the bottom so the keyboard does not cover it.
     */
    private void setKeyBoardListener() {
            View activityRootView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
            keyboardVisibilityEvent = new KeyboardVisibilityEvent(activityRootView) {
                @Override
                protected void onVisibilityChanged(boolean isVisible) {
                    if (isLastItemVisible && isVisible) {
                        scrollToBottom(false);
                    }
                }
            };

            keyboardVisibilityEvent.register(getActivity());
    }



    /**
     * Shown only to the owner of a started meeting; the view argument serves only as a null guard,
     * since the button itself comes from binding.
     */
    private void setEndMeetingButton(View view) {
        if (view == null) {
            return;
        }
        View endMeetingButton = binding.endMeetingButton;
        if (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED
                && conversationModel.isMine()) {
            endMeetingButton.setVisibility(View.VISIBLE);
            endMeetingButton.setOnClickListener(v -> endMeeting());
        } else {
            endMeetingButton.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button ends the meeting, the neutral one only changes the composer hint to ask
     * for meeting minutes, and cancel does nothing.
     */
    private void endMeeting() {
        endMeetingAlert =
                DialogUtility.showThreeButtonAlert(
                        getActivity(), getString(R.string.meeting_end_alertTitle),
                        getString(R.string.meeting_end_alertText_mobile),
                        getString(R.string.meeting_end_button),
                        getString(R.string.meetings_shareMeetingMinutes_buttonText),
                        getString(R.string.cancel_button),
                        false, which -> {
                            switch (which) {
                                case AlertDialog.BUTTON_POSITIVE -> {
                                    raiseEndMeetingRequest();
                                }
                                case AlertDialog.BUTTON_NEUTRAL -> {
                                    sendMessageEditText.setHint(
                                            getString(R.string.meetings_typeMeetingMinutes_hint));
                                }
                            }
                        });
    }

    /**
     * Sends a new model holding only the id and the DONE status instead of changing the shown
     * conversation; the local status changes when ChangeMeetingStatusRequestSucceeded arrives.
     */
    private void raiseEndMeetingRequest() {
        if (conversationModel.meetingModel.status == MeetingModel.MeetingStatus.STARTED) {
            ConversationModel model = new ConversationModel();
            model.conversationId = conversationModel.conversationId;
            model.meetingModel.status = MeetingModel.MeetingStatus.DONE;
            ChangeMeetingStatusRequestInitiated.INSTANCE.raiseWithConversation(getActivity(), model);
        }
    }

    private void startOrJoinMeetingIfRequired(ConversationModel model) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        // StartMeeting is set back to false before acting so it fires once. Only meetings whose
        // media host is NETSFERE start here; the media type picks an audio call, a video call or,
        // for any other type, a broadcast started as presenter.
        if (intent.getBooleanExtra("StartMeeting", false)) {
            intent.putExtra("StartMeeting", false);
            MeetingModel meetingModel = model.meetingModel;
            if (meetingModel.mediaHost == MeetingModel.MeetingMediaHost.NETSFERE) {
                switch (meetingModel.mediaType) {
                    case GROUP_HD_VOICE_CALL -> placeAudioCall("meetingScheduler");
                    case HD_VIDEO_CALL -> placeVideoCall("meetingScheduler");
                    default -> startNetSfereLive(true);
                }
            }
        } else if (intent.getBooleanExtra("JoinMeeting", false)) {
            MeetingModel meetingModel = model.meetingModel;
            if (meetingModel.mediaHost == MeetingModel.MeetingMediaHost.NETSFERE
                    && meetingModel.mediaType == MeetingModel.MeetingMediaType.NETSFERE_LIVE) {
                startNetSfereLive(false);
            }
        }
    }

    private void setQuotedMessageDigestView() {
        binding.bottomLayout.quotedMessageDigestLayout.quotedMessageDigestSenderTextViewCancelImageView
                .setOnClickListener(v -> cancelReplyMode());
    }

    /**
     * Sets the default priority from the emergency property and shows the chip row only when it is
     * set; the chip listener then maps the critical chip to 3 and any other state to 0.
     */
    private void setMessagePriorityView() {
        if (conversationModel != null) {
            boolean isEmergencyPropertyEnabled = conversationModel.isEmergencyPropertyEnabled;
            if (isEmergencyPropertyEnabled) {
                priority = 3;
            } else {
                priority = 0;
            }
            setMessagePriorityVisibility(isEmergencyPropertyEnabled);
            ChipGroupCheckedState.setOnCheckedStateChangeListener(binding.bottomLayout.messagePriorityLayout.messagePriorityChipGroup.getRoot(),
                    (group, checkedIds) -> {
                        if (checkedIds.contains(R.id.critical_chip)) {
                            priority = 3;
                        } else {
                            priority = 0;
                        }
                    });
        }
    }

    /**
     * Leaving reply mode drops the quoted message and hides its digest above the field.
     */
    private void cancelReplyMode() {
        quotedMessageModel = null;
        binding.bottomLayout.quotedMessageDigestLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * Each sheet is inflated from the app context and set as the dialog's content; the sheets'
     * rows are wired later in setMoreMenuListeners and setAttachmentButtonListeners.
     */
    private void initNetSfereCallBottomSheet() {
        netsfereCallBottomSheetDialog = new BottomSheetDialog(getActivity());
        callMenuBinding = CallMenuBottomSheetBinding.inflate(LayoutInflater.from(requireContext()));
        netsfereCallBottomSheetDialog.setContentView(callMenuBinding.getRoot());
    }

    private void initNetSfereLiveBottomSheet() {
        moreMenuBottomSheetDialog = new BottomSheetDialog(getActivity());
        moreMenuBinding = LiveBottomSheetBinding.inflate(LayoutInflater.from(requireContext()));
        moreMenuBottomSheetDialog.setContentView(moreMenuBinding.getRoot());
    }

    private void initAttachmentsBottomSheet() {
        attachmentBottomSheetDialog = new BottomSheetDialog(getActivity());
        attachmentMenuBinding = ChatComposingAttachmentsBottomSheetBinding.inflate(
                LayoutInflater.from(requireContext()));
        attachmentBottomSheetDialog.setContentView(attachmentMenuBinding.getRoot());
    }

    /**
     * Without write access the composer is hidden and the read-only bar shown; with access the bar
     * is INVISIBLE rather than GONE. For meetings the bar text names the end state (done,
     * cancelled or expired) and a tap opens meeting info; for other conversations a tap opens
     * conversation details.
     */
    private void showOrHideComposeView() {
        boolean isReadOnly = !ChatUtils.hasWriteAccess(conversationModel);
        if (getView() != null) {
            View readOnlyAccess = binding.readOnlyAccess.readOnlyAccess;
            binding.bottomLayout.getRoot().setVisibility(!isReadOnly ? View.VISIBLE : View.GONE);
            readOnlyAccess.setVisibility(!isReadOnly ? View.INVISIBLE : View.VISIBLE);
            if (isReadOnly && conversationModel != null) {
                if (conversationModel.isMeeting) {
                    ChatReadOnlyAreaLayoutBinding readOnlyAreaBinding = binding.readOnlyAccess;
                    TextView readOnlyText = readOnlyAreaBinding.readOnlyText;
                    ImageView readOnlyInfoIcon = readOnlyAreaBinding.readOnlyInfoIcon;
                    MeetingModel.MeetingStatus status = conversationModel.meetingModel.status;
                    if (status == MeetingModel.MeetingStatus.DONE) {
                        readOnlyText.setText(R.string.meetings_endedReadOnly_label);
                    } else if (status == MeetingModel.MeetingStatus.CANCELLED) {
                        readOnlyText.setText(R.string.meetings_cancelledReadOnly_label);
                    } else if (MeetingUtils.isMeetingExpired(conversationModel)
                            || conversationModel.meetingModel.status == MeetingModel.MeetingStatus.EXPIRED) {
                        readOnlyText.setText(R.string.meetings_expiredReadOnly_label);
                    }
                    readOnlyText.setOnClickListener(v -> onInfoMeeting());
                    readOnlyInfoIcon.setVisibility(View.GONE);
                } else {
                    readOnlyAccess.setOnClickListener(v -> onChatDetailsClicked());
                }
            }
        }
    }

    /**
     * Both overloads keep the alert in liveAlert so onDestroy can dismiss it.
     */
    private void showNetsfereLiveFinishedDialogWithCompletion(int messageResId) {
        liveAlert = DialogUtility.showAlert(getActivity(), R.string.live_broadcastEnded_alertTitle, messageResId);
    }

    private void showNetsfereLiveFinishedDialogWithCompletion(String message) {
        liveAlert = DialogUtility.showAlert(getActivity(),
                getActivity().getString(R.string.live_broadcastEnded_alertTitle), message);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The title refresh runs 100 ms later on the current looper and is skipped if the activity
        // is finishing or destroyed by then.
        new Handler().postDelayed(() -> {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                updateConversationTitles();
            }
        }, 100L);
    }

    @Override
    public void onPause() {
        // Undoes onResume: clears the on-screen marker, unregisters events, saves the draft,
        // unsubscribes from the poll and stops read status and presence sync. If the removed
        // dialog is up, the activity is finished so leaving ends the screen.
        super.onPause();
        AppDelegate.onChatScreen = 0L;
        if (chatListAdapter != null && chatListAdapter.getUnreadLocalCount() > 0) {
            lastVisibleMessageId = getLastVisibleMessageId();
        }
        EventBusHelper.INSTANCE.unregister(this);
        long conversationId = conversationModel != null ? conversationModel.conversationId : 0L;
        VoiceMessageHandler.INSTANCE.handleOnPause(this, binding.bottomLayout, conversationId);
        setAddAttachmentIconVisibility();
        if (moreMenuBottomSheetDialog != null && moreMenuBottomSheetDialog.isShowing()) {
            moreMenuBottomSheetDialog.dismiss();
        }
        if (isRemovedDialogShowing) {
            getActivity().finish();
        }
        UIViewUtility.hideSoftKeyboard(getActivity());
        if (conversationModel != null) {
            raisePollSyncUnsubscribe();
            saveUnsentChatMessage();
        }
        CancelSyncReadStatus.INSTANCE.raise();
        stopSyncPresence();
    }

    @Override
    public void onStop() {
        // Clearing the secure meet flag keeps a later onStart from reopening the call sheet; both
        // composing timers stop and the adapter's unread count is reset.
        super.onStop();
        isSecureMeetLinkOwner = false;
        cancelComposingIdleTimer();
        cancelParticipantsIdleTimer();
        if (conversationModel != null) {
            ChatScreenUnLoaded.INSTANCE.raise();
            chatListAdapter.clearUnreadCount();
        }
    }

    /**
     * Ends the NetC wait: clears the composing flag, the stored typing flag and the deadline, then
     * lets enableComposeView turn the send button back on.
     */
    private void cancelNetCTimer() {
        isComposingActive = false;
        setNetCTyping(false);
        setMessageSentTimeStampForNetC(0L);
        enableComposeView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are removed here to match addObservers at the end of onViewCreated, so no
        // event reaches the released views.
        deleteObservers();
        if (keyboardVisibilityEvent != null) {
            keyboardVisibilityEvent.unregister();
        }
        if (vuiController != null) {
            vuiController.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtility.dismissDialog(getActivity(), endMeetingAlert);
        DialogUtility.dismissDialog(getActivity(), liveAlert);
        DialogUtility.dismissDialog(getActivity(), emailAlert);
        DialogUtility.dismissDialog(getActivity(), msgFailedAlert);
        DialogUtility.dismissDialog(getActivity(), removeConvAlert);
        if (chatMediaSender != null) {
            chatMediaSender.dismissAlert();
        }
        // Only the delayed animate-out is removed; messages 0 and 2 do nothing once getView() is
        // null because the handler checks it first.
        newMessagePopupHandler.removeMessages(1);
        chatFragmentListener = null;
        VoiceMessageHandler.INSTANCE.handleOnDestroy();
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversation, menu);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        toggleMenuOptions(menu);
    }

    /**
     * Runs on every menu prepare, including each invalidateOptionsMenu call, and recomputes the
     * more sheet, call item, meeting info item and secure meet item from the current model.
     */
    private void toggleMenuOptions(Menu menu) {
        if (menu == null) {
            return;
        }
        moreMenu = menu.findItem(R.id.more_menu);
        setUpMoreMenuItem();
        setUpCallMenuItem(menu);
        setUpInfoMeetingMenuItem(menu);
        setUpSecureMeetMenuItem(menu);
    }

    /**
     * Starts with every more sheet row visible except schedule meeting, then hides rows per case.
     * Meetings keep the menu only for live broadcasts that have not ended; channels with write
     * access may start or view, read-only channels may only view; other conversations drop the
     * meeting rows when a guest is present.
     */
    private void setUpMoreMenuItem() {
        if (moreMenu == null) {
            return;
        }
        View documentsTextView = moreMenuBinding.documentsTextView;
        View startLiveBroadcastTextView = moreMenuBinding.startLiveBroadcastTextView;
        View viewLiveBroadcastTextView = moreMenuBinding.viewLiveBroadcastTextView;
        View scheduleMeetingTextView = moreMenuBinding.scheduleMeetingTextView;
        View myMeetingsTextView = moreMenuBinding.myMeetingsTextView;
        startLiveBroadcastTextView.setVisibility(View.VISIBLE);
        myMeetingsTextView.setVisibility(View.VISIBLE);
        viewLiveBroadcastTextView.setVisibility(View.VISIBLE);
        documentsTextView.setVisibility(View.VISIBLE);
        scheduleMeetingTextView.setVisibility(View.GONE);

        // A conversation whose only participant has user id 0 hides the more menu entirely.
        if (conversationModel != null
                && conversationModel.getParticipants() != null
                && conversationModel.getParticipants().size() == 1
                && conversationModel.getParticipants().get(0).getUserId() == 0) {
            moreMenu.setVisible(false);
            return;
        }

        // Without broadcast permission for this conversation neither the start nor the view row is
        // offered.
        if (!isNetStreamAllowedForConversation()) {
            startLiveBroadcastTextView.setVisibility(View.GONE);
            viewLiveBroadcastTextView.setVisibility(View.GONE);
        }
        if (conversationModel.isMeeting) {
            scheduleMeetingTextView.setVisibility(View.GONE);
            if (!isNetStreamAllowedForConversation()) {
                moreMenu.setVisible(false);
            } else if ((conversationModel.meetingModel.mediaType
                    == MeetingModel.MeetingMediaType.NETSFERE_LIVE)) {
                // A finished live meeting hides the menu and its sheet; a started one shows only
                // start to its owner and only view to everyone else.
                if (conversationModel.meetingModel.status
                        == MeetingModel.MeetingStatus.DONE) {
                    moreMenu.setVisible(false);
                    moreMenuBottomSheetDialog.hide();
                } else if (conversationModel.meetingModel.status
                        == MeetingModel.MeetingStatus.STARTED) {
                    if (conversationModel.isMine()) {
                        viewLiveBroadcastTextView.setVisibility(View.GONE);
                    } else {
                        startLiveBroadcastTextView.setVisibility(View.GONE);
                        setupViewBroadcastAnimation(moreMenu, false);
                    }
                }
            } else {
                moreMenu.setVisible(false);
                moreMenuBottomSheetDialog.hide();
            }
        } else if (conversationModel.isChannel) {
            myMeetingsTextView.setVisibility(View.GONE);
            scheduleMeetingTextView.setVisibility(View.GONE);
            if (!isNetStreamAllowedForConversation()) {
                moreMenu.setVisible(false);
            } else if (ChatUtils.hasWriteAccess(conversationModel)) {
                // A channel without participant data cannot offer viewing, so only the start row
                // remains.
                if (conversationModel.participants == null) {
                    viewLiveBroadcastTextView.setVisibility(View.GONE);
                } else {
                    setupViewBroadcastAnimation(moreMenu, true);
                }
            } else {
                startLiveBroadcastTextView.setVisibility(View.GONE);
                setupViewBroadcastAnimation(moreMenu, false);
            }
        } else {
            if (conversationModel.hasGuestUser) {
                scheduleMeetingTextView.setVisibility(View.GONE);
                myMeetingsTextView.setVisibility(View.GONE);
            }
            if (isNetStreamAllowedForConversation()) {
                setupViewBroadcastAnimation(moreMenu, true);
            }
        }
    }

    private void setupViewBroadcastAnimation(MenuItem menuItem,
                                                    boolean isStartViewHide) {
        TextView startLiveBroadcastTextView = moreMenuBinding.startLiveBroadcastTextView;
        TextView viewLiveBroadcastTextView = moreMenuBinding.viewLiveBroadcastTextView;
        // The cast requires the more menu icon to be an AnimationDrawable.
        AnimationDrawable frameAnimation = (AnimationDrawable) menuItem.getIcon();
        AnimationDrawable viewBroadcastAnimation = (AnimationDrawable) ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_view_broadcast_animation);
        viewLiveBroadcastTextView.setCompoundDrawablesWithIntrinsicBounds(viewBroadcastAnimation, null,
                null, null);
        // The start or stop is posted to the current looper and checks the live status when it
        // runs.
        new Handler().post(() -> {
            // a live status of 2 means a broadcast is running
            if (conversationModel != null
                    && conversationModel.netsfereLiveStatus == 2) {
                frameAnimation.start();
                viewBroadcastAnimation.start();
                if (isStartViewHide) {
                    startLiveBroadcastTextView.setVisibility(View.GONE);
                }
            } else {
                frameAnimation.stop();
                viewBroadcastAnimation.stop();
                if (isStartViewHide) {
                    startLiveBroadcastTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Channels and conversationType 0 never show the call item; for type 0 the help item stays
     * visible only under the enterprise plan string. Other conversations hide the help item and
     * decide audio and video separately, then animate the icon while a call runs.
     */
    private void setUpCallMenuItem(Menu menu) {
        MenuItem callItem = menu.findItem(R.id.menu_call_item);
        boolean enableAudioCall = false;
        boolean enableVideoCall = false;
        if (conversationModel.isChannel || conversationModel.conversationType == 0) {
            callItem.setVisible(false);
            if (conversationModel.conversationType != 0 ||
                    !getServicePlanType()
                            .equals("NetSfere Enterprise")) {
                menu.findItem(R.id.menu_help_item).setVisible(false);
            }
            return;
        }
        menu.findItem(R.id.menu_help_item).setVisible(false);

        // Meetings on the NETSFERE host allow only the call kind of their media type, and only to
        // the owner or while that call is already running; live meetings allow no call, and other
        // media types allow both.
        if (conversationModel.isMeeting
                && conversationModel.meetingModel.mediaHost == MeetingModel.MeetingMediaHost.NETSFERE) {
            switch (conversationModel.meetingModel.mediaType) {
                case NETSFERE_LIVE -> {
                    enableAudioCall = false;
                }
                case GROUP_HD_VOICE_CALL -> {
                    if (ChatUtils.isOwnerOfConversation(conversationModel) ||
                            conversationModel.groupCallStatus == 1) {
                        enableAudioCall = AudioCallUtility.isCallAllowedForConversation(conversationModel);
                    }
                }
                case HD_VIDEO_CALL -> {
                    if (ChatUtils.isOwnerOfConversation(conversationModel) ||
                            conversationModel.videoCallStatus == 1) {
                        enableVideoCall = VideoCallUtility.INSTANCE.isVideoCallAllowedForConversation(conversationModel);
                    }
                }
                default -> {
                    enableAudioCall = true;
                    enableVideoCall = true;
                }
            }
        } else {
            // Outside meetings, audio follows the group voice preference and video follows
            // VideoCallUtility's check for this conversation.
            enableAudioCall = SharedPreferenceManager.getSharedInstance().isNetStreamGroupVoiceAllowed();
            enableVideoCall = VideoCallUtility.INSTANCE.isVideoCallAllowedForConversation(conversationModel);
        }

        View menuAudioItem = callMenuBinding.menuAudioItem;
        View menuVideoItem = callMenuBinding.menuVideoItem;

        if (enableAudioCall && !enableVideoCall) {
            menuAudioItem.setVisibility(View.VISIBLE);
            menuVideoItem.setVisibility(View.GONE);
            callItem.setVisible(true);
        } else if (enableVideoCall && !enableAudioCall) {
            menuAudioItem.setVisibility(View.GONE);
            menuVideoItem.setVisibility(View.VISIBLE);
            callItem.setVisible(true);
        } else if (enableAudioCall || enableVideoCall) {
            if (enableAudioCall && enableVideoCall) {
                menuAudioItem.setVisibility(View.VISIBLE);
                menuVideoItem.setVisibility(View.VISIBLE);
                callItem.setVisible(true);
            }
        } else {
            callItem.setVisible(false);
        }

        // Every branch, including the stop, casts the icon to AnimationDrawable, so the call
        // item's icon has to be an animation drawable in all cases.
        if (AudioCallUtility.isGroupCallEnabled() && conversationModel.groupCallStatus == 1) {
            callItem.setIcon(R.drawable.ic_call_progress_animation);
            new Handler().post(() ->
                    getCallMenuIconAnimation(callItem).start()
            );
        } else if (AudioCallUtility.isVideoCallEnabled() && conversationModel.videoCallStatus == 1) {
            callItem.setIcon(R.drawable.ic_video_progress_animation);
            new Handler().post(() ->
                    getCallMenuIconAnimation(callItem).start()
            );
        } else {
            new Handler().post(() ->
                    getCallMenuIconAnimation(callItem).stop()
            );
        }
        // Each menu prepare closes the call sheet unless the secure meet flow opened it.
        if (!isSecureMeetLinkOwner) {
            netsfereCallBottomSheetDialog.dismiss();
        }
    }

    private AnimationDrawable getCallMenuIconAnimation(MenuItem menuItem) {
        return (AnimationDrawable) menuItem.getIcon();
    }

    private void setUpInfoMeetingMenuItem(Menu menu) {
        menu.findItem(R.id.menu_info_meeting_item).setVisible(conversationModel.isMeeting);
    }

    private void setUpSecureMeetMenuItem(Menu menu) {
        MenuItem secureMeetItem = menu.findItem(R.id.menu_secureMeet_item);
        // Needs the secure meet preference, a conversation that is not a channel, and a
        // conversation type other than 0.
        boolean visible = SharedPreferenceManager.getSharedInstance().isSecureMeetEnabled()
                && !conversationModel.isChannel && conversationModel.conversationType != 0;

        // In a meeting only the owner sees it, and never for a NetSfere Live meeting
        if (conversationModel.isMeeting && (!ChatUtils.isOwnerOfConversation(conversationModel)
                || conversationModel.meetingModel.mediaType == MeetingModel.MeetingMediaType.NETSFERE_LIVE)) {
            visible = false;
        }
        secureMeetItem.setVisible(visible);
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_call_item:
                // With no call running the sheet opens, unless the sole participant's account
                // status is not 1, in which case an alert shows and false is returned. With a call
                // running it joins audio when groupCallStatus is 1 and video otherwise.
                if (conversationModel.groupCallStatus == 0 && conversationModel.videoCallStatus == 0) {
                    if (conversationModel.participants.size() == 1 && conversationModel.participants.get(0).getAccountStatus() != 1) {
                        DialogUtility.showAlert(getActivity(), getString(R.string.alert_alertTitle), getString(R.string.call_not_allowed_to_inactive_guest));
                        return false;
                    } else {
                        netsfereCallBottomSheetDialog.show();
                    }
                } else {
                    callLaunchPoint = "tapToJoin";
                    if (conversationModel.groupCallStatus == 1)
                        placeAudioCall();
                    else
                        placeVideoCall();
                }
                return true;
            case R.id.menu_help_item:
                openNetcHelperActivity();
                return true;
            case R.id.menu_info_meeting_item:
                onInfoMeeting();
                return true;
            case R.id.menu_secureMeet_item:
                shareSecureMeetLink();
                return true;
            case R.id.more_menu:
                moreMenuBottomSheetDialog.show();
                return true;
        }
        return false;
    }

    /**
     * Permission request code 14 is used for video and 13 for audio; the grant callback places the
     * call with the callLaunchPoint in effect at that moment.
     */
    private void placeVideoCall() {
        requestAppPermissions(new Permission.PermissionBuilder(requireContext(), 14
                , granted -> placeVideoCall(callLaunchPoint)
        ).build());

    }

    private void placeVideoCall(String launchPoint) {

        // While a voice message is recording, a voice_message_is_saved toast shows and the call
        // starts a second later on the main looper; otherwise it starts at once.
        if (VoiceMessageHandler.INSTANCE.isRecording()) {
            showVoiceMessageSavedToast();
            new Handler(Looper.getMainLooper()).postDelayed(() -> continueWithVideoCall(launchPoint), 1000L);
        } else {
            continueWithVideoCall(launchPoint);
        }
    }

    private void showVoiceMessageSavedToast() {
        DialogUtility.showInfoMessage(getActivity(), R.string.voice_message_is_saved, true);
    }

    private void continueWithVideoCall(String launchPoint) {
        // Secure meet link owners use the dedicated call variant.
        if (isSecureMeetLinkOwner) {
            VideoCallUtility.INSTANCE.placeVideoCallForSecureMeetLinkOwner(getContext(), conversationModel, launchPoint);
        } else {
            VideoCallUtility.INSTANCE.placeGroupVideoCall(getContext(), conversationModel, launchPoint);
        }
    }

    private void placeAudioCall() {
        requestAppPermissions(new Permission.PermissionBuilder(requireContext(), 13
                , granted -> placeAudioCall(callLaunchPoint)
        ).build());

    }

    private void placeAudioCall(String launchPoint) {

        if (VoiceMessageHandler.INSTANCE.isRecording()) {
            showVoiceMessageSavedToast();
            new Handler(Looper.getMainLooper()).postDelayed(() -> continueWithAudioCall(launchPoint), 1000L);
        } else {
            continueWithAudioCall(launchPoint);
        }
    }

    private void continueWithAudioCall(String launchPoint) {
        if (isSecureMeetLinkOwner) {
            AudioCallUtility.placeGroupAudioCallForSecureMeetLinkOwner(requireContext(), conversationModel, launchPoint);
        } else {
            AudioCallUtility.placeGroupAudioCall(requireContext(), conversationModel, launchPoint);
        }
    }

    private void showDocuments() {
        DocumentsActivity.Companion.start(requireContext(), conversationModel.conversationId);
    }

    private void showMyMeetings() {
        Intent meetingScreen = new Intent(requireContext(), MeetingsActivity.class);
        startActivity(meetingScreen);
    }

    private void scheduleMeetingWithParticipants() {
        RedirectUtility.startNewMeetingActivity(getActivity(), conversationModel);
    }

    private void onInfoMeeting() {
        // Nothing happens when AppUtility reports no network.
        if (AppUtility.isNoNetwork(getActivity()))
            return;

        RedirectUtility.startMeetingDetailsActivity(getContext(), conversationModel.conversationId);
    }

    /**
     * A fresh read from ConversationDataManager by the current id; it is null both when this
     * fragment holds no model and when the store no longer has the conversation, and callers treat
     * null as removal.
     */
    private ConversationModel getConversationData() {
        if (conversationModel == null)
            return null;
        return ConversationDataManager.getSharedInstance().getConversationData(conversationModel.conversationId);
    }

    private void showNetSfereLiveDialog() {
        // The dialog's button joins the broadcast as viewer.
        liveAlert = DialogUtility.showCancelableActionAlert(getActivity(), getString(R.string.live_broadcastEnded_alertTitle), getString(R.string.live_broadcastEnded_alertText), getString(R.string.view_button), false, (dialog, which) -> {
            startNetSfereLive(false);
        });
    }

    @Override
    public void update(Observable observable, Object notification) {
        // Dispatches on the class of the Observable; handlers post their view work through
        // runOnUiThread or view posts instead of relying on the calling thread. Leave and destroy
        // share one handler, as do presence and time zone changes.
        if (observable instanceof ConversationsUpdated) {
            onConversationDataAvailable();
        } else if (observable instanceof MessageDBUpdated) {
            onMessageStatusUpdated();
        } else if (observable instanceof ComposingStatusDownloaded) {
            onComposingStatusDownloaded(notification);
        } else if (observable instanceof MapThumbnailDownloadAvailable) {
            onMapThumbnailDownloadAvailable(notification);
        } else if (observable instanceof SetSMSNotifyResponseDownloaded) {
            onSetSMSNotifyResponseDownloaded(notification);
        } else if (observable instanceof PresenceListChanged) {
            onDataChanged();
        } else if (observable instanceof ContactsUpdated) {
            onContactsUpdated();
        } else if (observable instanceof SyncReadStatusSuccess) {
            onReadStatusUpdated();
        } else if (observable instanceof MessageDeleteResponse) {
            onMessageDeleteResponse(notification);
        } else if (observable instanceof MessageDeleteByUser) {
            onMessageDeleteByUser(notification);
        } else if (observable instanceof EarlierMessagesUpdatedInDatabase) {
            onEarlierMessagesDownloaded();
        } else if (observable instanceof EarlierMessagesNotAvailable) {
            onEarlierMessagesNotAvailable();
        } else if (observable instanceof EarlierMessagesDownloadingFailed) {
            onEarlierMessagesDownloadingFailed();
        } else if (observable instanceof LeaveFromConversationRequestSucceeded) {
            onLeaveFromConversationRequestSucceeded(notification);
        } else if (observable instanceof DestroyConversationRequestSucceeded) {
            onLeaveFromConversationRequestSucceeded(notification);
        } else if (observable instanceof VideoCompressRequestSucceeded) {
            onVideoCompressRequestSucceeded(notification);
        } else if (observable instanceof VideoCompressRequestFailed) {
            onVideoCompressRequestFailed(notification);
        } else if (observable instanceof OptionsDataDownloaded) {
            invalidateOptionsMenu();
        } else if (observable instanceof TimeZoneChangedObservable) {
            onDataChanged();
        } else if (observable instanceof QuotedMessagesUpdatedInDatabase) {
            onQuotedMessagesUpdatedInDatabase();
        } else if (observable instanceof QuotedMessagesDownloadingFailed) {
            onQuotedMessagesDownloadingFailed(notification);
        } else if (observable instanceof InternetAvailableObserver) {
            // When connectivity returns, the host, cast to ChatFragmentActivity, checks quoted
            // messages for this conversation again.
            if (getActivity() != null && conversationModel != null)
                ((ChatFragmentActivity) getActivity()).checkForQuotedMessages(conversationModel.conversationId);
        } else if (observable instanceof ChangeMeetingStatusRequestSucceeded) {
            onChangeMeetingStatusRequestSucceeded(notification);
        } else if (observable instanceof PollDownloaded) {
            onPollDownloaded(notification);
        } else if (observable instanceof AiTicketOpenTicketUi) {
            onNetcOpenTicketUiNotification(notification);
        }

    }

    /**
     * Only a DONE status acts: the screen is made read-only, ConversationsUpdated is raised for
     * that conversation and the activity finishes.
     */
    private void onChangeMeetingStatusRequestSucceeded(Object notification) {

        ConversationModel conversationData = NotificationModel.getFirstConversation(notification);

        if (conversationData != null) {
            MeetingModel meetingModel = conversationData.meetingModel;

            if (meetingModel.status == MeetingModel.MeetingStatus.DONE) {
                disableActionsInChatScreen();

                List<Long> convoIds = new ArrayList<>();
                convoIds.add(conversationData.conversationId);

                ConversationsUpdated.INSTANCE.raiseForResponse(convoIds);

                requireActivity().finish();
            }
        }
    }

    /**
     * Writes DONE into the local model and the store before the UI thread refreshes the composer
     * and hides the end button.
     */
    private void disableActionsInChatScreen() {
        conversationModel.meetingModel.status = MeetingModel.MeetingStatus.DONE;
        ConversationDataManager.getSharedInstance().updateConversation(conversationModel);
        requireActivity().runOnUiThread(() -> {

            showOrHideComposeView();
            binding.endMeetingButton.setVisibility(View.GONE);
        });

        invalidateOptionsMenu();
    }

    private void onMessageStatusUpdated() {

        if (conversationModel != null) {
            // Reloads all messages from the store; if the newest one has status 0 the list scrolls
            // to the bottom before the UI reload.
            conversationModel.setMessages(MessageDataManager.getSharedInstance().getAllMessages(conversationModel));

            if (!CollectionUtils.isEmpty(conversationModel.messages)
                    && conversationModel.messages.get(conversationModel.messages.size() - 1).messageStatus == 0) {

                scrollToBottom(true);

            }

            reloadChatFragmentOnUiThread();
        }
    }

    /**
     * Sticky, so the current call state arrives right after registration in onResume. Connecting
     * or connected shows the return button and, once connected, the running duration. On a state
     * change the voice message button is refreshed, and the recording button is clicked when the
     * attachment button is hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioCallModel callModel) {

        AudioCallModel.State prevState = audioCallState;
        audioCallState = callModel.getCallState();

        if (AudioCallModel.isConnectingOrConnected(audioCallState)) {

            liveCallReturnButton.setVisibility(View.VISIBLE);
            liveCallReturnButton.setOnClickListener(view -> AudioCallUtility.postAction(getContext(), "LAUNCH_CALL_SCREEN"));
            setupCallDuration(audioCallState == AudioCallModel.State.CALL_CONNECTED, callModel.getCallStartTime());

        } else {

            cancelCallDuration();

        }

        if (prevState != audioCallState) {
            VoiceMessageHandler.INSTANCE.updateVoiceMessageRecordingButton(this, binding.bottomLayout, conversationModel, isLiveOrCallConnected(), isComposingTextAreaEmpty());

            if (binding.bottomLayout.insertAttachmentButton.getVisibility() != View.VISIBLE) {
                binding.bottomLayout.recordingButton.performClick();
            }
        }
    }

    /**
     * Mirrors the audio handler and also keeps isVideoCallInProgress, which startNetSfereLive and
     * isLiveOrCallsInProgress read.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoCallModel callModel) {

        final State prevState = videoCallState;
        videoCallState = callModel.getState();

        if (callModel.isConnectingOrConnected(videoCallState)) {

            isVideoCallInProgress = true;
            liveCallReturnButton.setVisibility(View.VISIBLE);
            liveCallReturnButton.setOnClickListener(view -> VideoCallUtility.postAction(getContext(), "LAUNCH_CALL_SCREEN"));
            setupCallDuration(videoCallState == State.CONNECTED.INSTANCE, callModel.getCallStartTime());

        } else {

            isVideoCallInProgress = false;
            cancelCallDuration();

        }

        if (prevState != videoCallState) {
            VoiceMessageHandler.INSTANCE.updateVoiceMessageRecordingButton(this, binding.bottomLayout, conversationModel, isLiveOrCallConnected(), isComposingTextAreaEmpty());
        }
    }

    /**
     * Connecting or connected shows the return button without a duration; any other state tries to
     * hide it and reports why the broadcast ended.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveModel liveModel) {

        final LiveModel.State prevState = liveState;
        liveState = liveModel.getState();
        if (liveState == LiveModel.State.CONNECTING || liveState == LiveModel.State.CONNECTED) {

            liveCallReturnButton.setText(R.string.live_tapToReturn_button_mobile);
            liveCallReturnButton.setVisibility(View.VISIBLE);
            liveCallReturnButton.setOnClickListener(view -> LiveUtility.postAction(getContext(), "LAUNCH_LIVE_SCREEN"));

        } else {

            cancelCallDuration();
            handleLiveDisconnected(liveModel);

        }

        if (prevState != liveState) {
            VoiceMessageHandler.INSTANCE.updateVoiceMessageRecordingButton(this, binding.bottomLayout, conversationModel, isLiveOrCallConnected(), isComposingTextAreaEmpty());
        }
    }

    /**
     * Maps the disconnect reason string to an alert: "stopped" and "none" stay silent,
     * "conversation_removed" goes through the removed path without a dialog, and unknown reasons
     * alert unless the conversation has the emergency property. Resetting the reason to "none" at
     * the end keeps a later delivery of this same model object silent.
     */
    private void handleLiveDisconnected(LiveModel liveModel) {
        if (liveModel.getState() != LiveModel.State.DISCONNECTED) return;

        switch (liveModel.getDisconnectReason()) {
            case "stopped":
            case "none":
                //We don't display any message to the user as user initiated the stop.
                break;
            case "disconnected_network":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastDisconnectedNetwork_alertText);
                break;
            case "disconnected":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastPresenterEnded_alertText);
                break;
            case "timeout":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastTimeout_alertText);
                break;
            case "timeout_no_presenter":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastTimedOutNoPresenter_alertText);
                break;
            case "permission":
                showNetsfereLiveFinishedDialogWithCompletion(R.string.live_permission_alertText);
                break;
            case "conversation_removed":
                handleRemovedFromConversation(false);
                break;
            case "already_presenting":

                // Names the other presenter when the presenter id differs from the signed-in user;
                // otherwise tells the user they are already presenting.
                long userId = SharedPreferenceManager.getSharedInstance().getUserID();

                if (conversationModel.netStreamPresenterId != userId) {
                    final String presenterName = ContactsDataManager.getSharedInstance().getContactModel(conversationModel.netStreamPresenterId)
                            .getDisplayName();
                    showNetsfereLiveFinishedDialogWithCompletion(getString(R.string.live_broadcastAnotherPresentingAlready_alertText, presenterName));
                } else {
                    showNetsfereLiveFinishedDialogWithCompletion(getString(R.string.live_broadcastYouAreAlreadyPresenting_alertText));
                }

                break;
            default:
                NetsfereLog.d(ChatFragment.class.getSimpleName(), "netsfereLiveCloseReason:" + liveModel.getDisconnectReason(), false);

                if (!conversationModel.isEmergencyPropertyEnabled) {

                    showNetsfereLiveFinishedDialogWithCompletion(R.string.live_broadcastUnableToStart_alertText);
                }
                break;
        }

        liveModel.setDisconnectReason("none");
    }

    /**
     * Before connection the button shows only the tap-to-return text. Once connected an existing
     * updater is reposted; otherwise a new one rewrites the text with the time elapsed since
     * callStartTime every second, and stops reposting once the fragment is not visible.
     */
    private void setupCallDuration(final boolean callConnected, final long callStartTime) {
        if (!callConnected) {
            liveCallReturnButton.setText(R.string.call_tapToReturn_text_mobile);
            return;
        }

        if (callDurationUpdater != null) {
            liveCallReturnButton.post(callDurationUpdater);
            return;
        }

        callDurationUpdater = new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    final String callDuration = AudioCallUtility.getCallDuration(callStartTime);
                    final String left = getString(R.string.call_tapToReturn_text_mobile);
                    AudioCallUtility.setLeftRightText(liveCallReturnButton, left, callDuration);
                    liveCallReturnButton.postDelayed(this, 1000);
                }
            }
        };

        liveCallReturnButton.post(callDurationUpdater);
    }

    private void cancelCallDuration() {
        // While any live session or call is still connecting or connected the button stays, so
        // ending one of several does not hide it; otherwise it is hidden, the updater is removed
        // and SystemUtility is asked for an in-app review.
        if (isLiveOrCallsInProgress()) return;

        liveCallReturnButton.setVisibility(View.GONE);
        if (callDurationUpdater != null) {
            liveCallReturnButton.removeCallbacks(callDurationUpdater);
            callDurationUpdater = null;
        }

        if (getActivity() != null) {
            SystemUtility.INSTANCE.showInAppReview(getActivity());
        }
    }

    /**
     * Counts connecting as in progress, unlike isLiveOrCallConnected, which needs a full
     * connection.
     */
    private boolean isLiveOrCallsInProgress() {
        boolean audioCallInProgress = AudioCallModel.isConnectingOrConnected(audioCallState);

        return liveState == LiveModel.State.CONNECTING || liveState == LiveModel.State.CONNECTED ||
                isVideoCallInProgress || audioCallInProgress;
    }



    /**
     * A missing conversation runs the removed path. When the update brings more messages,
     * hasNewMessages is set and a UI reload is scheduled; the model is then replaced, and
     * everything is marked read when the app is in the foreground and the list is at its end.
     */
    private void onConversationDataAvailable() {
        ConversationModel updatedConversationModel = getConversationData();
        if (updatedConversationModel == null) {
            handleRemovedFromConversation(true);
        }
        else {
            if (updatedConversationModel.messages.size() > conversationModel.messages.size()) {
                hasNewMessages = true;
                reloadChatFragmentOnUiThread();
            }
            conversationModel = updatedConversationModel;
            if (AppDelegate.isAppInForeground() && isScrolledToLastItem()){
                UnreadHelper.INSTANCE.markRead(conversationModel,0L);
            }
            raisePollSyncSubscribe();
            if (conversationModel.isMeeting && conversationModel.meetingModel.status == MeetingModel.MeetingStatus.DONE && binding.endMeetingButton.getVisibility() == View.VISIBLE) {
                binding.endMeetingButton.setVisibility(View.GONE);
            }

            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(() -> {
                    Activity currentActivity = getActivity();
                    if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                        updateConversationTitles();
                        setUpMoreMenuItem();
                        showOrHideComposeView();
                    }
                });
            }

            // removing participant from composing list if message received
            if (conversationModel != null && conversationModel.messages != null && !conversationModel.messages.isEmpty()) {
                // A message from someone ends their composing entry; userId is narrowed to int so
                // the boxed key matches the Integer keys of the composing map.
                MessageModel lastMessage = conversationModel.messages.get(conversationModel.messages.size() - 1);
                Integer userId = (int) lastMessage.userId;
                if (mParticipantsComposingStartTimeMap.containsKey(userId)) {
                    mParticipantsComposingStartTimeMap.remove(userId);
                    showComposingParticipantsOnUiThread();
                }
            }
            // A channel that lost write access closes the attachment sheet if it is open.
            if (conversationModel != null && conversationModel.isChannel && attachmentBottomSheetDialog != null
                && attachmentBottomSheetDialog.isShowing() && !ChatUtils.hasWriteAccess(conversationModel)) {
                attachmentBottomSheetDialog.dismiss();
            }
            if (conversationModel != null && conversationModel.isMeeting) {
                // Updated meetings are marked seen again.
                if (ChatUtils.isConversationUpdated(conversationModel)) {
                    MarkMeetingAsSeenRequestInitiated.INSTANCE.raiseWithConversation(null, conversationModel);
                }
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * Uses the first completely visible item; 0 stands for no list, no adapter, no position or no
     * message at that position.
     */
    private long getFirstVisibleMessageId() {
        if (chatListView == null) {
            return 0;
        }
        ChatAdapter adapter = (ChatAdapter) chatListView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return 0;
        }
        MessageModel messageModel = adapter.getItem(firstVisibleItemPosition);
        if (messageModel == null) {
            return 0;
        }
        return messageModel.messageId;
    }

    /**
     * Returns lastPos, refreshed from findLastVisibleItemPosition only while isScroll is false; -1
     * means there is no list or adapter.
     */
    private int getLastVisiblePosition() {
        if (chatListView == null) {
            return -1;
        }
        ChatAdapter adapter = (ChatAdapter) chatListView.getAdapter();
        if (adapter == null) {
            return -1;
        }
        if (!isScroll)
            lastPos = linearLayoutManager.findLastVisibleItemPosition();

        return lastPos;
    }

    /**
     * Same lookup as getLastVisiblePosition but returns that item's message id, with 0 for every
     * missing piece.
     */
    private long getLastVisibleMessageId() {
        if (chatListView == null) {
            return 0;
        }
        ChatAdapter adapter = (ChatAdapter) chatListView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (!isScroll)
            lastPos = linearLayoutManager.findLastVisibleItemPosition();

        int lastVisibleItemPosition = lastPos;
        if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return 0;
        }
        MessageModel messageModel = adapter.getItem(lastVisibleItemPosition);
        if (messageModel == null) {
            return 0;
        }
        return messageModel.messageId;
    }

    private void updateConversationTitles() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The title is always set; the subtitle and toolbar click depend on canShowDetails.
        chatFragmentListener.updateConversationTitle(conversationModel.getResolvedConversationTitle());

        // The host is cast to ChatFragmentActivity to reach its toolbar.
        View toolbar = ((ChatFragmentActivity) activity).getToolbar();
        if (toolbar == null) {
            return;
        }
        if (canShowDetails()) {
            chatFragmentListener.updateConversationSubTitle(getString(R.string.conversation_tapForDetails_label));
            toolbar.setOnClickListener(v -> onChatDetailsClicked());
        } else {
            chatFragmentListener.updateConversationSubTitle(null);
            toolbar.setOnClickListener(null);
        }
    }

    /**
     * Meetings get no details subtitle and no toolbar click.
     */
    private boolean canShowDetails() {
        return !conversationModel.isMeeting;
    }

    /**
     * Shows the removed alert at most once, and not while an attachment activity started by this
     * screen is open, nor when the activity is finishing or not in the foreground, nor when
     * showDialog is false. The flag set here makes onPause finish the activity.
     */
    private void handleRemovedFromConversation(boolean showDialog) {
        if (isRemovedDialogShowing || chatMediaSender.isAttachmentActivityStarted) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!AppDelegate.isActivityInForeground(activity) || !showDialog) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (conversationModel == null) {
                return;
            }
            isRemovedDialogShowing = true;
            removeConvAlert = ChatUtils.showRemovedFromConversationAlert(getActivity(), conversationModel);
        });
    }

    /**
     * The response maps a conversation id to a map holding a list of typing ids and a duration in
     * seconds. No entry for this conversation clears everyone; otherwise entries older than the
     * duration are dropped, each listed id is stamped now, and an idle timer clears all if no
     * fresh status arrives. With duration 7, an id stamped 8000 ms ago is removed and listed ids
     * get the current time.
     */
    private void onComposingStatusDownloaded(Object notification) {
        ResponseModel responseModel = ((NotificationModel) notification).responseModel;
        if (responseModel == null) {
            return;
        }
        HashMap allComposingParticipantsMap = (HashMap) responseModel.responseData;
        // The long conversationId is autoboxed to Long for this lookup, so the response map has to
        // be keyed by Long.
        HashMap composingParticipantsMap = (HashMap) allComposingParticipantsMap.get(conversationModel.conversationId);
        if (composingParticipantsMap == null) {
            mParticipantsComposingStartTimeMap.clear();
        }
        else {
            ArrayList<Integer> participantIds = (ArrayList<Integer>) composingParticipantsMap.get(AppConstant.GetAPIKeys.TYPING.getValue());
            if (participantIds == null) {
                return;
            }
            Integer composingDuration = (Integer) composingParticipantsMap.get("duration");
            if (composingDuration == null) {
                return;
            }
            long newMessageTimeOut = composingDuration * 1000L;
            setNewMessageTimeOutDuration(conversationModel, newMessageTimeOut);
            // remove participants that are idle
            Iterator<Map.Entry<Integer, Long>> iterator = mParticipantsComposingStartTimeMap.entrySet().iterator();
            long currentTime = System.currentTimeMillis();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Long> entry = iterator.next();
                Long startTimestamp = entry.getValue();
                if (startTimestamp + newMessageTimeOut < currentTime) {
                    iterator.remove();
                }
            }
            for (Integer newParticipantId : participantIds) {
                mParticipantsComposingStartTimeMap.put(newParticipantId, currentTime);
            }
            // clears all composing participants once the timeout passes without a new status
            startParticipantsIdleTimer(newMessageTimeOut);
        }
        showComposingParticipantsOnUiThread();
    }

    /**
     * For conversationType 0 the NetC timeout becomes ten times the duration (7000 ms gives 70000
     * ms); for other types the popup delay becomes the duration itself.
     */
    private void setNewMessageTimeOutDuration(ConversationModel conversationModel, long newMessageTimeOut) {
        if (conversationModel.conversationType == 0) {
            NETC_NEW_MESSAGE_TIMEOUT = (newMessageTimeOut * 10);
        }
        else {
            NEW_MESSAGE_TIMEOUT = newMessageTimeOut;
        }
    }

    /**
     * Safe to call from the timer thread: the redraw is posted to the UI thread and skipped once
     * the view is gone.
     */
    private void showComposingParticipantsOnUiThread() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                if (this.getView() != null) {
                    showComposingParticipants(mParticipantsComposingStartTimeMap);
                }
            });
        }
    }

    private void cancelParticipantsIdleTimer() {
        if (mParticipantsIdleTimer != null) {
            mParticipantsIdleTimer.cancel();
            mParticipantsIdleTimer = null;
        }
    }

    /**
     * Replaces any pending timer so only the newest status's timeout counts; an
     * IllegalStateException from schedule is logged instead of thrown.
     */
    private void startParticipantsIdleTimer(long delay) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        cancelParticipantsIdleTimer();
        if (mParticipantsIdleTimer == null) {
            mParticipantsIdleTimer = new Timer();
        }
        try {
            mParticipantsIdleTimer.schedule(new ComposingTimerTask(), delay);
        } catch (IllegalStateException e) {
            NetsfereLog.e("ChatFragment", "startParticipantsIdleTimer schedule failed", e, false);
        }
    }

    /**
     * Runs on the Timer thread; the UI update is posted back through
     * showComposingParticipantsOnUiThread.
     * The task runs on a Timer thread. It drops every composing participant at once, then
     * refreshes the indicator through the UI thread.
     */
    private class ComposingTimerTask extends TimerTask {
        ComposingTimerTask() {
        }

        @Override
        public void run() {
            mParticipantsComposingStartTimeMap.clear();
            showComposingParticipantsOnUiThread();
        }
    }

    /**
     * The request's first message is the map message whose text names the thumbnail; the bitmap is
     * saved under the hashed attachment path and recorded as that message's attachment metadata. A
     * failed save shows a toast and stops; messages flagged sendChatForMap skip the reload here.
     */
    private void onMapThumbnailDownloadAvailable(Object notification) {
        NotificationModel notificationModel = (NotificationModel) notification;
        MessageModel mapMessage = notificationModel.requestModel.messageList.get(0);
        Bitmap bitmap = (Bitmap) notificationModel.responseModel.responseData;
        String thumbnailName = mapMessage.messageText.trim();
        String hashedName = AttachmentUtility.getAttachmentFilePath(thumbnailName);
        NetsfereLog.d("ChatFragment", "onThumbDownloaded - Saving thumbnail to:" + thumbnailName, false);
        boolean thumbStored = MediaManager.saveBitmap(bitmap, hashedName, false);
        if (!thumbStored) {
            DialogUtility.showInfoMessage(getActivity(), R.string.location_thumbnailSaveError_toastText);
            return;
        }

        // populating attachment details
        AttachmentUtility.setMetaDataForAttachment(mapMessage, hashedName, thumbnailName, false);
        if (mapMessage.sendChatForMap) {
            return;
        }
        reloadChatFragmentOnUiThread();
    }

    /**
     * Only notifyDelay is copied into the current model.
     */
    private void onSetSMSNotifyResponseDownloaded(Object notification) {
        ConversationModel model = NotificationModel.getFirstConversation(notification);
        if (model != null) {
            conversationModel.notifyDelay = model.notifyDelay;
        }
    }

    private void onDataChanged() {
        reloadAdapter();
    }

    /**
     * Contact changes re-read the conversation so names and participants are current, or run the
     * removed path when it is gone.
     */
    private void onContactsUpdated() {
        ConversationModel updatedConversationModel = getConversationData();
        if (updatedConversationModel == null) {
            handleRemovedFromConversation(true);
        }
        else {
            this.conversationModel = updatedConversationModel;
            reloadChatFragmentOnUiThread();
        }
    }

    /**
     * Reloads this conversation's participants from ParticipantDataManager and rebuilds the list.
     */
    private void onReadStatusUpdated() {
        NetsfereLog.d("ChatFragment", "Read status updated", false);
        ParticipantDataManager dataManager = ParticipantDataManager.getSharedInstance();
        this.conversationModel.setParticipants(dataManager.getParticipants(this.conversationModel.conversationId, true));
        reloadChatList();
    }

    /**
     * A failed delete shows an alert quoting the message preview; a successful one lets
     * MessageDataManager apply the delete.
     */
    private void onMessageDeleteResponse(Object notification) {
        MessageModel message = NotificationModel.getFirstMessage(notification);
        Boolean isSuccess = (Boolean) NotificationModel.getResponseData(notification);
        if (!isSuccess) {
            Resources resources = getResources();
            DialogUtility.showAlert(getActivity(),
                resources.getString(R.string.conversationMessage_messageDelete_alertTitle),
                resources.getString(R.string.conversationMessage_messageDeleteFailed_alertText,
                    message.getConversationListMessage(resources, true, false)));
        }
        else {
            MessageDataManager messageDataManager = MessageDataManager.getSharedInstance();
            messageDataManager.updateForMessageDelete(message);
        }
    }

    /**
     * Replaces the matching message in place so the list shows its deleted form; if it was the
     * quoted message, the quote is re-read from the store and the reply digest redrawn on the UI
     * thread.
     */
    private void onMessageDeleteByUser(Object notification) {
        if (conversationModel == null || CollectionUtils.isEmpty(conversationModel.messages)) {
            return;
        }
        MessageModel updatedMessageModel = NotificationModel.getFirstMessage(notification);
        if (updatedMessageModel == null || updatedMessageModel.conversationId != conversationModel.conversationId) {
            return;
        }
        int messagePosition = -1;
        for (int i = 0; i < conversationModel.messages.size(); i++) {
            if (conversationModel.messages.get(i).messageId == updatedMessageModel.messageId) {
                messagePosition = i;
                break;
            }
        }
        if (messagePosition >= 0) {
            conversationModel.messages.set(messagePosition, updatedMessageModel);
            reloadChatFragmentOnUiThread();
        }

        if (quotedMessageModel != null && quotedMessageModel.messageId == updatedMessageModel.messageId) {
            MessageDataManager messageDataManager = MessageDataManager.getSharedInstance();
            quotedMessageModel = messageDataManager.getMessageModel(quotedMessageModel.conversationId, quotedMessageModel.messageId);
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> {
                    if (this.getView() != null) {
                        showQuotedMessageInComposeArea();
                    }
                });
            }
        }
    }

    /**
     * Only the conversation details screen goes through chatDetailsLauncher, so its returned
     * conversation can replace the model in processReturnFromDetails.
     */
    private void onChatDetailsClicked() {
        if (conversationModel.isMeeting) {
            RedirectUtility.startMeetingDetailsActivity(getActivity(), conversationModel.conversationId);
        }
        else {
            Intent intent = ConversationDetailsActivity.getStartIntent(getActivity(), conversationModel.conversationId);
            chatDetailsLauncher.launch(intent);
        }
    }

    /**
     * fromBroadcast true means starting as presenter. A running broadcast is joined as viewer, or
     * reported as already in progress when starting; a connecting or connected audio call or a
     * video call in progress blocks live; otherwise permissions are requested with code 11 to
     * start or 12 to view.
     */
    private void startNetSfereLive(boolean fromBroadcast) {
        moreMenuBottomSheetDialog.dismiss();
        // 2: a live session is already running in this conversation
        if (conversationModel.netsfereLiveStatus == 2) {
            if (fromBroadcast) {
                DialogUtility.showInfoMessage(getContext(), R.string.live_alreadyInProgress_alertText);
            }
            else {
                startNetSfereLiveActivity(false);
            }
        }
        else if (AudioCallModel.isConnectingOrConnected(audioCallState) || isVideoCallInProgress) {
            DialogUtility.showInfoMessage(getContext(), R.string.live_cannotWhileOnCall_alertText);
        }
        else {
            int requestCode = fromBroadcast ? 11 : 12;
            requestAppPermissions(new Permission.PermissionBuilder(requireContext(), requestCode, result -> {
                startNetSfereLiveActivity(fromBroadcast);
            }).build());
        }
    }

    private void startNetSfereLiveActivity(boolean isStartCase) {
        LiveUtility.startNetSfereLive(getContext(), conversationModel.conversationId, isStartCase);
    }

    /**
     * Asks for messages before the oldest stored one (fromMessageId, 0 when there are none) with
     * order type 1. Returns false when a fetch is already running or the conversation is gone,
     * which lets the swipe refresh stop its spinner.
     */
    private boolean onLoadEarlierClick() {
        if (isFetchingEarlierMessages) {
            return false;
        }
        isFetchingEarlierMessages = true;
        ConversationModel refreshedConversation = getConversationData();
        if (refreshedConversation == null) {
            return false;
        }
        List messages = refreshedConversation.messages;
        if (messages != null && !messages.isEmpty()) {
                 refreshedConversation.fromMessageId = ((MessageModel) messages.get(0)).messageId;
        }
        else {
            refreshedConversation.fromMessageId = 0;
        }
        refreshedConversation.messageOrderType = 1;
        // request the unread older messages plus a few more, at least 30
        int messageCount = chatListAdapter.getUnreadOlderCount()+ 5;
        // With 40 older unread the count is 45; with 10 it is 15, which is raised to 30.
        if(messageCount <= 30)
            messageCount = 30;

        
        HashMap requestData = new HashMap();
        requestData.put("MessageCount", messageCount);
        GetEarlierMessageDataRequest.INSTANCE.raise(new RequestModel.Builder()
                .setConversation(refreshedConversation)
                .setRequestData(requestData)
                .create());
        return true;
    }

    /**
     * Before the reloaded model replaces the current one, download progress and id are copied from
     * each old attachment message onto its match in the new model. isFetchingOlderMessages then
     * tells reloadChatList to keep the reader's place.
     */
    private void onEarlierMessagesDownloaded() {
        ConversationModel updatedConversationModel = getConversationData();
        if (updatedConversationModel == null) {
            //restoring the old state while fetching earlier messages failed
            setupOlderUnreadMessagesLoadingViews(false);
            handleRemovedFromConversation(true);
        }
        else {
            // populating downloaded progress data from old message to temp list
            if (this.conversationModel.messages != null) {
                for (int i = 0; i < this.conversationModel.messages.size(); i++) {
                    MessageModel oldMessage = this.conversationModel.messages.get(i);
                    // Older messages are added at the front, so old messages can only sit in the
                    // tail of the new list: with 30 old and 75 new, matches are searched at
                    // indices 45 to 74, and the start is clamped to 0 when the new list is
                    // shorter.
                    int startIndex = updatedConversationModel.messages.size() - this.conversationModel.messages.size();
                    startIndex = ((startIndex < 0) ? 0 : startIndex);
                    if (oldMessage.isAttachment()) {
                        for (int j = updatedConversationModel.messages.size() - 1; j >= startIndex; j--) {
                            MessageModel newMessage = updatedConversationModel.messages.get(j);
                            if (newMessage.messageId == oldMessage.messageId) {
                                newMessage.downloadProgress = oldMessage.downloadProgress;
                                newMessage.downloadId = oldMessage.downloadId;
                            }
                        }
                    }
                }
            }
            conversationModel = updatedConversationModel;
            isFetchingOlderMessages = true;
            reloadChatFragmentOnUiThread();
            stopRefreshing();
            isFetchingEarlierMessages = false;
        }
    }

    private void onQuotedMessagesUpdatedInDatabase() {
        ConversationModel updatedConversationModel = getConversationData();
        if (updatedConversationModel == null) {
            handleRemovedFromConversation(true);
        }
        else {
            conversationModel = updatedConversationModel;
            reloadChatFragmentOnUiThread();
        }
    }

    /**
     * The failed quoted ids are recorded on the model only while offline, followed by a reload.
     */
    private void onQuotedMessagesDownloadingFailed(Object notification) {
        ArrayList messageIds = (ArrayList) NotificationModel.getResponseData(notification);
        if (!SystemUtility.isNetworkConnected()) {
            conversationModel.setFailedQuotedMessageIds(messageIds);
            reloadChatFragmentOnUiThread();
        }
    }

    /**
     * Marks the history complete, stops the spinner, allows new fetches and tells the user.
     */
    private void onEarlierMessagesNotAvailable() {
        allMessagesDownloaded = true;
        stopRefreshing();
        isFetchingEarlierMessages = false;
        DialogUtility.showInfoMessage(requireActivity(), getResources().getString(R.string.earlier_messages_not_available));
    }

    /**
     * A failed fetch hides the spinner and the loading overlay and allows another attempt.
     */
    private void onEarlierMessagesDownloadingFailed() {
        stopRefreshing();
        isFetchingEarlierMessages = false;
        setupOlderUnreadMessagesLoadingViews(false);
    }

    private void stopRefreshing() {
        binding.loadingEarlierSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Serves both leave and destroy; only an event for this conversation nulls the model and
     * finishes the activity.
     */
    private void onLeaveFromConversationRequestSucceeded(Object notification) {
        ConversationModel model = NotificationModel.getFirstConversation(notification);
        if ((model != null) && (model.conversationId == conversationModel.conversationId)) {
            conversationModel = null;
            requireActivity().finish();
        }
    }

    /**
     * Builds the poll from the response JSON and tags it with this conversation's id; the banner
     * is refreshed by the reload, which runs even when the response carries no JSON.
     */
    private void onPollDownloaded(Object notification) {
        JSONObject jsonObject = NotificationModel.getResponseAsJSONObject(notification);
        if (jsonObject != null) {
            pollModel = PollModel.fromJsonString(jsonObject.toString());
            pollModel.setConversationId(conversationModel.conversationId);
        }

        reloadChatFragmentOnUiThread();
    }

    /**
     * The common refresh for most events: posts the titles, poll banner, list and poll attachment
     * option to the UI thread, and skips them if the activity is finishing or the view is gone.
     */
    private void reloadChatFragmentOnUiThread() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> {
                if (this.getView() != null) {
                    updateConversationTitles();
                    setPollActiveNotificationVisibility();
                    loadDataOnChatFragment();
                    setPollAttachmentOption();
                }
            });
        }
    }

    /**
     * Clears the recycled view pool so no old holders are reused, posts a full
     * notifyDataSetChanged, and shows the created-on label only when the adapter has no items.
     */
    private void reloadAdapter() {
        boolean showNoMessageBoard = true;
        if (chatListAdapter != null) {
            chatListView.getRecycledViewPool().clear();
            chatListView.post(chatListAdapter::notifyDataSetChanged);
            showNoMessageBoard = chatListAdapter.getItemCount() <= 0;
        }
        if (getView() == null) return;
        TextView createdOnTextView = binding.createdOnTextView;
        if (showNoMessageBoard && conversationModel != null) {
            createdOnTextView.setText(getString(R.string.conversation_createdOn_label,
                    TimeUtility.getFormattedCreatedOnDate(getActivity(), conversationModel.creationTime)));
            createdOnTextView.setVisibility(View.VISIBLE);
        } else {
            createdOnTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Conversation type 3 that is neither a channel nor a bot conversation gets sending disabled
     * with the broadcast hint.
     */
    private void handleEncryptionPolicy() {
        if (conversationModel != null
                && !conversationModel.isChannel
                && !conversationModel.isBotConversation()
                && conversationModel.conversationType == 3
        ) {
            disableSendingChatAndMedia(getString(R.string.broadcast_sendDisabled_label));
        }
    }

    /**
     * Disables the field with the given hint and grays out each attachment option plus the quick
     * reply and send buttons.
     */
    private void disableSendingChatAndMedia(String hint) {
        sendMessageEditText.setEnabled(false);
        sendMessageEditText.setHint(hint);

        disableAndGrayOut(attachmentMenuBinding.attachPhotoVideoTextView);
        disableAndGrayOut(attachmentMenuBinding.takePhotoVideoTextView);
        disableAndGrayOut(attachmentMenuBinding.attachDocumentsTextView);
        disableAndGrayOut(attachmentMenuBinding.attachFromCloudTextView);
        disableAndGrayOut(attachmentMenuBinding.attachLocationTextView);
        disableAndGrayOut(attachmentMenuBinding.createPollTextView);

        disableAndGrayOut(binding.bottomLayout.quickReplyButton);
        disableAndGrayOut(binding.bottomLayout.sendButton);
    }

    /**
     * Disabled views are drawn at 30% alpha; enableView restores full alpha.
     */
    private void disableAndGrayOut(View view) {
        view.setEnabled(false);
        view.setAlpha(0.3f);
    }

    private void enableView(View view) {
        view.setEnabled(true);
        view.setAlpha(1.0f);
    }

    /**
     * Fills the composer with the request text and closes the help sheet; the user still sends it.
     */
    private void showTicketStatus() {
        binding.bottomLayout.sendMessageEdittext.setText(R.string.give_me_the_status_of_ticket);
        helpBottomSheetDialog.dismiss();
    }

    private void updateTicket() {
        binding.bottomLayout.sendMessageEdittext.setText(R.string.update_ticket_number);
        helpBottomSheetDialog.dismiss();
    }

    /**
     * The start row starts live as presenter and the view row joins; the call rows set the launch
     * point to "conversation" before placing the call and closing the sheet.
     */
    private void setMoreMenuListeners() {
        moreMenuBinding.startLiveBroadcastTextView.setOnClickListener(view -> startNetSfereLive(true));
        moreMenuBinding.viewLiveBroadcastTextView.setOnClickListener(view -> startNetSfereLive(false));
        moreMenuBinding.documentsTextView.setOnClickListener(view -> showDocuments());
        moreMenuBinding.myMeetingsTextView.setOnClickListener(view -> showMyMeetings());
        moreMenuBinding.scheduleMeetingTextView.setOnClickListener(view -> scheduleMeetingWithParticipants());

        callMenuBinding.menuAudioItem.setOnClickListener(view -> {
            callLaunchPoint = "conversation";
            placeAudioCall();
            netsfereCallBottomSheetDialog.dismiss();
        });
        callMenuBinding.menuVideoItem.setOnClickListener(view -> {
            callLaunchPoint = "conversation";
            placeVideoCall();
            netsfereCallBottomSheetDialog.dismiss();
        });
    }

    private void shareSecureMeetLink() {
        if (conversationModel == null) return;
        RedirectUtility.startShareSecureMeetActivity(getActivity(), conversationModel);
    }

    /**
     * The scroll-to-bottom button hides itself and jumps without animation.
     */
    private void setChatListViewListeners() {
        setScrollListener(chatListView);
        setSwipeRefresh();
        binding.scrollToBottomView.setOnClickListener(view -> {
            binding.scrollToBottomView.setVisibility(View.GONE);
            scrollToBottom(false);
        });
    }

    private void showPollActiveNotification() {
        if(getView()==null) return;
        setPollActiveNotificationVisibility();
    }

    private void setScrollListener(RecyclerView chatListView) {
        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Read-marking and the pending highlight only happen once scrolling has stopped,
                // not on every frame.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    // From the first idle state on, lastPos is no longer refreshed from the layout
                    // manager; it only grows here when a later item becomes fully visible, so
                    // scrolling back up never lowers it.
                    isScroll = true;
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int numItem = chatListAdapter.getItemCount();
                    NetsfereLog.d("ChatFragment", "findEveryScrollPosition 1---"+lastPos+"numItem"+numItem+"Current"+lastCompletelyVisibleItemPosition,false);
                    // Marks read up to the newly reached message only when it lies further down
                    // than any seen before: with lastPos 40 and item 45 fully visible, message 45
                    // is marked, while going back to 42 marks nothing.
                    if (lastPos<lastCompletelyVisibleItemPosition) {
                        lastPos = lastCompletelyVisibleItemPosition;
                        NetsfereLog.d("ChatFragment", "findEveryScrollPosition 2---"+lastPos+"numItem"+numItem+"Current"+lastCompletelyVisibleItemPosition,false);
                        if (chatListAdapter!=null&&chatListAdapter.getUnreadLocalCount()>0){
                            MessageModel message = chatListAdapter.getItem(lastCompletelyVisibleItemPosition);
                            UnreadHelper.INSTANCE.markRead(conversationModel,message.messageId);
                        }
                    }
                    handleScrollMessagesEvent(chatListView);
                }
                super.onScrollStateChanged(recyclerView, newState);
                // highlight the pending message once scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE && highlightMessage != null) {
                    chatListAdapter.highlight(highlightMessage);
                    highlightMessage = null;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
                // Each scroll event posts a check 200 ms later; once scrollToUnreadMessage set
                // isMarkVisiblePos, reaching the last item marks everything read, otherwise the
                // item after the last fully visible one is marked.
                new Handler().postDelayed(() -> {
                    if(isMarkVisiblePos) {
                        int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (position == chatListAdapter.getItemCount() - 1) {
                            if (chatListAdapter!=null&&chatListAdapter.getUnreadLocalCount()>0){
                                UnreadHelper.INSTANCE.markRead(conversationModel,0L);
                            }
                        } else {
                            markVisibleMessage(++position);
                        }
                    }
                },200L);
            }
        });
    }

    /**
     * Marks read up to the message at this position when local unread messages remain; an invalid
     * position or missing message does nothing.
     */
    private void markVisibleMessage(int position){
        final ChatAdapter adapter = (ChatAdapter) chatListView.getAdapter();
        if (adapter == null) {
            return;
        }
        if(position==RecyclerView.NO_POSITION) return;
        MessageModel message =  adapter.getItem(position);
        if(message==null) return;
        if (chatListAdapter!=null&&chatListAdapter.getUnreadLocalCount()>0){
            UnreadHelper.INSTANCE.markRead(conversationModel,message.messageId);
        }

    }

    /**
     * At the end of the list it marks everything read, fades the popup out if local unread remain
     * and hides the scroll-to-bottom button; elsewhere it shows that button. isLastItemVisible
     * changes only while the keyboard is hidden, so opening the keyboard does not overwrite it.
     */
    private void handleScrollMessagesEvent(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() == null) return;
        if(conversationModel==null ) return;
        if (isScrolledToLastItem()) {
            UnreadHelper.INSTANCE.markRead(conversationModel,0L);
            if(chatListAdapter.getUnreadLocalCount()>0){
                sendNewMessagePopupButtonMessage(1);
            }
            if (!keyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
                isLastItemVisible = true;
            }
            binding.scrollToBottomView.setVisibility(View.GONE);
        } else {
            if (!keyboardVisibilityEvent.isKeyboardVisible(getActivity())) {
                isLastItemVisible = false;
            }
            binding.scrollToBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pull-to-refresh loads earlier messages; when no request is sent the spinner stops at once,
     * otherwise stopRefreshing stops it from a later callback.
     */
    private void setSwipeRefresh() {
        SwipeRefreshLayout loadingEarlierSwipeRefreshLayout = binding.loadingEarlierSwipeRefreshLayout;
        loadingEarlierSwipeRefreshLayout.setColorSchemeResources(R.color.netsfere_red, R.color.textColorPrimary, R.color.colorSecondary);
        loadingEarlierSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (!onLoadEarlierClick()) {
                loadingEarlierSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setMessageComposeAreaListeners() {
        setAttachmentButtonListeners();
        setEditTextListener();
        setSendButtonListener();
    }

    /**
     * For conversationType 0 the plus button opens the help sheet, and only under the enterprise
     * plan string, instead of attachments; each attachment row closes the sheet before starting
     * its own flow.
     */
    private void setAttachmentButtonListeners() {
        View insertAttachmentButton = binding.bottomLayout.insertAttachmentButton;
        setAddAttachmentIconVisibility();
        insertAttachmentButton.setOnClickListener(view -> {
            if (conversationModel.conversationType == 0) {
                if (getServicePlanType().equals("NetSfere Enterprise")) {
                    helpBottomSheetDialog.show();
                }
            } else {
                attachmentBottomSheetDialog.show();
            }
        });
        attachmentMenuBinding.attachPhotoVideoTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachPhotoVideoClick();
        });
        attachmentMenuBinding.takePhotoVideoTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onTakePhotoVideoClick();
        });
        attachmentMenuBinding.attachDocumentsTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachDocumentClick();
        });
        attachmentMenuBinding.attachLocationTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachLocationAction();
        });
        attachmentMenuBinding.attachFromCloudTextView.setOnClickListener(view -> {
            attachmentBottomSheetDialog.dismiss();
            onAttachFromCloudClick();
        });
        attachmentMenuBinding.createPollTextView.setOnClickListener(view->{
            attachmentBottomSheetDialog.dismiss();
            onPollButtonAction();
        });
        setPollAttachmentOption();
    }

    /**
     * Only hides the button, for conversationType 0 under any other plan string.
     */
    private void setAddAttachmentIconVisibility() {
        View insertAttachmentButton = binding.bottomLayout.insertAttachmentButton;
        if (conversationModel.conversationType == 0 &&
                !getServicePlanType().equals("NetSfere Enterprise")) {
            insertAttachmentButton.setVisibility(View.GONE);
        }
    }

    /**
     * Permission code 4; on grant the document picker launches, and the launch result is kept so
     * handleRemovedFromConversation stays silent while the picker is open.
     */
    private void onAttachDocumentClick() {
        Permission permissionAttachDocument = new Permission.PermissionBuilder(requireContext(), 4,
                isPermissionSuccess -> {
                    Intent i = SystemUtility.getAttachDocumentIntent(requireContext());
                    chatMediaSender.isAttachmentActivityStarted = launchWithWarning(attachDocumentLauncher, i);
                }
        ).build();
        requestAppPermissions(permissionAttachDocument);
    }

    /**
     * Permission code 3 for the image and video picker, with the same launch bookkeeping as
     * documents.
     */
    private void onAttachPhotoVideoClick() {
        Permission permissionAttachPhoto = new Permission.PermissionBuilder(requireContext(), 3,
                isPermissionSuccess -> {
                    Intent i = SystemUtility.getImageVideoPickIntent();
                    chatMediaSender.isAttachmentActivityStarted = launchWithWarning(attachImageVideoLauncher, i);
                }
        ).build();
        requestAppPermissions(permissionAttachPhoto);
    }

    /**
     * canTakePhotoVideo gates the camera screen, and the attachment flag is set before it
     * launches.
     */
    private void onTakePhotoVideoClick() {
        if (chatMediaSender.canTakePhotoVideo()) {
            chatMediaSender.isAttachmentActivityStarted = true;
            Intent cameraXIntent = CameraXActivity.Companion.getStartIntent(getActivity(),conversationModel);
            launchWithWarning(takePhotoVideoLauncher, cameraXIntent);
        }
    }

    /**
     * The poll screen gets the conversation id; its result comes back through
     * processPollCreateIntentResult.
     */
    private void onPollButtonAction() {
        Intent pollIntent = new Intent(getContext(), PollCreateActivity.class);
        pollIntent.putExtra("ConversationId",conversationModel.conversationId);
        createPollLauncher.launch(pollIntent);
    }


    private void setSendButtonListener() {
        // A pending voice message is sent in place of the text; after either, the critical chip of
        // the priority row is checked again.
        binding.bottomLayout.sendButton.setOnClickListener(view -> {
            if (!sendVoiceMessage()) {
                sendTextMessage();
            }
            binding.bottomLayout.messagePriorityLayout.messagePriorityChipGroup.getRoot().check(R.id.critical_chip);
        });
    }

    /**
     * With speech on, a VuiController hosts the message field: the user dictates into it, and the
     * send command of NuanceManager reaches ChatFragmentActivity, which calls onSendCommandRecognized.
     */
    private void setVuiControllerOnMessageField() {
        if (!NuanceManager.INSTANCE.isNuanceEnabled()) {
            return;
        }
        // Puts the controller at the field's old index with the field's old layout params, so the
        // surrounding layout does not change, and the field fills the controller's width.
        ViewGroup parent = (ViewGroup) sendMessageEditText.getParent();
        int index = parent.indexOfChild(sendMessageEditText);
        ViewGroup.LayoutParams layoutParams = sendMessageEditText.getLayoutParams();
        parent.removeView(sendMessageEditText);
        vuiController = new VuiController(requireActivity());
        vuiController.addView(sendMessageEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(vuiController, index, layoutParams);
        vuiController.synchronize(); // associates the speech components with the field now inside it
        NuanceManager.INSTANCE.setUpNuanceAppCommands(getResources(), vuiController);
    }

    /**
     * The spoken send command sends as the send button does.
     */
    void onSendCommandRecognized() {
        binding.bottomLayout.sendButton.performClick();
    }

    /**
     * Typing that adds characters outside channels sends the composing-active indicator once per
     * burst. After each change, a recording voice message wipes the text; otherwise the quick
     * reply and send toggle and the record button follow whether the field is empty.
     */
    private void setEditTextListener() {
        setQuickReplyButtonVisibility(true);
        MessageEditTextWatcher textWatcher = new MessageEditTextWatcher(conversationModel.isEncrypted()) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (count > 0) {
                    if (!conversationModel.isChannel) {
                        makeRequestForComposingActiveIndicator();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                VoiceMessageHandler voiceMessageHandler = VoiceMessageHandler.INSTANCE;
                if (voiceMessageHandler.isRecording()) {
                    // The watcher is detached while the text is wiped so the setText below does
                    // not call it again.
                    sendMessageEditText.removeTextChangedListener(this);
                    editable.replace(0, 0, "");
                    sendMessageEditText.setText("");
                    sendMessageEditText.setSelection(0);
                    sendMessageEditText.addTextChangedListener(this);
                    return;
                }
                boolean isEmpty = (editable.length() == 0);
                setQuickReplyButtonVisibility(isEmpty);
                boolean isCallOrLiveConnected = isLiveOrCallConnected();
                voiceMessageHandler.updateVoiceMessageRecordingButton(ChatFragment.this, binding.bottomLayout, conversationModel,
                        isCallOrLiveConnected, isComposingTextAreaEmpty());
                super.afterTextChanged(editable);
            }
        };
        sendMessageEditText.addTextChangedListener(textWatcher);
        sendMessageEditText.clearFocus();
        // Content committed from the keyboard reaches the attachment helper as a content URI for
        // this conversation.
        sendMessageEditText.setCommitListener(uri -> {
            attachmentHelper.handleAttachmentAsContentUri(conversationModel, uri, true);
        });
    }

    /**
     * The priority chip row and its divider are shown or hidden together.
     */
    private void setMessagePriorityVisibility(boolean isVisible) {
        View root = binding.bottomLayout.messagePriorityLayout.getRoot();
        View messagePriorityDividerView = binding.bottomLayout.messagePriorityDividerView;
        if (isVisible) {
            root.setVisibility(View.VISIBLE);
            messagePriorityDividerView.setVisibility(View.VISIBLE);
        } else {
            root.setVisibility(View.GONE);
            messagePriorityDividerView.setVisibility(View.GONE);
        }
    }

    private void setQuickReplyButtonVisibility(boolean isEmptyMessage) {
        ChatComposingAreaLayoutBinding bottomLayout = binding.bottomLayout;
        ImageButton quickReplyButton = bottomLayout.quickReplyButton;
        ImageButton sendButton = bottomLayout.sendButton;
        UIViewUtility.animateToggleQuickReplySendButtons(getContext(), quickReplyButton, sendButton, isEmptyMessage);
    }

    private void notifyParentForFragmentLoad() {
        if (chatFragmentListener != null) chatFragmentListener.onChatFragmentLoad();
    }

    /**
     * The cursor goes to the end of the restored draft.
     */
    private void setUnsentChatMessageOnView() {
        String unSentMessage = SharedPreferenceManager.getSharedInstance().getUnsentChatMessage(conversationModel.conversationId);
        sendMessageEditText.setText(unSentMessage);
        sendMessageEditText.setSelection(sendMessageEditText.getText().length());
    }

    /**
     * The raw field text is saved per conversation id, so an empty field stores an empty draft.
     */
    private void saveUnsentChatMessage() {
        String message = getCurrentMessageText();
        SharedPreferenceManager.getSharedInstance().setUnsentChatMessage(message, conversationModel.conversationId);
    }

    private void setQuickReplyButtonListener() {
        // A chosen quick reply is put into the field and the keyboard opened.
        binding.bottomLayout.quickReplyButton.setOnClickListener(view -> QuickStringPopup.displayQRPopupWindow(
                getActivity(),
                view,
                (id, text) -> UIViewUtility.setTextAndOpenKeyboard(requireContext(), sendMessageEditText, text)));
    }

    /**
     * Only fully connected states count, unlike isLiveOrCallsInProgress, which also counts
     * connecting.
     */
    private boolean isLiveOrCallConnected() {
        boolean isAudioCallConnected = audioCallState == AudioCallModel.State.CALL_CONNECTED;
        boolean isVideoCallConnected = videoCallState == State.CONNECTED.INSTANCE;
        boolean isLiveConnected = liveState == LiveModel.State.CONNECTED;
        return isAudioCallConnected || isVideoCallConnected || isLiveConnected;
    }

    /**
     * On success it marks read and clears local unread just like a text send; the global search
     * preferences are cleared in both cases.
     */
    private boolean sendVoiceMessage() {
        boolean isSent = VoiceMessageHandler.INSTANCE.sendVoiceMessage(this, binding.bottomLayout, conversationModel, attachmentHelper, priority);
        if (isSent) {
            UnreadHelper.INSTANCE.markRead(conversationModel,0L);
            chatListAdapter.clearUnreadCount();
        }
        // clear global search related info stored in shared preference
        SharedPreferenceManager.getSharedInstance().clearGlobalSearch();
        return isSent;
    }

    private void setPollNotificationClickListener(){
        // The poll screen receives the current pollModel as an extra.
        binding.pollNotification.getRoot().setOnClickListener(view -> {
            Intent intent=new Intent(getActivity(), PollViewActivity.class);
            intent.putExtra("pollModel",pollModel);
            startActivity(intent);
        });
    }

	/**
	 * Shows the active poll notification with its question when the conversation has a poll, hides it otherwise.
	 */
	private void setPollActiveNotificationVisibility() {
		// A quickPollId of 0 means no poll, so the banner is hidden once the conversation drops
		// its poll even if a poll was downloaded.
		if ((conversationModel != null) && (pollModel != null) && (conversationModel.quickPollId != 0)) {
			binding.pollNotification.pollQuestionTextView.setText(pollModel.getQuestion());
			if (CollectionUtils.isEmpty(pollModel.getMyAnswers())) {
				binding.pollNotification.pollTapTextView.setText(R.string.poll_tapToVote_linkButton_mobile);
			} else {
				binding.pollNotification.pollTapTextView.setText(R.string.poll_changeVote_linkButton);
			}
			binding.pollNotification.getRoot().setVisibility(View.VISIBLE);
		} else {
			binding.pollNotification.getRoot().setVisibility(View.GONE);
		}
	}

	/**
	 * <ul>
	 *   <li>Get chat list view reference from view</li>
	 *   <li>This will improve RecyclerView's performance because adapter content changes won't change it's size</li>
	 *   <li>Use {@link androidx.recyclerview.widget.LinearLayoutManager} stacked from the end</li>
	 *   <li>Set layout manager to chat list view</li>
	 *   <li>Remove animation of recyclerView</li>
	 * </ul>
	 */
	private void setChatListView() {
		this.chatListView = binding.chatListView;
		this.chatListView.setHasFixedSize(true);
		this.chatListView.setItemAnimator(null);

		// IndexOutOfBoundsException during layout is logged and swallowed instead of ending the
		// screen.
		this.linearLayoutManager = new LinearLayoutManager(getActivity()) {
			@Override
			public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
				try {
					super.onLayoutChildren(recycler, state);
				}
				catch (IndexOutOfBoundsException e) {
					NetsfereLog.e(ChatFragment.class.getSimpleName(), "Linear layout exception in RecyclerView", false);
				}
			}
		};
		// Stacking from the end keeps a short list against the bottom, next to the composer.
		this.linearLayoutManager.setStackFromEnd(true);
		this.chatListView.setLayoutManager(this.linearLayoutManager);
	}

	/**
	 * Requests the location permission and then opens the share location screen.
	 */
	private void onAttachLocationAction() {
		final Context context = requireContext();
		// Permission code 5; the share location screen opens on grant.
		final Permission permission = new Permission.PermissionBuilder(context, 5, resultCode -> {
			startShareLocationActivity();
		}).build();
		this.requestAppPermissions(permission);
	}

	/**
	 * Requests the cloud storage permission and then starts attaching from cloud.
	 */
	private void onAttachFromCloudClick(){
		// Permission code 15 for the cloud attach flow.
		final Permission permission = new Permission.PermissionBuilder(requireContext(),
				15,
				resultCode -> this.chatMediaSender.onAttachFromCloudClick()
		).build();

		this.requestAppPermissions(permission);
	}

	public void addNewCloudAccount(final CloudStorageAccountModel accountModel) {
		final Context context = requireContext();
		Intent intent = CloudStorageManager.getLoginToCloudStorageIntent(context, accountModel);
		// A null login intent shows the storage error toast; otherwise an OK login result starts
		// the cloud attach flow again.
		if (intent == null) {
			DialogUtility.showInfoMessage(context, R.string.cloud_storageError_toastText);
		} else {
			this.loginToCloudLauncher.launch(intent);
		}
	}

	/**
	 * To pick files from cloud storage like Google Drive
	 */
	public void openCloudFileBrowser(final CloudStorageManager cloudStorageManager) {
		// Without a current account nothing opens; the browser's result returns through
		// pickFromCloudLauncher.
		if (cloudStorageManager.getCurrentAccount() == null) {
			return;
		}
		this.chatMediaSender.isAttachmentActivityStarted = true;
		Intent intent = CloudFileBrowserActivity.getStartIntent(this.getContext(), true);
		this.pickFromCloudLauncher.launch(intent);
	}

	/**
	 * Opens the share location screen.
	 */
	private void startShareLocationActivity() {
		this.chatMediaSender.isAttachmentActivityStarted = true;
		Intent shareLocationIntent = ShareLocationActivity.getStartIntent(getActivity(), this.conversationModel.isEmergencyPropertyEnabled);
		this.shareLocationLauncher.launch(shareLocationIntent);
	}

	/**
	 * Handles the result returned after forwarding selected message(s).
	 *
	 * @param result the {@link ActivityResult} returned from forward activity
	 */
	private void handleForwardMessageResult(@NonNull final ActivityResult result) {
		// Nothing happens when the conversation is gone. A cancel ends action mode and reloads; an
		// OK result with data goes on to processReturnFromForward.
		final ConversationModel conversationData = this.getConversationData();
		if(conversationData == null){
			return;
		}
		// Cancel forward mode
		if (result.getResultCode() == Activity.RESULT_CANCELED) {
			this.processCancelFromForward();
		}
		// Return from forward
		final Intent data = result.getData();
		if (data == null) {
			return;
		}

		if (result.getResultCode() == Activity.RESULT_OK) {
			this.processReturnFromForward(data);
		}
	}

	/**
	 * Handles the image(s) or video(s) attached by the user.
	 *
	 * @param data the result containing the attached image(s) or video(s)
	 */
	private void handleAttachImageVideoResult(@NonNull final Intent data) {
		// Results are dropped when write access was lost while the picker was open; the same check
		// guards each attachment result below.
		if (ChatUtils.hasWriteAccess(this.conversationModel)) {
			this.chatMediaSender.processAttachPhotoVideoResult(data);
		}
	}

	/**
	 * Handles the document(s) attached by the user.
	 *
	 * @param data the result containing the attached document uri(s)
	 */
	private void handleAttachDocumentResult(@NonNull final Intent data) {
		if (ChatUtils.hasWriteAccess(this.conversationModel)) {
			this.chatMediaSender.processAttachDocumentResult(data);
		}
	}

	/**
	 * Handles the document(s) attached by the user from a cloud drive.
	 *
	 * @param data the result contain document uri(s) attached from {@link CloudFileBrowserActivity}
	 */
	private void handlePickFromCloudResult(@NonNull final Intent data) {
		if (ChatUtils.hasWriteAccess(this.conversationModel)) {
			this.chatMediaSender.processAttachFromCloudResult(data);
		}
	}

	/**
	 * Handles the data returned from the attachment preview.
	 *
	 * @param data the attachment preview result
	 */
	private void handleAttachmentPreviewResult(@Nullable final Intent data) {
		if (ChatUtils.hasWriteAccess(this.conversationModel)) {
			this.chatMediaSender.handleAttachmentPreview(data);
		}
	}

	/**
	 * After selecting the location on touching the send button intent will be returned.
	 * Then Message will be created according to the returned intent.
	 *
	 * @param data the intent returned by {@link ShareLocationActivity}
	 */
	private void processShareLocationIntentResult(@NonNull final Intent data) {
		if (this.getConversationData() == null) {
			return;
		}
		if (!ChatUtils.hasWriteAccess(this.conversationModel)) {
			return;
		}
		// Missing extras default to coordinates 0.0, type 2, zoom 15 and priority 0.
		final double latitude = data.getDoubleExtra("latitude", 0);
		final double longitude = data.getDoubleExtra("longitude", 0);
		final int type = data.getIntExtra("type", 2);
		final int zoom = data.getIntExtra("zoom", 15);
		final String address = data.getStringExtra("address");
		final String placeId = data.getStringExtra("placeId");
		final int priority = data.getIntExtra("priority", 0);
		this.sendLocation(latitude, longitude, new LocationDataModel(type, zoom, address, placeId), priority);
	}

	/**
	 * Handles the conversation returned from the details screen.
	 *
	 * @param data the result contain ConversationModel values .
	 */
	private void processReturnFromDetails(@NonNull final Intent data) {
		// The conversation parcel from the details screen becomes the new model, and the screen
		// reloads from it.
		if (this.getConversationData() == null) {
			return;
		}
		final ConversationModel conversationReturned = data.getParcelableExtra("ConversationModel");
		if (conversationReturned == null) {
			return;
		}
		this.conversationModel = conversationReturned;
		this.reloadChatFragmentOnUiThread();
	}

	private void processPollCreateIntentResult(@NonNull final Intent data) {
		if (this.getConversationData() == null) {
			return;
		}
		final int quickPollId = data.getIntExtra("quickPollId", 0);
		// A returned poll id is adopted only when the conversation had none, then its sync is
		// subscribed.
		if ((quickPollId != 0) && (this.conversationModel.quickPollId == 0)) {
			this.conversationModel.quickPollId = quickPollId;
			raisePollSyncSubscribe();
		}
	}

	/**
	 * Handles the return from forwarding messages.
	 *
	 * @param data the result contain ConversationModel values (conversation if existed conversation).
	 */
	private void processReturnFromForward(@NonNull final Intent data) {
		this.destroyActionMode();
		final Activity activity = this.getActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}

		// going to another chat fragment
		if (Integer.parseInt(data.getData().toString()) == 1) {
			final long id = data.getLongExtra("ForwardReturnConversationKey", 0);
			final ConversationModel conversation = (id != 0) ? ConversationDataManager.getSharedInstance().getConversationData(id) : null;
			if ((conversation != null) && (conversation.conversationId != this.conversationModel.conversationId)) {
				UnreadHelper.INSTANCE.markRead(conversation, 0L);
				this.requireActivity().finish();
				RedirectUtility.startChatFragmentActivity(this.requireContext(), conversation);
			}
		}
		this.reloadChatFragmentOnUiThread();
	}

	/**
	 * This invoked when user cancels forwarding.
	 */
	private void processCancelFromForward() {
		this.destroyActionMode();
		final Activity activity = this.getActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		this.reloadChatFragmentOnUiThread();
	}

	/**
	 * call manager to save quoted message in database.
	 */
	private void saveQuotedMessage() {
		// Stores the quoted message so the sent message's quotedMsgId can be resolved.
		if (this.quotedMessageModel != null) {
			MessageDataManager.getSharedInstance().insertQuotedMessage(this.quotedMessageModel, true);
		}
	}

	/**
	 * This will be called when there is attachment to be sent
	 *
	 * @param messageModelData messageModelData
	 */
	private void onVideoCompressRequestSucceeded(@NonNull final Object messageModelData) {
		// Status 5 is written on successful compression, and the adapter refreshes only when a
		// message was updated.
		if (ChatUtils.updateMessageStatus(this.conversationModel, messageModelData, 5)) {
			this.reloadAdapter();
		}
	}

	/**
	 * This will be called when video compression failed
	 *
	 * @param messageModelData messageModelData
	 */
	private void onVideoCompressRequestFailed(@NonNull final Object messageModelData) {
		// Status 3 marks the message failed; the media sender then decides whether a message has
		// to be deleted.
		if (ChatUtils.updateMessageStatus(this.conversationModel, messageModelData, 3)) {
			this.reloadAdapter();
		}
		final MessageModel modelData = this.chatMediaSender.handleVideoCompressRequestFailed(messageModelData);
		if (modelData != null) {
			this.deleteFailedMessage(modelData);
		}
	}

	/**
	 * Creates the thumbnail for the attachment, shows it in the list and sends it.
	 *
	 * @param conversationModel the conversation to send the attachment in
	 * @param messageModel the attachment message
	 */
	private void showAndSendNewAttachment(@NonNull final ConversationModel conversationModel, @NonNull final MessageModel messageModel) {
		// The thumbnail is made asynchronously; only in its callback is the message added to the
		// list, the list scrolled when it is not at the end, and the upload started.
		AttachmentUtility.createThumbnailForMessageAsync(this, messageModel, (thumbnailStatus) -> {
			this.showAttachmentOnView(messageModel);
			if(!this.isScrolledToLastItem()){
				this.scrollToBottom(true);
			}
			this.attachmentHelper.sendAttachment(conversationModel, messageModel);

			// Clear global search
			SharedPreferenceManager.getSharedInstance().clearGlobalSearch();

			return Unit.INSTANCE;
		});
	}


	/**
	 * This will make a message model with the location which will be selected
	 *
	 * @param lat  lat
	 * @param lng  lng
	 * @param locationDataModel type, zoom, address and place id of the location
	 * @param priority message priority
	 */
	private void sendLocation(final double lat, final double lng, @NonNull final LocationDataModel locationDataModel, final int priority) {
		// The location message gets the priority chosen on the share location screen, and an
		// analytics event is tracked.
		final MessageModel locationMessageModel = MessageModel.getLocationMessageModel(this.conversationModel, lat, lng, locationDataModel);
		locationMessageModel.priority = priority;
		this.sendMessage(locationMessageModel);
		GoogleAnalyticsManager.getInstance().trackEvent(new MessageEvents.ATTACHMENT_SENT(MessageEvents.ATTACHMENT_SENT.EVENT_METADATA.LOCATION));
	}

	/**
	 * This will make a message text model with the text content and send
	 */
	boolean sendTextMessage() {
		// Blank or whitespace-only text sends nothing and returns false. For conversationType 0
		// the NetC wait starts and send is disabled until new messages arrive or the fixed delay
		// passes; outside channels the idle indicator is sent since typing has ended.
		if (this.isMessageToSendEmpty()) {
			return false;
		}

		if (this.conversationModel.conversationType == 0) {
			this.startNetCTimer();
			this.setNetCTyping(true);
			this.enableComposeView();
		}

		if (!this.conversationModel.isChannel) {
			// make request "Composing_Idle_Indicator"
			// not for broadcasting channels
			this.makeRequestForComposingIdleIndicator();
		}

		final MessageModel textMessageModel = this.getMessageModelForTextMessage();
		textMessageModel.priority = this.priority;
		this.sendMessage(textMessageModel);
		return true;
	}

	/**
	 * Gets current timestamp in seconds.
	 */
	private long getCurrentTimeStamp() {
		// Milliseconds to whole seconds, e.g. 5123 ms gives 5.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * This will add message model to the list and save to database
	 *
	 * @param messageModel a pointer to {@link MessageModel} contains message model information
	 */
	private void sendMessage(@NonNull MessageModel messageModel) {
		// Order: attach and store the quote and leave reply mode, add to the local list, clear the
		// field, raise the put request, then scroll, mark read and clear local unread.
		if (this.quotedMessageModel != null) {
			messageModel.quotedMsgId = this.quotedMessageModel.messageId;
			this.saveQuotedMessage();
			this.cancelReplyMode();
		}
		// Insert into conversation message list
		ChatUtils.updateMessageListWithNewMessage(this.conversationModel, messageModel);

		//request for new highlights
		AppConstant.clearHighlight = true;
		this.setMessageOnView();
		this.sendChat(messageModel);
		this.scrollToBottom(true);

		// clear global search
		SharedPreferenceManager.getSharedInstance().clearGlobalSearch();
		UnreadHelper.INSTANCE.markRead(this.conversationModel, 0L);

		//clear local unread tag as for now sending a message clear all unread tag
		chatListAdapter.clearUnreadCount();
	}

	/**
	 * Create and raise send put chat request to send data to server.
	 *
	 * @param messageModel a pointer to {@link MessageModel} contains message model information
	 */
	private void sendChat(@NonNull final MessageModel messageModel) {
		ChatUtils.raisePutChatRequestInitiated(this.conversationModel, messageModel, true);
	}

	/**
	 * Builds the adapter on first use, adding swipe-to-reply where ChatUtils allows replies, or
	 * only for message type 13 in bot conversations. Each call notes counts and the top offset of
	 * the child at lastPos, feeds the model to the adapter, then either restores the reader's
	 * place after an older fetch or reacts to new messages.
	 */
	private void reloadChatList() {
		final View view = this.getView();
		if (view == null) {
			return;
		}

		if (this.chatListAdapter == null) {
			this.chatListAdapter = new ChatAdapter(this.requireActivity(), this.conversationModel, this);
			if (ChatUtils.canMessagesBeRepliedToInConversation(this.conversationModel)) {
				// attach swipe controller
				final MessageSwipeController messageSwipeController = new MessageSwipeController(this.requireActivity(), new MessageSwipeController.SwipeControllerActions() {
					@Override
					public boolean isSwipeAllowed(int position) {
						return ChatUtils.canMessageBeRepliedTo(chatListAdapter.getItem(position));
					}

					@Override
					public void showReplyUI(int position) {
						MessageModel quotedMessage = chatListAdapter.getItem(position);
						startReplyMode(quotedMessage);
					}
				});
				ItemTouchHelper itemTouchHelper = new ItemTouchHelper(messageSwipeController);
				itemTouchHelper.attachToRecyclerView(this.chatListView);
			}else if (conversationModel.isBotConversation()){

				final MessageSwipeController messageSwipeController = new MessageSwipeController(this.requireActivity(), new MessageSwipeController.SwipeControllerActions() {
					@Override
					public boolean isSwipeAllowed(int position) {
						return chatListAdapter.getItem(position).messageType == 13;
					}

					@Override
					public void showReplyUI(int position) {
						MessageModel quotedMessage = chatListAdapter.getItem(position);
						startReplyMode(quotedMessage);
					}
				});
				ItemTouchHelper itemTouchHelper = new ItemTouchHelper(messageSwipeController);
				itemTouchHelper.attachToRecyclerView(this.chatListView);
			}
		}
		// The adapter is attached once, with stable ids, followed by a bottom scroll.
		if (this.chatListView.getAdapter() == null) {
			this.chatListAdapter.setHasStableIds(true);
			this.chatListView.setAdapter(this.chatListAdapter);
			this.scrollToBottom(true);
		}
		//new data...
		final int oldSize = this.chatListAdapter.getItemCount();
		this.chatListAdapter.getUnreadLocalCount();
		final int oldOlderCount = this.chatListAdapter.getUnreadOlderCount();
		int oldSiblingPos = this.getLastVisiblePosition();
		if (oldSiblingPos == -1) {
			oldSiblingPos = 0;
		}
		final View vTarget = this.chatListView.getChildAt(oldSiblingPos); // top child
		final int oldViewTop = (vTarget == null) ? 0 : vTarget.getTop(); // top offset of the top child
		this.chatListAdapter.setChatData(this.conversationModel);
		this.reloadAdapter();
		final int newSize = this.chatListAdapter.getItemCount();
		final int newLocalUnread = this.chatListAdapter.getUnreadLocalCount();
		final int newOlderCount = this.chatListAdapter.getUnreadOlderCount();

		if (this.isFetchingOlderMessages) {
			// older unread messages were fetched while local unread messages exist
			if ((newOlderCount < oldOlderCount) && (newLocalUnread > 0)) {
				// loading overlay still shown
				if (view.findViewById(R.id.loading_overlay_view).getVisibility() == View.VISIBLE) {
					// The popup started this fetch, so the list goes straight to the first local
					// unread and the popup fades out.
					final MessageModel firstUnreadLocalMessage = this.chatListAdapter.getFirstUnreadLocalMessage();
					if (firstUnreadLocalMessage != null) {
						this.scrollToUnreadMessage(firstUnreadLocalMessage);
						this.sendNewMessagePopupButtonMessage(1);
					}
				} else {
					if (this.linearLayoutManager != null) {
						// Shifts by the number of items added above: position 3 of 20 items
						// growing to 50 lands on 33 at the old offset.
						this.linearLayoutManager.scrollToPositionWithOffset(oldSiblingPos + newSize - oldSize, oldViewTop);
					}
					this.showNewMessagePopupForUnreadMessages();
				}
			} else {
				// keep the same message position
				if (this.linearLayoutManager != null) {
					this.linearLayoutManager.scrollToPositionWithOffset(oldSiblingPos + newSize - oldSize, oldViewTop);
				}
			}
			// The older-fetch mode ends here, whichever branch ran.
			this.setupOlderUnreadMessagesLoadingViews(false);
			this.isFetchingOlderMessages = false;
		} else {
			// new message
			int numberOfNewMessages = newSize - oldSize;
			final long userID = SharedPreferenceManager.getSharedInstance().getUserID();
			final CopyOnWriteArrayList messageDataArray = this.conversationModel.messages;
			if (messageDataArray != null) {
				final int lastIndex = this.conversationModel.messages.size() - 1;
				// find the latest message that has not failed
				for (int index = numberOfNewMessages, dataIndex = lastIndex; dataIndex >= 0 && index > 0; --dataIndex) {
					final MessageModel message = this.conversationModel.messages.get(dataIndex);
					NetsfereLog.d(ChatFragment.class.getSimpleName(),"reloadChatList, new message: " + message.toShortString(), false);
					if (message.messageStatus != 3) {
						// if new message from me then scroll to bottom
						if (message.userId == userID) {
							this.scrollToBottom(true);
							break;
						}
						// In case of last item visible, scroll the list to bottom
						if (this.isScrolledToLastItem()) {
							this.scrollToBottom(true);
							// if there is also other message show pop up
							this.sendNewMessagePopupButtonMessage(1);
						} else {
							// else show new message popup
							this.sendNewMessagePopupButtonMessage(0);
						}
						// For conversationType 0, newly arrived messages end the NetC wait.
						if ((this.conversationModel.conversationType == 0) &&
								(this.hasNewMessages)) {
							this.cancelNetCTimer();
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Scroll to first unread message position if available or scroll to bottom
	 */
	private void scrollToFirstUnreadMessageOrBottom() {
		final MessageModel firstUnreadLocalMessage = this.chatListAdapter.getFirstUnreadLocalMessage();
		if (firstUnreadLocalMessage != null) {
			this.scrollToUnreadMessage(firstUnreadLocalMessage);
		} else {
			this.scrollToBottom(false);
		}
	}

	/**
	 * Calls adapter method to scroll to bottom of the chat list.
	 *
	 * @param smoothScroll flag to scroll smoothly or not
	 */
	private void scrollToBottom(final boolean smoothScroll) {
		if (this.chatListView == null) {
			return;
		}
		// The work is posted to the list's queue and checks the adapter there; nothing moves when
		// the last item is already fully visible.
		this.chatListView.post(() -> {
			if (this.chatListView.getAdapter() == null) {
				return;
			}
			final int itemCount = this.chatListView.getAdapter().getItemCount();
			final int lastCompletelyVisibleItemPosition = this.linearLayoutManager.findLastCompletelyVisibleItemPosition();

			if (lastCompletelyVisibleItemPosition >= itemCount - 1) {
				return;
			}

			if (smoothScroll) {
				this.linearLayoutManager.smoothScrollToPosition(this.chatListView, null, itemCount - 1);
			} else {
				this.linearLayoutManager.scrollToPosition(itemCount - 1);
				// A jump also sets lastPos to the item count and stops refreshing it, so later
				// lookups treat every item as seen.
				this.isScroll = true;
				this.lastPos = this.chatListView.getAdapter().getItemCount();
			}
		});
	}

	/**
	 * Scrolls the given unread message to about the middle of the chat list.
	 */
	private void scrollToUnreadMessage(@NonNull final MessageModel olderUnreadMessage) {
		if (this.chatListView == null) {
			return;
		}
		this.chatListView.post(() -> {
			if (this.chatListView.getAdapter() == null) {
				return;
			}
			final int itemCount = this.chatListView.getAdapter().getItemCount();
			// An index past the end is clamped to the last item.
			final int listPosition = (olderUnreadMessage.messageIndexInList < itemCount)
					? olderUnreadMessage.messageIndexInList
					: (itemCount - 1);
			this.chatListView.getWidth();
			final int listHeight = this.chatListView.getHeight();
			final Activity activity = this.getActivity();
			if ((activity != null) && this.isAdded()) {
				// Turns on the delayed read marking in onScrolled.
				this.isMarkVisiblePos = true;
				final int itemHeight = AppUtility.convertDpToPixel(100, this.requireContext());
				// Centres a row taken as 100 dp: with a 1200 px list and 100 dp equal to 300 px,
				// the offset is 600 - 150 = 450, and it never goes below 0.
				final int scrollOffset = Math.max(0, (listHeight / 2) - (itemHeight / 2));
				this.linearLayoutManager.scrollToPositionWithOffset(listPosition, scrollOffset);
			}
		});
	}

	/**
	 * Scrolls to the message given in the arguments and highlights it.
	 *
	 * @return true if the arguments contain a message id; false otherwise
	 */
	private boolean goToMessage() {
		final Bundle bundle = this.getArguments();
		if (bundle == null) {
			return false;
		}
		final long messageId = bundle.getLong("MessageId", 0);
		if (messageId != 0) {
			// Scrolling and highlighting wait 1.5 s, and the id is removed only then.
			new Handler().postDelayed(() -> {
				this.scrollAndHighlightMessage(messageId);
				bundle.remove("MessageId");
			}, 1500);
			return true;
		}
		return false;
	}

	/**
	 * Scrolls to view the message with mentioned messageId and highlights it.
	 */
	private void scrollAndHighlightMessage(long messageId) {
		// An id the adapter does not know gives null, and nothing happens.
		final MessageModel model = this.chatListAdapter.getMessageModel(messageId);
		this.scrollAndHighlightMessage(model);
	}

	/**
	 * Scrolls to view the message and highlights it.
	 */
	private boolean scrollAndHighlightMessage(@Nullable final MessageModel model) {
		if (model == null) {
			return false;
		}
		// A negative index returns false, which makes onQuotedMessageClicked fall back to the
		// message dialog.
		int position = model.messageIndexInList;
		if ((position >= 0) && (this.linearLayoutManager != null)) {
			this.chatListView.scrollToPosition(position);
			this.chatListAdapter.highlight(model);
			this.highlightMessage = model;
			return true;
		}
		return false;
	}

	/**
	 * Finds the scroll position of the RecyclerView and if at the last item then returns true.
	 *
	 * @return returns true if scroll position is at last; false otherwise.
	 */
	private boolean isScrolledToLastItem() {
		// Check if view is null or not
		if (this.chatListView == null) {
			return false;
		}
		// True when the list cannot scroll further down, which also holds for a list too short to
		// scroll.
		return !this.chatListView.canScrollVertically(1);
	}

	/**
	 * Clears the text in the message view.
	 */
	private void setMessageOnView() {
		this.sendMessageEditText.setText("");
	}

	/**
	 * check for the composing text is empty or not
	 */
	private boolean isComposingTextAreaEmpty() {
		// Exact emptiness: spaces count as text here, unlike isMessageToSendEmpty, which trims.
		return this.sendMessageEditText.getText().toString().equals("");
	}

	/**
	 * Checks if text message is empty or not
	 *
	 * @return true if empty false otherwise
	 */
	private boolean isMessageToSendEmpty() {
		return this.sendMessageEditText.getText().toString().trim().equals("");
	}

	private void loadDataOnChatFragment() {
		if (this.conversationModel == null) {
			return;
		}
		final View view = this.getView();
		if (view == null) {
			return;
		}
		this.reloadChatList();
		// The composing indicator is redrawn from the current map after each list reload.
		this.showComposingParticipants(this.mParticipantsComposingStartTimeMap);
	}


    private void showComposingParticipants(final Map participants) {

        //In mobile, conversation can be closed even during the user is still sending some messages
        //Sending over network can take some time. In that case, composing indicator must not be
        //shown to user if the conversation is hidden from the user.
        TextView textView;
        if (getView() == null) { //Check whether the composing textview exists or not
            DebugUtility.printDebug("ChatFragment", "Composing text view no longer exists");
            return;
        } else {
            textView = binding.composingStateTextview;
        }

        if (participants.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            // Names are built from the map keys in the map's iteration order.
            String displayNames = ContactsUtility.getDisplayNamesString(new ArrayList<Integer>(participants.keySet()));
            textView.setVisibility(View.VISIBLE);
            textView.setText(getString(R.string.conversation_composingState_text, displayNames));
        }
    }

    private MessageModel getMessageModelForTextMessage() {
        // Built from the raw field text, not trimmed.
        return new MessageModel(conversationModel, getCurrentMessageText());
    }

    private String getCurrentMessageText() {
        return sendMessageEditText.getText().toString();
    }

    private void showAttachmentOnView(MessageModel messageModel) {
        // Adds the message to the local list and rebuilds it.
        ChatUtils.updateMessageListWithNewMessage(conversationModel, messageModel);
        reloadChatList();
    }

    @Override
    public void showFailedMessageOptionsDialog(MessageModel messageModel) {
        // 3: message failed to send
        if (messageModel.messageStatus != 3) return;


        // Retry does nothing while offline; the delete button is drawn in the negative action
        // color.
        Resources res = getResources();

        String description = res.getString(R.string.conversationMessage_sendFailed_alertText);
        SpannableString negativeButton = new SpannableString(res.getString(R.string.conversationMessage_sendFailed_delete_button));
        int redColor = ContextCompat.getColor(requireContext(), R.color.negativeAction_color);
        negativeButton.setSpan(new ForegroundColorSpan(redColor), 0, negativeButton.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        msgFailedAlert = DialogUtility.show2ActionAlert(getActivity(),
                res.getString(R.string.conversationMessage_sendFailed_alertTitle),
                description,
                res.getString(R.string.conversationMessage_sendFailedRetry_button),
                negativeButton,
                true,
                new DialogUtility.NetsfereDialogInterface() {

                    @Override
                    public void doPositiveClick() {
                        if (!SystemUtility.isNetworkConnected()) return;
                        retryFailedMessage(messageModel);
                    }

                    @Override
                    public void doNegativeClick() {
                        deleteFailedMessage(messageModel);
                    }

                });
    }

    @Override
    public void onQuotedMessageClicked(MessageModel messageModel) {
        // Quotes not in the loaded list open in a dialog instead.
        if (!scrollAndHighlightMessage(messageModel)) {
            showChatMessage(messageModel);
        }
    }

    @Override
    public void onItemClicked(int position) {

        // In action mode, taps toggle items that are selectable or already selected; outside it
        // only failed messages (status 3) react, with the retry or delete dialog.
        MessageModel messageModel = chatListAdapter.getItem(position);
        if (messageModel == null) return;

        if (mActionMode != null) {
            if (!chatListAdapter.canBeSelected(messageModel) && !chatListAdapter.isSelected(messageModel))
                return;

            toggleSelection(position);
        } else {

            if (messageModel.messageStatus == 3) {
                showFailedMessageOptionsDialog(messageModel);
            }
        }

    }

    /**
     * Zero selected ends action mode; otherwise the title shows the count and the menu is prepared
     * again.
     */
    private void toggleSelection(int position) {
        chatListAdapter.toggleSelection(position);
        int count = chatListAdapter.getSelectedItemCount();

        if (count == 0) {
            mActionMode.finish();
        } else {
            mActionMode.setTitle(String.valueOf(count));
            mActionMode.invalidate();
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        // The long click is always consumed; action mode starts on the first selectable item and
        // that item is then toggled.
        MessageModel messageModel = chatListAdapter.getItem(position);
        if (messageModel == null) return true;

        // Only trigger action mode if a valid message model is long clicked
        if (chatListAdapter.canBeSelected(messageModel) || chatListAdapter.isSelected(messageModel)) {
            if (mActionMode == null) {
                mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            }

            toggleSelection(position);
        }
        return true;
    }

    private void retryFailedMessage(MessageModel messageModel) {
        // Attachments and text take separate retry paths; the adapter refreshes only when a retry
        // started.
        boolean canRetry = messageModel.isAttachment() ? retryFailedPutFileMessage(messageModel) : retryFailedPutChatMessage(messageModel);
        if (!canRetry) return;

        reloadAdapter();
    }

    private boolean retryFailedPutChatMessage(MessageModel messageModel) {

        // The stored copy is retried, not the list item, once ChatUtils has prepared it; status 0
        // is set before the request restarts.
        MessageModel failedModel = MessageDataManager.getSharedInstance().getMessageModel(conversationModel.conversationId, messageModel.messageId);
        if (failedModel != null && ChatUtils.prepareTextMessageModelForSend(conversationModel, failedModel)) {
            failedModel.messageStatus = 0;
            ChatUtils.raisePutChatRequestRestarted(conversationModel, failedModel, true);
            return true;
        } else {
            return false;
        }

    }

    /**
     * A missing local file deletes the failed message. Videos above the attachment limit are
     * compressed again (status 4) when possible, or deleted with their file when not; a
     * compression already running makes this return false. Other files go back to status 0, and
     * re-encryption gets a fresh IV and type 4 before the put file request restarts.
     */
    private boolean retryFailedPutFileMessage(MessageModel messageModel) {
        String filePath = AttachmentUtility.getAttachmentFilePath(messageModel, messageModel.attachmentMetadata.getFileName());
        File file = new File(filePath);

        if (!file.exists()) {
            DialogUtility.showInfoMessage(getActivity(), R.string.conversationMessage_fileMissing_toastText);
            deleteFailedMessage(messageModel);
            return false;
        }

        // Encrypted conversation but the message has no IV yet: the attachment has to be encrypted again
        boolean shouldReEncrypt = conversationModel.conversationKey != null && TextUtils.isEmpty(messageModel.messageIv);

        if (shouldReEncrypt)
            AttachmentUtility.deleteTempAttachmentFile(messageModel);

        if (MediaManager.isVideoFile(messageModel.attachmentMetadata.getFileName())) {

            int chunkLimit = AttachmentUtility.getMaxAttachmentSize(conversationModel);

            // With a 25 MB limit, a 40 MB video takes the compression path and a 10 MB one is
            // resent as it is.
            if (file.length() > chunkLimit) {

                MediaClip clip = new MediaClip(filePath);
                boolean canCompress = attachmentHelper.canPerformVideoCompression(clip, chunkLimit);

                if (canCompress) { // can be compressed, restart compression
                    boolean shouldWaitToCompress = attachmentHelper.handleConcurrentVideoCompression();
                    if (shouldWaitToCompress) {
                        return false;
                    }

                    messageModel.messageStatus = 4;
                    showAttachmentOnView(messageModel);
                    attachmentHelper.startVideoCompression(messageModel);
                    return true;
                } else {
                    DialogUtility.showInfoMessage(getActivity(), R.string.conversationMessage_videoCompressFailed_toastText);
                    deleteFailedMessage(messageModel);
                    FileUtility.deleteFile(filePath);
                    return false;
                }
            }
        } else {
            messageModel.messageStatus = 0;
        }

        if (shouldReEncrypt) {
            messageModel.messageIv = new AESEncryption().generateIv();
            messageModel.messageType = 4;
        }

        ChatUtils.raisePutFileRequestRestarted(conversationModel, messageModel, true);
        return true;
    }

    /**
     * Ends action mode, deletes from the store (raising UpdateAfterMessageDelete when that
     * succeeds), removes the temp file and thumbnail, then drops the message from the local list.
     * The removal inside the for-each is allowed because messages is a CopyOnWriteArrayList, whose
     * iterator walks a snapshot.
     */
    private void deleteFailedMessage(MessageModel messageModel) {
        destroyActionMode();

        if (MessageDataManager.getSharedInstance().deleteMessage(messageModel.conversationId, messageModel.messageId)) {
            List<Long> conversationIds = new ArrayList<Long>();
            conversationIds.add(messageModel.conversationId);
            UpdateAfterMessageDelete.INSTANCE.raiseForResponse(conversationIds);
        }

        AttachmentUtility.deleteTempAttachmentFile(messageModel);
        AttachmentUtility.deleteThumbIfExistsForMessage(messageModel);
        for (MessageModel message : conversationModel.messages) {
            if (message.messageId != messageModel.messageId) continue;
            conversationModel.messages.remove(message);
            MessageDataManager.getSharedInstance().deleteMessage(conversationModel.conversationId, message.messageId);
            chatListAdapter.setChatData(conversationModel);
            reloadAdapter();
            break;
        }

    }


    /**
     * A new Timer each time, firing after 4 s; expiry only clears isComposingActive, so the next
     * keystroke sends a fresh active indicator.
     */
    private void resetComposingIdleTimer() {
        cancelComposingIdleTimer();
        composingIdleTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                onComposingIdleTimerExpires();
            }
        };
        composingIdleTimer.schedule(timerTask, 4000);
    }

    private void startNetCTimer() {
        long timeStamp = getCurrentTimeStamp();
        // The deadline is now plus the timeout in seconds. For example, a timestamp of 1000000
        // gives 1000070.
        setMessageSentTimeStampForNetC(timeStamp + (NETC_NEW_MESSAGE_TIMEOUT / 1000));
        // The cancel runs after a fixed 70000 ms on the current looper, whatever deadline was
        // stored.
        new Handler().postDelayed(
                this::cancelNetCTimer,
                70000L);
    }

    private void onComposingIdleTimerExpires() {
        cancelComposingIdleTimer();
    }

    /**
     * Clears the typing flag only when no deadline is stored or it has passed, then applies the
     * flag to the send button: with a deadline of 1000070 and a current time of 1000050, send
     * stays disabled.
     */
    private void onNetCTimerExpires() {
        runOnUiThread(() -> {
            if (getMessageSentTimeStampForNetC() == 0 || getCurrentTimeStamp() > getMessageSentTimeStampForNetC()) {
                setNetCTyping(false);
            }
            enableComposeView();
        });
    }

    private void cancelComposingIdleTimer() {
        isComposingActive = false;
        if (composingIdleTimer != null) {
            composingIdleTimer.cancel();
        }
    }

    /**
     * Sends state 1 only when composing was not already active, and starts the 4 s idle timer that
     * allows the next one.
     */
    private void makeRequestForComposingActiveIndicator() {
        if (isComposingActive == false) {
            resetComposingIdleTimer();
            isComposingActive = true;
            // 1: composing active
            raiseNotificationForIsComposing(1);
        }
    }

    /**
     * Stops the idle timer and sends state 0.
     */
    private void makeRequestForComposingIdleIndicator() {
        cancelComposingIdleTimer();
        // 0: not composing
        raiseNotificationForIsComposing(0);
    }

    private void raiseNotificationForIsComposing(int state) {
        // The state is stored on the model so the raised request carries it.
        conversationModel.composingState = state;
        SetComposingIndicatorRequestInitiated.INSTANCE.raiseWithConversation(getActivity(), conversationModel);
    }

    /**
     * Both poll sync calls do nothing when the conversation has no poll (id 0).
     */
    private void raisePollSyncSubscribe() {
        if (conversationModel.quickPollId == 0) return;

        RequestModel requestModel = new RequestModel.Builder().setRequestData(conversationModel.quickPollId).create();
        PollSyncSubscribe.INSTANCE.raise(requestModel);
    }

    private void raisePollSyncUnsubscribe() {
        if (conversationModel.quickPollId == 0) return;

        RequestModel requestModel = new RequestModel.Builder().setRequestData(conversationModel.quickPollId).create();
        PollSyncUnsubscribe.INSTANCE.raise(requestModel);
    }

    /**
     * Needs the broadcast preference. Guest conversations are allowed only when a participant is
     * not a guest, and meetings only when they are live broadcasts that are not done, cancelled or
     * expired.
     */
    private boolean isNetStreamAllowedForConversation() {
        boolean isAllowed = SharedPreferenceManager.getSharedInstance().isNetStreamAllowed();

        // && binds tighter than ||, so a channel passes whatever its participants; otherwise there
        // must be an enabled participant and the first participant's user id must be non-zero.
        isAllowed = isAllowed && (conversationModel.getEnabledParticipantsCount() >= 1 && conversationModel.participants.get(0).getUserId() != 0 || conversationModel.isChannel);

        if (isAllowed && conversationModel.hasGuestUser) {
            boolean isAllGuest = true;
            for (ParticipantModel participant : conversationModel.participants) {
                if (!participant.isGuestContact()) {
                    isAllGuest = false;
                    break;
                }
            }
            // Allowed only if at least one participant is not a guest
            isAllowed = !isAllGuest;
        }

        boolean isNetMeeting = conversationModel.isMeeting;

        if (isNetMeeting) {

            isAllowed = isAllowed && conversationModel.meetingModel.mediaType == MeetingModel.MeetingMediaType.NETSFERE_LIVE;
        }

        if (isNetMeeting)
        {
            MeetingModel.MeetingStatus status = conversationModel.meetingModel.status;
            isAllowed = isAllowed && (status != MeetingModel.MeetingStatus.DONE && status != MeetingModel.MeetingStatus.CANCELLED &&
                    !MeetingUtils.isMeetingExpired(conversationModel) && conversationModel.meetingModel.status != MeetingModel.MeetingStatus.EXPIRED);
        }

        return isAllowed;
    }

    /**
     * The poll row in the attachment sheet follows isPollAllowedForConversation.
     */
    private void setPollAttachmentOption() {
        View view = this.attachmentMenuBinding.createPollTextView;
        if (isPollAllowedForConversation() == false) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Polls need the preference, a conversation that is neither a channel nor a bot, and no
     * existing poll.
     */
    private boolean isPollAllowedForConversation() {
        if (this.conversationModel == null) return false;

        return SharedPreferenceManager.getSharedInstance().arePollsAllowed() &&
                !this.conversationModel.isChannel &&
                !this.conversationModel.isBotConversation() &&
                this.conversationModel.quickPollId == 0;
    }

    private void addObservers() {
        ConversationsUpdated.INSTANCE.addObserver(this);
        ContactsUpdated.INSTANCE.addObserver(this);
        MessageDBUpdated.INSTANCE.addObserver(this);
        SetSMSNotifyResponseDownloaded.INSTANCE.addObserver(this);
        MapThumbnailDownloadAvailable.INSTANCE.addObserver(this);
        PresenceListChanged.INSTANCE.addObserver(this);
        SyncReadStatusSuccess.INSTANCE.addObserver(this);
        MessageDeleteResponse.INSTANCE.addObserver(this);
        MessageDeleteByUser.INSTANCE.addObserver(this);

        // ComposingStatusDownloaded is added only outside channels; deleteObservers removes it in
        // every case, which java.util.Observable treats as a no-op when it was never added.
        if (!conversationModel.isChannel) {
            ComposingStatusDownloaded.INSTANCE.addObserver(this);
        }
        EarlierMessagesUpdatedInDatabase.INSTANCE.addObserver(this);
        EarlierMessagesNotAvailable.INSTANCE.addObserver(this);
        EarlierMessagesDownloadingFailed.INSTANCE.addObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.addObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.addObserver(this);
        VideoCompressRequestSucceeded.INSTANCE.addObserver(this);
        VideoCompressRequestFailed.INSTANCE.addObserver(this);
        OptionsDataDownloaded.INSTANCE.addObserver(this);
        TimeZoneChangedObservable.INSTANCE.addObserver(this);
        QuotedMessagesUpdatedInDatabase.INSTANCE.addObserver(this);
        QuotedMessagesDownloadingFailed.INSTANCE.addObserver(this);
        InternetAvailableObserver.INSTANCE.addObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.addObserver(this);
        PollDownloaded.INSTANCE.addObserver(this);
        AiTicketOpenTicketUi.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        ConversationsUpdated.INSTANCE.deleteObserver(this);
        ContactsUpdated.INSTANCE.deleteObserver(this);
        MessageDBUpdated.INSTANCE.deleteObserver(this);
        SetSMSNotifyResponseDownloaded.INSTANCE.deleteObserver(this);
        MapThumbnailDownloadAvailable.INSTANCE.deleteObserver(this);
        PresenceListChanged.INSTANCE.deleteObserver(this);
        SyncReadStatusSuccess.INSTANCE.deleteObserver(this);
        MessageDeleteResponse.INSTANCE.deleteObserver(this);
        MessageDeleteByUser.INSTANCE.deleteObserver(this);
        ComposingStatusDownloaded.INSTANCE.deleteObserver(this);
        EarlierMessagesUpdatedInDatabase.INSTANCE.deleteObserver(this);
        EarlierMessagesNotAvailable.INSTANCE.deleteObserver(this);
        EarlierMessagesDownloadingFailed.INSTANCE.deleteObserver(this);
        LeaveFromConversationRequestSucceeded.INSTANCE.deleteObserver(this);
        DestroyConversationRequestSucceeded.INSTANCE.deleteObserver(this);
        VideoCompressRequestSucceeded.INSTANCE.deleteObserver(this);
        VideoCompressRequestFailed.INSTANCE.deleteObserver(this);
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
        TimeZoneChangedObservable.INSTANCE.deleteObserver(this);
        QuotedMessagesUpdatedInDatabase.INSTANCE.deleteObserver(this);
        QuotedMessagesDownloadingFailed.INSTANCE.deleteObserver(this);
        InternetAvailableObserver.INSTANCE.deleteObserver(this);
        ChangeMeetingStatusRequestSucceeded.INSTANCE.deleteObserver(this);
        PollDownloaded.INSTANCE.deleteObserver(this);
        AiTicketOpenTicketUi.INSTANCE.deleteObserver(this);
    }

    /**
     * mActionMode is nulled only after finish(), so onDestroyActionMode still sees it set and
     * clears the adapter selection.
     */
    private void destroyActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    // Actionmode callbacks
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Action mode puts the adapter into selection mode and keeps the mode handle.
        actionMode.getMenuInflater().inflate(R.menu.menu_actionbar_select, menu);
        chatListAdapter.setActionModeEnabled(true);
        mActionMode = actionMode;
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Each item's visibility comes from the adapter for the current selection; select all
        // shows while not everything selectable is selected, and deselect all while anything is.
        MenuItem selectAllItem = menu.findItem(R.id.select_all_item);
        MenuItem deselectAllItem = menu.findItem(R.id.deselect_all_item);

        if (chatListAdapter.shouldEnableSelectAll()) {
            int totalSelectCount = chatListAdapter.getCanSelectCount();
            int currentSelectedCount = chatListAdapter.getSelectedItemCount();
            selectAllItem.setVisible(currentSelectedCount < totalSelectCount);
            deselectAllItem.setVisible(currentSelectedCount > 0);
        } else {
            selectAllItem.setVisible(false);
            deselectAllItem.setVisible(false);
        }

        MenuItem exportItem = menu.findItem(R.id.export_to_email_item);
        exportItem.setVisible(chatListAdapter.shouldEnableEmail());

        MenuItem copyItem = menu.findItem(R.id.copy_item);
        copyItem.setVisible(chatListAdapter.shouldEnableCopyMenu());

        MenuItem readStatusItem = menu.findItem(R.id.read_status_item);
        readStatusItem.setVisible(chatListAdapter.shouldEnableReadStatus());

        MenuItem replyItem = menu.findItem(R.id.reply_item);
        replyItem.setVisible(chatListAdapter.shouldEnableReply());

        MenuItem forwardItem = menu.findItem(R.id.forward_item);
        forwardItem.setVisible(chatListAdapter.shouldEnableForward());

        MenuItem deleteItem = menu.findItem(R.id.delete_item);
        deleteItem.setVisible(chatListAdapter.shouldEnableDelete());

        return false;
    }


    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.deselect_all_item:
                deselectAllMessages();
                break;
            case R.id.select_all_item:
                selectAllMessages();
                break;
            case R.id.read_status_item:
                showReadStatus(mode);
                break;
            case R.id.forward_item:
                startForward();
                break;
            case R.id.reply_item:
                startReplyMode(mode);
                break;
            case R.id.delete_item:
                showDeleteMessageAlert(mode);
                break;
            case R.id.export_to_email_item:
                emailMessages(mode);
                break;
            case R.id.copy_item:
                // Copy acts on the selection at once and ends action mode.
                chatListAdapter.copyMessages();
                mode.finish();
                break;
        }
        return true;
    }

    /**
     * Cancel ends action mode; delete raises the request for the single selected message.
     */
    private void showDeleteMessageAlert(ActionMode mode) {
            Resources resources = getContext().getResources();
            String msg = resources.getString(R.string.conversation_deleteMessage_alertText);
            String title =  resources.getString(R.string.conversation_deleteMessage_alertTitle);
            String positiveButtonMsg = resources.getString(R.string.delete_button);
            String negativeButtonMsg = resources.getString(R.string.cancel_button);
            DialogUtility.show2ActionAlert(getContext(), title, msg, positiveButtonMsg, negativeButtonMsg,
                    false, new DialogUtility.NetsfereDialogInterface() {
                        @Override
                        public void doPositiveClick() {
                            startDeleteMessage(mode);
                        }

                        @Override
                        public void doNegativeClick() {
                            mode.finish();
                        }
                    });
    }

    private void emailMessages(ActionMode mode) {
        // Channels or disabled email export get a restriction alert; conversations with a key get
        // a warning before export; all others export at once. Action mode ends on every path the
        // user confirms.
        if (conversationModel.isChannel || !EmailUtility.isEmailEnabled()) {
            emailAlert = DialogUtility.showActionAlert(getActivity(),
                    getActivity().getString(R.string.exportEmail_restricted_alertTitle),
                    getActivity().getString(R.string.exportEmail_restricted_alertText),
                    getActivity().getString(R.string.ok_button), false, (dialog, which) ->
                    {
                        mode.finish();
                    });
        }
        else if (!TextUtils.isEmpty(conversationModel.conversationKey)) {
            emailAlert = DialogUtility.showCancelableActionAlert(getActivity(),
                    getActivity().getString(R.string.exportEmail_warning_alertTitle),
                    getActivity().getString(R.string.exportEmail_warning_alertText),
                    getActivity().getString(R.string.ok_button), false, (dialog, which) ->
                    {
                        startExportEmailActivity(conversationModel);
                        mode.finish();
                    });
        }
        else {
            startExportEmailActivity(conversationModel);
            mode.finish();
        }
    }

    /**
     * The selected ids go as a HashSet extra, which travels as a Serializable.
     */
    private void startExportEmailActivity(ConversationModel convModel) {
        Intent intent = new Intent(getActivity(), ExportEmailActivity.class);
        HashSet msgIds = chatListAdapter.getSelectedMessageIds();
        intent.putExtra("containerId", convModel.conversationId);
        intent.putExtra("msgIds", msgIds);
        startActivity(intent);
    }

    private void deselectAllMessages() {
        chatListAdapter.deselectAllMessages();
        destroyActionMode();
    }

    private void selectAllMessages() {
        chatListAdapter.selectAllMessages();
        int selectedCount = chatListAdapter.getSelectedItemCount();
        mActionMode.setTitle(String.valueOf(selectedCount)); //Casting it as a string as it shows the number as a resource.
        mActionMode.invalidate(); //Recreating the action view
    }

    private void showReadStatus(ActionMode mode) {
        startActivity(ReadStatusActivity.getStartIntent(getActivity(), conversationModel.conversationId, chatListAdapter.getSingleSelectedMessageId()));
        mode.finish();
    }

    /**
     * Finishing action mode clears the adapter selection, so the single selected message is read
     * first.
     */
    private void startReplyMode(ActionMode mode) {
        quotedMessageModel = chatListAdapter.getSingleSelectedMessageModel();
        mode.finish();
        startReplyMode(quotedMessageModel);
    }

    /**
     * Focuses the field and opens the keyboard even when no message is given; the digest appears
     * only for a non-null one.
     */
    private void startReplyMode(MessageModel messageModel) {
        quotedMessageModel = messageModel;
        sendMessageEditText.requestFocus();
        UIViewUtility.showSoftKeyboard(getActivity(), sendMessageEditText);
        if (quotedMessageModel == null)
            return;
        showQuotedMessageInComposeArea();
    }

    /**
     * Fills the sender name, the preview text and the thumbnail, using VCardHelper's vCard for the
     * message, then shows the digest.
     */
    private void showQuotedMessageInComposeArea() {
        QuotedMessageDigestLayoutBinding quotedMessageDigest = binding.bottomLayout.quotedMessageDigestLayout;
        TextView quotedMessageDigestSenderTextView = quotedMessageDigest.quotedMessageDigestSenderTextView;
        TextView quotedMessageDigestTextTextView = quotedMessageDigest.quotedMessageDigestTextTextView;
        ShapeableImageView quotedMessageDigestThumbnailImageView = quotedMessageDigest.quotedMessageDigestThumbnailImageView;
        TextView quotedMessageDigestThumbnailTextView = quotedMessageDigest.quotedMessageDigestThumbnailTextView;

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        quotedMessageDigestSenderTextView.setText(ContactsUtility.getContactDisplayName(quotedMessageModel.userId));
        CharSequence quotedMessageText = quotedMessageModel.getConversationListMessage(getResources(), false, false);
        AttachmentUtility.setThumbnail(
                activity,
                quotedMessageModel,
                VCardHelper.INSTANCE.getVCard(quotedMessageModel),
                quotedMessageDigestThumbnailImageView,
                quotedMessageDigestThumbnailTextView,
                quotedMessageDigestSenderTextView.getCurrentTextColor()
        );
        quotedMessageDigestTextTextView.setText(quotedMessageText);
        quotedMessageDigest.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Forwards only a single selected message, and not when ChatUtils shows a send warning for it.
     */
    private void startForward() {
        MessageModel message = chatListAdapter.getSingleSelectedMessageModel();
        if (message == null) {
            return;
        }
        if (ChatUtils.showSendWarningIfNeeded(getContext(), message)) {
            return;
        }
        Intent intent = ChatUtils.getForwardIntent(getContext(), message);
        forwardMessageLauncher.launch(intent);
    }

    private void startDeleteMessage(ActionMode mode) {
        MessageModel message = chatListAdapter.getSingleSelectedMessageModel();
        // Deletes the single selected message and ends action mode.
        MessageDeleteRequest.INSTANCE.raiseWithMessage(getContext(), message);
        mode.finish();
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs for every way action mode ends; the null check keeps the selection reset from
        // running twice.
        if (mActionMode != null) {
            mActionMode = null;
            chatListAdapter.clearSelection();
            chatListAdapter.setActionModeEnabled(false);
        }
    }

    /**
     * Opens the message in a dialog fragment by conversation and message id.
     */
    private void showChatMessage(MessageModel messageModel) {
        if (messageModel == null)
            return;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ChatMessageDialogFragment chatMessageFragment = ChatMessageDialogFragment.newInstance(messageModel.conversationId, messageModel.messageId);
        chatMessageFragment.show(fm, "chat_message_fragment");
    }

    /**
     * Sends the user ids of enabled participants as a JSON array; nothing is sent when there are
     * none.
     */
    private void startSyncPresence() {
        ArrayList< ParticipantModel > participants = conversationModel.getEnabledParticipants();
        if (CollectionUtils.isEmpty(participants))
            return;

        JSONArray userIds = new JSONArray();
        for (ParticipantModel p : participants) {
            userIds.put(p.getUserId());
        }
        RequestModel data = new RequestModel.Builder().setRequestData(userIds).create();
        StartSyncPresenceRequest.INSTANCE.raise(data);
    }

    private void stopSyncPresence() {
        StopSyncPresenceRequest.INSTANCE.raise();
    }

    /**
     * Stores the conversation and raises ConversationsUpdated with a list holding its id.
     */
    private void raiseConversationUpdatedRequestInitiated(ConversationModel conv) {
        final List ids = new ArrayList();
        ids.add(conv.conversationId);
        ConversationDataManager.getSharedInstance().updateConversation(conv);
        ids.add(conv.conversationId);
        ConversationsUpdated.INSTANCE.raiseForResponse(ids);
    }

    /**
     * Acts only for conversationType 0: while the NetC typing flag is set, send is grayed and its
     * listener removed; otherwise it is enabled and its listener set again.
     */
    private void enableComposeView() {
        runOnUiThread(() -> {
                if (conversationModel.conversationType == 0) {
                    if (getNetCTyping()) {
                        disableAndGrayOut(binding.bottomLayout.sendButton);
                        binding.bottomLayout.sendButton.setOnClickListener(null);
                    } else {
                        enableView(binding.bottomLayout.sendButton);
                        setSendButtonListener();
                    }
                }
            }
        );
    }

    /**
     * The typing flag and deadline live in SharedPreferenceManager, so they outlast this fragment
     * and are shared by every instance of it.
     */
    private void setNetCTyping(boolean isTyping) {
        SharedPreferenceManager.getSharedInstance().setNetCTyping(isTyping);
    }

    private boolean getNetCTyping() {
        return SharedPreferenceManager.getSharedInstance().isNetCTyping();
    }

    private long getMessageSentTimeStampForNetC() {
        return SharedPreferenceManager.getSharedInstance().getMessageSentTimeStampForNetC();
    }

    private void setMessageSentTimeStampForNetC(long timeStamp) {
        SharedPreferenceManager.getSharedInstance().setMessageSentTimeStampForNetC(timeStamp);
    }


    /**
     * The help row opens the help screen; the other two rows prefill ticket requests.
     */
    private void netcHelpDialogMenuListener() {
        netcHelpBottomsheetDialogBinding.getNetsfereHelp.setOnClickListener(view -> {
            openNetcHelperActivity();
            helpBottomSheetDialog.dismiss();
        });

        netcHelpBottomsheetDialogBinding.openRequestStatus.setOnClickListener(view -> showTicketStatus());

        netcHelpBottomsheetDialogBinding.updateTicketTxt.setOnClickListener(view -> updateTicket());
    }


    /**
     * Passes the first five entries of the loaded list, the oldest loaded ones, or all of them
     * when there are five or fewer, with the conversation id as a string.
     */
    private void openNetcHelperActivity() {
        ArrayList<MessageModel> messages = new ArrayList<>();
       if (conversationModel.messages.size() > 5) {
           for (int i = 0; i < 5; i++) {
                messages.add(conversationModel.messages.get(i));
           }
       } else {
           for (int i = 0; i < conversationModel.messages.size(); i++) {
               messages.add(conversationModel.messages.get(i));
           }
       }

        Intent intent = new Intent(getContext(), GetHelpFromNetcActivity.class);
        intent.putExtra("screenName", "NetsfereHelp");
        intent.putExtra("containerId", String.valueOf(conversationModel.conversationId));
        intent.putParcelableArrayListExtra("messages_to_be_sent", messages);
        startActivity(intent);
    }


    /**
     * Hides the composing indicator; for conversationType 0 it opens the help screen for the
     * event's conversation id when positive, otherwise for this one, with no messages attached.
     */
    private void onNetcOpenTicketUiNotification(final Object data) {
        runOnUiThread(() -> {
            binding.composingStateTextview.setVisibility(View.GONE);
            if (conversationModel.conversationType == 0) {
                MessageModel messageModel = NotificationModel.getFirstMessage(data);
                Intent intent = new Intent(getContext(), GetHelpFromNetcActivity.class);
                intent.putExtra("screenName", "NetsfereHelp");
                intent.putExtra("containerId", messageModel != null && messageModel.conversationId > 0 ? String.valueOf(messageModel.conversationId) : String.valueOf(conversationModel.conversationId));
                intent.putParcelableArrayListExtra("messages_to_be_sent", new ArrayList<>());
                startActivity(intent);
            }
        });
    }

    private String getServicePlanType() {
        return SharedPreferenceManager.getSharedInstance().getServicePlan();
    }

    /**
     * Connects FileAttachmentHelper to this screen: previews launch through
     * attachmentPreviewLauncher except for conversationType 0, and local attachments take the
     * quote, are copied, and then shown and sent through showAndSendNewAttachment.
     */
    public class ChatFragmentFileAttachmentHelper extends FileAttachmentHelper {
        ChatFragmentFileAttachmentHelper(final Context context, final Boolean isForwardIntentRequest) {
            super(context, isForwardIntentRequest);
        }

        @Override
        protected void deleteLocalFile(File fileToDelete) {
            FileUtility.deleteFile(fileToDelete);
        }

        @Override
        protected void startAttachmentPreviewIntent(final String filePath, final String mimeType, final boolean isReadOnly) {
            // Conversation type 0 gets no preview.
            if (ChatFragment.this.conversationModel.conversationType == 0) {
                return;
            }
            ChatFragment.this.chatMediaSender.isAttachmentActivityStarted = true;
            Intent intent = AttachmentPreviewActivity.getStartIntent(ChatFragment.this.getContext(), ChatFragment.this.conversationModel, filePath, mimeType, 0, isReadOnly);
            ChatFragment.this.attachmentPreviewLauncher.launch(intent);
        }

        @Override
        public void processLocalAttachment(final ConversationModel conversationModel, final MessageModel message, final String sourceFilePath, final boolean isISMInPrivateMode) {
            // Quote handling matches sendMessage: the id is copied, the quote stored and reply
            // mode left.
            if (quotedMessageModel != null) {
                message.quotedMsgId = quotedMessageModel.messageId;

                // save quoted message
                saveQuotedMessage();

                // reset quoting mode
                cancelReplyMode();
            }
            String targetFileName = message.attachmentMetadata.getFileName();
            copyAttachmentFile(message, targetFileName, sourceFilePath, isISMInPrivateMode);

            showAndSendNewAttachment(conversationModel, message);
        }
    }

    /**
     * The adapter listener reads the list's layout manager and view through these two getters.
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public RecyclerView getListView() {
        return chatListView;
    }}
