package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.fenvidor.netsfere.R;

/**
 * Binding for video_call_sliding_layout.xml: the root and the views below it that the code reaches by id.
 */
public final class VideoCallSlidingLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final VideoCallViewerListHeaderBinding participantsListHeader;

  private VideoCallSlidingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView participantsList,
      @NonNull VideoCallViewerListHeaderBinding participantsListHeader) {
    this.rootView = rootView;
    this.participantsList = participantsList;
    this.participantsListHeader = participantsListHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallSlidingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallSlidingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_call_sliding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallSlidingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.participants_list;
      RecyclerView participantsList = ViewBindings.findChildViewById(rootView, id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.participants_list_header;
      View participantsListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (participantsListHeaderView == null) {
        break missingId;
      }
      VideoCallViewerListHeaderBinding participantsListHeader = VideoCallViewerListHeaderBinding.bind(participantsListHeaderView);

      return new VideoCallSlidingLayoutBinding((LinearLayout) rootView, participantsList, participantsListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
