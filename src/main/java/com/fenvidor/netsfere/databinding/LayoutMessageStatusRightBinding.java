/*
 * Binds a message-status bar rooted in a LinearLayout with a posted-time text and a status image.
 * bind finds both children by id, in that order, and throws naming the first one that is missing.
 * The binding exposes only those two child fields.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutMessageStatusRightBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messagePostedTimeTextview;

    @NonNull
    public final ImageView messageStatusImageview;

    private LayoutMessageStatusRightBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView messagePostedTimeTextview,
                                            @NonNull ImageView messageStatusImageview) {
        this.rootView = rootView;
        this.messagePostedTimeTextview = messagePostedTimeTextview;
        this.messageStatusImageview = messageStatusImageview;
    }

    @NonNull
    public static LayoutMessageStatusRightBinding bind(@NonNull View rootView) {
        // Only two lookups are made, so the exception can name message_posted_time_textview or
        // message_status_imageview and nothing else.
        int id;
        missingId: {
            id = R.id.message_posted_time_textview;
            TextView messagePostedTimeTextview = ViewBindings.findChildViewById(rootView, id);
            if (messagePostedTimeTextview == null) {
                break missingId;
            }

            id = R.id.message_status_imageview;
            ImageView messageStatusImageview = ViewBindings.findChildViewById(rootView, id);
            if (messageStatusImageview == null) {
                break missingId;
            }

            // Reached with both children non-null. The root must be a LinearLayout, or the cast
            // throws ClassCastException.
            return new LayoutMessageStatusRightBinding((LinearLayout) rootView,
                    messagePostedTimeTextview, messageStatusImageview);
        }
        // id here is whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
