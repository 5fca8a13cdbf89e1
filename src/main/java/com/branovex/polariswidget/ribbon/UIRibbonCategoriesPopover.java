/*
 * Shows the current ribbon category as a dropdown header and, when it is clicked, opens the
 * category list in a popup window just below it. The list content is inflated once in the
 * constructor and reused by each popup, while onClick builds a new PopupWindow every time and the
 * dismiss listener drops the reference. A locale change reloads the registered labels and the
 * header text from string resources.
 */
package com.branovex.polariswidget.ribbon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branovex.polariswidget.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UIRibbonCategoriesPopover extends ConstraintLayout implements View.OnClickListener {
    private Context mContext;

    private View mCategoryContainerView;

    private PopupWindow mCategoryPopover;

    private View mContextualCategory;

    private Map mNames;
    private String mSelectedCategoryId = null;
    private Locale mLocale = Locale.getDefault();

    @SuppressLint("InflateParams")
    public UIRibbonCategoriesPopover(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mNames = new HashMap<>();

        LayoutInflater.from(mContext).inflate(R.layout.ribbon_categories_popover_dropdow, this, true);

        // Inflated with no parent, so the same view can serve as the content of each new
        // PopupWindow.
        mCategoryContainerView = LayoutInflater.from(mContext).inflate(R.layout.ribbon_category_popover_view, null);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Focusable and touchable outside, with a transparent background drawable, so the popup
        // can take key focus and close when the user touches outside it.
        mCategoryPopover = new PopupWindow(mCategoryContainerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCategoryPopover.setFocusable(true);
        mCategoryPopover.setOutsideTouchable(true);
        mCategoryPopover.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int[] location = new int[2];

        v.getLocationOnScreen(location);

        int offsetDps = 4;

        int offsetPixels = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                offsetDps,
                mContext.getResources().getDisplayMetrics()
        );

        // x is the clicked view's left edge plus 4dp, for example 8 pixels at density 2.0; y is
        // its top plus its measured height, so the popup opens right under the header.
        mCategoryPopover.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + offsetPixels, location[1] + v.getMeasuredHeight());

        mCategoryPopover.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCategoryPopover = null;
            }
        });
    }

    public int getStringResourceId(String category) {
        // Uses the same name mapping as UIRibbonCategories: "pageLayout" looks up
        // "ribbon_category_tab_page_layout", and 0 means no such string.
        String resourceName = "ribbon_category_tab_" + category.replaceAll("([a-z])([A-Z]+)", "$1_$2").toLowerCase(Locale.US);
        return mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
    }

    public void setPanelChangeListener(PanelStateChangeListener panelChangeListener) {
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!mLocale.toString().equalsIgnoreCase(newConfig.locale.toString())) {
            mLocale = newConfig.locale;

            for (Map.Entry<String, AppCompatTextView> e : (Set<Map.Entry<String, AppCompatTextView>>) mNames.entrySet()) {
                String name = e.getKey();
                AppCompatTextView textView = e.getValue();
                int resourceId = getStringResourceId(name);

                if (resourceId > 0) {
                    textView.setText(resourceId);
                }
            }

            // The header text is resolved from the selected category id rather than from a stored
            // label view.
            if (mSelectedCategoryId != null) {
                ((AppCompatTextView) findViewById(R.id.ribbonUiCategoryText)).setText(getStringResourceId(mSelectedCategoryId));
            }
        }
    }

    public View getContextualCategory() {
        return mContextualCategory;
    }
}
