/*
 * A LinearLayout that inflates a selected-contact layout into itself and stacks all its children
 * over the same area, so only visibility decides what shows. The integer view type is fixed at
 * construction and used twice: once in init to style the pill, and on each setSelected call to
 * pick which avatar appears when the view is not selected. When selected, the delete icon replaces
 * the avatars. init assigns the child references that setSelected uses, so it has to run before
 * any selection change.
 */
package com.fenvidor.netsfere.modules.conversation.email;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;

public class EmailSelectedView extends LinearLayout {

    // Context
    private Context mContext;

    // View type
    private int viewType;

    // UI components
    private ContactAvatarLayout contactAvatarLayout;
    private ImageView deleteImageView;
    private ImageView defaultAvatarImageView;

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Constructors">
    ///////////////////////////////////////////////////////////////////////////

    public EmailSelectedView(Context context, int viewType) {
        super(context);

        mContext = context;
        this.viewType = viewType;

        // init reads both mContext and viewType, so both must be assigned before this call.
        init();
    }

    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Override Methods">
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is laid out over the full bounds, so the views overlap and setSelected
        // chooses which one shows. The l,t,r,b values are in parent coordinates, so children are
        // laid out from this view's own origin using its width and height.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }

    }

    @Override
    public void setSelected(boolean selected) {

        if (selected) {
            deleteImageView.setVisibility(VISIBLE);
            // The avatar layout is hidden with INVISIBLE rather than GONE, so it still takes part
            // in measuring even while the delete icon covers its area.
            contactAvatarLayout.setVisibility(INVISIBLE);
            defaultAvatarImageView.setVisibility(GONE);
        } else {
            deleteImageView.setVisibility(GONE);
            // Types 1, 3 and 4 show the contact avatar, and type 2 shows the default avatar. For
            // any other type only the delete icon is hidden, and the avatars keep whatever
            // visibility they had last.
            switch (viewType) {
                case 1:
                case 3:
                case 4:
                    contactAvatarLayout.setVisibility(VISIBLE);
                    defaultAvatarImageView.setVisibility(GONE);
                    break;
                case 2:
                    contactAvatarLayout.setVisibility(INVISIBLE);
                    defaultAvatarImageView.setVisibility(VISIBLE);
                    break;
            }
        }

        // The super call records the selected state and passes it to child views, so state-based
        // drawables such as the pill selector follow it.
        super.setSelected(selected);
    }

    // </editor-fold>

    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold desc="Initialize">
    ///////////////////////////////////////////////////////////////////////////

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become this view's own children and are what
        // onLayout stacks.
        inflater.inflate(R.layout.export_email_contacts_selected, this, true);

        contactAvatarLayout = findViewById(R.id.imagePhoto);
        deleteImageView = findViewById(R.id.delete_imageView);
        defaultAvatarImageView = findViewById(R.id.default_avatar);
        View pillTextView = findViewById(R.id.pillLayout);
        TextView titleTextView = findViewById(R.id.sub_title);

        // Only types 1 and 3 get the selector background and white title text; every other type
        // keeps the inflated layout's defaults.
        switch (viewType) {
            case 1:
            case 3:
                pillTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.export_contact_item_selector));
                titleTextView.setTextColor(Color.WHITE);
                break;
        }
    }

    // </editor-fold>
}
