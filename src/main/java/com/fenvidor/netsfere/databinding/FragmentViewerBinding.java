/*
 * Wraps the fragment_viewer layout, whose ConstraintLayout root holds one required FrameLayout,
 * document_view. inflate builds the tree and hands it to bind, which returns the binding only if
 * document_view is found and otherwise throws naming that id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class FragmentViewerBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout documentView;

    private FragmentViewerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout documentView) {
        this.rootView = rootView;
        this.documentView = documentView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching happens in the check below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentViewerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.document_view;
            FrameLayout documentView = ViewBindings.findChildViewById(rootView, id);
            if (documentView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new FragmentViewerBinding((ConstraintLayout) rootView, documentView);
        }
        // Reached only when document_view is not found anywhere below the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
