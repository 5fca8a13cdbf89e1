/*
 * Base class for document gesture controllers. The constructor binds an EvInterface engine handle,
 * then creates a TouchGestureListener and installs it on the view. That listener turns raw touches
 * into calls to the abstract callbacks that subclasses implement. Shared helpers pass screen size
 * changes to the engine and the callback, and look for a hyperlink at a point. The listener starts
 * disabled, so setTouchProcessing(true) must be called before any gesture reaches the subclass;
 * setTouchEnabled instead attaches or detaches the listener itself.
 */
package com.privenex.office.baseframe.touch;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.E$EV_EDIT_OBJECT_BASE_TYPE;
import com.privenex.office.evengine.E$EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E$EV_HID_ACTION;
import com.privenex.office.evengine.E$EV_SCROLL_COMMAND_TYPE;
import com.privenex.office.evengine.E$EV_SCROLL_FACTOR_TYPE;
import com.privenex.office.evengine.EV$CONFIG_INFO;
import com.privenex.office.evengine.EV$EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EV$HYPER_LINK_EDITOR;
import com.privenex.office.evengine.EvInterface;

public abstract class BaseGestureController 
								implements
								E,
								E$EV_EDIT_OBJECT_TYPE,
								E$EV_EDIT_OBJECT_BASE_TYPE,
								E$EV_HID_ACTION,
								E$EV_SCROLL_COMMAND_TYPE,
								E$EV_SCROLL_FACTOR_TYPE
{
	/**
	 * Direction of moving
	 */
	protected PageDirection moveDirection = PageDirection.NONE;
	/**
	 * Receives dispatch calls and must be non-null when changeScreen runs, since that method calls
	 * it directly.
	 */
	protected EventCallback callback = null;
	protected EvInterface evInterface; 
	protected View view = null;
	protected TouchGestureListener touchListener = null;
	protected int pinchBaseZoomRatio = 0;
	protected int gestureState = 0;

	/**
	 * hasHyperLinkAt branches on this value, so it should be set through setDocType before links
	 * are queried.
	 */
	private int docType = E$EV_DOCTYPE.eEV_DOCTYPE_NONE;
	/**
	 * These three flags start true, and this class reads them only through the is...Enabled
	 * getters.
	 */
	private boolean flingEnabled = true;
	private boolean zoomEnabled = true;
	private boolean scaleEnabled = true;
	
	protected boolean locked = false;
	protected int threshold = 20000;
	
	public BaseGestureController(Context context, View view, EventCallback callback)
	{	
		// 기존 인터페이스가 없으면 context 로 생성한다.
		evInterface = com.privenex.office.evengine.EvInterface.getInterface();
		if( evInterface == null)
		{
			evInterface = com.privenex.office.evengine.EvInterface.getInterface(context);
		}
		
		this.callback = callback;
		this.view = view;
		// The listener begins with processing disabled and swallows every event until
		// setTouchProcessing(true) is called.
		touchListener = new TouchGestureListener(context, view, this);
		view.setOnTouchListener(touchListener);
	}
	
	public EV$CONFIG_INFO getConfigInfo() {
		return evInterface.EV().getConfigInfo();
	}

	public void setDocType(int docType)
	{
		this.docType = docType;
	}

	// 화면 변경 후 사이즈를 다시 세팅한다.
	public void changeScreen( int width, int height )
	{
		// The engine takes orientation as an int flag: 1 for landscape and 0 for anything else,
		// including undefined orientation.
		int landscape = ( view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)? 1 : 0 ;
		evInterface.IChangeScreen( landscape, width, height );
		// The callback gets view id 1 and the new size only after the engine has already been
		// resized.
		callback.dispatch(1, width, height, 0, 0, null);
	}
	
	// Controller에서 필요시 구현한다.
	public void drawBackground(Canvas canvas, Bitmap backgroundImage){}
	// 특정 데이터 받을 일이 있는 controller가 아니면 구현 안해도 됨.
	public void onObjectPointArray(EV$EDITOR_OBJECT_POINTARRAY arEditorObjectPointArray){}
	
	public void setLocked(boolean locked)
	{
		this.locked = locked;
	}
	
	/**
	 * Sheets ask for the current sheet link and ignore x and y, while other documents ask the engine
	 * at the given point.
	 */
	protected boolean hasHyperLinkAt(int _x, int _y)
	{
		
		// Doc types that OfficeUtils does not count as documents report no link at all.
		if( OfficeUtils.isDocumentType( docType) )
		{
			boolean isSheet = OfficeUtils.isSheetType( docType );
			EV$HYPER_LINK_EDITOR hyperLink = null;
			if( isSheet )
				hyperLink = evInterface.IGetSheetHyperLinkInfo();
			else
				hyperLink = evInterface.IGetHyperLinkInfo(true, _x, _y );
			
			if( hyperLink == null )
				return false;
			
			// A sheet link counts when its nLinkType is nonzero, while other documents rely on the
			// bUse flag of the link found at the point.
			if( isSheet )
			{
				if( hyperLink.nLinkType != 0 )
					return true;
				else
					return false;
			}
			else
			{
				if( hyperLink.bUse )
					return true;
				else
					return false;				
			}
		}
		return false;
	}
	
	public int getDocType()
	{
		return docType;
	}
	
	public void setTouchEnabled(boolean enabled)
	{
		if (view != null) {
			// Passing null hands events back to the view's own handling. This differs from
			// setTouchProcessing(false), which keeps the listener attached but consuming events.
			View.OnTouchListener onTouchListener = (enabled == true) ? touchListener : null;
			view.setOnTouchListener(onTouchListener);
		}
	}
	
	public void setTouchProcessing(boolean value)
	{
		if (touchListener != null) {
			touchListener.setEnabled(value);
		}
	}

	public boolean isScaleEnabled()
	{
		return scaleEnabled;
	}
	
	public boolean isZoomEnabled()
	{
		return zoomEnabled;
	}

	public boolean isFlingEnabled()
	{
		return flingEnabled;
	}

	/**
	 * The listener calls this only for single-pointer moves outside a pinch. After a double tap or
	 * long press it also calls it directly, passing the stored down event and the delta since the
	 * last reported point.
	 */
	public abstract boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY);
	
	public abstract void onLongPress(MotionEvent e);

	public abstract boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY);

	public abstract boolean onDoubleTap(MotionEvent e);
	
	public abstract boolean onDoubleTapUp(MotionEvent e);

	public abstract boolean onSingleTapConfirmed(MotionEvent e);

	public abstract boolean onScale(ScaleGestureDetector detector);
	
	public abstract boolean onScaleBegin(ScaleGestureDetector detector);

	public abstract boolean onScaleEnd(ScaleGestureDetector detector);
	
	/**
	 * onTouchDown, onTouchUp, onTouchCancel and onDoubleTapUp are driven by the listener's onTouch
	 * on raw actions, not by the GestureDetector.
	 */
	public abstract boolean onTouchDown(MotionEvent e);
	
	public abstract boolean onTouchUp(MotionEvent e);

	public abstract boolean onTouchCancel(MotionEvent e);

	public abstract void finalize();

	protected View getView() {
		return view;
	}
}
