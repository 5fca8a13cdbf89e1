/*
 * Holds typed references to the views of the layout_contact_avatar resource: a contact image, an
 * initials text with a background view, and four guidelines under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind, which looks up all seven ids in a fixed order and
 * calls the private constructor only when each one was found. A missing id ends the lookup and
 * throws with that id's resource name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutContactAvatarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomTextContentGuideline;

  @NonNull
  public final ImageView contactImageView;

  @NonNull
  public final Guideline endTextContentGuideline;

  @NonNull
  public final View initialsBackgroundView;

  @NonNull
  public final TextView initialsTextView;

  @NonNull
  public final Guideline startTextContentGuideline;

  @NonNull
  public final Guideline topTextContentGuideline;

  /**
   * Reached only from bind, so every field, guidelines included, is a non-null view found under
   * the root.
   */
  private LayoutContactAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomTextContentGuideline, @NonNull ImageView contactImageView,
      @NonNull Guideline endTextContentGuideline, @NonNull View initialsBackgroundView,
      @NonNull TextView initialsTextView, @NonNull Guideline startTextContentGuideline,
      @NonNull Guideline topTextContentGuideline) {
    this.rootView = rootView;
    this.bottomTextContentGuideline = bottomTextContentGuideline;
    this.contactImageView = contactImageView;
    this.endTextContentGuideline = endTextContentGuideline;
    this.initialsBackgroundView = initialsBackgroundView;
    this.initialsTextView = initialsTextView;
    this.startTextContentGuideline = startTextContentGuideline;
    this.topTextContentGuideline = topTextContentGuideline;
  }

  @NonNull
  public static LayoutContactAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than parent, with parent,
    // if given, supplying layout params; attaching follows below.
    View root = inflater.inflate(R.layout.layout_contact_avatar, parent, false);
    // A true attachToParent with a null parent throws here, as addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactAvatarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottom_text_content_guideline;
      // Guidelines are required like every other view here, so a layout missing one fails binding
      // just as a missing image would.
      Guideline bottomTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextContentGuideline == null) {
        break missingId;
      }

      id = R.id.contact_ImageView;
      ImageView contactImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactImageView == null) {
        break missingId;
      }

      id = R.id.end_text_content_guideline;
      Guideline endTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endTextContentGuideline == null) {
        break missingId;
      }

      id = R.id.initialsBackground_view;
      // Typed as plain View, so whatever view class carries this id passes the lookup.
      View initialsBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (initialsBackgroundView == null) {
        break missingId;
      }

      id = R.id.initials_textView;
      TextView initialsTextView = ViewBindings.findChildViewById(rootView, id);
      if (initialsTextView == null) {
        break missingId;
      }

      id = R.id.start_text_content_guideline;
      Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startTextContentGuideline == null) {
        break missingId;
      }

      id = R.id.top_text_content_guideline;
      Guideline topTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topTextContentGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown.
      return new LayoutContactAvatarBinding((ConstraintLayout) rootView,
          bottomTextContentGuideline, contactImageView, endTextContentGuideline,
          initialsBackgroundView, initialsTextView, startTextContentGuideline,
          topTextContentGuideline);
    }
    // id holds the first lookup that failed; for example, with all six earlier views present but
    // top_text_content_guideline absent, the message names top_text_content_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
