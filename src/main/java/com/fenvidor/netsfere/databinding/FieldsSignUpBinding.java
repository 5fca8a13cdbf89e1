/*
 * Wraps an already-inflated sign-up form whose root is a LinearLayout. It holds typed references
 * to the form's button, three text inputs with their layouts, the region status views, the
 * language spinner and an embedded terms-checkbox binding. The static bind method is the only way
 * to build one: it looks up each required child by ID in a fixed order, stops at the first one
 * absent and throws with that ID's resource name. Every public field is final and set once, so
 * callers read the views directly instead of repeating lookups.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;

public final class FieldsSignUpBinding {
    /**
     * Holds the same object passed to bind, narrowed to LinearLayout; the cast in bind fails with
     * ClassCastException if the root is another view type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonSignup;

    @NonNull
    public final TextInputEditText emailText;

    @NonNull
    public final TextInputLayout emailTextLayout;

    @NonNull
    public final TextInputEditText nameText;

    @NonNull
    public final TextInputLayout nameTextLayout;

    @NonNull
    public final TextInputEditText organizationNameText;

    @NonNull
    public final TextInputLayout organizationNameTextLayout;

    @NonNull
    public final TextView regionErrorText;

    @NonNull
    public final ProgressBar regionLoader;

    @NonNull
    public final TextView regionText;

    @NonNull
    public final Spinner spnLanguage;

    /**
     * Not a view but the binding of the included terms-checkbox layout, so that layout's own views
     * are reached through this object.
     */
    @NonNull
    public final TermsAcceptCheckboxLayoutBinding termsAcceptCheckboxLayout;

    /**
     * Private, so instances come only from bind, which has checked every argument for null before
     * calling here.
     */
    private FieldsSignUpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSignup,
            @NonNull TextInputEditText emailText, @NonNull TextInputLayout emailTextLayout,
            @NonNull TextInputEditText nameText, @NonNull TextInputLayout nameTextLayout,
            @NonNull TextInputEditText organizationNameText,
            @NonNull TextInputLayout organizationNameTextLayout, @NonNull TextView regionErrorText,
            @NonNull ProgressBar regionLoader, @NonNull TextView regionText,
            @NonNull Spinner spnLanguage, @NonNull TermsAcceptCheckboxLayoutBinding termsAcceptCheckboxLayout) {
        this.rootView = rootView;
        this.buttonSignup = buttonSignup;
        this.emailText = emailText;
        this.emailTextLayout = emailTextLayout;
        this.nameText = nameText;
        this.nameTextLayout = nameTextLayout;
        this.organizationNameText = organizationNameText;
        this.organizationNameTextLayout = organizationNameTextLayout;
        this.regionErrorText = regionErrorText;
        this.regionLoader = regionLoader;
        this.regionText = regionText;
        this.spnLanguage = spnLanguage;
        this.termsAcceptCheckboxLayout = termsAcceptCheckboxLayout;
    }

    @NonNull
    public static FieldsSignUpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button_signup;
            // findChildViewById searches the children of rootView, not the root itself. Its
            // generic result is cast on assignment, so a view with this ID but of another class
            // fails with ClassCastException rather than breaking out.
            Button buttonSignup = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignup == null) {
                break missingId;
            }

            id = R.id.email_text;
            TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.email_text_layout;
            TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailTextLayout == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextInputEditText nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.name_text_layout;
            TextInputLayout nameTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameTextLayout == null) {
                break missingId;
            }

            id = R.id.organization_name_text;
            TextInputEditText organizationNameText = ViewBindings.findChildViewById(rootView, id);
            if (organizationNameText == null) {
                break missingId;
            }

            id = R.id.organization_name_text_layout;
            TextInputLayout organizationNameTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (organizationNameTextLayout == null) {
                break missingId;
            }

            id = R.id.region_error_text;
            TextView regionErrorText = ViewBindings.findChildViewById(rootView, id);
            if (regionErrorText == null) {
                break missingId;
            }

            id = R.id.region_loader;
            ProgressBar regionLoader = ViewBindings.findChildViewById(rootView, id);
            if (regionLoader == null) {
                break missingId;
            }

            id = R.id.region_text;
            TextView regionText = ViewBindings.findChildViewById(rootView, id);
            if (regionText == null) {
                break missingId;
            }

            id = R.id.spnLanguage;
            Spinner spnLanguage = ViewBindings.findChildViewById(rootView, id);
            if (spnLanguage == null) {
                break missingId;
            }

            id = R.id.terms_accept_checkbox_layout;
            View termsAcceptCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (termsAcceptCheckboxLayout == null) {
                break missingId;
            }
            // The included layout is only checked for presence above, then handed to its own
            // binding's bind; this call runs only after every earlier lookup succeeded.
            TermsAcceptCheckboxLayoutBinding binding_termsAcceptCheckboxLayout = TermsAcceptCheckboxLayoutBinding.bind(termsAcceptCheckboxLayout);

            return new FieldsSignUpBinding((LinearLayout) rootView, buttonSignup, emailText,
                    emailTextLayout, nameText, nameTextLayout, organizationNameText,
                    organizationNameTextLayout, regionErrorText, regionLoader, regionText,
                    spnLanguage, binding_termsAcceptCheckboxLayout);
        }
        // getResourceName turns the numeric ID into a string of the form package:id/entry, so a
        // missing region_text gives a message ending in id/region_text. It throws
        // Resources.NotFoundException instead if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
