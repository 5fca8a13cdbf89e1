/*
 * Shows a memo's text in a borderless, non-dimming dialog near the top of the screen and lets the
 * user step to the previous or next memo. The listener must be a MemoView, because it is cast to
 * read the selected and neighboring memo ids, save text, post navigation tasks and clear the memo
 * on cancel. show creates the Dialog once and reuses it, rebinding the layout and views on every
 * call. For a PDF, the navigation buttons and the top button bar are hidden.
 */
package com.privenex.viewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.branovex.polarisviewersdk.R;

/**
 * Implements E$EV_DOCTYPE only to reach the eEV_DOCTYPE_PDF constant used in show.
 */
public class MemoDialog implements View.OnClickListener, DialogInterface.OnDismissListener, TextWatcher,
        DialogInterface.OnCancelListener, E$EV_DOCTYPE {

    private Context context;
    private MemoListener listener;

    private LinearLayout topButtons;

    private ImageButton prevButton;
    private ImageButton nextButton;
    private AppCompatTextView contentText;
    /**
     * Key passed back to saveMemo. show stores its timestamp argument here, and the navigation
     * tasks pass -1 for it.
     */
    private long memoId = -1;

    private Dialog dialog = null;
    /**
     * Set by beforeTextChanged and reset on each show. While it is false, navigation and cancel
     * skip saving.
     */
    private boolean changed = false;

    /**
     * Hides the dialog without dismissing it, so no cancel callback runs and the next show reuses
     * the same Dialog.
     */
    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    public MemoDialog(Context context, MemoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean show(final String text, final long timestamp, final int docType) {
        memoId = timestamp;

        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent background and no dimming leave the document visible around the memo.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.setOnCancelListener(this);
        // The content view is set anew on every show, so the view fields below are looked up again
        // and point at the fresh layout.
        dialog.setContentView(R.layout.layout_viewer_memo);

        topButtons = dialog.findViewById(R.id.memo_top_buttons);

        prevButton = dialog.findViewById(R.id.prev_btn);
        nextButton = dialog.findViewById(R.id.next_btn);
        contentText = dialog.findViewById(R.id.content_text);
        contentText.clearComposingText();

        // A PDF shows no previous/next navigation, and the top button bar is hidden
        // further down.
        if (docType == eEV_DOCTYPE_PDF) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

            if (listener != null) {
                int selectedId = ((MemoView)listener).getSelectedMemoId();
                int prevId = ((MemoView)listener).getPrevMemoId();
                int nextId = ((MemoView)listener).getNextMemoId();

                // An arrow is disabled when the MemoView reports the same id for that neighbor as
                // for the selected memo. Example: selected 4, previous 4 and next 7 disable only
                // the previous arrow.
                if (prevButton != null)
                    OfficeUtils.setButtonEnabled(prevButton, !(prevId == selectedId));

                if (nextButton != null)
                    OfficeUtils.setButtonEnabled(nextButton, !(nextId == selectedId));
            }
        }

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        changed = false;

        if (text != null) {
            contentText.setText(text);
        } else {
            contentText.setText("");
        }

        if (docType == eEV_DOCTYPE_PDF) {
            topButtons.setVisibility(View.GONE);
        }

        // The text is shown but disabled, so it cannot be edited here.
        contentText.setEnabled(false);

        if (dialog != null)
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The size comes from dimension resources. With top and horizontal-center gravity, x
        // shifts the window 30 pixels sideways from center.
        params.width = (int) context.getResources().getDimension(R.dimen.dialog_memo_width);
        params.height = (int) context.getResources().getDimension(R.dimen.dialog_memo_height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.x = 30;
        dialog.getWindow().setAttributes(params);
        dialog.show();

        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == prevButton) {
            if (listener == null)
                return;

            // Pending changes are saved under the current memoId before moving. The move is then
            // posted 300 ms later on the MemoView, and that task reopens this dialog with the
            // previous memo.
            if (changed == true) {
                String text = contentText.getText().toString();
                ((MemoView)listener).saveMemo(text, memoId);
            }

            ((MemoView)listener).postDelayed(new PrevMemoTask((MemoView)listener), 300);
        } else if (view == nextButton) {
            if (listener == null) {
                return;
            }

            if (changed == true) {
                String text = contentText.getText().toString();
                ((MemoView)listener).saveMemo(text, memoId);
            }

            ((MemoView)listener).postDelayed(new NextMemoTask((MemoView)listener), 300);
        }
    }

    @Override
    public void onDismiss(DialogInterface hi) {
    }

    @Override
    public void onTextChanged(CharSequence hi, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence hi, int start, int count, int after) {
        changed = true;
    }

    @Override
    public void afterTextChanged(Editable hi) {
    }

    /**
     * A cancel, such as a tap outside the dialog or the back key, saves pending changes and then
     * lets the MemoView clear its memo state.
     */
    @Override
    public void onCancel(DialogInterface hi) {
        if (listener == null) {
            return;
        }

        if (changed == true) {
            String text = contentText.getText().toString();
            ((MemoView)listener).saveMemo(text, memoId);
        }

        ((MemoView)listener).clearMemoIfNeeded();
    }
}
