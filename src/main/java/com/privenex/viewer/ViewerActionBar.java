/*
 * Builds the viewer's top bar from a layout with a back button, a protected-document icon, a
 * title, and a frame holding two mutually exclusive mode buttons. Clicks become string commands
 * sent through the viewer's dispatchUiCommand. The viewer supplies loaded state through
 * setEnabledState, and applyTheme reloads drawables and colours when the night-mode bits change.
 * The caller must add getView() to a parent itself, since the layout is inflated without
 * attaching.
 */
package com.privenex.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.branovex.polarisviewersdk.R;

public class ViewerActionBar implements View.OnClickListener{
    private Context context = null;
    private DocumentViewer viewer = null;

    private View rootView = null;
    private AppCompatImageView backImage = null;
    private AppCompatImageView protectedImage = null;
    private AppCompatTextView titleText = null;
    private ConstraintLayout modeFrame = null;
    private AppCompatImageView viewModeImage = null;
    private AppCompatImageView drawModeImage = null;

    /**
     * Last applied night-mode bits. It starts at 0, the undefined value, so a configuration whose
     * night mode is undefined causes no reload.
     */
    private int uiMode = 0;

    public ViewerActionBar(Context context, View parent, DocumentViewer viewer) {
        this.context = context;
        this.viewer = viewer;

        // Inflated against the parent for layout params but not attached; getView hands the root
        // to the caller.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_viewer_actionbar, (ViewGroup)parent, false);
        backImage = rootView.findViewById(R.id.viewer_actionbar_back_image_view);
        backImage.setOnClickListener(this);

        protectedImage = rootView.findViewById(R.id.viewer_actionbar_protected_image_view);
        titleText = rootView.findViewById(R.id.viewer_actionbar_title_text_view);
        modeFrame = rootView.findViewById(R.id.viewer_actionbar_mode_frame);

        viewModeImage = modeFrame.findViewById(R.id.viewer_actionbar_view_mode_image_view);
        viewModeImage.setOnClickListener(this);
        // View mode starts selected and draw mode does not, matching the pairing onClick keeps.
        viewModeImage.setSelected(true);

        drawModeImage = modeFrame.findViewById(R.id.viewer_actionbar_draw_mode_image_view);
        drawModeImage.setOnClickListener(this);
        drawModeImage.setSelected(false);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Example: switching to night gives UI_MODE_NIGHT_YES, which differs from the stored value, so
     * the same resource ids are loaded again and resolve against the new configuration; a call
     * with unchanged bits does nothing.
     */
    public void applyTheme(Configuration newConfig) {
        int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != newUiMode) {
            uiMode = newUiMode;

            rootView.setBackground(AppCompatResources.getDrawable(context, R.drawable.action_bar_background_layer_list));
            backImage.setImageResource(R.drawable.p7_ico_back_gray);

            protectedImage.setImageResource(R.drawable.ico_viewer_actionbar_drm);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.action_bar_view_title_text_color));

            viewModeImage.setImageResource(R.drawable.action_bar_view_mode_selector);
            drawModeImage.setImageResource(R.drawable.action_bar_draw_mode_selector);
        }
    }

    public void setModeFrameVisible(boolean show) {
        modeFrame.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setProtectedAndTitle(boolean protect, String title) {
        protectedImage.setVisibility(protect ? View.VISIBLE : View.GONE);
        titleText.setText(title);
    }

    /**
     * The mode buttons change only while their frame is visible; a hidden frame keeps the enabled
     * state its buttons already had.
     */
    public void setEnabledState(boolean state) {
        backImage.setEnabled(state);
        if (modeFrame.getVisibility() == View.VISIBLE) {
            viewModeImage.setEnabled(state);
            drawModeImage.setEnabled(state);
        }
    }

    /**
     * Checks only the root's own visibility, unlike View.isShown, which also checks the ancestors.
     */
    protected boolean isShown() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * The two mode buttons act as a pair: a click on the selected one is ignored, otherwise the
     * selection swaps before the command is sent, so the selection changes even when there is no
     * viewer.
     */
    @Override
    public void onClick(View v) {
        if (v == backImage) {
            if (viewer == null)
                return;

            viewer.dispatchUiCommand(".UiBackClicked", null);
        } else if (v == viewModeImage) {
            if (viewModeImage.isSelected()) {
                return;
            }
            viewModeImage.setSelected(true);
            drawModeImage.setSelected(false);

            if (viewer == null)
                return;

            viewer.dispatchUiCommand(".UiViewModeChanged", null);
        } else if (v == drawModeImage) {
            if (drawModeImage.isSelected()) {
                return;
            }
            viewModeImage.setSelected(false);
            drawModeImage.setSelected(true);

            if (viewer == null)
                return;

            viewer.dispatchUiCommand(".UiDrawingModeChanged", null);
        }
    }

}
