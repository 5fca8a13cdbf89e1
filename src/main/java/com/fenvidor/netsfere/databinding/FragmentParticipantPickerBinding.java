/*
 * Binds the views of the participant picker layout to final, typed fields so callers reach them
 * without repeated lookups. Callers either use inflate, which builds the layout from its resource
 * and passes the new root to bind, or call bind directly on a root that was inflated elsewhere.
 * bind checks six required children in a fixed order and wraps the two included sub-layouts in
 * their own binding objects. It constructs the instance only if every lookup succeeds; otherwise
 * it throws, naming the first id it could not find.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;

public final class FragmentParticipantPickerBinding {
  /**
   * Private and exposed only through getRoot. bind casts the given root to ConstraintLayout, so a
   * root of any other class fails there with ClassCastException rather than with the missing-view
   * exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionFab;

  @NonNull
  public final RecyclerView contactsList;

  /**
   * Holds the binding built from the included sub-layout's root view, not the View itself;
   * progressView below follows the same pattern.
   */
  @NonNull
  public final InviteViaGuestEmailLayoutBinding inviteViaEmailLayout;

  @NonNull
  public final TextView noContactsTextView;

  @NonNull
  public final ParticipantCarouselView participantsCarousel;

  @NonNull
  public final MembersLoadingLayoutBinding progressView;

  private FragmentParticipantPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionFab, @NonNull RecyclerView contactsList,
      @NonNull InviteViaGuestEmailLayoutBinding inviteViaEmailLayout,
      @NonNull TextView noContactsTextView,
      @NonNull ParticipantCarouselView participantsCarousel,
      @NonNull MembersLoadingLayoutBinding progressView) {
    this.rootView = rootView;
    this.actionFab = actionFab;
    this.contactsList = contactsList;
    this.inviteViaEmailLayout = inviteViaEmailLayout;
    this.noContactsTextView = noContactsTextView;
    this.participantsCarousel = participantsCarousel;
    this.progressView = progressView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParticipantPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root, which
    // bind needs, while a non-null parent still supplies layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_participant_picker, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParticipantPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.action_fab;
      FloatingActionButton actionFab = ViewBindings.findChildViewById(rootView, id);
      if (actionFab == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.invite_via_email_layout;
      View inviteViaEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteViaEmailLayout == null) {
        break missingId;
      }
      InviteViaGuestEmailLayoutBinding binding_inviteViaEmailLayout = InviteViaGuestEmailLayoutBinding.bind(inviteViaEmailLayout);

      id = R.id.no_contacts_textView;
      TextView noContactsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noContactsTextView == null) {
        break missingId;
      }

      id = R.id.participants_carousel;
      ParticipantCarouselView participantsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (participantsCarousel == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      MembersLoadingLayoutBinding binding_progressView = MembersLoadingLayoutBinding.bind(progressView);

      return new FragmentParticipantPickerBinding((ConstraintLayout) rootView, actionFab,
          contactsList, binding_inviteViaEmailLayout, noContactsTextView, participantsCarousel,
          binding_progressView);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // contacts_list is absent, the four later lookups never run and getResourceName renders that
    // id in its package:id/contacts_list form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
