/*
 * Screen that lets the user browse the current cloud storage account and hand either a chosen file
 * or a writable folder id back to its caller through setResult. Each opened folder gets its own
 * FileBrowserFragment, added on top of the previous one and pushed onto the fragment back stack
 * with the folder id as both tag and entry name, so the newest entry names the folder in view.
 * Browsing starts at a root folder with id "0" whose writability is copied from the current
 * account in CloudStorageManager. Back and the home button pop one folder level, and backing out
 * of the root level finishes the screen without a result.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityFragmentBinding;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.view.NSHomeUpActivity;

public class CloudFileBrowserActivity extends NSHomeUpActivity implements FileBrowserFragment.CallbackListener {

    /**
     * Kept so onDestroy can dismiss the no-write-permission alert if it is still showing.
     */
    private AlertDialog alertDialog;
    /**
     * Extra read by initialize(); 0 allows picking files, 1 limits the screen to picking a folder.
     */
    public static final String ARG_KEY_MODE = "mode";
    /**
     * Keys for the chosen FileModel or folder id in the result intent; read them back with
     * getFileModelFromIntent and getFolderIdFromIntent.
     */
    public static final String RESULT_KEY_SELECTED_FILE = "selected_file_item";
    public static final String RESULT_KEY_SELCTED_FOLDER = "selected_folder_id";
    private int mode = 0; // '0' if select file, '1' if select folder only

    /**
     * allowFileSelection true stores mode 0 and false stores mode 1, the only two values the
     * activity checks.
     */
    public static Intent getStartIntent(Context context, boolean allowFileSelection) {
        Intent startIntent = new Intent(context, CloudFileBrowserActivity.class);
        if (allowFileSelection) {
            startIntent.putExtra(ARG_KEY_MODE, 0);
        } else {
            startIntent.putExtra(ARG_KEY_MODE, 1);
        }
        return startIntent;
    }

    /**
     * Returns null when the result carried a folder id instead of a file.
     */
    public static FileModel getFileModelFromIntent(Intent startIntent) {
        return startIntent.getParcelableExtra(RESULT_KEY_SELECTED_FILE);
    }

    public static String getFolderIdFromIntent(Intent startIntent) {
        return startIntent.getStringExtra(RESULT_KEY_SELCTED_FOLDER);
    }

    public CloudFileBrowserActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = ActivityFragmentBinding.inflate(getLayoutInflater()).getRoot();
        setContentView(contentView);

        initialize();
        addObservers();
        // Only on a fresh start, because after recreation the fragment manager restores the back
        // stack and its fragments, and adding the root again would stack a duplicate.
        if (savedInstanceState == null) {
            displayRootFolderItems();
        }
    }

    private void initialize() {
        // A missing extra falls back to 0, which allows file selection.
        mode = getIntent().getIntExtra(ARG_KEY_MODE, 0);
    }

    private void displayFolderItems(FileModel selectedFolder) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add rather than replace keeps earlier folder fragments beneath the new one. The tag must
        // equal the back stack name on the next line because getCurrentFragment finds the fragment
        // through that name.
        transaction.add(R.id.fragment_frame, FileBrowserFragment.newInstance(selectedFolder, mode, this), selectedFolder.getId());
        transaction.addToBackStack(selectedFolder.getId());
        transaction.commit();
    }

    private void displayRootFolderItems() {
        // this fragment by default request for the root node.
        // so create an dummy object with nodeId 0 (zero).
        FileModel rootFolderInfo = new FileModel("0");
        // With no account set, the root keeps whatever writability FileModel gives it at
        // construction.
        CloudStorageAccountModel accountObj = CloudStorageManager.getInstance().getCurrentAccount();
        if (accountObj != null) {
            // set root node write permission based on the value fetched for the account
            rootFolderInfo.setWritable(accountObj.isRootNodeWritable());
        }
        displayFolderItems(rootFolderInfo);
    }

    //==============================================================================================
    // Option menu
    //==============================================================================================

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for the two items handled here and lets the superclass handle any other
        // item.
        switch (item.getItemId()) {
            case R.id.select_folder_item:
                onFolderSelected();
                break;
            case android.R.id.home:
                // onBackPressed => reverse the details fetch for the folder.. if backStackEntryCount == 1.. this will exit the browse file screen otherwise back the previous folder items.
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public FileModel getCurrentFolder() {
        FileBrowserFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return null;
        }
        return currentFragment.getCurrentFolder();
    }

    /**
     * Reads the name of the newest back stack entry, which displayFolderItems set to the folder
     * id, and looks the fragment up by that same tag. Returns null before anything has been
     * pushed.
     */
    public FileBrowserFragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return null;
        }
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return (FileBrowserFragment) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onFileSelected(final FileModel clickedFile) {

        if (clickedFile == null) {
            return;
        }

        // Only a file ends the screen, and only in mode 0; folder clicks and any click in mode 1
        // are ignored here.
        if (clickedFile.isFile()) {
            if (mode == 0) {
                returnSelectedFile(clickedFile);
            }
        }
    }

    /**
     * Returns the folder on top of the stack. A folder that is not writable, including a root
     * whose account reports rootNodeWritable false, shows an alert and leaves the screen open.
     */
    public void onFolderSelected() {
        FileModel currentFolder = getCurrentFolder();
        if (currentFolder == null) {
            return;
        }

        if (!currentFolder.isWritable()) {
            alertDialog = DialogUtility.showAlert(this, R.string.exportEmail_warning_alertTitle, R.string.cloud_no_write_permission_alertText);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_SELCTED_FOLDER, currentFolder.getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void returnSelectedFile(final FileModel file) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_SELECTED_FILE, file);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // One entry means only the root is shown, so back closes the screen instead of popping to
        // an empty frame. No result is set, so the caller gets RESULT_CANCELED.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            // Skips popping once finish() is already under way.
            if (!isFinishing()) {
                super.onBackPressed();
                // Whenever a back button is pressed, show the current folder name
                displayCurrentFolderName(getCurrentFolder());
            }
        }

    }

    private void displayCurrentFolderName(FileModel currentFolder) {
        if (currentFolder == null) {
            return;
        }
        setActionBarSubTitle(currentFolder.getName());
    }

    @Override
    protected void onDestroy() {
        // Dismisses the alert before the window goes away, so the dialog does not outlive the
        // activity.
        DialogUtility.dismissDialog(CloudFileBrowserActivity.this, alertDialog);
        super.onDestroy();
    }
}
