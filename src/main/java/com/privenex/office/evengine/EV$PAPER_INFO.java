/*
 * Collects paper, margin, column and page-style settings for a page. The constructor builds a
 * line-number record, two column arrays of 45 slots and a 30-slot style name array. clear() resets
 * only the scalar fields, leaving those arrays and the line-number record as they are.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
public class EV$PAPER_INFO implements Cloneable {
    public int nTargetPageNum;
	public int nPaperMask;

	public int eMenuType;			
	public int ePaperApply;			
	public int nPaperSize;			
	public int nPaperWidth;		
	public int nPaperHeight;			
	public int ePaperMargin;		
	public int nLeft;				
	public int nTop;				
	public int nRight;				
	public int nBottom;				
	public int nHeader;			
	public int nFooter;		
	public boolean bGutterAtTop;		
	public int nGutter;				
	public int nPageDirection;		
	public int eTextFlow;			
	public int nFace;				
	public int eMultiplePages;		

	public int nVAlign;			
	public int ePageBreakType;		
	public boolean bEqualWidth;		
	public int eColumnType;		
	public int nColNum;				
	public int eColumnLineStyle;	
	public int nColumnLineColor;	
	public int nColumnLineThickness;

	public EV$LINE_NUMBER lineNumber;
	public int nPageStyleID;
	public int nNextPageStyleID;

    /**
     * Sized MAX_COLUMN_NUM; nColSpace below has the same length.
     */
    public int[] nColWid; //MAX_COLUMN_NUM 45
	public int[] nColSpace; //MAX_COLUMN_NUM 45

	public int nPPTStartPageNum;
	public int ePPTPrintType;

	public EV$PAGE_STYLE_NAME_LIST[] szPageStyleNameList; //BORA_PAGESTYLE_LIST_LENGTH 30

	final EV owner;

	/**
	 * Fixed sizes that the constructor uses for the column arrays and the style name list.
	 */
	static final int MAX_COLUMN_NUM = 45;
	static final int BORA_PAGESTYLE_LIST_LENGTH = 30;

	public EV$PAPER_INFO(EV owner)
	{
		this.owner=owner;

		// The line-number record gets the same owner as this object.
		lineNumber=new EV$LINE_NUMBER(owner);

        nColWid = new int[MAX_COLUMN_NUM];
		nColSpace = new int[MAX_COLUMN_NUM];

		// Only the array is created; its 30 slots stay null until a caller fills them.
		szPageStyleNameList = new EV$PAGE_STYLE_NAME_LIST[BORA_PAGESTYLE_LIST_LENGTH];
	}

	public void clear()
	{
		nTargetPageNum = 0;
        nPaperMask = 0;

		eMenuType = 0;				
		ePaperApply = 0;			
		nPaperSize = 0;				
		nPaperWidth = 0;			
		nPaperHeight = 0;			
		ePaperMargin = 0;		
        nLeft = 0;
        nTop = 0;
        nRight = 0;
        nBottom = 0;
		nHeader = 0;			
		nFooter = 0;	        												
		bGutterAtTop = false;		
		nGutter = 0;				
		nPageDirection = 0; 		
		eTextFlow = 0;			
		nFace = 0;				
		eMultiplePages = 0;		
		nVAlign = 0;			
		ePageBreakType = 0;		
		bEqualWidth = false;
		eColumnType = 0;		
		nColNum = 0;				
		eColumnLineStyle = 0;	
		nColumnLineColor = 0;	
		nColumnLineThickness = 0;

		nPageStyleID = 0;
		nNextPageStyleID = 0;
		nPPTStartPageNum = 0;
		ePPTPrintType = 0;
	}

	@Override
	protected EV$PAPER_INFO clone() throws CloneNotSupportedException
	{
		// super.clone() copies fields shallowly, so the copy shares the column arrays and the
		// style name array with this object.
		EV$PAPER_INFO c=(EV$PAPER_INFO)super.clone();

		lineNumber=lineNumber.clone();

		return c;
	}
}
