/*
 * EditText that tells the keyboard it accepts committed images, once a commit listener is set.
 * onCreateInputConnection wraps the normal connection: for each commit it asks for read access to
 * the content when the keyboard grants it, then passes the Uri to the listener. Returning false
 * tells the keyboard the content was not taken.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

/**
 * The message compose field. Besides text it takes the images a keyboard commits (stickers, GIFs)
 * and hands their content Uri to the commit listener, which sends them as attachments.
 */
public class CommitEditText extends AppCompatEditText {

    /**
     * Receives the Uri of content the keyboard committed.
     */
    public interface CommitListener {
        void onCommitContent(Uri uri);
    }

    /**
     * Only these image types are offered to the keyboard. Content of other types is not sent here.
     */
    private static final String[] CONTENT_MIME_TYPES = new String[]{"image/png", "image/gif", "image/jpeg", "image/webp"};

    /**
     * The listener must be set before the input connection is created, which happens when the
     * field gains focus. Setting it later takes effect only on the next connection.
     */
    private CommitListener commitListener;

    public CommitEditText(Context context) {
        super(context);
    }

    public CommitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(editorInfo);
        // Without a listener the keyboard is not offered rich content.
        if (inputConnection == null || commitListener == null) {
            return inputConnection;
        }
        EditorInfoCompat.setContentMimeTypes(editorInfo, CONTENT_MIME_TYPES);
        // The callback returns true to tell the keyboard the content was taken.
        return InputConnectionCompat.createWrapper(inputConnection, editorInfo, (inputContentInfo, flags, opts) -> {
            // The read permission must be requested before the Uri is opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                    && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    // If the permission request fails, false is returned and the listener is not
                    // called.
                    return false;
                }
            }
            // The listener gets only the Uri. The permission stays attached to inputContentInfo,
            // which this code does not keep.
            commitListener.onCommitContent(inputContentInfo.getContentUri());
            return true;
        });
    }
}
