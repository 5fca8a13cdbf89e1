/*
 * Relative layout that takes every touch gesture away from its children while the chat adapter's
 * static action-mode flag is true.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.fenvidor.netsfere.adapter.ChatAdapter;

public class ChatAttachment extends RelativeLayout {
    public ChatAttachment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return ChatAdapter.mActionModeEnabled;
    }
}
