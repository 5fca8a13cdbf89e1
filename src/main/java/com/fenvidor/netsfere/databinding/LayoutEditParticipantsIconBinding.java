/*
 * Wraps an already-inflated row whose root is a LinearLayout and exposes its name text and photo
 * image as public fields. The only entry point is bind. It looks up each child by id, stops at the
 * first one that is absent, and either builds the binding or throws an exception naming that id.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutEditParticipantsIconBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contactNameFirst;

    @NonNull
    public final ImageView imagePhoto;

    private LayoutEditParticipantsIconBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView contactNameFirst, @NonNull ImageView imagePhoto) {
        this.rootView = rootView;
        this.contactNameFirst = contactNameFirst;
        this.imagePhoto = imagePhoto;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must actually be a LinearLayout. The cast on return throws ClassCastException
     * otherwise, and that check runs only after both children have been found.
     */
    @NonNull
    public static LayoutEditParticipantsIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contactNameFirst;
            TextView contactNameFirst = ViewBindings.findChildViewById(rootView, id);
            if (contactNameFirst == null) {
                break missingId;
            }

            id = R.id.imagePhoto;
            ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) {
                break missingId;
            }

            return new LayoutEditParticipantsIconBinding((LinearLayout) rootView, contactNameFirst,
                    imagePhoto);
        }
        // id still holds the lookup that failed. For a root lacking both children, the message
        // therefore names contactNameFirst, which is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
