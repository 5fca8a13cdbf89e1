/*
 * Wraps the fragment_video_incall view tree in one object that holds typed references to its call
 * controls, duration timer, reconnect panel and nested layouts. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up each required child by id in a fixed order
 * and wraps three included sub-layouts in their own binding classes. It then either returns a
 * fully filled instance or throws, naming the first id it could not find. The root must be a
 * SlidingUpPanelLayout, and that same root object also serves as participantSlidingLayout.
 */
package com.fenvidor.netsfere.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.webrtc.live.slidingView.SlidingUpPanelLayout;

public final class FragmentVideoIncallBinding {
    @NonNull
    private final SlidingUpPanelLayout rootView;

    @NonNull
    public final ImageButton actionShareScreen;

    @NonNull
    public final ImageButton arrowBackButton;

    @NonNull
    public final TextView authRequestWaitingView;

    @NonNull
    public final Chronometer callDuration;

    /**
     * Holds the drag_view child wrapped in its own binding, so the views inside it are reached
     * through dragView rather than through this class.
     */
    @NonNull
    public final VideoCallSlidingLayoutBinding dragView;

    /**
     * The same object as rootView: bind takes it from the cast root, not from an id lookup.
     */
    @NonNull
    public final SlidingUpPanelLayout participantSlidingLayout;

    @NonNull
    public final GroupCallReconnectBinding reconnectLayout;

    @NonNull
    public final Button userCountButton;

    @NonNull
    public final FrameLayout videoControlFragment;

    @NonNull
    public final VideoCallLayoutBinding videoSurfaceViewLayout;

    /**
     * Private, so instances come only from bind after every lookup has succeeded, which is why
     * every argument can be marked non-null.
     */
    private FragmentVideoIncallBinding(@NonNull SlidingUpPanelLayout rootView,
            @NonNull ImageButton actionShareScreen, @NonNull ImageButton arrowBackButton,
            @NonNull TextView authRequestWaitingView, @NonNull Chronometer callDuration,
            @NonNull VideoCallSlidingLayoutBinding dragView,
            @NonNull SlidingUpPanelLayout participantSlidingLayout,
            @NonNull GroupCallReconnectBinding reconnectLayout, @NonNull Button userCountButton,
            @NonNull FrameLayout videoControlFragment,
            @NonNull VideoCallLayoutBinding videoSurfaceViewLayout) {
        this.rootView = rootView;
        this.actionShareScreen = actionShareScreen;
        this.arrowBackButton = arrowBackButton;
        this.authRequestWaitingView = authRequestWaitingView;
        this.callDuration = callDuration;
        this.dragView = dragView;
        this.participantSlidingLayout = participantSlidingLayout;
        this.reconnectLayout = reconnectLayout;
        this.userCountButton = userCountButton;
        this.videoControlFragment = videoControlFragment;
        this.videoSurfaceViewLayout = videoSurfaceViewLayout;
    }

    @NonNull
    public SlidingUpPanelLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoIncallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater resolve the layout's size and margin attributes against
        // it, while false defers attaching until the check below.
        View root = inflater.inflate(R.layout.fragment_video_incall, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoIncallBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // A failed lookup breaks out of this block with id still holding the view that failed, so
        // only a complete pass reaches the return inside it. For example, if call_duration is
        // absent, the first three lookups succeed and id stays R.id.call_duration. The remaining
        // views are never looked up, and the message names call_duration.
        missingId: {
            id = R.id.action_share_screen;
            ImageButton actionShareScreen = ViewBindings.findChildViewById(rootView, id);
            if (actionShareScreen == null) {
                break missingId;
            }

            id = R.id.arrow_back_button;
            ImageButton arrowBackButton = ViewBindings.findChildViewById(rootView, id);
            if (arrowBackButton == null) {
                break missingId;
            }

            id = R.id.auth_request_waiting_view;
            TextView authRequestWaitingView = ViewBindings.findChildViewById(rootView, id);
            if (authRequestWaitingView == null) {
                break missingId;
            }

            id = R.id.call_duration;
            Chronometer callDuration = ViewBindings.findChildViewById(rootView, id);
            if (callDuration == null) {
                break missingId;
            }

            id = R.id.drag_view;
            // Fetched as a plain View because it is only the root of an included layout; the
            // nested binding then resolves the views inside it.
            View dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }
            VideoCallSlidingLayoutBinding binddragView = VideoCallSlidingLayoutBinding.bind(dragView);

            // findChildViewById searches only below rootView, so the root itself is taken here by
            // a cast, and a root of any other type throws ClassCastException.
            SlidingUpPanelLayout participantSlidingLayout = (SlidingUpPanelLayout) rootView;

            id = R.id.reconnect_layout;
            View reconnectLayout = ViewBindings.findChildViewById(rootView, id);
            if (reconnectLayout == null) {
                break missingId;
            }
            GroupCallReconnectBinding bindreconnectLayout = GroupCallReconnectBinding.bind(reconnectLayout);

            id = R.id.user_count_button;
            Button userCountButton = ViewBindings.findChildViewById(rootView, id);
            if (userCountButton == null) {
                break missingId;
            }

            id = R.id.video_control_fragment;
            FrameLayout videoControlFragment = ViewBindings.findChildViewById(rootView, id);
            if (videoControlFragment == null) {
                break missingId;
            }

            id = R.id.video_surface_view_layout;
            View videoSurfaceViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoSurfaceViewLayout == null) {
                break missingId;
            }
            VideoCallLayoutBinding bindvideoSurfaceViewLayout = VideoCallLayoutBinding.bind(videoSurfaceViewLayout);

            return new FragmentVideoIncallBinding((SlidingUpPanelLayout) rootView, actionShareScreen,
                    arrowBackButton, authRequestWaitingView, callDuration, binddragView,
                    participantSlidingLayout, bindreconnectLayout, userCountButton,
                    videoControlFragment, bindvideoSurfaceViewLayout);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
