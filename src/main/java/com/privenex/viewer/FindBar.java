/*
 * Builds the find bar from its layout and turns taps on its buttons into Search UI commands sent
 * to the DocumentViewer. Search options live in static fields, so every FindBar instance shares
 * them, and they persist until resetOptions restores the defaults. performSearch packs those
 * options and the typed text into one Bundle. The settings button opens a popover whose switches
 * and selectable frames start from the static values; sheetType chooses a spreadsheet-only layout.
 * Keyboard and Enter-key listeners call back into this instance, and updateTheme reloads its
 * drawables when the night mode changes.
 */
package com.privenex.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.privenex.office.Commands;
import com.privenex.viewer.popover.PopoverDialog;
import com.branovex.polarisviewersdk.R;

public class FindBar implements View.OnClickListener {

    /**
     * Defaults here match resetOptions. Because the fields are static, an option changed for one
     * document carries over to the next FindBar until reset.
     */
    static boolean caseSensitive = false;
    static boolean fullMatchWord = false;
    static boolean halfFullWidth = false;
    /**
     * searchRange and searchLocation hold one of the string keys the settings popover compares
     * against, such as within-work-sheet or look-in-formula. They are sent unchanged as the range
     * and location parameters.
     */
    static String searchRange = "within-work-sheet";
    static String searchLocation = "look-in-formula";

    private Context context;
    private DocumentViewer viewer;

    private View view;
    private AppCompatImageView doneButton;
    private AppCompatEditText contentEdit;
    private AppCompatImageView prevButton;
    private AppCompatImageView nextButton;
    private AppCompatImageView settingButton;

    /**
     * Holds the last applied night-mode bits. Because it starts at 0, the first updateTheme call
     * with a defined night mode reloads the drawables.
     */
    private int uiMode = 0;
    /**
     * Set through setSheetType. The settings popover compares it case-insensitively with sheet, so
     * it must be set before that button is tapped.
     */
    private String sheetType;

    public FindBar(Context context, View parent, DocumentViewer viewer) {
        this.context = context;
        this.viewer = viewer;
        // Inflated against parent only for layout params and not attached; the caller adds
        // getView() to the hierarchy.
        view = LayoutInflater.from(context).inflate(R.layout.layout_viewer_findbar, (ViewGroup) parent, false);

        doneButton = view.findViewById(R.id.viewer_find_bar_done_image_view);
        contentEdit = view.findViewById(R.id.viewer_find_bar_content_edit_text);
        prevButton = view.findViewById(R.id.viewer_find_bar_prev_image_view);
        nextButton = view.findViewById(R.id.viewer_find_bar_next_image_view);
        settingButton = view.findViewById(R.id.viewer_find_bar_setting_image_view);

        doneButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        // Keyboard search actions and Enter key presses go to separate listeners that each hold
        // this FindBar.
        contentEdit.setOnEditorActionListener(new SearchActionListener(this));
        contentEdit.setOnKeyListener(new EnterKeyListener(this));
        contentEdit.setLongClickable(false);
    }

    @Override
    public void onClick(View which) {
        // Done hides the keyboard, clears the query and sends Search with on set to false. The
        // handled flag is read but not used.
        if (which == doneButton) {
            hideKeyboard();
            contentEdit.setText("");
            if (viewer != null) {
                Bundle params = new Bundle();
                params.putBoolean("on", false);
                viewer.dispatchUiCommand(Commands.Search, params).isHandled();
            }
        } else if (which == prevButton) {
            // Previous searches with direction 1 and next searches with direction 0.
            performSearch(1);
        } else if (which == nextButton) {
            performSearch(0);
        } else if (which == settingButton) {
            PopoverDialog dialog = new PopoverDialog(context, R.style.popover);
            dialog.setTitle(R.string.find_match_button);
            View dialogContent;
            // Spreadsheets get a layout with scope and location frames plus two switches. Other
            // documents get three switches, the third for half/full width.
            if (sheetType.equalsIgnoreCase("sheet")) {
                dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_viewer_popover_findbar_option_for_sheet, null);
                View scopeWithinWorkSheet = dialogContent.findViewById(R.id.viewer_find_bar_option_within_work_sheet_frame);
                View scopeWithinWorkBook = dialogContent.findViewById(R.id.viewer_find_bar_option_within_work_book_frame);
                View locationFormula = dialogContent.findViewById(R.id.viewer_find_bar_option_look_in_formula_frame);
                View locationValue = dialogContent.findViewById(R.id.viewer_find_bar_option_look_in_value_frame);
                View locationComment = dialogContent.findViewById(R.id.viewer_find_bar_option_look_in_comment_frame);
                SwitchCompat optionFirst = dialogContent.findViewById(R.id.viewer_find_bar_option_sensitive_word_for_sheet);
                SwitchCompat optionSecond = dialogContent.findViewById(R.id.viewer_find_bar_option_full_match_word_for_sheet);
                SearchScopeClickListener scopeClickListener = new SearchScopeClickListener(this, scopeWithinWorkSheet, scopeWithinWorkBook, locationFormula, locationValue, locationComment);
                SwitchToggleListener switchCheckListener = new SwitchToggleListener(this, optionFirst, optionSecond);
                // A frame starts selected when its key equals the stored value, ignoring case.
                // While the stored values are among these keys, exactly one scope frame and one
                // location frame start selected.
                scopeWithinWorkSheet.setSelected(searchRange.equalsIgnoreCase("within-work-sheet"));
                scopeWithinWorkSheet.setOnClickListener(scopeClickListener);
                scopeWithinWorkBook.setSelected(searchRange.equalsIgnoreCase("within-work-book"));
                scopeWithinWorkBook.setOnClickListener(scopeClickListener);
                locationFormula.setSelected(searchLocation.equalsIgnoreCase("look-in-formula"));
                locationFormula.setOnClickListener(scopeClickListener);
                locationValue.setSelected(searchLocation.equalsIgnoreCase("look-in-value"));
                locationValue.setOnClickListener(scopeClickListener);
                locationComment.setSelected(searchLocation.equalsIgnoreCase("look-in-comment"));
                locationComment.setOnClickListener(scopeClickListener);
                optionFirst.setChecked(caseSensitive);
                optionFirst.setOnCheckedChangeListener(switchCheckListener);
                optionSecond.setChecked(fullMatchWord);
                optionSecond.setOnCheckedChangeListener(switchCheckListener);
            } else {
                dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_viewer_popover_findbar_option, null);
                SwitchCompat firstOption = dialogContent.findViewById(R.id.viewer_find_bar_option_sensitive_word);
                firstOption.setChecked(caseSensitive);
                firstOption.setOnCheckedChangeListener(new FirstOptionCheckListener(this));
                SwitchCompat secondOption = dialogContent.findViewById(R.id.viewer_find_bar_option_full_match_word);
                secondOption.setChecked(fullMatchWord);
                secondOption.setOnCheckedChangeListener(new SecondOptionCheckListener(this));
                SwitchCompat thirdOption = dialogContent.findViewById(R.id.viewer_find_bar_option_half_full_width);
                thirdOption.setChecked(halfFullWidth);
                thirdOption.setOnCheckedChangeListener(new ThirdOptionCheckListener(this));
            }
            dialog.setContentView(dialogContent);
            dialog.setAnchor(which);
            dialog.show();
        }
    }

    /**
     * Returns false when there is no viewer; otherwise returns whether the viewer reports the
     * Search command as handled. Example: tapping next with text abc and default options sends
     * on=true, content=abc, the three flags false, direction=0, range=within-work-sheet and
     * location=look-in-formula.
     */
    boolean performSearch(int direction) {
        if (viewer == null) {
            return false;
        }
        Bundle params = new Bundle();
        params.putBoolean("on", true);
        params.putString("content", contentEdit.getText().toString());
        params.putBoolean("sensitive-word", caseSensitive);
        params.putBoolean("full-match-word", fullMatchWord);
        params.putBoolean("half-full-width", halfFullWidth);
        params.putInt("direction", direction);
        params.putString("range", searchRange);
        params.putString("location", searchLocation);
        return viewer.dispatchUiCommand(Commands.Search, params).isHandled();
    }

    /**
     * 다크모드 테마를 적용한다.
     *
     * @param newConfig 변경된 환경구성.
     */
    public void updateTheme(Configuration newConfig) {
        // Masking keeps only the night-mode bits, so other configuration changes such as rotation
        // leave uiMode equal and skip the reload. Example: going from night-no (16) to night-yes
        // (32) reloads; a second call with 32 does nothing.
        int newUiMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        if (uiMode != newUiMode) {
            uiMode = newUiMode;
            // The drawables are fetched again so they resolve against the current day or night
            // resources.
            view.setBackground(AppCompatResources.getDrawable(context, R.drawable.action_bar_background_layer_list));
            doneButton.setImageResource(R.drawable.p7_ico_done);
            prevButton.setImageResource(R.drawable.p7_ico_line_arrow_left);
            nextButton.setImageResource(R.drawable.p7_ico_line_arrow_right);
            settingButton.setImageResource(R.drawable.p7_ico_setting);
        }
    }

    public View getView() {
        return view;
    }

    public void setSheetType(String sheetType) {
        this.sheetType = sheetType;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is hidden when there is no input method manager or when it reports that it is
        // not active.
        if ((imm != null) && imm.isActive()) {
            imm.hideSoftInputFromWindow(contentEdit.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Resets the shared static options for every instance, not just this bar. The text in the edit
     * field is left as it is.
     */
    public void resetOptions() {
        caseSensitive = false;
        fullMatchWord = false;
        halfFullWidth = false;
        searchRange = "within-work-sheet";
        searchLocation = "look-in-formula";
    }
}
