/*
 * Routes touches on one view to a BaseGestureController. Two-pointer events go only to the
 * ScaleGestureDetector for pinch zoom. Single-pointer events go to a GestureDetector whose
 * callbacks forward to the controller, and raw down, up and cancel actions are forwarded directly.
 * mStatus records whether the current touch became a double tap, fling or long press; after a
 * double tap or long press, onTouch turns moves into controller.onScroll calls itself. The scaling
 * flag, true from onScaleBegin until onScaleEnd, keeps fling, scroll and long press from firing
 * during a pinch.
 */
package com.privenex.office.baseframe.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

public class TouchGestureListener implements android.view.View.OnTouchListener,
												 GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
												 ScaleGestureDetector.OnScaleGestureListener
{	
	private static final int STATUS_NONE = 0;
	private static final int STATUS_DOUBLETAP = 1;
	private static final int STATUS_FLING = 2;
	private static final int STATUS_LONGPRESS = 3;

	private BaseGestureController controller;
	private View view; 
	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	// 과도한 스크롤 이동을 막기 위해 touch slop 을 사용한다.
	private int touchSlop;
	/**
	 * Squared so the first-move distance check in onTouch can compare without a square root; a
	 * slop of 8 gives a limit of 64.
	 */
	private int touchSlopSquared;
	private int minFlingVelocity;
	private String[] statusNames = new String[]{"STATUS_NONE", "STATUS_DOUBLETAP", "STATUS_FLING", "STATUS_LONGPRESS"};
	private int mStatus = STATUS_NONE;
	private boolean pressRecorded;
	private float downX;
	private float downY;
	private MotionEvent downEvent;
	private long lastDoubleTapTime = 0;
	private boolean scaling = false;
	/**
	 * Starts false; while false, onTouch returns true for every event and does nothing else.
	 */
	private boolean enabled = false;
	
	TouchGestureListener(Context context, View viewEx, BaseGestureController controller)
	{
		view = viewEx;

		gestureDetector = new GestureDetector(context, this); 
		gestureDetector.setOnDoubleTapListener(this);
		gestureDetector.setIsLongpressEnabled(true);
		scaleDetector = new ScaleGestureDetector(context, this);
		
		this.controller = controller;
		// 설정 값들을 가져 옴
		ViewConfiguration configuration = ViewConfiguration.get(context); 
		// 스크롤 중 이벤트 발생을 필터링해야하는 영역
		touchSlop = configuration.getScaledTouchSlop();
		// Defines the minimum velocity to initiate a fling
		minFlingVelocity= configuration.getScaledMinimumFlingVelocity();
		touchSlopSquared = touchSlop * touchSlop;
	}

	public int getTouchSlop() {
		return touchSlop;
	}

	public int getMinFlingVelocity()
	{
		return minFlingVelocity;
	}
	
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
	
	public int getFlingThreshold()
	{
		return minFlingVelocity;
	}
	
	public final boolean onDown(MotionEvent e)
	{
		// The return value has no effect, because onTouch ignores the result of
		// gestureDetector.onTouchEvent.
		return false;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean result = false;
		// 두개의 손가락으로 플링이 될수 없다.
		if(e2.getPointerCount() < 2 && !scaling){
			mStatus = STATUS_FLING;
			result = controller.onFling(e1, e2, velocityX, velocityY);
		}
		return result;
	}

	public final void onLongPress(MotionEvent e)
	{
		// A long press that follows a double tap, or that occurs during a pinch, is not reported.
		if ((mStatus != STATUS_DOUBLETAP) && (e.getPointerCount() < 2) && !scaling) {
			mStatus = STATUS_LONGPRESS;
			controller.onLongPress(e);
		}
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
	{
		if ((e2.getPointerCount() < 2) && !scaling) {
			return controller.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}

	public final void onShowPress(MotionEvent e)
	{
	}
	
	public final boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	public final boolean onDoubleTap(MotionEvent e) 
	{
		mStatus = STATUS_DOUBLETAP;
		// Stored so that onTouch can send onDoubleTapUp if the finger lifts within the double-tap
		// timeout.
		lastDoubleTapTime = e.getEventTime();
		
		return controller.onDoubleTap(e);
	}

	public boolean onDoubleTapEvent (MotionEvent e)
	{
		return false;
	}
	
	public boolean onSingleTapConfirmed(MotionEvent e) 
	{
		return controller.onSingleTapConfirmed(e);
	}

	public boolean onScale(ScaleGestureDetector detector)
	{
		return controller.onScale(detector);
	}

	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		scaling = true;
		
		return controller.onScaleBegin(detector);
	}
	
	public void onScaleEnd(ScaleGestureDetector detector) 
	{
		scaling = false;
		controller.onScaleEnd(detector);
	}	

	public final boolean onTouch(View touchView, MotionEvent event)
	{		
		/*
		 * 두손가락 입력은 핀치 줌을 위해 제스쳐 디텍터보다 먼저 처리한다.
		 * */
		if (!enabled) return true;
		if ((touchView == view) )
		{
			// Two-pointer events skip the GestureDetector, so only the pinch detector sees them.
			if (event.getPointerCount() == 2) {
				scaleDetector.onTouchEvent(event); // 두손가락 입력은 핀치줌을 위해 유지해야함.
				return true;
			}
			else if (event.getPointerCount() > 2) {
				// Three or more pointers are left unconsumed for the view to handle.
				return false;
			}
			else {
				// 두손가락 터치후의 이벤트간의 스태이트 간섭을 막기위함.
				if (scaling && event.getPointerCount() == 1) {
					scaling = false;
				}
			}
			gestureDetector.onTouchEvent(event);

			float y = event.getY();
			float x = event.getX();
			int eventAction = event.getAction() & MotionEvent.ACTION_MASK;
			
			// A pointer-down or any other secondary action ends the double-tap or long-press drag
			// mode.
			if ((mStatus == STATUS_DOUBLETAP) || (mStatus == STATUS_LONGPRESS))
			{
				if ((eventAction != MotionEvent.ACTION_DOWN) && (eventAction != MotionEvent.ACTION_UP) && (eventAction != MotionEvent.ACTION_MOVE)) {
					mStatus = STATUS_NONE;
				}
			}
				
			if (eventAction == MotionEvent.ACTION_DOWN)
			{
				downX = x;
				downY = y;
				
				// The previous copy is recycled before a new one is obtained, so only one stored
				// down event is held at a time.
				if (downEvent != null) {
					downEvent.recycle();
				}
				
				downEvent = MotionEvent.obtain(event);
				pressRecorded = true;
				return  controller.onTouchDown(event);
			}
			else if (eventAction == MotionEvent.ACTION_UP)
			{
				// Called on every up, so the view's click handling and accessibility still see the
				// tap.
				touchView.performClick();
				boolean handled = controller.onTouchUp(event);
				
				if (mStatus == STATUS_DOUBLETAP)
				{
					// For example, with a 300 ms timeout, an up 200 ms after onDoubleTap sends
					// onDoubleTapUp, but one 400 ms after does not.
					if (event.getEventTime() - lastDoubleTapTime < ViewConfiguration.getDoubleTapTimeout()) 
					{
						controller.onDoubleTapUp(event);
					}
				}

				// Every up resets the status, so the next touch starts from STATUS_NONE.
				mStatus = STATUS_NONE;
				return handled;
			}
			else if (eventAction == MotionEvent.ACTION_MOVE ) 
			{
				if (event.getPointerCount() == 1)
				{
					if ((mStatus == STATUS_DOUBLETAP) || (mStatus == STATUS_LONGPRESS))
					{
						// Each delta is the previous point minus the current one, which matches
						// the sign of GestureDetector's scroll distance.
						float dx = downX - x;
						float dy = downY - y;
						
						if (pressRecorded)
						{
							// The first report waits until the finger leaves the slop circle
							// around the down point. With a slop of 8 (64 squared), a move of (6,
							// 6) gives 72 and starts scrolling.
							int event_dx = (int)(x - downEvent.getX());
							int event_dy = (int)(y - downEvent.getY());
							int deltaSquared = event_dx * event_dx + event_dy * event_dy;
							if (deltaSquared > touchSlopSquared) {
								downX = x;
								downY = y;
								pressRecorded = false;
								return controller.onScroll(downEvent, event, dx, dy);
							}
						}
						else {
							// After that, any move of at least one pixel on either axis is
							// reported, and the reference point advances so that each delta is
							// incremental.
							if ((Math.abs(dx) >= 1.0f) || (Math.abs(dy) >= 1.0f)) {
								downX = x;
								downY = y;
								return controller.onScroll(downEvent, event, dx, dy);
							}
						}
					}
				}
			} 
			else if (eventAction == MotionEvent.ACTION_CANCEL) {
				mStatus = STATUS_NONE;
				// The status is reset before forwarding, so an aborted gesture leaves no drag mode
				// behind.
				return controller.onTouchCancel(event);
			}
		}
		return false;
	}
}
