/*
 * Gives typed references to the fourteen child views of the activity_share_secure_meet layout,
 * whose root is a ConstraintLayout. Callers use either inflate overload, which creates the tree
 * and then calls bind, or call bind directly on an existing root. bind looks up every ID in a
 * fixed order, returns at the first miss with an exception naming it, and otherwise passes every
 * found view to the private constructor. The binding only keeps references; it never changes the
 * views.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.fenvidor.netsfere.R;

public final class ActivityShareSecureMeetBinding {
  /**
   * Private and returned by getRoot, typed to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callInfoTextView;

  /**
   * The field type is TextInputEditText, so the view with this ID must be of that class or a
   * subclass.
   */
  @NonNull
  public final TextInputEditText conversationTitleTextView;

  @NonNull
  public final TextView copyLink;

  @NonNull
  public final TextView meetingIDLabel;

  @NonNull
  public final TextView meetingIdTextView;

  @NonNull
  public final TextView mfaSettingInfoTextView;

  @NonNull
  public final TextView mfaTextView;

  @NonNull
  public final TextView resetLink;

  @NonNull
  public final TextView scheduleSecuremeet;

  @NonNull
  public final TextView secureMeetLinkTextView;

  /**
   * The only SwitchMaterial in this layout; a view with this ID that is a different class causes a
   * ClassCastException at the lookup.
   */
  @NonNull
  public final SwitchMaterial secureMeetOptionSwitch;

  @NonNull
  public final TextView shareLinkTextView;

  @NonNull
  public final TextView txtAudioCall;

  @NonNull
  public final TextView txtVideoCall;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityShareSecureMeetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callInfoTextView, @NonNull TextInputEditText conversationTitleTextView,
      @NonNull TextView copyLink, @NonNull TextView meetingIDLabel,
      @NonNull TextView meetingIdTextView, @NonNull TextView mfaSettingInfoTextView,
      @NonNull TextView mfaTextView, @NonNull TextView resetLink,
      @NonNull TextView scheduleSecuremeet, @NonNull TextView secureMeetLinkTextView,
      @NonNull SwitchMaterial secureMeetOptionSwitch, @NonNull TextView shareLinkTextView,
      @NonNull TextView txtAudioCall, @NonNull TextView txtVideoCall) {
    this.rootView = rootView;
    this.callInfoTextView = callInfoTextView;
    this.conversationTitleTextView = conversationTitleTextView;
    this.copyLink = copyLink;
    this.meetingIDLabel = meetingIDLabel;
    this.meetingIdTextView = meetingIdTextView;
    this.mfaSettingInfoTextView = mfaSettingInfoTextView;
    this.mfaTextView = mfaTextView;
    this.resetLink = resetLink;
    this.scheduleSecuremeet = scheduleSecuremeet;
    this.secureMeetLinkTextView = secureMeetLinkTextView;
    this.secureMeetOptionSwitch = secureMeetOptionSwitch;
    this.shareLinkTextView = shareLinkTextView;
    this.txtAudioCall = txtAudioCall;
    this.txtVideoCall = txtVideoCall;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareSecureMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareSecureMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself; parent is used only to build layout
    // params. Attaching is done here, so parent must not be null when attachToParent is true, and
    // it keeps the view even if bind fails.
    View root = inflater.inflate(R.layout.activity_share_secure_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareSecureMeetBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the first ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.call_InfoTextView;
      // findChildViewById searches the descendants of the root, not the root itself, and the class
      // checked is the one inferred from this assignment.
      TextView callInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (callInfoTextView == null) {
        break missingId;
      }

      id = R.id.conversationTitle_textView;
      TextInputEditText conversationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitleTextView == null) {
        break missingId;
      }

      id = R.id.copy_link;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.meetingID_label;
      TextView meetingIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingIDLabel == null) {
        break missingId;
      }

      id = R.id.meetingId_textView;
      TextView meetingIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (meetingIdTextView == null) {
        break missingId;
      }

      id = R.id.mfa_settingInfoTextView;
      TextView mfaSettingInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaSettingInfoTextView == null) {
        break missingId;
      }

      id = R.id.mfa_textView;
      TextView mfaTextView = ViewBindings.findChildViewById(rootView, id);
      if (mfaTextView == null) {
        break missingId;
      }

      id = R.id.reset_link;
      TextView resetLink = ViewBindings.findChildViewById(rootView, id);
      if (resetLink == null) {
        break missingId;
      }

      id = R.id.schedule_securemeet;
      TextView scheduleSecuremeet = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSecuremeet == null) {
        break missingId;
      }

      id = R.id.secureMeetLink_textView;
      TextView secureMeetLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetLinkTextView == null) {
        break missingId;
      }

      id = R.id.secureMeetOptionSwitch;
      SwitchMaterial secureMeetOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetOptionSwitch == null) {
        break missingId;
      }

      id = R.id.share_link_textView;
      TextView shareLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkTextView == null) {
        break missingId;
      }

      id = R.id.txtAudioCall;
      TextView txtAudioCall = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioCall == null) {
        break missingId;
      }

      id = R.id.txtVideoCall;
      // This is the last check. For example, if only txtVideoCall is missing, the thirteen earlier
      // lookups succeed and the message names txtVideoCall.
      TextView txtVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoCall == null) {
        break missingId;
      }

      // The root cast comes after every child has been found, so a wrong root class shows up as a
      // ClassCastException here.
      return new ActivityShareSecureMeetBinding((ConstraintLayout) rootView, callInfoTextView,
          conversationTitleTextView, copyLink, meetingIDLabel, meetingIdTextView,
          mfaSettingInfoTextView, mfaTextView, resetLink, scheduleSecuremeet, secureMeetLinkTextView,
          secureMeetOptionSwitch, shareLinkTextView, txtAudioCall, txtVideoCall);
    }
    // getResourceName returns the package:id/entry form of the ID, which is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
