/*
 * Binds one contact or team to a list row: setDataOnView fills the name, avatar, favorite and
 * repeat-notification icons, guest and team badges, presence text, organization line and up to two
 * contact attribute values. The call-more button opens a menu whose picks come back to
 * onItemClick, which places an audio or video call or toggles favorite or repeat notification for
 * the bound contact. The row also observes UpdateContactStatusRequestSucceeded and, when a
 * notification concerns the bound contact, refreshes its favorite and repeat-notification state on
 * the UI thread. Child views are looked up in onFinishInflate, so binding must come after
 * inflation.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactAttributesDataManager;
import com.fenvidor.netsfere.manager.PresenceManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactInfoFieldModel;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.TeamModel;
import com.fenvidor.netsfere.observer.UpdateContactStatusRequestSucceeded;
import com.fenvidor.netsfere.quickaction.ActionItem;
import com.fenvidor.netsfere.quickaction.QuickAction;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.FormattingUtility;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ContactRowView extends RelativeLayout implements Observer, QuickAction.OnActionItemClickListener {

    /**
     * The contact last passed to setDataOnView, read later by menu actions and status updates; it
     * is null until the first bind.
     */
    private ContactModel contactModel;

    // UI
    private ContactAvatarLayout contactAvatarLayout;
    private ImageView favImageView;
    private ImageView repeatNotificationImageView;
    private ImageView callMoreImageView;
    private TextView nameTextView;
    private TextView firstAttributeTextView;
    private TextView secondAttributeTextView;
    private TextView onlineTimeTextView;
    private TextView orgNameTextView;
    private View teamBadgeView;
    private View guestBadgeView;

    public ContactRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The row observes from construction, before it is attached to a window.
        addObservers();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initializeChildViews();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach, since onDetachedFromWindow unregisters the row.
        addObservers();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeObservers();
        super.onDetachedFromWindow();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other observable are ignored.
        if (observable instanceof UpdateContactStatusRequestSucceeded)
            onUpdateContactStatusRequestSucceeded(data);
    }

    @Override
    public void onItemClick(final ActionItem item) {
        // This row is the listener handed to showMoreCallMenu in setDataOnView; an id outside 1 to
        // 4 does nothing.
        int actionId = item.getActionId();

        // 1: audio call, 2: video call, 3: favorite, 4: repeat notification
        if (actionId == 1) {
            AudioCallUtility.placeAudioCall(getContext(), contactModel, "contacts");
        } else if (actionId == 2) {
            // Video calls go through the group video-call path even for a single contact.
            VideoCallUtility.INSTANCE.placeGroupVideoCall(getContext(), contactModel, "contacts");
        } else if (actionId == 3) {
            onFavoriteItemClicked(getContext(), contactModel);
        } else if (actionId == 4) {
            onRepeatNotificationClicked(getContext(), contactModel);
        }
    }

    private static void onFavoriteItemClicked(Context context, ContactModel contact) {
        // With no network the toggle is skipped; the icons here change only when
        // onUpdateContactStatusRequestSucceeded reports the new state.
        if (AppUtility.isNoNetwork(context)) return;
        ContactsUtility.toggleContactFavorite(context, contact);
    }

    private static void onRepeatNotificationClicked(Context context, ContactModel contact) {
        if (AppUtility.isNoNetwork(context)) return;
        ContactsUtility.toggleContactRepeatNotification(context, contact);
    }

    public static void setAttribute(Context context, TextView textView, String searchText, String text) {
        FormattingUtility.highlightAndCenterMatch(context, textView, text, searchText);
    }

    public void setDataOnView(final ContactModel contact, String searchText) {
        Context context = getContext();
        contactModel = contact;

        boolean teamBadge = false;

        if (contact instanceof TeamModel)
            teamBadge = true;

        // The boolean from setNameView is handed to setSecondaryNameView below, so the name must
        // be set before the organization line.
        boolean nameMatch = ContactsUtility.setNameView(context, nameTextView, contact, searchText);
        setAvatarView(contact);
        setFavorite(contact.isFavorite());
        setRepeatNotification(contact.getNotificationType());
        setTeamBadgeView(teamBadge);
        setGuestBadgeView(contact);
        setOnlineTime(contact, teamBadge);

        String orgName = contact.getOrgName();
        // The organization is blanked when it equals the one held in SharedPreferenceManager, so
        // only a differing organization is passed on.
        if (orgName != null && orgName.equals(SharedPreferenceManager.getSharedInstance().getOrgName()))
            orgName = null;

        ContactsUtility.setSecondaryNameView(context, orgNameTextView, contact, teamBadge, orgName, searchText, nameMatch);
        // Teams lose the call menu only when both group and video calling are off; individual
        // contacts always keep it.
        if (teamBadge && !AudioCallUtility.isGroupCallEnabled() && !AudioCallUtility.isVideoCallEnabled()) {
            callMoreImageView.setVisibility(GONE);
        } else {
            callMoreImageView.setVisibility(VISIBLE);
        }

        // The listener is replaced on each bind and captures this bind's contact; menu picks
        // return through onItemClick.
        callMoreImageView.setOnClickListener(
                view -> AudioCallUtility.showMoreCallMenu(getContext(), callMoreImageView, contact, this));

        setContactAttribute(teamBadge, searchText, contact);

    }

    public void setContactAttribute(boolean teamBadge, String searchText, ContactModel contact) {
        // Attribute lines are never shown for guests or teams; values are read for contactModel,
        // not the contact argument, so the row must already be bound to that same contact.
        if (contact.isGuestContact() || teamBadge || getVisibleContactAttributes().isEmpty() || getContactAttributeValues().isEmpty()) {
            firstAttributeTextView.setVisibility(GONE);
            secondAttributeTextView.setVisibility(GONE);
        } else {
            setContactAttributeValues(searchText);
        }

    }

    private List<ContactInfoFieldModel> getVisibleContactAttributes() {
        final List<ContactInfoFieldModel> visibleContactAttributes = ContactAttributesDataManager.getSharedInstance().getVisibleContactAttributes();
        // A null list from the manager is treated as empty.
        return visibleContactAttributes == null ? new ArrayList<>() : visibleContactAttributes;
    }

    private Map<Long, String> getContactAttributeValues() {
        final Map<Long, String> contactAttrValues = ContactAttributesDataManager.getSharedInstance()
                .getContactAttrValues(contactModel.getUserId());
        // Values cached by the manager for this user win; the model's own map is used only when
        // the manager has none.
        return contactAttrValues == null ? contactModel.getContactAttributeValues() : contactAttrValues;
    }

    private void setContactAttributeValues(final String searchText) {
        List<ContactInfoFieldModel> visibleAtts = getVisibleContactAttributes();
        Map<Long, String> attValues = getContactAttributeValues();

        if (visibleAtts.isEmpty() || attValues.isEmpty()) {
            return;
        }
        // Both lines are hidden before filling, so a line left without a value stays GONE rather
        // than showing a previous contact's text.
        firstAttributeTextView.setVisibility(GONE);
        secondAttributeTextView.setVisibility(GONE);


        // i is the next line to fill and advances only on a non-empty value, so blank attributes
        // do not use up a line.
        int i = 1;
        for (ContactInfoFieldModel attr : visibleAtts) {
            String value = attValues.get(attr.attrId);
            value = (value == null) ? "" : value.trim();
            // Example: visible attributes A, B, C with values "  ", "Sales" and "Paris": A trims
            // to empty and is skipped, B fills the first line, C the second, and the loop then
            // stops.
            if (TextUtils.isEmpty(value)) continue;
            if (i == 1) {
                setAttribute(getContext(), firstAttributeTextView, searchText, value);
            } else {
                setAttribute(getContext(), secondAttributeTextView, searchText, value);
            }

            i++;

            if (i > 2) {
                break;
            }
        }
    }

    private void setAvatarView(final ContactModel contact) {
        contactAvatarLayout.loadAvatar(getContext(), contact, false);
    }

    private void setTeamBadgeView(boolean teamBadge) {
        if (teamBadge) {
            teamBadgeView.setVisibility(VISIBLE);
        } else {
            teamBadgeView.setVisibility(GONE);
        }
    }

    private void initializeChildViews() {
        contactAvatarLayout = findViewById(R.id.contactAvatarLayout);
        favImageView = findViewById(R.id.favorite_contact_imageview);
        nameTextView = getRootView().findViewById(R.id.contact_name_textview);
        repeatNotificationImageView = findViewById(R.id.repeat_notification_icon);
        onlineTimeTextView = findViewById(R.id.online_textview);
        guestBadgeView = findViewById(R.id.guest_avatar_icon);
        orgNameTextView = findViewById(R.id.org_name_textView);
        teamBadgeView = findViewById(R.id.team_badge);
        callMoreImageView = findViewById(R.id.call_more_menu);
        firstAttributeTextView = findViewById(R.id.firstAttribute_textview);
        secondAttributeTextView = findViewById(R.id.secondAttribute_textview);
    }

    private void setOnlineTime(ContactModel contact, boolean teamBadge) {
        if (teamBadge) {
            // INVISIBLE rather than GONE keeps the space the presence text takes in the layout.
            onlineTimeTextView.setVisibility(INVISIBLE);
        } else {
            PresenceManager.INSTANCE.setOnlineText(getContext(), contact.getUserId(), onlineTimeTextView, false, true);
        }
    }

    private void addObservers() {
        UpdateContactStatusRequestSucceeded.INSTANCE.addObserver(this);
    }

    private void removeObservers() {
        UpdateContactStatusRequestSucceeded.INSTANCE.deleteObserver(this);
    }

    private void onUpdateContactStatusRequestSucceeded(Object data) {
        // Team rows ignore status updates.
        if (contactModel instanceof TeamModel) return;

        // post runs the change on the UI thread; the user id check sits inside it, so it compares
        // against whichever contact is bound when it runs.
        post(() -> {
            ContactModel contact = NotificationModel.getFirstContact(data);
            if (contact != null && contact.getUserId() == contactModel.getUserId()) {
                // Copying the state into contactModel keeps it in step with the icons.
                contactModel.setFavorite(contact.isFavorite());
                setFavorite(contact.isFavorite());
                contactModel.setNotificationType(contact.getNotificationType());
                setRepeatNotification(contact.getNotificationType());
            }
        });
    }

    private void setFavorite(boolean isFavorite) {
        if (isFavorite) {
            favImageView.setVisibility(VISIBLE);
        } else {
            favImageView.setVisibility(GONE);
        }
    }

    private void setRepeatNotification(int notificationType) {
        // 1 means repeat notification is on
        if (notificationType == 1) {
            repeatNotificationImageView.setVisibility(VISIBLE);
        } else {
            repeatNotificationImageView.setVisibility(GONE);
        }
    }

    private void setGuestBadgeView(ContactModel contact) {
        if (contact.isGuestContact()) {
            guestBadgeView.setVisibility(VISIBLE);
        } else {
            guestBadgeView.setVisibility(GONE);
        }
    }
}
