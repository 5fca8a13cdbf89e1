/*
 * Binds a placeholder message. Unlike the message holders, the constructor passes a null interface
 * and true to ChatHolder. setDataOnView only sets the text returned by
 * getPlaceholderMessageText(false).
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenvidor.netsfere.databinding.PlaceholderChatLayoutBinding;

/**
 * Row of a placeholder message (a system line such as a poll started or cancelled): only its
 * text, with the date and unread dividers of the base holder.
 */
public class PlaceHolder extends ChatHolder {

    private final TextView placeholderMessageTextView;

    public PlaceHolder(PlaceholderChatLayoutBinding binding, Context context) {
        super(binding.getRoot(), context, null, true);
        placeholderMessageTextView = binding.placeholderMessageTextview;
    }

    public void setDataOnView() {
        placeholderMessageTextView.setText(messageModel.getPlaceholderMessageText(false));
    }
}
