/*
 * Binds the two text items of the call_menu_bottom_sheet layout, an audio entry and a video entry,
 * inside a LinearLayout root. The one-argument inflate builds a detached sheet, while the
 * three-argument form lets a parent supply layout params or receive the view. Both forms end in
 * bind, which throws naming the first of the two items it cannot find.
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

import com.fenvidor.netsfere.R;

public final class CallMenuBottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuAudioItem;

  @NonNull
  public final TextView menuVideoItem;

  private CallMenuBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuAudioItem, @NonNull TextView menuVideoItem) {
    this.rootView = rootView;
    this.menuAudioItem = menuAudioItem;
    this.menuVideoItem = menuVideoItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a root that has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the actual attach happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.call_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMenuBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_audio_item;
      TextView menuAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (menuAudioItem == null) {
        break missingId;
      }

      id = R.id.menu_video_item;
      TextView menuVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (menuVideoItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails for any other view type.
      return new CallMenuBottomSheetBinding((LinearLayout) rootView, menuAudioItem, menuVideoItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
