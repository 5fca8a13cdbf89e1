package com.privenex.office.evengine;

/**
 * One PDF annotation as exchanged with the engine. The constructor gives every field a known value
 * by calling clear().
 */
public class EV$PDF_ANNOT_ITEM implements Cloneable{

	/**
	 * Package-private, so only engine-package code creates items. The strings set here are
	 * overwritten by clear() straight away.
	 */
	EV$PDF_ANNOT_ITEM(EV parent) {
		ev = parent;
		
		pText = new String();
		szContents = new String();
		szAuthor = new String();
		szSubject = new String();
		
		szEditTextFormat = new String();
		
		linkPath = new String();
		
		// Must run last so that formFontName, which is not set above, also becomes "" rather than
		// null.
		clear();
	}
	
	final EV ev; // 상위 클래스에 대한 레퍼런스 변수
	
	public boolean formTextMultiLine;
	public int nPageNum;		//The page number that the annot located
	public int nIndex;	  
	public int nType;
	public int style;
	public float bottom;  
	public float right;
	public float top;
	public float left;			//Location in page
	/**
	 * Holds a native annotation address as a long. Zero means no annotation.
	 */
	public long pAnnot; 	//Pointer for mupdf annot
	public int color;			//Highlight Color
	public float nThickness;		//Shape,Line Thinckness
	public int fillColor; 	//Shape Fill Color
	public float opacity;		//Highlight Opacity
	public int nSubType; 
	public int nPosX;
	public int nPosY;
	public int time;
	public String szAuthor;			//Annotation Author
	public String szContents;		//Annot Contents
	public String szSubject;		//Annot Subject
	public String pText;			//Annot Text (Valid only for Highlight Type Annotation)
	public int nLineStyle;		//Shape(Shape,Line)
	public int nNum;			//polygon annot의 꼭지점의 개수
	public int formTextSize; 	//form field text size
	
	public String formFontName; //form field text font name
	public int nEditTextType;         //REGEDIT, NUMBER, DATE etc...
	public int nEditTextType_ex;      //for Date & Time
	public String szEditTextFormat;   //EDIT 텍스트에서 형식에 대한 텍스트 입니당...

	/**
	 * Named bHasV. Its meaning is set by the engine.
	 */
	public boolean			bHasV;		//Check View/Normal Mode

	public int		linkType;		
	public int 		linkDstPage;	
	public String	linkPath;	
	public int		freeTextFontSize;
	public int		freeTextFontColor;
	
	public int intentType;
	
	/**
	 * Resets the location and the geometry, the style and colour values, the form data and the
	 * link data. Every String field becomes "" rather than null, so readers need no null checks
	 * after clearing.
	 */
	void clear()
	{
		nPageNum = 0;		//The page number that the annot located
		nIndex = 0;	
		nType  = 0;
		style  = 0;
		nSubType = 0;
		
		bottom = 0.0f;  
		right = 0.0f;
		top = 0.0f;
		left = 0.0f;			//Location in page
		pText = "";			//Annot Text (Valid only for Highlight Type Annotation)
		pAnnot  = 0; 	//Pointer for mupdf annot
		color = 0;			//Highlight Color
		nThickness = 0;		//Shape, Line Thinckness
		fillColor = 0; 	//Shape Fill Color
		opacity = 0;		//Highlight Opacity
		szContents = "";	//Annot Contents
		szAuthor = "";		//Annotation Author
		szSubject = "";		//Annotation Subject
		nPosX = 0;
		nPosY = 0;
		time = 0;
		nLineStyle  = 0;	//Line(Shape, Line)
		nNum = 0;			//polygon annot의 꼭지점의 개수
		formTextSize =0; 	//form field text size
		formFontName = ""; 	//from field text font name
		
		formTextMultiLine = false;
		
		nEditTextType = 0;
		nEditTextType_ex = 0;
		szEditTextFormat = "";
		
		bHasV = false;
		
		linkType = 0;		
		linkDstPage = 0;	
		linkPath = "";
		
		freeTextFontSize = 0;
		freeTextFontColor = 0;
		
		intentType = 0;
	}
	
	/**
	 * Shallow copy. Strings are immutable, so only the parent EV reference is shared.
	 */
	@Override
	protected EV$PDF_ANNOT_ITEM clone() throws CloneNotSupportedException {
		return (EV$PDF_ANNOT_ITEM)super.clone();
	}
}
