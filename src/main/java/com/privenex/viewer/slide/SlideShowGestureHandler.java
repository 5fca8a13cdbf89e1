/*
 * Turns slide-show touches into callback dispatches. A confirmed single tap is checked for a
 * hyperlink, then a video, then handled as a plain tap that may advance the slide. A fling
 * recorded between down and up sets a page direction that is applied on release. Dispatch codes
 * are 5 for links, 2 for video with its rect and name, 0 for a tap and 3 for navigation.
 * evInterface, callback, touchListener, gestureState and moveDirection come from
 * BaseGestureController and are shared by these callbacks, while scale gestures are accepted and
 * ignored.
 */
package com.privenex.viewer.slide;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.privenex.office.baseframe.touch.BaseGestureController;
import com.privenex.office.baseframe.touch.EventCallback;
import com.privenex.office.baseframe.touch.PageDirection;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.office.evengine.E$EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.Utils;
import com.privenex.viewer.AnnotationData;

/**
 * Slide-show gestures: tap, link and video hits, and fling-to-page. gestureState tracks the current
 * touch phase: 0 idle, 1 down, 2 moved or flung.
 */
public class SlideShowGestureHandler extends BaseGestureController {

	public SlideShowGestureHandler(Context context, View view, EventCallback callback) {
		super(context, view, callback);
	}
	
	@Override
	public boolean onDoubleTapUp(MotionEvent e) {

		// Resets to idle; onTouchUp also clears any state at its end.
		gestureState = 0;
		return true;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e){
		
		// State 6 is not 0, so onTouchDown leaves it alone until onTouchUp or a cancel resets it.
		gestureState = 6;
		return true;
	}
	
	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		
		int xPos = (int)e.getX();
		int yPos = (int)e.getY(); 

		if (hasHyperLinkAt(xPos, yPos)) {
			
			// 링크 좌표를 보낸다. 
			AnnotationData annotationData = new AnnotationData();
			annotationData.isLink = true;
			annotationData.x = xPos;
			annotationData.y = yPos;
			
			// Code 5 carries the tap point in AnnotationData and returns false, unlike the
			// plain-tap path.
			callback.dispatch(5, 0, 0, 0, 0, annotationData);
			return false;

		} else {
			
			// Video 위치 확인.
			String videoName = "";
			Rect videoRect = new Rect();
			
			ViewerSdkHelper.isDrmEnabled();
			// The call fills videoRect and returns a name. The video path needs a non-empty name,
			// a non-empty rect and the tap inside that rect.
			videoName = evInterface.IGetSlideShowVideoInfo(xPos, yPos, videoRect, false);
			
			if (!TextUtils.isEmpty(videoName) && !videoRect.isEmpty() && videoRect.contains(xPos, yPos)) {
				
				// Video 재생. String을 보낸다. 
				callback.dispatch(2, 
									videoRect.left, 
									videoRect.top, 
									videoRect.right,
									videoRect.bottom,
									videoName);
				return false;
				
			} else {
				
				// singletap 처리. 좌표를 보낸다.
				callback.dispatch(0, xPos, yPos, 0, 0, null);
				
				// After the plain tap, a slide whose effect has bAdvClick 1 also gets a NEXT
				// request, so taps only advance such slides.
				int curPage = evInterface.IGetConfig().nCurPage;
				
				if(evInterface.IGetSlideShowEffect(curPage).bAdvClick == 1) {
					callback.dispatch(3, E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_NEXT, 0, 0, 0, null);
				}
			}
		}
		
		return true;
	}

	@Override
	public boolean onTouchCancel(MotionEvent event) {

		int xPos = (int)event.getX();
		int yPos = (int)event.getY(); 
		// The cancel is passed to the engine at the last touch point before local state is
		// dropped.
		evInterface.IHIDAction(eEV_HID_ACTION_CANCEL, xPos, yPos, 2, (int)event.getEventTime(), Utils.getPressure(event, -1));
		
		//cancle 이 호출 되면 바로 종료한다. 
		moveDirection = PageDirection.NONE;
		gestureState = 0;
		return true;
	}

	@Override
	public boolean onTouchUp(MotionEvent event) {
		
		int xPos = (int)event.getX();
		int yPos = (int)event.getY(); 
		// A release straight after a down (state 1), or in state 5, clears the direction and ends
		// without navigating.
		if (gestureState == 1 || gestureState == 5) {
			moveDirection = PageDirection.NONE;
			gestureState = 0;
		}
		
		// State 2 comes from onScroll or onFling, but only onFling sets a direction, and
		// navigation also needs bAdvClick 1. Example: a fling with velocityX -3000 set NEXT, so
		// release sends code 3 with PLAY_NEXT.
		if (gestureState == 2) {
			
			gestureState = 0;
			
			if (moveDirection != PageDirection.NONE) {
				int curPage = evInterface.IGetConfig().nCurPage;
				if(evInterface.IGetSlideShowEffect(curPage).bAdvClick == 1) {
					callback.dispatch(3, (moveDirection == PageDirection.PREV) ? E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_PREV : E$EV_SLIDESHOW_PLAY_TYPE.eEV_SLIDESHOW_PLAY_NEXT, 0, 0, 0, null);
				}

				moveDirection = PageDirection.NONE;
			}
			
		} else if (gestureState == 4) {
			
			// State 4 passes the release to the engine as a HID up.
			evInterface.IHIDAction(eEV_HID_ACTION_UP, xPos, yPos, 2, (int)event.getEventTime(), Utils.getPressure(event, -1));
		}
		
		gestureState = 0;
		
		return true;
	}

	@Override
	public boolean onTouchDown(MotionEvent e) {

		moveDirection = PageDirection.NONE;
		
		// With zoom disabled no down is tracked, and onScroll and onFling also return early, so
		// swipes never navigate.
		if(!this.isZoomEnabled())
			return true;

		if(this.gestureState != 0)
			return true;
		
		this.gestureState = 1;
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		if(!this.isZoomEnabled())
			return true;

		int xPos = (int)e2.getX();
		int yPos = (int)e2.getY();

		// Only a pending down becomes 2. The direction stays NONE, so a scroll alone does not
		// navigate.
		if (gestureState == 1) {
			gestureState = 2;
		}
		
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		if(!this.isZoomEnabled())
			return true;

		// Idle means no tracked down, so the fling is ignored.
		if(this.gestureState == 0)
			return true;
		
		float fDiffX = e2.getX() - e1.getX();
		float fDiffY = e2.getY() - e1.getY();
		
		double touchSlope = touchListener.getTouchSlop();
		// Ignored when both displacements are below touch slop. Example: with slop 16, dx 10 and
		// dy 12, it returns here.
		if(touchSlope > Math.abs(Math.floor(fDiffX)) && touchSlope > Math.abs(Math.floor(fDiffY)))
			return true;
		
		// The threshold is four times the minimum fling velocity, and a fling slower than it on
		// both axes is ignored.
		int checkSlope = touchListener.getMinFlingVelocity() * 4;
		
		float velX = velocityX < 0 ? velocityX * -1 : velocityX;
		float velY = velocityY < 0 ? velocityY * -1 : velocityY;
		if(checkSlope > velX && checkSlope > velY )
			return true;
				
		// A slow horizontal component is zeroed, which yields NEXT. Example: threshold 400,
		// velocityX 300 and velocityY -900 give NEXT.
		if(checkSlope > velX)
			velocityX = 0;
		
		// Positive velocityX (rightward fling) gives PREV, and negative or zero gives NEXT.
		moveDirection = (velocityX != 0 ? velocityX * -1 : velocityX) < 0 ? PageDirection.PREV : PageDirection.NEXT;
		gestureState = 2;
		
		return true;
	}

	@Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {

        return true;
    }

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public boolean onScaleEnd(ScaleGestureDetector detector) {
		return true;
	}
	
	@Override
	public void finalize() {
	}
}
