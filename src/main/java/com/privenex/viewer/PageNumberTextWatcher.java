/*
 * Checks the page-number field of the move-page dialog on every edit, enabling the positive button
 * only while text is present and forcing the number into 1..pageCount. Out-of-range entries are
 * rewritten in place, the cursor is moved to the end and rangeMessage is shown as a short toast.
 */
package com.privenex.viewer;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.privenex.viewer.popover.PopoverDialog;

class PageNumberTextWatcher implements TextWatcher {
    final int pageCount;
    final AppCompatEditText pageInput;
    final PopoverDialog dialog;
    final String rangeMessage;
    final DocumentViewer viewer;

    PageNumberTextWatcher(DocumentViewer viewer, PopoverDialog dialog, AppCompatEditText pageInput, int pageCount, String rangeMessage) {
        this.viewer = viewer;
        this.dialog = dialog;
        this.pageInput = pageInput;
        this.pageCount = pageCount;
        this.rangeMessage = rangeMessage;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // XOR with true negates isEmpty, so the button is enabled exactly when the field has text.
        this.dialog.setButtonEnabled("positive", TextUtils.isEmpty(this.pageInput.getText().toString()) ^ true);

        // Empty or non-numeric text leaves page at 1, which passes the range check, so such input
        // is never rewritten.
        int page = 1;
        try {
            page = Integer.parseInt(this.pageInput.getText().toString());
        } catch (NumberFormatException e) {
        }

        // clamp the entered page into 1..pageCount
        boolean needAdjust = false;
        if (page < 1) {
            page = 1;
            needAdjust = true;
        } else if (page > pageCount) {
            page = pageCount;
            needAdjust = true;
        }

        if (needAdjust) {
            // setText fires onTextChanged again, but the new value is in range, so that pass ends
            // without another rewrite; e.g. pageCount 12 and input 15 becomes 12, and input 0
            // becomes 1.
            this.pageInput.setText(String.valueOf(page));
            this.pageInput.setSelection(this.pageInput.length());
            Toast.makeText(viewer.context, this.rangeMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
