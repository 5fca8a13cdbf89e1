/*
 * Lets the user browse a cloud storage folder tree and pick a file or a folder, depending on the
 * mode given to newInstance. Each instance shows one folder: it fetches that folder's entries from
 * CloudStorageManager, keeps them in folderItems and hands them to FileListAdapter. Tapping a
 * subfolder adds a new instance for it on the back stack, while tapping a file reports it through
 * CallbackListener. Search filters folderItems locally by name, and folderItems, currentFolder and
 * queryText are saved so a recreated fragment redisplays them without refetching.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.FragmentFileBrowserBinding;
import com.fenvidor.netsfere.model.ErrorModel;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.view.NSBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FileBrowserFragment extends NSBaseFragment implements FileListAdapter.CallbackListener, MenuItem.OnActionExpandListener,
        SearchView.OnQueryTextListener, MenuProvider {

    public static final String TAG = "FileBrowserFragment";

    /**
     * Mode values for newInstance: folder mode shows the create-folder button and keeps the
     * select-folder menu item, file mode hides that item.
     */
    public static final int SELECT_FILE_MODE = 0;
    public static final int SELECT_FOLDER_MODE = 1;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String FOLDER_ITEMS_KEY = "folder_items";
    private static final String FOLDER_MODEL_KEY = "folder_model";
    private static final String QUERY_TEXT_KEY = "query_text";

    private CloudStorageManager cloudStorageManager;
    private FileModel currentFolder;
    private FileListAdapter fileListAdapter;
    private android.widget.TextView emptyFolderTextView;
    private FragmentFileBrowserBinding binding;

    private int mode = SELECT_FILE_MODE;
    /**
     * Entries of currentFolder as last fetched; search results are built from it but never stored
     * in it, so collapsing the search can show the full list again.
     */
    private List folderItems;
    private CallbackListener callbackListener;
    private AlertDialog alertDialog;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    /**
     * Saved with the instance state; onCreateMenu reopens the search view with it when it is
     * non-empty, and collapsing the search resets it to empty.
     */
    private String queryText = "";

    /**
     * The fields are set directly on the instance rather than through a Bundle, so after
     * recreation onCreate has to restore them from saved state.
     */
    public static FileBrowserFragment newInstance(FileModel fileModel, int mode, CallbackListener callbackListener) {
        FileBrowserFragment fragment = new FileBrowserFragment();
        fragment.callbackListener = callbackListener;
        fragment.folderItems = new ArrayList<>();
        fragment.currentFolder = fileModel;
        fragment.mode = mode;
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored state replaces what newInstance set; callbackListener is not saved, so it
            // is taken from the host activity when that activity implements it.
            if (getActivity() instanceof CallbackListener) {
                callbackListener = (CallbackListener) getActivity();
            }
            folderItems = savedInstanceState.getParcelableArrayList(FOLDER_ITEMS_KEY);
            currentFolder = savedInstanceState.getParcelable(FOLDER_MODEL_KEY);
            queryText = savedInstanceState.getString(QUERY_TEXT_KEY);
        }
        cloudStorageManager = CloudStorageManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFileBrowserBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(this);
        handleBackButton(view);
        // The adapter must exist before initChildViews attaches it to the RecyclerView.
        createFileListAdapter();
        initChildViews(view);
        // A fresh fragment fetches its folder, while a recreated one redisplays the restored
        // entries without a request.
        if (savedInstanceState == null) {
            requestFolderItems(currentFolder, null);
        } else {
            displayFolderItems(folderItems);
            displayCurrentFolderName();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList takes an ArrayList, hence the cast of the raw list.
        outState.putParcelableArrayList(FOLDER_ITEMS_KEY, (ArrayList) folderItems);
        outState.putParcelable(FOLDER_MODEL_KEY, currentFolder);
        outState.putString(QUERY_TEXT_KEY, queryText);
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Cleared first so inflating the menu again does not add its items twice.
        menu.clear();
        menuInflater.inflate(R.menu.menu_cloud_file_browser, menu);
        searchMenuItem = menu.findItem(R.id.search_item);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Removes the width limit so the expanded search field can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        if (searchMenuItem != null) {
            searchMenuItem.setOnActionExpandListener(this);
            searchMenuItem.setActionView(searchView);
            searchView.setOnQueryTextListener(this);
            searchView.setQueryHint(getString(R.string.cloud_search_hint));
            // Restores a saved search; setQuery changes the text, which reaches onQueryTextChange
            // and so filters the list again.
            if (!queryText.isEmpty()) {
                searchMenuItem.expandActionView();
                searchView.setQuery(queryText, true);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // No item is handled here, so false lets other handlers process the selection.
        return false;
    }

    @Override
    public void onPrepareMenu(@NonNull Menu menu) {
        MenuItem selectMItem = menu.findItem(R.id.select_folder_item);
        // The folder-selection action is offered only when picking a folder.
        if (mode == SELECT_FILE_MODE) {
            selectMItem.setVisible(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        displayCurrentFolderName();
    }

    private void createFileListAdapter() {
        fileListAdapter = new FileListAdapter(getContext(), this);
    }

    private void initChildViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.file_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(fileListAdapter);
        emptyFolderTextView = view.findViewById(R.id.empty_folder_text);

        final FloatingActionButton createFolderFAB = view.findViewById(R.id.create_folder_fab);
        // Folder creation is offered only when picking a folder.
        if (mode == SELECT_FOLDER_MODE) {
            createFolderFAB.show();
            createFolderFAB.setOnClickListener(v -> onCreateFolderClicked());
        }

        if (mode == SELECT_FILE_MODE) {
            setTitle(R.string.cloud_selectFile_screenTitle);
        }
        if (mode == SELECT_FOLDER_MODE) {
            setTitle(R.string.cloud_selectFolder_screenTitle);
        }
    }

    private void onCreateFolderClicked() {
        // A folder that is not writable gets a warning instead of the name prompt.
        if (!currentFolder.isWritable() && getActivity() != null) {
            alertDialog = DialogUtility.showAlert(getActivity(), R.string.exportEmail_warning_alertTitle, R.string.cloud_no_write_permission_alertText);
        } else {
            alertDialog = DialogUtility.showInputEditText(requireContext(), R.string.cloud_createFolder_alertTitle, R.string.cloud_newFolderName_hint, R.string.create_menu, text -> {
                // An empty name is ignored and no request is made.
                if (!TextUtils.isEmpty(text)) {
                    createNewFolder(text);
                }
            });
        }
    }

    /**
     * Asks the storage manager to create folderName inside the current folder, then refetches the
     * current folder's entries and, once they are shown, opens the new folder as a child fragment.
     */
    private void createNewFolder(String folderName) {
        FileModel folder = getCurrentFolder();
        showProgressDialog(getString(R.string.cloud_creatingFolder_loadingText), false);
        try {
            cloudStorageManager.createNewFolder(folder, folderName, new CloudStorageManager.OnCreateFolderListener() {
                @Override
                public void onCreated(FileModel fileModel) {
                    // A null result returns early after hiding the progress dialog.
                    hideProgressDialog();
                    if (fileModel == null) {
                        return;
                    }
                    // The completion callback makes the new folder open only after the refreshed
                    // list is displayed.
                    requestFolderItems(folder, () -> displayFolderItems(fileModel));
                }

                @Override
                public void onFailed(ErrorModel errorModel) {
                    hideProgressDialog();
                    DialogUtility.showInfoMessage(getContext(), R.string.cloud_storageError_toastText);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            NetsfereLog.d(TAG, "requestFolderItems" + e.toString(), false);
        }

    }

    /**
     * Fetches the entries of fileModel by its id, replaces folderItems, refreshes the list and
     * subtitle, then calls listener if one was given. A null folder returns before any progress
     * dialog is shown.
     */
    private void requestFolderItems(FileModel fileModel, RequestingForFolderItemsListener listener) {
        if (fileModel == null) {
            return;
        }
        showProgressDialog(getString(R.string.loading_loadingText), false);
        try {
            cloudStorageManager.requestForFolderItems(fileModel.getId(), new CloudStorageManager.OnFolderItemsDownloadedListener() {
                @Override
                public void onFolderItemsDownloaded(FolderListModel folderListModel) {
                    // The result may arrive off the main thread, so view updates are posted to the
                    // UI thread; nothing is shown if the fragment is detached by then.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        hideProgressDialog();
                        // folderItems is replaced here, so later searches filter the newest
                        // entries.
                        folderItems = folderListModel.getEntries();
                        displayFolderItems(folderItems);
                        displayCurrentFolderName();
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    });
                }

                @Override
                public void onFailed(ErrorModel errorModel) {
                    hideProgressDialog();
                    DialogUtility.showInfoMessage(getContext(), getString(R.string.cloud_storageError_toastText));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            NetsfereLog.d(TAG, "requestFolderItems" + e.toString(), false);
        }
    }

    private void displayCurrentFolderName() {
        if (currentFolder == null || getActivity() == null) {
            return;
        }
        setSubtitle(currentFolder.getName());
    }

    /**
     * Null or empty input shows the empty-folder text and clears the adapter. Otherwise the
     * adapter's contents are replaced by fileItems, because addFileItems clears first.
     */
    private void displayFolderItems(List fileItems) {
        if (fileItems == null || fileItems.isEmpty()) {
            emptyFolderTextView.setVisibility(View.VISIBLE);
            fileListAdapter.clearAllFileItems();
            fileListAdapter.notifyDataSetChanged();
            return;
        }
        emptyFolderTextView.setVisibility(View.GONE);
        fileListAdapter.addFileItems(fileItems);
        fileListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(FileModel fileModel) {
        hideSoftKeyboard(null);
        // Folders open in a new child fragment, and files go to the listener, which decides what
        // happens next.
        if (fileModel.isFolder()) {
            displayFolderItems(fileModel);
        } else {
            if (callbackListener != null) {
                callbackListener.onFileSelected(fileModel);
            }
        }
    }

    /**
     * Adds, not replaces, a fragment for fileModel in fragment_frame and records it on the back
     * stack under the folder id, so Back returns to this folder. The host activity is cast to
     * CloudFileBrowserActivity to act as the child's listener.
     */
    private void displayFolderItems(FileModel fileModel) {
        Activity activity = getActivity();

        // Skips the transaction when the activity is gone or finishing.
        if (activity == null || activity.isFinishing() || activity.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_frame, FileBrowserFragment.newInstance(fileModel, mode, (CloudFileBrowserActivity) getActivity()), fileModel.getId());
        transaction.addToBackStack(fileModel.getId());
        transaction.commit();
    }

    private void handleBackButton(View view) {
        // Back first tries to collapse an open search, and the value UIViewUtility returns decides
        // whether the key is consumed.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return UIViewUtility.collapseSearchView(getActivity(), searchMenuItem, searchView);
            }
            return false;
        });
    }


    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        searchView.setQueryHint(getString(R.string.cloud_search_hint));
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Collapsing drops the query, rebuilds the menu and shows the unfiltered entries again.
        queryText = "";
        invalidateOptionsMenu();
        displayFolderItems(folderItems);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        hideSoftKeyboard(null);
        // Submitting only hides the keyboard, since filtering already happens on each text change.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onQueryTextChange(String newText) {
        performSearch(newText);
        return false;
    }

    /**
     * Keeps entries whose name contains the query, ignoring case; entries with an empty name never
     * match. For example, query "rep" matches "Report.pdf" and "Q1 reports" but not "draft.txt".
     * An empty query or empty folder shows the full list.
     */
    private void performSearch(String query) {
        if (folderItems.isEmpty() || TextUtils.isEmpty(query)) {
            displayFolderItems(folderItems);
            return;
        }
        ArrayList result = (ArrayList) CollectionUtils.select(folderItems, object -> {
            FileModel fileModel = (FileModel) object;
            if (TextUtils.isEmpty(fileModel.getName())) {
                return false;
            }
            return fileModel.getName().toLowerCase().contains(query.toLowerCase());
        });
        displayFolderItems(result);
    }

    @Override
    public void onDestroy() {
        // Dismisses any alert opened from the create-folder button before the fragment is
        // destroyed.
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        super.onDestroy();
        binding = null;
    }


    /**
     * Called after requestFolderItems has shown fresh entries on the UI thread; createNewFolder
     * uses it to open the new folder.
     */
    interface RequestingForFolderItemsListener {
        void onCompleted();
    }

    public FileModel getCurrentFolder() {
        return currentFolder;
    }

    /**
     * Receives the picked file; onItemClicked calls it only for items that are not folders.
     */
    interface CallbackListener {
        void onFileSelected(FileModel fileModel);
    }
}
