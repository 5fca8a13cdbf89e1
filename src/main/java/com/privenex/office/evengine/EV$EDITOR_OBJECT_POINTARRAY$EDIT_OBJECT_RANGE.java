/*
 * Decodes the full selection state of one edited object from a flat int buffer: geometry, editing
 * and lock flags, guides, chart data and anchor marks. parseObjectPoint reads fields in a fixed
 * order and hands the running index to nested readers (resize indicator, graphic flags, group
 * info, chart element range), each returning where the next field starts. The owner's
 * nEngineAPIcount decides whether the version-dependent blocks are present, so it must be set
 * before parsing. clear() zeroes everything and also resets two memo flags on the owner.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

import java.nio.IntBuffer;

/**
Edit_Object_Range represents two bounding boxes.  
<li> An outer bounding box for the transformation (midpt,scale and angle).  
<li> An inner bounding box for the coordinate points that correspond to the outer bounding box.
 */
public class EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE implements Cloneable {
	/**
	 * Back-reference shared with the nested objects. It supplies nEngineAPIcount while parsing and
	 * receives the memo-flag resets in clear().
	 */
	final EV$EDITOR_OBJECT_POINTARRAY pointArray;
	
	//inner bounding box
	public Point startPoint;
	public Point endPoint;
	public int nRotateAngle;
	
	//outer bounding box
	public Point startParentPoint;
	public Point endParentPoint;
	public int nParentRotateAngle;
	public Point sObjectSize;//anchor 좌표(시작점, 끝점)
	public Point sObjectSizeEx1;//bounding box 모양을 잡을때 사용하는 좌표
	public Point sObjectSizeEx2;//bounding box 모양을 잡을때 사용하는 좌표
	
	//common info for all object
	public int eController;				//cell, picture etc.
	public int eEditing;				//drawing object type(horizontal, polygon, curve).
	public int bChild;
	public int nObjectEditInfo;			//사용할 대상이 위치하는 layer.
	public int bHasShape;
	public int bHasFillImage;
	public int bHasImage;												
	public int nObjectType;
	public Point ptEditingStart;
	public Point ptEditingEnd;
	public int nEditingAngle;
	public int nFrameID;
	public Point startPointFromPage;
	
	//enabled info for all object
	public int bLockRectValue;
	public int bLockEditing;
	public int bClipEnabled;
	public int bPureImage;
	public int bHyperlinkEnabled,bOLE;
	public int bReplacementEnabled;		 //지우기 및 붙여넣기 활성화
	public int bRotationEnabled;		 //회전, 기울이기 활성화
	public int bGroupEnabled;
	public Point ptClipStart;
	public Point ptClipEnd;
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GRAPHIC_ATTRIBUTE_FLAGS GrapAtt;
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GROUP_INFO GroupInfo;
	
	public int nObjectMarkingRectCount;//select box의 MarkingRect 개수.
	public int nTextBasePos;
	public int nIsLineEndPointLock;
	public int nIsLineStartPointLock;
	public int nMarkingRectCount;
	public int startMarkDirection;
	public int endMarkDirection;
	
	public int eGuideType;								//drawing component guide type
	public Point ptGuideStart;
	public Point ptGuideEnd;
	
	//for chart
	public int eChartSelectionType;						//drawing component selection type for chart
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$EDIT_CHART_ELEMENT_RANGE ptChartElementRange;
	public int nAxis;									//for chart
	public int nSubElementIndex;						//index of swimlane
	
    public int bAllowedEditText;
    public int bHasText;
    public int bEditProtect;
    public int bDrawAnchorMark;     // 앵커마크 그리기 플레그
    public Point  anchorMarkPoint;  // anchor 그리기를 위한 좌표 스크린좌표
    public int bVMLWordArt;
    
    public EV$EDITOR_OBJECT_POINTARRAY$invisible_resize_indicator_t invisible_resize_indicator;
	  
	/**
	 * aThis must not be null: clear() at the end writes to its memo flags.
	 */
	EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE(EV$EDITOR_OBJECT_POINTARRAY aThis) {
		pointArray = aThis;
		startPoint = new Point();
		endPoint = new Point();
		startParentPoint = new Point();
		endParentPoint = new Point();
		sObjectSize = new Point();
		sObjectSizeEx1 = new Point();
		sObjectSizeEx2 = new Point();
		ptEditingStart = new Point();
		ptEditingEnd = new Point();
		startPointFromPage = new Point();
		invisible_resize_indicator = new EV$EDITOR_OBJECT_POINTARRAY$invisible_resize_indicator_t(aThis);
		ptClipStart = new Point();
		ptClipEnd = new Point();
		GrapAtt = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GRAPHIC_ATTRIBUTE_FLAGS(this);
		GroupInfo = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GROUP_INFO(this);
		ptGuideStart = new Point();
		ptGuideEnd = new Point();
		ptChartElementRange = new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$EDIT_CHART_ELEMENT_RANGE(this);
		anchorMarkPoint = new Point();
		// clear() runs only after every nested object is allocated, since it calls clear() on
		// GrapAtt, GroupInfo and ptChartElementRange. Moving it earlier would throw a
		// NullPointerException.
		clear();
	}

	/**
	 * Zeroes all values in place, keeping the same Point and nested instances so that any
	 * references held elsewhere stay valid.
	 */
	void clear() {
		startPoint.x = startPoint.y = 0;
		endPoint.x = endPoint.y = 0;
		nRotateAngle = 0;
		
		startParentPoint.x = startParentPoint.y = 0;
		endParentPoint.x = endParentPoint.y = 0;
		nParentRotateAngle = 0;
		sObjectSize.x = sObjectSize.y = 0;
		sObjectSizeEx1.x = sObjectSizeEx1.y = 0;
		sObjectSizeEx2.x = sObjectSizeEx2.y = 0;
		eController = 0;
		eEditing = 0;
		bChild = 0;
		nObjectEditInfo = 0;
		bHasShape = 0;
		bHasFillImage = 0;
		bHasImage = 0;
		nObjectType = 0;
		ptEditingStart.x = ptEditingStart.y = 0;
		ptEditingEnd.x = ptEditingEnd.y = 0;
		
		nFrameID = 0;
		nEditingAngle = 0;
		startPointFromPage.x = startPointFromPage.y = 0;
		bClipEnabled = 0;
		bPureImage = 0;
		bHyperlinkEnabled = bOLE = 0;
		bReplacementEnabled = 0;		 //지우기 및 붙여넣기 활성화
		 bRotationEnabled = 0;		 //회전, 기울이기 활성화
		bGroupEnabled = 0;
		ptClipStart.x = ptClipStart.y = 0;
		ptClipEnd.x = ptClipEnd.y = 0;	
		
		GrapAtt.clear();
		GroupInfo.clear();
		nObjectMarkingRectCount = 0;
		nTextBasePos = 0;
		nIsLineEndPointLock = 0;
		nIsLineStartPointLock = 0;

		endMarkDirection = 0;
		startMarkDirection = 0;
		
		nMarkingRectCount = 0;
		
		eGuideType = 0;
		ptGuideStart.x = ptGuideStart.y = 0;
		ptGuideEnd.x = ptGuideEnd.y = 0;
		eChartSelectionType = 0;
		ptChartElementRange.clear();
 
		nAxis = 0;
		nSubElementIndex = 0;
 

        bDrawAnchorMark = 0;
        bEditProtect =0;
        bAllowedEditText = 0;
        bVMLWordArt = 0;
        bHasText = 0;
        anchorMarkPoint.x = anchorMarkPoint.y =0;
        
        bLockEditing = 0;

        bLockRectValue  = 0;
        
        // These flags live on the shared owner, so clearing any one range resets them for the
        // whole point array.
        pointArray.bDisableMemoRect=false;
        pointArray.bCurrentMemoRect=false;
	}
	/**
	 * Object.clone copies field values only, so the copy shares every Point and nested object with
	 * this range. Parsing or clearing either one changes both.
	 */
	protected EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE clone() throws CloneNotSupportedException {
		return (EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE) super.clone();
	}
	/**
	 * The read order is the engine's record layout and differs from declaration order. Inserting,
	 * dropping or swapping a read shifts every later field. When nEngineAPIcount is below 930,
	 * offset 0 returns 287: 43 fixed ints, 15 graphic flags, 6 group ints, 13 marking and guide
	 * ints, 199 chart ints, and 11 trailing ints.
	 */
	int parseObjectPoint(IntBuffer data, int offset) {
		int pf_idx = offset;
		
		startPoint.x = data.get(pf_idx++);
		startPoint.y = data.get(pf_idx++);
		endPoint.x = data.get(pf_idx++);
		endPoint.y = data.get(pf_idx++);
		nRotateAngle = data.get(pf_idx++);
		
		startParentPoint.x = data.get(pf_idx++);
		startParentPoint.y = data.get(pf_idx++);
		endParentPoint.x = data.get(pf_idx++);
		endParentPoint.y = data.get(pf_idx++);
		nParentRotateAngle = data.get(pf_idx++);
		
		sObjectSize.x = data.get(pf_idx++);	
		sObjectSize.y = data.get(pf_idx++);
		sObjectSizeEx1.x = data.get(pf_idx++);	
		sObjectSizeEx1.y = data.get(pf_idx++);
		sObjectSizeEx2.x = data.get(pf_idx++);	
		sObjectSizeEx2.y = data.get(pf_idx++);
		nObjectType = data.get(pf_idx++);

		// Buffer order here is image, fill image, shape, edit info, child, editing, controller.
		// That is the reverse of how these fields are declared.
		bHasImage 				= data.get(pf_idx++);
		bHasFillImage 			= data.get(pf_idx++);
		bHasShape 				= data.get(pf_idx++);
		nObjectEditInfo 		= data.get(pf_idx++);
		bChild 					= data.get(pf_idx++);
		eEditing 				= data.get(pf_idx++);
		eController 			= data.get(pf_idx++);
		ptEditingStart.x 		= data.get(pf_idx++);
		ptEditingStart.y 		= data.get(pf_idx++);
		ptEditingEnd.x 			= data.get(pf_idx++);
		ptEditingEnd.y 			= data.get(pf_idx++);
		
		nEditingAngle 			= data.get(pf_idx++);
		nFrameID 				= data.get(pf_idx++);
		startPointFromPage.x 	= data.get(pf_idx++);
		startPointFromPage.y 	= data.get(pf_idx++);	
		
		// the invisible resize indicator is only sent by engine API 930 and later
		if (pointArray.nEngineAPIcount >= 930)  {
			pf_idx = invisible_resize_indicator.parseObjectPoint(data, pf_idx);
		}
		bGroupEnabled 			= data.get(pf_idx++);
		bRotationEnabled				= data.get(pf_idx++);
		bReplacementEnabled 	= data.get(pf_idx++);	
		bHyperlinkEnabled 		= data.get(pf_idx++);
		bOLE = data.get(pf_idx++);
		bPureImage = data.get(pf_idx++);
		bClipEnabled 			= data.get(pf_idx++);
		
		ptClipStart.x 			= data.get(pf_idx++);
		ptClipStart.y 			= data.get(pf_idx++);
		ptClipEnd.x 			= data.get(pf_idx++);
		ptClipEnd.y 			= data.get(pf_idx++);

		// The nested readers continue from the current index and return the next one; each
		// returned index must be assigned back to pf_idx.
		pf_idx = GrapAtt.parseObjectPoint(data, pf_idx);
		pf_idx = GroupInfo.parseObjectPoint(data, pf_idx);
		
		nMarkingRectCount 		= data.get(pf_idx++);	
		startMarkDirection 		= data.get(pf_idx++);
		endMarkDirection 		= data.get(pf_idx++);
		nIsLineStartPointLock 	= data.get(pf_idx++);
		nIsLineEndPointLock		= data.get(pf_idx++);
		nTextBasePos 			= data.get(pf_idx++);
		nObjectMarkingRectCount	= data.get(pf_idx++);
		eGuideType = data.get(pf_idx++);
		ptGuideStart.x = data.get(pf_idx++);
		ptGuideStart.y = data.get(pf_idx++);
		ptGuideEnd.x = data.get(pf_idx++);
		ptGuideEnd.y = data.get(pf_idx++);
		eChartSelectionType = data.get(pf_idx++);
		
		// The chart block is always 199 ints, even when no chart element is selected.
		pf_idx = ptChartElementRange.parseObjectPoint(data, pf_idx);
		
		// The sub-element index comes before the axis in the buffer.
		nSubElementIndex        = data.get(pf_idx++);
		nAxis = data.get(pf_idx++);

		bHasText = data.get(pf_idx++);
		bVMLWordArt = data.get(pf_idx++);
		bAllowedEditText = data.get(pf_idx++);
		bEditProtect = data.get(pf_idx++);
		bDrawAnchorMark = data.get(pf_idx++);
		anchorMarkPoint.x = data.get(pf_idx++);
        anchorMarkPoint.y = data.get(pf_idx++);
        bLockRectValue = data.get(pf_idx++);
        bLockEditing = data.get(pf_idx++);

		return pf_idx;
	}
}
