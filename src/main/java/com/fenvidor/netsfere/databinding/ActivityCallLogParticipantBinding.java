/*
 * Gives typed access to the call log participant screen: call buttons, avatar views, a participant
 * list, and text views for call time, duration, attendees and totals. Both inflate overloads build
 * R.layout.activity_call_log_participant and pass its root to bind. bind looks up twenty-one
 * children by id in the order the fields are declared, wraps the guest badge in GuestBadgeBinding
 * and keeps the rest as their declared view types, with the root cast to ConstraintLayout. If any
 * id is missing, bind throws a NullPointerException naming the first one it could not find, so a
 * returned binding has every field set.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class ActivityCallLogParticipantBinding {
  /**
   * This is the view that bind was given, kept so that getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audioCallButton;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final TextView callAttendeesTextView;

  @NonNull
  public final TextView callDetailDuration;

  @NonNull
  public final ConstraintLayout callDetailLayout;

  @NonNull
  public final ImageView callDetailSymbol;

  @NonNull
  public final TextView callInfoTextview;

  @NonNull
  public final ConstraintLayout callLogDetailLayout;

  /**
   * Only the reference is stored here; bind sets no adapter or layout manager on the list, so
   * callers must set them before any items can show.
   */
  @NonNull
  public final RecyclerView callLogParticipantList;

  @NonNull
  public final TextView callTimeTextview;

  @NonNull
  public final ImageView callTypeImageView;

  /**
   * The view under contact_avatar_imageview must be a ContactAvatarLayout, not a plain ImageView,
   * or the lookup's cast fails.
   */
  @NonNull
  public final ContactAvatarLayout contactAvatarImageview;

  @NonNull
  public final TextView contactNameTextview;

  @NonNull
  public final ImageView conversationAvatarImageview;

  /**
   * Holds the binding of the included guest badge layout, not the badge view itself.
   */
  @NonNull
  public final GuestBadgeBinding guestAvatarIcon;

  @NonNull
  public final TextView totalCallDateTextview;

  @NonNull
  public final ConstraintLayout totalCallDurationLayout;

  /**
   * This field and totalCallDurationTextview below come from two ids that differ only in letter
   * case; both views must exist in the layout.
   */
  @NonNull
  public final TextView totalCallDurationTextView;

  @NonNull
  public final TextView totalCallDurationTextview;

  @NonNull
  public final TextView totalCallStartEndTimeTextview;

  @NonNull
  public final ImageButton videoCallButton;

  /**
   * Takes the root and all twenty-one children in declaration order; only bind calls it, after
   * every lookup has succeeded.
   */
  private ActivityCallLogParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton audioCallButton, @NonNull ConstraintLayout avatarLayout,
      @NonNull TextView callAttendeesTextView, @NonNull TextView callDetailDuration,
      @NonNull ConstraintLayout callDetailLayout, @NonNull ImageView callDetailSymbol,
      @NonNull TextView callInfoTextview, @NonNull ConstraintLayout callLogDetailLayout,
      @NonNull RecyclerView callLogParticipantList, @NonNull TextView callTimeTextview,
      @NonNull ImageView callTypeImageView, @NonNull ContactAvatarLayout contactAvatarImageview,
      @NonNull TextView contactNameTextview, @NonNull ImageView conversationAvatarImageview,
      @NonNull GuestBadgeBinding guestAvatarIcon, @NonNull TextView totalCallDateTextview,
      @NonNull ConstraintLayout totalCallDurationLayout,
      @NonNull TextView totalCallDurationTextView, @NonNull TextView totalCallDurationTextview,
      @NonNull TextView totalCallStartEndTimeTextview, @NonNull ImageButton videoCallButton) {
    this.rootView = rootView;
    this.audioCallButton = audioCallButton;
    this.avatarLayout = avatarLayout;
    this.callAttendeesTextView = callAttendeesTextView;
    this.callDetailDuration = callDetailDuration;
    this.callDetailLayout = callDetailLayout;
    this.callDetailSymbol = callDetailSymbol;
    this.callInfoTextview = callInfoTextview;
    this.callLogDetailLayout = callLogDetailLayout;
    this.callLogParticipantList = callLogParticipantList;
    this.callTimeTextview = callTimeTextview;
    this.callTypeImageView = callTypeImageView;
    this.contactAvatarImageview = contactAvatarImageview;
    this.contactNameTextview = contactNameTextview;
    this.conversationAvatarImageview = conversationAvatarImageview;
    this.guestAvatarIcon = guestAvatarIcon;
    this.totalCallDateTextview = totalCallDateTextview;
    this.totalCallDurationLayout = totalCallDurationLayout;
    this.totalCallDurationTextView = totalCallDurationTextView;
    this.totalCallDurationTextview = totalCallDurationTextview;
    this.totalCallStartEndTimeTextview = totalCallStartEndTimeTextview;
    this.videoCallButton = videoCallButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLogParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallLogParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this returns the layout's own root rather than the parent;
    // attaching is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_log_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallLogParticipantBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when break leaves this block, id still names the
    // view that was not found.
    missingId: {
      id = R.id.audioCall_button;
      ImageButton audioCallButton = ViewBindings.findChildViewById(rootView, id);
      if (audioCallButton == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      // ViewBindings.findChildViewById is generic, so the cast to ConstraintLayout happens at this
      // assignment and a view of another class here throws ClassCastException.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.call_attendees_textView;
      TextView callAttendeesTextView = ViewBindings.findChildViewById(rootView, id);
      if (callAttendeesTextView == null) {
        break missingId;
      }

      id = R.id.call_detail_duration;
      TextView callDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (callDetailDuration == null) {
        break missingId;
      }

      id = R.id.call_detail_layout;
      ConstraintLayout callDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (callDetailLayout == null) {
        break missingId;
      }

      id = R.id.call_detail_symbol;
      ImageView callDetailSymbol = ViewBindings.findChildViewById(rootView, id);
      if (callDetailSymbol == null) {
        break missingId;
      }

      id = R.id.call_info_textview;
      TextView callInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (callInfoTextview == null) {
        break missingId;
      }

      id = R.id.call_log_detail_layout;
      ConstraintLayout callLogDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLogDetailLayout == null) {
        break missingId;
      }

      id = R.id.call_log_participant_list;
      // The list is required like the rest; a layout without it fails binding even if the list
      // would stay empty.
      RecyclerView callLogParticipantList = ViewBindings.findChildViewById(rootView, id);
      if (callLogParticipantList == null) {
        break missingId;
      }

      id = R.id.call_time_textview;
      TextView callTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (callTimeTextview == null) {
        break missingId;
      }

      id = R.id.call_type_imageView;
      ImageView callTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (callTypeImageView == null) {
        break missingId;
      }

      id = R.id.contact_avatar_imageview;
      ContactAvatarLayout contactAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatarImageview == null) {
        break missingId;
      }

      id = R.id.contact_name_textview;
      TextView contactNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextview == null) {
        break missingId;
      }

      id = R.id.conversation_avatar_imageview;
      ImageView conversationAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatarImageview == null) {
        break missingId;
      }

      id = R.id.guest_avatar_icon;
      // Looked up as a plain View because its children are reached through the nested binding
      // built next.
      View guestAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarIcon == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so a view missing inside the
      // badge layout throws from GuestBadgeBinding first.
      GuestBadgeBinding binding_guestAvatarIcon = GuestBadgeBinding.bind(guestAvatarIcon);

      id = R.id.totalCall_date_textview;
      TextView totalCallDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalCallDateTextview == null) {
        break missingId;
      }

      id = R.id.totalCall_duration_layout;
      ConstraintLayout totalCallDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalCallDurationLayout == null) {
        break missingId;
      }

      id = R.id.totalCall_duration_textView;
      TextView totalCallDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalCallDurationTextView == null) {
        break missingId;
      }

      id = R.id.totalCall_duration_textview;
      // This is a separate id from the one just checked; a layout that defines only one of the two
      // fails here or just above.
      TextView totalCallDurationTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalCallDurationTextview == null) {
        break missingId;
      }

      id = R.id.totalCall_startEndTime_textview;
      TextView totalCallStartEndTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalCallStartEndTimeTextview == null) {
        break missingId;
      }

      id = R.id.videoCall_button;
      // This is the last lookup; once it passes, every required id has been found.
      ImageButton videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Arguments follow the
      // constructor's order, and the two duration text views sit side by side with the same type,
      // so swapping them would still compile.
      return new ActivityCallLogParticipantBinding((ConstraintLayout) rootView, audioCallButton,
          avatarLayout, callAttendeesTextView, callDetailDuration, callDetailLayout,
          callDetailSymbol, callInfoTextview, callLogDetailLayout, callLogParticipantList,
          callTimeTextview, callTypeImageView, contactAvatarImageview, contactNameTextview,
          conversationAvatarImageview, binding_guestAvatarIcon, totalCallDateTextview,
          totalCallDurationLayout, totalCallDurationTextView, totalCallDurationTextview,
          totalCallStartEndTimeTextview, videoCallButton);
    }
    // For example, if both audioCall_button and videoCall_button are absent, the message names
    // audioCall_button, since it is checked first and the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
