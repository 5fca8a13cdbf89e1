/*
 * Binds a contact row laid out in a ConstraintLayout: name and organisation text, an avatar, a
 * guideline, and three badges that come from included layouts. The bind method looks up seven
 * child views in a fixed order. For each badge it finds the included root as a plain View and
 * passes it to that badge binding's own bind, then stores the resulting binding in place of the
 * view. The first lookup that returns null ends the sequence with a NullPointerException naming
 * that ID.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class ContactLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactNameTextview;

  /**
   * Holds a child binding object rather than a view; the badge's inner views are reached through
   * it.
   */
  @NonNull
  public final OwnerBadgeBinding conversationOwnerBadge;

  @NonNull
  public final ContactAvatarLayout displayPictureImageview;

  @NonNull
  public final GuestBadgeBinding guestAvatarIcon;

  @NonNull
  public final TextView orgNameTextView;

  @NonNull
  public final Guideline startTextContentGuideline;

  @NonNull
  public final TeamBadgeBinding teamBadge;

  private ContactLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactNameTextview, @NonNull OwnerBadgeBinding conversationOwnerBadge,
      @NonNull ContactAvatarLayout displayPictureImageview,
      @NonNull GuestBadgeBinding guestAvatarIcon, @NonNull TextView orgNameTextView,
      @NonNull Guideline startTextContentGuideline, @NonNull TeamBadgeBinding teamBadge) {
    this.rootView = rootView;
    this.contactNameTextview = contactNameTextview;
    this.conversationOwnerBadge = conversationOwnerBadge;
    this.displayPictureImageview = displayPictureImageview;
    this.guestAvatarIcon = guestAvatarIcon;
    this.orgNameTextView = orgNameTextView;
    this.startTextContentGuideline = startTextContentGuideline;
    this.teamBadge = teamBadge;
  }

  @NonNull
  public static ContactLayoutBinding bind(@NonNull View rootView) {
    // Unlike the header bindings, the root is not cast up front. It is cast to ConstraintLayout
    // only at construction, so a root of another class passes every lookup and only then fails
    // with ClassCastException.
    int id;
    missingId: {
      id = R.id.contact_name_textview;
      TextView contactNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextview == null) {
        break missingId;
      }

      id = R.id.conversation_owner_badge;
      View conversationOwnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (conversationOwnerBadge == null) {
        break missingId;
      }
      // Called only after the null check, so OwnerBadgeBinding.bind never receives null. Anything
      // that call throws passes straight out of this method and bypasses the message built below.
      OwnerBadgeBinding binding_conversationOwnerBadge = OwnerBadgeBinding.bind(conversationOwnerBadge);

      id = R.id.display_picture_imageview;
      ContactAvatarLayout displayPictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (displayPictureImageview == null) {
        break missingId;
      }

      id = R.id.guest_avatar_icon;
      View guestAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarIcon == null) {
        break missingId;
      }
      // The same pattern applies to the guest badge. Its include is bound before org_name_textView
      // is even looked up, so a nested failure here pre-empts reporting of later IDs.
      GuestBadgeBinding binding_guestAvatarIcon = GuestBadgeBinding.bind(guestAvatarIcon);

      id = R.id.org_name_textView;
      TextView orgNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (orgNameTextView == null) {
        break missingId;
      }

      id = R.id.start_text_content_guideline;
      Guideline startTextContentGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startTextContentGuideline == null) {
        break missingId;
      }

      id = R.id.team_badge;
      View teamBadge = ViewBindings.findChildViewById(rootView, id);
      if (teamBadge == null) {
        break missingId;
      }
      TeamBadgeBinding binding_teamBadge = TeamBadgeBinding.bind(teamBadge);

      // Stores the three badge bindings, not the included root views, in their matching fields.
      return new ContactLayoutBinding((ConstraintLayout) rootView, contactNameTextview,
          binding_conversationOwnerBadge, displayPictureImageview, binding_guestAvatarIcon,
          orgNameTextView, startTextContentGuideline, binding_teamBadge);
    }
    // On any break, id still holds the ID whose lookup returned null, and its resource name goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
