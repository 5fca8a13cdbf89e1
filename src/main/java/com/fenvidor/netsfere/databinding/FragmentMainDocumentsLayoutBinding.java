/*
 * Gives typed access to every required view in the fragment_main_documents_layout resource, so
 * callers never look views up by id themselves. A caller either calls inflate, which builds the
 * view tree from that layout and passes it on to bind, or calls bind directly on a tree that is
 * already inflated. bind checks each required id under the root in a fixed order and wraps the
 * progressView include in its own MembersLoadingLayoutBinding. If any id is missing, it stops with
 * a NullPointerException that names that id. An instance only stores the references handed to it,
 * and its fields are final, so they never point elsewhere.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.fenvidor.netsfere.R;

public final class FragmentMainDocumentsLayoutBinding {
  /**
   * The top of the inflated tree, kept private and exposed through getRoot. bind casts whatever
   * view it receives to ConstraintLayout, so a root of any other type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip allChip;

  @NonNull
  public final Chip audioChip;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView countsTextView;

  @NonNull
  public final Chip docsChip;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final View filterDividerView;

  @NonNull
  public final HorizontalScrollView filterScrollView;

  @NonNull
  public final Chip imagesChip;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final Chip locationChip;

  @NonNull
  public final View noContentDividerView;

  /**
   * A ConstraintLayout Group, which applies a visibility change to all the views it references at
   * once instead of one at a time.
   */
  @NonNull
  public final Group noContentGroup;

  @NonNull
  public final ImageView noContentImageView;

  @NonNull
  public final Button noContentLoadMoreButton;

  @NonNull
  public final TextView noContentMessageTextView;

  @NonNull
  public final TextView noContentTextView;

  @NonNull
  public final Chip pdfsChip;

  @NonNull
  public final Chip presentationsChip;

  /**
   * Not a plain View: the view with id progressView is wrapped in its own binding, so its inner
   * views are reached through this object's fields.
   */
  @NonNull
  public final MembersLoadingLayoutBinding progressView;

  @NonNull
  public final Chip spreadsheetChip;

  @NonNull
  public final Chip videosChip;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * bind's null checks by the time it arrives here.
   */
  private FragmentMainDocumentsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip allChip, @NonNull Chip audioChip, @NonNull RecyclerView contentList,
      @NonNull TextView countsTextView, @NonNull Chip docsChip,
      @NonNull ChipGroup filterChipGroup, @NonNull View filterDividerView,
      @NonNull HorizontalScrollView filterScrollView, @NonNull Chip imagesChip,
      @NonNull LinearLayout loading, @NonNull Chip locationChip,
      @NonNull View noContentDividerView, @NonNull Group noContentGroup,
      @NonNull ImageView noContentImageView, @NonNull Button noContentLoadMoreButton,
      @NonNull TextView noContentMessageTextView, @NonNull TextView noContentTextView,
      @NonNull Chip pdfsChip, @NonNull Chip presentationsChip,
      @NonNull MembersLoadingLayoutBinding progressView, @NonNull Chip spreadsheetChip,
      @NonNull Chip videosChip) {
    this.rootView = rootView;
    this.allChip = allChip;
    this.audioChip = audioChip;
    this.contentList = contentList;
    this.countsTextView = countsTextView;
    this.docsChip = docsChip;
    this.filterChipGroup = filterChipGroup;
    this.filterDividerView = filterDividerView;
    this.filterScrollView = filterScrollView;
    this.imagesChip = imagesChip;
    this.loading = loading;
    this.locationChip = locationChip;
    this.noContentDividerView = noContentDividerView;
    this.noContentGroup = noContentGroup;
    this.noContentImageView = noContentImageView;
    this.noContentLoadMoreButton = noContentLoadMoreButton;
    this.noContentMessageTextView = noContentMessageTextView;
    this.noContentTextView = noContentTextView;
    this.pdfsChip = pdfsChip;
    this.presentationsChip = presentationsChip;
    this.progressView = progressView;
    this.spreadsheetChip = spreadsheetChip;
    this.videosChip = videosChip;
  }

  /**
   * Always returns the same root that bind received; every other field was found beneath this
   * view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent but false to the inflater lets the root take its layout params from parent
   * without attaching it. It is added by hand only when attachToParent is true, and in that case
   * parent must not be null because addView is called on it. For example, inflate(inflater,
   * container, false) returns a detached tree for the caller to place.
   */
  @NonNull
  public static FragmentMainDocumentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_documents_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflated and pre-existing trees go through the same lookups and
    // the same missing-view error.
    return bind(root);
  }

  @NonNull
  public static FragmentMainDocumentsLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that failed, and the
    // message below is built from it.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw after it. Reaching
    // the return at its end means all views were found.
    missingId: {
      id = R.id.all_chip;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null instead of throwing when no view matches.
      Chip allChip = ViewBindings.findChildViewById(rootView, id);
      if (allChip == null) {
        break missingId;
      }

      id = R.id.audio_chip;
      Chip audioChip = ViewBindings.findChildViewById(rootView, id);
      if (audioChip == null) {
        break missingId;
      }

      id = R.id.content_list;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.counts_textView;
      TextView countsTextView = ViewBindings.findChildViewById(rootView, id);
      if (countsTextView == null) {
        break missingId;
      }

      id = R.id.docs_chip;
      Chip docsChip = ViewBindings.findChildViewById(rootView, id);
      if (docsChip == null) {
        break missingId;
      }

      id = R.id.filter_chipGroup;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.filter_divider_view;
      View filterDividerView = ViewBindings.findChildViewById(rootView, id);
      if (filterDividerView == null) {
        break missingId;
      }

      id = R.id.filter_scrollView;
      HorizontalScrollView filterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollView == null) {
        break missingId;
      }

      id = R.id.images_chip;
      Chip imagesChip = ViewBindings.findChildViewById(rootView, id);
      if (imagesChip == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.location_chip;
      Chip locationChip = ViewBindings.findChildViewById(rootView, id);
      if (locationChip == null) {
        break missingId;
      }

      id = R.id.noContent_divider_view;
      View noContentDividerView = ViewBindings.findChildViewById(rootView, id);
      if (noContentDividerView == null) {
        break missingId;
      }

      id = R.id.noContent_group;
      Group noContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (noContentGroup == null) {
        break missingId;
      }

      id = R.id.noContent_imageView;
      ImageView noContentImageView = ViewBindings.findChildViewById(rootView, id);
      if (noContentImageView == null) {
        break missingId;
      }

      id = R.id.no_content_load_more_button;
      Button noContentLoadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (noContentLoadMoreButton == null) {
        break missingId;
      }

      id = R.id.no_content_message_textView;
      TextView noContentMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (noContentMessageTextView == null) {
        break missingId;
      }

      id = R.id.no_content_textView;
      TextView noContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (noContentTextView == null) {
        break missingId;
      }

      id = R.id.pdfs_chip;
      Chip pdfsChip = ViewBindings.findChildViewById(rootView, id);
      if (pdfsChip == null) {
        break missingId;
      }

      id = R.id.presentations_chip;
      Chip presentationsChip = ViewBindings.findChildViewById(rootView, id);
      if (presentationsChip == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      // The include is first fetched as a plain View and null-checked, and only then handed to
      // MembersLoadingLayoutBinding.bind, which resolves the include's own views.
      MembersLoadingLayoutBinding binding_progressView = MembersLoadingLayoutBinding.bind(progressView);

      id = R.id.spreadsheet_chip;
      Chip spreadsheetChip = ViewBindings.findChildViewById(rootView, id);
      if (spreadsheetChip == null) {
        break missingId;
      }

      id = R.id.videos_chip;
      Chip videosChip = ViewBindings.findChildViewById(rootView, id);
      if (videosChip == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the field order rather than the
      // lookup order. Here that means binding_progressView sits between presentationsChip and
      // spreadsheetChip.
      return new FragmentMainDocumentsLayoutBinding((ConstraintLayout) rootView, allChip, audioChip,
          contentList, countsTextView, docsChip, filterChipGroup, filterDividerView,
          filterScrollView, imagesChip, loading, locationChip, noContentDividerView, noContentGroup,
          noContentImageView, noContentLoadMoreButton, noContentMessageTextView, noContentTextView,
          pdfsChip, presentationsChip, binding_progressView, spreadsheetChip, videosChip);
    }
    // Because the lookups run in a fixed order, only the first missing id is reported. For
    // example, if docs_chip and videos_chip are both absent, only docs_chip is named.
    // getResourceName turns the int into its full name ending in id/docs_chip rather than showing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch other exception types will not
    // intercept a broken layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
