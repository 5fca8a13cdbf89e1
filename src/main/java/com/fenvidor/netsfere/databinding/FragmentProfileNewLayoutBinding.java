/*
 * Binds the views of the profile layout to final, typed fields, including a nested binding for the
 * included header, so callers can fill and wire them without repeated lookups. inflate builds the
 * layout from its resource and passes the new root to bind; bind can also be called on a root
 * inflated elsewhere. bind checks nineteen required children one after another and constructs the
 * instance only when all are found; otherwise it throws with the first missing id. The fields fall
 * into email, meeting point, public key and SMS fallback groups by id prefix, and each group has
 * its own LinearLayout container.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentProfileNewLayoutBinding {
  /**
   * Private and exposed through getRoot. bind casts the given root to CoordinatorLayout, so the
   * layout's root element must be of that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A binding object rather than a View: bind wraps the included header's root in
   * ContactInfoHeaderLayoutBinding before any other lookup runs.
   */
  @NonNull
  public final ContactInfoHeaderLayoutBinding appBarLayout;

  @NonNull
  public final LinearLayout attributesList;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final LinearLayout meetingPointActionsLayout;

  @NonNull
  public final ImageButton meetingPointCopyButton;

  @NonNull
  public final ImageButton meetingPointEditButton;

  @NonNull
  public final TextView meetingPointLabel;

  @NonNull
  public final LinearLayout meetingPointLayout;

  @NonNull
  public final ImageButton meetingPointShareButton;

  @NonNull
  public final TextView meetingPointTextView;

  @NonNull
  public final TextView publicKeyHexValue;

  @NonNull
  public final LinearLayout publicKeyLayout;

  @NonNull
  public final TextView publicKeyPgpValue;

  @NonNull
  public final TextView publicKeyTextview;

  @NonNull
  public final LinearLayout publicKeyValueLayout;

  @NonNull
  public final LinearLayout smsFallbackLayout;

  @NonNull
  public final TextView smsFallbackTextview;

  private FragmentProfileNewLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContactInfoHeaderLayoutBinding appBarLayout,
      @NonNull LinearLayout attributesList, @NonNull TextView emailLabel,
      @NonNull LinearLayout emailLayout, @NonNull TextView emailTextView,
      @NonNull LinearLayout meetingPointActionsLayout,
      @NonNull ImageButton meetingPointCopyButton,
      @NonNull ImageButton meetingPointEditButton, @NonNull TextView meetingPointLabel,
      @NonNull LinearLayout meetingPointLayout, @NonNull ImageButton meetingPointShareButton,
      @NonNull TextView meetingPointTextView, @NonNull TextView publicKeyHexValue,
      @NonNull LinearLayout publicKeyLayout, @NonNull TextView publicKeyPgpValue,
      @NonNull TextView publicKeyTextview, @NonNull LinearLayout publicKeyValueLayout,
      @NonNull LinearLayout smsFallbackLayout, @NonNull TextView smsFallbackTextview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.attributesList = attributesList;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.emailTextView = emailTextView;
    this.meetingPointActionsLayout = meetingPointActionsLayout;
    this.meetingPointCopyButton = meetingPointCopyButton;
    this.meetingPointEditButton = meetingPointEditButton;
    this.meetingPointLabel = meetingPointLabel;
    this.meetingPointLayout = meetingPointLayout;
    this.meetingPointShareButton = meetingPointShareButton;
    this.meetingPointTextView = meetingPointTextView;
    this.publicKeyHexValue = publicKeyHexValue;
    this.publicKeyLayout = publicKeyLayout;
    this.publicKeyPgpValue = publicKeyPgpValue;
    this.publicKeyTextview = publicKeyTextview;
    this.publicKeyValueLayout = publicKeyValueLayout;
    this.smsFallbackLayout = smsFallbackLayout;
    this.smsFallbackTextview = smsFallbackTextview;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs,
    // instead of the parent; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile_new_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id rather than screen order, so the id reported on
      // failure is the first missing one in that order. For example, a layout missing both
      // email_layout and sms_fallback_layout reports email_layout.
      id = R.id.app_bar_layout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The header binding is built as soon as its root is found, before attributes_list or any
      // later view is checked.
      ContactInfoHeaderLayoutBinding binding_appBarLayout = ContactInfoHeaderLayoutBinding.bind(appBarLayout);

      id = R.id.attributes_list;
      LinearLayout attributesList = ViewBindings.findChildViewById(rootView, id);
      if (attributesList == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_textView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      // Every meeting point view, from the actions layout to the text view, is required. A layout
      // variant that drops the copy, edit or share button therefore fails with that button's id
      // instead of leaving the field null.
      id = R.id.meeting_point_actions_layout;
      LinearLayout meetingPointActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointActionsLayout == null) {
        break missingId;
      }

      id = R.id.meeting_point_copy_button;
      ImageButton meetingPointCopyButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointCopyButton == null) {
        break missingId;
      }

      id = R.id.meeting_point_edit_button;
      ImageButton meetingPointEditButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointEditButton == null) {
        break missingId;
      }

      id = R.id.meeting_point_label;
      TextView meetingPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointLabel == null) {
        break missingId;
      }

      id = R.id.meeting_point_layout;
      LinearLayout meetingPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointLayout == null) {
        break missingId;
      }

      id = R.id.meeting_point_share_button;
      ImageButton meetingPointShareButton = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointShareButton == null) {
        break missingId;
      }

      id = R.id.meeting_point_textView;
      TextView meetingPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointTextView == null) {
        break missingId;
      }

      // The hex and PGP key values are separate required TextViews; a layout that carries only one
      // of them fails here rather than yielding a null field.
      id = R.id.public_key_hex_value;
      TextView publicKeyHexValue = ViewBindings.findChildViewById(rootView, id);
      if (publicKeyHexValue == null) {
        break missingId;
      }

      id = R.id.public_key_layout;
      LinearLayout publicKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicKeyLayout == null) {
        break missingId;
      }

      id = R.id.public_key_pgp_value;
      TextView publicKeyPgpValue = ViewBindings.findChildViewById(rootView, id);
      if (publicKeyPgpValue == null) {
        break missingId;
      }

      id = R.id.public_key_textview;
      TextView publicKeyTextview = ViewBindings.findChildViewById(rootView, id);
      if (publicKeyTextview == null) {
        break missingId;
      }

      id = R.id.public_key_value_layout;
      LinearLayout publicKeyValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicKeyValueLayout == null) {
        break missingId;
      }

      id = R.id.sms_fallback_layout;
      LinearLayout smsFallbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsFallbackLayout == null) {
        break missingId;
      }

      id = R.id.sms_fallback_textview;
      TextView smsFallbackTextview = ViewBindings.findChildViewById(rootView, id);
      if (smsFallbackTextview == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every argument is non-null, matching
      // the @NonNull fields.
      return new FragmentProfileNewLayoutBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, attributesList, emailLabel, emailLayout, emailTextView,
          meetingPointActionsLayout, meetingPointCopyButton, meetingPointEditButton,
          meetingPointLabel, meetingPointLayout, meetingPointShareButton, meetingPointTextView,
          publicKeyHexValue, publicKeyLayout, publicKeyPgpValue, publicKeyTextview,
          publicKeyValueLayout, smsFallbackLayout, smsFallbackTextview);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into
    // its full package:id/name form, for example package:id/meeting_point_label when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
