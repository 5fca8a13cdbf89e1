package com.fenvidor.netsfere.webrtc.screenshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose child (the shared screen) can be pinched to zoom (1x to 4x) and dragged around
 * while zoomed; a double tap goes back to 1x and a single tap goes to the touch listener.
 */
public class ZoomLayout extends FrameLayout {

    public interface OnTouchListener {
        void onSingleTap();
    }

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private float scale = MIN_ZOOM;
    private float translateX;
    private float translateY;
    private OnTouchListener touchListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (touchListener != null) {
                    touchListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = MIN_ZOOM;
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                translateX -= distanceX;
                translateY -= distanceY;
                apply();
                return true;
            }
        });
    }

    public void setTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // The child may move only as far as its zoomed size overhangs the frame.
    private void apply() {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        float maxX = (child.getWidth() * scale - getWidth()) / 2f;
        float maxY = (child.getHeight() * scale - getHeight()) / 2f;
        translateX = Math.max(-Math.max(0, maxX), Math.min(Math.max(0, maxX), translateX));
        translateY = Math.max(-Math.max(0, maxY), Math.min(Math.max(0, maxY), translateY));
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationX(translateX);
        child.setTranslationY(translateY);
    }
}
