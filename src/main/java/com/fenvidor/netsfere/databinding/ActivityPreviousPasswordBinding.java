/*
 * Gives typed access to the views of the activity_previous_password layout. inflate builds the
 * view tree and passes its root to bind, which looks up each required child by id, in the order
 * the fields are declared, and then calls the private constructor. Three children (the biometric
 * overlay, the logo and the password field) are wrapped in their own binding types rather than
 * kept as raw views. Every field is final and set once, so an instance stays tied to the one tree
 * it was built from.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivityPreviousPasswordBinding {
  /**
   * Reached only through getRoot; bind casts the passed view to ConstraintLayout, so the layout's
   * top element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button biometricButton;

  /**
   * Holds a nested binding, not a view: bind passes the child found under biometricOverlay_layout
   * to LayoutBiometricOverlayBinding.bind, so that layout's inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutBiometricOverlayBinding biometricOverlayLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Barrier contentBottomBarrier;

  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView emailLabelTextView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final Button enterButton;

  /**
   * Typed as LogoLayoutBinding: bind wraps the view found under logo_imageView in that binding
   * instead of storing the view itself.
   */
  @NonNull
  public final LogoLayoutBinding logoImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final FieldPasswordLayoutBinding passwordLayout;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references.
   */
  private ActivityPreviousPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button biometricButton, @NonNull LayoutBiometricOverlayBinding biometricOverlayLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull Barrier contentBottomBarrier,
      @NonNull View dummyView, @NonNull TextView emailLabelTextView,
      @NonNull TextView emailTextView, @NonNull Button enterButton,
      @NonNull LogoLayoutBinding logoImageView, @NonNull TextView messageTextView,
      @NonNull FieldPasswordLayoutBinding passwordLayout, @NonNull Button skipButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.biometricButton = biometricButton;
    this.biometricOverlayLayout = biometricOverlayLayout;
    this.containerLayout = containerLayout;
    this.contentBottomBarrier = contentBottomBarrier;
    this.dummyView = dummyView;
    this.emailLabelTextView = emailLabelTextView;
    this.emailTextView = emailTextView;
    this.enterButton = enterButton;
    this.logoImageView = logoImageView;
    this.messageTextView = messageTextView;
    this.passwordLayout = passwordLayout;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build LayoutParams for the root's
   * layout_ attributes.
   */
  @NonNull
  public static ActivityPreviousPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviousPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root and can go
    // straight to bind. With attach set to true the inflater would return the parent instead. The
    // parent is still passed so it can supply LayoutParams.
    View root = inflater.inflate(R.layout.activity_previous_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several children are absent only the first one checked
   * is reported. A nested layout's child is passed to its binding's bind as soon as it is found,
   * before the next id is checked.
   */
  @NonNull
  public static ActivityPreviousPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Each successful lookup falls through to the next one; only the return at the end of the
    // block skips the throw below.
    missingId: {
      id = R.id.biometric_button;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no descendant carries the id.
      Button biometricButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricButton == null) {
        break missingId;
      }

      id = R.id.biometricOverlay_layout;
      View biometricOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricOverlayLayout == null) {
        break missingId;
      }
      LayoutBiometricOverlayBinding binding_biometricOverlayLayout = LayoutBiometricOverlayBinding.bind(biometricOverlayLayout);

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.content_bottom_barrier;
      Barrier contentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.email_label_textView;
      TextView emailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailLabelTextView == null) {
        break missingId;
      }

      id = R.id.email_textView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.enter_button;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      id = R.id.message_textView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.password_layout;
      View passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      FieldPasswordLayoutBinding binding_passwordLayout = FieldPasswordLayoutBinding.bind(passwordLayout);

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all thirteen children were found; the cast throws ClassCastException if
      // the passed view is not a ConstraintLayout.
      return new ActivityPreviousPasswordBinding((ConstraintLayout) rootView, biometricButton,
          binding_biometricOverlayLayout, containerLayout, contentBottomBarrier, dummyView,
          emailLabelTextView, emailTextView, enterButton, binding_logoImageView, messageTextView,
          binding_passwordLayout, skipButton, titleTextView);
    }
    // Turns the numeric id left by the failed check into its resource name. For example, an absent
    // enter button is reported under a name of the form package:id/enter_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
