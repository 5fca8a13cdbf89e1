/*
 * A SurfaceView that hosts one document. It keeps the document source (a path, or a name with
 * bytes, plus a code page) and opens it through EvCommandManager the first time the surface
 * reports a size. It paints a cached back-buffer bitmap onto the surface under the holder lock. A
 * gesture renderer set by initSlideView or initTileView receives size, doc type, flags and object
 * points and draws on top. ViewHandler defers some work: message 0 re-sends the size and message 1
 * drops the temporary background. The constructor creates a temp directory, and release() deletes
 * it.
 */
package com.privenex.office.baseframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.office.Commands;
import com.privenex.office.baseframe.touch.BaseGestureController;
import com.privenex.office.baseframe.touch.EditorTouchHandler;
import com.privenex.office.baseframe.touch.EventCallback;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.E$EV_FILE_LOAD_TYPE;
import com.privenex.office.evengine.EV$EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EvCommandManager;
import com.privenex.office.evengine.Utils;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.viewer.slide.SlideShowGestureHandler;

import java.io.File;
import java.util.LinkedList;

public class EvViewerBaseView extends SurfaceView implements SurfaceHolder.Callback, E$EV_DOCTYPE, E$EV_FILE_LOAD_TYPE {

	/**
	 * Opaque grey drawn when there is no back buffer, and shown as the background during
	 * orientation changes.
	 */
	private int backgroundColor = 0xFF9F9F9F;
	/**
	 * Orientation recorded at the end of each surfaceChanged. A different value on a resize
	 * triggers the grey background swap.
	 */
	private int lastOrientation;
	
	protected String tempPath = null;
	protected boolean initialized = false;
	protected boolean drawingPaused = false;
	protected SurfaceHolder surfaceHolder;
	protected String filePath = null;
	protected String fileName = null;
	protected byte[] fileData = null;
	/**
	 * -1 means no code page was given; clearDocument restores this value.
	 */
	private int codePage = -1;
	protected int viewWidth = 0;
	protected int viewHeight = 0;
	protected Bitmap backBuffer = null;
	protected BaseGestureController renderer = null;

	/**
	 * Sent as "scale" with OpenProperties, and replaced by the uiScale passed to initSlideView or
	 * initTileView.
	 */
	private int scale = 2;
	private KeyHandler keyHandler = null;

	/**
	 * Holds this view only weakly, so pending delayed messages do not keep the view reachable.
	 */
	private ViewHandler messageHandler = new ViewHandler(this);
	
	static void dispatchMessage(EvViewerBaseView view, Message msg) 
	{
        switch (msg.what) 
        {
		// Posted by obtainBackBuffer when a requested size differs from the stored one. The stored
		// size is sent to the renderer again instead of allocating a bitmap of the wrong size.
		case 0:
			if (view.viewWidth != 0 || view.viewHeight != 0) {
				view.renderer.changeScreen(view.viewWidth, view.viewHeight);
			}
			break;
		// Posted 50 ms after an orientation change to remove the grey placeholder background.
		case 1:
			view.setBackground(null);
			break;
        }
	}

	@Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
    {
		Resources resources = getResources();
		// First sizing: clears any stale buffer, records the size and, if a source is set, opens
		// the document before the first frame is drawn.
		if (!initialized) {
			resetBitmap();
			initialized = true;
			this.viewWidth = width;
			this.viewHeight = height;
			
			if (this.hasDocument()) {
				// 로드 시 옵션 정보 전송...
				EvCommandManager cmdMgr = EvCommandManager.getInstance();

                // OpenProperties is fired before Open, and Open reuses this Bundle, so doc-type,
                // width, height and scale reach both commands.
                String cmd = Commands.OpenProperties;
				Bundle params = new Bundle();
				// The value comes from renderer.getDocType(), with "none" when no renderer is set yet.
				params.putInt("doc-type", this.renderer != null ? this.renderer.getDocType() : eEV_DOCTYPE_NONE);
				params.putInt("width", this.viewWidth);
				params.putInt("height", this.viewHeight);
				params.putInt("scale", this.scale);
				cmdMgr.fire(cmd, params);

				// 로드 (같은 Bundle에 파일 정보를 추가)
				cmd = Commands.Open;
				params.putString("path", filePath);
				params.putString("name", fileName);
				params.putByteArray("data", fileData);
				params.putInt("orientation", resources.getConfiguration().orientation);
				params.putInt("locale", Utils.getCurrentLocaleType(resources));
				params.putString("temp-path", this.tempPath);	// TempPath
				params.putInt("code-page", this.codePage);	// Code page 정보
				// The handled flag is not used, so drawFrame runs whether or not the open
				// succeeded.
				cmdMgr.fire(cmd, params).isHandled();
			}
			drawFrame();
		} else if (this.viewWidth != width || this.viewHeight != height) {
			this.viewWidth = width;
			this.viewHeight = height;
		
			// On rotation the surface is filled with backgroundColor, and message 1 removes that
			// background about 50 ms later.
			if (lastOrientation != resources.getConfiguration().orientation) {
			    setBackgroundColor(backgroundColor);
			    messageHandler.sendEmptyMessageDelayed(1, 50);
			}
			this.renderer.changeScreen(width, height);
		}
		else {
			// Same size as before, so only a repaint is needed.
			drawFrame();
		}
		
		lastOrientation = resources.getConfiguration().orientation;
	}

	@Override
    public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
    public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears only the source. initialized stays true, so a later surfaceChanged takes the
		// resize or repaint branch and never reopens.
		clearDocument();
	}
	
	/**
	 * Finalizes the renderer if there is one, then deletes the whole temp directory tree.
	 */
	public void release() {
		if (renderer != null) {
			renderer.finalize();
		}
		File temp = new File(tempPath);
		if (temp.exists()) {
			deleteRecursive(temp);
		}		
	}

	/**
	 * Depth-first: children go before their directory, because File.delete does not remove a
	 * non-empty directory.
	 */
	private void deleteRecursive(File file) 
	{
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		file.delete();
	}
	
	/**
	 * Picks the directory by the ViewerSdkHelper.nCompany ordinal: ordinal 10 uses a folder under
	 * /data/data/<package>, and any other value uses <parent of files dir>/polarisviewer/temp. A
	 * plain file at that path is deleted, the directories are created, and the result ends with
	 * "/".
	 */
	private String prepareTempPath(Context context) {
		String temp = "";
		if(ViewerSdkHelper.nCompany.ordinal() == 10){
			temp = "/data/data/" + context.getPackageName() + "/temp_pov_engine";
		}
		if (TextUtils.isEmpty(temp)) {
			temp = context.getFilesDir().getParent() + "/polarisviewer/temp";
		}
		
		File tempDir = new File(temp);
		if (!tempDir.isDirectory()) {
			tempDir.delete();
		}
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		// Both flags are granted to the owner only.
		tempDir.setExecutable(true, true);
		tempDir.setReadable(true, true);
		
		return tempDir.getAbsolutePath() + "/";
	}
	
	public EvViewerBaseView(Context context) {
		this(context, null);
	}
	
	public EvViewerBaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public EvViewerBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		new LinkedList<>();

		// Set in the constructor, so tempPath exists before any surface callback or call to
		// release().
		this.tempPath = this.prepareTempPath(context);

		this.surfaceHolder = this.getHolder();
		this.surfaceHolder.addCallback(this);
		this.surfaceHolder.setFormat(PixelFormat.RGBA_8888);
		
		initialized = false;
		
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.setClickable(true);
		this.setLongClickable(true);
	}

	/**
	 * True in three cases: a secure file with a non-empty path, a byte stream with a non-empty
	 * name, or no bytes and a path containing "/". Example: setDocumentPath("doc.pdf", -1) with no
	 * secure file fails all three checks.
	 */
	private boolean hasDocument() {
		return (ViewerSdkHelper.hasSecureFile() && !TextUtils.isEmpty(filePath)) ||
				(fileData != null && !TextUtils.isEmpty(fileName)) ||				// stream을 통한 Loading
				(fileData == null && !TextUtils.isEmpty(filePath) && filePath.contains("/"));
	}
	
	/**
	 * Returns a bitmap of the stored view size, or null. A request of another size posts message 0
	 * and gets null; for example, stored 1080x1920 with a 1920x1080 request. A matching request
	 * reuses the buffer unless its own dimensions have drifted. Out-of-memory or an invalid size,
	 * such as 0, also returns null and drops the buffer.
	 */
	public Bitmap obtainBackBuffer(int width, int height, Bitmap.Config config) {
		Bitmap toReturn;
		try {
			if (backBuffer == null || viewWidth != width || viewHeight != height) {
				if (viewWidth == width && viewHeight == height) {
					if (backBuffer != null) {
						backBuffer.recycle();
					}
					backBuffer = Bitmap.createBitmap(viewWidth, viewHeight, config);
				} else {
					messageHandler.sendEmptyMessage(0);
					return null;
				}
			} else if (backBuffer.getWidth() != viewWidth || backBuffer.getHeight() != viewHeight) {
				if (backBuffer != null) {
					backBuffer.recycle();
				}
				backBuffer = Bitmap.createBitmap(viewWidth, viewHeight, config);
			}
			toReturn = backBuffer;
		} catch (OutOfMemoryError ex) {
			backBuffer = null;
			ex.printStackTrace();
			toReturn = backBuffer;
		} catch (IllegalArgumentException iex) {
			backBuffer = null;
			iex.printStackTrace();
			toReturn = backBuffer;
		}
		return toReturn;
	}
	
	/**
	 * The doc type is passed to the renderer's setDocType. For the editor renderer, the selection
	 * ranges are cleared first.
	 */
	public void setDocType(int docType) {
		if (renderer != null) {

			if( renderer instanceof EditorTouchHandler) {
				((EditorTouchHandler)renderer).updateSelectionRanges(null);
			}
			
			renderer.setDocType(docType);			
		}
	}
	
	public void initSlideView(Context context, EventCallback callback, KeyHandler keyHandler, int uiScale) {
		this.renderer = new SlideShowGestureHandler(context, this, callback);
		this.keyHandler = keyHandler;
		this.scale = uiScale;
	}
	
	/**
	 * Needs a renderer from initSlideView or initTileView first.
	 */
	public void setObjectPoints(EV$EDITOR_OBJECT_POINTARRAY pointArray) {
		this.renderer.onObjectPointArray(pointArray);
	}
	
	/**
	 * A path and a byte stream are mutually exclusive: each setter clears the other source's
	 * fields, which decides which hasDocument case applies.
	 */
	public void setDocumentPath(String path, int codepage) {
		this.filePath = path;
		this.fileName = null;
		this.fileData = null;
		this.codePage = codepage;
	}
	
	public void setDocumentData(String name, byte[] data, int codepage) {
		this.fileName = name;
		this.fileData = data;
		this.filePath = null;
		this.codePage = codepage;
	}
	
	public void setRenderFlag(boolean locked) {
		if (renderer != null) {
			renderer.setLocked(locked);
		}
	}
	
	/**
	 * Acts only when the view has a positive size. It drops the buffer and repaints; with no
	 * buffer, the repaint is the grey fill.
	 */
	public void resetBitmap() {
		if (getWidth() > 0 && getHeight() > 0) {
			if (this.backBuffer != null) {
				this.backBuffer.recycle();
				this.backBuffer = null;
			}
			this.drawFrame();
		}
	}
	
	/**
	 * Like initSlideView, but installs the editor renderer, which setDocType treats specially.
	 */
	public void initTileView(Context context, EventCallback callback, KeyHandler keyHandler, int uiScale) {
		this.renderer = new EditorTouchHandler(context, this, callback);
		this.keyHandler = keyHandler;
		this.scale = uiScale;
	}
	
	public void setLayoutFlag(boolean layouted) {
		if (renderer != null) {
			renderer.setTouchEnabled(layouted);
		}
	}
	
	public void clearDocument() {
		this.filePath = null;
		this.fileName = null;
		this.fileData = null;
		this.codePage = -1;
	}
	
	public void setOtherFlag(boolean touchProcessing) {
		if (renderer != null) {
			renderer.setTouchProcessing(touchProcessing);
		}
	}
	
	/**
	 * Skipped while paused. Draws under a lock on the holder, calls onDraw directly, and posts the
	 * canvas in finally. lockCanvas returns null when the surface is not ready, and then nothing
	 * is drawn.
	 */
	@SuppressLint("WrongCall")
	public void drawFrame() {
		if (!drawingPaused) {
				Canvas canvas = null;
				try {
					synchronized (surfaceHolder) {
						canvas = surfaceHolder.lockCanvas();
						if (canvas != null) {
							onDraw(canvas);
						}
					}
				} catch (NullPointerException npex) {
					npex.printStackTrace();
				} finally {
					if (canvas != null) {
						surfaceHolder.unlockCanvasAndPost(canvas);
						canvas = null;
					}
				}
		}
	}

	public String getTempPath() {
		return this.tempPath;
	}
	
	public boolean isInitialized() {
		return this.initialized;
	}
	
	public void resumeDrawing() {
		drawingPaused = false;
		// Repaints at once, because frames requested while paused were skipped.
		this.drawFrame();
	}
	
	public void pauseDrawing() {
		drawingPaused = true;
	}
	
	@SuppressLint("WrongCall")
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			if (backBuffer == null) {
				canvas.drawColor(backgroundColor);
				return;
			}
			
			canvas.drawBitmap(backBuffer, 0, 0, null);	 
			renderer.drawBackground(canvas, backBuffer);
		} catch(NullPointerException npex) {
			npex.printStackTrace();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Needs a key handler from initSlideView or initTileView. A true result consumes the
		// event; otherwise SurfaceView handles it.
		boolean ret = this.keyHandler.onKey(keyCode, event);
		if (ret == true) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
