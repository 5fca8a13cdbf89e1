/*
 * Gives typed access to the views of the account dialog layout, whose root is a ScrollView. Both
 * inflate overloads build the tree from R.layout.dialog_account and pass it to bind; the
 * one-argument form uses no parent and does not attach. bind looks up each required view in order
 * and builds the binding only when all are present, otherwise it throws a NullPointerException
 * naming the missing id. flow and half_guideline are not checked and are stored even when null, so
 * they are the only fields callers must test before use.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.customview.DayNightSwitch;

/**
 * Every field is set once by the private constructor, which only bind calls; only flow and
 * halfGuideline may be null.
 */
public final class DialogAccountBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button aboutButton;

  @NonNull
  public final ContactAvatarLayout avatarImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView customStatusTextView;

  @NonNull
  public final View customStatusUnderlineView;

  @NonNull
  public final DayNightSwitch darkThemeButton;

  /**
   * Null when the bound layout has no flow view; check before use.
   */
  @Nullable
  public final Flow flow;

  /**
   * Null when the bound layout has no half_guideline view; check before use.
   */
  @Nullable
  public final Guideline halfGuideline;

  @NonNull
  public final View headerDividerView;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView netsfereTitleTextView;

  @NonNull
  public final View optionsDividerView;

  @NonNull
  public final View paddingView;

  @NonNull
  public final TextView secondLineTextView;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final View titleDividerView;

  @NonNull
  public final Button whatsNewButton;

  /**
   * Takes flow and halfGuideline unchecked, unlike every other argument, which bind has already
   * shown to be non-null. Arguments must follow this order, because many neighbours share the
   * Button, View or TextView type and a swap would still compile.
   */
  private DialogAccountBinding(@NonNull ScrollView rootView, @NonNull Button aboutButton,
      @NonNull ContactAvatarLayout avatarImage, @NonNull ImageButton closeButton,
      @NonNull TextView customStatusTextView, @NonNull View customStatusUnderlineView,
      @NonNull DayNightSwitch darkThemeButton, @Nullable Flow flow,
      @Nullable Guideline halfGuideline, @NonNull View headerDividerView, @NonNull Button helpButton,
      @NonNull Button logoutButton, @NonNull TextView nameTextView,
      @NonNull TextView netsfereTitleTextView, @NonNull View optionsDividerView,
      @NonNull View paddingView, @NonNull TextView secondLineTextView,
      @NonNull Button settingsButton, @NonNull View titleDividerView,
      @NonNull Button whatsNewButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.customStatusTextView = customStatusTextView;
    this.customStatusUnderlineView = customStatusUnderlineView;
    this.darkThemeButton = darkThemeButton;
    this.flow = flow;
    this.halfGuideline = halfGuideline;
    this.headerDividerView = headerDividerView;
    this.helpButton = helpButton;
    this.logoutButton = logoutButton;
    this.nameTextView = nameTextView;
    this.netsfereTitleTextView = netsfereTitleTextView;
    this.optionsDividerView = optionsDividerView;
    this.paddingView = paddingView;
    this.secondLineTextView = secondLineTextView;
    this.settingsButton = settingsButton;
    this.titleDividerView = titleDividerView;
    this.whatsNewButton = whatsNewButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout parameters from the XML and
   * attaches nothing, so the caller decides where the returned root goes.
   */
  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout parameters. When
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account, parent, false);
    if (attachToParent) {
      // Attached before bind runs, so a bind failure still leaves the view added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported;
    // flow and half_guideline are optional and may be absent.
    int id;
    // Each break leaves this labeled block for the error path after it; only the final return
    // skips that path.
    missingId: {
      id = R.id.about_button;
      Button aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ContactAvatarLayout avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.custom_status_textView;
      TextView customStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (customStatusTextView == null) {
        break missingId;
      }

      id = R.id.custom_status_underline_view;
      View customStatusUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (customStatusUnderlineView == null) {
        break missingId;
      }

      id = R.id.dark_theme_button;
      DayNightSwitch darkThemeButton = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeButton == null) {
        break missingId;
      }

      // These two lookups neither set id nor break, so id still holds dark_theme_button's id here.
      // That does not matter, because the next required lookup overwrites id before any break can
      // report it.
      Flow flow = ViewBindings.findChildViewById(rootView, R.id.flow);

      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, R.id.half_guideline);

      id = R.id.header_divider_view;
      View headerDividerView = ViewBindings.findChildViewById(rootView, id);
      if (headerDividerView == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // If only logout_button is absent, eight required lookups and the two optional ones succeed
      // first, and the error then names logout_button.
      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.name_textView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.netsfere_title_textView;
      TextView netsfereTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (netsfereTitleTextView == null) {
        break missingId;
      }

      id = R.id.options_divider_view;
      View optionsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (optionsDividerView == null) {
        break missingId;
      }

      id = R.id.padding_view;
      View paddingView = ViewBindings.findChildViewById(rootView, id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.second_line_textView;
      TextView secondLineTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTextView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.title_divider_view;
      View titleDividerView = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerView == null) {
        break missingId;
      }

      id = R.id.whatsNew_button;
      Button whatsNewButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewButton == null) {
        break missingId;
      }

      // The cast runs only after every required lookup succeeds, so a root that is not a
      // ScrollView throws ClassCastException only when no view is missing.
      return new DialogAccountBinding((ScrollView) rootView, aboutButton, avatarImage, closeButton,
          customStatusTextView, customStatusUnderlineView, darkThemeButton, flow, halfGuideline,
          headerDividerView, helpButton, logoutButton, nameTextView, netsfereTitleTextView,
          optionsDividerView, paddingView, secondLineTextView, settingsButton, titleDividerView,
          whatsNewButton);
    }
    // id holds the id of the required lookup that returned null; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
