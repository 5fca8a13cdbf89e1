/*
 * Holds typed references to a reconnect-screen layout whose root is a LinearLayout: one status
 * text and two images. The static bind method looks up each child by resource id in a fixed order.
 * It builds the holder only when all three are found; otherwise it fails and names the first id it
 * could not find. No inflate method is declared, so callers pass in a view tree they have already
 * built.
 */
package com.fenvidor.netsfere.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;

public final class GroupCallReconnectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callStatusText;

  @NonNull
  public final ImageView groupAvatar;

  @NonNull
  public final ImageView reconnectImage;

  private GroupCallReconnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callStatusText, @NonNull ImageView groupAvatar,
      @NonNull ImageView reconnectImage) {
    this.rootView = rootView;
    this.callStatusText = callStatusText;
    this.groupAvatar = groupAvatar;
    this.reconnectImage = reconnectImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCallReconnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the missing view's
    // id, so the code after the block knows which view to report.
    missingId: {
      id = R.id.call_status_text;
      TextView callStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.reconnect_image;
      ImageView reconnectImage = ViewBindings.findChildViewById(rootView, id);
      if (reconnectImage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new GroupCallReconnectBinding((LinearLayout) rootView, callStatusText, groupAvatar,
          reconnectImage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
