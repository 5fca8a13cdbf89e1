/*
 * Binds a text message into either of two chat bubble layouts. Both constructors take the same
 * four views from their binding and pass false to ChatHolder. setDataOnView reads state the base
 * holder keeps (messageModel, isGlobalSearchMatch, mContext), so it must be called after that
 * state is set for the row. It builds the styled text, cuts it, highlights it and then colours it,
 * in that order.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.LayoutChatMessageLeftBinding;
import com.fenvidor.netsfere.databinding.LayoutChatMessageRightBinding;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.view.ChatFragmentActivity;

/**
 * Row of a text message: the text with links and emoji sizing, cut to 12 lines / 400 characters
 * behind a show-more link, and the global search text highlighted.
 */
public class MessageHolder extends ChatHolder {

    private final TextView messageContentTextView;
    private final TextView chatShowMoreLink;
    private final WebView messageContentWebView;

    public MessageHolder(LayoutChatMessageRightBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
        super(binding.getRoot(), context, chatHolderInterface, false);
        messageBox = binding.messageBoxLayout;
        messageContentTextView = binding.messageContentTextview;
        chatShowMoreLink = binding.chatShowMoreLink;
        messageContentWebView = binding.messageContentWebview;
    }

    public MessageHolder(LayoutChatMessageLeftBinding binding, Context context, ChatHolderInterface chatHolderInterface) {
        super(binding.getRoot(), context, chatHolderInterface, false);
        messageBox = binding.messageBoxLayout;
        messageContentTextView = binding.messageContentTextview;
        chatShowMoreLink = binding.chatShowMoreLink;
        messageContentWebView = binding.messageContentWebview;
    }

    public void setDataOnView() {
        // Text messages are shown in the text view only.
        setViewVisibility(messageContentWebView, View.GONE);
        String text = messageModel.getMessageDisplayText();
        // The returned spannable is the styled text. It feeds both the show-more cut and the
        // search highlight below, so both work on the same text.
        SpannableString styledSpannable = setMessageTextView(messageContentTextView, text);
        setTextWithShowMoreLink(messageContentTextView, styledSpannable, chatShowMoreLink, 12, 400);
        messageContentTextView.setVisibility(View.VISIBLE);

        if (isGlobalSearchMatch) {
            // The query is ChatFragmentActivity's static queryString, shared by every row. It is
            // matched against the full styled text, not only the part left visible by the
            // show-more cut.
            FormattingUtility.highLightTextYellowColorText(mContext, messageContentTextView, styledSpannable.toString(), ChatFragmentActivity.queryString);
        }
        // One isFromSelf check picks both the text colour and the link colour. The show-more link
        // takes the same link colour, so it looks like the links inside the message.
        boolean isSent = isFromSelf();
        messageContentTextView.setTextColor(ContextCompat.getColor(mContext,
                isSent ? R.color.message_text_color_sent : R.color.message_text_color_received));
        int linkColor = ContextCompat.getColor(mContext, isSent ? R.color.textColorLink : R.color.textColorLinkOnLight);
        messageContentTextView.setLinkTextColor(linkColor);
        chatShowMoreLink.setTextColor(linkColor);

        // Links take the touches of the text, so long presses are passed on for selection.
        forwardLongClickToChatHolder(messageContentTextView);
    }
}
