/*
 * Fills rows for a list of cloud storage accounts, reusing a recycled row view when one is passed
 * in and otherwise inflating the layout given to the constructor. A row whose account id is null
 * shows a plus icon and no remove button. Every other row shows a cloud icon and a remove button
 * that passes that row's account to the listener. removeAccount drops an item from the adapter's
 * list.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.cloudFileBrowser.CloudStorageAccountModel;

import java.util.List;

/**
 * A simple {@link ArrayAdapter} supplementing CloudStorageAccountModel
 * and providing provision to display and remove the cloudAccounts.
 */
public class CloudStorageOptionsAdapter extends ArrayAdapter<CloudStorageAccountModel> {

	/**
	 * Notified when the remove button of a cloudAccount is clicked.
	 */
	public interface OnAccountRemoveClickedListener {
		public void onAccountRemoveClicked(CloudStorageAccountModel account);
	}
	
	/**
	 * May be null; remove clicks are then ignored.
	 */
	private final OnAccountRemoveClickedListener callbackListener;
	/**
	 * Row layout inflated in getView; the same id is also handed to ArrayAdapter.
	 */
	private final int rowLayoutResource;

	public CloudStorageOptionsAdapter(Context context, int resource,
			List<CloudStorageAccountModel> objects, OnAccountRemoveClickedListener callbackListener) {
		super(context, resource, objects);
		this.rowLayoutResource = resource;
		this.callbackListener = callbackListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// attachToRoot is false so the list view, not the inflater, adds the row to the
			// parent.
			convertView = inflater.inflate(rowLayoutResource, parent, false);
		}
		
		// Captured as final so the click listener keeps the account this row was bound to.
		final CloudStorageAccountModel item = getItem(position);

		ImageView integrationIcon = convertView.findViewById(R.id.itegration_icon);
		ImageView removeAccountButton = convertView.findViewById(R.id.remove_account_button);
		TextView accountName = convertView.findViewById(R.id.account_name);
		TextView accountIntegrationText = convertView.findViewById(R.id.account_integration);
		
		accountName.setText(item.getName());
		accountIntegrationText.setText(item.getIntegration().toUpperCase());
		
		//Show a plus icon when the accountId is null, otherwise the cloud icon.
		if (item.getAccountId() == null) {
			integrationIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_plus));
			removeAccountButton.setVisibility(View.GONE);
		} else {
			integrationIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_cloud));
			removeAccountButton.setVisibility(View.VISIBLE);
			
			//Notify the listener to remove the attached cloud account.
			removeAccountButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callbackListener != null) {
						callbackListener.onAccountRemoveClicked(item);
					}
				}
			});
		}
		
		return convertView;
	}
	
	public void removeAccount(CloudStorageAccountModel item) {
		// ArrayAdapter.remove matches by equals and removes only the first match.
		super.remove(item);
	}
}
