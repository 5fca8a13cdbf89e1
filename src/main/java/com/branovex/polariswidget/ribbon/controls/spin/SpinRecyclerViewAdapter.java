/*
 * Binds a list of numeric strings to fixed-width spin item views and turns user input into a
 * target index for ItemMoveListener. A tap on an item's text reports the index of that text in the
 * list. Finishing an edit with the Done action reports the index whose parsed value is nearest the
 * entered number. When an edit field loses focus, the holder removes it and shows the text view
 * again. The enabled state and item width are read at bind time, so changes show only on items
 * bound afterwards.
 */
package com.branovex.polariswidget.ribbon.controls.spin;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.branovex.polariswidget.R;

import java.util.ArrayList;

public class SpinRecyclerViewAdapter extends RecyclerView.Adapter<SpinRecyclerViewAdapter.SpinRecyclerViewHolder> {

    public interface ItemMoveListener {
        void onItemMove(int index, boolean animate);
    }

    public class SpinRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {
        AppCompatEditText mSpinItemEditText;
        FrameLayout mSpinItemFrame;
        AppCompatTextView mSpinItemTextView;

        public SpinRecyclerViewHolder(@NonNull View view) {
            super(view);

            mSpinItemFrame = (FrameLayout) view;
            mSpinItemTextView = view.findViewById(R.id.ribbonPanelSpinItemTextView);
            mSpinItemTextView.setOnClickListener(this);
        }

        // onClick Listener for view
        @Override
        public void onClick(View v) {
            // indexOf compares the displayed text with the list entries, and text that is not
            // found gives -1. The move is reported without animation.
            mListener.onItemMove(mSpinList.indexOf(mSpinItemTextView.getText()), false);
        }

        // onFocus Change Listener for EditText
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Detaching the edit field and showing the text view returns the item to display mode.
            if (!hasFocus) {
                mSpinItemFrame.removeView(mSpinItemEditText);
                mSpinItemTextView.setVisibility(View.VISIBLE);
            }
        }

        // onEditor Action Listener for EditText
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions return false so that default handling continues. parseDouble
            // throws NumberFormatException on non-numeric input, and every list entry it reads
            // must parse as well.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                final double value = Double.parseDouble(v.getText().toString());
                int nearlyIndex = 0;
                // -1 marks the first pass, since real distances are never negative.
                double minDelta = -1;

                // Walk forward while the distance to the entered value keeps shrinking
                for (int i = 0; i < mSpinList.size(); i++) {
                    // Each step's distance is the smaller of item i and item i+1, so the walk
                    // stops one step after the closest pair.
                    double delta = Math.abs(value - Double.parseDouble(mSpinList.get(i)));
                    if (i + 1 < mSpinList.size()) {
                        delta = Math.min(delta, Math.abs(value - Double.parseDouble(mSpinList.get(i + 1))));
                    }

                    if (minDelta != -1 && !(delta < minDelta)) {
                        // Example: with list 1, 2, 3, 4 and input 2.2, i=0 gives min(1.2,
                        // 0.2)=0.2. Then i=1 gives min(0.2, 0.8)=0.2, which is not smaller, so
                        // comparing 1.2 with 0.2 picks index 1. Equal distances choose i. An empty
                        // or one-item list never breaks and leaves index 0.
                        nearlyIndex = Math.abs(value - Double.parseDouble(mSpinList.get(i - 1))) < Math.abs(value - Double.parseDouble(mSpinList.get(i))) ? i - 1 : i;
                        break;
                    }
                    minDelta = delta;
                }

                // Clearing focus ends the edit before the move is reported.
                v.clearFocus();
                mListener.onItemMove(nearlyIndex, false);

                return true;
            }

            return false;
        }
    }

    private Context mContext;
    private boolean mIsEnabled = true;
    private int mItemViewWidth;
    private ItemMoveListener mListener;
    private ArrayList<String> mSpinList;

    public SpinRecyclerViewAdapter(Context context, ArrayList<String> spinList, int itemViewWidth) {
        mContext = context;
        mSpinList = spinList;
        mItemViewWidth = itemViewWidth;
    }

    @NonNull
    @Override
    public SpinRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ribbon_panel_spin_item, parent, false);

        return new SpinRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpinRecyclerViewHolder holder, int position) {
        // Params are replaced only when the measured width differs, and the new params set the
        // height to MATCH_PARENT. A freshly inflated frame measures 0, so it gets params on its
        // first bind unless the configured width is 0.
        if (mItemViewWidth != holder.mSpinItemFrame.getMeasuredWidth()) {
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mItemViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.mSpinItemFrame.setLayoutParams(params);
        }

        // FrameLayout ( Spin Item View )
        holder.mSpinItemFrame.setEnabled(mIsEnabled);
        holder.mSpinItemFrame.setClickable(mIsEnabled);
        // Recycled frames can carry a previous selected state, so it is reset on each bind.
        holder.mSpinItemFrame.setSelected(false);

        // AppCompatTextView ( Spin Item View )
        holder.mSpinItemTextView.setEnabled(mIsEnabled);
        holder.mSpinItemTextView.setClickable(mIsEnabled);
        holder.mSpinItemTextView.setText(mSpinList.get(position));
        holder.mSpinItemTextView.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.ribbon_spin_text_color_selector));
    }

    @Override
    public int getItemCount() {
        return mSpinList.size();
    }

    @Override
    public long getItemId(int index) {
        // Ids equal positions, so an item's id follows its index rather than its text.
        return index;
    }

    public void setEnabled(boolean enabled) {
        // Views that are already bound keep their old enabled and clickable state until they are
        // bound again.
        mIsEnabled = enabled;
    }

    public void setItemViewWidth(int width) {
        // Like setEnabled, the new width applies only when a holder is next bound.
        mItemViewWidth = width;
    }

    public void setOnItemMoveListener(ItemMoveListener listener) {
        mListener = listener;
    }

}
