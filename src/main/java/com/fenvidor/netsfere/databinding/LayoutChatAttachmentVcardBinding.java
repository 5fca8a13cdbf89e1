/*
 * Gives typed access to the seven child views of a vCard attachment layout through a single static
 * bind. bind checks each id under the given root in turn and builds the instance only when all
 * seven are present. Otherwise it throws a NullPointerException naming the first missing id. There
 * is no inflate here, so the caller must inflate or otherwise supply the view tree before binding
 * it.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class LayoutChatAttachmentVcardBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vCardContentTextView;

  @NonNull
  public final ImageView vCardEmailImageView;

  @NonNull
  public final ImageView vCardMessageImageView;

  @NonNull
  public final TextView vCardNameTextView;

  @NonNull
  public final ImageView vCardPhoneImageView;

  @NonNull
  public final ImageView vCardPhotoImageView;

  @NonNull
  public final ImageView vCardShareImageView;

  /**
   * Private so that bind is the only route to an instance; it runs only after all seven lookups
   * have returned non-null views.
   */
  private LayoutChatAttachmentVcardBinding(@NonNull View rootView,
      @NonNull TextView vCardContentTextView, @NonNull ImageView vCardEmailImageView,
      @NonNull ImageView vCardMessageImageView, @NonNull TextView vCardNameTextView,
      @NonNull ImageView vCardPhoneImageView, @NonNull ImageView vCardPhotoImageView,
      @NonNull ImageView vCardShareImageView) {
    this.rootView = rootView;
    this.vCardContentTextView = vCardContentTextView;
    this.vCardEmailImageView = vCardEmailImageView;
    this.vCardMessageImageView = vCardMessageImageView;
    this.vCardNameTextView = vCardNameTextView;
    this.vCardPhoneImageView = vCardPhoneImageView;
    this.vCardPhotoImageView = vCardPhotoImageView;
    this.vCardShareImageView = vCardShareImageView;
  }

  @NonNull
  public static LayoutChatAttachmentVcardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set, for the error below.
    int id;
    // The order of the checks below decides which id is reported when several are missing. For
    // example, if both the name and phone views are absent, id holds vCard_name_textView when the
    // block exits, and vCard_phone_imageView is never searched for.
    missingId: {
      id = R.id.vCard_content_textView;
      // findChildViewById looks beneath rootView and returns null when no view has the id; the
      // result is then cast to TextView, so a view of another class at this id throws
      // ClassCastException instead.
      TextView vCardContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (vCardContentTextView == null) {
        break missingId;
      }

      id = R.id.vCard_email_imageView;
      ImageView vCardEmailImageView = ViewBindings.findChildViewById(rootView, id);
      if (vCardEmailImageView == null) {
        break missingId;
      }

      id = R.id.vCard_message_imageView;
      ImageView vCardMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (vCardMessageImageView == null) {
        break missingId;
      }

      id = R.id.vCard_name_textView;
      TextView vCardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (vCardNameTextView == null) {
        break missingId;
      }

      id = R.id.vCard_phone_imageView;
      ImageView vCardPhoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (vCardPhoneImageView == null) {
        break missingId;
      }

      id = R.id.vCard_photo_imageView;
      ImageView vCardPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (vCardPhotoImageView == null) {
        break missingId;
      }

      id = R.id.vCard_share_imageView;
      ImageView vCardShareImageView = ViewBindings.findChildViewById(rootView, id);
      if (vCardShareImageView == null) {
        break missingId;
      }

      return new LayoutChatAttachmentVcardBinding(rootView, vCardContentTextView, vCardEmailImageView,
          vCardMessageImageView, vCardNameTextView, vCardPhoneImageView, vCardPhotoImageView,
          vCardShareImageView);
    }
    // Reached only by a break; getResourceName turns the last id tried into its full resource name
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
