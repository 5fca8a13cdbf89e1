/*
 * Binds the custom avatar picker layout, rooted at a RelativeLayout, to four typed fields: a
 * LinearLayout holding actions, two buttons and a GridView. inflate builds the tree from
 * R.layout.fragment_custom_avatar_picker_layout and passes it to bind. bind resolves the four ids
 * in order and returns a complete instance, or throws naming the first id it could not find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentCustomAvatarPickerLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button customAvatarDefaultButton;

  @NonNull
  public final GridView customAvatarGrid;

  @NonNull
  public final Button customAvatarUploadButton;

  /**
   * Kept private so the null checks in bind always run before construction; a caller cannot build
   * an instance with missing views.
   */
  private FragmentCustomAvatarPickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull Button customAvatarDefaultButton,
      @NonNull GridView customAvatarGrid, @NonNull Button customAvatarUploadButton) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.customAvatarDefaultButton = customAvatarDefaultButton;
    this.customAvatarGrid = customAvatarGrid;
    this.customAvatarUploadButton = customAvatarUploadButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomAvatarPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; attaching is decided by the flag
    // below, and parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_custom_avatar_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomAvatarPickerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before every lookup, breaking out leaves it at the failed one; with
    // action_layout found but customAvatarDefaultButton missing, the error path reports
    // customAvatarDefaultButton.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.customAvatarDefaultButton;
      Button customAvatarDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarDefaultButton == null) {
        break missingId;
      }

      id = R.id.custom_avatar_grid;
      GridView customAvatarGrid = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarGrid == null) {
        break missingId;
      }

      id = R.id.customAvatarUploadButton;
      Button customAvatarUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (customAvatarUploadButton == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; a different root type makes this cast
      // throw ClassCastException.
      return new FragmentCustomAvatarPickerLayoutBinding((RelativeLayout) rootView, actionLayout,
          customAvatarDefaultButton, customAvatarGrid, customAvatarUploadButton);
    }
    // Converts the numeric id of the missing view to its resource name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
