package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentRightBinding;
import com.fenvidor.netsfere.databinding.LayoutChatAttachmentVcardBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.modules.conversation.chat.ChatUtils;
import com.fenvidor.netsfere.utility.AttachmentUtility;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.utility.ImageUtility;
import com.fenvidor.netsfere.utility.VCardHelper;
import com.fenvidor.netsfere.view.ChatFragmentActivity;
import com.fenvidor.netsfere.view.CreateConversationActivity;

import ezvcard.VCard;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class used as ViewHolder for Attachments
 * i.e. downloadable files.
 */
public class AttachmentHolder extends AttachmentHolderBase {

    private final ImageView thumbImageView; // used for thumbnail if any for attachment
    private final TextView thumbTextView;

    private final ProgressBar progressView; // used for showing attachment download progress.
    private final ImageView downloadImageIcon; // Start,Stop download of Attachment
    private final TextView messageContentTextView; // Optional attachment caption.
    private final TextView chatShowMoreLink; //Read More link in caption message
    private final TextView fileNameTextView; // Used for showing filename.
    private final View imageOverlay;

    private final ImageView vCardImageView;
    private final TextView vCardNameTextView;
    private final TextView vCardContentTextView;
    private final ImageView vCardMessageImageView;
    private final ImageView vCardEmailImageView;
    private final ImageView vCardPhoneImageView;
    private final ImageView vCardShareImageView;

    /**
     * Instantiates a new AttachmentHolder to be shown on right side of chat window.
     *
     * @param rightItemBinding     layout binding providing user interface Elements of context View to show.
     */
    public AttachmentHolder(LayoutChatAttachmentRightBinding rightItemBinding, LayoutChatAttachmentVcardBinding vCardLayoutBinding, Context context, ChatHolder.ChatHolderInterface chatHolderInterface) {
        super(rightItemBinding.getRoot(), context, chatHolderInterface);
        thumbImageView = rightItemBinding.messageContentImageview;
        thumbTextView = rightItemBinding.messageContentTextIcon;

        progressView = rightItemBinding.progressView;
        downloadImageIcon = rightItemBinding.downloadImageview;
        setCancelMediaUpload(rightItemBinding.cancelMediaUpload);
        messageContentTextView = rightItemBinding.messageContentTextview;
        chatShowMoreLink=rightItemBinding.chatShowMoreLink;
        fileNameTextView = rightItemBinding.fileNameTextView;
        messageBox = rightItemBinding.messageBoxLayout;
        imageOverlay = rightItemBinding.overlayView;

        vCardImageView = vCardLayoutBinding.vCardPhotoImageView;
        vCardNameTextView = vCardLayoutBinding.vCardNameTextView;
        vCardContentTextView = vCardLayoutBinding.vCardContentTextView;
        vCardMessageImageView = vCardLayoutBinding.vCardMessageImageView;
        vCardEmailImageView = vCardLayoutBinding.vCardEmailImageView;
        vCardPhoneImageView = vCardLayoutBinding.vCardPhoneImageView;
        vCardShareImageView = vCardLayoutBinding.vCardShareImageView;
    }

    /**
     * Instantiates a new AttachmentHolder to be shown on left side of chat window.
     *
     * @param leftItemBinding     layout binding providing user interface Elements of context View to show.
     */
    public AttachmentHolder(LayoutChatAttachmentLeftBinding leftItemBinding, LayoutChatAttachmentVcardBinding vCardLayoutBinding, Context context, ChatHolder.ChatHolderInterface chatHolderInterface) {
        super(leftItemBinding.getRoot(), context, chatHolderInterface);
        thumbImageView = leftItemBinding.messageContentImageview;
        thumbTextView = leftItemBinding.messageContentTextIcon;

        progressView = leftItemBinding.progressView;
        downloadImageIcon = leftItemBinding.downloadImageview;
        messageContentTextView = leftItemBinding.messageContentTextview;
        chatShowMoreLink=leftItemBinding.chatShowMoreLink;
        fileNameTextView = leftItemBinding.fileNameTextView;
        messageBox = leftItemBinding.messageBoxLayout;
        imageOverlay = leftItemBinding.overlayView;

        vCardImageView = vCardLayoutBinding.vCardPhotoImageView;
        vCardNameTextView = vCardLayoutBinding.vCardNameTextView;
        vCardContentTextView = vCardLayoutBinding.vCardContentTextView;
        vCardMessageImageView = vCardLayoutBinding.vCardMessageImageView;
        vCardEmailImageView = vCardLayoutBinding.vCardEmailImageView;
        vCardPhoneImageView = vCardLayoutBinding.vCardPhoneImageView;
        vCardShareImageView = vCardLayoutBinding.vCardShareImageView;
    }

    /**
     * method used to set data, i.e. fileName, thumbnail, caption on the View.
     *
     * @param isDownloading used to determine if attachment is being downloaded
     */
    public void setDataOnView(boolean isDownloading) {

        // A null path means the attachment cannot be rendered, so the holder is left with whatever
        // the previous bind set; none of the views below are touched.
        String fileName = AttachmentUtility.getAttachmentFilePath(messageModel);
        if (fileName == null) return;
        // Order matters: download views first, then thumbnail and caption, because
        // setThumbAndRelatedViews may hide thumbnails for a vCard after the overlay visibility has
        // been chosen.
        setFieNameView();
        setDownloadRelatedViews(isDownloading, fileName);
        setThumbAndRelatedViews(messageModel);

        setOnClickListener();
        setOnLongClickListener();
        // Called on every bind, so it runs again each time the holder is recycled for this
        // message.
        autoDownloadAttachment();
    }

    /**
     * used to handle Highlight functionality for attachmentViewHolder.
     *
     * @param isLoadingFromDb used to determine if the attachment should be highlighted.
     */
    public void highlightAttachment(boolean isLoadingFromDb) {
        // Compared with ==, so userId must be a primitive id for this to match the current user.
        boolean isSent = (messageModel.userId == selfUserId);
        setAttachmentHighlightBubbleBackground(isLoadingFromDb, isSent);
    }

    /**
     * used by AttachmentHolder to highlight search query in Attachment.
     *
     * @param isLoadingFromDb used to detrmine if search query shuold be highlighted or not
     * @param isSent          Used to determime which Attachment needs to be highlighted, Sent or Recevied
     */
    public void setAttachmentHighlightBubbleBackground(boolean isLoadingFromDb, boolean isSent) {
        // Attachments without a caption skip the highlight entirely, even when loading from the
        // database.
        if (messageModel.getMessageDisplayText().isEmpty()) {
            // Attachments without a caption are not highlighted here.
            return;
        }
        int backgroundResourceId = isSent ? R.drawable.transition_highlight_chat_sent_bubble_top : R.drawable.transition_highlight_chat_recevied_bubble_top;
        highlightSearchAttachmentQuery(isLoadingFromDb, messageBox, backgroundResourceId);
    }

    /**
     * Used by AttachmentHolder to highlight search query in Attachments
     *
     * @param isLoadingFromDb   if false nothing is highlighted; otherwise the background transition
     *                          is started and reversed after 1000ms
     * @param view              view on which Attachment highlight needs to be added.
     * @param backgroundResource backgroundResourceId of the argument provided to this method.
     */
    public void highlightSearchAttachmentQuery(boolean isLoadingFromDb, View view, int backgroundResource) {
        if (!isLoadingFromDb) {
            return;
        }
        // The resource must be a TransitionDrawable, otherwise the cast below throws
        // ClassCastException.
        view.setBackgroundResource(backgroundResource);
        TransitionDrawable drawable = (TransitionDrawable) view.getBackground();
        drawable.startTransition(1000);
        final Handler handler = new Handler();
        // The reverse is posted 1000 ms later so the fade in completes before the fade out; with
        // 1000 ms each way the highlight lasts about 2 seconds in total.
        handler.postDelayed(() -> drawable.reverseTransition(1000), 1000L);
        // The message is unhighlighted at once, so a later rebind does not replay the flash.
        if (chatHolderInterface != null) {
            chatHolderInterface.unhighlight(messageModel.messageId);
        }
    }

    /**
     * method used to update filename.
     *
     */
    private void setFieNameView() {

        if (isGlobalSearchMatch) {
            FormattingUtility.highLightTextYellowColorText(mContext, fileNameTextView, messageModel.getMessageMetadata(), ChatFragmentActivity.queryString);
        } else {
            setTextOnView(fileNameTextView, messageModel.getMessageMetadata());
        }
    }

    /**
     * Method used to set download,pause button according to downloading state.
     * It also updates the progress Vew, progress bar to be shown on View.
     *
     * @param isDownloading true if download is in progress
     * @param fileName      path of file being downloaded.
     */
    private void setDownloadRelatedViews(boolean isDownloading, String fileName) {
        File imgFile = new File(fileName);

        // State -5 (download icon, no progress) applies only to a vCard whose file is missing
        // locally, whose status is not 0 and which is not already downloading. Any other
        // non-downloading attachment is shown as finished (-2, progress 100).
        if (VCardHelper.INSTANCE.isVCardFileType(fileName) && chatHolderInterface != null
                && !imgFile.exists() && messageModel.messageStatus != 0 && !isDownloading) {
            setDownloadButton(-5);
            setProgressOnView(0);
        } else if (isDownloading) {
            setDownloadButton(-4);
            setProgressOnView(messageModel.downloadProgress);
        } else {
            setDownloadButton(-2);
            setProgressOnView(100);
        }
        setCancelUploadView();
    }

    /**
     * used to set Thumbnails, messageCaption and related views depending on thumbnail and caption presence.
     *
     * @param messageModel message  element which is to be rendered on Screen
     */
    private void setThumbAndRelatedViews(MessageModel messageModel) {
        boolean isThumbPresent = setThumbForAttachmentViewHolder();

        boolean isSent = messageModel.userId == selfUserId;
        // A quote counts only when quotedMsgId is non-zero; 0 means the message is not a reply.
        boolean isDarkBackground = isDarkBackground(isThumbPresent, isSent, messageModel.quotedMsgId != 0);

        setBaseElementsBackgroundAndColors(isThumbPresent, isDarkBackground);
        setCaptionView(isDarkBackground);
    }

    /**
     * Method used to decide if bubbleBackground to applied should be dark or light.
     *
     * @param isThumbAvailable true if thumbnail is available.
     * @param isSentMessage    true if message is sent by user.
     * @param isQuoted         true, if to updated in case of reply.
     * @return true if to update bg to dark color.
     */
    private boolean isDarkBackground(boolean isThumbAvailable, boolean isSentMessage, boolean isQuoted) {
        // Received messages never get the dark background, with or without a thumbnail.
        if (isThumbAvailable) {
            // For sent media with thumbnail use a dark background if it is quoted or a caption is present.
            return isSentMessage && (isQuoted || !TextUtils.isEmpty(messageModel.messageText));
        } else {
            // When no thumbnail available dark background for sent messages.
            return isSentMessage;
        }
    }

    /**
     * Sets the thumbnail if available for the current message. Returns false when no thumbnail is present
     * or the attachment is shown as a vCard.
     * Tries to fetch the thumbnail from the backend, in case it has not already been fetched.
     *
     * @return true if thumbnail is set.
     */
    private boolean setThumbForAttachmentViewHolder() {
        // A vCard replaces the thumbnail, so the result is false and no thumbnail download is
        // requested.
        if (setVCardViews()) {
            return false;
        }
        boolean isThumbPresent = AttachmentUtility.setAttachmentThumbnail(mContext, messageModel, thumbImageView, thumbTextView);
        if (!isThumbPresent) {
            downloadThumbIfNeeded();
        }
        return isThumbPresent;
    }

    private void downloadThumbIfNeeded() {
        // Status 0 and a missing callback both block the request, so the thumbnail is fetched only
        // through the chat holder interface.
        if (AttachmentUtility.doesMessageSupposedToHaveThumb(messageModel) && messageModel.messageStatus != 0 && chatHolderInterface != null) {
            chatHolderInterface.downloadThumbForMessage(messageModel);
        }
    }

    /**
     * Returns true when the message parses as a vCard and the contact views are filled; otherwise
     * hides every vCard view and returns false.
     */
    private boolean setVCardViews() {
        VCardHelper vCardHelper = VCardHelper.INSTANCE;
        VCard vCard = vCardHelper.getVCard(messageModel);

        if (vCard != null) {
            int tintColor;
            if (messageModel.userId == selfUserId) {
                tintColor = ContextCompat.getColor(mContext, R.color.message_text_color_sent);
            } else {
                tintColor = ContextCompat.getColor(mContext, R.color.message_text_color_received);
            }

            AttachmentUtility.loadVCardThumb(mContext, messageModel, vCard, vCardImageView, tintColor);
            vCardImageView.setOnClickListener(v -> handleAttachmentClick(true));

            // Passed to the helper as the preferred types when choosing which email, phone and
            // summary entry to show.
            List<String> preferredTypes = Arrays.asList("pref", "work");

            vCardNameTextView.setText(vCardHelper.getName(vCard));
            vCardNameTextView.setTextColor(tintColor);
            vCardContentTextView.setTextColor(tintColor);
            vCardContentTextView.setText(vCardHelper.getShortStringContent(mContext, vCard, preferredTypes));

            vCardNameTextView.setVisibility(View.VISIBLE);
            vCardContentTextView.setVisibility(View.VISIBLE);

            String email = vCardHelper.getOneEmail(vCard, preferredTypes);

            // The message button is inside the email branch, so starting a conversation also
            // requires a valid email. INVISIBLE rather than GONE keeps the icon row aligned.
            if (canSendEmail(email)) {
                if (canStartConversationWithEmail(email)) {
                    vCardMessageImageView.setVisibility(View.VISIBLE);
                    vCardMessageImageView.setOnClickListener(v -> startConversation(email));
                    vCardMessageImageView.setImageDrawable(
                            ImageUtility.getTintedDrawable(mContext, R.drawable.ic_add_conversation_with, tintColor));
                } else {
                    vCardMessageImageView.setVisibility(View.INVISIBLE);
                }
                vCardEmailImageView.setVisibility(View.VISIBLE);
                vCardEmailImageView.setOnClickListener(v -> sendEmail(email));
                vCardEmailImageView.setImageDrawable(ImageUtility.getTintedDrawable(mContext, R.drawable.ic_mail_outline, tintColor));
            } else {
                vCardMessageImageView.setVisibility(View.INVISIBLE);
                vCardEmailImageView.setVisibility(View.INVISIBLE);
            }

            String phone = vCardHelper.getOnePhone(vCard, preferredTypes);

            if (phone != null) {
                vCardPhoneImageView.setVisibility(View.VISIBLE);
                vCardPhoneImageView.setOnClickListener(v -> startPhoneCall(phone));
                vCardPhoneImageView.setImageDrawable(ImageUtility.getTintedDrawable(mContext, R.drawable.ic_call_answer, tintColor));
            } else {
                vCardPhoneImageView.setVisibility(View.INVISIBLE);
            }

            vCardShareImageView.setVisibility(View.VISIBLE);
            vCardShareImageView.setOnClickListener(v -> handleAttachmentClick(true));
            vCardShareImageView.setImageDrawable(ImageUtility.getTintedDrawable(mContext, R.drawable.ic_person_add, tintColor));

            // INVISIBLE keeps the thumbnail's space so the vCard layout does not shift.
            thumbImageView.setVisibility(View.INVISIBLE);
            thumbTextView.setVisibility(View.INVISIBLE);

            return true;
        } else {
            vCardImageView.setVisibility(View.GONE);
            vCardNameTextView.setVisibility(View.GONE);
            vCardContentTextView.setVisibility(View.GONE);
            vCardMessageImageView.setVisibility(View.GONE);
            vCardEmailImageView.setVisibility(View.GONE);
            vCardPhoneImageView.setVisibility(View.GONE);
            vCardShareImageView.setVisibility(View.GONE);

            return false;
        }
    }

    private boolean canSendEmail(String email) {
        return email != null && (EmailUtility.isEmailValid(email));
    }

    private boolean canStartConversationWithEmail(String email) {
        // Both guest access and the email domain check must pass.
        return SharedPreferenceManager.getSharedInstance().isGuestEnabled()
                && EmailUtility.isEmailAllowedForCurrentTargetHost(email);
    }

    private void startConversation(String email) {
        ConversationModel conversationModel = new ConversationModel();
        Set<String> emails = new HashSet<>();
        emails.add(email);
        ChatUtils.setGuestUsers(conversationModel, emails);

        Intent chatIntent = new Intent(mContext, CreateConversationActivity.class);
        chatIntent.putExtra("ConversationModel", conversationModel);
        // The class loader is set so the Parcelable ConversationModel can be unpacked by the
        // receiving activity.
        chatIntent.setExtrasClassLoader(ConversationModel.class.getClassLoader());
        mContext.startActivity(chatIntent);
    }

    private void sendEmail(String email) {
        EmailUtility.sendEmail(mContext, email);
    }

    private void startPhoneCall(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The number is concatenated as-is, without encoding; ACTION_VIEW opens the dialer rather
        // than placing the call.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(intent);
    }

    /**
     * method used to initialize message Caption, with show more link
     */
    private void setCaptionView(boolean isDarkBackground) {
        String caption = messageModel.getMessageDisplayText();
        // An empty caption hides both the text and the show-more link, so a recycled holder does
        // not keep the last caption.
        if (caption.length() == 0) {
            messageContentTextView.setVisibility(View.GONE);
            chatShowMoreLink.setVisibility(View.GONE);
            return;
        }
        SpannableString styledSpannable = setMessageTextView(messageContentTextView, caption);
        // The values 12 and 400 are the truncation limits handed to the show-more helper.
        setTextWithShowMoreLink(messageContentTextView, styledSpannable, chatShowMoreLink, 12, 400);
        messageContentTextView.setVisibility(View.VISIBLE);

        // The search highlight is applied after truncation, so it colors the full styled text.
        if(isGlobalSearchMatch){
            FormattingUtility.highLightTextYellowColorText(mContext, messageContentTextView, styledSpannable.toString(), ChatFragmentActivity.queryString);
        }
        if (isDarkBackground) {
            messageContentTextView.setTextColor(ContextCompat.getColor(mContext, R.color.message_text_color_sent));
            messageContentTextView.setLinkTextColor(ContextCompat.getColor(mContext, R.color.textColorLink));
            chatShowMoreLink.setTextColor(ContextCompat.getColor(mContext, R.color.textColorLink));
        } else {
            messageContentTextView.setTextColor(ContextCompat.getColor(mContext, R.color.message_text_color_received));
            messageContentTextView.setLinkTextColor(ContextCompat.getColor(mContext, R.color.textColorLinkOnLight));
            chatShowMoreLink.setTextColor(ContextCompat.getColor(mContext, R.color.textColorLinkOnLight));
        }
    }

    /*
     * used to set onClick Action to be performed when user clicks on any of UI elements.
     */
    private void setOnClickListener() {
        // Null views are ignored by the helper, so one binding may lack any of these.
        setOnClickListener(thumbTextView);
        setOnClickListener(thumbImageView);
        setOnClickListener(messageContentTextView);
        setOnClickListener(getCancelMediaUpload());
    }

    private void setOnLongClickListener() {
        forwardLongClickToChatHolder(thumbTextView);
        forwardLongClickToChatHolder(thumbImageView);
        forwardLongClickToChatHolder(messageContentTextView);
    }

    /**
     * used by attachmentViewHolder to set onClick Action to be performed on view's .
     *
     * @param clickableView used to set onclick listener on any android.view.View
     */
    private void setOnClickListener(View clickableView) {
        if (clickableView == null) return;
        clickableView.setOnClickListener(v -> handleAttachmentClick(true));
    }

    /**
     * Updates thumbView to be shown on View, after download is complete.
     *
     * @param messageModel message Object to be rendered on UI
     */
    @Override
    public void updateAfterThumbnailDownload(MessageModel messageModel) {
        setThumbAndRelatedViews(messageModel);
    }

    /**
     * Updates Progress view and downloadImageIcon with progress of
     * attachment download
     *
     * @param messageModel         message Object of attachment being downloaded
     * @param downloadProgressOrId progress of Attachment download being performed.
     */
    @Override
    public void updateAttachmentDownloadProgress(MessageModel messageModel, int downloadProgressOrId) {
        // The base class updates first, then this class's icon and progress views.
        super.updateAttachmentDownloadProgress(messageModel, downloadProgressOrId);
        setDownloadButton(downloadProgressOrId);
        updateAttachmentProgressViews(messageModel, downloadProgressOrId);
    }

    // Shows the download or stop icon on downloadImageIcon, or hides it, depending on the download state.
    private void setDownloadButton(int downloadProgressOrId) {
        if (downloadImageIcon == null) return;
        // The negative values are download states; values not listed, including normal progress
        // 0..100, leave the icon unchanged.
        switch (downloadProgressOrId) {

            case -6:
            case -5:
            case -1:
                downloadImageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_download));
                setViewVisibility(downloadImageIcon, View.VISIBLE);
                break;
            case -4:
                downloadImageIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_stop));
                setViewVisibility(downloadImageIcon, View.VISIBLE);
                break;
            case -3:
            case -2:
                setViewVisibility(downloadImageIcon, View.GONE);
                break;
        }
    }

    /**
     * method used to update Progress view and downloadImageIcon with progress of
     * attachment download operation.
     *
     * @param messageModel         message Object of attachment being downloaded
     * @param downloadProgressOrId progress of Attachment download being performed.
     */
    private void updateAttachmentProgressViews(MessageModel messageModel, int downloadProgressOrId) {

        // States -6, -3 and -1 reset progress to 0, which shows the overlay and hides the bar.
        if ((downloadProgressOrId == -6) || (downloadProgressOrId == -3) || (downloadProgressOrId == -1)) {

            setProgressOnView(0);

        } else if (downloadProgressOrId == -2) { // download_finished
            // Once a vCard download finishes, the views are rebuilt so the parsed contact replaces
            // the generic file view.
            if (VCardHelper.INSTANCE.isVCardFileType(messageModel)) {
                setThumbAndRelatedViews(messageModel);
            }

            setProgressOnView(100);

        } else {
            // Any other value is treated as a percentage; it is clamped by setProgressOnView.
            setProgressOnView(downloadProgressOrId);
        }
    }

    /**
     * It is responsible for updating progressView, imageOverlay  (which appears on top of image.) of current progress.
     *
     * @param progress of current attachment
     */
    private void setProgressOnView(int progress) {
        // Values at or below 0 and at or above 100 both hide the bar; only 1..99 shows it.
        if (progress <= 0) { // not downloaded
            progressView.setVisibility(View.GONE);
            setViewVisibility(imageOverlay, View.VISIBLE);
        } else if (progress >= 100) { // downloaded
            progressView.setVisibility(View.GONE);
            setViewVisibility(imageOverlay, View.GONE);
        } else { // downlodaing
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
            setViewVisibility(imageOverlay, View.VISIBLE);
        }
    }
}
