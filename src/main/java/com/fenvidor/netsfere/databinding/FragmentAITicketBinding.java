/*
 * Binds the inflated support-ticket form, rooted at a ScrollView. It exposes typed references to
 * the title and description inputs, required-field markers, attachment actions and lists, two
 * checkboxes, section headings, and the cancel and submit buttons. A caller either calls inflate,
 * which inflates the layout and then binds it, or passes an existing root to bind. bind checks
 * twenty-two child IDs in a fixed order and throws, naming the first one absent, so a built
 * instance has every field set.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FragmentAITicketBinding {
    /**
     * The root passed to bind, narrowed to ScrollView; getRoot hands back this same object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView additinalInfoDesc;

    @NonNull
    public final TextView attachDocument;

    @NonNull
    public final TextView attachPhotoVideo;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final CheckBox checkboxLogFile;

    @NonNull
    public final CheckBox checkboxNetcHelpHistory;

    @NonNull
    public final TextView descStar;

    @NonNull
    public final TextInputEditText descriptionEditText;

    @NonNull
    public final TextInputLayout descriptionTextLayout;

    /**
     * Found only as a view; this class sets no adapter or layout manager on it, so callers attach
     * those before it can show items.
     */
    @NonNull
    public final RecyclerView documentRecyclerview;

    @NonNull
    public final RecyclerView multideviceRecyclerview;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleAdditinalInfo;

    @NonNull
    public final TextView titleAttachment;

    @NonNull
    public final TextView titleAttachmentHint;

    @NonNull
    public final TextInputEditText titleEditText;

    @NonNull
    public final TextView titleMultidevice;

    @NonNull
    public final TextView titleProblemDescription;

    @NonNull
    public final TextView titleStar;

    @NonNull
    public final TextInputLayout titleTextLayout;

    @NonNull
    public final TextView titleUploadingCount;

    private FragmentAITicketBinding(@NonNull ScrollView rootView,
            @NonNull TextView additinalInfoDesc, @NonNull TextView attachDocument,
            @NonNull TextView attachPhotoVideo, @NonNull Button buttonCancel,
            @NonNull Button buttonSubmit, @NonNull CheckBox checkboxLogFile,
            @NonNull CheckBox checkboxNetcHelpHistory, @NonNull TextView descStar,
            @NonNull TextInputEditText descriptionEditText,
            @NonNull TextInputLayout descriptionTextLayout,
            @NonNull RecyclerView documentRecyclerview,
            @NonNull RecyclerView multideviceRecyclerview, @NonNull TextView title,
            @NonNull TextView titleAdditinalInfo, @NonNull TextView titleAttachment,
            @NonNull TextView titleAttachmentHint, @NonNull TextInputEditText titleEditText,
            @NonNull TextView titleMultidevice, @NonNull TextView titleProblemDescription,
            @NonNull TextView titleStar, @NonNull TextInputLayout titleTextLayout,
            @NonNull TextView titleUploadingCount) {
        this.rootView = rootView;
        this.additinalInfoDesc = additinalInfoDesc;
        this.attachDocument = attachDocument;
        this.attachPhotoVideo = attachPhotoVideo;
        this.buttonCancel = buttonCancel;
        this.buttonSubmit = buttonSubmit;
        this.checkboxLogFile = checkboxLogFile;
        this.checkboxNetcHelpHistory = checkboxNetcHelpHistory;
        this.descStar = descStar;
        this.descriptionEditText = descriptionEditText;
        this.descriptionTextLayout = descriptionTextLayout;
        this.documentRecyclerview = documentRecyclerview;
        this.multideviceRecyclerview = multideviceRecyclerview;
        this.title = title;
        this.titleAdditinalInfo = titleAdditinalInfo;
        this.titleAttachment = titleAttachment;
        this.titleAttachmentHint = titleAttachmentHint;
        this.titleEditText = titleEditText;
        this.titleMultidevice = titleMultidevice;
        this.titleProblemDescription = titleProblemDescription;
        this.titleStar = titleStar;
        this.titleTextLayout = titleTextLayout;
        this.titleUploadingCount = titleUploadingCount;
    }

    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView on each call; the binding creates no views after bind.
        return rootView;
    }

    @NonNull
    public static FragmentAITicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_a_i_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAITicketBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID in id before the lookup, so when a null result breaks out, id
        // names exactly that view. Lookups run in field order and stop at the first miss: if both
        // desc_star and title_star are absent, only desc_star is reported because it is checked
        // earlier. A view found with the right ID but a different class fails with
        // ClassCastException at its assignment rather than through this break.
        missingId: {
            id = R.id.additinal_info_desc;
            // findChildViewById searches through the direct children of rootView and their
            // descendants, not rootView itself, so an ID placed on the ScrollView root would count
            // as missing.
            TextView additinalInfoDesc = ViewBindings.findChildViewById(rootView, id);
            if (additinalInfoDesc == null) {
                break missingId;
            }

            id = R.id.attach_document;
            TextView attachDocument = ViewBindings.findChildViewById(rootView, id);
            if (attachDocument == null) {
                break missingId;
            }

            id = R.id.attach_photo_video;
            TextView attachPhotoVideo = ViewBindings.findChildViewById(rootView, id);
            if (attachPhotoVideo == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_submit;
            Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.checkbox_log_file;
            CheckBox checkboxLogFile = ViewBindings.findChildViewById(rootView, id);
            if (checkboxLogFile == null) {
                break missingId;
            }

            id = R.id.checkbox_netc_help_history;
            CheckBox checkboxNetcHelpHistory = ViewBindings.findChildViewById(rootView, id);
            if (checkboxNetcHelpHistory == null) {
                break missingId;
            }

            id = R.id.desc_star;
            TextView descStar = ViewBindings.findChildViewById(rootView, id);
            if (descStar == null) {
                break missingId;
            }

            id = R.id.description_editText;
            TextInputEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditText == null) {
                break missingId;
            }

            id = R.id.description_text_layout;
            TextInputLayout descriptionTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextLayout == null) {
                break missingId;
            }

            id = R.id.document_recyclerview;
            RecyclerView documentRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (documentRecyclerview == null) {
                break missingId;
            }

            id = R.id.multidevice_recyclerview;
            RecyclerView multideviceRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (multideviceRecyclerview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_additinal_info;
            TextView titleAdditinalInfo = ViewBindings.findChildViewById(rootView, id);
            if (titleAdditinalInfo == null) {
                break missingId;
            }

            id = R.id.title_attachment;
            TextView titleAttachment = ViewBindings.findChildViewById(rootView, id);
            if (titleAttachment == null) {
                break missingId;
            }

            id = R.id.title_attachment_hint;
            TextView titleAttachmentHint = ViewBindings.findChildViewById(rootView, id);
            if (titleAttachmentHint == null) {
                break missingId;
            }

            id = R.id.title_editText;
            TextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
            if (titleEditText == null) {
                break missingId;
            }

            id = R.id.title_multidevice;
            TextView titleMultidevice = ViewBindings.findChildViewById(rootView, id);
            if (titleMultidevice == null) {
                break missingId;
            }

            id = R.id.title_problem_description;
            TextView titleProblemDescription = ViewBindings.findChildViewById(rootView, id);
            if (titleProblemDescription == null) {
                break missingId;
            }

            id = R.id.title_star;
            TextView titleStar = ViewBindings.findChildViewById(rootView, id);
            if (titleStar == null) {
                break missingId;
            }

            id = R.id.title_text_layout;
            TextInputLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleTextLayout == null) {
                break missingId;
            }

            id = R.id.title_uploading_count;
            TextView titleUploadingCount = ViewBindings.findChildViewById(rootView, id);
            if (titleUploadingCount == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeed. The cast to ScrollView, done after
            // the lookups, throws ClassCastException if the root passed to bind is another view
            // type.
            return new FragmentAITicketBinding((ScrollView) rootView, additinalInfoDesc,
                    attachDocument, attachPhotoVideo, buttonCancel, buttonSubmit, checkboxLogFile,
                    checkboxNetcHelpHistory, descStar, descriptionEditText, descriptionTextLayout,
                    documentRecyclerview, multideviceRecyclerview, title, titleAdditinalInfo,
                    titleAttachment, titleAttachmentHint, titleEditText, titleMultidevice,
                    titleProblemDescription, titleStar, titleTextLayout, titleUploadingCount);
        }
        // Resolves the failed ID to a name of the form package:id/entry, so a missing
        // button_submit yields a message ending in id/button_submit. An ID with no resource entry
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
