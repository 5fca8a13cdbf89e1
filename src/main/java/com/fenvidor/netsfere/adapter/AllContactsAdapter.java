/*
 * Supplies contact cells to an AdapterView. Each cell reuses the selected-participant row layout,
 * showing the avatar loaded by ContactAvatarLayout and the contact's display name. The list is
 * kept by reference, not copied, so the caller's later changes to it appear after the adapter is
 * notified.
 */
package com.fenvidor.netsfere.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Avatar and name cells for a horizontal row of contacts, e.g. the favourites and search results
 * of the export email screen. The list is shown as passed in, in its order.
 */
public class AllContactsAdapter extends BaseAdapter {

    private final Context context;
    private final List contacts;

    /**
     * A null list is replaced by an empty one, so getCount returns 0 rather than throwing.
     */
    public AllContactsAdapter(Context context, List contacts) {
        this.context = context;
        this.contacts = (contacts != null) ? contacts : new ArrayList();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public ContactModel getItem(int position) {
        return (ContactModel) contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id passed along with item clicks is the contact's user id, not the position.
        return getItem(position).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating and hiding the close and RSVP views happen only for a new view. A recycled
        // view was already set up this way, so it is reused as it is.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.selected_participant_icon_row, parent, false);
            // The row is shared with the selected contacts carousel; here nothing can be removed
            // and no RSVP state applies.
            convertView.findViewById(R.id.icon_close).setVisibility(View.GONE);
            convertView.findViewById(R.id.rsvp_status_imageView).setVisibility(View.GONE);
        }

        // The avatar and name are bound on every call, so a recycled cell always shows the contact
        // at this position.
        ContactModel contactModel = getItem(position);
        ContactAvatarLayout contactAvatarLayout = convertView.findViewById(R.id.imagePhoto);
        contactAvatarLayout.loadAvatar(context, contactModel, true);
        TextView nameTextView = convertView.findViewById(R.id.contactNameFirst);
        nameTextView.setText(contactModel.getDisplayName());

        return convertView;
    }
}
