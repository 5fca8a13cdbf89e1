/*
 * Routes touch and hover input to the native engine through EvInterface, keeping the engine's pen
 * setting in step with the tool touching the view. attach must run before any input, because touch
 * handling reads evInterface and commandManager. setToolVisibility sets penMode and visibility,
 * and onTouchEvent acts only in mode 3. setDrawingEnabled chooses between forwarding only stylus
 * input to the engine, with other tools passed to the base view, and finger drawing. penType
 * caches the last real pen so it can be restored after the engine was switched to none, and
 * postPenStateDelayed queues a delayed message for DrawingHandler after the stylus lifts or leaves
 * hover range.
 */
package com.privenex.viewer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.privenex.office.Commands;
import com.privenex.office.baseframe.EvViewerBaseView;
import com.privenex.office.evengine.EvCommandManager;
import com.privenex.office.evengine.EvEngineConstants;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.Utils;

public class DrawingView extends AppCompatImageView implements EvEngineConstants.EV_DOCTYPE, EvEngineConstants.EV_PEN_MODE {
    /**
     * Static, so every DrawingView uses the interface from the most recent attach call.
     */
    private static EvInterface evInterface;
    private EvCommandManager commandManager;
    /**
     * Set by setToolVisibility and cleared by resetMode; onTouchEvent handles input only while it
     * equals 3.
     */
    private int penMode;
    /**
     * Set once an extra pointer goes down during finger drawing; blocks move forwarding until the
     * finger lifts.
     */
    private boolean pointerDown;
    private EvViewerBaseView baseView;
    boolean drawingEnabled;
    /**
     * stylusHeld makes onTouchEvent consume events without forwarding them, and stylusLatched
     * makes setStylusHeld send its closing action only once per hold.
     */
    private boolean stylusHeld;
    private boolean stylusLatched;
    /**
     * Private copy of the latest touch event, used by setStylusHeld to end a stroke at its last
     * position.
     */
    private MotionEvent lastEvent;
    /**
     * Last drawing pen chosen; onTouchEvent never overwrites it with none, so it can be re-applied
     * after the engine was switched to none.
     */
    private String penType;
    /**
     * Carries message 0, the delayed pen-state message; ACTION_DOWN outside drawing mode and hover
     * enter or move cancel it.
     */
    private Handler handler;

    /**
     * Asks applyPenType for none when the first pointer is a stylus, which turns the pen off only
     * under applyPenType's rule, and returns whether the pointer was a stylus.
     */
    static boolean selectNoneIfStylus(DrawingView view, MotionEvent event) {
        if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
            view.applyPenType("none");
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any other mode returns false, leaving the event unconsumed.
        if (penMode != 3) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!drawingEnabled) {
                    // A new touch cancels a pen-state message still pending from the last lift or
                    // hover exit.
                    if (handler.hasMessages(0)) {
                        handler.removeMessages(0);
                    }
                    if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                        String type = getPenType();
                        // Acts only when the engine reports a known type that differs from the
                        // cache; e.g. cache ink and engine none re-applies ink, while an engine
                        // type such as eraser is cached first.
                        if ((type.equalsIgnoreCase("none") || type.equalsIgnoreCase("ink")
                                || type.equalsIgnoreCase("highlighter") || type.equalsIgnoreCase("ruler")
                                || type.equalsIgnoreCase("eraser")) && !penType.equalsIgnoreCase(type)) {
                            if (!type.equalsIgnoreCase("none")) {
                                penType = type;
                            }
                            applyPenType(penType);
                        }
                    } else {
                        // A non-stylus touch switches the engine pen to none but keeps the cache,
                        // so the next stylus touch restores it.
                        applyPenType("none");
                    }
                } else {
                    // In drawing mode the cache is resynced with the engine the same way, without
                    // checking the tool type.
                    String current = getPenType();
                    if (!penType.equalsIgnoreCase(current)) {
                        if (!current.equalsIgnoreCase("none")) {
                            penType = current;
                        }
                        applyPenType(penType);
                    } else if (!current.equalsIgnoreCase("none")) {
                        Bundle showInk = new Bundle();
                        commandManager.fetch(Commands.PenShowInk, showInk);
                        if (!showInk.isEmpty() && !showInk.getBoolean("on")) {
                            showInk.putBoolean("on", true);
                            commandManager.fire(Commands.PenShowInk, showInk);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Called on lift so click listeners and accessibility services see the touch as a
                // click.
                performClick();
                break;
        }

        // The framework recycles the passed event after dispatch, so a copy is kept and the
        // previous copy is returned to the pool.
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        lastEvent = MotionEvent.obtain(event);

        // After the pen-type sync and event copy above, a held stylus makes every event consumed
        // without reaching the engine or the base view.
        if (stylusHeld) {
            return true;
        }

        // Stylus events go to the engine as actions 0, 1 and 2; other tools go to the base view,
        // so finger input is still handled by the document view.
        if (!drawingEnabled) {
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        evInterface.IHIDAction(0, x, y, 1, (int) event.getEventTime(), Utils.getPressure(event, -1));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        evInterface.IHIDAction(1, x, y, 1, (int) event.getEventTime(), Utils.getPressure(event, -1));
                        break;
                    case MotionEvent.ACTION_UP:
                        evInterface.IHIDAction(2, x, y, 2, (int) event.getEventTime(), Utils.getPressure(event, -1));
                        // Starts the one-second countdown after the stylus lifts.
                        postPenStateDelayed(event);
                        break;
                }
            } else {
                baseView.dispatchTouchEvent(event);
            }
            return true;
        }

        // In drawing mode only finger touches draw. Other tools are swallowed.
        if (!(event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER)) {
            return true;
        }

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Multi-pointer events are swallowed without reaching the engine.
                if (event.getPointerCount() > 1) {
                    return true;
                }
                evInterface.IHIDAction(0, x, y, 1, (int) event.getEventTime(), Utils.getPressure(event, -1));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    return true;
                }
                if (!pointerDown) {
                    evInterface.IHIDAction(1, x, y, 1, (int) event.getEventTime(), Utils.getPressure(event, -1));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() > 1) {
                    return true;
                }
                // The reset calls run once per multi-finger gesture, before the final up action
                // reaches the engine, and clearing the flag lets the next stroke forward moves
                // again.
                if (pointerDown) {
                    pointerDown = false;
                    evInterface.ISetInfraPenDrawMode(0);
                    evInterface.ISetPenMode(0, false);
                    evInterface.ISetInfraPenShow(true);
                }
                evInterface.IHIDAction(2, x, y, 2, (int) event.getEventTime(), Utils.getPressure(event, -1));
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case 261:
            case 517:
            case 773:
                // an extra finger went down: stop feeding moves until the gesture ends
                pointerDown = true;
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Maps a pen type name to the numeric mode used as arg1 of the delayed message; none and any
     * unknown name give 0.
     */
    int toPenMode(String type) {
        switch (type) {
            case "ink":
                return 1;
            case "highlighter":
                return 5;
            case "ruler":
                return 8;
            case "eraser":
                return 10;
            default:
                return 0;
        }
    }

    final String getPenType() {
        String str = "none";

        Bundle bundle = new Bundle();
        commandManager.fetch(Commands.PenSetting, bundle);
        // A missing type key yields none, so an empty fetch is treated as no pen.
        str = bundle.getString("type", str);
        return str;
    }

    private void postPenStateDelayed(MotionEvent event) {
        // Removing first keeps at most one pen-state message pending.
        handler.removeMessages(0);

        Bundle data = new Bundle();
        data.putParcelable("motion_event", event);

        Message message = new Message();
        message.what = 0;
        message.setData(data);
        // Mode of the engine's current pen at post time, e.g. highlighter gives 5.
        message.arg1 = toPenMode(getPenType());

        // Delivered to DrawingHandler after 1000 ms unless a touch down or hover enter or move
        // cancels it first.
        handler.sendMessageDelayed(message, 1000L);
    }

    /**
     * Drawing types are set on the engine directly; anything else, none included, turns the pen
     * off only when the cache matches the engine's current drawing pen, so nothing fires when the
     * engine is already none or on another pen.
     */
    private void applyPenType(String type) {
        switch (type) {
            case "ink":
            case "highlighter":
            case "eraser":
            case "ruler":
                Bundle settings = new Bundle();
                settings.putString("type", type);
                commandManager.fire(Commands.PenSetting, settings);
                break;

            default:
                String current = getPenType();
                if (penType.equalsIgnoreCase(current)) {
                    if (penType.equalsIgnoreCase("ink")
                            || penType.equalsIgnoreCase("highlighter")
                            || penType.equalsIgnoreCase("ruler")
                            || penType.equalsIgnoreCase("eraser")) {
                        Bundle settings2 = new Bundle();
                        settings2.putString("type", "none");
                        commandManager.fire(Commands.PenSetting, settings2);
                    }
                }
                break;
        }
    }

    public void setToolVisibility(int mode, boolean visible) {
        penMode = mode;
        // Visible only for modes 1 and 3 with visible true, e.g. mode 2 gives GONE; in mode 1 the
        // view shows but onTouchEvent still returns false.
        setVisibility((mode == 1 || mode == 3) && visible ? VISIBLE : GONE);
    }

    /**
     * Must run before any touch input, which uses evInterface, commandManager and baseView.
     */
    public void attach(EvInterface evInterface, EvViewerBaseView baseView) {
        DrawingView.evInterface = evInterface;
        commandManager = EvCommandManager.getInstance();
        this.baseView = baseView;
    }

    /**
     * On the first true call, sends action 2 at the last recorded touch so the engine closes any
     * stroke in progress; repeated true calls skip it, and false clears both flags.
     */
    public void setStylusHeld(boolean held) {
        stylusHeld = held;
        if (held) {
            if (stylusLatched) {
                return;
            }
            if (lastEvent != null) {
                evInterface.IHIDAction(2,
                        (int) lastEvent.getX(),
                        (int) lastEvent.getY(),
                        2,
                        (int) lastEvent.getEventTime(),
                        Utils.getPressure(lastEvent, -1));
            }
        }
        stylusLatched = held;
    }

    /**
     * Mode 0 makes onTouchEvent return false for every event.
     */
    public void resetMode() {
        penMode = 0;
    }

    /**
     * Seeds the cache that restores the pen after a non-stylus touch.
     */
    public void setPenTypeState(String penType) {
        this.penType = penType;
    }

    public void setDrawingEnabled(boolean drawingEnabled) {
        this.drawingEnabled = drawingEnabled;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Hover exit starts the same delayed message as a stylus lift, while enter and move
            // cancel it; every hover event is consumed.
            case MotionEvent.ACTION_HOVER_EXIT:
                postPenStateDelayed(event);
                break;
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_MOVE:
                if (handler.hasMessages(0)) {
                    handler.removeMessages(0);
                }
                break;
        }
        return true;
    }

    public DrawingView(Context context) {
        super(context);
        penMode = 0;
        pointerDown = false;
        baseView = null;
        drawingEnabled = false;
        stylusHeld = false;
        stylusLatched = false;
        lastEvent = null;
        // Each constructor sets the same defaults, ink as the cached pen and a handler on the main
        // looper, so delayed messages run on the UI thread.
        penType = "ink";
        handler = new DrawingHandler(this, Looper.getMainLooper());
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        penMode = 0;
        pointerDown = false;
        baseView = null;
        drawingEnabled = false;
        stylusHeld = false;
        stylusLatched = false;
        lastEvent = null;
        penType = "ink";
        handler = new DrawingHandler(this, Looper.getMainLooper());
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        penMode = 0;
        pointerDown = false;
        baseView = null;
        drawingEnabled = false;
        stylusHeld = false;
        stylusLatched = false;
        lastEvent = null;
        penType = "ink";
        handler = new DrawingHandler(this, Looper.getMainLooper());
    }
}
