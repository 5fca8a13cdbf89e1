/*
 * Wraps the dialog_progress_with_title layout: a ConstraintLayout root holding a linear progress
 * indicator and text views for the title, the loading text and the percentage. inflate creates the
 * tree and passes its root to bind. bind finds the four children by id and builds the binding, or
 * throws naming the first id it cannot find.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenvidor.netsfere.R;

public final class DialogProgressWithTitleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator loaderProgressBar;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final TextView percentageTextView;

  @NonNull
  public final TextView titleTextView;

  private DialogProgressWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator loaderProgressBar, @NonNull TextView loadingTextView,
      @NonNull TextView percentageTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.loaderProgressBar = loaderProgressBar;
    this.loadingTextView = loadingTextView;
    this.percentageTextView = percentageTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the root detached.
   */
  @NonNull
  public static DialogProgressWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachment is requested,
    // it is a separate addView call and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressWithTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Example: if both loading_textView and title_textView are absent, only loading_textView is
    // reported, because the break happens at that lookup first.
    missingId: {
      id = R.id.loader_progressBar;
      LinearProgressIndicator loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_textView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.percentage_textView;
      TextView percentageTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentageTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DialogProgressWithTitleBinding((ConstraintLayout) rootView, loaderProgressBar,
          loadingTextView, percentageTextView, titleTextView);
    }
    // Maps the id left by the failed lookup back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
