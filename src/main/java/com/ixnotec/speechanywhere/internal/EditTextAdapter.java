/*
 * Adapts an Android EditText to the text-control adapter API. While attached, selection and text
 * are read and written through the widget, with out-of-range offsets clamped rather than thrown.
 * When detached, those calls fall back to the base class. The adapter is enabled only if the
 * widget is enabled, accepts input and is not a password field, and isSupported admits only
 * EditTexts that have an id. Writes scroll the edit into view and shift a selection lying after
 * the edited range. The processing indicator is drawn as a right-hand compound drawable posted to
 * the view's thread, and undo and redo are disabled.
 */
package com.ixnotec.speechanywhere.internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.ixnotec.speechanywhere.internal.core.ProcessingIndicatorState;

public class EditTextAdapter extends NativelySupportedViewAdapter {

    public EditTextAdapter(String sessionGuid, EditText edit, int position, boolean requiresPermission) {
        // The enabled state is computed once here, so later changes to the widget's enabled flag
        // or input type do not update it.
        super(sessionGuid, edit, position, edit.isEnabled() && isEditable(edit) && isNotPasswordType(edit), requiresPermission);
        Logger.i("Android", "EditTextAdapter constructor: guid=" + sessionGuid + ", EditText=" +edit.toString() + ", viewId=" + position + ", enabled=" + this.Enabled);
    }

    private static boolean isEditable(EditText edit) {
        // TYPE_NULL means the field takes no keyboard input, so it is treated as not editable.
        return edit.getInputType() != InputType.TYPE_NULL;
    }

    @Override
    public String toString() {
        return "EditTextAdapter [" + GetGuid() + "] ";
    }

    @Override
    public Selection GetSelection() {
        // (0, 0) is returned if the widget's selection calls throw.
        Selection ret = new Selection(0, 0);
        if (IsAttached()) {
            EditText edit = (EditText)_view;
            try {
                ret.start = edit.getSelectionStart();
                ret.length = edit.getSelectionEnd() - ret.start;
            } catch (Exception e) {
                Logger.e("Android", toString() + "EditText.getSelectionStart()/End() FAILED: " + e.toString());
            }
        } else {
            ret = super.GetSelection();
        }
        Logger.t("Android", toString() + "GetSelection returning " + ret);
        return ret;
    }

    @Override
    public void SetSelection(int start, int length) {
        if (IsAttached()) {
            EditText edit = (EditText)_view;
            scrollHere();

            Logger.t("Android", toString() + "SetSelection(start=" + start + ", length=" + length + ")");

            try {
                Editable txt = edit.getText();
                edit.setText(txt);
                // Clamps into the text: with length 10, start 12 becomes 10 and length becomes 0,
                // and start 4 with length 20 keeps length at most 6.
                int max = txt.length();
                if (start > max)
                    start = max;
                max -= start;
                if (length > max)
                    length = max;
            } catch (Exception e) {
                Logger.w("Android", toString() + "SetSelection: EditText.getText()/setText() FAILED: " + e.toString() + ". Not critical.");
            }

            try {
                // The accessibility action is sent only for a non-empty range, while a plain caret
                // is placed by setSelection alone.
                if (length > 0) {
                    Bundle args = new Bundle();
                    args.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_START_INT, start);
                    args.putInt(AccessibilityNodeInfo.ACTION_ARGUMENT_SELECTION_END_INT, start + length);
                    edit.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SET_SELECTION, args);
                }
                // set the selection directly as well, after the accessibility action
                edit.setSelection(start, start + length);
            } catch (Exception e) {
                Logger.e("Android", toString() + "EditText.setSelection() FAILED: " + e.toString());
            }

        } else {
            super.SetSelection(start, length);
        }
    }

    @Override
    public String GetText(int start, int length) {
        if (IsAttached()) {
            EditText edit = (EditText) _view;

            Logger.t("Android", toString() + "GetText(start=" + start + ", length=" + length + ")");

            CharSequence text;
            try {
                text = edit.getText();
            } catch (Exception e) {
                Logger.e("Android", toString() + "GetText: EditText.getText() FAILED. Returning empty string.");
                return "";
            }

            try {
                // start equal to the text length is allowed and yields "" from subSequence.
                if (start > text.length()) {
                    Logger.e("Android", toString() + "GetText start > text.length(). Returning empty string.");
                    return "";
                } else if (length == -1) {
                    return text.subSequence(start, text.length()).toString();
                } else {
                    // An overlong request is cut at the end: for "hello", start 3 and length 5
                    // returns "lo".
                    if ((start + length) > text.length()) {
                        Logger.e("Android", toString() + "GetText start+length > text.length(). Returning till the end of the string.");
                        return text.subSequence(start, text.length()).toString();
                    } else {
                        return text.subSequence(start, start + length).toString();
                    }
                }
            } catch (Exception e) {
                // This also catches a negative start, which makes subSequence throw.
                Logger.e("Android", toString() + "GetText: something went wrong with the subSequence calls. Returning empty string.");
                return "";
            }
        }
        return super.GetText(start, length);
    }

    @Override
    public void SetText(int start, int length, String newText) {
        if (IsAttached()) {
            EditText edit = (EditText)_view;

            Logger.t("Android", toString() + "SetText(start=" + start + ", length=" + length + ", newText is a " + newText.length() + " character long string.)");

            Editable text = edit.getText();
            // The selection is captured before the edit so it can be moved after an insertion in
            // front of it.
            Selection sel = GetSelection();

            Logger.t("Android", toString() + "SetText: selection before is at start=" + sel.start + ", length=" + sel.length);

            // A start past the end appends newText, without the clamping, scrolling or replace
            // below.
            if (start > text.length()) {
                Logger.e("Android", toString() + "SetText start > text.length(). Text appended.");
                text.append(newText);
            } else {
                if ((start + length) > text.length()) {
                    // For text of length 10, start 8 and length 5 become length 2.
                    length = text.length() - start;
                    Logger.w("Android", toString() + "SetText start+length > text.length(). length reduced to " + length);
                }
                try {
                    // Editing the widget's live Editable changes the field's content directly.
                    text.replace(start, start + length, newText, 0, newText.length());
                } catch (Exception e) {
                    Logger.e("Android", toString() + "Editable.replace() FAILED: " + e.toString() + ". TEXT WAS NOT INSERTED.");
                }
                scrollHere();
            }

            // Only edits ending strictly before the selection are compensated: with the selection
            // at 20, replacing 3 characters at 5 with "abcdef" gives a delta of 3, so the
            // selection moves to 23.
            if ((start + length) < sel.start) {
                // insertion before selection. Selection changed because of that.
                int delta = newText.length() - length;
                Logger.t("Android", "SetText adjusting selection by " + delta);
                // The assignment inside the call also updates sel.start.
                SetSelection(sel.start = sel.start + delta, sel.length);
            }
        } else {
            super.SetText(start, length, newText);
        }
    }

    @Override
    public void scrollHere() {
        try {
            Rect screen = new Rect();
            EditText edit = (EditText) _view;
            edit.getDrawingRect(screen);

            // When the content is at least as tall as the visible rect and the caret is at or near
            // the end, the rect shrinks to its bottom five lines. With a line height of 40 and a
            // bottom of 800, top becomes at least 600, so requestRectangleOnScreen brings the end
            // into view.
            if((edit.getLineCount()+3)*edit.getLineHeight() >= screen.height() && edit.getSelectionEnd()>= (edit.getText().length()-1)){
                screen.top = Math.max(screen.top, screen.bottom - edit.getLineHeight()*5);
            }

            edit.requestRectangleOnScreen(screen);
        } catch (Exception e) {
            Logger.w("Android", "Exception in scrollHere: "+e.toString());
        }
    }

    @Override
    protected void performSetIndicator(final ProcessingIndicatorState state)
    {
        if (_view != null) {
            // The drawable changes run in a Runnable posted to the view rather than directly in
            // this call.
            _view.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        EditText edit = (EditText) _view;
                        Context context = edit.getContext();
                        // Off, or a disabled indicator, removes every compound drawable on the
                        // field.
                        if (state == ProcessingIndicatorState.Off || !_indicatorEnabled) {
                            edit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else if (state == ProcessingIndicatorState.Busy) {
                            AnimationDrawable adrawable = (AnimationDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_flameanimationdrawable_text, context.getTheme());
                            edit.setCompoundDrawablesWithIntrinsicBounds(null, null, adrawable, null);
                            edit.setCompoundDrawablePadding(-adrawable.getIntrinsicWidth());
                            // The animation is started only after the drawable has been attached
                            // to the field.
                            adrawable.start();
                        } else {
                            BitmapDrawable bdrawable = (BitmapDrawable) context.getResources().getDrawable(SDKResources.getInstance(context).drawable.com_ixnotec_speechanywhere_flame, context.getTheme());
                            edit.setCompoundDrawablesWithIntrinsicBounds(null, null, bdrawable, null);
                            edit.setCompoundDrawablePadding(-bdrawable.getIntrinsicWidth());
                        }
                    } catch (Exception e) {
                        Logger.w("Android", "Exception in performSetIndicator: "+e.toString());
                    }
                }
            });
        }
    }

    public static boolean isSupported(View view) {
        // EditTexts without an id are rejected.
        return (EditText.class.isInstance(view) && view.getId()!=View.NO_ID);
    }

    private static boolean isNotPasswordType(EditText edit) {
        // For the number class only numberPassword is excluded, and for the text class three
        // password variations are excluded. Every other class counts as not a password.
        if ((edit.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
            // InputType.TYPE_CLASS_PHONE has a null variation
            if ((edit.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                return false;
            }
        } else if ((edit.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT) {
            if ((edit.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                return false;
            } else if ((edit.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                return false;
            } else if ((edit.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String GetNewlineFormatString() {
        // Returns the two characters backslash and n rather than a newline character, unlike
        // CustomControlAdapter, which stores real newlines.
        return "\\n";
    }

    @Override
    public String GetParagraphFormatString() {
        return "\\n\\n";
    }

    @Override
    public boolean IsUndoCapable() {
        return false;
    }

    @Override
    public void Undo() {
        // Do nothing
    }

    @Override
    public void Redo() {
        // Do nothing
    }
}
