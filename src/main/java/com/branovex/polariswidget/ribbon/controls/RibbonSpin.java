/*
 * Shows a horizontal, snapping list of numeric strings stepped from a minimum to a maximum, with
 * decrease and increase arrows on either side, and reports the chosen string to a
 * ValueChangedListener. createRibbonControl resolves the range, step, visible item count and
 * decimal scale, either from initSpinListProperties or from overridable init hooks, then inflates
 * the views, sizes the items and builds the list. Arrow clicks, adapter moves and layout-manager
 * selections all update mCurrentIndex, highlight the item after layout through setSelectedPosition
 * and refresh the arrows with updateButtonState. setSelectedValue maps a number onto the nearest
 * entry without notifying the listener.
 */
package com.branovex.polariswidget.ribbon.controls;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.branovex.polariswidget.R;
import com.branovex.polariswidget.ribbon.CommandListener;
import com.branovex.polariswidget.ribbon.RibbonControlStyle;
import com.branovex.polariswidget.ribbon.RibbonSpinType;
import com.branovex.polariswidget.ribbon.controls.spin.SpinLinearLayoutManager;
import com.branovex.polariswidget.ribbon.controls.spin.SpinRecyclerViewAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Locale;

public class RibbonSpin extends RibbonControl implements View.OnClickListener,
        SpinRecyclerViewAdapter.ItemMoveListener,
        SpinLinearLayoutManager.ItemSelectedListener {

    /**
     * Holds the entries as formatted strings; every reader casts to String and, where a number is
     * needed, parses it back with Double.parseDouble.
     */
    private ArrayList mSpinList = new ArrayList();
    private AppCompatImageView mSpinDecreaseImageView;
    private AppCompatImageView mSpinIncreaseImageView;
    private RecyclerView mSpinRecyclerView;
    SpinRecyclerViewAdapter mSpinRecyclerViewAdapter;
    SpinLinearLayoutManager mSpinLinearLayoutManager;
    /**
     * Index into mSpinList of the selected entry, shared by the arrow, move and selection paths.
     */
    private int mCurrentIndex = 0;
    /**
     * -1000 marks min, max and unit as unset, so createRibbonControl asks the init hooks; a
     * configured value of exactly -1000 is treated as unset too.
     */
    private double mMinValue = -1000d;
    private double mMaxValue = -1000d;
    private double mUnitValue = -1000d;
    /**
     * Width of the whole control in dp, multiplied by the display density in
     * adjustRibbonSpinWidth.
     */
    private int mSpinWidth = -1;
    private int mNumberOfItemView = 1;
    private RibbonSpinType mSpinListDataType = RibbonSpinType.NONE;
    /**
     * Width of each arrow button in dp, scaled by the display density when sizing items.
     */
    private final int ARROW_BUTTON_WIDTH = 48;
    /**
     * Decimal places used for rounding and comparison: 0, 1 or 2 depending on mSpinListDataType.
     */
    private int mScale = 0;
    private ValueChangedListener mValueChangedListener;
    /**
     * Item count used instead of the style's count when the device is in landscape and the control
     * is not on the ribbon bar.
     */
    private final int LANDSCAPE_NUMBER_OF_ITEM_VIEW = 5;
    private boolean mIsCustomQAT = false;

    /**
     * Receives the selected entry exactly as stored in the list, for example "1.5" for tenths.
     */
    public interface ValueChangedListener {
        void onValueChanged(View view, String value);
    }

    public RibbonSpin() {
    }

    public RibbonSpin(RibbonControlStyle style) {
        super();
        this.mRibbonControlStyle = style;
    }

    public static RibbonSpin createInstance(RibbonControlStyle style) {
        return new RibbonSpin(style);
    }

    @Override
    public final View createRibbonControl(Context context, ViewGroup parentViewGroup, CommandListener listener) {
        super.createRibbonControl(context, parentViewGroup, listener);

        // Values set through initSpinListProperties win; the init hooks fill only what is still
        // unset, and in this class they return the same -1000 marker.
        if (mMinValue == -1000d) {
            mMinValue = initMinValue();
        }
        if (mMaxValue == -1000d) {
            mMaxValue = initMaxValue();
        }
        if (mUnitValue == -1000d) {
            mUnitValue = initUnitValue();
        }

        if (mRibbonControlStyle == RibbonControlStyle.NONE) {
            mRibbonControlStyle = initRibbonControlStyle();
        }

        // Number of items visible at once in portrait or on the ribbon bar; styles not listed fall
        // back to one.
        switch (mRibbonControlStyle) {
            case SPIN_ONE_ITEM:
                mNumberOfItemView = 1;
                break;
            case SPIN_THREE_ITEMS:
                mNumberOfItemView = 3;
                break;
            case SPIN_FIVE_ITEMS:
                mNumberOfItemView = 5;
                break;
            default:
                mNumberOfItemView = 1;
                break;
        }

        if (mSpinListDataType == RibbonSpinType.NONE) {
            mSpinListDataType = initSpinListDataType();
        }
        switch (mSpinListDataType) {
            case SPIN_LIST_DATA_INTEGER:
                mScale = 0;
                break;
            case SPIN_LIST_DATA_DOUBLE_TENTHS:
                mScale = 1;
                break;
            case SPIN_LIST_DATA_DOUBLE_HUNDREDS:
                mScale = 2;
                break;
            default:
                mScale = 0;
                break;
        }

        // The control view must be inflated before adjustRibbonSpinWidth runs, because that method
        // reads its margin layout params.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mRibbonControlView = inflater.inflate(R.layout.ribbon_panel_spin, parentViewGroup, false);
        mSpinDecreaseImageView = mRibbonControlView.findViewById(R.id.ribbonPanelSpinDecrease);
        mSpinDecreaseImageView.setOnClickListener(this);
        mSpinIncreaseImageView = mRibbonControlView.findViewById(R.id.ribbonPanelSpinIncrease);
        mSpinIncreaseImageView.setOnClickListener(this);
        mSpinRecyclerView = mRibbonControlView.findViewById(R.id.ribbonPanelSpinRecyclerView);
        mSpinLinearLayoutManager = new SpinLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mSpinLinearLayoutManager.setOnItemSelectedListener(this);
        mSpinLinearLayoutManager.setSpinRecyclerView(mSpinRecyclerView);
        mSpinRecyclerView.setLayoutManager(mSpinLinearLayoutManager);

        int orientation = mContext.getResources().getConfiguration().orientation;
        int itemViewWidth = 0;

        if((orientation == Configuration.ORIENTATION_LANDSCAPE) && !mIsRibbonBar) {
            itemViewWidth = adjustRibbonSpinWidth(LANDSCAPE_NUMBER_OF_ITEM_VIEW);
        } else {
            itemViewWidth = adjustRibbonSpinWidth(mNumberOfItemView);
        }

        // The list is built only once; a later call to createRibbonControl reuses the existing
        // entries.
        if(mSpinList.isEmpty()) {
            createSpinList();
        }
        mSpinRecyclerViewAdapter = new SpinRecyclerViewAdapter(mContext, mSpinList, itemViewWidth);
        mSpinRecyclerViewAdapter.setOnItemMoveListener(this);
        mSpinRecyclerView.setAdapter(mSpinRecyclerViewAdapter);
        // Snaps a scrolled item to the center, where the side padding from adjustRibbonSpinWidth
        // leaves room for exactly one item.
        new LinearSnapHelper().attachToRecyclerView(mSpinRecyclerView);

        // The listener hook runs only when no listener was set through setValueChangedListener.
        if(mValueChangedListener == null) {
            mValueChangedListener = initValueChangedLister();
        }

        return mRibbonControlView;
    }

    @Override
    public final void onClick(View view) {
        // Each arrow moves one entry, does nothing at its end of the list, and passes the new
        // entry to the listener.
        if (view == mSpinDecreaseImageView) {
            if (mCurrentIndex > 0) {
                --mCurrentIndex;
                mSpinRecyclerView.scrollToPosition(mCurrentIndex);
                setSelectedPosition(mCurrentIndex);

                if(mValueChangedListener != null) {
                    mValueChangedListener.onValueChanged(mRibbonControlView, (String)mSpinList.get(mCurrentIndex));
                }
            }
        } else if (view == mSpinIncreaseImageView) {
            if (mCurrentIndex < mSpinList.size() - 1) {
                ++mCurrentIndex;
                mSpinRecyclerView.scrollToPosition(mCurrentIndex);
                setSelectedPosition(mCurrentIndex);

                if(mValueChangedListener != null) {
                    mValueChangedListener.onValueChanged(mRibbonControlView, (String)mSpinList.get(mCurrentIndex));
                }
            }
        } else {
            // Clicks from any other view skip the arrow refresh.
            return;
        }

        updateButtonState();
    }

    /**
     * Scrolls to and highlights the given entry and records it as current. With force true, as
     * setSelectedValue passes, the listener is not called, so a selection made from code is not
     * reported as a user change.
     */
    @Override
    public final void onItemMove(int position, boolean force) {
        mSpinRecyclerView.scrollToPosition(position);
        setSelectedPosition(position);
        mCurrentIndex = position;

        if(mValueChangedListener != null && force == false)
            mValueChangedListener.onValueChanged(mRibbonControlView, (String)mSpinList.get(position));

        updateButtonState();
    }

    /**
     * Called by the layout manager with the item view it chose; enlarges that item's text to 20sp,
     * marks it selected, records the index and notifies the listener on every call.
     */
    @Override
    public final void onItemSelected(View view, int position) {
        AppCompatTextView itemText = view.findViewById(R.id.ribbonPanelSpinItemTextView);
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setSelected(true);

        mCurrentIndex = position;

        if(mValueChangedListener != null) {
            mValueChangedListener.onValueChanged(mRibbonControlView, (String)mSpinList.get(position));
        }

        updateButtonState();
    }

    /**
     * Highlighting waits for a global layout pass, because right after scrollToPosition the view
     * for the position may not exist yet. The layout listener removes itself once
     * findViewByPosition returns a view, then the layout manager's unselectedView runs before the
     * new view gets 20sp text and the selected state.
     */
    public final void setSelectedPosition(final int position) {
        mSpinRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final View view = mSpinLinearLayoutManager.findViewByPosition(position);
                if(view != null) {
                    mSpinRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    mSpinLinearLayoutManager.unselectedView();

                    AppCompatTextView itemText = view.findViewById(R.id.ribbonPanelSpinItemTextView);
                    itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                    view.setSelected(true);
                }
            }
        });
    }

    /**
     * Picks the list entry equal to the value rounded to mScale places. Otherwise it takes the
     * entry just before the distance stops shrinking, which is the closest one in an ascending
     * list. When no match is found and the distance never stops shrinking, the last index is
     * used.
     */
    public final void setSelectedValue(double value) {
        // Rounding first to mScale places lets a value such as 1.25 on a tenths list compare equal
        // to the entry "1.3".
        value = getScaleValue(mScale, value, RoundingMode.HALF_UP);

        int position = -1;
        double diff = -1;
        for(int i = 0; i < mSpinList.size(); ++i) {
            if(compareTo(value, Double.parseDouble((String)mSpinList.get(i))) == 0) {
                position = i;
                break;
            }
            double distance = Math.abs(value - Double.parseDouble((String)mSpinList.get(i)));
            // Example on entries 0.0, 0.5, 1.0 with value 0.6: distances are 0.6, then 0.1, then
            // 0.4, so the loop stops at index 2 and picks index 1.
            if(diff != -1 && !(distance < diff)) {
                position = i - 1;
                break;
            }
            diff = distance;
        }

        // This also covers a one-entry list whose entry does not match exactly.
        if(position == -1) position = mSpinList.size() - 1;

        onItemMove(position, true);
    }

    /**
     * Overridable defaults; returning -1000 leaves the value unset.
     */
    protected double initMinValue() {
        return -1000d;
    }

    protected double initMaxValue() {
        return -1000d;
    }

    protected double initUnitValue() {
        return -1000d;
    }

    protected RibbonSpinType initSpinListDataType() {
        return RibbonSpinType.NONE;
    }

    /**
     * Overridable source of a listener, used only when none was set before creation.
     */
    protected ValueChangedListener initValueChangedLister() {
        return null;
    }

    /**
     * Fills mSpinList from mMinValue to mMaxValue in steps of mUnitValue, formatted by data type;
     * for any other data type it returns with nothing added. Example for tenths with min 0, max 1
     * and unit 0.3: the loop adds 0.0, 0.3, 0.6 and 0.9 (the third sum is 0.8999999999999999,
     * which formats as 0.9), stops at 1.2, and the check after the loop appends 1.0.
     */
    private void createSpinList() {
        mSpinList.clear();

        double tempValue = mMinValue;
        while(tempValue <= mMaxValue) {
            switch (mSpinListDataType) {
                case SPIN_LIST_DATA_INTEGER:
                    // The cast truncates toward zero, so 2.7 is stored as "2".
                    mSpinList.add(Integer.toString((int)tempValue));
                    break;
                case SPIN_LIST_DATA_DOUBLE_TENTHS:
                    // Uses Locale.ROOT so the decimal separator is always a period, which the
                    // later Double.parseDouble calls on these strings expect.
                    mSpinList.add(String.format(Locale.ROOT, "%.1f", tempValue));
                    break;
                case SPIN_LIST_DATA_DOUBLE_HUNDREDS:
                    mSpinList.add(String.format(Locale.ROOT,"%.2f", tempValue));
                    break;
                default:
                    return;
            }

            // Only the first value is snapped to a multiple of the unit, so the following steps
            // land on the unit grid. Example with min 0.3 and unit 0.5: div is 0 and 0 is below
            // 0.3, so 0.5 is added next and the steps continue 1.0, 1.5 and so on.
            if(compareTo(tempValue, mMinValue) == 0) {
                // Both values are rounded to mScale places before the BigDecimal remainder, so
                // digits beyond the list's precision do not count.
                double scaleMin = getScaleValue(mScale, tempValue, RoundingMode.HALF_UP);
                double scaleUnit = getScaleValue(mScale, mUnitValue, RoundingMode.HALF_UP);
                if(compareTo(remainder(scaleMin, scaleUnit), 0) != 0) {
                    // Snap the first value to the next multiple of the unit above it
                    int div = (int)divide(scaleMin, scaleUnit);
                    int nextDiv = div + 1;
                    // For a negative minimum the truncated quotient already lies above it: min
                    // -0.3 with unit 0.5 gives div 0, and 0 is not below -0.3, so the next value
                    // is 0.0.
                    if(compareTo(div * scaleUnit, scaleMin) < 0)
                        div = nextDiv;
                    tempValue = scaleUnit * div;
                    // Skips the unit step so the snapped value itself becomes the next entry; it
                    // differs from the minimum, so this branch runs at most once.
                    continue;
                }
            }
            tempValue += mUnitValue;
        }

        // Appends the maximum when the steps do not land on it, so the list ends on mMaxValue even
        // if the last gap is smaller than the unit.
        if(compareTo(Double.parseDouble((String)(mSpinList.get(mSpinList.size() - 1))), mMaxValue) != 0) {
            switch (mSpinListDataType) {
                case SPIN_LIST_DATA_INTEGER:
                    mSpinList.add(Integer.toString((int) mMaxValue));
                    break;
                case SPIN_LIST_DATA_DOUBLE_TENTHS:
                    mSpinList.add(String.format(Locale.ROOT,"%.1f", mMaxValue));
                    break;
                case SPIN_LIST_DATA_DOUBLE_HUNDREDS:
                    mSpinList.add(String.format(Locale.ROOT,"%.2f", mMaxValue));
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Nothing changes while both arrows are disabled, so a control turned off through
     * setEnabled(false) stays off. Otherwise the first entry disables decrease and the last entry
     * disables increase.
     */
    private void updateButtonState() {
        if (mSpinIncreaseImageView.isEnabled() || mSpinDecreaseImageView.isEnabled()) {
            if (mCurrentIndex == 0) {
                mSpinDecreaseImageView.setEnabled(false);
                mSpinIncreaseImageView.setEnabled(true);
            } else if(mCurrentIndex == mSpinList.size() -1) {
                mSpinDecreaseImageView.setEnabled(true);
                mSpinIncreaseImageView.setEnabled(false);
            } else {
                mSpinDecreaseImageView.setEnabled(true);
                mSpinIncreaseImageView.setEnabled(true);
            }
        }
    }

    /**
     * Passes the state to the list, both arrows, the layout manager and the adapter, then rebinds
     * every item so each redraws with it; needs createRibbonControl to have run.
     */
    public final void setEnabled(boolean enable) {
        mSpinRecyclerView.setEnabled(enable);
        mSpinDecreaseImageView.setEnabled(enable);
        mSpinIncreaseImageView.setEnabled(enable);
        mSpinLinearLayoutManager.setEnabled(enable);
        mSpinRecyclerViewAdapter.setEnabled(enable);
        mSpinRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 2.25 is seen as exactly 2.25 and rounds
     * HALF_UP to 2.3 at scale 1.
     */
    private final double getScaleValue(int scale, double value, RoundingMode mode) {
        return BigDecimal.valueOf(value).setScale(scale, mode).doubleValue();
    }

    /**
     * BigDecimal compareTo ignores scale, so 1.0 and 1.00 compare as equal; the result is
     * negative, zero or positive.
     */
    private final int compareTo(double lhs, double rhs) {
        return BigDecimal.valueOf(lhs).compareTo(BigDecimal.valueOf(rhs));
    }

    /**
     * Example: remainder(0.3, 0.5) is 0.3 and remainder(1.0, 0.5) is 0.0.
     */
    private final double remainder(double lhs, double rhs) {
        return BigDecimal.valueOf(lhs).remainder(BigDecimal.valueOf(rhs)).doubleValue();
    }

    private final double divide(double lhs, double rhs) {
        // The quotient is truncated toward zero to a whole number, which is all the caller uses.
        return BigDecimal.valueOf(lhs).divide(BigDecimal.valueOf(rhs), 0, RoundingMode.DOWN).doubleValue();
    }

    /**
     * Asks the command listener whether mCommand is enabled, applies that to the views once they
     * exist, and only when enabled passes the command's properties to updateSelected.
     */
    @Override
    public void updateState() {
        if (mListener != null) {
            boolean isEnable = mListener.getEnabled(mCommand);
            if (mRibbonControlView != null) {
                setEnabled(isEnable);
            }

            if(isEnable) {
                this.updateSelected(mListener.getProperties(mCommand));
            }
        }
    }

    /**
     * Recomputes the item width with the same landscape rule as createRibbonControl, but reading
     * mOrientation, then rebinds the items; adjustRibbonSpinWidth also resets the side padding.
     */
    @Override
    protected void onOrientationChanged() {
        int itemViewWidth = 0;

        if(!mIsRibbonBar && mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemViewWidth = adjustRibbonSpinWidth(LANDSCAPE_NUMBER_OF_ITEM_VIEW);
        } else {
            itemViewWidth = adjustRibbonSpinWidth(mNumberOfItemView);
        }

        mSpinRecyclerViewAdapter.setItemViewWidth(itemViewWidth);
        mSpinRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Returns one item's width in pixels and pads the list so one item sits centered. Example:
     * density 2, mSpinWidth 360 dp, no margins, three items: the spin width is 720 - 96 * 2 = 528,
     * each item is 176, and the padding is 264 - 88 = 176 on each side.
     */
    public int adjustRibbonSpinWidth(int numberOfItemView) {
        if (!mIsRibbonBar && !mIsCustomQAT) {
            // Outside the ribbon bar and custom QAT, the screen width converted to dp replaces any
            // width from setSpinWidth.
            float screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            mSpinWidth = (int) (screenWidth / Resources.getSystem().getDisplayMetrics().density);
        }

        float density = mContext.getResources().getDisplayMetrics().density;

        ViewGroup.MarginLayoutParams mlParams = (ViewGroup.MarginLayoutParams)mRibbonControlView.getLayoutParams();
        int marginWidth = mlParams.leftMargin + mlParams.rightMargin;
        int spinWidth = (int)(density * mSpinWidth) - ((int)(density * ARROW_BUTTON_WIDTH) * 2 + marginWidth);
        int adjustViewWidth = spinWidth / numberOfItemView;
        mSpinRecyclerView.setPadding(spinWidth / 2 - adjustViewWidth / 2, 0, spinWidth / 2 - adjustViewWidth / 2, 0);
        return adjustViewWidth;
    }

    @Override
    protected void onUiModeChanged() {
        // Reloads the drawables for the current UI mode, rebinds the items, then reapplies the
        // highlight on the current entry after the next layout.
        mRibbonControlView.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.ribbon_spin_recycler_view_background));
        mSpinDecreaseImageView.setImageResource(R.drawable.ribbon_spin_decrease_selector);
        mSpinIncreaseImageView.setImageResource(R.drawable.ribbon_spin_increase_selector);
        mSpinRecyclerViewAdapter.notifyDataSetChanged();
        setSelectedPosition(mCurrentIndex);
    }

    /**
     * Must run before createRibbonControl to take effect, because the scale and the list are built
     * there and a filled list is not rebuilt.
     */
    public final void initSpinListProperties(RibbonSpinType spinListDataType, double minValue, double maxValue, double unitValue) {
        mSpinListDataType = spinListDataType;
        mMinValue = minValue;
        mMaxValue = maxValue;
        mUnitValue = unitValue;
    }

    public final void setValueChangedListener(ValueChangedListener valueChangedListener) {
        mValueChangedListener = valueChangedListener;
    }

    /**
     * Width in dp; it lasts only on the ribbon bar or a custom QAT, since elsewhere
     * adjustRibbonSpinWidth overwrites it.
     */
    public final void setSpinWidth(int spinWidth) {
        mSpinWidth = spinWidth;
    }
}
