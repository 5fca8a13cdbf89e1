/*
 * GL surface that drives SlideShowRenderer on demand: with RENDERMODE_WHEN_DIRTY, frames only run
 * when refreshSlideShow calls requestRender. The first surfaceChanged reports the size to
 * SlideShowView.updateSize and then refreshes. A later different size goes to resizeSlideShow and
 * skips the refresh. refreshSlideShow uses the engine interface whenever the renderer state is not
 * 0, so setEvInterface must come before that. resetSlideShow returns both this view and the
 * renderer to their first-size state.
 */
package com.privenex.viewer.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.privenex.office.evengine.EvInterface;

public class SlideShowGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback {

	private boolean initialized;
	private EvInterface evInterface;
	public SlideShowRenderer renderer;
	private SurfaceHolder surfaceHolder;
	private SlideShowView slideShowListener;
    private int surfaceHeight;
	private int surfaceWidth;

	public SlideShowGLSurfaceView(Context context) {
		this(context, null);
	}

	public SlideShowGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.evInterface = null;
		this.initialized = false;
		this.renderer = null;
		this.surfaceWidth = 0;
		this.surfaceHeight = 0;
		this.surfaceHolder = getHolder();
		this.surfaceHolder.addCallback(this);
		// OpenGL ES 2 context; setEGLContextClientVersion must precede setRenderer.
		setEGLContextClientVersion(2);
		this.renderer = new SlideShowRenderer();
		setRenderer(this.renderer);
		// setRenderMode is only valid after setRenderer, hence this order.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		this.initialized = false;
    }

    public void refreshSlideShow() {
    	String[] state = {"INIT", "START", "PREV", "NEXT", "PAGE", "CONTINUE"};
    	String stateMsg = "";
    	int currentState = renderer.state;
    	// renderer.state indexes the label array, so it must stay within 0..5.
    	stateMsg = state[currentState];

        // State 0 does nothing. In state 5, if IIsSlideShow reports no running show, the engine is
        // told to continue instead of rendering. Otherwise a frame is requested when a show is
        // running or the renderer is in state 1, which setViewSize sets.
        if (currentState != 0)
        {
            if (currentState == 5 && !evInterface.IIsSlideShow())
                evInterface.ISlideShowContinue();
            else if (evInterface.IIsSlideShow() || renderer.state == 1)
                requestRender();
        }
	}

    public void setEvInterface(EvInterface evInterface)
    {
        this.evInterface = evInterface;

        if (this.renderer != null)
            this.renderer.setEvInterface(evInterface);
    }

    public void setSlideShowListener(SlideShowView slideShowListener)
    {
        this.slideShowListener = slideShowListener;
    }

    public void resetSlideShow()
    {
        // With initialized false, the next surfaceChanged treats its size as the first one and
        // calls updateSize.
        this.initialized = false;

        if (this.renderer != null)
            this.renderer.state = 0;
    }

    @Override
	protected void onAttachedToWindow()
    {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow()
    {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
    {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
		// super keeps GLSurfaceView's own resize handling for its render thread.
		super.surfaceChanged(holder, format, width, height);
        // First size: report it through updateSize, remember it, then fall through to
        // refreshSlideShow.
        if (!this.initialized)
        {
            if (slideShowListener != null)
                slideShowListener.updateSize(width, height);
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            this.initialized = true;
        }
        else if (this.surfaceWidth != width || this.surfaceHeight != height)
        {
            // A later changed size is stored and passed to resizeSlideShow, and the method returns
            // without a refresh.
            this.surfaceWidth = width;
            this.surfaceHeight = height;

            if (slideShowListener != null)
                slideShowListener.resizeSlideShow(width, height);
            return;
        }
        // Reached on the first size and whenever the size is unchanged.
        refreshSlideShow();
	}

    @Override
	public void surfaceCreated(SurfaceHolder holder)
    {
		super.surfaceCreated(holder);
	}

    @Override
	public void surfaceDestroyed(SurfaceHolder holder)
    {
		super.surfaceDestroyed(holder);
	}
}
