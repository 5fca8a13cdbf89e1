/*
 * Inflates the slide note panel and fills it from the engine: loadNote fires Commands.SlideNote
 * with type internal through the shared EvCommandManager and shows the returned content text. The
 * caller adds getView to a parent itself, and isAttached reports whether that has happened.
 * updateOrientation reapplies the panel height from resources when the orientation changes. The
 * close icon sends Commands.UiSlideNote to the DocumentViewer.
 */
package com.privenex.viewer.slide;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.office.CommandResult;
import com.privenex.office.Commands;
import com.privenex.office.evengine.EvCommandManager;
import com.privenex.viewer.DocumentViewer;
import com.branovex.polarisviewersdk.R;

public class SlideNoteView implements View.OnClickListener {

    private Context context;
    private View noteView;

    private AppCompatTextView contentTextView;
    private AppCompatImageView closeImageView;

    private EvCommandManager commandManager;
    private DocumentViewer uiListener = null;

    /**
     * Starts undefined, so the first updateOrientation call with a defined orientation applies the
     * height.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    public SlideNoteView(Context context, View parent, DocumentViewer uiListener) {
        this.context = context;
        this.commandManager = EvCommandManager.getInstance();

        this.uiListener = uiListener;

        // With attachToRoot false the parent only supplies layout params; the view is not added to
        // it here.
        this.noteView = LayoutInflater.from(this.context).inflate(R.layout.layout_viewer_slide_note, (ViewGroup) parent, false);

        this.contentTextView = this.noteView.findViewById(R.id.viewer_slide_note_content_text_view);

        this.closeImageView = this.noteView.findViewById(R.id.viewer_slide_note_close_image_view);
        this.closeImageView.setOnClickListener(this);
    }

    public View getView() {
        return this.noteView;
    }

    public void updateOrientation(Configuration config) {

        if (this.orientation != config.orientation) {

            this.orientation = config.orientation;

            // The layout params exist because inflate was given a parent, and the height comes
            // from slide_note_view_height for the current configuration.
            this.noteView.getLayoutParams().height = this.context.getResources().getDimensionPixelSize(R.dimen.slide_note_view_height);
        }
    }

    public boolean isAttached() {
        return this.noteView.getParent() != null;
    }

    public void loadNote() {
        Bundle args = new Bundle();
        args.putString("type", "internal");

        CommandResult result = this.commandManager.fire(Commands.SlideNote, args);

        // When the command is not handled, the text view keeps its previous content.
        if (result.isHandled()) {

            String content = result.getParams().getString("content");

            // Null or empty content is shown as an empty string.
            this.contentTextView.setText(TextUtils.isEmpty(content) ? "" : content);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so other views fall through without action.
        if (v == this.closeImageView)
            this.uiListener.dispatchUiCommand(Commands.UiSlideNote, new Bundle());
    }
}
