/*
 * Holds a set of view effects, each switched on by a flag and given start and end values, and
 * plays all enabled ones together in one run of the view's property animator. Callers chain the
 * setters, which return the same object, and then call animate on a view. Each enabled effect
 * first sets the view straight to its start value and then queues its end value, so the view jumps
 * to the start state before it moves. One duration drives both the property animator and, on
 * BlurAnimateImageView views, the blur animation. When two enabled effects write the same
 * property, the later block in animate sets the final start and end values.
 */
package com.fenvidor.netsfere.slides;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.fenvidor.netsfere.customview.BlurAnimateImageView;

public class AnimationOptions {

    /**
     * Duration in milliseconds, 1000 by default. It is passed to the property animator and to
     * animateBlur alike.
     */
    private long duration = 1000;

    /**
     * Every flag starts false, so a new instance animates nothing until its setters switch effects
     * on.
     */
    private boolean
            fadeIn,
            fadeOut,

            moveUp,
            moveDown,
            moveLeft,
            moveRight,

            scaleX,
            scaleY,

            zoomIn,
            zoomOut,

        blurIn,
        blurOut;

    /**
     * Alpha values run from 0 to 1, move values are translation offsets in pixels, and scale and
     * zoom values are scale factors. For example, moveUp places the view at translationY 40 and
     * animates it to 1, and zoomOut starts at 1.2 and shrinks to 1.
     */
    private float
            fadeInFrom = 0,
            fadeInTo = 1,
            fadeOutFrom = 1,
            fadeOutTo = 0,

            moveUpFrom = 40,
            moveUpTo = 1,
            moveDownFrom = 1,
            moveDownTo = 40,
            moveLeftFrom = 40,
            moveLeftTo = 1,
            moveRightFrom = 1,
            moveRightTo = 40,

            scaleXFrom = 0,
            scaleXTo = 1,
            scaleYFrom = 0,
            scaleYTo = 1,

            zoomInFrom = 1,
            zoomInTo = 1.2f,
            zoomOutFrom = 1.2f,
            zoomOutTo = 1;

    private int blurInFrom = 25;
    private int blurInTo = 1;
    private int blurOutFrom = 1;
    private int blurOutTo = 25;

    public void animate(View view) {
        // view.animate() returns the view's own animator, so every end value queued below joins a
        // single animation that uses this duration.
        ViewPropertyAnimator animator = view.animate();
        animator.setDuration(getDuration());
        if (isFadeIn()) {
            // The start value is set directly rather than animated, so the effect always replays
            // from its start, even if an earlier run left the view somewhere else.
            view.setAlpha(getFadeInFrom()); animator.alpha(getFadeInTo());
        }
        if (isFadeOut()) {
            view.setAlpha(getFadeOutFrom()); animator.alpha(getFadeOutTo());
        }

        if (isMoveUp()) {
            view.setTranslationY(getMoveUpFrom()); animator.translationY(getMoveUpTo());
        }
        if (isMoveDown()) {
            view.setTranslationY(getMoveDownFrom()); animator.translationY(getMoveDownTo());
        }
        if (isMoveLeft()) {
            view.setTranslationX(getMoveLeftFrom()); animator.translationY(getMoveLeftTo());
        }
        if (isMoveRight()) {
            view.setTranslationX(getMoveRightFrom()); animator.translationY(getMoveRightTo());
        }

        if (isScaleX()) {
            view.setScaleX(getScaleXFrom()); animator.scaleX(getScaleXTo());
        }
        if (isScaleY()) {
            view.setScaleY(getScaleYFrom()); animator.scaleY(getScaleYTo());
        }
        // Zoom writes both axes with one factor. Because it runs after the scaleX and scaleY
        // blocks, it replaces their values when both are enabled.
        if (isZoomIn()) {
            view.setScaleX(getZoomInFrom()); view.setScaleY(getZoomInFrom());
            animator.scaleX(getZoomInTo()); animator.scaleY(getZoomInTo());
        }
        if (isZoomOut()) {
            view.setScaleX(getZoomOutFrom()); view.setScaleY(getZoomOutFrom());
            animator.scaleX(getZoomOutTo()); animator.scaleY(getZoomOutTo());
        }

        // Blur is applied only to BlurAnimateImageView. On any other view the blur flags are
        // ignored.
        boolean isBlurView = (view instanceof BlurAnimateImageView);
        if (isBlurView && isBlurIn()){
            ((BlurAnimateImageView)view).animateBlur(getDuration());
        }
        if (isBlurView && isBlurOut()){
            ((BlurAnimateImageView)view).animateBlur(getDuration());
        }

        // All queued property changes start together here.
        animator.start();
    }

    public long getDuration() {
        return duration;
    }

    public float getFadeInFrom() {
        return fadeInFrom;
    }

    public float getFadeInTo() {
        return fadeInTo;
    }

    public float getFadeOutFrom() {
        return fadeOutFrom;
    }

    public float getFadeOutTo() {
        return fadeOutTo;
    }

    public float getMoveDownFrom() {
        return moveDownFrom;
    }

    public float getMoveDownTo() {
        return moveDownTo;
    }

    public float getMoveLeftFrom() {
        return moveLeftFrom;
    }

    public float getMoveLeftTo() {
        return moveLeftTo;
    }

    public float getMoveRightFrom() {
        return moveRightFrom;
    }

    public float getMoveRightTo() {
        return moveRightTo;
    }

    public float getMoveUpFrom() {
        return moveUpFrom;
    }

    public float getMoveUpTo() {
        return moveUpTo;
    }

    public float getScaleXFrom() {
        return scaleXFrom;
    }

    public float getScaleXTo() {
        return scaleXTo;
    }

    public float getScaleYFrom() {
        return scaleYFrom;
    }

    public float getScaleYTo() {
        return scaleYTo;
    }

    public float getZoomInFrom() {
        return zoomInFrom;
    }

    public float getZoomInTo() {
        return zoomInTo;
    }

    public float getZoomOutFrom() {
        return zoomOutFrom;
    }

    public float getZoomOutTo() {
        return zoomOutTo;
    }

    public boolean isBlurIn() {
        return blurIn;
    }

    public boolean isBlurOut() {
        return blurOut;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public boolean isMoveDown() {
        return moveDown;
    }

    public boolean isMoveLeft() {
        return moveLeft;
    }

    public boolean isMoveRight() {
        return moveRight;
    }

    public boolean isMoveUp() {
        return moveUp;
    }

    public boolean isScaleX() {
        return scaleX;
    }

    public boolean isScaleY() {
        return scaleY;
    }

    public boolean isZoomIn() {
        return zoomIn;
    }

    public boolean isZoomOut() {
        return zoomOut;
    }

    /**
     * Every setter returns this, so options can be built in a single chained expression.
     */
    public AnimationOptions setBlurIn (boolean blurIn) {
        this.blurIn = blurIn;
        return this;
    }

    public AnimationOptions setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationOptions setFadeIn (boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public AnimationOptions setMoveUp (boolean moveUp) {
        this.moveUp = moveUp;
        return this;
    }

    public AnimationOptions setScaleX (boolean scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public AnimationOptions setScaleY (boolean scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public AnimationOptions setZoomOut (boolean zoomOut) {
        this.zoomOut = zoomOut;
        return this;
    }
}
