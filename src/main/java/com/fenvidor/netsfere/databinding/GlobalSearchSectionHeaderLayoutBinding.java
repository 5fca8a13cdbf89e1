/*
 * Binds the global_search_section_header_layout, a ConstraintLayout whose four required children
 * are an inner header layout, a title, a show-all/less text view and a no-data text view. inflate
 * builds the tree and hands it to bind, which returns the binding only after all four children are
 * found and otherwise throws naming the first missing id.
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

public final class GlobalSearchSectionHeaderLayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A second ConstraintLayout nested inside the root; it is found by id, unlike the root, which
     * bind obtains by a cast.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView parentTitle;

    @NonNull
    public final TextView showAllLessBtn;

    @NonNull
    public final TextView textNoData;

    /**
     * Private, so instances exist only after bind has null-checked all four children.
     */
    private GlobalSearchSectionHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView parentTitle,
            @NonNull TextView showAllLessBtn, @NonNull TextView textNoData) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.parentTitle = parentTitle;
        this.showAllLessBtn = showAllLessBtn;
        this.textNoData = textNoData;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchSectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps root as the header view itself, which bind
        // needs for its cast.
        View root = inflater.inflate(R.layout.global_search_section_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSearchSectionHeaderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order. For example, if only text_noData is missing, the first three
        // lookups pass and id is left as R.id.text_noData when the block breaks, so the message
        // names text_noData.
        missingId: {
            id = R.id.header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.parentTitle;
            TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
            if (parentTitle == null) {
                break missingId;
            }

            id = R.id.show_All_less_btn;
            TextView showAllLessBtn = ViewBindings.findChildViewById(rootView, id);
            if (showAllLessBtn == null) {
                break missingId;
            }

            id = R.id.text_noData;
            TextView textNoData = ViewBindings.findChildViewById(rootView, id);
            if (textNoData == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new GlobalSearchSectionHeaderLayoutBinding((ConstraintLayout) rootView,
                    headerLayout, parentTitle, showAllLessBtn, textNoData);
        }
        // Reached only from a failed lookup, with id naming the child that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
