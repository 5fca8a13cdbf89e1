// Stand-in for com.github.florent37:tutoshowcase (TutoShowcase), not served on Maven Central.
// Only the members OnboardManager calls: a dimmed overlay over the activity holding a content
// layout, with a circle or rounded-rect hole (optionally bordered) over the target view.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dims the activity's decor view with a full-size FrameLayout that holds one inflated content
 * layout and cuts holes over target views. Each hole is recomputed on every draw from the window
 * positions of target and overlay and cleared in a software layer: a 100x40 view gives a circle of
 * radius 50, or a rounded rect with corners of 10. A tap anywhere on the overlay calls every
 * shape's click listener, not only the touched one. show adds the overlay once, and dismiss
 * removes it.
 */
public final class TutoShowcase {

    public interface Listener {
        void onViewActions(ViewActions viewActions);
    }

    public interface OnShapeClickListener {
        void onClick(TutoShowcase tutoShowcase, View view);
    }

    private final Activity activity;
    private final Overlay overlay;
    private View contentView;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        this.overlay = new Overlay(activity);
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setContentView(int layoutId) {
        if (contentView != null) {
            overlay.removeView(contentView);
        }
        contentView = LayoutInflater.from(activity).inflate(layoutId, overlay, false);
        overlay.addView(contentView);
        return this;
    }

    public TutoShowcase on(View view, Listener listener) {
        listener.onViewActions(new ViewActions(view));
        return this;
    }

    public TutoShowcase show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (overlay.getParent() == null) {
            decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.invalidate();
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }

    public final class ViewActions {
        private final View view;

        ViewActions(View view) {
            this.view = view;
        }

        public ShapeSettings addCircle() {
            return addShape(true);
        }

        public ShapeSettings addRoundRect() {
            return addShape(false);
        }

        private ShapeSettings addShape(boolean circle) {
            ShapeSettings shape = new ShapeSettings(view, circle);
            overlay.shapes.add(shape);
            return shape;
        }

        public ViewActions onClickContentView(int id, View.OnClickListener listener) {
            View target = contentView == null ? null : contentView.findViewById(id);
            if (target != null) {
                target.setOnClickListener(listener);
            }
            return this;
        }
    }

    public final class ShapeSettings {
        final View view;
        final boolean circle;
        boolean border;
        OnShapeClickListener clickListener;

        ShapeSettings(View view, boolean circle) {
            this.view = view;
            this.circle = circle;
        }

        public ShapeSettings withBorder() {
            border = true;
            return this;
        }

        public ShapeSettings onClick(OnShapeClickListener listener) {
            clickListener = listener;
            return this;
        }

        RectF bounds(View overlayView) {
            int[] target = new int[2];
            int[] origin = new int[2];
            view.getLocationInWindow(target);
            overlayView.getLocationInWindow(origin);
            float left = target[0] - origin[0];
            float top = target[1] - origin[1];
            return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
        }
    }

    private final class Overlay extends FrameLayout {
        final List<ShapeSettings> shapes = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            setClickable(true);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            border.setStyle(Paint.Style.STROKE);
            border.setColor(Color.WHITE);
            border.setStrokeWidth(4f);
            setOnClickListener(v -> {
                for (ShapeSettings shape : shapes) {
                    if (shape.clickListener != null) {
                        shape.clickListener.onClick(TutoShowcase.this, shape.view);
                    }
                }
            });
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xB0, 0, 0, 0));
            for (ShapeSettings shape : shapes) {
                RectF r = shape.bounds(this);
                if (shape.circle) {
                    float radius = Math.max(r.width(), r.height()) / 2f;
                    canvas.drawCircle(r.centerX(), r.centerY(), radius, clear);
                    if (shape.border) canvas.drawCircle(r.centerX(), r.centerY(), radius, border);
                } else {
                    float corner = r.height() / 4f;
                    canvas.drawRoundRect(r, corner, corner, clear);
                    if (shape.border) canvas.drawRoundRect(r, corner, corner, border);
                }
            }
        }
    }
}
