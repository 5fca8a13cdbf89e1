/*
 * Binds a list item whose whole layout is one TextView; inflate creates it from its resource, and
 * bind exposes that view both as the root and as text1.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvidor.netsfere.R;

public final class QuickStringDraggableListItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private QuickStringDraggableListItemBinding(@NonNull TextView rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickStringDraggableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches the item when asked.
    View root = inflater.inflate(R.layout.quick_string_draggable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickStringDraggableListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same TextView; the cast throws ClassCastException for any other
    // root.
    TextView textView = (TextView) rootView;

    return new QuickStringDraggableListItemBinding((TextView) rootView, textView);
  }
}
