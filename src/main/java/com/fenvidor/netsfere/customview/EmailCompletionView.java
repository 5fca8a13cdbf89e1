/*
 * A recipient field that turns typed text into tokens when the user types a space, with each token
 * shown as an EmailSelectedView whose layout variant comes from getViewType. The text watcher
 * calls performCompletion, which trims and lowercases the text and looks for a contact with that
 * exact display name. A well-formed email address with no such contact is added as a plain String
 * token, while other unmatched text is left as typed. Avatars for contact tokens load
 * asynchronously, and the field redraws when each one finishes.
 */
package com.fenvidor.netsfere.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.UserModel;
import com.fenvidor.netsfere.modules.conversation.email.EmailSelectedView;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;

public class EmailCompletionView extends TokenCompleteTextView {
    protected Context mContext;

    public EmailCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setTokenClickStyle(TokenClickStyle.Select);
        setDeletionStyle(TokenDeleteStyle.Clear);
        // Together with the contains check in completeIfMatchedContact, this keeps a contact from
        // being added twice.
        allowDuplicates(false);
        allowCollapse(false);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentText = currentCompletionText();
                // The space is what ends a token: typing "ann " triggers completion, and the trim
                // in performCompletion drops that trailing space before matching.
                if (currentText.endsWith(" ")) {
                    performCompletion();
                }
            }
        });
    }

    protected Object defaultObject(String completionText) {
        // The raw typed text is the fallback object, so bestGuess in performCompletion is always a
        // String.
        return completionText;
    }

    @Override
    protected View getViewForObject(Object object) {
        int viewType = getViewType(object);
        EmailSelectedView view = new EmailSelectedView(mContext, viewType);
        TextView textView = view.findViewById(R.id.sub_title);
        ContactAvatarLayout avatar = view.findViewById(R.id.imagePhoto);

        ImageView defaultAvatar = view.findViewById(R.id.default_avatar);

        // UserModel must be tested before ContactModel: it is passed to loadAvatar(ContactModel,
        // …), so it is a ContactModel and the second branch would otherwise catch it.
        if (object instanceof UserModel) {
            UserModel contact = (UserModel) object;
            avatar.setVisibility(View.VISIBLE);
            defaultAvatar.setVisibility(View.GONE);
            loadAvatar(contact, avatar);
            textView.setText(contact.getDisplayName());
        } else if (object instanceof ContactModel) {
            ContactModel contact = (ContactModel) object;
            avatar.setVisibility(View.VISIBLE);
            defaultAvatar.setVisibility(View.GONE);
            loadAvatar(contact, avatar);
            textView.setText(contact.getDisplayName());
        } else if (object instanceof String) {
            // INVISIBLE rather than GONE keeps the avatar's space, so plain-address tokens line up
            // with contact tokens.
            avatar.setVisibility(View.INVISIBLE);
            textView.setText(object.toString());
            defaultAvatar.setVisibility(View.VISIBLE);
        }

        return view;
    }

    protected int getViewType(Object object) {
        if (object instanceof UserModel) {
            return 3;
        } else if (object instanceof ContactModel) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void performCompletion() {
        // Runs only when no dropdown row is highlighted and the typed text meets the
        // AutoCompleteTextView filter threshold.
        if (getListSelection() == ListView.INVALID_POSITION && enoughToFilter()) {
            String completionText = currentCompletionText();
            Object bestGuess = defaultObject(completionText);
            String userEmail = bestGuess.toString().trim().toLowerCase();
            if (EmailUtility.isEmailValid(userEmail)) {
                performEmailCompletion(userEmail);
            } else {
                completeIfMatchedContact(userEmail);
            }
        }
    }

    protected void performEmailCompletion(String userEmail) {
        if (!completeIfMatchedContact(userEmail)) {
            // no contact matched, so the typed address itself becomes the token
            CharSequence suggestion = convertSelectionToString(userEmail);
            replaceText(suggestion);
        }
    }

    /**
     * Compares against each contact's display name, trimmed and lowercased, so "Alice Smith "
     * typed as "alice smith" matches; returns true even if that contact is already a token, which
     * stops the raw text being added.
     */
    private boolean completeIfMatchedContact(String value) {
        ArrayList<ContactModel> contacts = ContactsDataManager.getSharedInstance().getContacts();
        for (ContactModel userModel : contacts) {
            String displayName = userModel.getDisplayName().trim().toLowerCase();
            if (value.equals(displayName)) {
                clearCompletionText();
                if (!getObjects().contains(userModel)) {
                    addObject(userModel);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes the text typed for the token being completed, leaving the finished tokens in place
     * (tokenautocomplete 2.0.8 has no such method). The typed text is the last occurrence of the
     * completion text that starts at or before the cursor.
     */
    protected void clearCompletionText() {
        String completionText = currentCompletionText();
        if (TextUtils.isEmpty(completionText)) {
            return;
        }
        Editable editable = getText();
        // Searches backward from the cursor, so an identical earlier piece of text is not deleted;
        // e.g. "ann" with the cursor at 10 in a 10-character buffer ending in "ann" gives start 7
        // and deletes 7 to 10.
        int start = editable.toString().lastIndexOf(completionText, getSelectionEnd());
        if (start >= 0) {
            editable.delete(start, start + completionText.length());
        }
    }

    private void loadAvatar(ContactModel contactModel, ContactAvatarLayout avatar) {
        DebugUtility.printDebug("EmailCompletionView", "start loadAvatar: " + contactModel);
        avatar.loadUserContactAvatar(mContext, contactModel, false, (isSuccess, avatarImage) -> {
            DebugUtility.printDebug("EmailCompletionView", "finish loadAvatar: " + contactModel);
            // The success flag is ignored: the field is redrawn either way, so a token shows its
            // avatar once loading ends.
            invalidate();
        });
    }
}
