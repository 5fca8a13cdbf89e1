/*
 * Runs the sign-up screen: it collects organization, name, email, region, language and terms
 * acceptance, validates them, and sends requests by raising singleton observable event objects.
 * Leaving the email field with a valid address starts a region lookup, and the region picker is
 * rebuilt from the reply. Replies come back through update, which picks a handler by the type of
 * the observable that fired. Observers are added in onCreate and removed in onDestroy, and whether
 * the progress dialog is showing is saved and restored across recreation. A successful sign-up
 * opens SignUpSuccessActivity with the entered values and closes this screen.
 */
package com.fenvidor.netsfere.view;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.databinding.ActivitySignupBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.SequesteredGuestMessage;
import com.fenvidor.netsfere.observer.GetRegionsRequestInitiated;
import com.fenvidor.netsfere.observer.GetRegionsResponseFailure;
import com.fenvidor.netsfere.observer.GetRegionsResponseSuccess;
import com.fenvidor.netsfere.observer.SignUpRequestInitiated;
import com.fenvidor.netsfere.observer.SignUpResponseFailure;
import com.fenvidor.netsfere.observer.SignUpResponseSuccess;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.viewmodel.SignUpViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 *  Signup activity for signing up new users.
 */
public class SignUpActivity extends NSBaseActivity implements Observer {
    /**
     * Holds the most recently shown alert so onDestroy can dismiss it; each new alert overwrites
     * the reference to the one before.
     */
    private AlertDialog alertDialog;
    private Spinner languageSpinner;
    /**
     * Raw list of region names, replaced whole by each region reply; its entries are later cast to
     * CharSequence, so it must hold strings.
     */
    private ArrayList mRegions;
    /**
     * Index into mRegions for the current choice; it is reset to the first entry when a new
     * region list is too short for it.
     */
    private int selectedRegionIndex = 0;
    private ActivitySignupBinding binding;
    private SignUpViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Besides backing the screen, the view model supplies the spinner positions used to
        // preselect a language.
        viewModel = new ViewModelProvider(this).get(SignUpViewModel.class);
        // Restores the progress dialog if a sign-up was in progress when the activity was
        // recreated; the key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            boolean signUpLoader = savedInstanceState.getBoolean("sign_up_loader");
            if (signUpLoader) {
                showProgressDialog();
            }
        }
        // Must be set before initializeViews, because setupRegionsSpinner reads its size; starting
        // empty makes the region field show the no-regions message when tapped.
        mRegions = new ArrayList<String>();
        initializeViews();
        // Registered after the views exist, since every handler reached through update touches
        // views.
        addObservers();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved before the superclass call so onCreate can read it back under the same key.
        outState.putBoolean("sign_up_loader", isShowingProgressDialog());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        // Removing this activity from the shared observables stops replies from reaching a
        // destroyed screen.
        deleteObservers();
        DialogUtility.dismissDialog(SignUpActivity.this, alertDialog);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object args) {
        if (observable instanceof SignUpResponseSuccess) {
            onSignUpResponseSuccess();
        } else if (observable instanceof SignUpResponseFailure) {
            onSignUpResponseFailure(args);
        } else if (observable instanceof GetRegionsResponseSuccess) {
            onGetRegionsSuccess(args);
        } else if (observable instanceof GetRegionsResponseFailure) {
            onGetRegionsFailure(args);
        }
    }

    /**
     * The error code "UseExtAuth" leads to the login prompt; any other error, including an
     * unparsable one that gives a null model, shows a short info message.
     */
    private void onGetRegionsFailure(Object args) {
        hideRegionsLoader();
        ErrorModel errorModel = NotificationModel.getErrorModelFromResponse(args);
        if (errorModel != null && errorModel.isCode("UseExtAuth")) {
            warnAndRedirectToLogin();
        } else {
            DialogUtility.showInfoMessage(this, R.string.signUp_getRegionsError_toastText);
        }
    }

    private void warnAndRedirectToLogin() {
        // The dialog's action opens the login screen with the current email and this activity's
        // intent; the dialog is stored so onDestroy can dismiss it.
        alertDialog = DialogUtility.showCancelableActionAlert(
                this,
                getString(R.string.activeDirectory_authRequired_title),
                getString(R.string.activeDirectory_authRequired_text),
                getString(R.string.login_button),
                false,
                (dialogInterface, i) -> {
                    RedirectUtility.startLoginFragmentActivityWithEmail(
                            SignUpActivity.this, getEmail(), getIntent());
                });
    }

    private void onGetRegionsSuccess(Object object) {
        // Only hiding the loader is posted to the UI thread; the rest of the method runs on the
        // calling thread.
        runOnUiThread(this::hideRegionsLoader);
        mRegions = (ArrayList) NotificationModel.getResponseData(object);
        // Keeps the saved choice valid for the new list: with index 3 and a new list of 2 regions,
        // 3 >= 2, so the index becomes 0 and the first region is shown.
        if (selectedRegionIndex >= mRegions.size()) {
            selectedRegionIndex = 0;
        }
        // Rebuilds the picker so its dialog and click handler use the new list.
        setupRegionsSpinner();
        hideRegionError();
    }

    private void onSignUpResponseSuccess() {
        // The region sent on to the success screen is the displayed text, not a value looked up in
        // mRegions.
        String region = ((TextView)findViewById(R.id.region_text)).getText().toString();
        Intent intent = new Intent(this, SignUpSuccessActivity.class);
        intent.putExtra("region", region);
        intent.putExtra("organizationName", getOrganizationName());
        intent.putExtra("name", getName());
        intent.putExtra("signupEmail", getEmail());
        startActivity(intent);
        // Finishing removes the form from the back stack, so Back does not return to it after
        // sign-up.
        finish();
    }

    /**
     * Error codes are checked in order: "UseExtAuth" prompts for login, "DupAcc" names the entered
     * email in the alert, and anything else shows a generic sign-up error.
     */
    private void onSignUpResponseFailure(Object object) {
        hideProgressDialog();
        ErrorModel errorModel = NotificationModel.getErrorModelFromResponse(object);
        if (errorModel != null && errorModel.isCode("UseExtAuth")) {
            warnAndRedirectToLogin();
        } else if (errorModel != null && errorModel.isCode("DupAcc")) {
            accountAlreadyExists();
        } else {
            alertDialog = DialogUtility.showAlert(
                    this, R.string.signUp_error_alertTitle, R.string.signUp_error_alertText);
        }
    }

    private void accountAlreadyExists() {
        alertDialog = DialogUtility.showAlert(
                this,
                getString(R.string.signUp_error_alertTitle),
                getString(R.string.signUp_error_dupAcc_alertText, getEmail()));
    }

    /**
     * Initialize the views in this view.
     */
    private void initializeViews() {
        // Runs with the empty region list, so the region field starts in its no-regions state
        // until a lookup succeeds.
        setupRegionsSpinner();
        setupLanguageSpinner();
        // Gaining focus clears the field's error; losing focus validates it again and shows an
        // error if it is empty.
        binding.fieldsSignUp.organizationNameText.setOnFocusChangeListener((view, isFocused) -> {
                if (isFocused) {
                    UIViewUtility.clearTextInputLayoutError(this, R.id.organization_name_text_layout);
                } else {
                    validateAndGetOrganizationName();
                }
            }
        );
        binding.fieldsSignUp.nameText.setOnFocusChangeListener((view, isFocused) -> {
                if (isFocused) {
                    UIViewUtility.clearTextInputLayoutError(this, R.id.name_text_layout);
                } else {
                    validateAndGetName();
                }
            }
        );
        // Each time the email field loses focus with a valid address, a new region lookup is sent,
        // even if the address has not changed.
        binding.fieldsSignUp.emailText.setOnFocusChangeListener((view, isFocused) -> {
                if(isFocused) {
                    UIViewUtility.clearTextInputLayoutError(this, R.id.email_text_layout);
                } else {
                    String email = validateAndGetEmail();
                    if (email != null) {
                        getRegions(email);
                    }
                }
            }
        );
        // The keyboard's Done action on the name field submits the form just like the sign-up
        // button; returning true consumes the action.
        binding.fieldsSignUp.nameText.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UIViewUtility.hideSoftKeyboard(this, view.getApplicationWindowToken());
                onSignUpClicked(view);
                return true;
            }
            return false;
        });
        setSignUpButtonClickListener();
        setTermServiceClickListener();
    }

    private void getRegions(String email) {
        // Runs before the request is raised, so the request is built after the state derived from
        // this email has been reset.
        AppUtility.resetAnchorServerBasedOnEmail(email);
        raiseGetRegionsRequestInitiated(email);
    }

    private void raiseGetRegionsRequestInitiated( String email) {
        // The region request carries the email and the device's local IP address.
        HashMap requestData = new HashMap<>();
        requestData.put("email", email);
        requestData.put("ip", SystemUtility.getLocalIpAddress());

        RequestModel requestModel = new RequestModel.Builder()
                                                    .setContext(this)
                                                    .setRequestData(requestData)
                                                    .create();
        // Shown before raising; the success and failure handlers both hide it.
        showRegionsLoader();
        GetRegionsRequestInitiated.INSTANCE.raise(requestModel);
    }

    private void showRegionsLoader(){
        findViewById(R.id.region_loader).setVisibility(View.VISIBLE);
    }

    private void hideRegionsLoader(){
        findViewById(R.id.region_loader).setVisibility(View.GONE);
    }

    private void setTermServiceClickListener() {
        binding.fieldsSignUp.termsAcceptCheckboxLayout.termsButton.setOnClickListener(v -> {
            onTermServiceClicked();
        });
    }

    private void onTermServiceClicked() {
        RedirectUtility.startViewLegalPolicyScreen(this);
    }

    private void setupRegionsSpinner() {
        // Copies the regions into an array of exact size for the single-choice dialog; the array
        // is fixed at setup time, while the click handler reads mRegions itself.
        int totalRegions = mRegions.size();
        final String[] items = new String[totalRegions];
        if(mRegions.size() > 0){
            mRegions.toArray(items);
        }
        final TextView view = findViewById(R.id.region_text);
        if(totalRegions > 0){
            // Tapping opens a single-choice dialog with the current index preselected; picking an
            // entry updates the text, stores the index and closes the dialog.
            view.setOnClickListener(v -> {
                new MaterialAlertDialogBuilder(SignUpActivity.this)
                        .setSingleChoiceItems(items, selectedRegionIndex, (dialogInterface, i) -> {
                            view.setText((CharSequence) mRegions.get(i));
                            selectedRegionIndex = i;
                            dialogInterface.dismiss();
                        })
                        .show();
            });
            // Shows the current choice, which is the first region after a shorter list arrives.
            view.setText((CharSequence) mRegions.get(selectedRegionIndex));
        }
        else{
            // With no regions, tapping only shows a message; a later successful lookup replaces
            // this listener.
            view.setOnClickListener(v -> {
                DialogUtility.showInfoMessage(SignUpActivity.this,  R.string.signUp_noRegionsError_toastText);
            });
        }
    }

    /**
     * Set the member variable languageSpinner with the spinner in the view and select
     * the entry matching the device language.
     */
    private void setupLanguageSpinner() {
        languageSpinner = findViewById(R.id.spnLanguage);
        // The entries come from a string array, so the view model's language positions and the
        // switch in validateAndGetLanguage must follow that array's order.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.signUp_language_entries));
        languageSpinner.setAdapter(adapter);
        String deviceLanguage = AppUtility.getDeviceLanguage();
        // The device language is matched against four known values; anything else is replaced by
        // the NONE value before it is stored.
        if (deviceLanguage.equals(AppConstant.Languages.GERMAN_GERMANY.getValue())) {
            languageSpinner.setSelection(viewModel.getKEY_LANGUAGE_GERMAN());
        } else if (deviceLanguage.equals(AppConstant.Languages.DUTCH_NETHERLANDS.getValue())) {
            languageSpinner.setSelection(viewModel.getKEY_LANGUAGE_DUTCH());
        } else if (deviceLanguage.equals(AppConstant.Languages.ENGLISH_GENERIC.getValue())) {
            languageSpinner.setSelection(viewModel.getKEY_LANGUAGE_ENGLISH());
        } else if (deviceLanguage.equals(AppConstant.Languages.SPANISH_SPAIN.getValue())) {
            languageSpinner.setSelection(viewModel.getKEY_LANGUAGE_SPANISH());
        } else {
            deviceLanguage = AppConstant.Languages.NONE.getValue();
            languageSpinner.setSelection(viewModel.getKEY_LANGUAGE_NONE());
        }
        // Stores the matched language value, or NONE, in shared preferences each time the screen
        // is set up, whatever the user later picks in the spinner.
        SharedPreferenceManager.getSharedInstance().setEmailLanguage(deviceLanguage);
    }

    private void setSignUpButtonClickListener() {
        binding.fieldsSignUp.buttonSignup.setOnClickListener(this::onSignUpClicked);
    }

    private void onSignUpClicked(View view) {
        UIViewUtility.hideSoftKeyboard(this, view.getWindowToken());
        // All four field validators run before the check, not short-circuited, so every invalid
        // field shows its error at once; language validation never returns null.
        String region = validateAndGetRegion();
        String organization = validateAndGetOrganizationName();
        String name = validateAndGetName();
        String email = validateAndGetEmail();
        String language = validateAndGetLanguage();
        // The terms check comes last in the chain, so it runs, and its red-border alert appears,
        // only when the other four fields are valid.
        if(email != null && organization != null &&
                name != null && region != null && isTermsAcceptCheckBoxChecked()) {
            // Sign-up runs only as the callback of the meeting-point check; the dialog that check
            // returns is stored for dismissal.
            alertDialog = MeetingPointActivity.checkMeetingPointAnchor(
                            this, getIntent(),
                            () -> initiateSignup(region, organization, name, email, language));
        }
    }

    private void initiateSignup(String region, String organization,
                String name, String email, String language) {
        // With no network the method returns before the progress dialog is shown, so nothing is
        // sent.
        if (AppUtility.isNoNetwork(SignUpActivity.this)) {
            return;
        }
        showProgressDialog();
        raiseSignUpRequestInitiated(region, organization, name, email, language);
    }

    /**
     * Return the region selected by the user.
     *
     * @return the value of the region selected and null if no region was selected.
     */
    private String validateAndGetRegion() {
        // When regions exist, the shown text is returned as the choice, since setupRegionsSpinner
        // always fills it from the list.
        if(mRegions.size() > 0){
            return binding.fieldsSignUp.regionText.getText().toString();
        }
        // Show the regions error view.
        showRegionError();

        // Also change the color of the default region layout to red.
        Drawable drawable = DrawableCompat.wrap(binding.fieldsSignUp.regionText.getBackground());
        // Mutating first gives this view its own drawable state, so the red tint does not spread
        // to other views sharing the same background.
        Drawable mutableDrawable = drawable.mutate();
        DrawableCompat.setTint(mutableDrawable, ContextCompat.getColor(this,
                R.color.negativeAction_color));
        binding.fieldsSignUp.regionText.setBackgroundDrawable(drawable);
        return null;
    }

    private void showRegionError() {
        binding.fieldsSignUp.regionErrorText.setVisibility(View.VISIBLE);
        binding.fieldsSignUp.regionErrorText.setText(getString( R.string.signUp_region_inputError));
    }

    /**
     * Called after a successful region lookup; it hides the error text only, without undoing the
     * red tint.
     */
    public void hideRegionError() {
        findViewById(R.id.region_error_text).setVisibility(View.GONE);
    }

    /**
     * Return the organization input by the user.
     * If the organization name is empty, set the error and return null.
     *
     * @return the organization name if it is valid, null if it is empty.
     */
    private String validateAndGetOrganizationName() {
            // The value is trimmed, so input of only spaces such as "   " becomes "" and is
            // rejected as empty.
            String organization = getOrganizationName();
            if (organization.length() == 0) {
                UIViewUtility.setTextInputLayoutError(this,
                        R.id.organization_name_text_layout,
                        R.string.signUp_organization_inputError);
                return null;
            }
            return organization;
    }

    /**
     * Get the language that the user has selected.
     *
     * @return String value representing the language.
     */
    private String validateAndGetLanguage() {
        String language;
        // Positions map as 1 English, 2 German, 3 Dutch, 4 Spanish; position 0 or any other value
        // gives NONE.
        switch (languageSpinner.getSelectedItemPosition()) {
            case 1:
                language = AppConstant.Languages.ENGLISH_GENERIC.getValue();
                break;
            case 2:
                language = AppConstant.Languages.GERMAN_GERMANY.getValue();
                break;
            case 3:
                language = AppConstant.Languages.DUTCH_NETHERLANDS.getValue();
                break;
            case 4:
                language = AppConstant.Languages.SPANISH_SPAIN.getValue();
                break;
            default:
                language = AppConstant.Languages.NONE.getValue();
        }
        return language;
    }

    /**
     * Retrieve the user's input name.
     * If the name is empty, set the error and return null.
     *
     * @return the user entered name if it is valid, null if it is empty.
     */
    private String validateAndGetName() {
        String name = getName();
        if (name.length() == 0) {
            UIViewUtility.setTextInputLayoutError(this,
                    R.id.name_text_layout, R.string.signUp_name_inputError);
            return null;
        }
        return name;
    }

    /**
     * Retrieve the user's input email.
     * If the email is empty or an invalid email, set the error and return null. If not, return
     * the email.
     *
     * @return the user-input email if it is valid, null if it is empty.
     */
    private String validateAndGetEmail() {
        String email = getEmail();
        // Empty and malformed addresses get different error messages; both return null, which
        // blocks sign-up and the region lookup.
        if (email.length() == 0) {
            UIViewUtility.setTextInputLayoutError(this,
                    R.id.email_text_layout, R.string.email_required_inputError);
            return null;
        } else if (!FormattingUtility.isEmailValid(email)) {
            UIViewUtility.setTextInputLayoutError(this, R.id.email_text_layout, R.string.email_inputError);
            return null;
        }
        return email;
    }

    private void showTermsAcceptCheckBoxAlert() {
        // Change the stroke width of the shape drawable.
        final View termsAcceptCheckBoxLayout =
                binding.fieldsSignUp.termsAcceptCheckboxLayout.termsAcceptCheckBoxLayout;
        // A new rectangle is set as the layout background each time, so repeated alerts start from
        // a fresh border.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        termsAcceptCheckBoxLayout.setBackground(d);

        // Set the color of the border of the terms accept layout to red.
        ValueAnimator valueAnimator = (ValueAnimator) AnimatorInflater.loadAnimator(
                this, R.animator.terms_accept_checkbox_animation);
        // The animated value is cast to int as the stroke width, so the animator resource must
        // produce integer values; the color is always red.
        valueAnimator.addUpdateListener(
                animation -> d.setStroke((int) animation.getAnimatedValue(),
                        Color.RED));
        valueAnimator.start();
    }

    /**
     * Returns true if term accept check-box is checked.
     * @return  True if term accept check box is checked else return false.
     */
    private boolean isTermsAcceptCheckBoxChecked() {
        CheckBox termsAcceptCheckBox = findViewById(R.id.terms_accept_checkBox);
        boolean isSelected = termsAcceptCheckBox.isChecked();
        if(!isSelected) {
            showTermsAcceptCheckBoxAlert();
        }
        return isSelected;
    }

    /**
     * Get the organization name.
     * @return  The organization name entered by the user.
     */
    private String getOrganizationName() {
        return binding.fieldsSignUp.organizationNameText
                .getText().toString().trim();
    }

    /**
     * Get user name
     * @return  The user name entered by the user.
     */
    private String getName() {
        return binding.fieldsSignUp.nameText
                .getText().toString().trim();  // Trim to avoid any white space
    }

    /**
     * Get user email
     * @return  The email entered by the user.
     */
    private String getEmail() {
        return binding.fieldsSignUp.emailText
                .getText().toString().trim();  // Trim to avoid any white space
    }

    /**
     * Raise sign up request initiated to sign up the user.
     * @param region Region selected by the user
     * @param organization Organization name of the user who is signing up
     * @param name User's name
     * @param email User's email
     * @param language The language user selected
     */
    private void raiseSignUpRequestInitiated(
            String region, String organization, String name, String email, String language) {
        // The keys used here are the request fields the sign-up handler reads; "lang" carries the
        // spinner choice, not the stored device language.
        HashMap requestData = new HashMap<>();
        requestData.put("region", region);
        requestData.put("organizationName", organization);
        requestData.put("name", name);
        requestData.put("signupEmail", email);
        requestData.put("lang", language);
        // Adds the guest message field only when the intent carries one, so the request works with
        // or without it.
        populateMeetingPointMessageInfo(requestData);
        RequestModel requestModel = new RequestModel.Builder()
                .setContext(this)
                .setRequestData(requestData)
                .create();
        SignUpRequestInitiated.INSTANCE.raise(requestModel);
    }

    /**
     * If a sequestered guest message is attached to the intent, adds its data to the request.
     * @param requestData the map containing message data associated with sequestered intent.
     */
    private void populateMeetingPointMessageInfo(HashMap requestData) {
        // A null result means the intent carries no message, and the request is sent without the
        // "mtgPtMsgInfo" key.
        SequesteredGuestMessage message = SequesteredGuestMessage.fromIntent(getIntent());
        if (message == null) {
            return;
        }
        requestData.put("mtgPtMsgInfo", message.toJsonString());
    }

    /**
     * Each add here is matched by a delete in deleteObservers; all four observables are
     * process-wide singletons, so a missing delete would keep this activity registered.
     */
    private void addObservers() {
        SignUpResponseSuccess.INSTANCE.addObserver(this);
        SignUpResponseFailure.INSTANCE.addObserver(this);
        GetRegionsResponseSuccess.INSTANCE.addObserver(this);
        GetRegionsResponseFailure.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        SignUpResponseSuccess.INSTANCE.deleteObserver(this);
        SignUpResponseFailure.INSTANCE.deleteObserver(this);
        GetRegionsResponseSuccess.INSTANCE.deleteObserver(this);
        GetRegionsResponseFailure.INSTANCE.deleteObserver(this);
    }
}
