/*
 * Binds the views of the activity_team_details layout, whose root is a CoordinatorLayout, to typed
 * public fields. These cover the app bar, the call and message toggles, the name and meeting point
 * fields, the member list and some ConstraintLayout helpers. inflate inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each child by id in a
 * fixed order and wraps the meeting point read-only include in its own
 * LayoutMeetingPointReadOnlyBinding. It then passes everything to the private constructor, so an
 * instance exists only when every lookup succeeded. The fields are final and are set once, in the
 * constructor.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class ActivityTeamDetailsBinding {
  /**
   * This is the root passed to bind, cast to CoordinatorLayout. getRoot returns it, and every
   * child field below was found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarCornerImageView;

  @NonNull
  public final ToggleButton callButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Only the view is bound here. Nothing in this class sets an adapter or a layout manager, so
   * callers must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView contactsListRecyclerView;

  @NonNull
  public final Button editMembersButton;

  @NonNull
  public final Button editOwnersButton;

  @NonNull
  public final ImageButton meetingPointEditCopyButton;

  @NonNull
  public final TextInputLayout meetingPointEditLayout;

  @NonNull
  public final ImageButton meetingPointEditShareButton;

  @NonNull
  public final TextInputEditText meetingPointEditText;

  @NonNull
  public final TextView meetingPointParticipantsWarningTextView;

  /**
   * This is not a view but a nested binding, built in bind from the view with id
   * meeting_point_readonly_layout. The include's own child views are reached through this object.
   */
  @NonNull
  public final LayoutMeetingPointReadOnlyBinding meetingPointReadonlyLayout;

  @NonNull
  public final TextView memberCountTextView;

  @NonNull
  public final ToggleButton messageButton;

  @NonNull
  public final TextInputLayout nameEditLayout;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextView noContactsTextView;

  /**
   * This field and spacerEditView are typed as plain View, so any widget carrying their ids is
   * accepted. Only View methods are available on them without a cast.
   */
  @NonNull
  public final View spacerContactView;

  @NonNull
  public final View spacerEditView;

  @NonNull
  public final TextInputLayout subNameEditLayout;

  @NonNull
  public final TextInputEditText subNameEditText;

  @NonNull
  public final TextView subNameTextView;

  @NonNull
  public final ContactAvatarLayout teamContactAvatarLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it
   * shows or hides that whole set together.
   */
  @NonNull
  public final Group teamEditGroup;

  /**
   * A Barrier draws nothing. It places itself at the outermost edge of the views it references,
   * and other views can be constrained to it.
   */
  @NonNull
  public final Barrier teamInfoBarrier;

  @NonNull
  public final ConstraintLayout teamMemberListLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ToggleButton videoCallButton;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected every
   * null. It only stores the references.
   */
  private ActivityTeamDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView avatarCornerImageView,
      @NonNull ToggleButton callButton, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RecyclerView contactsListRecyclerView, @NonNull Button editMembersButton,
      @NonNull Button editOwnersButton, @NonNull ImageButton meetingPointEditCopyButton,
      @NonNull TextInputLayout meetingPointEditLayout,
      @NonNull ImageButton meetingPointEditShareButton,
      @NonNull TextInputEditText meetingPointEditText,
      @NonNull TextView meetingPointParticipantsWarningTextView,
      @NonNull LayoutMeetingPointReadOnlyBinding meetingPointReadonlyLayout,
      @NonNull TextView memberCountTextView, @NonNull ToggleButton messageButton,
      @NonNull TextInputLayout nameEditLayout, @NonNull TextInputEditText nameEditText,
      @NonNull TextView noContactsTextView, @NonNull View spacerContactView,
      @NonNull View spacerEditView, @NonNull TextInputLayout subNameEditLayout,
      @NonNull TextInputEditText subNameEditText, @NonNull TextView subNameTextView,
      @NonNull ContactAvatarLayout teamContactAvatarLayout, @NonNull Group teamEditGroup,
      @NonNull Barrier teamInfoBarrier, @NonNull ConstraintLayout teamMemberListLayout,
      @NonNull MaterialToolbar toolbar, @NonNull ToggleButton videoCallButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatarCornerImageView = avatarCornerImageView;
    this.callButton = callButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contactsListRecyclerView = contactsListRecyclerView;
    this.editMembersButton = editMembersButton;
    this.editOwnersButton = editOwnersButton;
    this.meetingPointEditCopyButton = meetingPointEditCopyButton;
    this.meetingPointEditLayout = meetingPointEditLayout;
    this.meetingPointEditShareButton = meetingPointEditShareButton;
    this.meetingPointEditText = meetingPointEditText;
    this.meetingPointParticipantsWarningTextView = meetingPointParticipantsWarningTextView;
    this.meetingPointReadonlyLayout = meetingPointReadonlyLayout;
    this.memberCountTextView = memberCountTextView;
    this.messageButton = messageButton;
    this.nameEditLayout = nameEditLayout;
    this.nameEditText = nameEditText;
    this.noContactsTextView = noContactsTextView;
    this.spacerContactView = spacerContactView;
    this.spacerEditView = spacerEditView;
    this.subNameEditLayout = subNameEditLayout;
    this.subNameEditText = subNameEditText;
    this.subNameTextView = subNameTextView;
    this.teamContactAvatarLayout = teamContactAvatarLayout;
    this.teamEditGroup = teamEditGroup;
    this.teamInfoBarrier = teamInfoBarrier;
    this.teamMemberListLayout = teamMemberListLayout;
    this.toolbar = toolbar;
    this.videoCallButton = videoCallButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is known. The root is inflated without parent layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new CoordinatorLayout itself,
    // which bind needs, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_team_details, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here. The root is added only after
      // inflation, carrying the layout parameters generated from that same parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, and only the first missing id is reported. The views after it
      // are not checked, so supplying one missing view can expose the next.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_corner_imageView;
      ImageView avatarCornerImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarCornerImageView == null) {
        break missingId;
      }

      id = R.id.call_button;
      ToggleButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.contacts_list_recyclerView;
      RecyclerView contactsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_members_button;
      Button editMembersButton = ViewBindings.findChildViewById(rootView, id);
      if (editMembersButton == null) {
        break missingId;
      }

      id = R.id.edit_owners_button;
      Button editOwnersButton = ViewBindings.findChildViewById(rootView, id);
      if (editOwnersButton == null) {
        break missingId;
      }

      id = R.id.meeting_point_edit_copy_button;
      ImageButton meetingPointEditCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointEditCopyButton == null) {
        break missingId;
      }

      id = R.id.meeting_point_edit_layout;
      TextInputLayout meetingPointEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointEditLayout == null) {
        break missingId;
      }

      id = R.id.meeting_point_edit_share_button;
      ImageButton meetingPointEditShareButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointEditShareButton == null) {
        break missingId;
      }

      id = R.id.meeting_point_editText;
      TextInputEditText meetingPointEditText = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointEditText == null) {
        break missingId;
      }

      id = R.id.meetingPointParticipantsWarning_textView;
      TextView meetingPointParticipantsWarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointParticipantsWarningTextView == null) {
        break missingId;
      }

      id = R.id.meeting_point_readonly_layout;
      // The included meeting point layout is found as a plain View, because its children belong to
      // a separate binding class.
      View meetingPointReadonlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointReadonlyLayout == null) {
        break missingId;
      }
      // The include is wrapped right away, before the remaining lookups. The id variable here
      // tracks only this class's own lookups, not those the nested bind performs.
      LayoutMeetingPointReadOnlyBinding binding_meetingPointReadonlyLayout = LayoutMeetingPointReadOnlyBinding.bind(meetingPointReadonlyLayout);

      id = R.id.member_count_textView;
      TextView memberCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTextView == null) {
        break missingId;
      }

      id = R.id.message_button;
      ToggleButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.name_edit_layout;
      TextInputLayout nameEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameEditLayout == null) {
        break missingId;
      }

      id = R.id.name_editText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.no_contacts_textView;
      TextView noContactsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noContactsTextView == null) {
        break missingId;
      }

      id = R.id.spacer_contact_view;
      // Because the target type is View, this lookup cannot fail on the widget's class. The typed
      // lookups elsewhere throw a ClassCastException instead if the layout uses an incompatible
      // class for their id.
      View spacerContactView = ViewBindings.findChildViewById(rootView, id);
      if (spacerContactView == null) {
        break missingId;
      }

      id = R.id.spacer_edit_view;
      View spacerEditView = ViewBindings.findChildViewById(rootView, id);
      if (spacerEditView == null) {
        break missingId;
      }

      id = R.id.sub_name_edit_layout;
      TextInputLayout subNameEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (subNameEditLayout == null) {
        break missingId;
      }

      id = R.id.sub_name_editText;
      TextInputEditText subNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (subNameEditText == null) {
        break missingId;
      }

      id = R.id.sub_name_textView;
      TextView subNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subNameTextView == null) {
        break missingId;
      }

      id = R.id.team_contactAvatarLayout;
      ContactAvatarLayout teamContactAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamContactAvatarLayout == null) {
        break missingId;
      }

      id = R.id.team_edit_group;
      // Group and Barrier are found like any other child, since ConstraintLayout keeps these
      // helpers in the view hierarchy even though they draw nothing.
      Group teamEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (teamEditGroup == null) {
        break missingId;
      }

      id = R.id.team_info_barrier;
      Barrier teamInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (teamInfoBarrier == null) {
        break missingId;
      }

      id = R.id.team_member_list_layout;
      ConstraintLayout teamMemberListLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberListLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoCall_button;
      ToggleButton videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      // Every local is non-null here, because each null case left the block. The root is cast only
      // now, so a root of another type passes all the lookups and fails on this cast.
      return new ActivityTeamDetailsBinding((CoordinatorLayout) rootView, appBarLayout,
          avatarCornerImageView, callButton, collapsingToolbarLayout, contactsListRecyclerView,
          editMembersButton, editOwnersButton, meetingPointEditCopyButton, meetingPointEditLayout,
          meetingPointEditShareButton, meetingPointEditText, meetingPointParticipantsWarningTextView,
          binding_meetingPointReadonlyLayout, memberCountTextView, messageButton, nameEditLayout,
          nameEditText, noContactsTextView, spacerContactView, spacerEditView, subNameEditLayout,
          subNameEditText, subNameTextView, teamContactAvatarLayout, teamEditGroup, teamInfoBarrier,
          teamMemberListLayout, toolbar, videoCallButton);
    }
    // For example, if app_bar_layout is present but avatar_corner_imageView is missing, the block
    // exits with id equal to R.id.avatar_corner_imageView. The NullPointerException message then
    // ends with that entry's full name, such as package:id/avatar_corner_imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
