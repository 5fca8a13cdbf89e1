/*
 * Shows a spreadsheet auto-filter picker in a PopoverDialog and turns the user's choices into
 * Commands.SheetAutoFilter requests on the shared EvCommandManager. showFilter must run first. It
 * stores the caller's arrays, builds the dialog and fills listFrame with one checkable row per
 * value; the fixed entries at indices 1 to 3 may instead drive the sort icons and the cancel text.
 * onClick keeps checkedStates and the row check marks in step and enables or disables OK.
 * buildFilterArgs reads those same arrays and rows to build each command's Bundle. show and
 * dismiss do nothing until showFilter has created the dialog.
 */
package com.privenex.viewer.popover;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.privenex.office.Commands;
import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.EvCommandManager;
import com.branovex.polarisviewersdk.R;

import java.util.ArrayList;

public class AutoFilterPopup implements View.OnClickListener {

    private Context context;
    private PopoverDialog popover;
    private EvCommandManager commandManager;

    private AppCompatImageView ascendingIcon, descendingIcon;
    private AppCompatTextView cancelText;
    private ViewGroup listFrame;

    /**
     * Parallel arrays indexed by entry position. checkedStates refers to the caller's own array
     * and is written in place as rows are toggled.
     */
    private String[] titles;
    private boolean[] defaults, checkedStates;

    /**
     * Placeholders until showFilter stores the caller's handle and focus index, which every
     * command Bundle carries back.
     */
    private int filterHandleId = -1000, focusIndex = -1000;
    private int themeRes = 0;

    /**
     * A sort request takes precedence over the value list. Otherwise a checked All entry or a
     * cancel request sends just "All", with defaults[0] as "on". Anything else sends the titles of
     * the checked rows, with "on" false. Example: rows for indices 0, 4 and 5 titled All, Apple
     * and Pear, with only index 4 checked, give the filter list ["Apple"].
     */
    private Bundle buildFilterArgs(boolean isCancelFilter, boolean isAscending, boolean isDescending) {
        Bundle bundle = new Bundle();
        if (isAscending || isDescending) {
            if (isAscending) {
                bundle.putBoolean("on", defaults[1]);
                bundle.putStringArray("sheet-auto-filters", new String[]{"Ascending"});
            }
            // When both flags are true this block runs second, so its values replace the ascending
            // ones.
            if (isDescending) {
                bundle.putBoolean("on", defaults[2]);
                bundle.putStringArray("sheet-auto-filters", new String[]{"Descending"});
            }
        } else {
            if (checkedStates[0] || isCancelFilter) {
                bundle.putBoolean("on", defaults[0]);
                bundle.putStringArray("sheet-auto-filters", new String[]{"All"});
            } else {
                bundle.putBoolean("on", false);
                ArrayList<String> filterCheckedList = new ArrayList<>();
                // Walks the rows rather than the titles array, so entries taken over by the icons
                // or the cancel text are never sent. Each row's tag holds its entry index as a
                // string.
                for (int c = 0; c < listFrame.getChildCount(); c++) {
                    int i = Integer.parseInt((String) listFrame.getChildAt(c).getTag());
                    if (i != 0 && checkedStates[i]) filterCheckedList.add(titles[i]);
                }
                bundle.putStringArray("sheet-auto-filters", filterCheckedList.toArray(new String[0]));
            }
        }
        bundle.putInt("sheet-auto-filter-handle-id", filterHandleId);
        bundle.putInt("sheet-auto-filter-focus-index", focusIndex);
        return bundle;
    }

    public AutoFilterPopup(Context context) {
        this.context = context;
        commandManager = EvCommandManager.getInstance();
    }

    public void showFilter(int filterId, int focusIndex, String[] titles, boolean[] defaults, boolean[] checkedStates) {
        this.filterHandleId = filterId;
        this.focusIndex = focusIndex;
        this.titles = titles;
        this.defaults = defaults;
        this.checkedStates = checkedStates;

        Resources resources = context.getResources();
        boolean isSmallScreen = OfficeUtils.isSmallScreen(context);

        // Small screens get a full-screen theme with OK and back placed in the title bar. Larger
        // screens get a popup with a bottom button bar. The same theme wraps every inflation
        // below.
        themeRes = isSmallScreen ? R.style.full_screen_popup_sheet : R.style.popup_sheet;

        popover = new PopoverDialog(context, themeRes);
        popover.setUseTitleButtons(isSmallScreen);
        popover.setTitle(R.string.dm_filter);

        View contentView = LayoutInflater.from(new ContextThemeWrapper(context, themeRes)).inflate(R.layout.layout_viewer_popover_sheet_auto_filter, null);

        popover.setContentView(contentView);
        if (isSmallScreen) {
            popover.setNegativeButtonWithIcon(null, ResourcesCompat.getDrawable(resources, R.drawable.p7_ico_back, context.getTheme()), this);
        } else {
            popover.setNegativeButton(resources.getString(R.string.cm_btn_cancel), this);
        }
        popover.setPositiveButton(resources.getString(R.string.cm_btn_ok), this);

        ascendingIcon = contentView.findViewById(R.id.sheet_auto_filter_sorting_ascending);
        ascendingIcon.setOnClickListener(this);

        descendingIcon = contentView.findViewById(R.id.sheet_auto_filter_sorting_descending);
        descendingIcon.setOnClickListener(this);

        cancelText = contentView.findViewById(R.id.sheet_auto_filter_cancel_text_view);
        cancelText.setOnClickListener(this);

        listFrame = contentView.findViewById(R.id.sheet_auto_filter_list_frame);

        // Index 0 always becomes a row, so the first child of listFrame is the All row that
        // onClick and areItemsChecked rely on. Index 1, 2 or 3 becomes a row only when its title
        // misses the expected keyword or its defaults flag is false. Otherwise its checked state
        // moves to a sort icon's selection or to the cancel text's enabled state.
        for (int i = 0; i < this.titles.length; i++) {
            String title = this.titles[i];

            switch (i) {
                default:
                    break;
                case 0:
                    // The localized All label is used only when defaults enables the entry;
                    // otherwise the raw title stays.
                    if (title.equalsIgnoreCase("All") && this.defaults[i])
                        title = resources.getString(R.string.dm_all);
                    break;
                case 1:
                    if ((title.equalsIgnoreCase("Ascending") || this.titles[i].equalsIgnoreCase("AscendingN")) && this.defaults[i]) {
                        ascendingIcon.setSelected(this.checkedStates[i]);
                        title = null;
                    }
                    break;
                case 2:
                    if ((title.equalsIgnoreCase("Descending") || this.titles[i].equalsIgnoreCase("DescendingN")) && this.defaults[i]) {
                        descendingIcon.setSelected(this.checkedStates[i]);
                        title = null;
                    }
                    break;
                case 3:
                    if (title.equalsIgnoreCase("FilterCancel") && this.defaults[i]) {
                        cancelText.setEnabled(this.checkedStates[i]);
                        title = null;
                    }
                    break;
            }

            // Tested against the raw title, so an empty value still gets a visible label.
            if (this.titles[i].equalsIgnoreCase("")) {
                title = resources.getString(R.string.ribbon_empty);
            }

            if (title != null) {
                boolean checked = this.checkedStates[i];

                AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) LayoutInflater.from(new ContextThemeWrapper(context, themeRes)).inflate(R.layout.layout_viewer_popover_sheet_auto_filter_list_item, listFrame, false);
                // onClick and buildFilterArgs both parse this tag back into the entry index.
                checkedTextView.setTag(Integer.toString(i));
                checkedTextView.setText(title);
                checkedTextView.setChecked(checked);
                checkedTextView.setOnClickListener(this);

                listFrame.addView(checkedTextView);
            }
        }
    }

    /**
     * Returns true when every row after the All row has the given checked state, and also when
     * there are no such rows. Example: with rows All, Apple and Pear and both values unchecked,
     * areItemsChecked(false) is true and areItemsChecked(true) is false.
     */
    private boolean areItemsChecked(boolean checked) {
        for (int i = 1; i < listFrame.getChildCount(); i++) {
            AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) listFrame.getChildAt(i);

            if (checkedTextView.isChecked() != checked)
                return false;
        }
        return true;
    }

    public void dismiss() {
        if (popover != null) popover.dismiss();
    }

    public void show() {
        if (popover != null) popover.show();
    }

    /**
     * Dispatches by tag: "positive" and "negative" come from the dialog's buttons and numeric tags
     * from the value rows. Untagged views are matched by identity against the sort icons and the
     * cancel text.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            String tag = (String) view.getTag();

            if (tag.equalsIgnoreCase("positive")) {
                // The value filter is always sent first. A second request carrying the sort
                // direction follows only when a sort icon is selected.
                commandManager.fire(Commands.SheetAutoFilter, buildFilterArgs(false, false, false));
                if (ascendingIcon.isSelected() || descendingIcon.isSelected()) {
                    commandManager.fire(Commands.SheetAutoFilter, buildFilterArgs(false, ascendingIcon.isSelected(), descendingIcon.isSelected()));
                }
                dismiss();
            } else if (tag.equalsIgnoreCase("negative")) {
                dismiss();
            } else {
                if (view instanceof AppCompatCheckedTextView) {
                    int index = Integer.parseInt(tag);
                    AppCompatCheckedTextView checkedTextView = (AppCompatCheckedTextView) view;
                    checkedTextView.toggle();

                    checkedStates[index] = checkedTextView.isChecked();

                    // Toggling All copies its state to every row, itself included. Toggling any
                    // other row marks All as checked only when every other row is now checked.
                    if (index == 0) {
                        boolean checked = checkedStates[0];

                        for (int i = 0; i < listFrame.getChildCount(); i++) {
                            AppCompatCheckedTextView childTextView = (AppCompatCheckedTextView) listFrame.getChildAt(i);
                            childTextView.setChecked(checked);
                            checkedStates[Integer.parseInt((String) childTextView.getTag())] = checked;
                        }
                    } else {
                        boolean isAllChecked = areItemsChecked(true);
                        checkedStates[0] = isAllChecked;

                        AppCompatCheckedTextView childTextView = (AppCompatCheckedTextView) listFrame.getChildAt(0);
                        childTextView.setChecked(isAllChecked);
                    }

                    // OK stays enabled while All is checked or at least one row is checked.
                    // Unchecking the last checked value disables it.
                    if (checkedStates[0]) {
                        popover.setButtonEnabled("positive", true);
                    } else {
                        popover.setButtonEnabled("positive", !areItemsChecked(false));
                    }
                }
            }
        } else {
            // The sort icons act as a pair: selecting one clears the other, and neither can be
            // deselected here. The choice takes effect only when OK is pressed.
            if (view == ascendingIcon) {
                ascendingIcon.setSelected(true);
                descendingIcon.setSelected(false);
            } else if (view == descendingIcon) {
                ascendingIcon.setSelected(false);
                descendingIcon.setSelected(true);
            } else if (view == cancelText) {
                // Cancel sends an "All" request at once, without waiting for OK.
                commandManager.fire(Commands.SheetAutoFilter, buildFilterArgs(true, false, false));
                dismiss();
            }
        }
    }
}
