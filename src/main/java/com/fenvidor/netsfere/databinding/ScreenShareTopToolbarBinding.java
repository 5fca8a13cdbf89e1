/*
 * Binds the top toolbar of the screen-share screen, exposing back and close image buttons and the
 * presenter title text. bind first checks the three children in order and only afterwards treats
 * the root itself as the Toolbar. ScreenShareLayoutBinding calls this bind on its top-toolbar
 * child, so a missing view here stops binding of the whole screen.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class ScreenShareTopToolbarBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView presenterTitleText;

  /**
   * Same object as the root, exposed under the toolbar's id name.
   */
  @NonNull
  public final Toolbar topToolbar;

  private ScreenShareTopToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull TextView presenterTitleText,
      @NonNull Toolbar topToolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.presenterTitleText = presenterTitleText;
    this.topToolbar = topToolbar;
  }

  /**
   * Unlike the other toolbar binding, the children are checked before the root is cast, so a
   * missing child is reported even when the root has the wrong type.
   */
  @NonNull
  public static ScreenShareTopToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Lookup order is back, close, title; the first absent one is the one reported.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.presenter_title_text;
      TextView presenterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (presenterTitleText == null) {
        break missingId;
      }

      // A root that is not an AppCompat Toolbar fails here with ClassCastException once all three
      // children were found.
      Toolbar topToolbar = (Toolbar) rootView;

      return new ScreenShareTopToolbarBinding((Toolbar) rootView, backButton, closeButton,
          presenterTitleText, topToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
