/*
 * Gives typed access to the views of the activity_self_test layout, rooted in a ScrollView. The
 * fields are a logo binding, a start button, and three label/value pairs of TextViews for network,
 * notification and sync status. inflate builds the tree and passes its root to bind, which checks
 * each child by id in the order the fields are declared and fails on the first absent one. The
 * label and value of each pair are separate views, and bind requires both.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ActivitySelfTestBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a LogoLayoutBinding built from the child with id logo_imageView, not the view itself.
   */
  @NonNull
  public final LogoLayoutBinding logoImageView;

  @NonNull
  public final TextView networkStatusLabelTextView;

  @NonNull
  public final TextView networkStatusValueTextView;

  @NonNull
  public final TextView notificationStatusLabelTextView;

  @NonNull
  public final TextView notificationStatusValueTextView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final TextView syncStatusLabelTextView;

  @NonNull
  public final TextView syncStatusValueTextView;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private ActivitySelfTestBinding(@NonNull ScrollView rootView,
      @NonNull LogoLayoutBinding logoImageView, @NonNull TextView networkStatusLabelTextView,
      @NonNull TextView networkStatusValueTextView,
      @NonNull TextView notificationStatusLabelTextView,
      @NonNull TextView notificationStatusValueTextView, @NonNull Button startButton,
      @NonNull TextView syncStatusLabelTextView, @NonNull TextView syncStatusValueTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.networkStatusLabelTextView = networkStatusLabelTextView;
    this.networkStatusValueTextView = networkStatusValueTextView;
    this.notificationStatusLabelTextView = notificationStatusLabelTextView;
    this.notificationStatusValueTextView = notificationStatusValueTextView;
    this.startButton = startButton;
    this.syncStatusLabelTextView = syncStatusLabelTextView;
    this.syncStatusValueTextView = syncStatusValueTextView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. When
    // attachToParent is true, the root is added to parent afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_self_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfTestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Any failed lookup leaves the block with its id still in id. Only reaching the return below
    // avoids the throw.
    missingId: {
      id = R.id.logo_imageView;
      View logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }
      // The logo child is bound through its own binding right after it is found, before any status
      // view is looked up.
      LogoLayoutBinding binding_logoImageView = LogoLayoutBinding.bind(logoImageView);

      id = R.id.network_status_label_textView;
      TextView networkStatusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusLabelTextView == null) {
        break missingId;
      }

      id = R.id.network_status_value_textView;
      TextView networkStatusValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusValueTextView == null) {
        break missingId;
      }

      id = R.id.notification_status_label_textView;
      TextView notificationStatusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatusLabelTextView == null) {
        break missingId;
      }

      id = R.id.notification_status_value_textView;
      TextView notificationStatusValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatusValueTextView == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.sync_status_label_textView;
      TextView syncStatusLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusLabelTextView == null) {
        break missingId;
      }

      id = R.id.sync_status_value_textView;
      TextView syncStatusValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (syncStatusValueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ScrollView.
      return new ActivitySelfTestBinding((ScrollView) rootView, binding_logoImageView,
          networkStatusLabelTextView, networkStatusValueTextView, notificationStatusLabelTextView,
          notificationStatusValueTextView, startButton, syncStatusLabelTextView,
          syncStatusValueTextView);
    }
    // Converts the id of the first absent child to its resource name. For example, a missing start
    // button is reported as package:id/start_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
