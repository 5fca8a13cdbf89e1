/*
 * Binds the global_search_message_row layout, a ConstraintLayout row with twelve required
 * children: a stacked avatar, the conversation name, message text and time, several badges and
 * three guidelines. inflate creates the row and hands it to bind. bind resolves avatar_layout
 * first and wraps it in ConversationStackedAvatarLayoutBinding, then checks the remaining children
 * in alphabetical id order. Any missing child stops the process with an exception naming its id,
 * so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class GlobalSearchMessageRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the avatar_layout child wrapped in its own binding, so the avatar's inner views are
     * reached through this field rather than through this class.
     */
    @NonNull
    public final ConversationStackedAvatarLayoutBinding avatarLayout;

    @NonNull
    public final ImageView broadcastBadge;

    @NonNull
    public final TextView conversationGuestBadge;

    @NonNull
    public final TextView conversationNameTextView;

    @NonNull
    public final TextView emergencyBadge;

    @NonNull
    public final Guideline endTextContentGuideline;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView messageTimeTextView;

    @NonNull
    public final Guideline oneThirdGuideline;

    @NonNull
    public final TextView pollBadge;

    @NonNull
    public final Guideline startTextContentGuideline;

    @NonNull
    public final ImageView writableBadge;

    /**
     * Private, so only bind creates instances, and it passes only views that passed their null
     * check.
     */
    private GlobalSearchMessageRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConversationStackedAvatarLayoutBinding avatarLayout,
            @NonNull ImageView broadcastBadge, @NonNull TextView conversationGuestBadge,
            @NonNull TextView conversationNameTextView, @NonNull TextView emergencyBadge,
            @NonNull Guideline endTextContentGuideline, @NonNull TextView messageText,
            @NonNull TextView messageTimeTextView, @NonNull Guideline oneThirdGuideline,
            @NonNull TextView pollBadge, @NonNull Guideline startTextContentGuideline,
            @NonNull ImageView writableBadge) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.broadcastBadge = broadcastBadge;
        this.conversationGuestBadge = conversationGuestBadge;
        this.conversationNameTextView = conversationNameTextView;
        this.emergencyBadge = emergencyBadge;
        this.endTextContentGuideline = endTextContentGuideline;
        this.messageText = messageText;
        this.messageTimeTextView = messageTimeTextView;
        this.oneThirdGuideline = oneThirdGuideline;
        this.pollBadge = pollBadge;
        this.startTextContentGuideline = startTextContentGuideline;
        this.writableBadge = writableBadge;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchMessageRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while false keeps the returned view as the row
        // itself, which bind then casts.
        View root = inflater.inflate(R.layout.global_search_message_row, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSearchMessageRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // If any lookup fails, control leaves this block with id naming that child and falls
        // through to the throw after it.
        missingId: {
            id = R.id.avatar_layout;
            // Fetched as a plain View because only the root of the included avatar layout is
            // needed here; the nested binding resolves its inner views.
            View avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so an exception it raises
            // surfaces before this method has checked the badges and text views.
            ConversationStackedAvatarLayoutBinding bindavatarLayout = ConversationStackedAvatarLayoutBinding.bind(avatarLayout);

            // Ids such as broadcast_badge and conversation_name_textView also appear in the
            // document row, but each lookup searches only below this rootView, so the two layouts
            // do not interfere.
            id = R.id.broadcast_badge;
            ImageView broadcastBadge = ViewBindings.findChildViewById(rootView, id);
            if (broadcastBadge == null) {
                break missingId;
            }

            id = R.id.conversation_guest_badge;
            TextView conversationGuestBadge = ViewBindings.findChildViewById(rootView, id);
            if (conversationGuestBadge == null) {
                break missingId;
            }

            id = R.id.conversation_name_textView;
            TextView conversationNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (conversationNameTextView == null) {
                break missingId;
            }

            id = R.id.emergency_badge;
            TextView emergencyBadge = ViewBindings.findChildViewById(rootView, id);
            if (emergencyBadge == null) {
                break missingId;
            }

            id = R.id.end_text_content_guideline;
            Guideline endTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endTextContentGuideline == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.message_time_textView;
            TextView messageTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTimeTextView == null) {
                break missingId;
            }

            id = R.id.one_third_guideline;
            Guideline oneThirdGuideline = ViewBindings.findChildViewById(rootView, id);
            if (oneThirdGuideline == null) {
                break missingId;
            }

            id = R.id.poll_badge;
            TextView pollBadge = ViewBindings.findChildViewById(rootView, id);
            if (pollBadge == null) {
                break missingId;
            }

            id = R.id.start_text_content_guideline;
            Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startTextContentGuideline == null) {
                break missingId;
            }

            id = R.id.writable_badge;
            ImageView writableBadge = ViewBindings.findChildViewById(rootView, id);
            if (writableBadge == null) {
                break missingId;
            }

            // The root is taken by cast, so a layout root other than ConstraintLayout throws
            // ClassCastException even after every child was found.
            return new GlobalSearchMessageRowBinding((ConstraintLayout) rootView, bindavatarLayout,
                    broadcastBadge, conversationGuestBadge, conversationNameTextView, emergencyBadge,
                    endTextContentGuideline, messageText, messageTimeTextView, oneThirdGuideline,
                    pollBadge, startTextContentGuideline, writableBadge);
        }
        // Resolves the id of the failed lookup into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
