/*
 * Holds hit-test margins and sizes. The nMouse* fields start at 0, the matching m_n* fields start
 * at fixed defaults, and m_dDeviceDIP starts at 1.0. No clear() is defined, so only the
 * constructor sets these defaults.
 */
package com.privenex.office.evengine;

public class EV$FRAME_DETECTION_AREA implements Cloneable
{
    public int nMouseCtrlBoxMargin;
    public int nMouseRotCtrlBoxHeight;
    public int nMouseFrameDetectionMargin;
    public int nMouseSheetDetectionMargin;
    public int nMouseVMLShapeHandlePosMargin;
    public int nMouseAdjustHandleDetectionMargin;
    public int m_nCtrlBoxMargin;
    public int m_nRotCtrlBoxHeight;
    public int m_nFrameDetectionMargin;
    public int m_nSheetDetectionMargin;
    public int m_nVMLShapeHandlePosMargin;
    public int m_nAdjustHandleDetectionMargin;
    public double m_dDeviceDIP;

    final EV ev;

    public EV$FRAME_DETECTION_AREA(EV ev)
    {
        this.ev = ev;

        // The six nMouse* fields are set to 0 explicitly, although Java already starts int fields
        // at 0.
        this.nMouseCtrlBoxMargin = 0;
        this.nMouseRotCtrlBoxHeight = 0;
        this.nMouseFrameDetectionMargin = 0;
        this.nMouseSheetDetectionMargin = 0;
        this.nMouseVMLShapeHandlePosMargin = 0;
        this.nMouseAdjustHandleDetectionMargin = 0;
        // Default values: ctrl box 23, rot ctrl box 30, frame, sheet and adjust-handle margins 20,
        // VML handle margin 300.
        this.m_nCtrlBoxMargin = 23;
        this.m_nRotCtrlBoxHeight = 30;
        this.m_nFrameDetectionMargin = 20;
        this.m_nSheetDetectionMargin = 20;
        this.m_nVMLShapeHandlePosMargin = 300;
        this.m_nAdjustHandleDetectionMargin = 20;
        this.m_dDeviceDIP = 1.0;

    }

    /**
     * All fields are primitives, so the plain field copy is independent of the original.
     */
    @Override
    protected EV$FRAME_DETECTION_AREA clone() throws CloneNotSupportedException
    {
        return (EV$FRAME_DETECTION_AREA)super.clone();
    }
}
