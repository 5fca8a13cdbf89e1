package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvidor.netsfere.Analytics.Events.MessageEvents;
import com.fenvidor.netsfere.Analytics.GoogleAnalyticsManager;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.ChatAdapter;
import com.fenvidor.netsfere.cloudFileBrowser.CloudFileBrowserActivity;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageManager;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.customview.CommitEditText;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.databinding.FragmentChatLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.LocationDataModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.PollModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatMediaSender;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.MessageSwipeController;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.UnreadHelper;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;

public class ChatFragment extends NSBaseFragment implements Observer,
		ChatAdapter.ChatAdapterListener,
		ActionMode.Callback, MenuProvider {
	private final Map mParticipantsComposingStartTimeMap = new LinkedHashMap<>();
	private ConversationModel conversationModel;

	private FragmentChatLayoutBinding binding;
	private CommitEditText sendMessageEditText;

	/**
	 * Flag indicating whether older messages are currently being fetched.
	 */
	private boolean isFetchingOlderMessages = false;
	private boolean hasNewMessages = false;
	private MessageModel quotedMessageModel;
	private MessageModel highlightMessage = null;
	private int priority = 0;
	private ChatMediaSender chatMediaSender;
	private ChatFragmentFileAttachmentHelper attachmentHelper;
	private PollModel pollModel = null;

	/**
	 * Shows the active poll notification with its question when the conversation has a poll, hides it otherwise.
	 */
	private void setPollActiveNotificationVisibility() {
		// The notification is shown only when both the conversation and the poll are loaded and a
		// poll id is set. The button label depends on whether the user has already answered.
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

	private RecyclerView chatListView = null;
	private LinearLayoutManager linearLayoutManager = null;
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
		// Item animations are switched off, so reloading the whole adapter does not animate every
		// row.
		this.chatListView.setHasFixedSize(true);
		this.chatListView.setItemAnimator(null);

		// The layout manager swallows IndexOutOfBoundsException during layout and logs it, so a
		// mismatch between adapter data and layout state does not crash the screen.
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
		// Stacking from the end keeps a short conversation anchored to the bottom, next to the
		// compose field.
		this.linearLayoutManager.setStackFromEnd(true);
		this.chatListView.setLayoutManager(this.linearLayoutManager);
	}

	/**
	 * Requests the location permission and then opens the share location screen.
	 */
	private void onAttachLocationAction() {
		final Context context = requireContext();
		final Permission permission = new Permission.PermissionBuilder(context, 5, resultCode -> {
			startShareLocationActivity();
		}).build();
		this.requestAppPermissions(permission);
	}

	/**
	 * Requests the cloud storage permission and then starts attaching from cloud.
	 */
	private void onAttachFromCloudClick(){
		final Permission permission = new Permission.PermissionBuilder(requireContext(),
				15,
				resultCode -> this.chatMediaSender.onAttachFromCloudClick()
		).build();

		this.requestAppPermissions(permission);
	}

	public void addNewCloudAccount(final CloudStorageAccountModel accountModel) {
		final Context context = requireContext();
		Intent intent = CloudStorageManager.getLoginToCloudStorageIntent(context, accountModel);
		// A null intent means no login flow could be built for this account, so an error is shown
		// instead.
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
		// Without a signed-in cloud account there is nothing to browse, so the browser is not
		// opened.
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

	private final ActivityResultLauncher pickFromCloudLauncher = this.getLauncherForNonNullResultOk(this::handlePickFromCloudResult);
	private final ActivityResultLauncher loginToCloudLauncher = this.getLauncherForResultOk(intent -> this.chatMediaSender.onAttachFromCloudClick());
	private final ActivityResultLauncher shareLocationLauncher = this.getLauncherForNonNullResultOk(this::processShareLocationIntentResult);
	/**
	 * Handles the result returned after forwarding selected message(s).
	 *
	 * @param result the {@link ActivityResult} returned from forward activity
	 */
	private void handleForwardMessageResult(@NonNull final ActivityResult result) {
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
		// When an extra is missing, these defaults apply: coordinates 0, type 2, zoom 15 and
		// priority 0. The priority read here shadows the field and is what gets used for the
		// location message.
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
		// The poll id is taken only when the result carries one and the conversation has no poll
		// yet, so an existing poll is never replaced.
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
			// The user switches conversations only when the target exists and differs from this
			// one. The current activity is finished before the new chat is started.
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
		if (ChatUtils.updateMessageStatus(this.conversationModel, messageModelData, 3)) {
			this.reloadAdapter();
		}
		// After the failed status is recorded, the message returned by the sender, if any, is
		// deleted.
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
		AttachmentUtility.createThumbnailForMessageAsync(this, messageModel, (thumbnailStatus) -> {
			this.showAttachmentOnView(messageModel);
			// The list scrolls down only when the user is not already at the bottom.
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
		final MessageModel stickerMessageModel = MessageModel.getLocationMessageModel(this.conversationModel, lat, lng, locationDataModel);
		stickerMessageModel.priority = priority;
		this.sendMessage(stickerMessageModel);
		GoogleAnalyticsManager.getInstance().trackEvent(new MessageEvents.ATTACHMENT_SENT(MessageEvents.ATTACHMENT_SENT.EVENT_METADATA.LOCATION));
	}

	/**
	 * This will make a message text model with the text content and send
	 */
	boolean sendTextMessage() {
		// Whitespace-only text counts as empty and is not sent.
		if (this.isMessageToSendEmpty()) {
			return false;
		}

		// This NetC timer and typing handling applies only to conversations of type 0.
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
		// Converts epoch milliseconds to whole seconds. For example, 1700000000123 ms becomes
		// 1700000000.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * This will add message model to the list and save to database
	 *
	 * @param messageModel a pointer to {@link MessageModel} contains message model information
	 */
	private void sendMessage(@NonNull MessageModel messageModel) {
		// The quoted message id must be copied before cancelReplyMode runs, because that call may
		// clear quotedMessageModel.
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

	private ChatAdapter chatListAdapter = null;
	private void reloadChatList() {
		final View view = this.getView();
		if (view == null) {
			return;
		}

		// The adapter and the swipe-to-reply helper are created only once, on the first reload.
		// Attaching a second ItemTouchHelper on later reloads would double the swipe handling.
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
						// In bot conversations, swipe-to-reply is allowed only for messages of
						// type 13.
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
		// The adapter is set only once, with stable ids turned on before it is attached.
		// setHasStableIds cannot be changed while the adapter has observers.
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
		// When no item is visible, findLast... returns -1. Clamping it to 0 keeps the anchor index
		// and the offset arithmetic valid.
		if (oldSiblingPos == -1) {
			oldSiblingPos = 0;
		}
		// getChildAt takes an index among the attached child views, not an adapter position. It
		// may return null, in which case the offset falls back to 0.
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
					final MessageModel firstUnreadLocalMessage = this.chatListAdapter.getFirstUnreadLocalMessage();
					if (firstUnreadLocalMessage != null) {
						this.scrollToUnreadMessage(firstUnreadLocalMessage);
						this.sendNewMessagePopupButtonMessage(1);
					}
				} else {
					if (this.linearLayoutManager != null) {
						// Restores the user's viewing position after rows were added above it. For
						// example, with oldSiblingPos 4, oldSize 20 and newSize 35, the list jumps
						// to position 19 at the same top offset, so the visible message does not
						// move.
						this.linearLayoutManager.scrollToPositionWithOffset(oldSiblingPos + newSize - oldSize, oldViewTop);
					}
					this.showNewMessagePopupForUnreadMessages();
				}
			} else {
				// keep the same message position
				if (this.linearLayoutManager != null) {
					// The same position restore as above. Without it, older messages loaded at the
					// top would push the visible content down and the user would lose their place.
					this.linearLayoutManager.scrollToPositionWithOffset(oldSiblingPos + newSize - oldSize, oldViewTop);
				}
			}
			// The fetch flag is cleared only after the position restore above, so the next reload
			// takes the new-message path.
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
					final MessageModel message = (MessageModel)this.conversationModel.messages.get(dataIndex);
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

	boolean isScroll = false;
	int lastPos = 0;
	/**
	 * Calls adapter method to scroll to bottom of the chat list.
	 *
	 * @param smoothScroll flag to scroll smoothly or not
	 */
	private void scrollToBottom(final boolean smoothScroll) {
		if (this.chatListView == null) {
			return;
		}
		// Posted so the item count and visible positions are read after the pending layout pass.
		this.chatListView.post(() -> {
			if (this.chatListView.getAdapter() == null) {
				return;
			}
			final int itemCount = this.chatListView.getAdapter().getItemCount();
			final int lastCompletelyVisibleItemPosition = this.linearLayoutManager.findLastCompletelyVisibleItemPosition();

			// If the last item is already fully visible, no scroll is needed and the method does
			// nothing.
			if (lastCompletelyVisibleItemPosition >= itemCount - 1) {
				return;
			}

			if (smoothScroll) {
				this.linearLayoutManager.smoothScrollToPosition(this.chatListView, null, itemCount - 1);
			} else {
				this.linearLayoutManager.scrollToPosition(itemCount - 1);
				this.isScroll = true;
				this.lastPos = this.chatListView.getAdapter().getItemCount();
			}
		});
	}

	boolean isMarkVisiblePos = false;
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
			// The index is clamped to the last row, in case the message index is past the current
			// item count.
			final int listPosition = (olderUnreadMessage.messageIndexInList < itemCount)
					? olderUnreadMessage.messageIndexInList
					: (itemCount - 1);
			this.chatListView.getWidth();
			final int listHeight = this.chatListView.getHeight();
			final Activity activity = this.getActivity();
			if ((activity != null) && this.isAdded()) {
				this.isMarkVisiblePos = true;
				final int itemHeight = AppUtility.convertDpToPixel(100, this.requireContext());
				// Centres a row assumed to be 100dp tall. For example, with a 1000px list and a
				// 300px item, the offset is 500 - 150 = 350. Math.max keeps the offset from going
				// negative on very short lists.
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
			// The scroll is delayed by 1.5 seconds so the list has time to load and lay out first.
			// The id is removed from the arguments after use, so it is not applied again later.
			new Handler().postDelayed(() -> {
				this.scrollAndHighlightMessage(messageId);
				bundle.remove("MessageId");
			}, 1500);
			return true;
		}
		return false;
	}

	/**
	 * Scrolls to view the message with mentioned mId and highlights it.
	 */
	private void scrollAndHighlightMessage(long mId) {
		final MessageModel model = this.chatListAdapter.getMessageModel(mId);
		this.scrollAndHighlightMessage(model);
	}

	/**
	 * Scrolls to view the message and highlights it.
	 */
	private boolean scrollAndHighlightMessage(@Nullable final MessageModel model) {
		if (model == null) {
			return false;
		}
		int position = model.messageIndexInList;
		// A negative messageIndexInList means the message is not in the list, so nothing is
		// scrolled or highlighted.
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
		// Unlike isMessageToSendEmpty, this check does not trim, so whitespace counts as content
		// here.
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
		this.showComposingParticipants(this.mParticipantsComposingStartTimeMap);
	}
}
