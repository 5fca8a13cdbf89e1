/*
 * Collects view settings such as zoom limits and ratios, page counts, rotation and display values,
 * plus one EV$CONFIG_INFO$SCROLLINFO that is built with this object as its owner. clear() zeroes
 * every field and then resets scrollInfo, and clone() gives the copy its own scrollInfo.
 */
package com.privenex.office.evengine;

/**
 * @brief EvObjectImpl_GetConfigInfo가 리턴하는 config_info에 대한 정보
 */
public class EV$CONFIG_INFO implements Cloneable
{
	public EV$CONFIG_INFO$SCROLLINFO scrollInfo;
	final EV ev;    
	
	EV$CONFIG_INFO( EV ev )
	{
		this.ev = ev;
		// Passing this lets the scroll info refer back to its owner, and because that field is
		// final the link never changes afterwards.
		this.scrollInfo = new EV$CONFIG_INFO$SCROLLINFO( this );
	}
	
	public int nOnlyOnePage;
	public int nDocExtType;
	public int nFitToHeightZoomValue;
	public int nFitToWidthZoomValue;
	public int bContinuousMode;
	public int nZoomLevel;
	public int nReflowState;
	public int nMaxZoom;
	public int nMinZoom;
	public int nRotateAngle;
        public int nZoomRatio;
        public int bBGLoad;
        public int nTotalPages;
        public int nCurCenterPage;
        public int nCurPage;        
        public int nBasicScaleZoom;
        public int bShowAnnot;
        public boolean bIsPDFA;
        public boolean bAddAnnotAble;
	
        void clear() 
        {
            nOnlyOnePage = 0;
            nDocExtType = 0;
            nFitToHeightZoomValue = 0;
            nFitToWidthZoomValue = 0;
            bContinuousMode = 0;
            nZoomLevel = 0;
            nReflowState = 0;
            nMaxZoom = 0;
            nMinZoom = 0;
            nRotateAngle = 0;
            nZoomRatio = 0;
            bBGLoad = 0;
            nTotalPages = 0;
            nCurCenterPage = 0;
            nCurPage = 0;
            nBasicScaleZoom = 0;
            bShowAnnot = 0;            
            bIsPDFA = false;
            bAddAnnotAble = false;
            scrollInfo.clear();
        }
        
        @Override
        protected EV$CONFIG_INFO clone() throws CloneNotSupportedException 
        {
        	EV$CONFIG_INFO info = (EV$CONFIG_INFO)super.clone();
        	// Without this line the copy and the original would share one scrollInfo, so clearing
        	// either one would also clear the other's scroll flags.
        	info.scrollInfo = this.scrollInfo.clone();
        	return info;
        }
    }
