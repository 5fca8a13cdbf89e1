/*
 * Binds the new-call screen: a ConstraintLayout root holding a contact list, a participant
 * carousel, a loading view wrapped in its own binding and a search field. The inflate overloads
 * build the view tree from the layout resource and then pass it to bind. bind looks up each child
 * by id in a fixed order and throws an exception naming the first id it cannot find. Callers place
 * getRoot on screen and reach the children through the public fields.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.utility.ui.ParticipantCarouselView;

public final class NewCallFragmentLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView newCallContactsList;

  @NonNull
  public final ParticipantCarouselView participantsCarousel;

  /**
   * Holds the binding for the progressView child, not the raw view, so that child's own views are
   * reached through it.
   */
  @NonNull
  public final MembersLoadingLayoutBinding progressView;

  @NonNull
  public final TextInputEditText searchContactsTextInput;

  private NewCallFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView newCallContactsList,
      @NonNull ParticipantCarouselView participantsCarousel,
      @NonNull MembersLoadingLayoutBinding progressView,
      @NonNull TextInputEditText searchContactsTextInput) {
    this.rootView = rootView;
    this.newCallContactsList = newCallContactsList;
    this.participantsCarousel = participantsCarousel;
    this.progressView = progressView;
    this.searchContactsTextInput = searchContactsTextInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCallFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCallFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // here. The explicit addView below does the attaching, and it runs before bind.
    View root = inflater.inflate(R.layout.new_call_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCallFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id always holds the last one tried, so a break reports
    // exactly the missing child.
    missingId: {
      id = R.id.new_call_contacts_list;
      RecyclerView newCallContactsList = ViewBindings.findChildViewById(rootView, id);
      if (newCallContactsList == null) {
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

      id = R.id.search_contacts_text_input;
      TextInputEditText searchContactsTextInput = ViewBindings.findChildViewById(rootView, id);
      if (searchContactsTextInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new NewCallFragmentLayoutBinding((ConstraintLayout) rootView, newCallContactsList,
          participantsCarousel, binding_progressView, searchContactsTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
