/*
 * Assigns an int code to each kind of slide object an animation frame can be drawn for: lines and
 * connectors, basic shapes, arrows, equation and flowchart symbols, stars and ribbons, callouts,
 * action buttons, content objects and layout placeholders. The codes are compile-time constants on
 * an interface. A class can read them qualified by the interface name, or unqualified if it
 * implements the interface. The shown code has no check on these values, so any int compiles where
 * one is expected, and keeping to the range 0 to 181 is up to whoever passes the value.
 */
package com.privenex.office.evengine;

/**
 * Holds 182 constants whose values run without a gap from 0 to 181, each value used once. Every
 * value is written out as a literal, so moving a line changes no value, and a new kind needs an
 * unused value such as 182 to stay distinct.
 */
public interface E$EV_SLIDESHOW_ANIMATION_FRAME_TYPE {

	/**
	 * Value 0 is the one kind not named for a particular shape or object. Being zero, it is also
	 * what an int field holds before anything is assigned to it.
	 */
	public static final int eEV_SLIDE_ANIMATION_FRAME_NORMAL						= 0;
    /**
     * Values 1 to 4 group the plain line with the three connector forms. Freeform follows at 5,
     * just before the rectangle family starts at 6.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_LINE							= 1;
    public static final int eEV_SLIDE_ANIMATION_FRAME_STRAIGHT_CONNECTOR			= 2;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ELBOW_CONNECTOR				= 3;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CURVED_CONNECTOR				= 4;
    public static final int eEV_SLIDE_ANIMATION_FRAME_FREEFORM						= 5;
    /**
     * Values 6 to 14 are the rectangle family: plain, rounded, and seven corner variants that
     * snip, round or mix the two on one corner, one side or the diagonal. A single range test from
     * 6 to 14 picks out all of them.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_RECTANGLE						= 6;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ROUNDED_RECTANGLE				= 7;
    public static final int eEV_SLIDE_ANIMATION_FRAME_SNIP_SINGLE_CORNER_RECTANGLE	= 8;
    public static final int eEV_SLIDE_ANIMATION_FRAME_SNIP_SAME_SIDE_CORNER_RECTANGLE		= 9;
    public static final int eEV_SLIDE_ANIMATION_FRAME_SNIP_DIAGONAL_CORNER_RECTANGLE		= 10;
    public static final int eEV_SLIDE_ANIMATION_FRAME_SNIP_AND_ROUND_SINGLE_CORNER_RECTANGLE = 11;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ROUND_SINGLE_CORNER_RECTANGLE		= 12;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ROUND_SAME_SIDE_CORNER_RECTANGLE		= 13;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ROUND_DIAGONAL_CORNER_RECTANGLE		= 14;
    /**
     * Text boxes take 15 and 16, horizontal before vertical.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_TEXT_BOX						= 15;
    public static final int eEV_SLIDE_ANIMATION_FRAME_VERTICAL_TEXT_BOX				= 16;
    /**
     * From 17 up to 51 come the basic shapes. Among them, the polygons named for 5, 6, 7, 8, 10
     * and 12 sides sit together at 23 to 28, so a polygon's side count cannot be read from its
     * value.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_OVAL							= 17;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ISOSCELES_TRIANGLE			= 18;
    public static final int eEV_SLIDE_ANIMATION_FRAME_RIGHT_TRIANGLE				= 19;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PARALLELOGRAM					= 20;
    public static final int eEV_SLIDE_ANIMATION_FRAME_TRAPEZOID						= 21;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DIAMOND						= 22;
    public static final int eEV_SLIDE_ANIMATION_FRAME_REGULAR_PENTAGON				= 23;
    public static final int eEV_SLIDE_ANIMATION_FRAME_HEXAGON						= 24;
    public static final int eEV_SLIDE_ANIMATION_FRAME_HEPTAGON						= 25;
    public static final int eEV_SLIDE_ANIMATION_FRAME_OCTAGON						= 26;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DECAGON						= 27;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DODECAGON						= 28;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PIE							= 29;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CHORD							= 30;
    public static final int eEV_SLIDE_ANIMATION_FRAME_TEARDROP						= 31;
    public static final int eEV_SLIDE_ANIMATION_FRAME_FRAME							= 32;
    public static final int eEV_SLIDE_ANIMATION_FRAME_HALF_FRAME					= 33;
    public static final int eEV_SLIDE_ANIMATION_FRAME_L_SHAPE						= 34;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DIAGONAL_STRIPE				= 35;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLUS							= 36;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLAQUE						= 37;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CAN							= 38;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CUBE							= 39;
    public static final int eEV_SLIDE_ANIMATION_FRAME_BEVEL							= 40;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DONUT							= 41;
    public static final int eEV_SLIDE_ANIMATION_FRAME_NO_SYMBOL						= 42;
    public static final int eEV_SLIDE_ANIMATION_FRAME_BLOCK_ARC						= 43;
    public static final int eEV_SLIDE_ANIMATION_FRAME_FOLDED_CORNER					= 44;
    public static final int eEV_SLIDE_ANIMATION_FRAME_SMILEY_FACE					= 45;
    /**
     * Brackets and braces fill 52 to 57: the double forms come first, then the left and right
     * singles in pairs.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_HEART							= 46;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LIGHTNING_BOLT				= 47;
    public static final int eEV_SLIDE_ANIMATION_FRAME_SUN							= 48;
    public static final int eEV_SLIDE_ANIMATION_FRAME_MOON							= 49;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CLOUD							= 50;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ARC							= 51;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DOUBLE_BRACKET				= 52;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DOUBLE_BRACE					= 53;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_BRACKET					= 54;
    public static final int eEV_SLIDE_ANIMATION_FRAME_RIGHT_BRACKET					= 55;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_BRACE					= 56;
    public static final int eEV_SLIDE_ANIMATION_FRAME_RIGHT_BRACE					= 57;
    /**
     * Block arrows run from 58 to 84. The straight, two-way and multi-way arrows are followed by
     * bent and curved ones, the striped and notched forms, the arrow callouts at 78 to 83, and the
     * circular arrow at 84.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_RIGHT_ARROW					= 58;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_ARROW					= 59;
    public static final int eEV_SLIDE_ANIMATION_FRAME_UP_ARROW						= 60;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DOWN_ARROW					= 61;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_RIGHT_ARROW				= 62;
    public static final int eEV_SLIDE_ANIMATION_FRAME_UP_DOWN_ARROW					= 63;
    public static final int eEV_SLIDE_ANIMATION_FRAME_QUAD_ARROW					= 64;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_RIGHT_UP_ARROW			= 65;
    public static final int eEV_SLIDE_ANIMATION_FRAME_BENT_ARROW					= 66;
    public static final int eEV_SLIDE_ANIMATION_FRAME_U_TURN_ARROW					= 67;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_UP_ARROW					= 68;
    public static final int eEV_SLIDE_ANIMATION_FRAME_BENT_UP_ARROW					= 69;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CURVED_RIGHT_ARROW			= 70;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CURVED_LEFT_ARROW				= 71;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CURVED_UP_ARROW				= 72;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CURVED_DOWN_ARROW				= 73;
    public static final int eEV_SLIDE_ANIMATION_FRAME_STRIPED_RIGHT_ARROW			= 74;
    public static final int eEV_SLIDE_ANIMATION_FRAME_NOTCHED_RIGHT_ARROW			= 75;
    /**
     * This pentagon at 76 sits inside the arrow block and is a separate code from the regular
     * pentagon at 23, so the two values must not be treated as one kind.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_PENTAGON						= 76;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CHEVRON_UP					= 77;
    public static final int eEV_SLIDE_ANIMATION_FRAME_RIGHT_ARROW_CALLOUT			= 78;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DOWN_ARROW_CALLOUT			= 79;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_ARROW_CALLOUT			= 80;
    public static final int eEV_SLIDE_ANIMATION_FRAME_UP_ARROW_CALLOUT				= 81;
    public static final int eEV_SLIDE_ANIMATION_FRAME_LEFT_RIGHT_ARROW_CALLOUT		= 82;
    public static final int eEV_SLIDE_ANIMATION_FRAME_QUAD_ARROW_CALLOUT			= 83;
	public static final int eEV_SLIDE_ANIMATION_FRAME_CIRCULAR_ARROW				= 84;
	/**
	 * Six equation signs take 85 to 90.
	 */
	public static final int eEV_SLIDE_ANIMATION_FRAME_EQUATION_PLUS					= 85;
	public static final int eEV_SLIDE_ANIMATION_FRAME_EQUATION_MINUS				= 86;
	public static final int eEV_SLIDE_ANIMATION_FRAME_EQUATION_MULTIPLY				= 87;
	public static final int eEV_SLIDE_ANIMATION_FRAME_EQUATION_DIVISION				= 88;
	public static final int eEV_SLIDE_ANIMATION_FRAME_EQUATION_EQUAL				= 89;
	public static final int eEV_SLIDE_ANIMATION_FRAME_EQUATION_NOT_EQUAL			= 90;
	/**
	 * The flowchart symbols form the largest block, 28 codes from 91 to 118, so a test of 91 to
	 * 118 inclusive catches every flowchart kind.
	 */
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_PROCESS				= 91;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_ALTERNATE_PROCESS 	= 92;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_DECISION			= 93;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_DATA				= 94;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_PREDEFINED_PROCESS	= 95;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_INTERNAL_STORAGE	= 96;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_DOCUMENT			= 97;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_MULTIDOCUMENT		= 98;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_TERMINATOR			= 99;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_PREPARATION			= 100;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_MANUAL_INPUT		= 101;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_MANUAL_OPERATION	= 102;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_CONNECTOR			= 103;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_OFF_PAGE_CONNECTOR	= 104;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_CARD				= 105;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_PUNCHED_TAPE		= 106;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_SUMMING_JUNCTION	= 107;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_OR					= 108;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_COLLATE				= 109;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_SORT				= 110;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_EXTRACT				= 111;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_MERGE				= 112;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_STORED_DATA			= 113;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_DELAY				= 114;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_SEQUENTIAL_ACCESS_STORAGE = 115;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_MAGNETIC_DISK		= 116;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_DIRECT_ACCESS_STORAGE= 117;
	public static final int eEV_SLIDE_ANIMATION_FRAME_FLOWCHART_DISPLAY				= 118;
	/**
	 * Explosions, stars, ribbons, scrolls and waves share 119 to 138. The star codes at 121 to 130
	 * are ordinals, so the point count in a name (32 for value 130, for example) cannot be
	 * computed from the value.
	 */
	public static final int eEV_SLIDE_ANIMATION_FRAME_EXPLOSION1					= 119;
	public static final int eEV_SLIDE_ANIMATION_FRAME_EXPLOSION2					= 120;
	public static final int eEV_SLIDE_ANIMATION_FRAME_4POINT_STAR					= 121;
	public static final int eEV_SLIDE_ANIMATION_FRAME_5POINT_STAR					= 122;
	public static final int eEV_SLIDE_ANIMATION_FRAME_6POINT_STAR					= 123;
	public static final int eEV_SLIDE_ANIMATION_FRAME_7POINT_STAR					= 124;
	public static final int eEV_SLIDE_ANIMATION_FRAME_8POINT_STAR					= 125;
	public static final int eEV_SLIDE_ANIMATION_FRAME_10POINT_STAR					= 126;
	public static final int eEV_SLIDE_ANIMATION_FRAME_12POINT_STAR					= 127;
	public static final int eEV_SLIDE_ANIMATION_FRAME_16POINT_STAR					= 128;
	public static final int eEV_SLIDE_ANIMATION_FRAME_24POINT_STAR					= 129;
	public static final int eEV_SLIDE_ANIMATION_FRAME_32POINT_STAR					= 130;
	public static final int eEV_SLIDE_ANIMATION_FRAME_UP_RIBBON						= 131;
	public static final int eEV_SLIDE_ANIMATION_FRAME_DOWN_RIBBON					= 132;
	public static final int eEV_SLIDE_ANIMATION_FRAME_CURVED_UP_RIBBON				= 133;
	public static final int eEV_SLIDE_ANIMATION_FRAME_CURVED_DOWN_RIBBON			= 134;
	public static final int eEV_SLIDE_ANIMATION_FRAME_VERTICAL_SCROLL				= 135;
	public static final int eEV_SLIDE_ANIMATION_FRAME_HORIZONTAL_SCROLL				= 136;
	public static final int eEV_SLIDE_ANIMATION_FRAME_WAVES							= 137;
	public static final int eEV_SLIDE_ANIMATION_FRAME_DOUBLE_WAVE					= 138;
	public static final int eEV_SLIDE_ANIMATION_FRAME_RECTANGULAR_CALLOUT			= 139;
	/**
	 * Callouts span 139 to 154. The oval callout is declared before the rounded rectangular one
	 * but holds the higher value, 141 against 140. Sorting by value therefore gives rectangular,
	 * rounded rectangular, oval, then cloud.
	 */
	public static final int eEV_SLIDE_ANIMATION_FRAME_OVAL_CALLOUT					= 141;
	public static final int eEV_SLIDE_ANIMATION_FRAME_ROUNDED_RECTANGULAR_CALLOUT	= 140;
	public static final int eEV_SLIDE_ANIMATION_FRAME_CLOUD_CALLOUT					= 142;
	/**
	 * The twelve line callouts come in four styles of three, so a value is 143 plus three times
	 * the style index plus the number minus one. For example, LINE_CALLOUT2_NO_BORDER is style 2
	 * and number 2: 143 + 6 + 1 = 150.
	 */
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT1					= 143;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT2					= 144;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT3					= 145;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT1_ACCENT_BAR		= 146;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT2_ACCENT_BAR		= 147;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT3_ACCENT_BAR		= 148;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT1_NO_BORDER		= 149;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT2_NO_BORDER		= 150;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT3_NO_BORDER		= 151;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT1_BORDER_AND_ACCENT_BAR	= 152;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT2_BORDER_AND_ACCENT_BAR	= 153;
	public static final int eEV_SLIDE_ANIMATION_FRAME_LINE_CALLOUT3_BORDER_AND_ACCENT_BAR	= 154;
    /**
     * Action buttons fill 155 to 166, twelve codes ending with the custom button.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_BACK_OR_PREVIOUS= 155;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_FORWARD_OR_NEXT= 156;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_BEGINNING		= 157;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_END				= 158;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_HOME			= 159;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_INFORMATION		= 160;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_RETURN			= 161;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_MOVIE			= 162;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_DOCUMENT		= 163;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_SOUND			= 164;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_HELP			= 165;
    public static final int eEV_SLIDE_ANIMATION_FRAME_ACTIONBUTTONS_CUSTOM			= 166;
    /**
     * From 167 to 174 the codes name content objects instead of shapes: table, picture, diagram,
     * chart, video, audio, group and a generic object.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_TABLE							= 167;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PICTURE						= 168;
    public static final int eEV_SLIDE_ANIMATION_FRAME_DIAGRAM						= 169;
    public static final int eEV_SLIDE_ANIMATION_FRAME_CHART							= 170;
    public static final int eEV_SLIDE_ANIMATION_FRAME_VIDEO							= 171;
    public static final int eEV_SLIDE_ANIMATION_FRAME_AUDIO							= 172;
    public static final int eEV_SLIDE_ANIMATION_FRAME_GROUP							= 173;
    public static final int eEV_SLIDE_ANIMATION_FRAME_OBJECT						= 174;
    /**
     * The last seven codes, 175 to 181, are the layout placeholders. Value 181 is the highest in
     * the set, so a bound check against this interface uses 181 as its upper limit.
     */
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLACEHOLDER_TITLE				= 175;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLACEHOLDER_SUBTITLE			= 176;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLACEHOLDER_OBJECT			= 177;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLACEHOLDER_TEXT				= 178;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLACEHOLDER_PICTURE			= 179;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLACEHOLDER_VERTICAL_TITLE	= 180;
    public static final int eEV_SLIDE_ANIMATION_FRAME_PLACEHOLDER_VERTICAL_TEXT		= 181;

}
