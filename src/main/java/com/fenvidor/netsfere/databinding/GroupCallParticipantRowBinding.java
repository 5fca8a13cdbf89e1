/*
 * Binds the group_call_participant_row layout, whose root is a CheckableRelativeLayout holding
 * five required children: top and bottom spacers, a check box, a view typed only as View, and an
 * included contact layout. inflate builds the row and hands it to bind. bind checks the children
 * in id order and wraps contact_layout in ContactLayoutBinding, returning the binding only when
 * all five are present and otherwise throwing with the missing id's name.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.CheckableRelativeLayout;

public final class GroupCallParticipantRowBinding {
    @NonNull
    private final CheckableRelativeLayout rootView;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Typed as a plain View, so bind accepts a child of any view type under this id.
     */
    @NonNull
    public final View clickPreventView;

    /**
     * Holds the contact_layout child wrapped in its own binding, so the contact's inner views are
     * reached through this field.
     */
    @NonNull
    public final ContactLayoutBinding contactLayout;

    @NonNull
    public final Space topSpace;

    /**
     * Private, so every instance comes from bind with all five children already null-checked.
     */
    private GroupCallParticipantRowBinding(@NonNull CheckableRelativeLayout rootView,
            @NonNull Space bottomSpace, @NonNull CheckBox checkBox,
            @NonNull View clickPreventView, @NonNull ContactLayoutBinding contactLayout,
            @NonNull Space topSpace) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.checkBox = checkBox;
        this.clickPreventView = clickPreventView;
        this.contactLayout = contactLayout;
        this.topSpace = topSpace;
    }

    @NonNull
    public CheckableRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupCallParticipantRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_call_participant_row, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupCallParticipantRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // For example, if click_prevent_view is absent, bottom_space and checkBox pass, the block
        // breaks with id equal to R.id.click_prevent_view, and contact_layout and top_space are
        // never looked up.
        missingId: {
            id = R.id.bottom_space;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.click_prevent_view;
            View clickPreventView = ViewBindings.findChildViewById(rootView, id);
            if (clickPreventView == null) {
                break missingId;
            }

            id = R.id.contact_layout;
            View contactLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactLayout == null) {
                break missingId;
            }
            // The nested bind runs before top_space is checked, so an exception it raises surfaces
            // first.
            ContactLayoutBinding bindcontactLayout = ContactLayoutBinding.bind(contactLayout);

            id = R.id.top_space;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // The root comes from a cast, not a lookup, so a layout root other than
            // CheckableRelativeLayout throws ClassCastException here.
            return new GroupCallParticipantRowBinding((CheckableRelativeLayout) rootView,
                    bottomSpace, checkBox, clickPreventView, bindcontactLayout, topSpace);
        }
        // Turns the id of the failed lookup into its package:id/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
