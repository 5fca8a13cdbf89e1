/*
 * Binds the dialog_loader_with_title layout, a ConstraintLayout root with a progress indicator, a
 * loading text view and a title text view, into an object whose three view fields are all
 * non-null. Either inflate overload builds the tree and passes it to bind. bind checks the ids in
 * the order progress indicator, loading text, title, and throws on the first one missing.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenvidor.netsfere.R;

public final class DialogLoaderWithTitleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loaderProgressBarr;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only by bind, once each lookup has succeeded.
   */
  private DialogLoaderWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loaderProgressBarr, @NonNull TextView loadingTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.loaderProgressBarr = loaderProgressBarr;
    this.loadingTextView = loadingTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoaderWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens after inflation rather than through the inflater, so a null parent with
   * attachToParent true fails at addView. If bind fails afterwards, root remains in parent.
   */
  @NonNull
  public static DialogLoaderWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loader_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoaderWithTitleBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      id = R.id.loader_progressBarr;
      CircularProgressIndicator loaderProgressBarr = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBarr == null) {
        break missingId;
      }

      id = R.id.loading_textView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      // title_textView is the only id this binding requires beyond the plain loader's. A root
      // inflated from dialog_loader passes the first two checks and fails here, with the message
      // naming title_textView.
      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogLoaderWithTitleBinding((ConstraintLayout) rootView, loaderProgressBarr,
          loadingTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
