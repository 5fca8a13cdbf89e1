package com.fenvidor.netsfere.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.databinding.ActivityMdnBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.CountryModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.UpdateMdnRequestInitiated;
import com.fenvidor.netsfere.observer.UpdateMdnResponseFailure;
import com.fenvidor.netsfere.observer.UpdateMdnResponseSuccess;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.CountryTableHelper;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.RedirectUtility;
import com.fenvidor.netsfere.viewmodel.MDNSetupViewModel;

import java.util.HashMap;
import java.util.Observable;

/**
 * Activity that have UI that support managing user's mobile number.
 */
public class MDNSetupActivity extends NSHomeUpActivity {
  private MDNSetupViewModel viewModel;
  private ActivityMdnBinding binding;
  private AlertDialog alertDialog;
  /**
   * Launcher is created as a field so it is registered before the activity is started; only
   * RESULT_OK results reach handleSelectCountryResult.
   */
  private final ActivityResultLauncher selectCountryLauncher = getLauncherForResultOk(this::handleSelectCountryResult);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMdnBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initViewModel();
    initViews();
  }

  private void initViewModel() {
    viewModel = new ViewModelProvider(this).get(MDNSetupViewModel.class);

    // Any failure while loading the stored number, code or ISO is only logged, leaving the fields
    // unset and the screen still usable.
    try {
      viewModel.setCountryISO(getCountryISO());
      viewModel.setPhoneNumber(SharedPreferenceManager.getSharedInstance().getUserMdn());
      viewModel.setCountryCode(SharedPreferenceManager.getSharedInstance().getCountryCode());
    } catch (Exception exception) {
      NetsfereLog.w("MDNSetupActivity", exception.getClass().getSimpleName() + ":" + exception.getMessage(), false);
    }
  }

  private void initViews() {
    binding.fieldsMdnLayout.countryCode.setOnClickListener(this::onCountryCodeClicked);
    // get and display country code name
    final CountryModel countryModel =
        CountryTableHelper.getCountryByIsoAndCountryCode(this, viewModel.getCountryISO(), viewModel.getCountryCode());

    if (countryModel != null) {
      displayCountryCode(countryModel.getCc(), countryModel.getCountryName());
    }

    displayPhoneNumber();

    binding.fieldsMdnLayout.buttonUpdate.setOnClickListener(this::onUpdateClick);
    binding.fieldsMdnLayout.buttonRemove.setOnClickListener(this::onRemoveClick);
    // Remove is offered only when both a country code and a number are already stored.
    binding.fieldsMdnLayout.buttonRemove.setEnabled(
        !TextUtils.isEmpty(viewModel.getCountryCode()) && !TextUtils.isEmpty(viewModel.getPhoneNumber()));
  }

  private void displayPhoneNumber() {
    String number = viewModel.getPhoneNumber();
    if (!TextUtils.isEmpty(number)) {
      TextInputEditText phoneEdit = binding.fieldsMdnLayout.phoneLayout.phoneNumberEdit;
      phoneEdit.setText(number);
      // Places the cursor after the last digit so typing continues the number.
      phoneEdit.setSelection(number.length());
    }
  }

  /**
   * Use the country ISO saved in preferences; if there is none, fall back to the SIM country ISO.
   */
  private String getCountryISO() {
    String simCountryIso = SharedPreferenceManager.getSharedInstance().getCountryISO();

    // A stored ISO takes priority; the SIM country ISO is read only when the stored one is empty.
    if (TextUtils.isEmpty(simCountryIso)) {
      TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
      simCountryIso = telephonyManager.getSimCountryIso();
    }

    return simCountryIso;
  }

  /**
   * open screen that support user to select country.
   *
   */
  private void onCountryCodeClicked(View view) {
    startSelectCountry();
  }

  /**
   * Open screen to allow user to select country.
   */
  private void startSelectCountry() {
    Intent countryIntent = new Intent(this, SelectCountryActivity.class);
    selectCountryLauncher.launch(countryIntent);
  }

  /**
   * Handle and display selected country details.
   */
  private void handleSelectCountryResult(Intent data) {
    // Extras are read by name from the country picker result; a missing country_code leaves the
    // current code unchanged because displayCountryCode skips empty codes.
    String countryCode = data.getStringExtra("country_code");
    String countryName = data.getStringExtra("country_name");
    viewModel.setCountryISO(data.getStringExtra("iso_code"));
    displayCountryCode(countryCode, countryName);
  }

  /**
   * Display country name and it's code.
   */
  private void displayCountryCode(String code, String name) {
    // An empty code is neither stored nor shown, so the previous selection survives.
    if (!TextUtils.isEmpty(code)) {
      viewModel.setCountryCode(code);
      binding.fieldsMdnLayout.countryCode.setText(name + " ( +" + code + ")");
    }
  }

  /**
   * Update mobile number entered by user and raise {@link UpdateMdnRequestInitiated} for response.
   */
  private void onUpdateClick(View view) {
    if (validateEntries()) {
      // Validation runs first so its alerts appear even when offline; with no network the number
      // is not copied into the view model.
      if (AppUtility.isNoNetwork(this)) {
        return;
      }
      viewModel.setPhoneNumber(getPhoneText());
      // Guard repeats the validation checks on the values just stored before anything is sent.
      if (!TextUtils.isEmpty(viewModel.getCountryCode()) && !TextUtils.isEmpty(viewModel.getPhoneNumber())) {
        raiseUpdateMdnRequestNotification();
      }
    }
  }

  private String getPhoneText() {
    return binding.fieldsMdnLayout.phoneLayout.phoneNumberEdit.getText().toString();
  }

  /**
   * Ask the user to confirm removal of the already added number; on confirmation a request is raised and its
   * response is handled as below:
   * Success: perform operations specified on {@link #onUpdateMdnResponseSuccess()} method
   * Failure: perform operations specified on {@link #onUpdateMdnResponseFailure()} method
   */
  private void onRemoveClick(View view) {
    if (AppUtility.isNoNetwork(this)) {
      return;
    }
    showAlertForNumberRemove();
  }

  /**
   * Display alert to inform user about mobile number removal process.
   */
  private void showAlertForNumberRemove() {
    alertDialog =
        DialogUtility.showCancelableActionAlert(this, "", getString(R.string.smsFallback_mobileNumberRemoved_alertText),
            getString(R.string.ok_button), true, (dialogInterface, i) -> {
              // Removal is sent as an update with empty number, code and ISO; on success these
              // empty values are also written to preferences.
              viewModel.setPhoneNumber("");
              viewModel.setCountryCode("");
              viewModel.setCountryISO("");
              raiseUpdateMdnRequestNotification();
            });
  }

  /**
   * raise notification to request an update.
   */
  private void raiseUpdateMdnRequestNotification() {
    // The progress dialog stays up until a success or failure response arrives via update().
    showProgressDialog();
    HashMap<String, String> params = new HashMap<>();
    // All three values are sent together, so an update always replaces number, code and ISO as one
    // set.
    params.put(AppConstant.UpdateMdnKeys.USER_MDN.getValue(), viewModel.getPhoneNumber());
    params.put(AppConstant.UpdateMdnKeys.COUNTRY_CODE.getValue(), viewModel.getCountryCode());
    params.put(AppConstant.UpdateMdnKeys.ISO.getValue(), viewModel.getCountryISO());
    UpdateMdnRequestInitiated.INSTANCE.raise(
        new RequestModel.Builder().setContext(this).setRequestData(params).create());
  }

  @Override public void update(Observable o, Object arg) {
    if (o instanceof UpdateMdnResponseSuccess) {
      onUpdateMdnResponseSuccess();
    } else if (o instanceof UpdateMdnResponseFailure) {
      onUpdateMdnResponseFailure();
    }
  }

  /**
   * Perform operations when {@link UpdateMdnResponseSuccess} event is raised as a result of successful updated mobile
   * number request. It will save the mobile number in shared preferences and will either finish this screen or
   * redirect user to the main screen.
   */
  private void onUpdateMdnResponseSuccess() {
    hideProgressDialog();
    SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getSharedInstance();
    sharedPreferenceManager.setUserMdn(viewModel.getPhoneNumber());
    sharedPreferenceManager.setCountryCode(viewModel.getCountryCode());
    sharedPreferenceManager.setCountryISO(viewModel.getCountryISO());
    DialogUtility.showInfoMessage(this, R.string.smsFallback_mobileNumberUpdated_toastText);

    // Callers that set finish_activity get back to their own screen; otherwise the user is taken
    // to the main screen.
    if (getIntent().getBooleanExtra("finish_activity", false)) {
      finish();
    } else {
      showConversationActivity();
    }
  }

  /**
   * Perform operation when {@link UpdateMdnResponseFailure} event is raised as a result of failed request. It will
   * display failure message.
   */
  private void onUpdateMdnResponseFailure() {
    hideProgressDialog();
    DialogUtility.showInfoMessage(this, R.string.smsFallback_mobileNumberUpdateFailed_toastText);
  }

  /**
   * Redirect user to the main screen and finish this one.
   */
  private void showConversationActivity() {
    RedirectUtility.startMainActivity(this);
    finish();
  }

  /**
   * Verify is entered phone number valid.
   *
   */
  private boolean isValidPhoneNumber(CharSequence phoneNumber) {
    // An empty entry fails before the phone pattern is tried.
    return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
  }

  /**
   * Verify phone number and selected country information.
   */
  private boolean validateEntries() {
    // Phone format is checked before the country, so only one alert is shown per click.
    if (!isValidPhoneNumber(getPhoneText())) {
      showInvalidPhoneAlert();
      return false;
    } else if (TextUtils.isEmpty(viewModel.getCountryCode())) {
      showSelectCountryAlert();
      return false;
    }

    return true;
  }

  /**
   * show alter for invalid phone number
   */
  private void showInvalidPhoneAlert() {
    alertDialog = DialogUtility.showAlert(this, R.string.alert_alertTitle, R.string.smsFallback_invalidPhoneFormat_alertText);
  }

  /**
   * show alter for invalid country selection because it's not selected
   */
  private void showSelectCountryAlert() {
    alertDialog = DialogUtility.showAlert(this, R.string.alert_alertTitle, R.string.smsFallback_selectCountry_alertText);
  }

  @Override protected void addObservers() {
    UpdateMdnResponseSuccess.INSTANCE.addObserver(this);
    UpdateMdnResponseFailure.INSTANCE.addObserver(this);
  }

  @Override protected void deleteObservers() {
    UpdateMdnResponseSuccess.INSTANCE.deleteObserver(this);
    UpdateMdnResponseFailure.INSTANCE.deleteObserver(this);
  }

  @Override protected void onDestroy() {
    // Dismisses any alert still showing so it does not outlive the activity.
    DialogUtility.dismissDialog(this, alertDialog);
    super.onDestroy();
  }
}
