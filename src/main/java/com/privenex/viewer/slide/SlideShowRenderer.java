/*
 * GL renderer that turns a pending slide-show state into one SlideShowView call per frame. State 1
 * starts the show at the stored size, 2 to 4 play the previous, next or indexed page, and 5
 * continues. After a start or page call the state becomes 5, so later frames keep continuing until
 * onNavigate or setViewSize sets another state. Frames do nothing without a current EGL context or
 * while paused. onSurfaceChanged records new sizes and asks the engine for GL sync unless
 * skipSurfaceChange was set.
 */
package com.privenex.viewer.slide;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.privenex.office.evengine.E$EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.EvInterface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class SlideShowRenderer implements GLSurfaceView.Renderer {

	/**
	 * Values 0..5 index the label arrays in onDrawFrame and
	 * SlideShowGLSurfaceView.refreshSlideShow, and 0 does nothing.
	 */
	public int state;
    private int pageIndex;
	private EvInterface evInterface;
	private int viewWidth;
	private int viewHeight;
	private SlideShowView listener;
	/**
	 * Static, so it is shared by every renderer. A true value skips one sync on the next real size
	 * change and is then cleared.
	 */
	public static boolean skipSurfaceChange;
	/** Set when the show is hidden: frames draw nothing until setViewSize starts it again. */
	boolean paused;
	
	public SlideShowRenderer()
    {
		this.state = 0;
        this.pageIndex = 1;
		this.evInterface = null;
	}

	/**
	 * playMode uses the navigation codes 0 NONE, 1 PREV, 2 NEXT, 3 FIRST, 4 LAST, 5 PAGE. Only 1, 2
	 * and 5 change the state. Example: playMode 2 gives state 3 (NEXT).
	 */
	public void onNavigate(int playMode, int index)
    {
		String[] state = { "NONE", "PREV", "NEXT", "FIRST", "LAST", "PAGE" };
		String stateMsg = "";
		// A playMode outside 0..5 throws ArrayIndexOutOfBoundsException here before any state changes.
		stateMsg = state[playMode];
		// pageIndex is stored for every playMode, including the ones that leave state unchanged.
		this.pageIndex = index;
		switch (playMode)
        {
        case E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_PREV:
            this.state = 2;
            break;

        case E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_NEXT:
            this.state = 3;
            break;

        case E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_PAGE:
            this.state = 4;
            this.pageIndex = index;
            break;
		}
	}

	public void setEvInterface(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	public void setListener(SlideShowView listener) {
		this.listener = listener;
	}

	public boolean isGlContextCurrent() {
		EGL10 egl = (EGL10) EGLContext.getEGL();
		return EGL10.EGL_NO_CONTEXT != egl.eglGetCurrentContext();
	}

	public void setViewSize(int width, int height) {
		// State 1 makes the next frame call startSlideShow with this size, and clearing paused
		// lets that frame run.
		state = 1;
		paused = false;
		viewWidth = width;
		viewHeight = height;
	}

	@Override
	public void onDrawFrame(GL10 gl)
    {
		boolean isGLContextCurrent = isGlContextCurrent();
		if(!isGLContextCurrent || paused)
		{
			return;
		}
		String[] state = { "INIT", "START", "PREV", "NEXT", "PAGE", "CONTINUE" };
		String stateMsg;
		stateMsg = state[this.state];
		switch (this.state)
        {
        case 1:
            if (this.listener != null)
                this.listener.startSlideShow(this.viewWidth, viewHeight);
            break;

        case 2:
            if (this.listener != null)
                this.listener.playPage(E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_PREV, this.pageIndex);
            break;

        case 3:
            if (this.listener != null)
                this.listener.playPage(E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_NEXT, this.pageIndex);
            break;

        case 4:
            if (this.listener != null)
                this.listener.playPage(E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_PAGE, this.pageIndex);
            break;

        case 5:
            if (this.listener != null)
                this.listener.continueSlideShow();
            // Returns without resetting, so state stays 5 and each later frame continues the show.
            return;

        // State 0 draws nothing and leaves the state as it is.
        default:
            return;
		}
		// Example: onNavigate(2, 4) set state 3, so this frame calls playPage NEXT with 4 and then
		// sets state 5.
		this.state = 5;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Only a real size change counts, and the size is stored even when the sync is skipped.
		if (viewWidth != width || viewHeight != height) {
			viewWidth = width;
			viewHeight = height;
			if (skipSurfaceChange) {
				skipSurfaceChange = false;
				return;
			}
			if (isGlContextCurrent()) {
				if (evInterface != null) {
					evInterface.ISetPPTSlideGLSync(true);
				}
			}
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (isGlContextCurrent()) {
			// Opaque black clear color, set only when a context is current.
			GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		}
	}

}
