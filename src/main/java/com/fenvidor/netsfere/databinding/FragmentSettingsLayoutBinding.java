/*
 * Holds typed references to the views of the settings screen layout, resolved once so callers
 * never search the view tree themselves. inflate builds the layout from
 * R.layout.fragment_settings_layout and passes its root to bind. bind looks up each required child
 * by id in a fixed order and hands the results to the private constructor. An instance exists only
 * after every lookup has returned a non-null view, so each field holding a looked-up view stays
 * non-null for the binding's lifetime. A missing id instead ends bind with a NullPointerException
 * naming that id. The avatar area is wrapped in its own SettingsAvatarLayoutBinding rather than
 * kept as a plain view, and getRoot returns the NestedScrollView that a host shows as its content.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvidor.netsfere.R;

/**
 * Final, and its constructor is private, so the only ways to obtain an instance are inflate and
 * bind. The fields are public and final, so callers read views directly and cannot swap them for
 * other views, although the views themselves remain mutable.
 */
public final class FragmentSettingsLayoutBinding {
  /**
   * Kept private and exposed only through getRoot. Its static type is NestedScrollView because
   * bind casts the passed root to that class, so a layout whose top element is of another class
   * fails in bind with a ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses for this id.
   * Only View methods such as setVisibility are available on it without a cast, and every other
   * divider field follows the same pattern.
   */
  @NonNull
  public final View biometricLoginDivider;

  /**
   * Second-line TextView fields are separate from the title fields beside them, so a caller can
   * change one line of text without affecting the other.
   */
  @NonNull
  public final TextView biometricLoginOption2ndLineTextview;

  /**
   * Option-row containers are bound apart from their title and second-line text views, so a caller
   * can act on the container itself, for example by setting its visibility or a click listener.
   */
  @NonNull
  public final RelativeLayout biometricLoginOptionLayout;

  /**
   * SwitchMaterial is a CompoundButton, so its state is read with isChecked and changes are
   * observed through setOnCheckedChangeListener. The same holds for callRingtoneOptionsSwitch and
   * secureMeetOptionSwitch.
   */
  @NonNull
  public final SwitchMaterial biometricLoginOptionSwitch;

  @NonNull
  public final TextView biometricLoginOptionTextview;

  /**
   * Declared as a TextView, so the element with id button_fullsync only has to be a TextView or a
   * subclass of it. Code using this field gets TextView methods only, unless it casts.
   */
  @NonNull
  public final TextView buttonFullsync;

  /**
   * Declared as a Button, unlike buttonFullsync, so the element with id button_logout must be a
   * Button or a subclass. Otherwise bind fails with a ClassCastException at the assignment of the
   * lookup result.
   */
  @NonNull
  public final Button buttonLogout;

  @NonNull
  public final View callRingtoneOptionsDivider;

  @NonNull
  public final RelativeLayout callRingtoneOptionsLayout;

  @NonNull
  public final SwitchMaterial callRingtoneOptionsSwitch;

  @NonNull
  public final View changePasswordDivider;

  @NonNull
  public final TextView changePasswordTextView;

  @NonNull
  public final ImageView contentDescriptionImg;

  @NonNull
  public final TextView darkThemeOption2ndLineTextView;

  @NonNull
  public final RelativeLayout darkThemeOptionLayout;

  @NonNull
  public final TextView darkThemeOptionTextView;

  @NonNull
  public final View darkThemeOptionsDivider;

  @NonNull
  public final TextView developerInfoTextView;

  @NonNull
  public final TextView developerTextView;

  @NonNull
  public final TextView languageOptions2ndLineTextview;

  @NonNull
  public final RelativeLayout languageOptionsLayout;

  @NonNull
  public final TextView languageOptionsTextview;

  @NonNull
  public final View languageSettingsOptionsDivider;

  @NonNull
  public final View mfaDivider;

  @NonNull
  public final TextView mfaOption2ndLineTextview;

  @NonNull
  public final RelativeLayout mfaOptionLayout;

  @NonNull
  public final TextView mfaOptionTextview;

  @NonNull
  public final View notificationsSettingsOptionsDivider;

  @NonNull
  public final TextView notificationsSettingsOptionsTextview;

  @NonNull
  public final View nuanceDivider;

  @NonNull
  public final TextView nuanceOptions2ndLineTextView;

  @NonNull
  public final RelativeLayout nuanceOptionsLayout;

  @NonNull
  public final TextView nuanceOptionsTextView;

  @NonNull
  public final TextView orgNameTextView;

  @NonNull
  public final TextView pinOptions2ndLineTextview;

  @NonNull
  public final View pinOptionsDivider;

  @NonNull
  public final RelativeLayout pinOptionsLayout;

  @NonNull
  public final TextView pinOptionsTextview;

  @NonNull
  public final TextView quickReplyTextView;

  @NonNull
  public final View quickStatusDivider;

  @NonNull
  public final TextView quickStatusTextView;

  @NonNull
  public final View reviewSnoozeDivider;

  @NonNull
  public final RelativeLayout reviewSnoozeLayout;

  @NonNull
  public final TextView secureMeetOption2ndLineTextview;

  @NonNull
  public final RelativeLayout secureMeetOptionLayout;

  @NonNull
  public final SwitchMaterial secureMeetOptionSwitch;

  @NonNull
  public final TextView secureMeetOptionTextview;

  @NonNull
  public final View secureMeetOptionsDivider;

  @NonNull
  public final TextView selfTestTextView;

  @NonNull
  public final View sessionsSettingsOptionsDivider;

  @NonNull
  public final TextView sessionsSettingsOptionsTextview;

  /**
   * Holds a nested binding, not a View. bind finds the avatar subtree by id and wraps it with
   * SettingsAvatarLayoutBinding.bind, so the views inside it are reached through that object's own
   * members.
   */
  @NonNull
  public final SettingsAvatarLayoutBinding settingsAvatarLayout;

  @NonNull
  public final TextView snoozeOptions2ndLineTextview;

  @NonNull
  public final TextView snoozeOptionsTextview;

  @NonNull
  public final View storageSpaceDivider;

  @NonNull
  public final TextView storageSpaceTextView;

  @NonNull
  public final TextView tvSettingsGeneral;

  @NonNull
  public final TextView tvSettingsNotification;

  @NonNull
  public final TextView tvSettingsSecurity;

  @NonNull
  public final TextView userNameTextview;

  @NonNull
  public final TextView videoOptions2ndLineTextview;

  @NonNull
  public final ImageView videoOptionsArrowImageView;

  @NonNull
  public final View videoOptionsDivider;

  /**
   * The only option-row container typed as ConstraintLayout, while the other row layouts are
   * RelativeLayout. Changing the class of this element in the layout therefore requires changing
   * this field, the constructor parameter and the local in bind together.
   */
  @NonNull
  public final ConstraintLayout videoOptionsLayout;

  @NonNull
  public final TextView videoOptionsTextview;

  @NonNull
  public final TextView videoOptionsValueTextview;

  /**
   * Private, so only bind can create an instance, and only after checking every lookup. The
   * parameters follow the field order, and many neighbouring parameters share a type. Swapping two
   * TextView arguments here or at the call in bind would still compile but would attach those
   * fields to the wrong views.
   */
  private FragmentSettingsLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull View biometricLoginDivider, @NonNull TextView biometricLoginOption2ndLineTextview,
      @NonNull RelativeLayout biometricLoginOptionLayout,
      @NonNull SwitchMaterial biometricLoginOptionSwitch, @NonNull TextView biometricLoginOptionTextview,
      @NonNull TextView buttonFullsync, @NonNull Button buttonLogout,
      @NonNull View callRingtoneOptionsDivider, @NonNull RelativeLayout callRingtoneOptionsLayout,
      @NonNull SwitchMaterial callRingtoneOptionsSwitch, @NonNull View changePasswordDivider,
      @NonNull TextView changePasswordTextView, @NonNull ImageView contentDescriptionImg,
      @NonNull TextView darkThemeOption2ndLineTextView,
      @NonNull RelativeLayout darkThemeOptionLayout, @NonNull TextView darkThemeOptionTextView,
      @NonNull View darkThemeOptionsDivider, @NonNull TextView developerInfoTextView,
      @NonNull TextView developerTextView, @NonNull TextView languageOptions2ndLineTextview,
      @NonNull RelativeLayout languageOptionsLayout, @NonNull TextView languageOptionsTextview,
      @NonNull View languageSettingsOptionsDivider, @NonNull View mfaDivider,
      @NonNull TextView mfaOption2ndLineTextview, @NonNull RelativeLayout mfaOptionLayout,
      @NonNull TextView mfaOptionTextview, @NonNull View notificationsSettingsOptionsDivider,
      @NonNull TextView notificationsSettingsOptionsTextview, @NonNull View nuanceDivider,
      @NonNull TextView nuanceOptions2ndLineTextView,
      @NonNull RelativeLayout nuanceOptionsLayout, @NonNull TextView nuanceOptionsTextView,
      @NonNull TextView orgNameTextView, @NonNull TextView pinOptions2ndLineTextview,
      @NonNull View pinOptionsDivider, @NonNull RelativeLayout pinOptionsLayout,
      @NonNull TextView pinOptionsTextview, @NonNull TextView quickReplyTextView,
      @NonNull View quickStatusDivider, @NonNull TextView quickStatusTextView,
      @NonNull View reviewSnoozeDivider, @NonNull RelativeLayout reviewSnoozeLayout,
      @NonNull TextView secureMeetOption2ndLineTextview,
      @NonNull RelativeLayout secureMeetOptionLayout,
      @NonNull SwitchMaterial secureMeetOptionSwitch,
      @NonNull TextView secureMeetOptionTextview, @NonNull View secureMeetOptionsDivider,
      @NonNull TextView selfTestTextView, @NonNull View sessionsSettingsOptionsDivider,
      @NonNull TextView sessionsSettingsOptionsTextview,
      @NonNull SettingsAvatarLayoutBinding settingsAvatarLayout,
      @NonNull TextView snoozeOptions2ndLineTextview, @NonNull TextView snoozeOptionsTextview,
      @NonNull View storageSpaceDivider, @NonNull TextView storageSpaceTextView,
      @NonNull TextView tvSettingsGeneral, @NonNull TextView tvSettingsNotification,
      @NonNull TextView tvSettingsSecurity, @NonNull TextView userNameTextview,
      @NonNull TextView videoOptions2ndLineTextview, @NonNull ImageView videoOptionsArrowImageView,
      @NonNull View videoOptionsDivider, @NonNull ConstraintLayout videoOptionsLayout,
      @NonNull TextView videoOptionsTextview, @NonNull TextView videoOptionsValueTextview) {
    // Plain assignments with no null checks. The @NonNull annotations are lint hints only, so the
    // non-null guarantee comes from the checks made in bind before this constructor runs.
    this.rootView = rootView;
    this.biometricLoginDivider = biometricLoginDivider;
    this.biometricLoginOption2ndLineTextview = biometricLoginOption2ndLineTextview;
    this.biometricLoginOptionLayout = biometricLoginOptionLayout;
    this.biometricLoginOptionSwitch = biometricLoginOptionSwitch;
    this.biometricLoginOptionTextview = biometricLoginOptionTextview;
    this.buttonFullsync = buttonFullsync;
    this.buttonLogout = buttonLogout;
    this.callRingtoneOptionsDivider = callRingtoneOptionsDivider;
    this.callRingtoneOptionsLayout = callRingtoneOptionsLayout;
    this.callRingtoneOptionsSwitch = callRingtoneOptionsSwitch;
    this.changePasswordDivider = changePasswordDivider;
    this.changePasswordTextView = changePasswordTextView;
    this.contentDescriptionImg = contentDescriptionImg;
    this.darkThemeOption2ndLineTextView = darkThemeOption2ndLineTextView;
    this.darkThemeOptionLayout = darkThemeOptionLayout;
    this.darkThemeOptionTextView = darkThemeOptionTextView;
    this.darkThemeOptionsDivider = darkThemeOptionsDivider;
    this.developerInfoTextView = developerInfoTextView;
    this.developerTextView = developerTextView;
    this.languageOptions2ndLineTextview = languageOptions2ndLineTextview;
    this.languageOptionsLayout = languageOptionsLayout;
    this.languageOptionsTextview = languageOptionsTextview;
    this.languageSettingsOptionsDivider = languageSettingsOptionsDivider;
    this.mfaDivider = mfaDivider;
    this.mfaOption2ndLineTextview = mfaOption2ndLineTextview;
    this.mfaOptionLayout = mfaOptionLayout;
    this.mfaOptionTextview = mfaOptionTextview;
    this.notificationsSettingsOptionsDivider = notificationsSettingsOptionsDivider;
    this.notificationsSettingsOptionsTextview = notificationsSettingsOptionsTextview;
    this.nuanceDivider = nuanceDivider;
    this.nuanceOptions2ndLineTextView = nuanceOptions2ndLineTextView;
    this.nuanceOptionsLayout = nuanceOptionsLayout;
    this.nuanceOptionsTextView = nuanceOptionsTextView;
    this.orgNameTextView = orgNameTextView;
    this.pinOptions2ndLineTextview = pinOptions2ndLineTextview;
    this.pinOptionsDivider = pinOptionsDivider;
    this.pinOptionsLayout = pinOptionsLayout;
    this.pinOptionsTextview = pinOptionsTextview;
    this.quickReplyTextView = quickReplyTextView;
    this.quickStatusDivider = quickStatusDivider;
    this.quickStatusTextView = quickStatusTextView;
    this.reviewSnoozeDivider = reviewSnoozeDivider;
    this.reviewSnoozeLayout = reviewSnoozeLayout;
    this.secureMeetOption2ndLineTextview = secureMeetOption2ndLineTextview;
    this.secureMeetOptionLayout = secureMeetOptionLayout;
    this.secureMeetOptionSwitch = secureMeetOptionSwitch;
    this.secureMeetOptionTextview = secureMeetOptionTextview;
    this.secureMeetOptionsDivider = secureMeetOptionsDivider;
    this.selfTestTextView = selfTestTextView;
    this.sessionsSettingsOptionsDivider = sessionsSettingsOptionsDivider;
    this.sessionsSettingsOptionsTextview = sessionsSettingsOptionsTextview;
    // Stores the wrapper that bind created, not the raw avatar View that was found by id.
    this.settingsAvatarLayout = settingsAvatarLayout;
    this.snoozeOptions2ndLineTextview = snoozeOptions2ndLineTextview;
    this.snoozeOptionsTextview = snoozeOptionsTextview;
    this.storageSpaceDivider = storageSpaceDivider;
    this.storageSpaceTextView = storageSpaceTextView;
    this.tvSettingsGeneral = tvSettingsGeneral;
    this.tvSettingsNotification = tvSettingsNotification;
    this.tvSettingsSecurity = tvSettingsSecurity;
    this.userNameTextview = userNameTextview;
    this.videoOptions2ndLineTextview = videoOptions2ndLineTextview;
    this.videoOptionsArrowImageView = videoOptionsArrowImageView;
    this.videoOptionsDivider = videoOptionsDivider;
    this.videoOptionsLayout = videoOptionsLayout;
    this.videoOptionsTextview = videoOptionsTextview;
    this.videoOptionsValueTextview = videoOptionsValueTextview;
  }

  /**
   * Returns the same NestedScrollView on every call. A host hands this view to the system as its
   * content, for example by returning it from a fragment's onCreateView.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Works for both attached and detached use: the layout is always inflated without attaching, and
   * the root is added to parent afterwards only on request. Passing parent still lets
   * LayoutInflater create layout params for the root from it, even when nothing is attached.
   */
  @NonNull
  public static FragmentSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, inflate returns the root of the new layout. With true it
    // would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings_layout, parent, false);
    if (attachToParent) {
      // Called directly on parent, so passing true for attachToParent requires a non-null parent.
      // With false, parent may be null and the root is returned detached.
      parent.addView(root);
    }
    // bind runs after addView. When attachToParent is true and a required view is missing, the
    // exception is therefore thrown only after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, including one inflated elsewhere. Each
   * lookup searches below rootView, and the final cast additionally needs rootView itself to be a
   * NestedScrollView.
   */
  @NonNull
  public static FragmentSettingsLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    // The labelled block gives every failed check a single exit. Each null check leaves through
    // break missingId, past the constructor call, while the success path returns from inside, so
    // the failure message is built in one place.
    missingId: {
      // id is assigned before each lookup rather than inlined, so at the moment of a break it
      // still holds the id that failed. Moving an assignment below its lookup would make a failure
      // report the previous view's id.
      id = R.id.biometric_login_divider;
      // findChildViewById has a generic return type, so the cast to the declared local type
      // happens at this assignment. For a View local any class matches, while the typed locals
      // below throw ClassCastException if the layout element has an unrelated class.
      View biometricLoginDivider = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view below rootView carries this id. The break then leaves the
      // block with id still set to R.id.biometric_login_divider, and that id is what the exception
      // reports.
      if (biometricLoginDivider == null) {
        break missingId;
      }

      id = R.id.biometric_login_option_2nd_line_textview;
      TextView biometricLoginOption2ndLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginOption2ndLineTextview == null) {
        break missingId;
      }

      id = R.id.biometric_login_option_layout;
      RelativeLayout biometricLoginOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginOptionLayout == null) {
        break missingId;
      }

      id = R.id.biometric_login_option_switch;
      SwitchMaterial biometricLoginOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginOptionSwitch == null) {
        break missingId;
      }

      id = R.id.biometric_login_option_textview;
      TextView biometricLoginOptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (biometricLoginOptionTextview == null) {
        break missingId;
      }

      id = R.id.button_fullsync;
      // Because the local is a TextView, the element may also be a Button or any other TextView
      // subclass without failing the assignment.
      TextView buttonFullsync = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullsync == null) {
        break missingId;
      }

      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.call_ringtone_options_divider;
      View callRingtoneOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (callRingtoneOptionsDivider == null) {
        break missingId;
      }

      id = R.id.call_ringtone_options_layout;
      RelativeLayout callRingtoneOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (callRingtoneOptionsLayout == null) {
        break missingId;
      }

      id = R.id.call_ringtone_options_switch;
      SwitchMaterial callRingtoneOptionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (callRingtoneOptionsSwitch == null) {
        break missingId;
      }

      id = R.id.change_password_divider;
      View changePasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordDivider == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the layout's android:id must match
      // change_password_textView exactly, capital V included. This holds equally for the other
      // mixed-case ids such as contentDescriptionImg.
      id = R.id.change_password_textView;
      TextView changePasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTextView == null) {
        break missingId;
      }

      id = R.id.contentDescriptionImg;
      ImageView contentDescriptionImg = ViewBindings.findChildViewById(rootView, id);
      if (contentDescriptionImg == null) {
        break missingId;
      }

      id = R.id.dark_theme_option_2nd_line_textView;
      TextView darkThemeOption2ndLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeOption2ndLineTextView == null) {
        break missingId;
      }

      id = R.id.dark_theme_option_layout;
      RelativeLayout darkThemeOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeOptionLayout == null) {
        break missingId;
      }

      id = R.id.dark_theme_option_textView;
      TextView darkThemeOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeOptionTextView == null) {
        break missingId;
      }

      id = R.id.dark_theme_options_divider;
      View darkThemeOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeOptionsDivider == null) {
        break missingId;
      }

      id = R.id.developer_info_textView;
      TextView developerInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (developerInfoTextView == null) {
        break missingId;
      }

      id = R.id.developer_textView;
      TextView developerTextView = ViewBindings.findChildViewById(rootView, id);
      if (developerTextView == null) {
        break missingId;
      }

      id = R.id.language_options_2nd_line_textview;
      TextView languageOptions2ndLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (languageOptions2ndLineTextview == null) {
        break missingId;
      }

      id = R.id.language_options_layout;
      RelativeLayout languageOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageOptionsLayout == null) {
        break missingId;
      }

      id = R.id.language_options_textview;
      TextView languageOptionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (languageOptionsTextview == null) {
        break missingId;
      }

      id = R.id.language_settings_options_divider;
      View languageSettingsOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingsOptionsDivider == null) {
        break missingId;
      }

      id = R.id.mfa_divider;
      View mfaDivider = ViewBindings.findChildViewById(rootView, id);
      if (mfaDivider == null) {
        break missingId;
      }

      id = R.id.mfa_option_2nd_line_textview;
      TextView mfaOption2ndLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (mfaOption2ndLineTextview == null) {
        break missingId;
      }

      id = R.id.mfa_option_layout;
      RelativeLayout mfaOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfaOptionLayout == null) {
        break missingId;
      }

      id = R.id.mfa_option_textview;
      TextView mfaOptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (mfaOptionTextview == null) {
        break missingId;
      }

      id = R.id.notifications_settings_options_divider;
      View notificationsSettingsOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsOptionsDivider == null) {
        break missingId;
      }

      id = R.id.notifications_settings_options_textview;
      TextView notificationsSettingsOptionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSettingsOptionsTextview == null) {
        break missingId;
      }

      id = R.id.nuance_divider;
      View nuanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (nuanceDivider == null) {
        break missingId;
      }

      id = R.id.nuance_options_2nd_line_textView;
      TextView nuanceOptions2ndLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (nuanceOptions2ndLineTextView == null) {
        break missingId;
      }

      id = R.id.nuance_options_layout;
      RelativeLayout nuanceOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nuanceOptionsLayout == null) {
        break missingId;
      }

      id = R.id.nuance_options_textView;
      TextView nuanceOptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (nuanceOptionsTextView == null) {
        break missingId;
      }

      id = R.id.org_name_textView;
      TextView orgNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTextView == null) {
        break missingId;
      }

      id = R.id.pin_options_2nd_line_textview;
      TextView pinOptions2ndLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (pinOptions2ndLineTextview == null) {
        break missingId;
      }

      id = R.id.pin_options_divider;
      View pinOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (pinOptionsDivider == null) {
        break missingId;
      }

      id = R.id.pin_options_layout;
      RelativeLayout pinOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinOptionsLayout == null) {
        break missingId;
      }

      id = R.id.pin_options_textview;
      TextView pinOptionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (pinOptionsTextview == null) {
        break missingId;
      }

      id = R.id.quick_reply_textView;
      TextView quickReplyTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyTextView == null) {
        break missingId;
      }

      id = R.id.quick_status_divider;
      View quickStatusDivider = ViewBindings.findChildViewById(rootView, id);
      if (quickStatusDivider == null) {
        break missingId;
      }

      id = R.id.quick_status_textView;
      TextView quickStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (quickStatusTextView == null) {
        break missingId;
      }

      id = R.id.review_snooze_divider;
      View reviewSnoozeDivider = ViewBindings.findChildViewById(rootView, id);
      if (reviewSnoozeDivider == null) {
        break missingId;
      }

      id = R.id.review_snooze_layout;
      RelativeLayout reviewSnoozeLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewSnoozeLayout == null) {
        break missingId;
      }

      id = R.id.secure_meet_option_2nd_line_textview;
      TextView secureMeetOption2ndLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetOption2ndLineTextview == null) {
        break missingId;
      }

      id = R.id.secure_meet_option_layout;
      RelativeLayout secureMeetOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetOptionLayout == null) {
        break missingId;
      }

      id = R.id.secure_meet_option_switch;
      SwitchMaterial secureMeetOptionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetOptionSwitch == null) {
        break missingId;
      }

      id = R.id.secure_meet_option_textview;
      TextView secureMeetOptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetOptionTextview == null) {
        break missingId;
      }

      id = R.id.secure_meet_options_divider;
      View secureMeetOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (secureMeetOptionsDivider == null) {
        break missingId;
      }

      id = R.id.self_test_textView;
      TextView selfTestTextView = ViewBindings.findChildViewById(rootView, id);
      if (selfTestTextView == null) {
        break missingId;
      }

      id = R.id.sessions_settings_options_divider;
      View sessionsSettingsOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (sessionsSettingsOptionsDivider == null) {
        break missingId;
      }

      id = R.id.sessions_settings_options_textview;
      TextView sessionsSettingsOptionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (sessionsSettingsOptionsTextview == null) {
        break missingId;
      }

      id = R.id.settings_avatar_layout;
      // Looked up as a plain View. The views inside it are resolved by
      // SettingsAvatarLayoutBinding.bind on the following step, not by lookups in this method.
      View settingsAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAvatarLayout == null) {
        break missingId;
      }
      // Runs partway through the sequence, so the nested bind happens before the snooze, storage,
      // section-title, user name and video lookups. Anything it throws leaves this method before
      // those ids are checked.
      SettingsAvatarLayoutBinding binding_settingsAvatarLayout = SettingsAvatarLayoutBinding.bind(settingsAvatarLayout);

      id = R.id.snooze_options_2nd_line_textview;
      TextView snoozeOptions2ndLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (snoozeOptions2ndLineTextview == null) {
        break missingId;
      }

      id = R.id.snooze_options_textview;
      TextView snoozeOptionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (snoozeOptionsTextview == null) {
        break missingId;
      }

      id = R.id.storage_space_divider;
      View storageSpaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (storageSpaceDivider == null) {
        break missingId;
      }

      id = R.id.storage_space_textView;
      TextView storageSpaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (storageSpaceTextView == null) {
        break missingId;
      }

      id = R.id.tv_settings_general;
      TextView tvSettingsGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsGeneral == null) {
        break missingId;
      }

      id = R.id.tv_settings_notification;
      TextView tvSettingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsNotification == null) {
        break missingId;
      }

      id = R.id.tv_settings_security;
      TextView tvSettingsSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsSecurity == null) {
        break missingId;
      }

      id = R.id.user_name_textview;
      TextView userNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextview == null) {
        break missingId;
      }

      id = R.id.video_options_2nd_line_textview;
      TextView videoOptions2ndLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (videoOptions2ndLineTextview == null) {
        break missingId;
      }

      id = R.id.video_options_arrow_imageView;
      ImageView videoOptionsArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoOptionsArrowImageView == null) {
        break missingId;
      }

      id = R.id.video_options_divider;
      View videoOptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (videoOptionsDivider == null) {
        break missingId;
      }

      id = R.id.video_options_layout;
      ConstraintLayout videoOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoOptionsLayout == null) {
        break missingId;
      }

      id = R.id.video_options_textview;
      TextView videoOptionsTextview = ViewBindings.findChildViewById(rootView, id);
      if (videoOptionsTextview == null) {
        break missingId;
      }

      // This is the last of the lookups. Only when it succeeds has every required view been found,
      // so the constructor call below receives no null view reference.
      id = R.id.video_options_value_textview;
      TextView videoOptionsValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (videoOptionsValueTextview == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a NestedScrollView. Any other root class
      // throws ClassCastException here, after all the child lookups have already succeeded. The
      // argument order must match the constructor's parameter list exactly, and the avatar
      // position receives the nested binding rather than the raw view.
      return new FragmentSettingsLayoutBinding((NestedScrollView) rootView,
          biometricLoginDivider, biometricLoginOption2ndLineTextview, biometricLoginOptionLayout,
          biometricLoginOptionSwitch, biometricLoginOptionTextview, buttonFullsync, buttonLogout,
          callRingtoneOptionsDivider, callRingtoneOptionsLayout, callRingtoneOptionsSwitch,
          changePasswordDivider, changePasswordTextView, contentDescriptionImg,
          darkThemeOption2ndLineTextView, darkThemeOptionLayout, darkThemeOptionTextView,
          darkThemeOptionsDivider, developerInfoTextView, developerTextView,
          languageOptions2ndLineTextview, languageOptionsLayout, languageOptionsTextview,
          languageSettingsOptionsDivider, mfaDivider, mfaOption2ndLineTextview, mfaOptionLayout,
          mfaOptionTextview, notificationsSettingsOptionsDivider,
          notificationsSettingsOptionsTextview, nuanceDivider, nuanceOptions2ndLineTextView,
          nuanceOptionsLayout, nuanceOptionsTextView, orgNameTextView, pinOptions2ndLineTextview,
          pinOptionsDivider, pinOptionsLayout, pinOptionsTextview, quickReplyTextView,
          quickStatusDivider, quickStatusTextView, reviewSnoozeDivider, reviewSnoozeLayout,
          secureMeetOption2ndLineTextview, secureMeetOptionLayout, secureMeetOptionSwitch,
          secureMeetOptionTextview, secureMeetOptionsDivider, selfTestTextView,
          sessionsSettingsOptionsDivider, sessionsSettingsOptionsTextview,
          binding_settingsAvatarLayout, snoozeOptions2ndLineTextview, snoozeOptionsTextview,
          storageSpaceDivider, storageSpaceTextView, tvSettingsGeneral, tvSettingsNotification,
          tvSettingsSecurity, userNameTextview, videoOptions2ndLineTextview,
          videoOptionsArrowImageView, videoOptionsDivider, videoOptionsLayout, videoOptionsTextview,
          videoOptionsValueTextview);
    }
    // This is reached only through break missingId, so id holds the first lookup that failed.
    // Lookups run in the order written, so only the first absent view is named even when several
    // are missing. getResourceName gives the full "package:type/entry" form, for example
    // "com.fenvidor.netsfere:id/mfa_divider", which is easier to trace than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and it passes straight
    // up to whoever inflated or bound the layout. For example, a layout lacking only
    // tv_settings_security reaches this line after every earlier lookup has succeeded, and the
    // message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
