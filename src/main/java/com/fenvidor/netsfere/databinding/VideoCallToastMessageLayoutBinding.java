/*
 * Binds the video_call_toast_message_layout view tree: inflate builds the views and passes the
 * root to bind, which finds the text_message child and wraps both in an immutable holder. If that
 * child is missing, bind throws NullPointerException naming the absent resource ID.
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

import com.fenvidor.netsfere.R;

public final class VideoCallToastMessageLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textMessage;

  private VideoCallToastMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.textMessage = textMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallToastMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the root gets layout params
    // generated for that parent. Attaching happens separately below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.video_call_toast_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallToastMessageLayoutBinding bind(@NonNull View rootView) {
    int missingId;
    // Any failed lookup breaks out of this labeled block carrying its ID and falls through to the
    // shared throw below; success returns from inside the block.
    missingId: {
      TextView textMessage = ViewBindings.findChildViewById(rootView, R.id.text_message);
      if (textMessage == null) {
        missingId = R.id.text_message;
        break missingId;
      }
      return new VideoCallToastMessageLayoutBinding((ConstraintLayout) rootView, textMessage);
    }
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
