/*
 * Mirrors the engine's description of the current edit selection: a range record, fixed-size
 * arrays of object points, adjust handles, smart guides, gap guides and connection points,
 * animation order values and two memo flags. The engine writes into a direct little-endian int
 * buffer obtained from GetObjectPointBuffer, and parseObjectPoint then copies that buffer into the
 * fields by walking a running index through each child parser. setValue fills many of the same
 * fields from a plain int array laid out in a different order. clear resets the fields but keeps
 * the buffer, so the buffer must be obtained before parsing.
 */
package com.privenex.office.evengine;

import android.graphics.Point;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class EV$EDITOR_OBJECT_POINTARRAY implements Cloneable
{
	/**
	 * These slot counts fix both the array sizes made in the constructor and how many records
	 * parseObjectPoint and setValue read per group. Changing one shifts the index of every later
	 * value in both flat layouts.
	 */
	public static final int	MAX_EDIT_OBJECT_POINT		= 5;
	public static final int	MAX_ADJUSTHANDLE_ARRSIZE	= 10;
	public static final int	MAX_SMART_GUIDES			= 20;
	public static final int	MAX_SMART_GUIDES_GAP		= 30;
	public static final int	MAX_CONNECTION_POINT		= 16;

	/**
	 * Number of chart element range points that setValue reads, each as an x,y pair, so this group
	 * takes 192 ints.
	 */
	public static final int	CHART_ELEMENTRGNSIZE		= 96;

	final EV									parent;
	/**
	 * Every slot of every array gets a fresh object here, so clear, parseObjectPoint and setValue
	 * can use any slot without a null check. The shared buffer stays null until
	 * GetObjectPointBuffer is called.
	 */
	EV$EDITOR_OBJECT_POINTARRAY(EV parent)
	{
		this.parent	= parent;

		ptObjRange		= new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE(this);
		ptObjPoint		= new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[MAX_EDIT_OBJECT_POINT];
		ptAdjustHandle	= new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[MAX_ADJUSTHANDLE_ARRSIZE];
		ptSmartGuidesType	= new EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES[MAX_SMART_GUIDES];
		ptSmartGuidesGapInfo	= new EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP[MAX_SMART_GUIDES_GAP];
		ptConnectionPoint	= new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[MAX_CONNECTION_POINT];
		// Sized by the adjust-handle limit (10), and both parse paths read exactly that many
		// animation order values.
		ptAnimationOrder	= new int[MAX_ADJUSTHANDLE_ARRSIZE];
		pEditObjectPointArray = null;

		for(int i=0; i<MAX_EDIT_OBJECT_POINT; i++)
			ptObjPoint[i]	= new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(this);

		for(int i=0; i<MAX_ADJUSTHANDLE_ARRSIZE; i++)
			ptAdjustHandle[i]	= new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(this);

		for(int i=0; i<MAX_SMART_GUIDES; i++)
			ptSmartGuidesType[i]	= new EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES(this);

		for(int i=0; i<MAX_SMART_GUIDES_GAP; i++)
			ptSmartGuidesGapInfo[i]	= new EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP(this);

		for(int i=0; i<MAX_CONNECTION_POINT; i++)
			ptConnectionPoint[i]	= new EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT(this);

		nEngineAPIcount = 0;
	}

	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE	ptObjRange;
	public int									nObjPointCnt;
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[]	ptObjPoint;
	public int									ptAdjustHandleCnt;
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[]	ptAdjustHandle;
	public int									nMultiObj;
	public int									nSmartGuidesCnt;
	public EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES[]	ptSmartGuidesType;
	public int									nSmartGuidesGapCnt;
	public EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP[]	ptSmartGuidesGapInfo;
	public int									nConnectionPointCnt;
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT[]	ptConnectionPoint;
	public int[]								ptAnimationOrder;
	public int									nAnimationOrderCnt;
	public int									nAnimationCount;
	public boolean 								bDisableMemoRect;
	public boolean 								bCurrentMemoRect;

	/**
	 * Direct buffer shared with the engine. nEngineAPIcount records the int capacity asked for
	 * when the buffer was made.
	 */
	public IntBuffer				pEditObjectPointArray;
	public int						nEngineAPIcount;

	/*  최초 호출 시 주어진 개수만큼의 int 를 담는 direct 버퍼(little endian)를 할당하고,
	 *  이후에는 이미 할당된 버퍼를 그대로 반환한다. */
	public IntBuffer GetObjectPointBuffer(int nEngineAPICount)
	{
		// The argument only matters on the first call. Later calls return the same buffer even if
		// a different count is passed, and nEngineAPIcount keeps the first value. For example,
		// 1000 gives 4000 bytes holding 1000 ints.
		if(pEditObjectPointArray == null)
		{
			nEngineAPIcount = nEngineAPICount;

			// The multiplication is done in int, and a negative result makes allocateDirect throw
			// IllegalArgumentException.
			ByteBuffer nativeBuffer =ByteBuffer.allocateDirect(nEngineAPICount*4);
			// The order must be set before asIntBuffer, because the int view takes the byte order
			// the byte buffer has at the moment the view is created.
			nativeBuffer.order(ByteOrder.LITTLE_ENDIAN);
			pEditObjectPointArray  = nativeBuffer.asIntBuffer();
		}

		return pEditObjectPointArray;
	}
	void clear()
	{
		// Resets every count and every slot, but leaves pEditObjectPointArray and nEngineAPIcount
		// untouched, so the same engine buffer is reused after clearing.
		ptObjRange.clear();
		nObjPointCnt	= 0;
		for(EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT oEditObjectPoint : ptObjPoint)
			oEditObjectPoint.clear();
		ptAdjustHandleCnt	= 0;
		for(EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT oEditObjectPoint : ptAdjustHandle)
			oEditObjectPoint.clear();
		nMultiObj	= 0;
		nSmartGuidesCnt	= 0;
		for(EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES smart : ptSmartGuidesType)
			smart.clear();
		nSmartGuidesGapCnt	= 0;
		for(EV$EDITOR_OBJECT_POINTARRAY$SMART_GUIDES_GAP smartGap : ptSmartGuidesGapInfo)
			smartGap.clear();
		nConnectionPointCnt	= 0;
		for(EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_POINT oEditObjectPoint : ptConnectionPoint)
			oEditObjectPoint.clear();
		nAnimationOrderCnt	= 0;
		for(int i=0; i<ptAnimationOrder.length; i++)
			ptAnimationOrder[i]	= 0;
		nAnimationCount = 0;
		bDisableMemoRect = false;
		bCurrentMemoRect = false;
	}

	protected EV$EDITOR_OBJECT_POINTARRAY clone() throws CloneNotSupportedException
	{
		// Object.clone copies fields shallowly. Only ptObjPoint gets a new array, and its elements
		// are still the same objects, while ptObjRange is replaced by its own clone. The other
		// arrays, ptAnimationOrder and the buffer stay shared with the original.
		EV$EDITOR_OBJECT_POINTARRAY clone = (EV$EDITOR_OBJECT_POINTARRAY)super.clone();
		clone.ptObjPoint = ptObjPoint.clone();
		clone.ptObjRange = ptObjRange.clone();
		return clone;
	}

	/*  엔진이 채운 버퍼를 순서대로 읽어 각 필드에 반영한다. */
	EV$EDITOR_OBJECT_POINTARRAY parseObjectPoint()
	{
		// Each group is a count followed by all MAX slots, read whether or not the count is
		// smaller. Every child parser returns the index after its last int, so this order must
		// match the engine's write order exactly. Reads use absolute get, so the buffer position
		// never moves. Calling before GetObjectPointBuffer throws NullPointerException, and a
		// buffer shorter than the layout throws IndexOutOfBoundsException.
		int nIndex	= 0;

		nIndex = ptObjRange.parseObjectPoint(pEditObjectPointArray, nIndex);
		this.nObjPointCnt = pEditObjectPointArray.get(nIndex++);
		for(int i=0; i<MAX_EDIT_OBJECT_POINT; i++) {
			nIndex = ptObjPoint[i].parseObjectPoint(pEditObjectPointArray, nIndex);
		}
		this.ptAdjustHandleCnt = pEditObjectPointArray.get(nIndex++);
		for(int i=0; i<MAX_ADJUSTHANDLE_ARRSIZE; i++) {
			nIndex = ptAdjustHandle[i].parseObjectPoint(pEditObjectPointArray, nIndex);
		}
		this.nMultiObj = pEditObjectPointArray.get(nIndex++);
		this.nSmartGuidesCnt = pEditObjectPointArray.get(nIndex++);
		for(int i=0; i<MAX_SMART_GUIDES; i++) {
			nIndex = ptSmartGuidesType[i].parseObjectPoint(pEditObjectPointArray, nIndex);
		}
		this.nSmartGuidesGapCnt = pEditObjectPointArray.get(nIndex++);
		for(int i=0; i<MAX_SMART_GUIDES_GAP; i++) {
			nIndex = ptSmartGuidesGapInfo[i].parseObjectPoint(pEditObjectPointArray, nIndex);
		}
		this.nConnectionPointCnt = pEditObjectPointArray.get(nIndex++);
		for(int i=0; i<MAX_CONNECTION_POINT; i++) {
			nIndex = ptConnectionPoint[i].parseObjectPoint(pEditObjectPointArray, nIndex);
		}
		this.nAnimationOrderCnt = pEditObjectPointArray.get(nIndex++);
		for(int i=0; i< EV$EDITOR_OBJECT_POINTARRAY.MAX_ADJUSTHANDLE_ARRSIZE; i++) {
			this.ptAnimationOrder[i] = pEditObjectPointArray.get(nIndex++);
		}

		this.nAnimationCount = pEditObjectPointArray.get(nIndex++);

		// Only the value 1 gives true; 0, 2 or -1 all give false.
		this.bDisableMemoRect = pEditObjectPointArray.get(nIndex++) == 1 ? true : false;
		this.bCurrentMemoRect = pEditObjectPointArray.get(nIndex++) == 1 ? true : false;

		return this;
	}


	EV$EDITOR_OBJECT_POINTARRAY setValue(int[] values)
	{
		// This is a second flat layout with a different order from the buffer: it starts with
		// nMultiObj and interleaves range fields with the point groups. Traced through, it
		// consumes 454 ints, so a shorter array throws ArrayIndexOutOfBoundsException and any
		// extra values are ignored. The smart guide gap group is not read, so those slots and
		// nSmartGuidesGapCnt keep their earlier values.
		int idx = 0;
		nMultiObj					= values[idx++];
		ptObjRange.startPoint.x		= values[idx++];
		ptObjRange.startPoint.y		= values[idx++];
		ptObjRange.endPoint.x		= values[idx++];
		ptObjRange.endPoint.y		= values[idx++];
		ptObjRange.nRotateAngle		= values[idx++];
		ptObjRange.sObjectSize.x	= values[idx++];
		ptObjRange.sObjectSize.y	= values[idx++];
		ptObjRange.nObjectType		= values[idx++];
		ptObjRange.nObjectEditInfo	= values[idx++];
		ptObjRange.eEditing			= values[idx++];
		ptObjRange.eController		= values[idx++];
        ptObjRange.ptEditingStart.x  = values[idx++];
        ptObjRange.ptEditingStart.y  = values[idx++];
        ptObjRange.ptEditingEnd.x    = values[idx++];
        ptObjRange.ptEditingEnd.y    = values[idx++];
        ptObjRange.nEditingAngle     = values[idx++];

        ptObjRange.nFrameID          = values[idx++];
        ptObjRange.startPointFromPage.x  = values[idx++];
        ptObjRange.startPointFromPage.y  = values[idx++];
        ptObjRange.bRotationEnabled  = values[idx++];
        ptObjRange.bGroupEnabled     = values[idx++];
        ptObjRange.bPureImage        = values[idx++];
        ptObjRange.ptClipStart.x     = values[idx++];
        ptObjRange.ptClipStart.y     = values[idx++];
        ptObjRange.ptClipEnd.x       = values[idx++];
        ptObjRange.ptClipEnd.y       = values[idx++];
        ptObjRange.bClipEnabled      = values[idx++];

        ptObjRange.nMarkingRectCount = values[idx++];

		nObjPointCnt		= values[idx++];
		// Each object point takes three ints, x, y and then type, while adjust handles below take
		// only two.
		for( int i=0; i< MAX_EDIT_OBJECT_POINT; i++ )
		{
			ptObjPoint[i].point.x	= values[idx++];
			ptObjPoint[i].point.y	= values[idx++];
			ptObjPoint[i].nObjectType	= values[idx++];
		}

		ptObjRange.startMarkDirection	= values[idx++];
		ptObjRange.endMarkDirection		= values[idx++];

		ptObjRange.GrapAtt.isDML                        = values[idx++];
		ptObjRange.GrapAtt.is2007DocxVML                = values[idx++];
		ptObjRange.GrapAtt.isSupport3D                  = values[idx++];
		ptObjRange.GrapAtt.isSupport3DBevel             = values[idx++];
		ptObjRange.GrapAtt.is3D                         = values[idx++];
		ptObjRange.GrapAtt.is3DBevel                    = values[idx++];
		ptObjRange.GrapAtt.isSupportBgFillStyle			= values[idx++];
		ptObjRange.GrapAtt.isSupportArtisticEffects		= values[idx++];
		ptObjRange.GrapAtt.isSupportPerspectiveShadowForPPT	= values[idx++];
		ptObjRange.GrapAtt.isSupportTxt3DRotate			= values[idx++];
		ptObjRange.GrapAtt.isODTFrame					= values[idx++];


		nSmartGuidesCnt		= values[idx++];
		// Five ints per guide (type, then start and end coordinates) make 100 ints for this group.
		for( int i=0 ; i<MAX_SMART_GUIDES ;++i )
		{
			ptSmartGuidesType[i].nSmartGuideType		= values[idx++];
			ptSmartGuidesType[i].startPoint.x			= values[idx++];
			ptSmartGuidesType[i].startPoint.y			= values[idx++];
			ptSmartGuidesType[i].endPoint.x				= values[idx++];
			ptSmartGuidesType[i].endPoint.y				= values[idx++];
		}

		// Unlike parseObjectPoint, where adjust handles come right after the object points, here
		// they follow the smart guides.
		ptAdjustHandleCnt	= values[idx++];
		for( int i=0; i< MAX_ADJUSTHANDLE_ARRSIZE; i++ )
		{
			ptAdjustHandle[i].point.x	= values[idx++];
			ptAdjustHandle[i].point.y	= values[idx++];
		}

         nAnimationOrderCnt = values[idx++];
         for(int i=0; i< EV$EDITOR_OBJECT_POINTARRAY.MAX_ADJUSTHANDLE_ARRSIZE; i++) {
             this.ptAnimationOrder[i] = values[idx++];
         }

         nConnectionPointCnt = values[idx++];
         for( int i=0; i< 10; i++ )
         {
             ptConnectionPoint[i].point.x	= values[idx++];
             ptConnectionPoint[i].point.y	= values[idx++];
         }

        ptObjRange.nIsLineStartPointLock 	= values[idx++];
        ptObjRange.nIsLineEndPointLock		= values[idx++];
        ptObjRange.sObjectSizeEx1.x 		= values[idx++];
        ptObjRange.sObjectSizeEx1.y 		= values[idx++];
        ptObjRange.sObjectSizeEx2.x 		= values[idx++];
        ptObjRange.sObjectSizeEx2.y 		= values[idx++];

        // 96 pairs, or 192 ints, for the chart element region points; the two counts follow the
        // points rather than coming before them.
        for( int i=0; i< CHART_ELEMENTRGNSIZE; i++ )
		{
			ptObjRange.ptChartElementRange.ptElementRanges[i].x	= values[idx++];
			ptObjRange.ptChartElementRange.ptElementRanges[i].y	= values[idx++];
		}
		ptObjRange.ptChartElementRange.nRegionCnt		= values[idx++];
		ptObjRange.ptChartElementRange.nElementPtCnt	= values[idx++];

		ptObjRange.ptChartElementRange.bDrawConnector	    = values[idx++];
		ptObjRange.eChartSelectionType	                    = values[idx++];
		ptObjRange.nSubElementIndex	                        = values[idx++];

		ptObjRange.nAxis	                                = values[idx++];
		ptObjRange.eGuideType	                    = values[idx++];
		ptObjRange.ptGuideStart.x  = values[idx++];
        ptObjRange.ptGuideStart.y  = values[idx++];
        ptObjRange.ptGuideEnd.x    = values[idx++];
        ptObjRange.ptGuideEnd.y    = values[idx++];

		nAnimationCount = values[idx++];
        ptObjRange.startParentPoint.x  = values[idx++];
        ptObjRange.startParentPoint.y  = values[idx++];
        ptObjRange.endParentPoint.x    = values[idx++];
        ptObjRange.endParentPoint.y    = values[idx++];
        ptObjRange.nParentRotateAngle     = values[idx++];

        ptObjRange.bHasImage          = values[idx++];
        ptObjRange.bHasFillImage      = values[idx++];
        ptObjRange.bHasShape          = values[idx++];
        ptObjRange.bChild             = values[idx++];
        ptObjRange.bReplacementEnabled             = values[idx++];
        ptObjRange.bOLE           = values[idx++];
        ptObjRange.GrapAtt.isSupportPictureCorrection = values[idx++];
        ptObjRange.GrapAtt.isSupportPictureColorOption = values[idx++];
        ptObjRange.GrapAtt.isSupportEditArrow          = values[idx++];

        ptObjRange.GroupInfo.bHasMediaForGroup         = values[idx++];
        ptObjRange.GroupInfo.isAllLineTypeForGroup     = values[idx++];
        ptObjRange.GroupInfo.isAllImgTypeForHWPGroup   = values[idx++];
        ptObjRange.GroupInfo.isSupportPictureTools   = values[idx++];
        ptObjRange.GroupInfo.hasNestedGroup   = values[idx++];

        ptObjRange.GroupInfo.hasOnlyOneImgAtt   = values[idx++];

        ptObjRange.bHasText   = values[idx++];

        ptObjRange.bVMLWordArt   = values[idx++];
        ptObjRange.bAllowedEditText   = values[idx++];
        ptObjRange.bEditProtect   = values[idx++];

        ptObjRange.bDrawAnchorMark   = values[idx++];
        ptObjRange.anchorMarkPoint.x   = values[idx++];
        ptObjRange.anchorMarkPoint.y   = values[idx++];

        // Same rule as in parseObjectPoint: only 1 becomes true.
        bDisableMemoRect   = (values[idx++] == 1) ? true : false;
        bCurrentMemoRect   = (values[idx++] == 1) ? true : false;

        ptObjRange.bHyperlinkEnabled   = values[idx++];
        ptObjRange.GrapAtt.isSupportCompress     = values[idx++];
        // Last value read; with the trace above it sits at index 453.
        ptObjRange.nObjectMarkingRectCount = values[idx++];

		return this;
	}
}
