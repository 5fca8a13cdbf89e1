/*
 * Binds a message-status bar rooted in a LinearLayout with a posted-time text, a status image and
 * a profile-name text. bind is the only way to build it; it finds the three children in order and
 * throws on the first one missing. The root is held privately, and the binding exposes only the
 * three child fields to callers.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutMessageStatusLeftBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView messagePostedTimeTextview;

    @NonNull
    public final ImageView messageStatusImageview;

    @NonNull
    public final TextView profileName;

    private LayoutMessageStatusLeftBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView messagePostedTimeTextview,
                                           @NonNull ImageView messageStatusImageview,
                                           @NonNull TextView profileName) {
        this.rootView = rootView;
        this.messagePostedTimeTextview = messagePostedTimeTextview;
        this.messageStatusImageview = messageStatusImageview;
        this.profileName = profileName;
    }

    @NonNull
    public static LayoutMessageStatusLeftBinding bind(@NonNull View rootView) {
        // profile_name is looked up last. When the posted-time text is also absent, the message
        // names message_posted_time_textview instead, because that lookup fails first.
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

            id = R.id.profile_name;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            // The LinearLayout cast runs after all lookups. A root of another type therefore
            // passes the child checks and then throws ClassCastException here.
            return new LayoutMessageStatusLeftBinding((LinearLayout) rootView,
                    messagePostedTimeTextview, messageStatusImageview, profileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
