/*
 * Holds typed references to the views of the conversation row layout, so callers reach them
 * through public final fields instead of repeated id lookups. inflate builds the view tree from
 * R.layout.conversation_row_layout and hands its root to bind. bind looks up each required child
 * in a fixed order and passes the avatar_layout subtree to
 * ConversationStackedAvatarLayoutBinding.bind. It builds the object only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the missing view's resource id, so a
 * half-filled instance is never returned.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/**
 * Instances never change: each field is set once in the private constructor, and only bind calls
 * that constructor, so the non-null annotations rest on bind's null checks.
 */
public final class ConversationRowLayoutBinding {
  /**
   * Kept private and exposed through getRoot; typed as RelativeLayout because bind casts the bound
   * view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a plain view, so the avatar views are reached as
   * avatarLayout.backAvatarImageview and so on.
   */
  @NonNull
  public final ConversationStackedAvatarLayoutBinding avatarLayout;

  @NonNull
  public final CheckBox checkboxSelectedConversation;

  @NonNull
  public final View clickPreventView;

  @NonNull
  public final TextView conversationGuestBadge;

  @NonNull
  public final TextView conversationLiveBadge;

  @NonNull
  public final TextView conversationNameText;

  @NonNull
  public final TextView conversationUnreadBadge;

  @NonNull
  public final TextView emergencyBadge;

  /**
   * Guideline and Barrier fields are layout helpers that position other views, but bind requires
   * them like any other view, so a layout without them fails to bind.
   */
  @NonNull
  public final Guideline endTextContentGuideline;

  @NonNull
  public final ImageView failedMessageImage;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final ImageView inProgressImageView;

  @NonNull
  public final Barrier indicatorsBarrier;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTimeText;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final Guideline oneThirdGuideline;

  @NonNull
  public final TextView pollBadge;

  @NonNull
  public final ImageView smsfallbackImage;

  @NonNull
  public final Guideline startTextContentGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView writableImage;

  /**
   * Does no checks of its own. Arguments must follow this exact parameter order, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ConversationRowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConversationStackedAvatarLayoutBinding avatarLayout,
      @NonNull CheckBox checkboxSelectedConversation, @NonNull View clickPreventView,
      @NonNull TextView conversationGuestBadge, @NonNull TextView conversationLiveBadge,
      @NonNull TextView conversationNameText, @NonNull TextView conversationUnreadBadge,
      @NonNull TextView emergencyBadge, @NonNull Guideline endTextContentGuideline,
      @NonNull ImageView failedMessageImage, @NonNull ImageView favoriteImage,
      @NonNull ImageView inProgressImageView, @NonNull Barrier indicatorsBarrier,
      @NonNull TextView messageText, @NonNull TextView messageTimeText,
      @NonNull ImageView muteImage, @NonNull Guideline oneThirdGuideline,
      @NonNull TextView pollBadge, @NonNull ImageView smsfallbackImage,
      @NonNull Guideline startTextContentGuideline, @NonNull Guideline topGuideline,
      @NonNull ImageView writableImage) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.checkboxSelectedConversation = checkboxSelectedConversation;
    this.clickPreventView = clickPreventView;
    this.conversationGuestBadge = conversationGuestBadge;
    this.conversationLiveBadge = conversationLiveBadge;
    this.conversationNameText = conversationNameText;
    this.conversationUnreadBadge = conversationUnreadBadge;
    this.emergencyBadge = emergencyBadge;
    this.endTextContentGuideline = endTextContentGuideline;
    this.failedMessageImage = failedMessageImage;
    this.favoriteImage = favoriteImage;
    this.inProgressImageView = inProgressImageView;
    this.indicatorsBarrier = indicatorsBarrier;
    this.messageText = messageText;
    this.messageTimeText = messageTimeText;
    this.muteImage = muteImage;
    this.oneThirdGuideline = oneThirdGuideline;
    this.pollBadge = pollBadge;
    this.smsfallbackImage = smsfallbackImage;
    this.startTextContentGuideline = startTextContentGuideline;
    this.topGuideline = topGuideline;
    this.writableImage = writableImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false, so that parent only supplies layout parameters, and
   * then attaches by hand. When attachToParent is true, parent must not be null, or parent.addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ConversationRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_row_layout, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so a bind failure still leaves the row added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. It must be a RelativeLayout holding every listed id,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static ConversationRowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break leaves this labeled block and lands on the error path after it; only the return
    // at the block's end skips that path.
    missingId: {
      id = R.id.avatar_layout;
      View avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }
      // Binding the nested layout here means a view missing inside avatar_layout fails now, with
      // the nested id, before any later row view is checked.
      ConversationStackedAvatarLayoutBinding binding_avatarLayout = ConversationStackedAvatarLayoutBinding.bind(avatarLayout);

      // Because lookups run in this order, if both checkbox_selected_conversation and
      // writable_image are absent, the error names only checkbox_selected_conversation.
      id = R.id.checkbox_selected_conversation;
      CheckBox checkboxSelectedConversation = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectedConversation == null) {
        break missingId;
      }

      id = R.id.click_prevent_view;
      View clickPreventView = ViewBindings.findChildViewById(rootView, id);
      if (clickPreventView == null) {
        break missingId;
      }

      id = R.id.conversation_guest_badge;
      TextView conversationGuestBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationGuestBadge == null) {
        break missingId;
      }

      id = R.id.conversation_live_badge;
      TextView conversationLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationLiveBadge == null) {
        break missingId;
      }

      id = R.id.conversation_name_text;
      TextView conversationNameText = ViewBindings.findChildViewById(rootView, id);
      if (conversationNameText == null) {
        break missingId;
      }

      id = R.id.conversation_unread_badge;
      TextView conversationUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadBadge == null) {
        break missingId;
      }

      id = R.id.emergency_badge;
      TextView emergencyBadge = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBadge == null) {
        break missingId;
      }

      id = R.id.end_text_content_guideline;
      Guideline endTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endTextContentGuideline == null) {
        break missingId;
      }

      id = R.id.failed_message_image;
      ImageView failedMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (failedMessageImage == null) {
        break missingId;
      }

      id = R.id.favorite_image;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.in_progress_imageView;
      ImageView inProgressImageView = ViewBindings.findChildViewById(rootView, id);
      if (inProgressImageView == null) {
        break missingId;
      }

      id = R.id.indicators_barrier;
      Barrier indicatorsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (indicatorsBarrier == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_time_text;
      TextView messageTimeText = ViewBindings.findChildViewById(rootView, id);
      if (messageTimeText == null) {
        break missingId;
      }

      id = R.id.mute_image;
      ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
      if (muteImage == null) {
        break missingId;
      }

      id = R.id.one_third_guideline;
      Guideline oneThirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (oneThirdGuideline == null) {
        break missingId;
      }

      id = R.id.poll_badge;
      TextView pollBadge = ViewBindings.findChildViewById(rootView, id);
      if (pollBadge == null) {
        break missingId;
      }

      id = R.id.smsfallback_image;
      ImageView smsfallbackImage = ViewBindings.findChildViewById(rootView, id);
      if (smsfallbackImage == null) {
        break missingId;
      }

      id = R.id.start_text_content_guideline;
      Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startTextContentGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.writable_image;
      ImageView writableImage = ViewBindings.findChildViewById(rootView, id);
      if (writableImage == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type that is also missing a child
      // reports the missing id rather than a ClassCastException.
      return new ConversationRowLayoutBinding((RelativeLayout) rootView, binding_avatarLayout,
          checkboxSelectedConversation, clickPreventView, conversationGuestBadge,
          conversationLiveBadge, conversationNameText, conversationUnreadBadge, emergencyBadge,
          endTextContentGuideline, failedMessageImage, favoriteImage, inProgressImageView,
          indicatorsBarrier, messageText, messageTimeText, muteImage, oneThirdGuideline, pollBadge,
          smsfallbackImage, startTextContentGuideline, topGuideline, writableImage);
    }
    // id still holds the value set just before the failing break, which is the id whose lookup
    // returned null; getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
