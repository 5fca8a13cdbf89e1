/*
 * Holds the data for drawing one outline group line: a size, the highest outline level, and eight
 * arrays of levels, start and end positions, plus, line, button and edge flags, and positions. The
 * arrays start null. clear() zeroes the two counts and sets every array back to null. clone()
 * gives the copy its own arrays.
 */
package com.privenex.office.evengine;

/*
 *
 * rendering full info
 */

public class EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE implements Cloneable
{
	final EV ev;

	public int nSize;
	public int nHighestOutlineLv;
	public int nOutlineLv[];
	public int nStartPos[];
	public int nEndPos[];	
	public boolean bPlus[];
	public boolean bRenderLine[];
	public boolean bRenderButton[];
	public boolean bRenderEdge[];
	public int nPosition[];
	
	public EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE( EV _ev )
	{
		ev = _ev;
		 nOutlineLv = null;
		 nStartPos = null;
		 nEndPos = null;
		 bPlus = null;
		 bRenderLine = null;
		 bRenderButton = null;
		 bRenderEdge = null;
		 nPosition = null;
	}
	
	/**
	 * Always ends with all eight arrays set to null, so they must be allocated again before any
	 * entry is written after a clear.
	 */
	void clear()
	{
		nSize = 0;
		nHighestOutlineLv = 0;
		
		if( nOutlineLv != null )
		{
			for( int n : nOutlineLv )
				n = 0;
		}
		
		if( nStartPos != null )
		{
			for( int n : nStartPos )			
				n = 0;			
		}
		
		if( nEndPos != null )
		{
			for( int n : nEndPos )			
				n = 0;			
		}
		 nOutlineLv = null;
		 nStartPos = null;
		 nEndPos = null;
		 bPlus = null;
		 bRenderLine = null;
		 bRenderButton = null;
		 bRenderEdge = null;
		 nPosition = null;
	}

	@Override
	protected EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE clone() throws CloneNotSupportedException
	{
		EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE clsClone = (EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE)super.clone();

		clsClone.nSize = nSize;
		clsClone.nHighestOutlineLv = nHighestOutlineLv;
		// Each non-null array is cloned so the copy owns separate storage; a null array stays null
		// from super.clone().
		if( nOutlineLv != null )
			clsClone.nOutlineLv = nOutlineLv.clone();
		if( nStartPos != null )
			clsClone.nStartPos = nStartPos.clone();
		if( nEndPos != null )
			clsClone.nEndPos = nEndPos.clone();
		if( bPlus != null )
			clsClone.bPlus = bPlus.clone();
		if( bRenderLine != null )
			clsClone.bRenderLine = bRenderLine.clone();
		if( bRenderButton != null )
			clsClone.bRenderButton = bRenderButton.clone();
		if( bRenderEdge != null )
			clsClone.bRenderEdge = bRenderEdge.clone();
		if( nPosition != null )
			clsClone.nPosition = nPosition.clone();
		
		return clsClone;
	}
}
