/*
 * Shows a document named by the hosting activity's intent in an embedded Polaris viewer, and
 * connects the options menu, search bar, dialogs and popups to that viewer. The viewer is built in
 * onCreateView and the file is opened in onViewCreated. After that, the viewer reports back
 * through the listener callbacks here: load success or failure, license and password prompts, page
 * moves, search results, link taps and text selection. Page counts, search options and the
 * page-mode and freeze-panes flags are kept in fields so menu and dialog handlers use the latest
 * values. Most viewer calls check for null, because onCloseDocument destroys the viewer and clears
 * the reference.
 */
package com.fenvidor.netsfere.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.FragmentViewerBinding;
import com.fenvidor.netsfere.manager.MediaManager;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.FileUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.viewmodel.FileViewerViewModel;
import com.branovex.polarisviewersdk.api.APIResult;
import com.branovex.polarisviewersdk.api.PolarisViewer;
import com.branovex.polarisviewersdk.api.PolarisViewerListener;

import java.io.File;
import java.util.Locale;

/**
 * Acts as both the viewer's listener and the menu provider, so the SDK callbacks and the menu
 * handlers share the fields below.
 */
public class FileViewerFragment extends NSBaseFragment implements PolarisViewerListener, MenuProvider {

    private static final String TAG = "FileViewerFragment";

    private FileViewerViewModel viewModel;
    /**
     * Set in onAttach, which runs before onCreateView, so the viewer, dialogs and popups can all
     * use it.
     */
    private Context context;
    /**
     * Holds the most recent license or password dialog so onDestroyView can dismiss it if it is
     * still showing.
     */
    private AlertDialog alertDialog;

    private PolarisViewer mPolarisViewer;
    /**
     * True from the moment a file is opened until onLoadComplete, onLoadFail or onLicenseCheckFail
     * runs; while true, back presses are not passed to the viewer.
     */
    private boolean isLoadingDocument;
    /**
     * Both page values stay 0 until the first onPageMove, so moveToPage rejects every page before
     * then.
     */
    private int mTotalPage;
    private int mCurrentPage;
    /**
     * Only changes when the viewer actually accepted the mode, which keeps the checked state in
     * onPrepareMenu honest.
     */
    private boolean viewContinuousPage;
    /**
     * Kept so onDestroyView can dismiss the search options popup if it is still open.
     */
    private PopupMenu popup;
    /**
     * The two search flags are toggled in showSearchOptions and take effect on the next
     * searchStart call.
     */
    private boolean searchMatchCase;
    private boolean searchWholeWords;
    /**
     * Null until onCreateMenu runs; collapseSearchView checks for this.
     */
    private MenuItem searchMenuItem;
    /**
     * The text field inside the search action view, not the action view itself.
     */
    private EditText searchView;
    private File docFile;

    /**
     * Toggled by the freeze panes button in the selection popup, and also decides that button's
     * label.
     */
    private boolean mFreezePanes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the activity to have been started with an intent carrying a data Uri; only its
        // path part becomes the file.
        docFile = new File(getActivity().getIntent().getData().getPath());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentViewerBinding binding = FragmentViewerBinding.inflate(inflater, container, false);

        Bundle createParams = new Bundle();
        createParams.putString("licenseKey", "YOUR_POLARIS_LICENSE_KEY");
        createParams.putBoolean("polaris_ui", false);

        // The parameters passed here are the license key and a false "polaris_ui" flag.
        mPolarisViewer = PolarisViewer.create(context, this, createParams);
        // An Android view can have only one parent, so any earlier parent is detached before
        // addView puts the viewer into this layout.
        if (mPolarisViewer.getView().getParent() != null) {
            ((ViewGroup) mPolarisViewer.getView().getParent()).removeView(mPolarisViewer.getView());
        }
        binding.documentView.addView(mPolarisViewer.getView());

        viewModel = new ViewModelProvider(this).get(FileViewerViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(this);
        if (docFile.exists()) {
            // Set before openFile so the back button is held from the very start of loading. If
            // the file does not exist, nothing is opened and the flag stays false.
            isLoadingDocument = true;
            openFile(docFile.getAbsolutePath(), null);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_file_viewer, menu);
        // The search view is set up first, and the share setup then changes visibility on the same
        // menu instance.
        initializeSearchView(menu);
        initializeShareMenuItem(menu);
    }

    @Override
    public void onPrepareMenu(@NonNull Menu menu) {
        // Only a visible page-mode item is synced with viewContinuousPage; a hidden one keeps
        // whatever check state it had.
        MenuItem item = menu.findItem(R.id.action_page_mode);
        if (item.isVisible()) {
            item.setChecked(viewContinuousPage);
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_goto) {
            // display a alert dialog for getting the page number to move
            showGoToPageAlertDialog();
        } else if (id == R.id.action_page_mode) {
            // The new mode is the opposite of the current check. If the viewer is null, the item
            // still flips, but the next onPrepareMenu resets it from viewContinuousPage.
            setPageMode(!item.isChecked());
            item.setChecked(!item.isChecked());
        } else {
            return false;
        }

        return true;
    }

    /**
     * This calls collapseSearchView first, so asking the question also collapses an open search
     * bar. It returns true when it collapsed one or while a document is loading.
     */
    public boolean isBackButtonEnabled() {
        return collapseSearchView() || isLoadingDocument;
    }

// region Polaris Viewer

    // Back button handling for Polaris Viewer
    public boolean onBackPressed() {
        // The order matters: an open search bar is collapsed and the press is consumed here with
        // false returned. Only when no search was open and loading has finished does the viewer
        // get the back press, and true is returned.
        if(!collapseSearchView() && !isLoadingDocument && mPolarisViewer != null) {
            mPolarisViewer.backPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the document, then dismisses any leftover dialog and the search options popup so
        // neither outlives the view.
        preExit();
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        if (popup != null)
            popup.dismiss();
    }

    @Override
    public void onDestroyedComplete() {
    }

    @Override
    public void onDrawingToolsChanged(Bundle bundle) {
        // Unused callback.
    }

    @Override
    public void onExportPDFComplete(int result, byte[] data) {
        // Unused callback.
    }

    @Override
    public void onLoadComplete() {
        isLoadingDocument = false;
        // Every successful load switches the viewer to continuous page mode, and the menu check
        // follows through viewContinuousPage.
        setPageMode(true);
    }

    @Override
    public void onTotalLoadComplete() {
        // Unused callback.
    }

    @Override
    public void onLoadFail(int error) {
        DialogUtility.showInfoMessage(context, R.string.attach_viewFileCannotView_alertText);
        // The flag is cleared so the back button works again after the failure message.
        isLoadingDocument = false;
    }

    @Override
    public void onLicenseCheckFail(int fail, int detailErrorCode) {
        // License Check Error
        int message_id = -1;
        // Codes 0 and 3 share the invalid-license text; any code not listed, such as 2, leaves
        // message_id at -1, so the message is empty.
        switch (fail) {
            case 0:
                message_id = R.string.attach_viewLicenseInvalid_alertText;
                break;
            case 1:
                message_id = R.string.attach_viewLicenseExpired_alertText;
                break;
            case 3:
                message_id = R.string.attach_viewLicenseInvalid_alertText;
                break;
            case 4:
                message_id = R.string.attach_viewLicenseError_alertText;
                break;
            case 5:
                message_id = R.string.attach_viewLicenseFail_alertText;
                break;
            case 6:
                message_id = R.string.attach_viewLicenseNetworkError_alertText;
                break;
        }

        String message = "";

        if (message_id != -1) {
            message = getResources().getString(message_id);
        }

        // Example: fail 1 with detailErrorCode 42 gives the expired-license text followed by "
        // (42)". An unlisted fail with detail 42 gives just " (42)".
        if (detailErrorCode != 0) {
            message += " (" + detailErrorCode + ")";
        }

        // Pressing OK closes the document through preExit.
        alertDialog = DialogUtility.showWarningAlert(context,
                getString(R.string.attach_view_alertTitle),
                message, getString(R.string.ok_button),
                (dialog, which) -> preExit());

        isLoadingDocument = false;
    }

    @Override
    public void onTerminate() {
        DialogUtility.showInfoMessage(context, R.string.attach_viewNotFileEnoughMemory_alertText);
    }

    @Override
    public boolean onNeedOpenConfirmation(int type) {
        return true;
    }

    @Override
    public boolean onNeedSaveConfirmation(int type) {
        return false;
    }

    @Override
    public void onSaveDocumentComplete(int result, byte[] savePath) {
    }

    @Override
    public void onCloseDocument() {
        // Destroying and clearing the reference here makes every later null check skip viewer
        // calls; with its document closed, the screen closes too.
        if (mPolarisViewer != null) {
            mPolarisViewer.destroy();
            mPolarisViewer = null;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onUiButtonTouched(View arg0, String arg1) {
        // Unused callback.
    }

    @Override
    public boolean onNeedPassword(int type) {
        // Type 1 uses the prompt for viewing; any other type uses the prompt for editing.
        String password = type == 1 ? getString(R.string.attach_viewEnterPasswordToView_alertText) : getString(R.string.attach_viewEnterPasswordToEdit_alertText);
        final EditText editText = new EditText(context);
        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The 24dp side margins need the FrameLayout wrapper, since the field's layout params
        // apply inside that container.
        params.leftMargin = params.rightMargin = AppUtility.convertDpToPixel(24, context);
        editText.setLayoutParams(params);
        UIViewUtility.addView(editText, container);

        alertDialog = DialogUtility.show2ActionAlertWithCustomView(context, container,
                getString(R.string.attach_view_alertTitle), password, getString(R.string.ok_button),
                getString(R.string.cancel_button), false, new DialogUtility.NetsfereDialogInterface() {
                    @Override
                    public void doPositiveClick() {
                        String inputPassword = editText.getText().toString();
                        // Retry loading document
                        if (mPolarisViewer != null) {
                            // The same type the viewer asked with is sent back along with the
                            // typed text, so it can retry the open.
                            mPolarisViewer.enterPassword(inputPassword, type);
                        }
                        InputMethodManager visibilityMan = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        visibilityMan.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }

                    @Override
                    public void doNegativeClick() {
                        // Cancelling closes the document instead of leaving it waiting for a
                        // password.
                        preExit();
                        InputMethodManager visibilityMan = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        visibilityMan.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                    }
                });
        return true;
    }

    @Override
    public int onNeedTxtCodePage() {
        return 0;
    }

    @Override
    public void onPageMove(int current, int total) {
        // Update page information.
        mCurrentPage = current;
        // These values drive the bounds check in moveToPage and the page count in the go-to-page
        // message.
        mTotalPage = total;
        NetsfereLog.d(TAG, "page : " + current, false);
    }

    @Override
    public void onThumbnail(int result, Bitmap arg1) {
        NetsfereLog.d(TAG, "[POSDK_OnThumbnail] result : " + result, false);
    }

    @Override
    public void onHyperLinkTouched(String link) {

        // Only a lowercased copy is used to test the scheme; the original link is parsed, so its
        // case is kept. A link starting with "HTTPS" becomes "https", which also starts with
        // "http".
        String url = link.toLowerCase(Locale.getDefault());
        if (url.startsWith("http")) {
            Intent webAction = new Intent();
            webAction.setAction(Intent.ACTION_VIEW);
            webAction.addCategory(Intent.CATEGORY_BROWSABLE);
            webAction.setData(Uri.parse(link));
            // If no activity takes the intent, the code falls through and shows the link text
            // instead.
            boolean isLaunched = SystemUtility.safeStartActivity(requireContext(), webAction, null);
            if (isLaunched) {
                return;
            }
        } else if (url.startsWith("mailto")) {
            Intent mailAction = new Intent();
            mailAction.setAction(Intent.ACTION_SENDTO);
            mailAction.setData(Uri.parse(link));
            boolean isLaunched = SystemUtility.safeStartActivity(requireContext(), mailAction, null);
            if (isLaunched) {
                return;
            }
        }
        // This is reached for any scheme other than http or mailto, and whenever launching failed.
        DialogUtility.showInfoMessage(context, link);
    }

    @Override
    public void onVideoClipTouched(String arg0, Rect arg1) {
        // Unused callback.
    }

    @Override
    public void onMemoTouched(String arg0, String arg1, String arg2) {
        NetsfereLog.d(TAG, "[POSDK_OnDocViewTouch]", false);
    }

    @Override
    public void onSearchResult(int result) {
        // Each listed result code gets a keyboard hide or a message; any other code is ignored.
        switch (result) {
            case 16:
                UIViewUtility.hideSoftKeyboard(context, searchView.getWindowToken());
                break;
            case 0:
                DialogUtility.showInfoMessage(context, R.string.attach_viewSearchFailed_toastText);
                break;
            case 81:
                DialogUtility.showInfoMessage(context, R.string.attach_viewSearchStart_toastText);
                break;
            case 82:
                DialogUtility.showInfoMessage(context, R.string.attach_viewSearchEnd_toastText);
                break;
        }
    }

    @Override
    public void onTextSelected(String arg0, Rect rect) {
        // Implement Copy button
        LinearLayout layout = new LinearLayout(context);
        // Builds a popup row that always has a Copy button and, for spreadsheets only, a freeze
        // panes button.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        PopupWindow menu = new PopupWindow(layout, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        Button copy = new Button(context);
        copy.setText(android.R.string.copy);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        copy.setLayoutParams(params);
        copy.setOnClickListener(v -> {
            DialogUtility.showInfoMessage(context, R.string.attach_viewTextCopy_toastText);
            menu.dismiss();
        });

        // Measure menu buttons.
        copy.measure(0, 0);
        UIViewUtility.addView(copy, layout);

        String filePathExtension = docFile.getPath();
        // Takes the text from the last dot onward. For "/d/report.XLSX" that is ".XLSX", which
        // matches case-insensitively. With no dot, lastIndexOf returns -1, so max makes it 0, the
        // whole path is kept, and no extension matches.
        filePathExtension = filePathExtension.substring(Math.max(0, filePathExtension.lastIndexOf(".")));
        if (filePathExtension.equalsIgnoreCase(".xls") || filePathExtension.equalsIgnoreCase(".xlsx")) {
            // Implement Freeze Panes button
            Button freezePanes = new Button(context);

            if (mFreezePanes)
                freezePanes.setText(R.string.unfreeze_panes_button);
            else
                freezePanes.setText(R.string.freeze_panes_button);

            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            freezePanes.setLayoutParams(params);
            freezePanes.setOnClickListener(v -> {

                // Toggled before the viewer call, so the next selection popup shows the opposite
                // label.
                mFreezePanes = !mFreezePanes;

                // Freeze or Unfreeze the panes
                if (mPolarisViewer != null) {
                    mPolarisViewer.setSheetFreezePanes(mFreezePanes);
                }

                menu.dismiss();
            });

            // Measure menu buttons.
            freezePanes.measure(0, 0);
            UIViewUtility.addView(freezePanes, layout);
        }

        menu.setFocusable(true);
        menu.setOutsideTouchable(true);
        // Placed at the selection's left edge and raised by the Copy button's height plus 10
        // pixels so it sits above the selected text rather than over it.
        menu.showAtLocation(mPolarisViewer.getView(), Gravity.NO_GRAVITY, rect.left, rect.top - copy.getMeasuredHeight() - 10);
    }

    /**
     * A null buffer means the viewer opens from the path.
     */
    private void openFile(String path, byte[] buffer) {
        if (mPolarisViewer != null) {

            // Call openDocument to start the decoding.
            APIResult result = mPolarisViewer.openDocument(path, buffer);
            // Only SUCCEED and SUCCEED_FOR_REQUEST count as accepted; any other result closes the
            // document at once.
            if (result != APIResult.SUCCEED && result != APIResult.SUCCEED_FOR_REQUEST) {
                // closeDocument to close automatically.
                closeFile();
            }
        }
    }

    private void closeFile() {
        if (mPolarisViewer != null)
            mPolarisViewer.closeDocument();
    }

//endregion

    private void initializeShareMenuItem(Menu menu) {
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        // For image types, every other menu item is hidden and the share item is left as it was.
        String mimeType = FileUtility.getMimeTypeForFilePath(docFile.getPath());
        if (MediaManager.isImageMime(mimeType)) {
            setItemsVisibility(menu, shareMenuItem, false);
        }
    }

    private void initializeSearchView(final Menu menu) {
        searchMenuItem = menu.findItem(R.id.action_search);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local searchView is the whole action layout and hides the EditText field of the
        // same name. The prev, next and options lookups below run on this layout, which is why the
        // field is qualified with the class name elsewhere.
        View searchView = inflater.inflate(R.layout.doc_search_view_item, null);
        searchMenuItem.setActionView(searchView);

        this.searchView = searchView.findViewById(R.id.search_view);
        // Starts collapsed, so the listener's expand branch runs only when the user opens search.
        searchMenuItem.collapseActionView();
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Expanding hides every other menu item, focuses the field and forces the keyboard
                // open. Collapsing clears the text and brings the items back.
                setItemsVisibility(menu, searchMenuItem, false);
                invalidateOptionsMenu();
                FileViewerFragment.this.searchView.requestFocus();
                InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                FileViewerFragment.this.searchView.getText().clear();
                setItemsVisibility(menu, searchMenuItem, true);
                invalidateOptionsMenu();
                UIViewUtility.hideSoftKeyboard(context, FileViewerFragment.this.searchView.getWindowToken());
                return true;
            }
        });

        this.searchView.setOnEditorActionListener((v, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard's search action passes motion 2, which differs from both button
                // motions.
                searchStart(2);
                return true;
            }
            return false;
        });

        // Search motion: 1 searches backwards, 0 forwards
        searchView.findViewById(R.id.prev_btn).setOnClickListener(view -> searchStart(1));
        searchView.findViewById(R.id.next_btn).setOnClickListener(view -> searchStart(0));
        searchView.findViewById(R.id.search_options).setOnClickListener(FileViewerFragment.this::showSearchOptions);
    }

    /**
     * Public so the host can close the document; it is also used by onDestroyView and the license
     * and password dialogs.
     */
    public void preExit() {
        if (mPolarisViewer != null)
            mPolarisViewer.closeDocument();
    }

    private void setPageMode(boolean isChecked) {
        if (mPolarisViewer != null) {
            mPolarisViewer.setContinuousPageMode(isChecked);
            // Updated only after the viewer call, so the flag matches what the viewer actually
            // shows.
            viewContinuousPage = isChecked;
        }
    }

//region Navigation

    private void moveToPage(int page) {
        // Valid pages run from 1 to mTotalPage. With 12 pages and current page 3, inputs 0 and 13
        // are ignored, 3 is skipped as already shown, and 7 moves.
        if (mPolarisViewer == null || page < 1 || page > mTotalPage) {
            return;
        }
        if (page == mCurrentPage) {
            return;
        }
        mPolarisViewer.movePage(page);
    }

//endregion

    private void searchStart(int searchMotion) {
        if (mPolarisViewer == null) {
            return;
        }

        // An empty field is still passed to the viewer as is.
        String searchWord = searchView.getText().toString();
        mPolarisViewer.startSearch(searchWord, searchWholeWords, searchMatchCase, searchMotion);
    }

    private boolean collapseSearchView() {
        if (searchMenuItem == null) {
            NetsfereLog.d(TAG, "Search Menu Item is null", false);
            return false;
        }
        boolean collapsed = false;
        // Returns true only when an expanded search was actually collapsed; an already collapsed
        // item returns false and is left unchanged.
        if (searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
            searchView.setText("");
            UIViewUtility.hideSoftKeyboard(context, searchView.getWindowToken());
            collapsed = true;
        }
        return collapsed;
    }

    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Items are compared by reference, so only that exact item is skipped.
            if (item != exception) {
                item.setVisible(visible);
            }
        }
    }

    /*  Show AlertDialog */
    private void showGoToPageAlertDialog() {

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
        dialogBuilder.setTitle(getString(R.string.attach_viewGoToPage_alertTitle));
        // The message includes the total page count from the last onPageMove, which is 0 if none
        // has arrived.
        dialogBuilder.setMessage(getString(R.string.attach_viewGoToPage_alertText, mTotalPage));

        final EditText editText = new EditText(dialogBuilder.getContext());
        // Number input limits the keys offered, but a value too large for int, such as
        // "99999999999", still throws NumberFormatException, which is caught below and ignored.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        FrameLayout container = new FrameLayout(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = AppUtility.convertDpToPixel(24, context);
        editText.setLayoutParams(params);
        UIViewUtility.addView(editText, container);

        dialogBuilder.setView(container);
        dialogBuilder.setPositiveButton(R.string.ok_button, (dialog, which) -> {
            dialog.dismiss();
            String value = editText.getText().toString();
            // An empty entry does nothing; any other value goes through moveToPage's range checks.
            if (!value.isEmpty()) {
                try {
                    // Parse the page number.
                    moveToPage(Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel_button, (dialog, which) -> dialog.cancel());
        Dialog alertDialog = dialogBuilder.create();
        // The keyboard is opened once the dialog is showing, when the field can take focus.
        alertDialog.setOnShowListener(dialog -> UIViewUtility.showSoftKeyboard(context, editText));
        alertDialog.show();
    }

    private void showSearchOptions(final View view) {
        popup = new PopupMenu(context, view);
        popup.getMenuInflater().inflate(R.menu.file_search_menu, popup.getMenu());
        // The checkboxes start from the current flags. Each tap flips its flag from the item's old
        // state, so the popup and fields stay in step.
        popup.getMenu().findItem(R.id.match_case).setChecked(searchMatchCase);
        popup.getMenu().findItem(R.id.whole_words_only).setChecked(searchWholeWords);
        popup.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.match_case) {
                searchMatchCase = !menuItem.isChecked();
                menuItem.setChecked(searchMatchCase);
            } else if (id == R.id.whole_words_only) {
                searchWholeWords = !menuItem.isChecked();
                menuItem.setChecked(searchWholeWords);
            }
            return true;
        });
        popup.show();
    }
}
