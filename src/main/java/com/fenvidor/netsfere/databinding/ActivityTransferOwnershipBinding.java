/*
 * Gives typed, final fields for the views of the activity_transfer_ownership layout, so callers
 * reach each widget without repeated ID lookups. inflate builds the view tree from the layout
 * resource and hands it to bind. bind walks the tree once, looking up each ID in a fixed order,
 * and constructs the instance through the private constructor only when every required view was
 * found. halfDivider and halfGuideline may be absent and are then stored as null. Any other
 * missing ID stops binding with a NullPointerException that names that ID, and getRoot returns the
 * ConstraintLayout passed to bind.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/**
 * Every field is final and set once in the private constructor, so bind and the inflate overloads
 * are the only ways to obtain an instance.
 */
public final class ActivityTransferOwnershipBinding {
  /**
   * Private and exposed through getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonsBarrier;

  @NonNull
  public final Barrier destroyBarrier;

  @NonNull
  public final Button destroyConversationButton;

  @NonNull
  public final View destroyConversationDivider;

  @NonNull
  public final Group destroyConversationGroup;

  @NonNull
  public final TextView destroyConversationTextView;

  @NonNull
  public final TextView destroyTitleTextView;

  /**
   * Null when the layout in use has no half_divider view, so callers must check it before use.
   */
  @Nullable
  public final View halfDivider;

  /**
   * Nullable for the same reason as halfDivider, for the half_guideline ID.
   */
  @Nullable
  public final Guideline halfGuideline;

  @NonNull
  public final ListView participantsList;

  @NonNull
  public final Barrier transferBarrier;

  @NonNull
  public final Button transferOwnershipButton;

  @NonNull
  public final TextView transferOwnershipDescriptionTextView;

  @NonNull
  public final View transferOwnershipDividerView;

  private ActivityTransferOwnershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier buttonsBarrier, @NonNull Barrier destroyBarrier,
      @NonNull Button destroyConversationButton, @NonNull View destroyConversationDivider,
      @NonNull Group destroyConversationGroup, @NonNull TextView destroyConversationTextView,
      @NonNull TextView destroyTitleTextView, @Nullable View halfDivider, @Nullable Guideline halfGuideline,
      @NonNull ListView participantsList, @NonNull Barrier transferBarrier,
      @NonNull Button transferOwnershipButton, @NonNull TextView transferOwnershipDescriptionTextView,
      @NonNull View transferOwnershipDividerView) {
    this.rootView = rootView;
    this.buttonsBarrier = buttonsBarrier;
    this.destroyBarrier = destroyBarrier;
    this.destroyConversationButton = destroyConversationButton;
    this.destroyConversationDivider = destroyConversationDivider;
    this.destroyConversationGroup = destroyConversationGroup;
    this.destroyConversationTextView = destroyConversationTextView;
    this.destroyTitleTextView = destroyTitleTextView;
    this.halfDivider = halfDivider;
    this.halfGuideline = halfGuideline;
    this.participantsList = participantsList;
    this.transferBarrier = transferBarrier;
    this.transferOwnershipButton = transferOwnershipButton;
    this.transferOwnershipDescriptionTextView = transferOwnershipDescriptionTextView;
    this.transferOwnershipDividerView = transferOwnershipDividerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the XML layout params of the root are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferOwnershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the inflated view and not the
    // parent; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_transfer_ownership, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferOwnershipBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked; after a break it still names the required view that
    // was not found, and the error message reports it.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the exception below. Lookups run in declaration order, so if several views are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.buttons_barrier;
      // findChildViewById searches the descendants of rootView and returns null when the ID is
      // absent.
      Barrier buttonsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBarrier == null) {
        break missingId;
      }

      id = R.id.destroy_barrier;
      Barrier destroyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (destroyBarrier == null) {
        break missingId;
      }

      id = R.id.destroy_conversation_button;
      Button destroyConversationButton = ViewBindings.findChildViewById(rootView, id);
      if (destroyConversationButton == null) {
        break missingId;
      }

      id = R.id.destroy_conversation_divider;
      View destroyConversationDivider = ViewBindings.findChildViewById(rootView, id);
      if (destroyConversationDivider == null) {
        break missingId;
      }

      id = R.id.destroy_conversation_group;
      Group destroyConversationGroup = ViewBindings.findChildViewById(rootView, id);
      if (destroyConversationGroup == null) {
        break missingId;
      }

      id = R.id.destroy_conversation_textView;
      TextView destroyConversationTextView = ViewBindings.findChildViewById(rootView, id);
      if (destroyConversationTextView == null) {
        break missingId;
      }

      id = R.id.destroy_title_textView;
      TextView destroyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (destroyTitleTextView == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      View halfDivider = ViewBindings.findChildViewById(rootView, R.id.half_divider);

      // Unlike the required views, a null here is stored as it is and does not break out of the
      // block, and id is left unchanged.
      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, R.id.half_guideline);

      id = R.id.participants_list;
      ListView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.transfer_barrier;
      Barrier transferBarrier = ViewBindings.findChildViewById(rootView, id);
      if (transferBarrier == null) {
        break missingId;
      }

      id = R.id.transfer_ownership_button;
      Button transferOwnershipButton = ViewBindings.findChildViewById(rootView, id);
      if (transferOwnershipButton == null) {
        break missingId;
      }

      id = R.id.transfer_ownership_description_textView;
      TextView transferOwnershipDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferOwnershipDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.transfer_ownership_divider_view;
      View transferOwnershipDividerView = ViewBindings.findChildViewById(rootView, id);
      if (transferOwnershipDividerView == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast assumes the root of the layout
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityTransferOwnershipBinding((ConstraintLayout) rootView, buttonsBarrier,
          destroyBarrier, destroyConversationButton, destroyConversationDivider,
          destroyConversationGroup, destroyConversationTextView, destroyTitleTextView, halfDivider,
          halfGuideline, participantsList, transferBarrier, transferOwnershipButton,
          transferOwnershipDescriptionTextView, transferOwnershipDividerView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // participants list yields a message ending in id/participants_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
