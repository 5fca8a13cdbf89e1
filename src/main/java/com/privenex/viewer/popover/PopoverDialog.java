/*
 * Extends AlertDialog so that the setters only record the title, buttons, message and content.
 * onCreate assembles them into one view tree when the dialog is first created or shown, so every
 * setter has to be called before then. setContentView and setTitle are overridden to store their
 * values instead of applying them. onStart styles the window and, when setAnchor was called,
 * places it just below the anchor; DialogShowListener then sizes the window to the assembled
 * content. In title-button mode OK and back sit in the title bar; otherwise a bottom bar holds the
 * positive, neutral and negative buttons.
 */
package com.privenex.viewer.popover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.branovex.polarisviewersdk.R;

public class PopoverDialog extends AlertDialog {

    /**
     * Wraps the base context in the dialog theme, so every view inflated or created here picks up
     * that theme's styles.
     */
    private Context themedContext;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A title is built only when a resource id was set. Title buttons live inside it, so
        // without a title they do not appear in title-button mode.
        if (titleResId > 0) {
            if (titleView == null) {
                titleView = LayoutInflater.from(themedContext).inflate(R.layout.layout_viewer_dialog_title_view, null);
            }

            if (titleView != null) {
                AppCompatTextView textView = titleView.findViewById(R.id.title_text_view);
                textView.setText(titleResId);
            }

            // The title bar has no slot for the neutral button, so it is left out in this mode.
            if (useTitleButtons) {
                if (titleView == null) {
                    titleView = LayoutInflater.from(themedContext).inflate(R.layout.layout_viewer_dialog_title_view, null);
                }

                if (titleView != null) {
                    if (positiveText != null) {
                        AppCompatButton button = titleView.findViewById(R.id.title_positive_button);
                        if (positiveText != null) button.setText(positiveText);
                        button.setOnClickListener(positiveListener);
                        button.setVisibility(View.VISIBLE);
                        // The "positive" and "negative" tags let a shared click listener, such as
                        // the popups' onClick, tell the buttons apart.
                        button.setTag("positive");
                    }

                    if (negativeText != null || negativeIcon != null) {
                        AppCompatButton button = titleView.findViewById(R.id.title_negative_button);
                        if (negativeText != null) button.setText(negativeText);
                        if (negativeIcon != null) button.setBackground(negativeIcon);
                        button.setOnClickListener(negativeListener);
                        button.setVisibility(View.VISIBLE);
                        button.setTag("negative");
                    }
                }
            }

            setCustomTitle(titleView);
        } else {
            setCustomTitle(null);
        }

        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(themedContext).inflate(R.layout.layout_viewer_popover_content_view, null);

        ViewGroup buttonBarContainer = contentView.findViewById(R.id.popover_button_bar_view);
        // In title-button mode no bottom bar is built, so buttonBarView stays null and the bar
        // container is never made visible here.
        if (!useTitleButtons) {
            if (buttonBarView == null) {
                // Sums the natural widths of the buttons that will appear, each measured with an
                // unspecified size, to choose between a horizontal and a vertical bar. Example:
                // with popup_width 300px and buttons of 120 and 100px, the total of 220 fits, so
                // the horizontal bar is used. Adding a 110px neutral button makes 330 and selects
                // the vertical layout.
                int buttonBarWidth = 0;

                int popupWidth = themedContext.getResources().getDimensionPixelSize(R.dimen.popup_width);

                if (positiveText != null) {
                    AppCompatButton button = new AppCompatButton(themedContext);
                    button.setText(positiveText);
                    button.measure(0, 0);

                    buttonBarWidth += button.getMeasuredWidth();
                }
                if (neutralText != null) {
                    AppCompatButton button = new AppCompatButton(themedContext);
                    button.setText(neutralText);
                    button.measure(0, 0);

                    buttonBarWidth += button.getMeasuredWidth();
                }
                if (negativeText != null) {
                    AppCompatButton button = new AppCompatButton(themedContext);
                    button.setText(negativeText);
                    button.measure(0, 0);

                    buttonBarWidth += button.getMeasuredWidth();
                }

                if (popupWidth > buttonBarWidth) {
                    buttonBarView = LayoutInflater.from(themedContext).inflate(R.layout.layout_viewer_popup_button_bar_view, buttonBarContainer, false);
                } else {
                    buttonBarView = LayoutInflater.from(themedContext).inflate(R.layout.layout_viewer_popup_button_bar_view_vertical, buttonBarContainer, false);
                }
            }

            // Only buttons with text are made visible and wired. A negative button set through
            // setNegativeButtonWithIcon has no text, so it does not appear in the bottom bar.
            if (buttonBarView != null) {
                if (positiveText != null) {
                    AppCompatButton button = buttonBarView.findViewById(R.id.button_bar_positive_button);
                    button.setText(positiveText);
                    button.setOnClickListener(positiveListener);
                    button.setVisibility(View.VISIBLE);
                    button.setTag("positive");
                }
                if (neutralText != null) {
                    AppCompatButton button = buttonBarView.findViewById(R.id.button_bar_neutral_button);
                    button.setText(neutralText);
                    button.setOnClickListener(neutralListener);
                    button.setVisibility(View.VISIBLE);
                    button.setTag("neutral");
                }
                if (negativeText != null) {
                    AppCompatButton button = buttonBarView.findViewById(R.id.button_bar_negative_button);
                    button.setText(negativeText);
                    button.setOnClickListener(negativeListener);
                    button.setVisibility(View.VISIBLE);
                    button.setTag("negative");
                }
            }
        }

        if (buttonBarView != null) {
            buttonBarContainer.addView(buttonBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            buttonBarContainer.setVisibility(View.VISIBLE);
        }

        ViewGroup contentViewContainer = contentView.findViewById(R.id.popover_content_view);
        // A custom content view takes priority. The message view is used only when none was set,
        // and it gets start, end and bottom margins.
        if (this.contentView != null) {
            contentViewContainer.addView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (messageView != null) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Resources resources = themedContext.getResources();
            layoutParams.setMargins(
                    resources.getDimensionPixelSize(R.dimen.popover_margin_start_size),
                    0,
                    resources.getDimensionPixelSize(R.dimen.popover_margin_end_size),
                    resources.getDimensionPixelSize(R.dimen.popover_margin_bottom_size)
            );

            contentViewContainer.addView(messageView, layoutParams);
        }

        // The wrapper is handed to setView before super.onCreate, which installs the AlertDialog's
        // view hierarchy.
        setView(contentView);

        // The window width then follows the assembled wrapper once the dialog is shown.
        setOnShowListener(new DialogShowListener(this, contentView));

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Window window = getWindow();
        // Removes the dimmed backdrop; the elevation below gives the window a shadow instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        window.setElevation(themedContext.getResources().getDimension(R.dimen.popover_background_elevation));

        // Position the popover below the anchor view
        if (hasAnchor) {
            window.setGravity(Gravity.TOP | Gravity.START); // 좌측 상단 중심

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = anchorX; // 좌측 여백
            layoutParams.y = anchorBottom; // 상단 여백
            // Takes the status bar height off the screen coordinate and adds a 12dp gap. Example:
            // density 2, anchorBottom 400 and a 48px status bar give y = 400 - 48 + 24 = 376.
            layoutParams.y -= getStatusBarHeight();
            layoutParams.y = (int) (layoutParams.y + getContext().getResources().getDisplayMetrics().density * 12.f);

            window.setAttributes(layoutParams);
        }

        if (useTitleButtons) {
            // Hides the navigation bar in immersive mode while the full-screen title-button layout
            // is shown.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when that resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources resources = themedContext.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    private boolean hasAnchor = false;
    private int anchorX, anchorBottom;

    private boolean useTitleButtons = false;

    private int titleResId;
    private View titleView;

    private AppCompatTextView messageView;
    private View contentView;
    private View buttonBarView;

    private String negativeText;
    private Drawable negativeIcon;
    private View.OnClickListener negativeListener;

    private String neutralText;
    private View.OnClickListener neutralListener;

    private String positiveText;
    private View.OnClickListener positiveListener;

    public PopoverDialog(Context context, int themeId) {
        super(context, themeId);
        themedContext = new ContextThemeWrapper(context, themeId);
    }

    /**
     * Records the anchor's screen position at the time of the call, so the view must already be
     * measured for its bottom edge to be right. A null anchor leaves any earlier anchor in place.
     */
    public void setAnchor(View anchorView) {
        if (anchorView != null) {
            hasAnchor = true;

            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);

            anchorX = location[0]; // 좌측 여백
            anchorBottom = location[1] + anchorView.getMeasuredHeight(); // 상단 여백
        }
    }

    /**
     * Builds the message view at once with 16dip text. It is shown only if no content view is set.
     */
    public void setMessage(String message) {
        messageView = new AppCompatTextView(themedContext);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.f);
        messageView.setTextColor(themedContext.getResources().getColor(R.color.dialog_message_text_color));
        messageView.setText(message);
    }

    /**
     * Clears negativeText so the title-bar negative button shows only the icon, as its background.
     */
    public void setNegativeButtonWithIcon(String text, Drawable icon, View.OnClickListener listener) {
        negativeText = null;
        negativeIcon = icon;
        negativeListener = listener;
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
    }

    /**
     * Takes effect only after onCreate has built the title view or the bottom bar. Before that,
     * and for names with no matching button, it returns without effect. In title-button mode
     * "neutral" is ignored.
     */
    public void setButtonEnabled(String which, boolean enabled) {
        if (useTitleButtons) {
            if (titleView == null) {
                return;
            }

            switch (which) {
                default: return;
                case "positive":
                    titleView.findViewById(R.id.title_positive_button).setEnabled(enabled);
                    break;
                case "negative":
                    titleView.findViewById(R.id.title_negative_button).setEnabled(enabled);
                    break;
            }
        } else {
            if (buttonBarView == null) {
                return;
            }

            switch (which) {
                default: return;
                case "positive":
                    buttonBarView.findViewById(R.id.button_bar_positive_button).setEnabled(enabled);
                    break;
                case "neutral":
                    buttonBarView.findViewById(R.id.button_bar_neutral_button).setEnabled(enabled);
                    break;
                case "negative":
                    buttonBarView.findViewById(R.id.button_bar_negative_button).setEnabled(enabled);
                    break;
            }
        }
    }

    /**
     * Must be set before the dialog is created, since onCreate and onStart read it to decide where
     * the buttons go.
     */
    public void setUseTitleButtons(boolean useTitleButtons) {
        this.useTitleButtons = useTitleButtons;
    }

    public void setNeutralButton(String text, View.OnClickListener listener) {
        neutralText = text;
        neutralListener = listener;
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
    }

    /**
     * Only stores the view; onCreate places it into the popover's content container.
     */
    @Override
    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * Stores the id only; a value of 0 or less means no title is built.
     */
    @Override
    public void setTitle(int resId) {
        this.titleResId = resId;
    }
}
