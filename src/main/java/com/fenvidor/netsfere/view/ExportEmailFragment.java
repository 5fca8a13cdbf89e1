/*
 * Lets the user pick recipients and an optional note for emailing part of a conversation, then
 * raises an export request. Favourite contacts load in onCreate. Typing in the token field filters
 * them, and tapping a contact turns it into a token. The token listener keeps two collections in
 * step with the field: user ids for contact tokens and addresses for free-text tokens. Those
 * collections decide whether send is enabled. The view model's adding-token flag is shared by the
 * tap handlers, the text watcher and onTokenAdded, so text changes caused by inserting a token are
 * not treated as searches. sendEmail reads the conversation id and message ids from the host
 * activity's intent and needs that activity to be an ExportEmailActivity.
 */
package com.fenvidor.netsfere.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.adapter.AllContactsAdapter;
import com.fenvidor.netsfere.customview.EmailCompletionView;
import com.fenvidor.netsfere.customview.HorizontalListView;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.FragmentExportEmailBinding;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ExportEmailModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.UserModel;
import com.fenvidor.netsfere.observer.ExportEmailRequested;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.EmailUtility;
import com.tokenautocomplete.TokenCompleteTextView;
import com.fenvidor.netsfere.viewmodel.ExportEmailViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class ExportEmailFragment extends Fragment implements TokenCompleteTextView.TokenListener {

    /**
     * Token separators for the recipient field; getSearchText also uses the first one, doubled and
     * followed by a space, to find where the last token ends.
     */
    private final char[] splitChars = {'\u00a7', ','};

    private EmailCompletionView emailCompletionView;
    private EditText messageEditText;
    private AllContactsAdapter favoriteContactsAdapter;
    private HorizontalListView favoriteContactsView, searchContactsView;
    private ScrollView mainScroll;
    private TextView noContactsTextView;
    private ImageView sendButton;

    private AlertDialog alertDialog;

    /**
     * Enabled favourites as sorted by the data manager; may be null, in which case the favourites
     * strip is hidden and getFilteredContacts returns null.
     */
    private ArrayList favoriteContacts;
    /**
     * Current search results; the search strip's click handler indexes into this list, so it must
     * be the list behind the adapter last set on that strip.
     */
    private ArrayList searchedContacts = new ArrayList();
    /**
     * User ids of contact tokens now in the field, held in a set so one contact counts once; the
     * tap handlers check it before adding a token.
     */
    private final Set selectedUserIds = new HashSet();
    /**
     * Addresses from free-text tokens, plus a valid address still being typed when send is
     * pressed.
     */
    private final List selectedUserEmails = new ArrayList();
    private FragmentExportEmailBinding binding;
    private ExportEmailViewModel viewModel;

    public ExportEmailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContactsDataManager dataManager = ContactsDataManager.getSharedInstance();
        favoriteContacts = dataManager.getSortedEnabledFavoriteContacts();
        // The adapter wraps the same list object that the favourites click handler indexes, so
        // adapter positions and list positions line up.
        favoriteContactsAdapter = new AllContactsAdapter(getActivity(), favoriteContacts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExportEmailBinding.inflate(inflater, container, false);
        // Scoped to this fragment, so the search string and adding flag are kept across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ExportEmailViewModel.class);
        initializeViews(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * The view fields are bound before any initialize call because the listeners set up next refer
     * to them.
     */
    private void initializeViews(View rootView) {
        mainScroll = binding.mainScroll;
        emailCompletionView = binding.searchView;
        messageEditText = binding.messageEditText;
        sendButton = binding.sendImageView;
        noContactsTextView = binding.noContactsTextView;
        favoriteContactsView = binding.favContactsHorizontal;
        searchContactsView = binding.allContactsHorizontalSearch;
        initializeCancelButton();
        initializeTitleView();
        initializeSendButton();
        initializeRecipientView();
        initializeContactViews();
        initializeMessageEditTextChangedListener();
    }

    private void initializeCancelButton() {
        // Cancel closes the whole host activity, not just this fragment.
        binding.cancelImageView.setOnClickListener(view -> getActivity().finish());
    }

    private void initializeTitleView() {
        Intent intentArgs = getActivity().getIntent();
        // A missing extra yields id 0; if no conversation matches, the title keeps its layout
        // text.
        long conversationId = intentArgs.getLongExtra("containerId", 0);
        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
        if (conversationModel == null) {
            return;
        }

        // Participants are attached to the model first so that the resolved title can use them.
        conversationModel.setParticipants(ParticipantDataManager.getSharedInstance().getParticipants(conversationId, false));
        String toolbarTitle = conversationModel.getResolvedConversationTitle();
        TextView titleTextView = binding.conversationTitleTextView;
        titleTextView.setText(toolbarTitle);
    }

    private void initializeSendButton() {
        sendButton.setOnClickListener(view -> sendEmail());
        // Runs while both selections are still empty, so send starts disabled until a token or a
        // valid typed address appears.
        configureSendButton();
    }

    private void initializeContactViews() {
        favoriteContactsView.setAdapter(favoriteContactsAdapter);
        favoriteContactsView.setOnItemClickListener((adapterView, view, position, id) -> {
            ContactModel model = (ContactModel) favoriteContacts.get(position);
            // A tap on a contact already present is ignored. Otherwise the flag is raised before
            // addObject so the watcher skips the text change from inserting the token, and
            // onTokenAdded lowers it again.
            if (!selectedUserIds.contains(model.getUserId())) {
                viewModel.setAddingToken(true);
                emailCompletionView.addObject(model);
            }
        });

        searchContactsView.setOnItemClickListener((adapterView, view, position, id) -> {
            // Guards against a tap when no search has run yet or the last search found nothing.
            if (searchedContacts != null && searchedContacts.size() > 0) {
                ContactModel model = (ContactModel) searchedContacts.get(position);
                if (!selectedUserIds.contains(model.getUserId())) {
                    viewModel.setAddingToken(true);
                    emailCompletionView.addObject(model);
                }
            }
        });

        // Only null hides the strip here; an empty list still shows it, and handleTextChanged
        // later treats empty the same as null.
        if (favoriteContacts != null) {
            favoriteContactsView.setVisibility(View.VISIBLE);
            noContactsTextView.setVisibility(View.GONE);
        } else {
            favoriteContactsView.setVisibility(View.GONE);
            noContactsTextView.setVisibility(View.VISIBLE);
        }

    }

    private void initializeRecipientView() {
        // Typing either separator ends the current entry and turns it into a token.
        emailCompletionView.setSplitChar(splitChars);
        emailCompletionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (viewModel.getAddingToken()){
                    //Tokens are being processed. Ignore text change notification
                    return;
                }
                // The raw text is stored so onTokenAdded can later cut the typed query out of the
                // field.
                viewModel.setSearchString(charSequence.toString());
                handleTextChanged(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        emailCompletionView.setTokenListener(this);

        //Add self to addressBar.
        UserModel myUserModel = UserModel.getMyUserModel();
        // The signed-in user starts as a recipient; as a UserModel token, onTokenAdded records
        // only its user id.
        emailCompletionView.addObject(myUserModel);
    }

    private void initializeMessageEditTextChangedListener() {
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Intentionally blank
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String typedText = s.toString();
                // At 2000 characters or more, every further change shows the limit alert again,
                // and only the latest dialog is kept for dismissal in onDestroy.
                if (typedText.length() >= 2000) {
                    alertDialog = DialogUtility.showAlert(getActivity(), R.string.exportEmail_maxCharacter_alertTitle, R.string.exportEmail_maxCharacter_alertText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Intentionally blank
            }
        });
    }

    private void configureSendButton() {
        //Enable/Disable send button.
        if (selectedUserIds.size() == 0 && selectedUserEmails.size() == 0) {
            sendButton.setEnabled(false);
            sendButton.setAlpha(0.25F);
        } else {
            sendButton.setEnabled(true);
            sendButton.setAlpha(1.0F);
        }
    }

    public void sendEmail() {
        // When email export is off, only the restriction alert is shown and nothing is sent.
        if (EmailUtility.isEmailEnabled()) {
            Intent intentArgs = getActivity().getIntent();
            long conversationId = intentArgs.getLongExtra("containerId", 0);
            // Optional set of selected message ids; when it is absent or empty, no message ids are
            // set on the model.
            HashSet messageIds = (HashSet) getActivity().getIntent().getSerializableExtra("msgIds");
            ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(conversationId);
            if (conversationModel == null) {
                return;
            }

            ExportEmailModel exportEmailModel = new ExportEmailModel();
            // Text typed after the last token counts as a recipient if it is a valid address; an
            // invalid one stops the send with an info message.
            String enteredEmail = getSearchText(emailCompletionView.getText().toString());
            if (!TextUtils.isEmpty(enteredEmail)) {
                if (!EmailUtility.isEmailValid(enteredEmail)) {
                    DialogUtility.showInfoMessage(getActivity(), R.string.email_invalidFormatForExport_inputError);
                    return;
                }
                selectedUserEmails.add(enteredEmail);
            }

            String message = messageEditText.getText().toString();
            if (!TextUtils.isEmpty(message)) {
                exportEmailModel.setSenderMsg(message);
            }

            exportEmailModel.setEmailIds(TextUtils.join(",", selectedUserEmails));
            exportEmailModel.setUserIds(TextUtils.join(",", selectedUserIds));
            if (messageIds != null && messageIds.size() > 0) {
                exportEmailModel.setMessageIds(TextUtils.join(",", messageIds));
            }

            exportEmailModel.setConversationId(conversationId);
            exportEmailModel.setConversationKey(conversationModel.conversationKey);

            RequestModel requestModel = new RequestModel.Builder()
                    .setContext(getActivity())
                    .setExportEmailModel(exportEmailModel)
                    .create();
            // The request goes to the ExportEmailRequested observer, and the cast below requires
            // the host to be an ExportEmailActivity so it can show its loader.
            ExportEmailRequested.INSTANCE.raise(requestModel);
            ((ExportEmailActivity) getActivity()).showLoader();
        } else {
            alertDialog = DialogUtility.showAlert(getActivity(), getActivity().getString(R.string.exportEmail_restricted_alertTitle),
                    getActivity().getString(R.string.exportEmail_restricted_alertText));
        }
    }

    /**
     * Returns the trimmed text after the last doubled first separator followed by a space. For
     * "Ann§§ bo" the marker is at index 3, substring(5) gives " bo", and trim leaves "bo". Without
     * a marker, the whole text is trimmed.
     */
    private String getSearchText(String searchText) {
        int separatorIndex = searchText.lastIndexOf("" + splitChars[0] + splitChars[0] + " ");
        if (separatorIndex > -1) {
            searchText = searchText.substring(separatorIndex + 2);
        }

        searchText = searchText.trim();
        return searchText;
    }

    private void handleTextChanged(String text) {
        text = getSearchText(text);
        // On an empty query the search strip is hidden, and either the favourites or the
        // no-contacts text is shown, depending on whether any favourites exist.
        if (TextUtils.isEmpty(text)) {
            // favoriteContacts may be null when no favourites were loaded.
            if (favoriteContacts == null || favoriteContacts.size() == 0) {
                favoriteContactsView.setVisibility(View.GONE);
                searchContactsView.setVisibility(View.GONE);
                noContactsTextView.setVisibility(View.VISIBLE);
            } else {
                favoriteContactsView.setVisibility(View.VISIBLE);
                searchContactsView.setVisibility(View.GONE);
                noContactsTextView.setVisibility(View.GONE);
            }
        } else {
            favoriteContactsView.setVisibility(View.GONE);
            searchContactsView.setVisibility(View.VISIBLE);
            noContactsTextView.setVisibility(View.GONE);
            setSearchList(text);

            // A valid typed address can enable send on its own, since sendEmail will add it.
            // Invalid text disables send only when no token is selected, so existing selections
            // keep it enabled.
            if (EmailUtility.isEmailValid(text)) {
                if (!sendButton.isEnabled()) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1.0F);
                }
            } else {
                if (selectedUserIds.size() == 0 && selectedUserEmails.size() == 0) {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.25F);
                }
            }
        }
    }

    private void setSearchList(String nameAndEmail) {
        // Search covers only the favourites list.
        searchedContacts = getFilteredContacts(nameAndEmail);

        if (searchedContacts == null || searchedContacts.size() == 0) {
            searchContactsView.setVisibility(View.GONE);
            noContactsTextView.setVisibility(View.VISIBLE);
        } else {
            searchContactsView.setVisibility(View.VISIBLE);
            noContactsTextView.setVisibility(View.GONE);
            // A new adapter is built per search, so the strip's positions always match
            // searchedContacts.
            AllContactsAdapter adapter = new AllContactsAdapter(getActivity(), searchedContacts);
            searchContactsView.setAdapter(adapter);
        }
    }

    private ArrayList getFilteredContacts(final String filterText) {
        if (favoriteContacts == null) {
            return null;
        }

        if (!TextUtils.isEmpty(filterText)) {
            // Keeps the favourites that ContactsUtility.matchesName accepts; an empty filter
            // returns the favourites list itself, not a copy.
            Predicate isMatching = item -> ContactsUtility.matchesName((ContactModel) item, filterText);
            return (ArrayList) CollectionUtils.select(favoriteContacts, isMatching);
        }
        return favoriteContacts;
    }

    @Override
    public void onTokenAdded(Object token) {
        // UserModel is tested first because it is also a ContactModel; the self token only records
        // its id and leaves the adding flag alone.
        if (token instanceof UserModel) {
            ContactModel model = (UserModel) token;
            selectedUserIds.add(model.getUserId());
        } else if (token instanceof ContactModel) {
            ContactModel model = (ContactModel) token;
            selectedUserIds.add(model.getUserId());
            // Ends the suppression started by the tap handler, so later typing is searched again.
            viewModel.setAddingToken(false);
            if (!TextUtils.isEmpty(viewModel.getSearchString())) {
                // The typed query is deleted from the end of the field. A stored search of "Ann§§
                // bo" reduces to "bo", so the last two characters are removed, and then the stored
                // string is cleared.
                viewModel.setSearchString(getSearchText(viewModel.getSearchString()));
                Editable text = emailCompletionView.getText();
                int length = text.length();
                if (length > 0) {
                    text.delete(length - viewModel.getSearchString().length(), length);
                }
                viewModel.setSearchString("");
            }
        } else if (token instanceof String) {
            // Plain strings are addresses made into tokens from typed text.
            selectedUserEmails.add(token.toString());
        }

        // After each addition the form scrolls to the bottom, and then send is re-evaluated.
        mainScroll.fullScroll(View.FOCUS_DOWN);
        configureSendButton();
    }

    @Override
    public void onTokenRemoved(Object token) {
        // UserModel tokens also match this branch, so removing the self token drops its id as
        // well.
        if (token instanceof ContactModel) {
            ContactModel model = (ContactModel) token;
            selectedUserIds.remove(model.getUserId());
        } else if (token instanceof String) {
            selectedUserEmails.remove(token.toString());
        }
        configureSendButton();
    }

    @Override
    public void onDestroy() {
        // Any open alert is dismissed while the activity is still available; the binding is
        // released after super.
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        super.onDestroy();
        binding = null;
    }
}
