/*
 * Binds a chat row for a shared location, from the sent (right) or received (left) layout.
 * setDataOnView shows the cached map thumbnail, or asks chatHolderInterface to download it, then
 * sets the bubble background, the description with its side-specific icon, and the click handlers.
 * When the thumbnail download finishes, updateView replaces the stored message and binds again. A
 * search result is highlighted by calling setHighlightedLocation(true) before binding, which makes
 * the background run a one-second transition that then reverses.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.LayoutChatLocationLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatLocationRightBinding;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.view.ChatFragmentActivity;

public class LocationHolder extends ChatHolder {

  private final ImageView thumbImageView;
  private final TextView thumbTextView;
  // To Highlight the Boundary of the message box
  private final View messageBox;

  private TextView fileNameTextView;
  /**
   * Read by setLocationBackground on each bind; stays set until setHighlightedLocation is called
   * again.
   */
  private boolean isHighlighted = false;

  /**
   * Both constructors read the same four views, from the sent and the received layout bindings.
   */
  public LocationHolder(LayoutChatLocationRightBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
    super(binding.getRoot(), context, chatHolderInterface, false);

    thumbImageView = binding.messageContentImageview;
    thumbTextView = binding.messageContentTextIcon;
    messageBox = binding.messageBoxLayout;
    fileNameTextView = binding.fileNameTextView;
  }

  public LocationHolder(LayoutChatLocationLeftBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
    super(binding.getRoot(), context, chatHolderInterface, false);

    thumbImageView = binding.messageContentImageview;
    thumbTextView = binding.messageContentTextIcon;
    messageBox = binding.messageBoxLayout;
    fileNameTextView = binding.fileNameTextView;
  }

  public void setDataOnView() {

    // Without a thumbnail view nothing is bound, including the description and the listeners.
    if (thumbImageView == null) {
      return;
    }

    boolean isThumbnailDisplayed = AttachmentUtility.setLocationThumbnail(mContext, messageModel,
      thumbImageView, thumbTextView);

    if (!isThumbnailDisplayed) {
      if (chatHolderInterface != null) {
        chatHolderInterface.downloadMapThumbnail(messageModel);
      }
    }

    // selfUserId comes from ChatHolder; messages from the current user use the right-side
    // drawables.
    boolean isRightMsg = (messageModel.userId == selfUserId);
    setLocationBackground(isRightMsg, isThumbnailDisplayed);

    setLocationDescription(isRightMsg);

    setThumbClickListener(messageModel);
    setThumbLongClickListener();
  }


  private void setLocationBackground(boolean isRightMessage, boolean isThumbnailDisplayed) {
    if (isHighlighted) {
      // The old background is cleared before the transition drawable is applied.
      if (messageBox.getBackground() != null) {
        messageBox.setBackground(null);
      }

      setHighLightLocationBackground(isRightMessage, isThumbnailDisplayed, isHighlighted);
    } else {

      // Without a thumbnail the attachment bubble background is used
      if (isThumbnailDisplayed) {
        // A thumbnail with no quoted message needs no bubble; with a quote, the top-bubble
        // drawable frames the quoted block above the map.
        if (messageModel.quotedMsgId == 0) {// IF No Quoting
          messageBox.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        } else {
          Drawable drawable = isRightMessage ? ContextCompat.getDrawable(mContext, R.drawable.chat_sent_bubble_top)
            : ContextCompat.getDrawable(mContext, R.drawable.chat_received_bubble_top);
          messageBox.setBackground(drawable);
        }
      } else {
        // Without a thumbnail, the attachment bubble frames the text placeholder instead.
        Drawable messageBackground = isRightMessage ? ContextCompat.getDrawable(mContext, R.drawable.chat_sent_bubble_top_attachment)
          : ContextCompat.getDrawable(mContext, R.drawable.chat_received_bubble_top_attachment);
        messageBox.setBackground(messageBackground);
      }
    }
  }

  public boolean setHighlightedLocation(boolean highLighted) {
    isHighlighted = highLighted;
    // Returns the value that was passed in.
    return isHighlighted;
  }

  public void setHighLightLocationBackground(boolean isRightMessage, boolean isThumbnailDisplayed, boolean highlighted) {
    int localDrawable;

    localDrawable = isRightMessage ? R.drawable.transition_highlight_chat_sent_bubble_top_location
      : R.drawable.transition_highlight_chat_recevied_bubble_top_location;
    if (messageBox.getBackground() != null) {
      messageBox.setBackground(null);
    }

    highlightSearchQueryLocation(highlighted, messageBox, localDrawable);
  }

  private void setLocationDescription(boolean isRightMessage) {

    CharSequence title = messageModel.getLocationDescription(mContext.getResources(), false);
    int locationIcon;
    if (messageModel.locationData != null && messageModel.locationData.isMyLocation()) {
      locationIcon = R.drawable.ic_location_mine_netsfere_red;
    } else {
      locationIcon = R.drawable.ic_location_other_netsfere_red;
    }

    // A global search match shows the description built with the true flag and highlights
    // ChatFragmentActivity.queryString inside it.
    if (isGlobalSearchMatch) {
      FormattingUtility.highLightTextYellowColorText(mContext, fileNameTextView,
        messageModel.getLocationDescription(mContext.getResources(), true).toString(),
        ChatFragmentActivity.queryString);
    } else {
      fileNameTextView.setText(title);
    }

    // The location icon goes at the end for sent messages and at the start for received ones.
    if (isRightMessage) {
      fileNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, locationIcon, 0);
    } else {
      fileNameTextView.setCompoundDrawablesWithIntrinsicBounds(locationIcon, 0, 0, 0);
    }
  }

  @Override
  public void updateView(MessageModel msg, int downloadType, int downloadProgress) {
    // Check if this view is for the correct message
    if (messageModel.messageId != msg.messageId) {
      return;
    }
    // The new copy is stored before rebinding so setDataOnView reads its updated thumbnail state.
    messageModel = msg; // Keep the latest copy of the message for all the cases below

    switch (downloadType) {
      case 1:
        // Only downloadType 1 with progress -2 rebinds; every other update for a location is
        // ignored.
        switch (downloadProgress) {
          case -2:
            setDataOnView();
            break;
        }
        break;
    }
  }

  private void setThumbClickListener(final MessageModel msg) {
    if (thumbTextView != null) {
      // The listeners capture the message as it was at bind time.
      thumbTextView.setOnClickListener(v -> handleAttachmentClick(msg));
    }

    if (thumbImageView != null) {
      thumbImageView.setOnClickListener(v -> handleAttachmentClick(msg));
    }
  }

  private void setThumbLongClickListener() {
    forwardLongClickToChatHolder(thumbTextView);
    forwardLongClickToChatHolder(thumbImageView);
  }

  /**
   * Opens the map view, ignoring clicks that follow the last click too closely.
   *
   * @param msg MessageModel of Attachment
   */
  private void handleAttachmentClick(MessageModel msg) {

    // mAttachmentLastClickTime comes from ChatHolder; for example, with the last click at 10,000
    // ms and now 10,200 ms, 200 is under 250 and the click is ignored.
    if (mAttachmentLastClickTime != 0 && SystemClock.elapsedRealtime() - mAttachmentLastClickTime < 250L) {
      return;
    }

    AttachmentUtility.openMapView(mContext, msg);
  }

  public void highlightSearchQueryLocation(boolean isResultMessage, final View messageBox, int actualDrawable) {
    // Return if the message is not a result
    if (!isResultMessage) {
      return;
    }

    messageBox.setBackgroundResource(actualDrawable);

    // The cast needs actualDrawable to be a transition drawable resource, as both resources chosen
    // in setHighLightLocationBackground are.
    TransitionDrawable highlightTransition = (TransitionDrawable) messageBox.getBackground();
    int transitionTime = 1000;
    highlightTransition.startTransition(transitionTime);

    messageBox.setPadding(2, 2, 4, 4);

    // After one transition length the fade is reversed, so the highlight lasts about two seconds
    // in total; the Handler posts to the looper of the calling thread.
    new Handler().postDelayed(() -> highlightTransition.reverseTransition(transitionTime), transitionTime);


    // The unhighlight request is sent straight away, not after the animation ends.
    if (chatHolderInterface != null) {
      chatHolderInterface.unhighlight(messageModel.messageId);
    }
  }
}
