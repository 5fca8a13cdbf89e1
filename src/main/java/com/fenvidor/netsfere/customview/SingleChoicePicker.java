/*
 * A labelled row showing one entry from a string array named in the view's XML attributes; tapping
 * it opens a single-choice dialog. The constructor reads the label and entries, and
 * onFinishInflate finds the child views and shows entry 0. Choosing a dialog row stores its index
 * and updates the shown value. Indices put in disabledItems are drawn in the secondary text colour
 * and reported as disabled by the dialog's adapter, and selectFirstEnabledItem moves the selection
 * past them.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.UIViewUtility;

import java.util.HashSet;
import java.util.Set;

public class SingleChoicePicker extends LinearLayout {
    private Context context;
    private TextView valueTextView;
    private TextView labelTextView;
    private String label;
    private String title;
    private int selectedIndex;
    private int entriesResourceId;
    private String[] entries;
    /**
     * Raw set of boxed Integer indices; contains(position) autoboxes the int, so lookups match the
     * indices added by disableItem.
     */
    private Set disabledItems;

    public interface CallbackListener {
    }

    public SingleChoicePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_single_choice_picker, this, true);
        disabledItems = new HashSet();

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SingleChoicePicker, 0, 0);
        // Styleable indices: 0 is the entries array and 1 the label; an entries attribute is
        // required, since resource id 0 cannot be resolved by getStringArray.
        label = typedArray.getString(1);
        entriesResourceId = typedArray.getResourceId(0, 0);
        entries = context.getResources().getStringArray(entriesResourceId);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initializeChildViews();
    }

    private void initializeChildViews() {
        valueTextView = findViewById(R.id.value);
        labelTextView = findViewById(R.id.label);
        setLabel(label);
        // Every inflation starts at the first entry; callers restore a stored choice afterwards
        // with setSelection.
        selectedIndex = 0;
        setValue(selectedIndex);
        setOnClickListener(this::showSingleChoicePicker);
    }

    private void showSingleChoicePicker(View parentView) {
        // The keyboard is dismissed so it does not stay over the dialog.
        UIViewUtility.hideSoftKeyboard(context, parentView.getWindowToken());
        CustomAdapter adapter = new CustomAdapter(context, R.layout.view_single_choice, entries);
        MaterialAlertDialogBuilder pickerAlertDialog = new MaterialAlertDialogBuilder(context);
        pickerAlertDialog.setTitle(title);
        // selectedIndex marks the pre-checked row; the title is read here, so setTitle only takes
        // effect for dialogs opened after it is called.
        pickerAlertDialog.setSingleChoiceItems(adapter, selectedIndex, (dialog, index) -> {
            selectedIndex = index;
            setValue(selectedIndex);
            dialog.dismiss();
        });

        AlertDialog alertDialog = pickerAlertDialog.create();
        alertDialog.show();
    }

    public void enableAllOptions() {
        disabledItems.clear();
    }

    public void disableItem(int index) {
        disabledItems.add(index);
    }

    public void selectFirstEnabledItem() {
        if (entries.length > 0) {
            if (!disabledItems.isEmpty()) {
                selectedIndex = 0;
                // Example: three entries with {0, 1} disabled stops at 2; if every entry is
                // disabled the index ends at entries.length and setValue shows the placeholder
                // text.
                while (selectedIndex < entries.length && disabledItems.contains(selectedIndex)) {
                    selectedIndex++;
                }
                setValue(selectedIndex);
            }
        }
    }

    private void setValue(int index) {
        // Null until initializeChildViews runs, so calls made before that only change
        // selectedIndex.
        if (valueTextView != null) {
            try {
                // An index at or past the end of entries falls through to the placeholder string
                // instead of reading the array.
                if (entries.length > index) {
                    valueTextView.setText(entries[index]);
                    return;
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            valueTextView.setText(R.string.defaultNoValue_picker);
        }
    }

    public void setListener(CallbackListener listener) {
    }

    public void setLabel(String label) {
        if (labelTextView != null) {
            labelTextView.setText(label);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelection(int selection) {
        selectedIndex = selection;
        setValue(selectedIndex);
    }

    public int getSelection() {
        return selectedIndex;
    }

    private class CustomAdapter extends ArrayAdapter {
        CustomAdapter(@NonNull Context context, int resource, @NonNull String[] objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_single_choice, parent, false);

            AppCompatRadioButton control = convertView.findViewById(R.id.md_control);
            TextView titleMD = convertView.findViewById(R.id.md_title);
            titleMD.setText((String) getItem(position));
            // The check mark follows the outer selectedIndex.
            control.setChecked(getSelection() == position);

            if (isEnabled(position)) {
                titleMD.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            } else {
                titleMD.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorSecondary));
            }
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            return !disabledItems.contains(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // True only when nothing is disabled, which tells the list it need not call isEnabled
            // for each row.
            return disabledItems.isEmpty();
        }
    }
}
