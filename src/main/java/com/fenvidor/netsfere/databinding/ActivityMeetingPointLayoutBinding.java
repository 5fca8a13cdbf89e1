/*
 * Gives typed references to the views of the meeting point screen layout, so callers never look
 * them up by id again. Callers get an instance from inflate, which inflates the layout resource
 * and passes the new root to bind, or from bind on a root that is already inflated. bind finds
 * each required child by id in a fixed order and wraps the three included sections in their own
 * bindings. It throws as soon as one required view is absent. The finished object only stores what
 * bind found, so it stays tied to the one view tree it was bound to.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

/**
 * The constructor is private, so instances come only from bind, and every field holds a view that
 * passed its null check there.
 */
public final class ActivityMeetingPointLayoutBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier contactInfoBottomBarrier;

  @NonNull
  public final TextView descriptionLabelTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView displayPicImageview;

  @NonNull
  public final Guideline labelValueGuideline;

  @NonNull
  public final TextView meetingPointLabelTextView;

  /**
   * Binding for an included section, built by running that section's own bind on the included
   * root, so its inner views are checked when this object is created.
   */
  @NonNull
  public final MeetingPointMessageLayoutBinding meetingPointMessageLayout;

  @NonNull
  public final TextView meetingPointTextView;

  /**
   * Built the same way as the other included sections: the included root is found by id and then
   * passed to this type's bind.
   */
  @NonNull
  public final LogoLayoutBinding netsfereLogoLayout;

  @NonNull
  public final TextView organizationNameLabelTextView;

  @NonNull
  public final TextView organizationNameTextView;

  @NonNull
  public final TextView secureConversationTextView;

  @NonNull
  public final TextView shortNameLabelTextView;

  @NonNull
  public final TextView shortNameTextView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TermsFooterLayoutBinding termsFooterLayout;

  /**
   * Stores the checked views unchanged. The argument order must match the call in bind, because
   * most parameters are TextViews and a swapped pair would still compile.
   */
  private ActivityMeetingPointLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier contactInfoBottomBarrier, @NonNull TextView descriptionLabelTextView,
      @NonNull TextView descriptionTextView, @NonNull TextView displayNameTextView,
      @NonNull ImageView displayPicImageview, @NonNull Guideline labelValueGuideline,
      @NonNull TextView meetingPointLabelTextView,
      @NonNull MeetingPointMessageLayoutBinding meetingPointMessageLayout,
      @NonNull TextView meetingPointTextView, @NonNull LogoLayoutBinding netsfereLogoLayout,
      @NonNull TextView organizationNameLabelTextView,
      @NonNull TextView organizationNameTextView,
      @NonNull TextView secureConversationTextView, @NonNull TextView shortNameLabelTextView,
      @NonNull TextView shortNameTextView, @NonNull View spacerView,
      @NonNull TermsFooterLayoutBinding termsFooterLayout) {
    this.rootView = rootView;
    this.contactInfoBottomBarrier = contactInfoBottomBarrier;
    this.descriptionLabelTextView = descriptionLabelTextView;
    this.descriptionTextView = descriptionTextView;
    this.displayNameTextView = displayNameTextView;
    this.displayPicImageview = displayPicImageview;
    this.labelValueGuideline = labelValueGuideline;
    this.meetingPointLabelTextView = meetingPointLabelTextView;
    this.meetingPointMessageLayout = meetingPointMessageLayout;
    this.meetingPointTextView = meetingPointTextView;
    this.netsfereLogoLayout = netsfereLogoLayout;
    this.organizationNameLabelTextView = organizationNameLabelTextView;
    this.organizationNameTextView = organizationNameTextView;
    this.secureConversationTextView = secureConversationTextView;
    this.shortNameLabelTextView = shortNameLabelTextView;
    this.shortNameTextView = shortNameTextView;
    this.spacerView = spacerView;
    this.termsFooterLayout = termsFooterLayout;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityMeetingPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches afterwards, so the parent only supplies layout
    // parameters and bind receives the new root rather than the parent. When attachToParent is
    // true the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_meeting_point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required view, in the order checked
   * below. If both the description text view and the spacer view are absent, only the description
   * text view is reported.
   */
  @NonNull
  public static ActivityMeetingPointLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, which leads only to the throw; the success
    // path returns from inside the block.
    missingId: {
      id = R.id.contact_info_bottom_barrier;
      Barrier contactInfoBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoBottomBarrier == null) {
        break missingId;
      }

      id = R.id.description_label_textView;
      TextView descriptionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabelTextView == null) {
        break missingId;
      }

      id = R.id.description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.display_name_textView;
      TextView displayNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.display_pic_imageview;
      ImageView displayPicImageview = ViewBindings.findChildViewById(rootView, id);
      if (displayPicImageview == null) {
        break missingId;
      }

      id = R.id.label_value_guideline;
      Guideline labelValueGuideline = ViewBindings.findChildViewById(rootView, id);
      if (labelValueGuideline == null) {
        break missingId;
      }

      id = R.id.meeting_point_label_textView;
      TextView meetingPointLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointLabelTextView == null) {
        break missingId;
      }

      // An included layout is first found as a plain View and then given to its binding's bind,
      // which can itself throw for a view missing inside that section.
      id = R.id.meeting_point_message_layout;
      View viewmeetingPointMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewmeetingPointMessageLayout == null) {
        break missingId;
      }
      MeetingPointMessageLayoutBinding meetingPointMessageLayout = MeetingPointMessageLayoutBinding.bind(viewmeetingPointMessageLayout);

      id = R.id.meeting_point_textView;
      TextView meetingPointTextView = ViewBindings.findChildViewById(rootView, id);
      if (meetingPointTextView == null) {
        break missingId;
      }

      id = R.id.netsfere_logo_layout;
      View viewnetsfereLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewnetsfereLogoLayout == null) {
        break missingId;
      }
      LogoLayoutBinding netsfereLogoLayout = LogoLayoutBinding.bind(viewnetsfereLogoLayout);

      id = R.id.organization_name_label_textView;
      TextView organizationNameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (organizationNameLabelTextView == null) {
        break missingId;
      }

      id = R.id.organization_name_textView;
      TextView organizationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (organizationNameTextView == null) {
        break missingId;
      }

      id = R.id.secure_conversation_textView;
      TextView secureConversationTextView = ViewBindings.findChildViewById(rootView, id);
      if (secureConversationTextView == null) {
        break missingId;
      }

      id = R.id.short_name_label_textView;
      TextView shortNameLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortNameLabelTextView == null) {
        break missingId;
      }

      id = R.id.short_name_textView;
      TextView shortNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shortNameTextView == null) {
        break missingId;
      }

      id = R.id.spacer_view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.terms_footer_layout;
      View viewtermsFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewtermsFooterLayout == null) {
        break missingId;
      }
      TermsFooterLayoutBinding termsFooterLayout = TermsFooterLayoutBinding.bind(viewtermsFooterLayout);

      // A root that is not a NestedScrollView fails at this cast with a ClassCastException, even
      // after every lookup above succeeded.
      return new ActivityMeetingPointLayoutBinding((NestedScrollView) rootView,
          contactInfoBottomBarrier, descriptionLabelTextView, descriptionTextView,
          displayNameTextView, displayPicImageview, labelValueGuideline,
          meetingPointLabelTextView, meetingPointMessageLayout, meetingPointTextView,
          netsfereLogoLayout, organizationNameLabelTextView, organizationNameTextView,
          secureConversationTextView, shortNameLabelTextView, shortNameTextView, spacerView,
          termsFooterLayout);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a full resource name such as package:id/description_textView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
