/*
 * Binds one participant row of an in-call list, whose root is a SwipeRevealLayout, to typed
 * references for its buttons, texts, guidelines, avatar and three nested badge bindings. inflate
 * builds the row from its layout and passes the result to bind. bind looks up each child by id in
 * the order the fields are declared and wraps each badge sub-view in its own binding class. It
 * constructs the holder only if every lookup succeeds. The first missing id stops the lookups and
 * is reported by resource name in a NullPointerException.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.customview.SwipeRevealLayout;

public final class GroupIncallRowBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ImageButton actionAdmitButton;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageButton actionRejectButton;

  @NonNull
  public final TextView contactNameTextview;

  /**
   * Nested binding for the owner badge sub-view, created by OwnerBadgeBinding.bind as soon as that
   * view is found.
   */
  @NonNull
  public final OwnerBadgeBinding conversationOwnerBadge;

  @NonNull
  public final ContactAvatarLayout displayPictureImageview;

  /**
   * The two Guideline fields are ConstraintLayout helpers that mark where the row's text content
   * starts and ends; they are not drawn.
   */
  @NonNull
  public final Guideline endTextContentGuideline;

  @NonNull
  public final TextView externalBadge;

  @NonNull
  public final ConstraintLayout frontLayout;

  /**
   * Nested binding over the guest badge view; GuestBadgeBinding.bind casts that view to TextView,
   * so a different view type at this id throws ClassCastException.
   */
  @NonNull
  public final GuestBadgeBinding guestAvatarIcon;

  @NonNull
  public final ImageView nsVerifiedImageView;

  @NonNull
  public final TextView orgNameTextView;

  @NonNull
  public final TextView participantStatus;

  @NonNull
  public final PresentingBadgeBinding presenterBadge;

  @NonNull
  public final FrameLayout removeLayout;

  @NonNull
  public final Guideline startTextContentGuideline;

  /**
   * The same object as rootView, exposed again under a named field; both come from casting the
   * view passed to bind.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  private GroupIncallRowBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ImageButton actionAdmitButton, @NonNull ImageButton actionButton,
      @NonNull ImageButton actionRejectButton, @NonNull TextView contactNameTextview,
      @NonNull OwnerBadgeBinding conversationOwnerBadge,
      @NonNull ContactAvatarLayout displayPictureImageview,
      @NonNull Guideline endTextContentGuideline, @NonNull TextView externalBadge,
      @NonNull ConstraintLayout frontLayout, @NonNull GuestBadgeBinding guestAvatarIcon,
      @NonNull ImageView nsVerifiedImageView, @NonNull TextView orgNameTextView,
      @NonNull TextView participantStatus, @NonNull PresentingBadgeBinding presenterBadge,
      @NonNull FrameLayout removeLayout, @NonNull Guideline startTextContentGuideline,
      @NonNull SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.actionAdmitButton = actionAdmitButton;
    this.actionButton = actionButton;
    this.actionRejectButton = actionRejectButton;
    this.contactNameTextview = contactNameTextview;
    this.conversationOwnerBadge = conversationOwnerBadge;
    this.displayPictureImageview = displayPictureImageview;
    this.endTextContentGuideline = endTextContentGuideline;
    this.externalBadge = externalBadge;
    this.frontLayout = frontLayout;
    this.guestAvatarIcon = guestAvatarIcon;
    this.nsVerifiedImageView = nsVerifiedImageView;
    this.orgNameTextView = orgNameTextView;
    this.participantStatus = participantStatus;
    this.presenterBadge = presenterBadge;
    this.removeLayout = removeLayout;
    this.startTextContentGuideline = startTextContentGuideline;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupIncallRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater apply the parent's
    // layout parameters but returns the row root rather than the parent; attaching separately
    // afterwards means bind always receives the row itself.
    View root = inflater.inflate(R.layout.group_incall_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupIncallRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each failure breaks out with id still set, so only the first
    // missing view is ever reported even if several are absent.
    missingId: {
      id = R.id.action_admit_button;
      ImageButton actionAdmitButton = ViewBindings.findChildViewById(rootView, id);
      if (actionAdmitButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_reject_button;
      ImageButton actionRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (actionRejectButton == null) {
        break missingId;
      }

      id = R.id.contact_name_textview;
      TextView contactNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextview == null) {
        break missingId;
      }

      id = R.id.conversation_owner_badge;
      // Included badge layouts are first found as plain View and null-checked, so a missing
      // include is reported under its own id before it is wrapped in a nested binding.
      View conversationOwnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationOwnerBadge == null) {
        break missingId;
      }
      OwnerBadgeBinding binding_conversationOwnerBadge = OwnerBadgeBinding.bind(conversationOwnerBadge);

      id = R.id.display_picture_imageview;
      ContactAvatarLayout displayPictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (displayPictureImageview == null) {
        break missingId;
      }

      id = R.id.end_text_content_guideline;
      Guideline endTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endTextContentGuideline == null) {
        break missingId;
      }

      id = R.id.external_badge;
      TextView externalBadge = ViewBindings.findChildViewById(rootView, id);
      if (externalBadge == null) {
        break missingId;
      }

      id = R.id.front_layout;
      ConstraintLayout frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
        break missingId;
      }

      id = R.id.guest_avatar_icon;
      // Checked before GuestBadgeBinding.bind is called, because that method would throw
      // NullPointerException with only the message rootView and no resource name.
      View guestAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarIcon == null) {
        break missingId;
      }
      GuestBadgeBinding binding_guestAvatarIcon = GuestBadgeBinding.bind(guestAvatarIcon);

      id = R.id.ns_verified_imageView;
      ImageView nsVerifiedImageView = ViewBindings.findChildViewById(rootView, id);
      if (nsVerifiedImageView == null) {
        break missingId;
      }

      id = R.id.org_name_textView;
      TextView orgNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTextView == null) {
        break missingId;
      }

      id = R.id.participant_status;
      TextView participantStatus = ViewBindings.findChildViewById(rootView, id);
      if (participantStatus == null) {
        break missingId;
      }

      id = R.id.presenter_badge;
      View presenterBadge = ViewBindings.findChildViewById(rootView, id);
      if (presenterBadge == null) {
        break missingId;
      }
      PresentingBadgeBinding binding_presenterBadge = PresentingBadgeBinding.bind(presenterBadge);

      id = R.id.remove_layout;
      FrameLayout removeLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeLayout == null) {
        break missingId;
      }

      id = R.id.start_text_content_guideline;
      Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startTextContentGuideline == null) {
        break missingId;
      }

      // Needs no lookup because the swipe container is the root; this cast and the one in the
      // constructor call throw ClassCastException if the layout root is some other type.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      return new GroupIncallRowBinding((SwipeRevealLayout) rootView, actionAdmitButton, actionButton,
          actionRejectButton, contactNameTextview, binding_conversationOwnerBadge,
          displayPictureImageview, endTextContentGuideline, externalBadge, frontLayout,
          binding_guestAvatarIcon, nsVerifiedImageView, orgNameTextView, participantStatus,
          binding_presenterBadge, removeLayout, startTextContentGuideline, swipeLayout);
    }
    // Reached only through a break; for example, a missing participant_status view produces a
    // message ending in that view's full resource name, because getResourceName maps the int id
    // back to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
