/*
 * Binds the call-detail screen, rooted at a ConstraintLayout. It holds references to the audio and
 * video call buttons, the avatar area, the contact name, a call-type icon, a call-log list and an
 * embedded guest-badge binding. Either inflate form inflates the layout and passes its root to
 * bind. bind looks up ten child views in a fixed order and throws on the first ID it cannot find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public final class FragmentCallDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audioCallButton;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ConstraintLayout callDetailLayout;

  @NonNull
  public final RecyclerView callLogList;

  @NonNull
  public final ImageView callTypeImageView;

  /**
   * Typed as ContactAvatarLayout, so the view carrying this ID must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ContactAvatarLayout contactAvatarImageview;

  @NonNull
  public final TextView contactNameTextview;

  @NonNull
  public final ImageView conversationAvatarImageview;

  /**
   * The binding of the included guest-badge layout rather than a view; that layout's own views are
   * reached through it.
   */
  @NonNull
  public final GuestBadgeBinding guestAvatarIcon;

  @NonNull
  public final ImageButton videoCallButton;

  private FragmentCallDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton audioCallButton, @NonNull ConstraintLayout avatarLayout,
      @NonNull ConstraintLayout callDetailLayout, @NonNull RecyclerView callLogList,
      @NonNull ImageView callTypeImageView, @NonNull ContactAvatarLayout contactAvatarImageview,
      @NonNull TextView contactNameTextview, @NonNull ImageView conversationAvatarImageview,
      @NonNull GuestBadgeBinding guestAvatarIcon, @NonNull ImageButton videoCallButton) {
    this.rootView = rootView;
    this.audioCallButton = audioCallButton;
    this.avatarLayout = avatarLayout;
    this.callDetailLayout = callDetailLayout;
    this.callLogList = callLogList;
    this.callTypeImageView = callTypeImageView;
    this.contactAvatarImageview = contactAvatarImageview;
    this.contactNameTextview = contactNameTextview;
    this.conversationAvatarImageview = conversationAvatarImageview;
    this.guestAvatarIcon = guestAvatarIcon;
    this.videoCallButton = videoCallButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_call_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; the lookup order
    // decides which ID is reported when several are absent.
    missingId: {
      id = R.id.audioCall_button;
      ImageButton audioCallButton = ViewBindings.findChildViewById(rootView, id);
      if (audioCallButton == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.call_detail_layout;
      ConstraintLayout callDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (callDetailLayout == null) {
        break missingId;
      }

      id = R.id.call_log_list;
      RecyclerView callLogList = ViewBindings.findChildViewById(rootView, id);
      if (callLogList == null) {
        break missingId;
      }

      id = R.id.call_type_imageView;
      ImageView callTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (callTypeImageView == null) {
        break missingId;
      }

      id = R.id.contact_avatar_imageview;
      ContactAvatarLayout contactAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatarImageview == null) {
        break missingId;
      }

      id = R.id.contact_name_textview;
      TextView contactNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTextview == null) {
        break missingId;
      }

      id = R.id.conversation_avatar_imageview;
      ImageView conversationAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatarImageview == null) {
        break missingId;
      }

      id = R.id.guest_avatar_icon;
      View guestAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatarIcon == null) {
        break missingId;
      }
      // The nested bind runs as soon as guest_avatar_icon is found, before videoCall_button is
      // checked, so it has already run even if that later lookup fails. The included view is kept
      // as a plain View because only GuestBadgeBinding needs its concrete type.
      GuestBadgeBinding binding_guestAvatarIcon = GuestBadgeBinding.bind(guestAvatarIcon);

      id = R.id.videoCall_button;
      ImageButton videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      return new FragmentCallDetailBinding((ConstraintLayout) rootView, audioCallButton,
          avatarLayout, callDetailLayout, callLogList, callTypeImageView, contactAvatarImageview,
          contactNameTextview, conversationAvatarImageview, binding_guestAvatarIcon,
          videoCallButton);
    }
    // Maps the failed ID to a name of the form package:id/entry, so a missing call_log_list gives
    // a message ending in id/call_log_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
