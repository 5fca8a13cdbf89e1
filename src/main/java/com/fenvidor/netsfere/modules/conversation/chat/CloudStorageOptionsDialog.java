/*
 * Shows a list dialog of cloud storage accounts followed by add-account entries, one for each
 * service name in a string-array resource, each with a null account id. A tap is routed by that
 * null id to the add-account callback or the select callback. The row adapter's remove action
 * passes the account and this dialog to onRemoveExistingAccount, and the caller later calls
 * removeAccount to drop the row and refill the add entries. openCloudStorageDialog sets the
 * listener and accounts before showing, and onCreateDialog builds the adapter from that list.
 */
package com.fenvidor.netsfere.modules.conversation.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.CloudStorageOptionsAdapter;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;
import com.fenvidor.netsfere.utility.DialogUtility;

import java.util.ArrayList;
import java.util.List;

public class CloudStorageOptionsDialog extends DialogFragment implements DialogInterface.OnClickListener {

    CallbackListener clickListener;
    /**
     * Existing accounts come first, then add-account entries; positions in this list are the item
     * indexes onClick receives.
     */
    private List<CloudStorageAccountModel> accounts = new ArrayList<>();
    private Context context;

    private CloudStorageOptionsAdapter adapter;

    /**
     * Shows nothing if the activity is missing or finishing or its state was saved, since
     * committing the dialog's transaction then would throw.
     */
    public static void openCloudStorageDialog(FragmentActivity activity, List<CloudStorageAccountModel> accounts, CallbackListener listener, String tag, boolean isStateSaved) {
        if ((activity != null) && !activity.isFinishing() && !isStateSaved) {
            CloudStorageOptionsDialog dialogFragment = new CloudStorageOptionsDialog();
            dialogFragment.setOnClickListener(listener);
            dialogFragment.setAccounts(accounts, activity);
            dialogFragment.show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Keeps the passed list itself and appends the add entries to it, so the caller's list grows
     * too. The context is set first because getAddAccountOptions reads resources through it.
     */
    public void setAccounts(List<CloudStorageAccountModel> accounts, Context context) {
        this.accounts = accounts;
        this.context = context;
        this.accounts.addAll(getAddAccountOptions());
    }

    /**
     * Returns one entry per service when the list holds fewer than 100 entries, and none
     * otherwise. Example: 2 accounts and 3 services give 3 entries, for a list of 5.
     */
    private List<CloudStorageAccountModel> getAddAccountOptions() {
        List<CloudStorageAccountModel> options = new ArrayList<>();
        final int CLOUD_STORAGE_ACCOUNT_LIMIT = 100;
        if (accounts.size() < CLOUD_STORAGE_ACCOUNT_LIMIT) {
            String[] services = context.getResources().getStringArray(R.array.cloud_options_array);
            for (String service : services) {
                options.add(new CloudStorageAccountModel(null, service, context.getString(R.string.cloud_addAccount_label)));
            }
        }
        return options;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
        builder.setTitle(R.string.cloud_options_alertTitle);
        this.adapter = new CloudStorageOptionsAdapter(this.getContext(), R.layout.layout_cloud_account_list_row, this.accounts,
                account -> {
                    if (this.clickListener != null) {
                        this.clickListener.onRemoveExistingAccount(account, this);
                    }
                });
        builder.setAdapter(this.adapter, this);

        return builder.create();
    }

    /**
     * Null is ignored. If no add entries remain after the removal, they are added again, and
     * notifyDataSetInvalidated then redraws the list.
     */
    public void removeAccount(CloudStorageAccountModel account) {
        if (account == null) {
            return;
        }
        this.accounts.remove(account);
        adapter.removeAccount(account);
        if (!this.hasAddAccountOptions()) {
            this.adapter.addAll(this.getAddAccountOptions());
        }
        this.adapter.notifyDataSetInvalidated();
    }

    private boolean hasAddAccountOptions() {
        for (CloudStorageAccountModel account : this.accounts) {
            if (account.getAccountId() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * which indexes the accounts list. Example: with 2 accounts and 3 services, a tap at index 3
     * hits an add entry with a null id and calls onAddNewAccountSelected. Without a listener, only
     * the storage error message is shown.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.clickListener != null) {
            CloudStorageAccountModel account = this.accounts.get(which);
            if (account.getAccountId() == null) {
                this.clickListener.onAddNewAccountSelected(account);
            } else {
                this.clickListener.onExistingAccountSelected(account);
            }
        } else {
            DialogUtility.showInfoMessage(getActivity(), R.string.cloud_storageError_toastText);
        }
    }

    public void setOnClickListener(CallbackListener listener) {
        this.clickListener = listener;
    }

    public interface CallbackListener {
        void onExistingAccountSelected(CloudStorageAccountModel account);

        void onAddNewAccountSelected(CloudStorageAccountModel account);

        void onRemoveExistingAccount(CloudStorageAccountModel account, CloudStorageOptionsDialog dialog);
    }
}
