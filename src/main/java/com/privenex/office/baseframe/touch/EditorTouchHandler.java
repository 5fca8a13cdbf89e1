/*
 * Turns finger gestures on the document view into engine calls, and draws the text-selection and
 * cell-resize overlays on top of the page. Each touch callback reads and advances gestureState,
 * whose values index gestureNames. One callback leaves a state behind that a later one reads, so a
 * fling or long press decides what the following touch-up does. Engine point-array callbacks pass
 * through updateSelectionRanges, which records objectType and viewMode, fills the marking buffer
 * and handle rectangles in selection, and fills the cell points in cellHandles. Tap handling,
 * handle hit tests and drawBackground all branch on the values that call leaves behind.
 */
package com.privenex.office.baseframe.touch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.privenex.office.common.OfficeUtils;
import com.privenex.office.engine.ViewerSdkHelper;
import com.privenex.office.evengine.E$EV_EDIT_OBJECT_BASE_TYPE;
import com.privenex.office.evengine.E$EV_EDIT_OBJECT_TYPE;
import com.privenex.office.evengine.E$EV_KEY_TYPE;
import com.privenex.office.evengine.E$EV_MOVE_TYPE;
import com.privenex.office.evengine.E$EV_SHEET_HYPERLINK;
import com.privenex.office.evengine.E$EV_SLIDESHOW_PLAY_TYPE;
import com.privenex.office.evengine.E$EV_STOPINTERNAL_TYPE;
import com.privenex.office.evengine.E$EV_TEXTMARK_DIRECTION_TYPE;
import com.privenex.office.evengine.E$EV_ZOOM_TYPE;
import com.privenex.office.evengine.EV$CONFIG_INFO;
import com.privenex.office.evengine.EV$EDITOR_OBJECT_POINTARRAY;
import com.privenex.office.evengine.EV$MEMO_CMD_DATA;
import com.privenex.office.evengine.EV$SHEET_CELL_INFO;
import com.privenex.office.evengine.EV$SHEET_INFO;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.Utils;
import com.privenex.viewer.AnnotationData;
import com.branovex.polarisviewersdk.R;

/**
 * Touch gesture controller for the document editor. It turns finger events into engine HID, zoom,
 * flick and page calls, and it draws the selection overlay. gestureState holds the current gesture
 * state and indexes gestureNames, so it must stay within 0..8.
 */
public class EditorTouchHandler extends BaseGestureController //
        implements E$EV_MOVE_TYPE, E$EV_ZOOM_TYPE, E$EV_KEY_TYPE, E$EV_EDIT_OBJECT_TYPE, //
        E$EV_EDIT_OBJECT_BASE_TYPE, E$EV_SHEET_HYPERLINK, E$EV_SLIDESHOW_PLAY_TYPE, //
        E$EV_STOPINTERNAL_TYPE, E$EV_TEXTMARK_DIRECTION_TYPE {

    // names of the gesture states held in gestureState
    @SuppressWarnings("unused")
    private String[] gestureNames = new String[] { "GESTURE_NONE",  "GESTURE_DOWN", "GESTURE_DRAG", "GESTURE_PINCH_ZOOM",  "GESTURE_FLING", "GESTURE_LATE_DRAG",
            "GESTURE_DOUBLE_TAP", "GESTURE_LONG_PRESS", "GESTURE_PINCH_ZOOM_DRAG" };

    // touch data definition.
    ScrollOffset touchState = null;
    /**
     * Filled by updateSelectionRanges and read by drawBackground, onTouchUp and checkHandleHit. It
     * holds the start and end handle rectangles, the marking rectangle buffer with its count
     * markRectCount, and the showHandles flag.
     */
    RenderState selection = null; // selection data
    /**
     * Holds the engine points for object types 11 and 12. drawBackground uses pivot, origin and
     * offset from it to place the row and column resize indicators.
     */
    private HandlePoints cellHandles;

    /**
     * The plain start handle image, drawn when no handle is held. Its size also sets
     * selection.handleSize in the constructor.
     */
    private Bitmap startHandleBitmap = null;
    /**
     * Drawn in place of startHandleBitmap while heldHandle is 1 or 2. It is decoded from the same
     * drawable as the plain start image.
     */
    private Bitmap startHandleAltBitmap = null;
    /**
     * The plain end handle image, drawn at endHandleRect's top-left when no handle is held.
     */
    private Bitmap endHandleBitmap = null;
    /**
     * Drawn in place of endHandleBitmap while a handle is held. It is decoded from the same
     * drawable as the plain end image.
     */
    private Bitmap endHandleAltBitmap = null;
    /**
     * The running product of ScaleGestureDetector factors since onScaleBegin. onScale multiplies
     * it by pinchBaseZoomRatio to get the target zoom, and onScaleEnd sets it back to 0.
     */
    private float pinchScaleFactor = 0;
    // Zoom ratio of the last pinch zoom (10000 = 100 %), which a double tap on a fitted page restores.
    private int lastPinchZoomRatio = 10000;

    /**
     * Builds the three state holders, each given a reference back to this handler, then loads the
     * handle bitmaps. If the view's resources are null, it returns before decoding, so all four
     * bitmaps stay null.
     */
    public EditorTouchHandler(Context context, View view, EventCallback eventCallback) {
        super(context, view, eventCallback);

        // touchState keeps objectType, viewMode and heldHandle, which most of the gesture code
        // branches on.
        touchState = new ScrollOffset(this);
        selection = new RenderState(this);
        cellHandles = new HandlePoints(this);

        Resources res = getView().getContext().getResources();
        if (res == null) {
            return;
        }

        // bitmaps things should be here only.
        Bitmap temp = BitmapFactory.decodeResource(res, R.drawable.touch_txtselection_bar);
        // The selection-bar drawable is decoded only to measure it. Its width becomes
        // markerOffset, which shifts the handle rectangles in updateSelectionRanges, and the
        // bitmap is recycled right away.
        if (temp != null) {
            selection.markerOffset = temp.getWidth();
            temp.recycle();
        }

        // Each image is decoded twice, so the plain and held variants are separate Bitmap objects,
        // and finalize can recycle each one.
        startHandleBitmap = BitmapFactory.decodeResource(res, R.drawable.touch_txtselection_bottom_start);
        startHandleAltBitmap = BitmapFactory.decodeResource(res, R.drawable.touch_txtselection_bottom_start);        
        endHandleBitmap = BitmapFactory.decodeResource(res, R.drawable.touch_txtselection_bottom_end);
        endHandleAltBitmap = BitmapFactory.decodeResource(res, R.drawable.touch_txtselection_bottom_end);
        
        // handleSize comes only from the start image. updateSelectionRanges uses this one size for
        // both the start and end handle rectangles.
        selection.handleSize.x = startHandleBitmap.getWidth();
        selection.handleSize.y = startHandleBitmap.getHeight();
    }

    /**
     * Recycles the four handle bitmaps when the object is finalized. The null checks cover the
     * constructor's early return, where none of them were decoded.
     */
    @Override
    public void finalize() {
        if (startHandleBitmap != null) {
            startHandleBitmap.recycle();
        }
        
        if (startHandleAltBitmap != null) {
            startHandleAltBitmap.recycle();
        }

        if (endHandleBitmap != null) {
            endHandleBitmap.recycle();
        }
        
        if (endHandleAltBitmap != null) {
            endHandleAltBitmap.recycle();
        }

    }

    // finger gesture event handlers.
    @Override
    public boolean onTouchDown(MotionEvent e) {
        // pre is read only for its index. An out-of-range gestureState would throw here.
        String pre = gestureNames[this.gestureState];

        // A new press clears any page-turn direction that an earlier fling left behind, so
        // onTouchUp cannot act on a stale direction.
        moveDirection = PageDirection.NONE;
        if (isZoomEnabled() == false) {
            return true;
        }
        
        if (locked) {
            return true;
        }

        // A press is taken only from state 0 (GESTURE_NONE). During any other gesture, the press
        // is consumed without reaching the engine.
        if (this.gestureState != 0) {
            return true;
        }

        this.gestureState = 1;

        int x = (int) e.getX();
        int y = (int) e.getY();

        // The handle hit test runs in check mode before the engine sees the press. This records in
        // heldHandle whether the finger landed on a start or end handle.
        checkHandleHit(x, y, true);
        // The event time is cut to int for the engine. The pressure helper is given -1 as its
        // fallback value.
        evInterface.IHIDAction(eEV_HID_ACTION_DOWN, x, y, eEV_KEY_PRESS, (int) e.getEventTime(), Utils.getPressure(e, -1));
        return true;
    }

    @Override
    public boolean onTouchUp(MotionEvent e) {
        // pre is read only for its index, like the other gestureNames reads. An out-of-range
        // gestureState would throw here.
        String pre = gestureNames[this.gestureState]; 

        int x = (int) e.getX();
        int y = (int) e.getY();

        // Unless the start handle is held (heldHandle is not 1), a tap without a page move is treated
        // as a finished drag so the engine gets a key-up.
        if (touchState.heldHandle != 1) {
            if ((gestureState == 1) && (moveDirection == PageDirection.NONE)) {
                gestureState = 2;
            }
        }

        // States 1 (down) and 5 (late drag, set by onScaleEnd) finish without telling the engine
        // anything. This includes a held start-handle press that never moved.
        if ((gestureState == 1) || (gestureState == 5)) {
            gestureState = 0;
            moveDirection = PageDirection.NONE;
        }

        // A drag (state 2) either ends in the page turn that onFling chose through moveDirection,
        // or sends a normal key-up. onFling leaves the state at 2 when it picks a direction, so a
        // page turn happens only in this branch.
        if (gestureState == 2) {
            gestureState = 0;
            if (moveDirection != PageDirection.NONE) {
                // When objectType is 20, the stored direction is dropped and the page stays where
                // it is.
                if (touchState.objectType != 20) {
                    if (isScaleEnabled()) {

                        // Slide documents move the page directly. Other document types first send
                        // the key-up, so the engine ends the drag before the page moves. NEXT
                        // passes 3 to IMovePage and PREV passes 2, both with the current page
                        // number.
                        if (OfficeUtils.isSlideType(getDocType())) {
                            evInterface.IMovePage((moveDirection == PageDirection.NEXT) ? 3
                                    : 2, evInterface.IGetConfig().nCurPage);
                        } else {
                            evInterface.IHIDAction(eEV_HID_ACTION_UP, x, y, eEV_KEY_RELEASE, (int) e.getEventTime(), Utils.getPressure(e,  -1));
                            evInterface.IMovePage((moveDirection == PageDirection.NEXT) ? 3
                                    : 2, evInterface.IGetConfig().nCurPage);
                        }
                       
                    }
                }
                moveDirection = PageDirection.NONE;

            } else {
                // key up, update the handle state
                evInterface.IHIDAction(eEV_HID_ACTION_UP, x, y, eEV_KEY_RELEASE, (int) e.getEventTime(), Utils.getPressure(e,  -1));
                // In release mode, the handle check clears heldHandle to 0 when the view mode is
                // 0, or when it is 1 or 3 and a handle was held. In other view modes it leaves
                // heldHandle as it was.
                checkHandleHit(x, y, false);

                // The selection-rectangle refresh is posted to the current thread's looper, so it
                // runs after this touch event has been fully handled.
                new Handler().post(new SelectionRectUpdater(this));
            }

        } else if (gestureState == 4) {
            // After a flick (state 4, set by flickPage), the engine only needs the key-up. The
            // flick itself was already sent by IFlick.
            evInterface.IHIDAction(eEV_HID_ACTION_UP, x, y, eEV_KEY_RELEASE, (int) e.getEventTime(), Utils.getPressure(e,  -1));
        } else if (gestureState == 7) {
            // After a long press (state 7) on non-sheet documents, a non-empty marked string is
            // reported with code 6. The rectangle runs from the start handle's left and bottom to
            // the end handle's right and bottom, and is moved to screen coordinates by the view's
            // global offset.
            if (!OfficeUtils.isSheetType(getDocType())) {
                String strTouchString = evInterface.IGetMarkString();
                if (!strTouchString.isEmpty()) {
                    Rect rect = new Rect();
                    Point offset = new Point();
                    view.getGlobalVisibleRect(rect, offset);

                    AnnotationData touchText = new AnnotationData();
                    touchText.hasTouchText = true;
                    touchText.left = selection.startHandleRect.left + offset.x;
                    touchText.top = selection.startHandleRect.bottom +  offset.y;
                    touchText.right = selection.endHandleRect.right + offset.x;
                    touchText.bottom = selection.endHandleRect.bottom + offset.y;
                    callback.dispatch(6, 0, 0, 0, 0, touchText);
                }
            } 
            else if ((touchState.objectType == 1)) {
            		AnnotationData touchText = new AnnotationData();
                touchText.hasTouchText = true;
                callback.dispatch(6, 0, 0, 0, 0, touchText);
            }
        }
        // Every touch-up ends in state 0, whatever branch ran, so the next onTouchDown is always
        // accepted unless locked or zoom gating stops it.
        this.gestureState = 0;
        return true;
    }

    @Override
    public boolean onTouchCancel(MotionEvent e) {
        String pre = gestureNames[this.gestureState];

        int x = (int) e.getX();
        int y = (int) e.getY();

        // A cancel always reaches the engine, even when zoom is disabled or the view is locked,
        // and it clears both the gesture state and the page direction.
        evInterface.IHIDAction(eEV_HID_ACTION_CANCEL, x, y, eEV_KEY_RELEASE, (int) e.getEventTime(), Utils.getPressure(e, -1));
        moveDirection = PageDirection.NONE;
        gestureState = 0;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        String pre = gestureNames[this.gestureState];

        if (isZoomEnabled() == false) {
            return true;
        }
        
        int x = (int) e2.getX();
        int y = (int) e2.getY();

        // The first scroll after a press turns it into a drag, which is the state onTouchUp and
        // onFling use for page turns.
        if (gestureState == 1) {
            gestureState = 2;
        }

        // Moves that arrive during a pinch (3) or just after one (5) are not sent to the engine.
        // Instead the state drops to 0. For example, a finger left down after onScaleEnd produces
        // one swallowed move, and later moves in that touch go through as plain drag moves.
        if ((gestureState != 3) && (gestureState != 5)) {
            evInterface.IHIDAction(eEV_HID_ACTION_MOVE, x, y, eEV_KEY_PRESS, (int) e2.getEventTime(), Utils.getPressure(e2, -1));
        } else {
            gestureState = 0;
        }
        return true;
    }
    
    @Override
    public void onObjectPointArray(EV$EDITOR_OBJECT_POINTARRAY pObjPoint) {
        // The engine's point-array callback goes straight to updateSelectionRanges, which is what
        // keeps objectType and viewMode current.
        updateSelectionRanges(pObjPoint);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        String pre = gestureNames[this.gestureState];

        final int x = (int) e.getX();
        final int y = (int) e.getY();

        // Tap behavior depends on the last selected object type stored in objectType.
        if (touchState.objectType == 1) {
            if (locked == true) {
                return true;
            }
            boolean existHyperLink = hasHyperLinkAt(x, y);
            boolean existMemo = hasMemoAt(x, y);
            if ((existHyperLink == true) || (existMemo == true)) {
                AnnotationData touchText = new AnnotationData();
                touchText.x = x;
                touchText.y = y;
                touchText.hasHyperLink = existHyperLink;
                touchText.hasMemo = existMemo;
                touchText.hasTouchText = false;
                callback.dispatch(4, 0, 0, 0, 0, touchText);
            }
            else {
            	callback.dispatch(0, x, y, 0, 0, null);
            }
        }
        else if (touchState.objectType == 0) {
            // For objectType 0, the tap does nothing while locked. On non-sheet documents, a memo
            // under the finger is moved to the tap point, and its id is passed as the second
            // dispatch argument.
            if (locked != true) {
                boolean existHyperLink = hasHyperLinkAt(x, y);
                boolean existMemo = false;
                int nMemoID = 0;
                if (hasMemoAt(x, y) == true) {
                    if (OfficeUtils.isSheetType(getDocType()) == false) {
                        EV$MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
                        evInterface.IMemoCommand(0, cmdData);
                        if (cmdData.bShow == true) {
                            cmdData.nXPos = x;
                            cmdData.nYPos = y;
                            evInterface.IMemoCommand(16, cmdData);
                        }
                        nMemoID = cmdData.nMemoId;
                    } 
                    existMemo = true;
                }
                
                // The touch-string check applies only to sheets. On other document types
                // existTouchString is always false.
                boolean existTouchString = OfficeUtils.isSheetType(getDocType()) && !TextUtils.isEmpty(evInterface.IGetTouchString(x, y));
                
                if ((existHyperLink == true) ||
                        (existMemo == true) ||
                        (existTouchString == true)) {
                    AnnotationData touchText = new AnnotationData();
                    touchText.x = x;
                    touchText.y = y;
                    touchText.hasHyperLink = existHyperLink;
                    touchText.hasMemo = existMemo;
                    touchText.hasTouchText = existTouchString;
                    callback.dispatch(4, nMemoID, 0, 0, 0, touchText);
                } else {
                    // This plain tap dispatch passes zeros for the coordinates, unlike the other
                    // plain-tap dispatches, which pass x and y.
                    callback.dispatch(0, 0, 0, 0, 0, 0);
                }
            }
        }

        else if (touchState.objectType == 3 || touchState.objectType == 10 || touchState.objectType == 18
                || touchState.objectType == 5 || touchState.objectType == 6 || touchState.objectType == 7
                || touchState.objectType == 8) {
            // For these object types only hyperlinks are looked up, so a memo under the finger is
            // reported as a plain tap.
            boolean existHyperLink = hasHyperLinkAt(x, y);
            if (existHyperLink == true) {
                AnnotationData touchText = new AnnotationData();
                touchText.x = x;
                touchText.y = y;
                touchText.hasHyperLink = true;
                callback.dispatch(4, 0, 0, 0, 0, touchText);
            } else {
                callback.dispatch(0, x, y, 0, 0, null);
            }
        }
        else if (touchState.objectType == 16) {
        	// If the tap lands inside a playable video's rectangle, the video is reported and the
        	// method returns. Otherwise a plain tap is dispatched once.
        	if(OfficeUtils.isPresentationType(getDocType()) == true) {
	        	Rect videoRect = new Rect();
	        	evInterface.IGetVideoRect(videoRect);
	        	// The DRM query's result is not used. The video check below depends only on the
	        	// path and the rectangle.
	        	ViewerSdkHelper.isDrmEnabled();
	        	String videoPath = evInterface.IGetVideoPath(false);
	        	// A video counts only when the engine reports both a non-empty path and a
	        	// non-empty rectangle. The tap must then fall inside that rectangle for the video
	        	// to be reported with code 2.
	        	if (TextUtils.isEmpty(videoPath) == false    && 
	        		videoRect.isEmpty() == false) {
	        		
	        		if (videoRect.contains(x, y)) {
	        			callback.dispatch(2, videoRect.left, videoRect.top, videoRect.right, videoRect.bottom, videoPath);
	        			return true;
	        		}
	        	}
	        	callback.dispatch(0, x, y, 0, 0, null);
        	} else {
    		callback.dispatch(0, x, y, 0, 0, null);
        	}
        	return true;
        }
        else if (touchState.objectType == 20) {
            // For objectType 20, a memo tap on non-sheet documents runs memo command 7 while the
            // memo is shown, and reports the memo id. Sheets report the memo with id 0.
            if (hasMemoAt(x, y) == false) {
                callback.dispatch(0, x, y, 0, 0, null);
            } else {
                int nMemoID = 0;
                if (OfficeUtils.isSheetType(getDocType()) == false) {
	                EV$MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
	                evInterface.IMemoCommand(0, cmdData);
	                if (cmdData.bShow == true) {
	                    evInterface.IMemoCommand(7, cmdData);
	                }
	                nMemoID = cmdData.nMemoId;
                }
                AnnotationData touchText = new AnnotationData();
                touchText.x = x;
                touchText.y = y;
                touchText.hasMemo = true;
                callback.dispatch(4, nMemoID, 0, 0, 0, touchText);
            }
        } else if (touchState.objectType == 256) {
            // do nothing
        } else {
            // Any other object type only checks for a memo. It reports code 4 with the memo flag,
            // or otherwise a plain tap at x and y.
            if (hasMemoAt(x, y) == true) {
                AnnotationData touchText = new AnnotationData();
                touchText.x = x;
                touchText.y = y;
                touchText.hasMemo = true;
                callback.dispatch(4, 0, 0, 0, 0, touchText);
            } else {
                callback.dispatch(0, x, y, 0, 0, null);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        String pre = gestureNames[this.gestureState];

        // drop long press while the slide show is running
        if (OfficeUtils.isSlideType(getDocType())
        		&& evInterface.IIsSlideShowing()) {
        	return;
        }
        
        final int x = (int) e.getX();
        final int y = (int) e.getY();

        // Outside PDF, the long press first sends an up with the press-only key value, and turns
        // on the selection handles so the coming marking is drawn with them.
        if (OfficeUtils.isPdfType(getDocType()) == false) {
            evInterface.IHIDAction(eEV_HID_ACTION_UP, x, y, eEV_KEY_ONLY_PRESS, (int) e.getEventTime(), Utils.getPressure(e, -1));
            selection.showHandles = true;
        }

        // This HID call uses the bare action value 3 and key value 0 rather than a named constant.
        evInterface.IHIDAction(3, x, y, 0, (int) e.getEventTime(), Utils.getPressure(e, -1));

        // PDF releases the press immediately and runs the handle check in release mode. Other
        // types keep the press open until the touch-up.
        if (OfficeUtils.isPdfType(getDocType()) == true) {
            evInterface.IHIDAction(eEV_HID_ACTION_UP, x, y, eEV_KEY_RELEASE, (int) e.getEventTime(), Utils.getPressure(e, -1));
            checkHandleHit(x, y, false);
        }

        // State 7 makes the next onTouchUp report the marked text.
        gestureState = 7;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isZoomEnabled() == false) {
            return true;
        }

        // A fling with no gesture in progress is ignored, for example after a cancel or a press
        // that onTouchDown rejected.
        if (gestureState == 0) {
            return true;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();

        boolean isContinue = (evInterface.IIsContinuePageView_Editor() != 0);
        int offset = touchListener.getTouchSlop();
        // In continuous page view the dead zone is twice the touch slop. For example, with a slop
        // of 8 and continuous view, a fling that moved 10 px across and 12 px down is under 16 on
        // both axes and is dropped.
        if (isContinue) {
            offset = offset * 2;
        }
        if (offset > (Math.abs(Math.floor(dx))) && offset > (Math.abs(Math.floor(dy)))) {
            return true;
        }

        /*
         * ignore fling when velocity is too small
         */
        int nThreshold = 4 * touchListener.getMinFlingVelocity();
        float absVelocityX = velocityX;
        if (velocityX < 0) {
            absVelocityX = -velocityX;
        }
        float absVelocityY = velocityY;
        if (velocityY < 0) {
            absVelocityY = -velocityY;
        }
        if ((nThreshold > absVelocityX) && (nThreshold > absVelocityY)) {
            return true;
        } else if (nThreshold > absVelocityX) {
            velocityX = 0;
        } else if (nThreshold > absVelocityY) {
            velocityY = 0;
        }

        // Flick amounts are the negated velocity divided by 13 when the finger moved more than 500
        // px in the positive direction, and by 15 otherwise. For example, dx 600 with vx 1300
        // gives -100, while dx -600 with vx -1300 gives 1300/15 = 86.
        int nFlickX = 0;
        int nFlickY = 0;
        if (velocityX != 0) {
            velocityX = -velocityX;
            if (dx > 500) {
                nFlickX = (int) (velocityX / 13);
            }
            else {
                nFlickX = (int) (velocityX / 15);
            }
        }
        if (velocityY != 0) {
            velocityY = -velocityY;
            if (dy > 500) {
                nFlickY = (int) (velocityY / 13);
            } else {
                nFlickY = (int) (velocityY / 15);
            }
        }

        // Swipe-to-turn only applies in paged view, or in any PDF, and never to sheets or images.
        // Those types go straight to flickPage.
        if ((isContinue == false) || OfficeUtils.isPdfType(getDocType())) {
            if (OfficeUtils.isSheetType(getDocType()) == false && OfficeUtils.isImageType(getDocType()) == false) {
                EV$CONFIG_INFO configInfoA = evInterface.IGetConfig();
                // The swipe must be mostly horizontal: less than 500 px of vertical travel, and
                // vertical travel less than twice the horizontal. velocityX is already negated
                // here, so velocityX < -500 means the finger swept right, toward the previous
                // page.
                if (Math.abs(dy) < 500 && (Math.abs(dy / dx) < 2.0f)) {
                    // turn the page only when not zoomed in beyond fit-to-width
                    if ((velocityX < -500) && (configInfoA.nCurPage > 1)) {
                        EV$CONFIG_INFO config = getConfigInfo();
                        // The comparison zoom is fit-to-width, raised to nMinZoom when it is
                        // lower. Above it, the direction is cleared so the drag scrolls instead.
                        // For example, with fit 8000, min 5000 and zoom 10000 there is no turn,
                        // while zoom 8000 turns the page.
                        int nComparer = config.nFitToWidthZoomValue;
                        if (nComparer <= config.nMinZoom) {
                            nComparer = config.nMinZoom;
                        }
                        moveDirection = config.nZoomRatio > nComparer ? PageDirection.NONE : PageDirection.PREV;
                        // Returning without flickPage leaves the state at drag (2). That is the
                        // state onTouchUp needs to carry out the turn stored in moveDirection.
                        return true;
                    } else if ((velocityX > 500) && (configInfoA.nCurPage < configInfoA.nTotalPages)) {
                        EV$CONFIG_INFO config = getConfigInfo();
                        int nComparer = config.nFitToWidthZoomValue;
                        if (nComparer <= config.nMinZoom) {
                            nComparer = config.nMinZoom;
                        }
                        moveDirection = config.nZoomRatio > nComparer ? PageDirection.NONE : PageDirection.NEXT;
                        return true;
                    }
                }
                // PDF never flicks. A horizontal swipe that did not turn the page is dropped.
                if (OfficeUtils.isPdfType(getDocType())) {
                    return true;
                }
                // slow down flicks towards the previous page
                if ((velocityX < -500) && (configInfoA.nCurPage > 1)) {
                    // For example, an nFlickX of -900 becomes -300, and -600 becomes -300.
                    if (Math.abs(nFlickX) > 800) {
                        nFlickX /= 3;
                    } else {
                        nFlickX /= 2;
                    }
                }
            } 
        }

        // flickPage sets state 4, so the following touch-up sends only the engine key-up.
        flickPage(nFlickX, nFlickY);
        return true;
    }

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		String pre = gestureNames[this.gestureState];
		
		// Pinch zoom is gated by isFlingEnabled, and so are onScale, onScaleEnd, onDoubleTap and
		// onDoubleTapUp.
		if (isFlingEnabled() == false) {
			return true;
		}

		int beforeIndex = gestureState;
		// A pinch may start only from down, drag, flick or a just-ended pinch. The base zoom is
		// saved in pinchBaseZoomRatio for onScale.
		if ((beforeIndex == 1) || (beforeIndex == 2) || (beforeIndex == 5) || (beforeIndex == 4)) {
			// The running factor starts at the detector's first factor. onScale then multiplies
			// every later factor into it.
			pinchScaleFactor = detector.getScaleFactor(); 
			gestureState = 3;
			pinchBaseZoomRatio = getConfigInfo().nZoomRatio;
			return true;
		}
		// Returning false from onScaleBegin makes ScaleGestureDetector ignore the rest of this
		// pinch, so onScale does not run for it.
		return false;

	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		String pre = gestureNames[this.gestureState];

		// State 6 is set even when scaling is disabled. No other callback has a branch for state
		// 6, so the next touch-up just resets to 0.
		gestureState = 6;
		if (isFlingEnabled() == false) {
			return false;
		}		
		final float x = e.getX();
		final float y = e.getY();
		
		return false;
	}
    @Override
    public boolean onDoubleTapUp(final MotionEvent e) {
        String pre = gestureNames[this.gestureState];
        
        gestureState = 0;
        if (isFlingEnabled() == false) {
        	return true;
        }

        // The target is the smaller of fit-to-width and fit-to-height, raised to nMinZoom when it
        // is lower. Sheets always target 10000. For example, with fit width 7000, fit height 9000
        // and min 5000, the target is 7000.
        EV$CONFIG_INFO evConfigInfo = getConfigInfo();
        int zoomRatio = 10000;
        if (OfficeUtils.isSheetType(getDocType()) == false) {
            zoomRatio = (evConfigInfo.nFitToWidthZoomValue < evConfigInfo.nFitToHeightZoomValue) ? evConfigInfo.nFitToWidthZoomValue
                    : evConfigInfo.nFitToHeightZoomValue;
            if (zoomRatio <= evConfigInfo.nMinZoom) {
                zoomRatio = evConfigInfo.nMinZoom;
            }
        }
        if (evConfigInfo.nZoomRatio == zoomRatio) {
            zoomRatio = lastPinchZoomRatio;
        } // already fitted: go back to the last pinch zoom ratio

        // The first ISetZoom call uses the same argument pattern as onScale's per-step call, with
        // the tap point as focus. The second matches the call onScaleEnd makes to finish a pinch.
        if (evConfigInfo.nZoomRatio != zoomRatio) {
            evInterface.ISetZoom(0, zoomRatio, 0, 0, 0, 0, 1, 0, 1, (int) e.getX(0),
                    (int) e.getY(0));
            evInterface.ISetZoom(0, zoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        String pre = gestureNames[this.gestureState];

		if (isFlingEnabled() == false) {
        	return true;
        }		
		
        int beforeIndex = gestureState;
        // Scale steps are used only while a pinch is active (3 or 8). Otherwise false is returned
        // to the detector.
        if ((beforeIndex != 3) && (beforeIndex != 8)) {
        	return false;
        }

        // The zoom is the base ratio times the running product. For example, base 10000 with a
        // seed of 1.0 and steps of 1.1 and 1.2 gives 1.32, so 13200, which is then clamped to
        // nMinZoom..nMaxZoom.
        pinchScaleFactor = pinchScaleFactor * detector.getScaleFactor();
        int zoomRatio = (int)(pinchBaseZoomRatio * pinchScaleFactor);

        int nMinZoom = getConfigInfo().nMinZoom;
        int nMaxZoom = getConfigInfo().nMaxZoom;

        if (zoomRatio < nMinZoom) {
            zoomRatio = nMinZoom;
        } else if (zoomRatio > nMaxZoom) {
            zoomRatio = nMaxZoom;
        }
      
        if (getConfigInfo().nZoomRatio != zoomRatio)
        {
            // The last pinch zoom is kept in lastPinchZoomRatio, which double-tap restores.
            this.lastPinchZoomRatio = zoomRatio;
			evInterface.ISetZoom(0, zoomRatio, 0, 0, 0, 0, 1, 0, 1, (int) detector.getFocusX(), (int) detector.getFocusY());
			// State 8 marks that at least one zoom step reached the engine, and onScaleEnd uses it
			// to decide whether to finish the zoom.
			this.gestureState = 8;
        }            

        return true;
    }

    @Override
    public boolean onScaleEnd(ScaleGestureDetector detector) {

        String pre = gestureNames[this.gestureState];

		if (isFlingEnabled() == false) {
        	return true;
        }		
		
        if ((gestureState != 3) && (gestureState != 8)) {
        	return false;
        }
        
        // The running factor is cleared so the next pinch starts again from onScaleBegin's seed.
        pinchScaleFactor = 0;

        // The finishing zoom call is sent only when onScale actually changed the zoom. It uses the
        // engine's current ratio.
        if (gestureState == 8) {
        	evInterface.ISetZoom(0, getConfigInfo().nZoomRatio, 0, 0, 0, 0, 2, 0, 0, 0, 0);
        }
        // State 5 makes the trailing scroll or touch-up of this pinch end quietly, without a drag
        // or a page turn.
        gestureState = 5;

        return true;
    }

    /**
     * Sets state 4 before handing the flick amounts to the engine, so onTouchUp can tell a flick
     * from a drag.
     */
    private void flickPage(int dx, int dy) {
        gestureState = 4;
        evInterface.IFlick(dx, dy);

    }

    private boolean checkHandleHit(int x, int y, boolean bCheckMode) {
        // Handle hit tests apply only in modes 1 and 3. A press within 10 px of the start or end
        // handle sets heldHandle to 1 or 2. Other paths clear it.
        switch (touchState.viewMode) {
            case 1:
            case 3: {
                // Check mode grows each handle rectangle by 10 px on every side. The start handle
                // is tested first, so where both overlap, the start handle wins. This method
                // returns false on every path.
                if (bCheckMode == true) {
                    Rect lHandle = new Rect(selection.startHandleRect.left - 10, selection.startHandleRect.top
                            - 10, selection.startHandleRect.right + 10, selection.startHandleRect.bottom
                            + 10);

                    Rect rHandle = new Rect(selection.endHandleRect.left - 10, selection.endHandleRect.top - 10,
                            selection.endHandleRect.right + 10, selection.endHandleRect.bottom + 10);

                    if (lHandle.contains(x, y)) {
                        touchState.heldHandle = 1;
                        return false;
                    }
                    if (rHandle.contains(x, y)) {
                        touchState.heldHandle = 2;
                    }
                    return false;
                } else if (touchState.heldHandle < 1) {
                    return false;
                }
                break;
            }
            case 0: {
                break;
            }
            default: {
                return false;
            }
        }
        touchState.heldHandle = 0;
        return false;
    }

    /**
     * Word-processor documents query memo state with command 0. If a memo is shown, its position
     * is set to the point and command 16 is run, and a resulting memo id other than -1 means a
     * memo is there.
     */
    private boolean hasMemoAt(int xPos, int yPos) {
        if (OfficeUtils.isWordProcessorType(getDocType())) {
            EV$MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
            evInterface.IMemoCommand(0, cmdData);
            if (cmdData.bShow == true) {
                cmdData.nXPos = xPos;
                cmdData.nYPos = yPos;
                evInterface.IMemoCommand(16, cmdData);
                if (cmdData.nMemoId != -1) {
                    return true;
                }
            }
        } else if (OfficeUtils.isSlideType(getDocType())) {
            // Slide documents set the point before command 0, then use command 7, again treating
            // an id other than -1 as a hit.
            EV$MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
            cmdData.nXPos = xPos;
            cmdData.nYPos = yPos;
            evInterface.IMemoCommand(0, cmdData);
            if (cmdData.bShow == true) {
                evInterface.IMemoCommand(7, cmdData);
                if (cmdData.nMemoId != -1) {
                    return true;
                }
            }
        } else if (OfficeUtils.isSheetType(getDocType())) {
            // Sheets count any non-null comment text as a memo, without looking at the point.
            // Other document types always return false.
            if (evInterface.IGetCommentText() != null) {
                return true;
            }

        }
        return false;
    }

    /**
     * Rebuilds the selection state from an engine point array. A null array clears it, and the
     * masked object type decides which buffer or handle points are filled.
     */
    public void updateSelectionRanges(EV$EDITOR_OBJECT_POINTARRAY pObjPoint) {
        if (selection != null) {
            if (OfficeUtils.isPdfType(getDocType())) {
                if (touchState.viewMode == 3) {
                    if (pObjPoint != null) {
                        if(gestureState != 0) {
                            // For PDF text selection, handles show only while a gesture is in
                            // progress. The start and end points written into pObjPoint come from
                            // the buffer the previous call filled, before this call refills it.
                            selection.showHandles = true;
                        } else {
                            selection.showHandles = false;
                        }
                        pObjPoint.ptObjRange.startPoint.x = selection.buffer[0];
                        pObjPoint.ptObjRange.startPoint.y = selection.buffer[1];
                        // The end point is read from the last rectangle in the buffer, at offsets
                        // markRectCount*4-2 and markRectCount*4-1. When markRectCount is 0 the end point is left as
                        // reported. With markRectCount 3, for example, the offsets are 10 and 11.
                        if (selection.markRectCount > 0) {
                            pObjPoint.ptObjRange.endPoint.x = selection.buffer[(selection.markRectCount * 4) - 2];
                            pObjPoint.ptObjRange.endPoint.y = selection.buffer[(selection.markRectCount * 4) - 1];
                        }
                        pObjPoint.ptObjRange.startMarkDirection = 4;
                        pObjPoint.ptObjRange.endMarkDirection = 5;
                    }
                }
            }
        }
        // A null point array resets both overlays. Because objectType and viewMode are not
        // touched, they keep their last values.
        if (pObjPoint == null) {
            selection.reset();
            cellHandles.reset();
            return;
        }

        // Only the low 12 bits select the object type. For example, 0x1003 masks to 3.
        int nObjType = pObjPoint.ptObjRange.nObjectType & 0xfff;
        int nViewMode = 0;

        // View mode 1 covers the cell and frame types that drawBackground draws indicators for,
        // and mode 3 covers text marking. Modes 2, 4 and 6 are only stored for other code to
        // branch on.
        switch (nObjType) {
        case 1:
        case 2:
        case 11:
        case 12:
        case 32:
        case 48:
        case 64:
        case 80:
            nViewMode = 1;
            break;
        case 3:
        case 20:
            nViewMode = 3;
            break;
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 10:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 25:
        case 26:
        case 27:
        case 96:
        case 144:
        case 196:
            nViewMode = 2;
            break;
        case 9:
        case 128:
            nViewMode = 4;
            break;
        case 19:
            nViewMode = 6;
            break;
        default:
            nViewMode = 0;
            break;
        }

        // objectType keeps the masked object type and viewMode keeps the derived view mode. The tap,
        // touch-up, handle-hit and draw code all branch on these two values.
        touchState.objectType = nObjType;
        touchState.viewMode = nViewMode;

        // rectCount stays 0 unless a marking branch fills it. The cell-handle cases and the
        // default case return before markRectCount is written.
        int rectCount = 0;
        switch (nObjType) {
            // Text marking. The handle rectangles are built from the reported start and end
            // points, handleSize and markerOffset, and then the marking rectangles are copied into
            // the buffer.
            case 3: {
                Point start = pObjPoint.ptObjRange.startPoint;
                int nSX = start.x, nSY = start.y;
                int startDir = pObjPoint.ptObjRange.startMarkDirection;
                Point end = pObjPoint.ptObjRange.endPoint;
                int nEX = end.x, nEY = end.y;
                int endDir = pObjPoint.ptObjRange.endMarkDirection;

                /***
                 * buffer format [sx0][sy0][ex0][ey0], [sx1][sy1][ex1][ey1],
                 * ...
                 */
                int marker = selection.markerOffset;
                Point origin = selection.handleSize;
                int sx = origin.x;
                int sy = origin.y;

                int wh = sx;
                int hh = sy;

                // The start handle ends at the start x plus markerOffset. For direction 4 its top
                // is the end point's y, and for direction 2 it is the start point's y. For
                // example, x 100, width 40 and marker 6 give left 66 and right 106. Any other
                // direction empties the rectangle.
                if (startDir == 4) {
                    selection.startHandleRect.set(nSX - wh + marker, nEY, nSX + marker, nEY + hh);
                } else if (startDir == 2) {
                    selection.startHandleRect.set(nSX - wh + marker, nSY, nSX + marker, nSY + hh);
                } else {
                    selection.startHandleRect.setEmpty();
                }

                // The end handle starts markerOffset to the left of the end x and hangs below the
                // end point's y. Directions other than 1 and 5 leave it empty.
                if ((endDir == 1) || (endDir == 5)) {
                    selection.endHandleRect.set(nEX - marker, nEY, nEX - marker + sx, nEY + sy);
                } else {
                    selection.endHandleRect.setEmpty();
                }
                int pageType = getDocType();
                
                int nObjectType = 0;
                
                // PDF reads the object type from the range, while other types read it from the
                // first point entry. A value of 0 hides the handles.
                if (OfficeUtils.isPdfType(pageType) == true) {
                    nObjectType = pObjPoint.ptObjRange.nObjectType;
                    
                } else {
                    nObjectType = pObjPoint.ptObjPoint[0].nObjectType;
                }
                
                if(nObjectType == 0) {
                    selection.showHandles = false;
                }

                // The request is capped at 300 rectangles, which is 1200 ints of four per
                // rectangle. For example, 450 reported rectangles asks for 1200 values. The
                // engine's return value replaces the count.
                if (pObjPoint.ptObjRange.nMarkingRectCount > 0) {
                    if (pObjPoint.ptObjRange.nMarkingRectCount > 300) {
                        rectCount = 300;
                    }
                    else{
                    	rectCount = pObjPoint.ptObjRange.nMarkingRectCount;
                    }
                    rectCount = evInterface.IGetTextMarkRectInfo(selection.buffer, rectCount * 4);
                }
                break;
            }
            case 2: {
                // Cell marking uses the same 300-rectangle cap, and fills the same buffer through
                // the cell-mark call.
                if (pObjPoint.ptObjRange.nMarkingRectCount > 0) {
                    if (pObjPoint.ptObjRange.nMarkingRectCount > 300) {
                        rectCount = 300;
                    }
                    else {
                    	rectCount = pObjPoint.ptObjRange.nMarkingRectCount;
                    }
                    rectCount = evInterface.IGetCellMarkRectInfo(selection.buffer, rectCount * 4);
                }
                break;
            }
            // Type 11 copies the range start and end, plus the first three point entries, into
            // cellHandles, with the first entry going to pivot. It returns early, so markRectCount
            // keeps its previous value.
            case 11: {
            	Point ptObjPoint_0;
            	Point ptObjPoint_1;
            	Point ptObjPoint_2;
                cellHandles.origin.set(pObjPoint.ptObjRange.startPoint.x, pObjPoint.ptObjRange.startPoint.y);
                cellHandles.cursor.set(pObjPoint.ptObjRange.endPoint.x, pObjPoint.ptObjRange.endPoint.y);
                ptObjPoint_0 = pObjPoint.ptObjPoint[0].point;
                ptObjPoint_1 = pObjPoint.ptObjPoint[1].point;
                ptObjPoint_2 = pObjPoint.ptObjPoint[2].point;
                cellHandles.pivot.set(ptObjPoint_0.x, ptObjPoint_0.y);
                cellHandles.center.set(ptObjPoint_1.x, ptObjPoint_1.y);
                cellHandles.corner.set(ptObjPoint_2.x, ptObjPoint_2.y);
                return;
            }
            // Type 12 fills the same points as type 11, except the first entry goes to offset,
            // which the column indicator in drawBackground is placed by.
            case 12: {
            	Point ptObjPoint_0;
            	Point ptObjPoint_1;
            	Point ptObjPoint_2;
                cellHandles.origin.set(pObjPoint.ptObjRange.startPoint.x, pObjPoint.ptObjRange.startPoint.y);
                cellHandles.cursor.set(pObjPoint.ptObjRange.endPoint.x, pObjPoint.ptObjRange.endPoint.y);
                ptObjPoint_0 = pObjPoint.ptObjPoint[0].point;
                ptObjPoint_1 = pObjPoint.ptObjPoint[1].point;
                ptObjPoint_2 = pObjPoint.ptObjPoint[2].point;
                cellHandles.offset.set(ptObjPoint_0.x, ptObjPoint_0.y);
                cellHandles.center.set(ptObjPoint_1.x, ptObjPoint_1.y);
                cellHandles.corner.set(ptObjPoint_2.x, ptObjPoint_2.y);
                return;
            }
            // Every other type lands here, including 1, 20 and all the types given view modes 2, 4
            // or 6. The overlays are cleared and handles hidden, but the view mode set above is
            // kept.
            default: {
                selection.reset();
                cellHandles.reset();
                selection.showHandles = false;
                return;
            }
        }
        // Reached only from the text and cell marking cases, so drawBackground draws exactly the
        // rectangles the engine returned.
        selection.markRectCount = rectCount;
    }

	/**
	 * Reads the current sheet's info through the static interface instance. Any non-zero
	 * bProtectSheet counts as protected.
	 */
	private boolean isSheetProtected() {
        EV$SHEET_INFO sheetInfo = EvInterface.getInterface().EV().getSheetInfo();
        int currentSheet = EvInterface.getInterface().IGetCurrentSheetIndex();

        EvInterface.getInterface().IGetSheetInfo(sheetInfo, currentSheet);
        return sheetInfo.bProtectSheet == 0 ? false  : true;
	}
    
    /**
     * Draws on top of the page bitmap. View mode 1 draws a cell resize indicator for types 11 and
     * 12 on unprotected sheets, and view mode 3 draws the text marking and its handles.
     */
    @Override
    public void drawBackground(Canvas canvas, Bitmap bitmapBackground) {
        switch (touchState.viewMode) {
            case 1: {
                if (touchState.objectType == 12) {
                    Resources res = view.getContext().getResources();
                    Resources.Theme theme = view.getContext().getTheme();

                    // A protected sheet shows no resize indicator.
                    if (!isSheetProtected()) {
                        EV$SHEET_CELL_INFO cellInfo = EvInterface.getInterface().IGetCellInfo();
                        
                        // The column resize indicator is shown only past the header's left edge.
                        // Its height is the header's height scaled by the density bucket. The
                        // divisor is at least 1.
                        int endColumn = cellInfo.tColumnHeader.nLeft + 1;
                        
                        if (cellHandles.offset.x > endColumn) {
                            Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.object_indicator_cell_resize_column, theme);
                            // The density divisor uses integer division by 160 and never drops
                            // below 1. For example, 480 dpi gives 3 and 120 dpi gives 1, so a
                            // header bottom of 150 at 480 dpi makes a 50 px tall indicator.
                            int dpi = Math.max(1, (view.getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
                            int height = cellInfo.tColumnHeader.nBottom / dpi;
                            int width = drawable.getIntrinsicWidth();
                            
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas bitmapCanvas = new Canvas(bitmap);

                            drawable.setBounds(0, 0, width, height);
                            drawable.draw(bitmapCanvas);

                            if(bitmap != null) {
                                // The column indicator is centred vertically on offset.y, and its
                                // right edge sits at offset.x.
                                int y = cellHandles.offset.y - bitmap.getHeight() / 2;
                                canvas.drawBitmap(bitmap, cellHandles.offset.x - bitmap.getWidth(), y, null);
                            }
                        }
                    }    
                    
                } else if (touchState.objectType == 11) {
                    Resources res = view.getContext().getResources();
                    Resources.Theme theme = view.getContext().getTheme();

                    if (!isSheetProtected()) {
                        EV$SHEET_CELL_INFO cellInfo = EvInterface.getInterface().IGetCellInfo();
                        
                        // The row indicator appears only below the column header's bottom edge
                        // plus one. Its width comes from the row header's right edge, divided the
                        // same way.
                        int endRow = cellInfo.tColumnHeader.nBottom + 1;
                        
                        if (cellHandles.pivot.y > endRow) {
                            Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.object_indicator_cell_resize_row, theme);
                            int dpi = Math.max(1, (view.getContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
                            int width = cellInfo.tRowHeader.nRight / dpi;
                            int height = drawable.getIntrinsicHeight();
                            
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas bitmapCanvas = new Canvas(bitmap);

                            drawable.setBounds(0, 0, width, height);
                            drawable.draw(bitmapCanvas);

                            if(bitmap != null) {
                                // The row indicator is centred horizontally on half of origin.x,
                                // and its bottom edge sits at pivot.y.
                                int x = (cellHandles.origin.x >> 1) - bitmap.getWidth()/2;
                                canvas.drawBitmap(bitmap, x, cellHandles.pivot.y - bitmap.getHeight(), null);
                            }
                        }
                    }    
                }
                break;
            }
               
            case 3: {
                if (selection != null) {
                    Paint p = new Paint();
                    // The fill is light blue with alpha 0x7f, about half transparent, so the text
                    // under the marking stays visible.
                    p.setARGB(0x7f, 0xab, 0xd0, 0xef);
                    p.setStyle(Paint.Style.FILL);

                    // Each rectangle takes four consecutive ints from the buffer as left, top,
                    // right and bottom. Rectangle i starts at index 4*i.
                    for (int i = 0; i < selection.markRectCount; i++) {
                        canvas.drawRect(selection.buffer[4 * i + 0], selection.buffer[4 * i + 1], selection.buffer[4 * i + 2],
                                selection.buffer[4 * i + 3], p);
                    }

                    if (selection.showHandles) {
                        Bitmap bmp = null;
                        
                        // While either handle is held, both handles switch to their alternate
                        // images.
                        if(touchState.heldHandle == 1 || touchState.heldHandle == 2) {
                        	bmp = startHandleAltBitmap;
                        }
                        else {
                        	bmp = startHandleBitmap;
                        }
                        // Each handle bitmap is drawn at the top-left corner of its rectangle from
                        // updateSelectionRanges.
                        canvas.drawBitmap(bmp, selection.startHandleRect.left, selection.startHandleRect.top, null);
                        
                        if(touchState.heldHandle == 1 || touchState.heldHandle == 2) {
                        	bmp = endHandleAltBitmap;
                        }
                        else {
                        	bmp = endHandleBitmap;
                        }
                        canvas.drawBitmap(bmp, selection.endHandleRect.left, selection.endHandleRect.top, null);
                    }

                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
