/*
 * Binds the file-list row layout to a holder of its icon image, icon text, info text and name
 * text. inflate creates the row from the layout resource and hands it to bind. bind finds each of
 * the four children by id in a fixed order and throws on the first one missing. A binding
 * therefore exists only when all four are present and its child fields are never null.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutFileListRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileIconText;

    @NonNull
    public final TextView fileInfo;

    @NonNull
    public final TextView fileName;

    private LayoutFileListRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fileIcon,
                                     @NonNull TextView fileIconText, @NonNull TextView fileInfo, @NonNull TextView fileName) {
        this.rootView = rootView;
        this.fileIcon = fileIcon;
        this.fileIconText = fileIconText;
        this.fileInfo = fileInfo;
        this.fileName = fileName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The view is always inflated with attachToParent false, so parent, when given, only supplies
     * layout parameters for the row's root. Attaching is then done by addView. That requires
     * parent to be non-null whenever attachToParent is true, or the call throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutFileListRowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_file_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFileListRowBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it identifies the child that
        // was not found. For example, a row missing only file_info passes the icon and icon-text
        // lookups, breaks at the third lookup, and reports file_info.
        int id;
        missingId: {
            id = R.id.file_icon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_icon_text;
            TextView fileIconText = ViewBindings.findChildViewById(rootView, id);
            if (fileIconText == null) {
                break missingId;
            }

            id = R.id.file_info;
            TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
            if (fileInfo == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextView fileName = ViewBindings.findChildViewById(rootView, id);
            if (fileName == null) {
                break missingId;
            }

            return new LayoutFileListRowBinding((ConstraintLayout) rootView, fileIcon, fileIconText,
                    fileInfo, fileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
