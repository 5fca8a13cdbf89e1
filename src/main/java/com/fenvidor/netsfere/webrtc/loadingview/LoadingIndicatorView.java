/*
 * Draws a three-quarter arc whose start angle follows elapsed drawing time, and keeps animating by
 * requesting a new frame from onDraw while visible. The four show and hide methods change only
 * visibility and alpha. Each one cancels any running fade first, so the last call wins.
 */
package com.fenvidor.netsfere.webrtc.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A busy indicator: an arc turning while the view is shown. show/hide switch it at once, the
 * smooth variants fade it in and out.
 */
public class LoadingIndicatorView extends View {
    private static final long TURN_MS = 1000;
    private static final long FADE_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * The drawing time of the first frame. It is set once and never reset, so the angle is always
     * measured from the first frame ever drawn.
     */
    private long startTime = -1;

    public LoadingIndicatorView(Context context) {
        this(context, null);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        // The theme's accent is used only when it resolves to a color value; otherwise a fixed
        // color is drawn.
        paint.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT ? accent.data : 0xFF2196F3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void show() {
        animate().cancel();
        // Alpha is reset because a smooth hide may have left it at 0.
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    public void smoothToShow() {
        animate().cancel();
        // A view that is already visible fades up from its current alpha instead of jumping to 0
        // first.
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE_MS);
    }

    public void smoothToHide() {
        animate().cancel();
        // GONE is set only when the fade finishes, so a show call that cancels the fade leaves the
        // view visible.
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> setVisibility(GONE));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getDrawingTime();
        if (startTime < 0) {
            startTime = now;
        }
        // The stroke is a tenth of the smaller side, at least 2 px, so a 48 px view gets 4.8 px.
        // The arc is inset by the stroke width so it is not clipped.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        bounds.set(getPaddingLeft() + stroke, getPaddingTop() + stroke,
                getWidth() - getPaddingRight() - stroke, getHeight() - getPaddingBottom() - stroke);
        // For example, 250 ms into a turn gives 90 degrees, so one full turn takes TURN_MS.
        float sweepStart = 360f * ((now - startTime) % TURN_MS) / TURN_MS;
        canvas.drawArc(bounds, sweepStart, 270f, false, paint);
        if (getVisibility() == VISIBLE) {
            // The frame loop stops once the view is no longer VISIBLE; the first draw after it is
            // shown again restarts the loop.
            postInvalidateOnAnimation();
        }
    }
}
