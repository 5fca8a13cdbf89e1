/*
 * Wraps the views of the dialog_image_resize layout: a title, a description, and three parallel
 * option groups named low, medium and high quality. Each group has a ConstraintLayout, a checkbox,
 * an image, a label and a description. inflate builds the tree and hands it to bind, which must
 * find all seventeen ids before it calls the private constructor, so a constructed instance never
 * has a null view field. Nothing in this class links the three checkboxes or reacts to clicks; any
 * choice among the options is left to whoever holds the binding.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class DialogImageResizeBinding {
  /**
   * Private root typed as LinearLayout; bind casts the looked-up root to this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CheckBox highQualityCheckbox;

  @NonNull
  public final TextView highQualityDescriptionTextView;

  @NonNull
  public final ImageView highQualityImageView;

  /**
   * The per-option ConstraintLayout fields are exposed alongside their children, so a caller can
   * act on a whole option group as one view, for example by setting a click listener or visibility
   * on it.
   */
  @NonNull
  public final ConstraintLayout highQualityLayout;

  @NonNull
  public final TextView highQualityTextView;

  @NonNull
  public final CheckBox lowQualityCheckbox;

  @NonNull
  public final TextView lowQualityDescriptionTextView;

  @NonNull
  public final ImageView lowQualityImageView;

  @NonNull
  public final ConstraintLayout lowQualityLayout;

  @NonNull
  public final TextView lowQualityTextView;

  @NonNull
  public final CheckBox mediumQualityCheckbox;

  @NonNull
  public final TextView mediumQualityDescriptionTextView;

  @NonNull
  public final ImageView mediumQualityImageView;

  @NonNull
  public final ConstraintLayout mediumQualityLayout;

  @NonNull
  public final TextView mediumQualityTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reached only from bind, after every lookup has returned non-null. The argument order matches
   * the field order. Because many arguments share a type, swapping two of the same type would
   * still compile but bind the wrong view.
   */
  private DialogImageResizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull CheckBox highQualityCheckbox,
      @NonNull TextView highQualityDescriptionTextView, @NonNull ImageView highQualityImageView,
      @NonNull ConstraintLayout highQualityLayout, @NonNull TextView highQualityTextView,
      @NonNull CheckBox lowQualityCheckbox, @NonNull TextView lowQualityDescriptionTextView,
      @NonNull ImageView lowQualityImageView, @NonNull ConstraintLayout lowQualityLayout,
      @NonNull TextView lowQualityTextView, @NonNull CheckBox mediumQualityCheckbox,
      @NonNull TextView mediumQualityDescriptionTextView, @NonNull ImageView mediumQualityImageView,
      @NonNull ConstraintLayout mediumQualityLayout, @NonNull TextView mediumQualityTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.highQualityCheckbox = highQualityCheckbox;
    this.highQualityDescriptionTextView = highQualityDescriptionTextView;
    this.highQualityImageView = highQualityImageView;
    this.highQualityLayout = highQualityLayout;
    this.highQualityTextView = highQualityTextView;
    this.lowQualityCheckbox = lowQualityCheckbox;
    this.lowQualityDescriptionTextView = lowQualityDescriptionTextView;
    this.lowQualityImageView = lowQualityImageView;
    this.lowQualityLayout = lowQualityLayout;
    this.lowQualityTextView = lowQualityTextView;
    this.mediumQualityCheckbox = mediumQualityCheckbox;
    this.mediumQualityDescriptionTextView = mediumQualityDescriptionTextView;
    this.mediumQualityImageView = mediumQualityImageView;
    this.mediumQualityLayout = mediumQualityLayout;
    this.mediumQualityTextView = mediumQualityTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached and its root gets no layout params
   * from a parent.
   */
  @NonNull
  public static DialogImageResizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with attachToParent false, which lets parent's layout params
   * apply while still returning the binding. A true flag with a null parent ends in a
   * NullPointerException from addView. If bind then throws, root stays added to parent.
   */
  @NonNull
  public static DialogImageResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_resize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids from description_textView through title_textView in the order written and
   * reports only the first one missing. Example: with the description and all five high-quality
   * views present but low_quality_checkbox absent, the seventh check fails and the message names
   * low_quality_checkbox. Later ids such as medium_quality_checkbox are then never checked, even
   * if they are missing too.
   */
  @NonNull
  public static DialogImageResizeBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // Any break leaves this block with id set to the lookup that failed; falling through to the
    // return is the success path.
    missingId: {
      id = R.id.description_textView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.high_quality_checkbox;
      CheckBox highQualityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (highQualityCheckbox == null) {
        break missingId;
      }

      id = R.id.high_quality_description_textView;
      TextView highQualityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (highQualityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.high_quality_imageView;
      ImageView highQualityImageView = ViewBindings.findChildViewById(rootView, id);
      if (highQualityImageView == null) {
        break missingId;
      }

      id = R.id.high_quality_layout;
      // The result type is enforced at this assignment, so a view under high_quality_layout that
      // is not a ConstraintLayout causes a ClassCastException here rather than a missing-view
      // report.
      ConstraintLayout highQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (highQualityLayout == null) {
        break missingId;
      }

      id = R.id.high_quality_textView;
      TextView highQualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (highQualityTextView == null) {
        break missingId;
      }

      id = R.id.low_quality_checkbox;
      CheckBox lowQualityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (lowQualityCheckbox == null) {
        break missingId;
      }

      id = R.id.low_quality_description_textView;
      TextView lowQualityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowQualityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.low_quality_imageView;
      ImageView lowQualityImageView = ViewBindings.findChildViewById(rootView, id);
      if (lowQualityImageView == null) {
        break missingId;
      }

      id = R.id.low_quality_layout;
      ConstraintLayout lowQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowQualityLayout == null) {
        break missingId;
      }

      id = R.id.low_quality_textView;
      TextView lowQualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (lowQualityTextView == null) {
        break missingId;
      }

      id = R.id.medium_quality_checkbox;
      CheckBox mediumQualityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mediumQualityCheckbox == null) {
        break missingId;
      }

      id = R.id.medium_quality_description_textView;
      TextView mediumQualityDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediumQualityDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.medium_quality_imageView;
      ImageView mediumQualityImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediumQualityImageView == null) {
        break missingId;
      }

      id = R.id.medium_quality_layout;
      ConstraintLayout mediumQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediumQualityLayout == null) {
        break missingId;
      }

      id = R.id.medium_quality_textView;
      TextView mediumQualityTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediumQualityTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root class is detected only after every child
      // id has been found.
      return new DialogImageResizeBinding((LinearLayout) rootView, descriptionTextView,
          highQualityCheckbox, highQualityDescriptionTextView, highQualityImageView,
          highQualityLayout, highQualityTextView, lowQualityCheckbox, lowQualityDescriptionTextView,
          lowQualityImageView, lowQualityLayout, lowQualityTextView, mediumQualityCheckbox,
          mediumQualityDescriptionTextView, mediumQualityImageView, mediumQualityLayout,
          mediumQualityTextView, titleTextView);
    }
    // Converts the numeric id to its resource name so the exception message shows a name instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
