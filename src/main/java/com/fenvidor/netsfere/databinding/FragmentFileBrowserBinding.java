/*
 * Binds the file-browser layout. inflate builds it from the layout resource, and bind looks up the
 * folder-creation button, the empty-folder text and the file list. An instance is returned only
 * when all three exist under a RelativeLayout root.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;

public final class FragmentFileBrowserBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton createFolderFab;

  @NonNull
  public final TextView emptyFolderText;

  @NonNull
  public final RecyclerView fileList;

  private FragmentFileBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton createFolderFab, @NonNull TextView emptyFolderText,
      @NonNull RecyclerView fileList) {
    this.rootView = rootView;
    this.createFolderFab = createFolderFab;
    this.emptyFolderText = emptyFolderText;
    this.fileList = fileList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_browser, parent, false);
    // parent must be non-null when this is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go create_folder_fab, empty_folder_text, file_list. The first null breaks out with
    // id still set to that lookup, so only that view is named in the error.
    missingId: {
      id = R.id.create_folder_fab;
      FloatingActionButton createFolderFab = ViewBindings.findChildViewById(rootView, id);
      if (createFolderFab == null) {
        break missingId;
      }

      id = R.id.empty_folder_text;
      TextView emptyFolderText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderText == null) {
        break missingId;
      }

      id = R.id.file_list;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new FragmentFileBrowserBinding((RelativeLayout) rootView, createFolderFab,
          emptyFolderText, fileList);
    }
    // getResourceName turns the int id into a readable name, such as the package name followed by
    // :id/file_list, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
