/*
 * Binds the conversation-details layout, rooted at a RelativeLayout, to nineteen typed fields: one
 * nested binding for the header include and eighteen views found directly. inflate builds the tree
 * from R.layout.fragment_conversation_details_layout and hands it to bind. bind checks each id in
 * a fixed sequence, starting with the header so its view can be wrapped first. The first id it
 * cannot find ends the process with an exception naming that id; otherwise it passes every result
 * to the private constructor.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentConversationDetailsLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included header, built from the view with id app_bar_layout, so its
   * inner views are reached through this object's fields rather than by extra lookups.
   */
  @NonNull
  public final ConversationDetailsHeaderLayoutBinding appBarLayout;

  @NonNull
  public final Button changeOwnerButton;

  @NonNull
  public final TextView containerIdTextView;

  /**
   * Divider fields are plain Views because only visibility or layout changes apply to them; the
   * same goes for the other divider fields below.
   */
  @NonNull
  public final View descriptionDividerView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button editParticipantsButton;

  @NonNull
  public final View editParticipantsDividerView;

  @NonNull
  public final View infoDividerView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Button leaveButton;

  @NonNull
  public final View mutedNoticeDividerView;

  @NonNull
  public final TextView mutedNoticeTextView;

  @NonNull
  public final TextView notifyDelayTextView;

  @NonNull
  public final View notifySmsDividerView;

  @NonNull
  public final ImageView notifySmsImageView;

  /**
   * A container inside the root, distinct from it; it is stored separately so the whole SMS-notify
   * row can be handled as one view.
   */
  @NonNull
  public final RelativeLayout notifySmsLayout;

  @NonNull
  public final TextView numberOfParticipantsTextView;

  @NonNull
  public final LinearLayout participantsLayout;

  @NonNull
  public final RecyclerView selectedContactsList;

  /**
   * Only bind calls this, after checking all nineteen lookups, so every field is guaranteed
   * non-null once an instance exists.
   */
  private FragmentConversationDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConversationDetailsHeaderLayoutBinding appBarLayout,
      @NonNull Button changeOwnerButton, @NonNull TextView containerIdTextView,
      @NonNull View descriptionDividerView, @NonNull TextView descriptionTextView,
      @NonNull Button editParticipantsButton, @NonNull View editParticipantsDividerView,
      @NonNull View infoDividerView, @NonNull TextView infoTextView, @NonNull Button leaveButton,
      @NonNull View mutedNoticeDividerView, @NonNull TextView mutedNoticeTextView,
      @NonNull TextView notifyDelayTextView, @NonNull View notifySmsDividerView,
      @NonNull ImageView notifySmsImageView, @NonNull RelativeLayout notifySmsLayout,
      @NonNull TextView numberOfParticipantsTextView, @NonNull LinearLayout participantsLayout,
      @NonNull RecyclerView selectedContactsList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.changeOwnerButton = changeOwnerButton;
    this.containerIdTextView = containerIdTextView;
    this.descriptionDividerView = descriptionDividerView;
    this.descriptionTextView = descriptionTextView;
    this.editParticipantsButton = editParticipantsButton;
    this.editParticipantsDividerView = editParticipantsDividerView;
    this.infoDividerView = infoDividerView;
    this.infoTextView = infoTextView;
    this.leaveButton = leaveButton;
    this.mutedNoticeDividerView = mutedNoticeDividerView;
    this.mutedNoticeTextView = mutedNoticeTextView;
    this.notifyDelayTextView = notifyDelayTextView;
    this.notifySmsDividerView = notifySmsDividerView;
    this.notifySmsImageView = notifySmsImageView;
    this.notifySmsLayout = notifySmsLayout;
    this.numberOfParticipantsTextView = numberOfParticipantsTextView;
    this.participantsLayout = participantsLayout;
    this.selectedContactsList = selectedContactsList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // addView below runs only when attachToParent is true, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_conversation_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationDetailsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break anywhere inside skips the constructor call and falls through to the error path with
    // id left at the failing lookup; if, say, leave_button is absent, id equals R.id.leave_button
    // there.
    missingId: {
      id = R.id.app_bar_layout;
      // The header include is resolved first, so a layout missing it fails on app_bar_layout
      // before any other view is checked.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so
      // ConversationDetailsHeaderLayoutBinding.bind always receives a found view.
      ConversationDetailsHeaderLayoutBinding bindingAppBarLayout = ConversationDetailsHeaderLayoutBinding.bind(appBarLayout);

      id = R.id.change_owner_button;
      Button changeOwnerButton = ViewBindings.findChildViewById(rootView, id);
      if (changeOwnerButton == null) {
        break missingId;
      }

      id = R.id.container_id_textView;
      TextView containerIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (containerIdTextView == null) {
        break missingId;
      }

      id = R.id.description_divider_view;
      View descriptionDividerView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDividerView == null) {
        break missingId;
      }

      id = R.id.description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.edit_participants_button;
      Button editParticipantsButton = ViewBindings.findChildViewById(rootView, id);
      if (editParticipantsButton == null) {
        break missingId;
      }

      id = R.id.edit_participants_divider_view;
      View editParticipantsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (editParticipantsDividerView == null) {
        break missingId;
      }

      id = R.id.info_divider_view;
      View infoDividerView = ViewBindings.findChildViewById(rootView, id);
      if (infoDividerView == null) {
        break missingId;
      }

      id = R.id.info_textView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.leave_button;
      Button leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      // Each remaining lookup follows one shape: set id, search under the root, break on null;
      // adding a view here means adding a field, a constructor argument and a matching block.
      id = R.id.muted_notice_divider_view;
      View mutedNoticeDividerView = ViewBindings.findChildViewById(rootView, id);
      if (mutedNoticeDividerView == null) {
        break missingId;
      }

      id = R.id.muted_notice_textView;
      TextView mutedNoticeTextView = ViewBindings.findChildViewById(rootView, id);
      if (mutedNoticeTextView == null) {
        break missingId;
      }

      id = R.id.notify_delay_textView;
      TextView notifyDelayTextView = ViewBindings.findChildViewById(rootView, id);
      if (notifyDelayTextView == null) {
        break missingId;
      }

      id = R.id.notify_sms_divider_view;
      View notifySmsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (notifySmsDividerView == null) {
        break missingId;
      }

      id = R.id.notify_sms_imageView;
      ImageView notifySmsImageView = ViewBindings.findChildViewById(rootView, id);
      if (notifySmsImageView == null) {
        break missingId;
      }

      id = R.id.notify_sms_layout;
      RelativeLayout notifySmsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifySmsLayout == null) {
        break missingId;
      }

      id = R.id.number_of_participants_textView;
      TextView numberOfParticipantsTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfParticipantsTextView == null) {
        break missingId;
      }

      id = R.id.participants_layout;
      LinearLayout participantsLayout = ViewBindings.findChildViewById(rootView, id);
      if (participantsLayout == null) {
        break missingId;
      }

      id = R.id.selected_contacts_list;
      RecyclerView selectedContactsList = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactsList == null) {
        break missingId;
      }

      // The cast makes the RelativeLayout root a requirement; a layout with another root type
      // throws ClassCastException at this point.
      return new FragmentConversationDetailsLayoutBinding((RelativeLayout) rootView,
          bindingAppBarLayout, changeOwnerButton, containerIdTextView, descriptionDividerView,
          descriptionTextView, editParticipantsButton, editParticipantsDividerView,
          infoDividerView, infoTextView, leaveButton, mutedNoticeDividerView, mutedNoticeTextView,
          notifyDelayTextView, notifySmsDividerView, notifySmsImageView, notifySmsLayout,
          numberOfParticipantsTextView, participantsLayout, selectedContactsList);
    }
    // The resource name is looked up only on failure, turning the stored numeric id into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
