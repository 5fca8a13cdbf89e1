/*
 * Annotation style codes: 0 for unknown and 1 to 29 for markup, drawing, link, text and media
 * styles, numbered without gaps.
 */
package com.privenex.office.evengine;

public interface E$EV_PDF_ANNOTATION_TYPE
{
    /**
     * 0 is the only value not naming a style, so a zeroed int reads as unknown.
     */
    public static final int STYLE_UNKNOWN            		= 0;
    /**
     * 1 to 8 cover text markups and freehand and shape drawing styles.
     */
    public static final int STYLE_CROSSOUT           		= 1;
    public static final int STYLE_HIGHLIGHT          		= 2;
    public static final int STYLE_UNDERLINE          		= 3;
    public static final int STYLE_BRUSH              		= 4;
    public static final int STYLE_PEN                		= 5;
    public static final int STYLE_PENCIL             		= 6;
    public static final int STYLE_POLYGON            		= 7;
    public static final int STYLE_POLYLINE           		= 8;
    /**
     * 9 to 25 mix link, free text, further markups such as squiggly and strikeout, stamps, and
     * media, widget and 3D types.
     */
    public static final int STYLE_LINK               		= 9;
    public static final int STYLE_FREETEXT           		= 10;
    public static final int STYLE_SQUIGGLY           		= 11;
    public static final int STYLE_STRIKEOUT          		= 12;
    public static final int STYLE_STAMP              		= 13;
    public static final int STYLE_CARET              		= 14;
    public static final int STYLE_INK              			= 15;
    public static final int STYLE_POPUP           			= 16;
    public static final int STYLE_FILEATTACHMENT 	 		= 17;
    public static final int STYLE_SOUND           			= 18;
    public static final int STYLE_MOVIE           			= 19;
    public static final int STYLE_WIDGET          			= 20;
    public static final int STYLE_SCREEN          			= 21;
    public static final int STYLE_PRINTERMARK     			= 22;
    public static final int STYLE_TRAPNET         			= 23;
    public static final int STYLE_WATERMARK        			= 24;
    public static final int STYLE_3D                 		= 25;
    /**
     * 26 to 29 close the list with text, line, square and circle.
     */
    public static final int STYLE_TEXT               		= 26;
    public static final int STYLE_LINE               		= 27;
    public static final int STYLE_SQUARE             		= 28;
    public static final int STYLE_CIRCLE            	 	= 29;
}
