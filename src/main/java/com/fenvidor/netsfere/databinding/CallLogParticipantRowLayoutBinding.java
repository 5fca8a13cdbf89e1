/*
 * Holds typed references to the views of the call_log_participant_row_layout resource. The
 * resource is a ConstraintLayout row with participant name, organization and call duration text, a
 * contact avatar, a guideline and two nested badge bindings. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass an existing root straight to bind.
 * bind looks up every required child by id in a fixed order and builds the object only when all of
 * them are present, so each public field is non-null once an instance exists.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class CallLogParticipantRowLayoutBinding {
  /**
   * Root of the row, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callDurationTextView;

  @NonNull
  public final ContactAvatarLayout contactAvatarImageView;

  /**
   * Holds a nested binding rather than a raw view: bind wraps the found child with
   * OwnerBadgeBinding.bind and stores the result.
   */
  @NonNull
  public final OwnerBadgeBinding conversationOwnerBadge;

  @NonNull
  public final GuestBadgeBinding guestAvatarIcon;

  @NonNull
  public final TextView orgNameTextView;

  @NonNull
  public final TextView participantNameTextView;

  @NonNull
  public final Guideline startTextContentGuideline;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way to create an instance.
   */
  private CallLogParticipantRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callDurationTextView, @NonNull ContactAvatarLayout contactAvatarImageView,
      @NonNull OwnerBadgeBinding conversationOwnerBadge, @NonNull GuestBadgeBinding guestAvatarIcon,
      @NonNull TextView orgNameTextView, @NonNull TextView participantNameTextView,
      @NonNull Guideline startTextContentGuideline) {
    this.rootView = rootView;
    this.callDurationTextView = callDurationTextView;
    this.contactAvatarImageView = contactAvatarImageView;
    this.conversationOwnerBadge = conversationOwnerBadge;
    this.guestAvatarIcon = guestAvatarIcon;
    this.orgNameTextView = orgNameTextView;
    this.participantNameTextView = participantNameTextView;
    this.startTextContentGuideline = startTextContentGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogParticipantRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root still gets layout params generated
    // from the parent, while the add is done by hand below. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.call_log_participant_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogParticipantRowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.call_duration_textView;
      // Lookups search beneath rootView, not the root itself, so the root's own id never satisfies
      // one of these checks.
      TextView callDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (callDurationTextView == null) {
        break missingId;
      }

      id = R.id.contact_avatar_imageView;
      ContactAvatarLayout contactAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatarImageView == null) {
        break missingId;
      }

      id = R.id.conversation_owner_badge;
      View conversationOwnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationOwnerBadge == null) {
        break missingId;
      }
      OwnerBadgeBinding binding_conversationOwnerBadge = OwnerBadgeBinding.bind(conversationOwnerBadge);

      id = R.id.guest_avatar_icon;
      View guestAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarIcon == null) {
        break missingId;
      }
      GuestBadgeBinding binding_guestAvatarIcon = GuestBadgeBinding.bind(guestAvatarIcon);

      id = R.id.org_name_textView;
      TextView orgNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTextView == null) {
        break missingId;
      }

      id = R.id.participant_name_textView;
      TextView participantNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (participantNameTextView == null) {
        break missingId;
      }

      id = R.id.start_text_content_guideline;
      Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startTextContentGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails here with a
      // ClassCastException even when every child was found.
      return new CallLogParticipantRowLayoutBinding((ConstraintLayout) rootView, callDurationTextView,
          contactAvatarImageView, binding_conversationOwnerBadge, binding_guestAvatarIcon,
          orgNameTextView, participantNameTextView, startTextContentGuideline);
    }
    // Turns the id of the failing lookup into its full resource name for the message. Only the
    // first missing view in lookup order is reported, so two missing children still produce a
    // single name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
