/*
 * Declares table property flags as int constants. Each value is a single bit, so callers can OR
 * several into one mask and test each with AND. Many bits are declared twice under different
 * names, for example 0x00000001, 0x00000004 and 0x00000100 through 0x00008000. A set bit therefore
 * only has one meaning once the reader of a mask knows which group of names it follows. The
 * interface holds no state and no methods; only the values matter.
 */
package com.privenex.office.evengine;

public interface E$EV_TABLE_PROPERTY_TYPE {
	// 0x00000001	///< Table
	public static final int EV_TABLE_PROPERTY_WIDTHASSIGN		=0x00000001	;
	/**
	 * CELL_TRANSPARENCY has the same value as WIDTHASSIGN, so a mask with bit 0x1 set tests true
	 * for both names.
	 */
	public static final int EV_TABLE_PROPERTY_CELL_TRANSPARENCY	=0x00000001	;
	// 0x00000002	///< Table
	public static final int EV_TABLE_PROPERTY_ALIGN				=0x00000002	;
	public static final int EV_TABLE_PROPERTY_TABLE_COLOR			=0x00000002	;

	/**
	 * TEXTARROUND (0x8) comes before LEFTMARGIN (0x4), so source order does not follow bit order;
	 * 0x8 is also WHOLE_TABLE further down.
	 */
	public static final int EV_TABLE_PROPERTY_TEXTARROUND			=0x00000008	;
	public static final int EV_TABLE_PROPERTY_LEFTMARGIN			=0x00000004	;
	public static final int EV_TABLE_PROPERTY_TABLE_THEME_COLOR	=0x00000004	;

	public static final int EV_TABLE_PROPERTY_CELLMARGIN			=0x00000010	;
	public static final int EV_TABLE_PROPERTY_WHOLE_TABLE			=0x00000008	;	
	
	public static final int EV_TABLE_PROPERTY_CELLSPACE			=0x00000020	;	
		
	/**
	 * Bit 0x40 is AUTORESIZEBYCONTENT, declared lower down, so the run from 0x10 to 0x1000 has no
	 * gap.
	 */
	public static final int EV_TABLE_PROPERTY_ROWHEIGHT			=0x00000080	;
	public static final int EV_TABLE_PROPERTY_ROWHEADING			=0x00000100	;
	public static final int EV_TABLE_PROPERTY_COLUMNWIDTH			=0x00000200	;
	public static final int EV_TABLE_PROPERTY_CELLWIDTH				=0x00000400	;
	public static final int EV_TABLE_PROPERTY_CELLVERTICALALIGN	=0x00000800	;
	public static final int EV_TABLE_PROPERTY_CELLMARGINEXT			=0x00001000	;
	
	/**
	 * From here, 0x100 through 0x1000 repeat the row, column and cell bits above under color and
	 * border names. For example, a mask of 0x300 reads as ROWHEADING|COLUMNWIDTH or as
	 * CELL_COLOR|BORDER_COLOR.
	 */
	public static final int EV_TABLE_PROPERTY_CELL_COLOR			=0x00000100	;
	public static final int EV_TABLE_PROPERTY_BORDER_COLOR			=0x00000200	;
	public static final int EV_TABLE_PROPERTY_BORDER_STYLE			=0x00000400	;
	public static final int EV_TABLE_PROPERTY_BORDER_TYPE			=0x00000800	;
	public static final int EV_TABLE_PROPERTY_BORDER_WIDTH			=0x00001000	;
	public static final int EV_TABLE_PROPERTY_CELL_THEME_COLOR		=0x00002000	;
	public static final int EV_TABLE_PROPERTY_BORDER_THEME_COLOR		=0x00004000	; 
	public static final int EV_TABLE_PROPERTY_AUTORESIZEBYCONTENT	=0x00000040	;

	/**
	 * REPLACESUBJECT and REPLACECOMMENT reuse 0x2000 and 0x4000, the values of CELL_THEME_COLOR
	 * and BORDER_THEME_COLOR.
	 */
	public static final int EV_TABLE_PROPERTY_REPLACESUBJECT   	 = 0x00002000;
	public static final int EV_TABLE_PROPERTY_REPLACECOMMENT  	 = 0x00004000;
	
	public static final int EV_TABLE_PROPERTY_RIBBON				 = 0x00008000;  
	public static final int EV_TABLE_PROPERTY_ROWCOLMOVING           = 0x00008000;	
	
	
	public static final int EV_TABLE_PROPERTY_CELL_COLOR_NONE        = 0x00010000;
	public static final int EV_TABLE_PROPERTY_ROW_CANTSPLIT          = 0x00010000;
	
	public static final int EV_TABLE_PROPERTY_TABLE_COLOR_NONE       = 0x00020000;
	
	public static final int EV_TABLE_PROPERTY_HORIZONTALPOS          = 0x00020000;	
	public static final int EV_TABLE_PROPERTY_VERTICALPOS            = 0x00040000;
	
	public static final int EV_TABLE_PROPERTY_CELL_GROUP			  = 0x00080000;	
	
	/**
	 * USE_CELL_MARGIN is defined as CELL_GROUP, so both always hold 0x00080000 and change
	 * together.
	 */
	public static final int EV_TABLE_PROPERTY_USE_CELL_MARGIN		  = EV_TABLE_PROPERTY_CELL_GROUP;	
	
	public static final int EV_TABLE_PROPERTY_PROTECTED				= 0x00100000;	
	/**
	 * CELL_COLOR_DIFF shares 0x00040000 with VERTICALPOS.
	 */
	public static final int EV_TABLE_PROPERTY_CELL_COLOR_DIFF		= 0x00040000;
	
	
	public static final int EV_TABLE_PROPERTY_HWP_FIELD			= 0x00200000; 

	public static final int EV_TABLE_PROPERTY_TABLEMARGIN   		   = 0x00400000;
	public static final int EV_TABLE_PROPERTY_DIRTY                = 0x00800000;	
	/**
	 * REPEATROWHEADING is bit 24 (0x01000000), the highest flag here, so any OR of these flags
	 * stays positive in a signed int.
	 */
	public static final int EV_TABLE_PROPERTY_REPEATROWHEADING     = 0x01000000;  
}
