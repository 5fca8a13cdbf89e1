/*
 * Binds the global_search_document_row layout, a ConstraintLayout row holding fourteen required
 * children: text views, icons, a badge and three guidelines. inflate creates the row from the
 * resource and hands it to bind. bind checks each child in declaration order and stops at the
 * first one that is absent, so a binding exists only when all fourteen were found. The fields are
 * final and are set once in the private constructor, so each instance stays tied to one row's
 * views.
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

public final class GlobalSearchDocumentRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names such as attchmentFileName and seprateIcon follow their layout ids exactly, so
     * renaming either side alone breaks the lookup in bind.
     */
    @NonNull
    public final TextView attchmentFileName;

    @NonNull
    public final ImageView attchmentIcon;

    @NonNull
    public final ImageView broadcastBadge;

    @NonNull
    public final TextView conversationNamePrefixTextView;

    @NonNull
    public final TextView conversationNameTextView;

    /**
     * A Guideline is a ConstraintLayout helper that positions other views and is not drawn, yet
     * bind still treats it as required like any visible child.
     */
    @NonNull
    public final Guideline endTextContentGuideline;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final TextView fileIconTextView;

    @NonNull
    public final TextView fileNameTextView;

    @NonNull
    public final TextView messageTimeTextView;

    @NonNull
    public final Guideline oneThirdGuideline;

    @NonNull
    public final TextView sentByLabelTextView;

    @NonNull
    public final TextView seprateIcon;

    @NonNull
    public final Guideline startTextContentGuideline;

    /**
     * Private, so the only way to get an instance is through bind, which passes only views it has
     * already null-checked.
     */
    private GlobalSearchDocumentRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView attchmentFileName, @NonNull ImageView attchmentIcon,
            @NonNull ImageView broadcastBadge,
            @NonNull TextView conversationNamePrefixTextView,
            @NonNull TextView conversationNameTextView,
            @NonNull Guideline endTextContentGuideline, @NonNull ImageView fileIcon,
            @NonNull TextView fileIconTextView, @NonNull TextView fileNameTextView,
            @NonNull TextView messageTimeTextView, @NonNull Guideline oneThirdGuideline,
            @NonNull TextView sentByLabelTextView, @NonNull TextView seprateIcon,
            @NonNull Guideline startTextContentGuideline) {
        this.rootView = rootView;
        this.attchmentFileName = attchmentFileName;
        this.attchmentIcon = attchmentIcon;
        this.broadcastBadge = broadcastBadge;
        this.conversationNamePrefixTextView = conversationNamePrefixTextView;
        this.conversationNameTextView = conversationNameTextView;
        this.endTextContentGuideline = endTextContentGuideline;
        this.fileIcon = fileIcon;
        this.fileIconTextView = fileIconTextView;
        this.fileNameTextView = fileNameTextView;
        this.messageTimeTextView = messageTimeTextView;
        this.oneThirdGuideline = oneThirdGuideline;
        this.sentByLabelTextView = sentByLabelTextView;
        this.seprateIcon = seprateIcon;
        this.startTextContentGuideline = startTextContentGuideline;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchDocumentRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the row itself rather than the parent
        // that addView would otherwise return.
        View root = inflater.inflate(R.layout.global_search_document_row, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here, so callers that attach must pass
            // a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSearchDocumentRowBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // The order of lookups fixes which id is reported when several are missing. For example,
        // if broadcast_badge and file_icon are both absent, the two attchment lookups pass and the
        // block breaks with id equal to R.id.broadcast_badge. file_icon is never checked, and the
        // exception names only broadcast_badge.
        missingId: {
            id = R.id.attchmentFileName;
            TextView attchmentFileName = ViewBindings.findChildViewById(rootView, id);
            if (attchmentFileName == null) {
                break missingId;
            }

            id = R.id.attchmentIcon;
            ImageView attchmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (attchmentIcon == null) {
                break missingId;
            }

            id = R.id.broadcast_badge;
            ImageView broadcastBadge = ViewBindings.findChildViewById(rootView, id);
            if (broadcastBadge == null) {
                break missingId;
            }

            id = R.id.conversation_name_prefix_textView;
            TextView conversationNamePrefixTextView = ViewBindings.findChildViewById(rootView, id);
            if (conversationNamePrefixTextView == null) {
                break missingId;
            }

            id = R.id.conversation_name_textView;
            TextView conversationNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (conversationNameTextView == null) {
                break missingId;
            }

            id = R.id.end_text_content_guideline;
            // Guidelines are fetched with the same generic lookup, the Guideline type being
            // inferred from the variable it is assigned to.
            Guideline endTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endTextContentGuideline == null) {
                break missingId;
            }

            id = R.id.file_icon;
            ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
            if (fileIcon == null) {
                break missingId;
            }

            id = R.id.file_icon_textView;
            TextView fileIconTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileIconTextView == null) {
                break missingId;
            }

            id = R.id.file_name_textView;
            TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (fileNameTextView == null) {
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

            id = R.id.sent_by_label_textView;
            TextView sentByLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (sentByLabelTextView == null) {
                break missingId;
            }

            id = R.id.seprateIcon;
            TextView seprateIcon = ViewBindings.findChildViewById(rootView, id);
            if (seprateIcon == null) {
                break missingId;
            }

            id = R.id.start_text_content_guideline;
            Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startTextContentGuideline == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a row layout whose root is not a
            // ConstraintLayout throws ClassCastException here even though every child was found.
            return new GlobalSearchDocumentRowBinding((ConstraintLayout) rootView, attchmentFileName,
                    attchmentIcon, broadcastBadge, conversationNamePrefixTextView,
                    conversationNameTextView, endTextContentGuideline, fileIcon, fileIconTextView,
                    fileNameTextView, messageTimeTextView, oneThirdGuideline, sentByLabelTextView,
                    seprateIcon, startTextContentGuideline);
        }
        // Uses the id left over from the failed lookup, since id is overwritten before each check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
