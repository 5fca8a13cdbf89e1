/*
 * Edits a meeting's details and participants for a ConversationModel that comes in through the
 * arguments and survives recreation through saved state. Once the view exists, the fragment
 * registers as a menu provider and as an observer of OptionsDataDownloaded, binds the details view
 * and the participant carousel, and fills both from the model. updateConversationModel and the
 * removal dialog fill them again. The host is expected to implement CallbackListener so it can
 * open participant editing. Callers read the result through getConversationModel, which first
 * copies the details view into the model.
 */
package com.fenvidor.netsfere.view;

import static java.util.Objects.nonNull;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.MeetingDetailsView;
import com.fenvidor.netsfere.databinding.FragmentNewMeetingBinding;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.observer.OptionsDataDownloaded;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;

import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewMeetingFragment extends NSBaseFragment implements MeetingDetailsView.MeetingDetailsCallbackInterface,
        ParticipantCarouselView.CallbackListener, Observer, MenuProvider {

    /**
     * getConversationModel returns this same instance, and participant removal changes it in
     * place.
     */
    private ConversationModel conversationModel;
    /**
     * The latest removal confirmation; dismissed in onDestroyView.
     */
    private AlertDialog alertDialog;
    /**
     * Null when the host does not implement CallbackListener; the add-participants icon then does
     * nothing.
     */
    private CallbackListener callbackListener;
    /**
     * Set in onCreateView and nulled in onDestroy.
     */
    private FragmentNewMeetingBinding binding;
    private MeetingDetailsView meetingDetailsView;
    private View addParticipantsIcon;
    private ParticipantCarouselView mParticipantCarouselView;


    public NewMeetingFragment() {
        // Required empty public constructor
    }

    public interface CallbackListener {

        void onEditParticipantsClicked();

    }

    /**
     * The model is stored under its simple class name, the same key that onCreate and
     * onSaveInstanceState use; the class loader is set so the Bundle can read the type back.
     */
    public static NewMeetingFragment newInstance(ConversationModel conversationModel) {
        NewMeetingFragment fragment = new NewMeetingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ConversationModel.class.getSimpleName(), conversationModel);
        args.setClassLoader(ConversationModel.class.getClassLoader());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConversationModel conversationModel;
        // Saved state takes priority, so participant removals made before recreation are kept;
        // without newInstance arguments, getArguments is null and this throws.
        if (null != savedInstanceState && savedInstanceState.containsKey(ConversationModel.class.getSimpleName())) {
            conversationModel = savedInstanceState.getParcelable(ConversationModel.class.getSimpleName());
        } else {
            conversationModel = getArguments().getParcelable(ConversationModel.class.getSimpleName());
        }
        setConversationModel(conversationModel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ConversationModel.class.getSimpleName(), conversationModel);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentNewMeetingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initChildViews must set the details view and the carousel before
        // updateMeetingDetailsToView uses them.
        setHasOptionsMenu(this);
        addObservers();
        initChildViews(view);
        updateMeetingDetailsToView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // For a host without CallbackListener the exception is only printed and callbackListener
        // stays null.
        try {
            callbackListener = (CallbackListener) context;
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers go away with the view, because onOptionsDataDownloaded works on the details
        // view.
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        deleteObservers();
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Clearing removes items the activity or earlier providers already added, so only this
        // menu's items remain.
        menu.clear();
        menuInflater.inflate(R.menu.menu_new_conversation, menu);
    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Handles no item itself and leaves every selection to others.
        return false;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any other Observable is ignored.
        if (o instanceof OptionsDataDownloaded) {
            onOptionsDataDownloaded();
        }
    }

    @Override
    public int getParticipantCount() {
        // 0 when no model has been set.
        return nonNull(conversationModel) ? conversationModel.getParticipantCount() : 0;
    }

    @Override
    public void onContactClick(int position) {
        // Positions without a contact, and the user's own entry, are ignored, so the user cannot
        // remove themselves.
        final ContactModel contactModel = mParticipantCarouselView.getItem(position);
        if (null == contactModel) {
            return;
        } else if (contactModel.isSelf()) {
            return;
        }
        final Resources resources = getResources();
        final String message = resources.getString(R.string.meeting_removeParticipant_alertText, contactModel.getDisplayName());
        final String removeString = resources.getString(R.string.remove_button);
        // On confirm, a guest is removed from the carousel by display name and any other contact
        // as a selected participant; then the model drops the contact and the whole view is filled
        // again.
        alertDialog = DialogUtility.showCancelableActionAlert(getActivity(), null, message,
                removeString, true, (dialog, which) -> {
                    if (contactModel.isGuestContact()) {
                        mParticipantCarouselView.removeGuestEmail(contactModel.getDisplayName());
                    } else {
                        mParticipantCarouselView.removeParticipantSelected(contactModel);
                    }
                    // The model is updated before the refill, so the reload below reads the
                    // reduced participant list.
                    conversationModel.removeParticipant(contactModel);
                    updateMeetingDetailsToView();
                });
    }

    /**
     * Not a plain getter: it writes the details view's current fields into the model first, so the
     * view must exist, and it returns that same changed instance.
     */
    public ConversationModel getConversationModel() {
        meetingDetailsView.setMeetingDetails(conversationModel);
        return conversationModel;
    }

    public void setConversationModel(ConversationModel conversationModel) {
        this.conversationModel = conversationModel;
    }

    /**
     * Must be called only after onViewCreated, because it needs the views that initChildViews
     * sets.
     */
    public void updateMeetingDetailsToView() {
        meetingDetailsView.populateMeetingDetails(conversationModel, false);
        addParticipantsInLayout();
    }

    /**
     * The participants are copied into a CopyOnWriteArrayList, so the carousel gets its own list;
     * guest emails come from the keys of the model's map.
     */
    public void reloadParticipantsList() {
        if (null == mParticipantCarouselView) {
            return;
        }
        final List<ContactModel> contactModelList = conversationModel.getSelectedParticipants(true);
        final Collection<String> guestEmails = conversationModel.guestEmails.keySet();
        mParticipantCarouselView.reloadParticipantsList(new CopyOnWriteArrayList<>(contactModelList), guestEmails);
    }

    public void updateConversationModel(ConversationModel conversationModel) {
        this.conversationModel = conversationModel;
        updateMeetingDetailsToView();
    }

    /**
     * Returns false before the view is created.
     */
    public boolean validate() {
        return null != meetingDetailsView && meetingDetailsView.validate();
    }

    private void initChildViews(@NonNull View view) {
        meetingDetailsView = binding.meetingDetails;
        meetingDetailsView.setCallbackInterface(this);
        addParticipantsIcon = binding.addParticipantsIcon;
        // onViewCreated calls updateMeetingDetailsToView right after this, and
        // addParticipantsInLayout replaces this listener with one that also hides the keyboard.
        addParticipantsIcon.setOnClickListener(v -> {
            if (null != callbackListener) {
                callbackListener.onEditParticipantsClicked();
            }
        });
        mParticipantCarouselView = binding.participantsCarousel;
    }

    private void addParticipantsInLayout() {
        addParticipantsIcon.setOnClickListener(v -> {
            UIViewUtility.hideSoftKeyboard(getContext(), v.getWindowToken());
            if (callbackListener != null) {
                callbackListener.onEditParticipantsClicked();
            }
        });
        // Set up again on every refill, before the list reloads, with this fragment as the
        // carousel's callback.
        mParticipantCarouselView.initialize(true, true,
                true, false, this);
        reloadParticipantsList();
    }

    private void onOptionsDataDownloaded() {
        if (null != meetingDetailsView) {
            meetingDetailsView.enableMeetingTypeOptions();
        }
    }

    private void addObservers() {
        OptionsDataDownloaded.INSTANCE.addObserver(this);
    }

    private void deleteObservers() {
        OptionsDataDownloaded.INSTANCE.deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is cleared only here, so its view references stay alive after onDestroyView
        // until the fragment itself is destroyed.
        binding = null;
    }
}
