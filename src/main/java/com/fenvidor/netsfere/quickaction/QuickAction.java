/*
 * Builds and shows a popup menu of ActionItems below an anchor view. Callers set colours, the
 * divider, the animation, the items and the listener, then call show. Each show builds a fresh
 * LinearLayout of TextViews from the current settings, so later changes apply only from the next
 * show. The static default colours are copied into an instance when it is constructed, so they
 * must be set before it is created. Tapping an item dismisses the popup first and then calls the
 * listener.
 */
package com.fenvidor.netsfere.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A small popup menu anchored to a view: a list of ActionItems (title and icon), optionally with
 * dividers. Tapping an item closes the popup and reports the item to the listener.
 */
public class QuickAction {

    /**
     * Any value other than HORIZONTAL lays the items out vertically, because show tests only for
     * HORIZONTAL.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Each choice wraps a platform window animation style, which show hands to
     * PopupWindow.setAnimationStyle.
     */
    public enum Animation {
        GROW_FROM_CENTER(android.R.style.Animation_Dialog),
        FADE(android.R.style.Animation_Toast);

        private final int style;

        Animation(int style) {
            this.style = style;
        }
    }

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    /**
     * Shared by all instances and read only by the field initializers below. Changing them affects
     * QuickActions created afterwards, not existing ones.
     */
    private static int defaultColor = Color.WHITE;
    private static int defaultTextColor = Color.BLACK;
    private static int defaultDividerColor = 0xFFDDDDDD;

    private final Context context;
    private final int orientation;
    private final List<ActionItem> actionItems = new ArrayList<>();
    private int color = defaultColor;
    private int textColor = defaultTextColor;
    private int dividerColor = defaultDividerColor;
    private boolean enabledDivider;
    private Animation animation = Animation.FADE;
    private OnActionItemClickListener listener;
    private PopupWindow popupWindow;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    /**
     * Resolves the resource through the given context right away; the static keeps the resolved
     * colour value, not the resource id.
     */
    public static void setDefaultColor(Context context, int colorRes) {
        defaultColor = ContextCompat.getColor(context, colorRes);
    }

    public static void setDefaultTextColor(Context context, int colorRes) {
        defaultTextColor = ContextCompat.getColor(context, colorRes);
    }

    public static void setDefaultDividerColor(Context context, int colorRes) {
        defaultDividerColor = ContextCompat.getColor(context, colorRes);
    }

    public void setColorRes(int colorRes) {
        color = ContextCompat.getColor(context, colorRes);
    }

    public void setTextColorRes(int colorRes) {
        textColor = ContextCompat.getColor(context, colorRes);
    }

    /**
     * Takes a colour value, unlike setColorRes and setTextColorRes, which take resource ids.
     */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setEnabledDivider(boolean enabled) {
        enabledDivider = enabled;
    }

    public void setAnimStyle(Animation animation) {
        this.animation = animation;
    }

    /**
     * Appends in call order, which is the order show lays the items out. Adding the same item
     * twice shows it twice.
     */
    public void addActionItem(ActionItem... items) {
        for (ActionItem item : items) {
            actionItems.add(item);
        }
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new layout and a new PopupWindow and stores it in popupWindow, which is
     * the one dismiss acts on.
     */
    public void show(View anchor) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        content.setBackgroundColor(color);
        // Converts 12 dp to pixels. At density 2.0 this gives 24 px. The cast truncates, so 12 ×
        // 1.33 = 15.96 becomes 15.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < actionItems.size(); i++) {
            ActionItem item = actionItems.get(i);
            // Dividers go only between items, so n items get n - 1 dividers. Each is a 1 px line
            // across the cross axis: 1 wide in a row, 1 high in a column.
            if (enabledDivider && i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(dividerColor);
                content.addView(divider, orientation == HORIZONTAL
                        ? new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView itemView = new TextView(context);
            itemView.setText(item.getTitle());
            itemView.setTextColor(textColor);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setCompoundDrawablePadding(padding);
            // An icon of 0 means none. A relative drawable sits at the start side, which is the
            // right side in right-to-left layouts.
            if (item.getIconRes() != 0) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            }
            // dismiss runs before the listener. A listener that calls show again therefore opens a
            // new popup, which this click does not close.
            itemView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
            content.addView(itemView);
        }
        // The last argument makes the popup focusable, so it takes touches and the back key.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background drawable uses the menu colour, and together with setOutsideTouchable it
        // lets a touch outside close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(animation.style);
        // Places the popup below the anchor, starting at its bottom-left corner.
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Does nothing before the first show. Dismissing a PopupWindow that is already closed has no
     * effect.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
