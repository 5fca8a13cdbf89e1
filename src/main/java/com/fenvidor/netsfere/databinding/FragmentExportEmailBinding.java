/*
 * Gives typed access to the views of the export-email layout, so callers read them as fields
 * instead of looking each one up. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind finds each of the twelve required children and stops at the first missing
 * one. Only then does it call the private constructor, so every field of a returned instance is
 * set, and the root must be a LinearLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.EmailCompletionView;
import com.fenvidor.netsfere.customview.HorizontalListView;

public final class FragmentExportEmailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalListView allContactsHorizontalSearch;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final TextView conversationTitleTextView;

  @NonNull
  public final HorizontalListView favContactsHorizontal;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ScrollView mainScroll;

  @NonNull
  public final TextInputEditText messageEditText;

  @NonNull
  public final TextInputLayout messageTextLayout;

  @NonNull
  public final TextView noContactsTextView;

  @NonNull
  public final EmailCompletionView searchView;

  @NonNull
  public final ImageView sendImageView;

  @NonNull
  public final TextView toTextView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentExportEmailBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalListView allContactsHorizontalSearch, @NonNull ImageView cancelImageView,
      @NonNull TextView conversationTitleTextView, @NonNull HorizontalListView favContactsHorizontal,
      @NonNull LinearLayout headerLayout, @NonNull ScrollView mainScroll,
      @NonNull TextInputEditText messageEditText, @NonNull TextInputLayout messageTextLayout,
      @NonNull TextView noContactsTextView, @NonNull EmailCompletionView searchView,
      @NonNull ImageView sendImageView, @NonNull TextView toTextView) {
    this.rootView = rootView;
    this.allContactsHorizontalSearch = allContactsHorizontalSearch;
    this.cancelImageView = cancelImageView;
    this.conversationTitleTextView = conversationTitleTextView;
    this.favContactsHorizontal = favContactsHorizontal;
    this.headerLayout = headerLayout;
    this.mainScroll = mainScroll;
    this.messageEditText = messageEditText;
    this.messageTextLayout = messageTextLayout;
    this.noContactsTextView = noContactsTextView;
    this.searchView = searchView;
    this.sendImageView = sendImageView;
    this.toTextView = toTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps it from attaching. Attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_export_email, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentExportEmailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup sets id first and breaks on null, so reaching the return means all twelve were
    // found. The order follows field names alphabetically, and only the first missing view in that
    // order is reported.
    missingId: {
      id = R.id.all_contacts_horizontal_search;
      // findChildViewById returns null when no descendant carries the id. The result is cast to
      // the declared type, so a view with the right id but another class fails with
      // ClassCastException instead.
      HorizontalListView allContactsHorizontalSearch = ViewBindings.findChildViewById(rootView, id);
      if (allContactsHorizontalSearch == null) {
        break missingId;
      }

      id = R.id.cancel_imageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.conversation_title_textView;
      TextView conversationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitleTextView == null) {
        break missingId;
      }

      id = R.id.fav_contacts_horizontal;
      HorizontalListView favContactsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (favContactsHorizontal == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.main_scroll;
      ScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.message_editText;
      TextInputEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.message_text_layout;
      TextInputLayout messageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageTextLayout == null) {
        break missingId;
      }

      id = R.id.no_contacts_textView;
      TextView noContactsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noContactsTextView == null) {
        break missingId;
      }

      id = R.id.searchView;
      EmailCompletionView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.send_imageView;
      ImageView sendImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendImageView == null) {
        break missingId;
      }

      id = R.id.to_textView;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentExportEmailBinding((LinearLayout) rootView, allContactsHorizontalSearch,
          cancelImageView, conversationTitleTextView, favContactsHorizontal, headerLayout,
          mainScroll, messageEditText, messageTextLayout, noContactsTextView, searchView,
          sendImageView, toTextView);
    }
    // Example: if fav_contacts_horizontal is absent, three lookups pass and the fourth breaks. id
    // still names that view, so the message ends with :id/fav_contacts_horizontal after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
