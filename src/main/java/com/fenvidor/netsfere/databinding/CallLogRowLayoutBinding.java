/*
 * Exposes the views of call_log_row_layout, a LinearLayout call-history row. The row holds a call
 * button, a ConstraintLayout detail area, three call info icons, time and title text, a call type
 * icon, a selection checkbox, two avatar views, a remaining-calls label, a guideline and a nested
 * guest badge binding. inflate creates the row from the layout resource and passes it to bind,
 * which can also be called directly on a row that already exists. bind resolves all fourteen
 * children by id one after another and only then calls the private constructor, so a built object
 * never has a null field. The first id that cannot be resolved stops the lookup and is reported by
 * resource name in a NullPointerException.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class CallLogRowLayoutBinding {
  /**
   * Root of the row, returned by getRoot; its type decides the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final ConstraintLayout callDetailLayout;

  @NonNull
  public final ImageView callInfoOne;

  @NonNull
  public final ImageView callInfoThree;

  @NonNull
  public final ImageView callInfoTwo;

  @NonNull
  public final TextView callTimeTextview;

  @NonNull
  public final TextView callTitleTextview;

  @NonNull
  public final ImageView callTypeImageview;

  @NonNull
  public final CheckBox checkboxCallLog;

  @NonNull
  public final ImageView conversationAvatar;

  @NonNull
  public final ContactAvatarLayout displayPictureImageview;

  /**
   * Stores the GuestBadgeBinding created from the guest_avatar_icon child, not the child view
   * itself, so badge views are reached through this object.
   */
  @NonNull
  public final GuestBadgeBinding guestAvatarIcon;

  @NonNull
  public final TextView remainingCallsTextView;

  /**
   * A Guideline is a layout helper with no content of its own, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Guideline startTextContentGuideline;

  /**
   * Private, so instances come only from bind, after each lookup has returned a view.
   */
  private CallLogRowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton callButton,
      @NonNull ConstraintLayout callDetailLayout, @NonNull ImageView callInfoOne,
      @NonNull ImageView callInfoThree, @NonNull ImageView callInfoTwo,
      @NonNull TextView callTimeTextview, @NonNull TextView callTitleTextview,
      @NonNull ImageView callTypeImageview, @NonNull CheckBox checkboxCallLog,
      @NonNull ImageView conversationAvatar, @NonNull ContactAvatarLayout displayPictureImageview,
      @NonNull GuestBadgeBinding guestAvatarIcon, @NonNull TextView remainingCallsTextView,
      @NonNull Guideline startTextContentGuideline) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.callDetailLayout = callDetailLayout;
    this.callInfoOne = callInfoOne;
    this.callInfoThree = callInfoThree;
    this.callInfoTwo = callInfoTwo;
    this.callTimeTextview = callTimeTextview;
    this.callTitleTextview = callTitleTextview;
    this.callTypeImageview = callTypeImageview;
    this.checkboxCallLog = checkboxCallLog;
    this.conversationAvatar = conversationAvatar;
    this.displayPictureImageview = displayPictureImageview;
    this.guestAvatarIcon = guestAvatarIcon;
    this.remainingCallsTextView = remainingCallsTextView;
    this.startTextContentGuideline = startTextContentGuideline;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // without being added to it yet. If attachToParent is true and parent is null, the addView
    // call below throws.
    View root = inflater.inflate(R.layout.call_log_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogRowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.call_button;
      // Children are searched beneath rootView and checked in this fixed order; the order decides
      // which id is named when more than one is absent.
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.call_detail_layout;
      ConstraintLayout callDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (callDetailLayout == null) {
        break missingId;
      }

      id = R.id.call_info_one;
      ImageView callInfoOne = ViewBindings.findChildViewById(rootView, id);
      if (callInfoOne == null) {
        break missingId;
      }

      id = R.id.call_info_three;
      ImageView callInfoThree = ViewBindings.findChildViewById(rootView, id);
      if (callInfoThree == null) {
        break missingId;
      }

      id = R.id.call_info_two;
      ImageView callInfoTwo = ViewBindings.findChildViewById(rootView, id);
      if (callInfoTwo == null) {
        break missingId;
      }

      id = R.id.call_time_textview;
      TextView callTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (callTimeTextview == null) {
        break missingId;
      }

      id = R.id.call_title_textview;
      TextView callTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (callTitleTextview == null) {
        break missingId;
      }

      id = R.id.call_type_imageview;
      ImageView callTypeImageview = ViewBindings.findChildViewById(rootView, id);
      if (callTypeImageview == null) {
        break missingId;
      }

      id = R.id.checkbox_call_log;
      CheckBox checkboxCallLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCallLog == null) {
        break missingId;
      }

      id = R.id.conversation_avatar;
      ImageView conversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatar == null) {
        break missingId;
      }

      id = R.id.display_picture_imageview;
      ContactAvatarLayout displayPictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (displayPictureImageview == null) {
        break missingId;
      }

      id = R.id.guest_avatar_icon;
      View guestAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarIcon == null) {
        break missingId;
      }
      // The nested bind runs as soon as the child is found, before the later lookups, so it still
      // runs when a later sibling turns out to be missing and the exception discards its result.
      GuestBadgeBinding binding_guestAvatarIcon = GuestBadgeBinding.bind(guestAvatarIcon);

      id = R.id.remaining_calls_text_view;
      TextView remainingCallsTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingCallsTextView == null) {
        break missingId;
      }

      id = R.id.start_text_content_guideline;
      Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startTextContentGuideline == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type raises a ClassCastException at
      // this point.
      return new CallLogRowLayoutBinding((LinearLayout) rootView, callButton, callDetailLayout,
          callInfoOne, callInfoThree, callInfoTwo, callTimeTextview, callTitleTextview,
          callTypeImageview, checkboxCallLog, conversationAvatar, displayPictureImageview,
          binding_guestAvatarIcon, remainingCallsTextView, startTextContentGuideline);
    }
    // getResourceName gives the full package, type and entry name of the id left by the failed
    // lookup, so the message points at the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
