/*
 * Binds the chat screen layout, rooted at a ConstraintLayout, to sixteen typed fields: thirteen
 * views found directly plus three nested bindings for included sub-layouts. inflate creates the
 * tree from R.layout.fragment_chat_layout and hands it to bind. bind resolves each id in a fixed
 * order and wraps the included views in their own binding types as it goes. It stops with an
 * exception at the first id that is absent, so a returned instance always has every field set.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.fenvidor.netsfere.R;

public final class FragmentChatLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept like any other view even though a ConstraintLayout Barrier only positions its siblings
   * and draws nothing; bind still requires it to be present.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Held as a binding rather than a View, so callers reach the views inside the included layout
   * through that binding's own fields.
   */
  @NonNull
  public final ChatComposingAreaLayoutBinding bottomLayout;

  @NonNull
  public final RecyclerView chatListView;

  @NonNull
  public final TextView composingStateTextview;

  @NonNull
  public final TextView createdOnTextView;

  @NonNull
  public final Button endMeetingButton;

  @NonNull
  public final Button liveCallReturnButton;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final MaterialCardView loadingCardView;

  @NonNull
  public final SwipeRefreshLayout loadingEarlierSwipeRefreshLayout;

  /**
   * Typed as plain View because nothing beyond basic View behaviour is needed from it; the same
   * holds for scrollToBottomOffsetView.
   */
  @NonNull
  public final View loadingOverlayView;

  @NonNull
  public final TextView newMessages;

  @NonNull
  public final PollNotificationLayoutBinding pollNotification;

  @NonNull
  public final ChatReadOnlyAreaLayoutBinding readOnlyAccess;

  @NonNull
  public final View scrollToBottomOffsetView;

  @NonNull
  public final Button scrollToBottomView;

  private FragmentChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull ChatComposingAreaLayoutBinding bottomLayout,
      @NonNull RecyclerView chatListView, @NonNull TextView composingStateTextview,
      @NonNull TextView createdOnTextView, @NonNull Button endMeetingButton,
      @NonNull Button liveCallReturnButton, @NonNull LinearLayout loading,
      @NonNull MaterialCardView loadingCardView,
      @NonNull SwipeRefreshLayout loadingEarlierSwipeRefreshLayout, @NonNull View loadingOverlayView,
      @NonNull TextView newMessages, @NonNull PollNotificationLayoutBinding pollNotification,
      @NonNull ChatReadOnlyAreaLayoutBinding readOnlyAccess,
      @NonNull View scrollToBottomOffsetView, @NonNull Button scrollToBottomView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomLayout = bottomLayout;
    this.chatListView = chatListView;
    this.composingStateTextview = composingStateTextview;
    this.createdOnTextView = createdOnTextView;
    this.endMeetingButton = endMeetingButton;
    this.liveCallReturnButton = liveCallReturnButton;
    this.loading = loading;
    this.loadingCardView = loadingCardView;
    this.loadingEarlierSwipeRefreshLayout = loadingEarlierSwipeRefreshLayout;
    this.loadingOverlayView = loadingOverlayView;
    this.newMessages = newMessages;
    this.pollNotification = pollNotification;
    this.readOnlyAccess = readOnlyAccess;
    this.scrollToBottomOffsetView = scrollToBottomOffsetView;
    this.scrollToBottomView = scrollToBottomView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets matching layout params; attaching
    // is done separately below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for failures: any missing view breaks out with id still
    // set to the id that was being looked up.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Looked up as a plain View since only the nested binding needs its real type; the null
      // check runs first, so a missing include is reported under R.id.bottom_layout instead of
      // reaching the nested bind.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      ChatComposingAreaLayoutBinding bindingBottomLayout = ChatComposingAreaLayoutBinding.bind(bottomLayout);

      // Lookup order decides which id an error names when several are missing; only the first
      // absent one in this sequence is reported.
      id = R.id.chat_list_view;
      RecyclerView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.composing_state_textview;
      TextView composingStateTextview = ViewBindings.findChildViewById(rootView, id);
      if (composingStateTextview == null) {
        break missingId;
      }

      id = R.id.created_on_textView;
      TextView createdOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdOnTextView == null) {
        break missingId;
      }

      id = R.id.end_meeting_button;
      Button endMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (endMeetingButton == null) {
        break missingId;
      }

      id = R.id.live_call_return_button;
      Button liveCallReturnButton = ViewBindings.findChildViewById(rootView, id);
      if (liveCallReturnButton == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_cardView;
      MaterialCardView loadingCardView = ViewBindings.findChildViewById(rootView, id);
      if (loadingCardView == null) {
        break missingId;
      }

      id = R.id.loading_earlier_swipe_refresh_layout;
      SwipeRefreshLayout loadingEarlierSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingEarlierSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.loading_overlay_view;
      View loadingOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayView == null) {
        break missingId;
      }

      id = R.id.new_messages;
      TextView newMessages = ViewBindings.findChildViewById(rootView, id);
      if (newMessages == null) {
        break missingId;
      }

      id = R.id.poll_notification;
      // Same pattern as bottom_layout: find the include's root view, check it, then wrap it with
      // PollNotificationLayoutBinding.bind.
      View pollNotification = ViewBindings.findChildViewById(rootView, id);
      if (pollNotification == null) {
        break missingId;
      }
      PollNotificationLayoutBinding bindingPollNotification = PollNotificationLayoutBinding.bind(pollNotification);

      id = R.id.read_only_access;
      View readOnlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyAccess == null) {
        break missingId;
      }
      ChatReadOnlyAreaLayoutBinding bindingReadOnlyAccess = ChatReadOnlyAreaLayoutBinding.bind(readOnlyAccess);

      id = R.id.scrollToBottomOffset_view;
      View scrollToBottomOffsetView = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomOffsetView == null) {
        break missingId;
      }

      id = R.id.scrollToBottom_view;
      Button scrollToBottomView = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomView == null) {
        break missingId;
      }

      // The cast ties this class to a ConstraintLayout root; changing the layout's root type
      // breaks binding with a ClassCastException.
      return new FragmentChatLayoutBinding((ConstraintLayout) rootView, bottomBarrier,
          bindingBottomLayout, chatListView, composingStateTextview, createdOnTextView,
          endMeetingButton, liveCallReturnButton, loading, loadingCardView,
          loadingEarlierSwipeRefreshLayout, loadingOverlayView, newMessages, bindingPollNotification,
          bindingReadOnlyAccess, scrollToBottomOffsetView, scrollToBottomView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name such as the one for chat_list_view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
