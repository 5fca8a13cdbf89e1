/*
 * Gives typed access to the dialog_loader layout: a LinearLayout root holding a Material
 * CircularProgressIndicator and a text view, both required. inflate creates the tree and calls
 * bind, which throws a NullPointerException naming the first id it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenvidor.netsfere.R;

public final class DialogLoaderBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The loader_progressBarr and loading_textView ids are also used by the titled loader binding.
   * Each binding searches only under its own root, so the shared names do not collide.
   */
  @NonNull
  public final CircularProgressIndicator loaderProgressBarr;

  @NonNull
  public final TextView loadingTextView;

  private DialogLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator loaderProgressBarr, @NonNull TextView loadingTextView) {
    this.rootView = rootView;
    this.loaderProgressBarr = loaderProgressBarr;
    this.loadingTextView = loadingTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation, and it must be non-null when
   * attachToParent is true because addView is then called on it.
   */
  @NonNull
  public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoaderBinding bind(@NonNull View rootView) {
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

      // Reached only when both lookups have succeeded; the LinearLayout cast throws a
      // ClassCastException for any other root class.
      return new DialogLoaderBinding((LinearLayout) rootView, loaderProgressBarr, loadingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
