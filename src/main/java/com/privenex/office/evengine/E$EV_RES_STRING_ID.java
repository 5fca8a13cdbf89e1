/*
 * Declares a fixed table of int ids for display strings and format patterns used by the engine,
 * with the English text of many ids given in trailing comments. The interface holds only constant
 * fields. It has no methods and no state, so any class can read these values or implement the
 * interface to use the names without qualifying them. Values are grouped in numeric bands (0–90,
 * 101–273, 300–339, 350–399, 400–499, 500–521 and 522–965), but source order is not value order,
 * and some bands are split across the file. Because each field is a compile-time constant, Java
 * copies its value into every class that uses it, so changing a value means recompiling all of
 * those classes.
 */
package com.privenex.office.evengine;

/**
 * Every field here is implicitly public, static and final. Each one is a compile-time int constant
 * that is inlined where it is used. Before adding an id, check the whole file for that value, not
 * only the neighbouring lines: bands are declared out of order (6, 325 and the 300–339 band appear
 * well away from their numeric neighbours), so a collision would be easy to miss when reading top
 * to bottom.
 */
public interface E$EV_RES_STRING_ID
{
	/**
	 * The four ids with this prefix take 87 to 90, carrying on directly after
	 * eEV_RESSTR_BLANKEQUATION (86) even though they are declared first. Together with the 0–86
	 * run they fill 0 to 90 with no gap; 91 to 100 are unused before the shape names start at 101.
	 */
	int BR_RESSTR_COMMON_SECTION			= 90;
	int BR_RESSTR_NOT_NAME_SECTION			= 89;
	int BR_RESSTR_NOT_SUPPORT				= 88;
	int BR_RESSTR_OBJECT_NAME_COMMENT		= 87;
	/**
	 * This id sits inside the 300–327 band that is declared much further down, between
	 * eEV_RESSTR_TABLE_TOTAL (324) and eEV_RESSTR_SHEET (326). It is separated from that band only
	 * by where it is declared.
	 */
	int eEV_RESSTR_LOADING					= 325;
	
	/**
	 * Zero is the only id that carries no string text of its own in this table. The low run from 0
	 * to 86 is complete only because eEV_RESSTR_SLIDE_NUMBER (6) is declared near the end of the
	 * file rather than between 5 and 7.
	 */
	int eEV_RESSTR_NONE                                 = 0;
	/**
	 * Ids 1 to 3 are the prompt texts whose wording appears in the trailing comments. The title,
	 * subtitle and body prompts are consecutive, so the three can be checked as the range 1 to 3.
	 */
	int eEV_RESSTR_CLICK_ADD_TITLE                      = 1;	//  Click to add Title
	int eEV_RESSTR_CLICK_ADD_SUBTITLE                   = 2;	//  Click to add Subtitle
	int eEV_RESSTR_CLICK_ADD_TEXT                       = 3;	//  Click to add Text
	int eEV_RESSTR_HEADER_FOOTER_HOLDER_TEXT            = 4;	//  <Header/Footer> {http://schemas.openxmlformats.org/officeDocument/2006/relationships/placeholderName}
	/**
	 * DATE is 5, and the next line jumps to 7. Value 6 is still taken, by eEV_RESSTR_SLIDE_NUMBER
	 * further down. Don't reuse 6 for a new entry here.
	 */
	int eEV_RESSTR_DATE                                 = 5;
	int eEV_RESSTR_SLIDE_FOOTER                         = 7;	//  <Slide Footer> {http://schemas.openxmlformats.org/officeDocument/2006/relationships/placeholderName}
	/**
	 * Title and subtitle (8, 9) repeat words that also appear in other ids, such as
	 * OBJECT_NAME_TITLE (65) and HWP_CHART_DEFAULT_TITLE (785). The ids stay distinct, so matching
	 * on the text alone cannot tell which one produced a string.
	 */
	int eEV_RESSTR_TITLE                                = 8;	//  Title
	int eEV_RESSTR_SUBTITLE                             = 9;	//  Subtitle
	/**
	 * Ids 10 to 15 mix angle-bracketed tokens with HEADING (14), which has no trailing text.
	 * SLIDE_HEADER (15) closes this run before the object-type tokens start at 16.
	 */
	int eEV_RESSTR_AUTHOR                               = 10;	//  <Author>
	int eEV_RESSTR_SCHOOL                               = 11;	//  <School>
	int eEV_RESSTR_PAGE                                 = 12;	//  <Page>
	int eEV_RESSTR_PAGEDOT                              = 13;	//  <#>
	int eEV_RESSTR_HEADING                              = 14;
	int eEV_RESSTR_SLIDE_HEADER                         = 15;	//  <Slide Header> {http://schemas.openxmlformats.org/officeDocument/2006/relationships/placeholderName}
	/**
	 * The six non-master type tokens (16–21) and their master twins (24–29) are in the same order
	 * with the same texts. A non-master id plus 8 gives the matching master id, for example
	 * TYPE_PICTURE 19 + 8 = TYPE_MASTER_PICTURE 27.
	 */
	int eEV_RESSTR_TYPE_CHART                           = 16;	//  <Chart>
	int eEV_RESSTR_TYPE_TABLE                           = 17;	//  <Table>
	int eEV_RESSTR_TYPE_MEDIA                           = 18;	//  <Media>
	int eEV_RESSTR_TYPE_PICTURE                         = 19;	//  <Picture>
	int eEV_RESSTR_TYPE_CAMERA                          = 20;	//  <Camera>
	int eEV_RESSTR_TYPE_ONLINE_IMAGE                    = 21;	//  <Online Image>
	/**
	 * The master title and subtitle (22, 23) come before the master chart to online-image run.
	 * MASTER_FOOTER (30) ends the master group and has the text <Text>, not a footer word.
	 */
	int eEV_RESSTR_TYPE_MASTER_TITLE                    = 22;	//  <Title>
	int eEV_RESSTR_TYPE_MASTER_SUBTITLE                 = 23;	//  <Subtitle>
	int eEV_RESSTR_TYPE_MASTER_CHART                    = 24;	//  <Chart>
	int eEV_RESSTR_TYPE_MASTER_TABLE                    = 25;	//  <Table>
	int eEV_RESSTR_TYPE_MASTER_MEDIA                    = 26;	//  <Media>
	int eEV_RESSTR_TYPE_MASTER_PICTURE                  = 27;	//  <Picture>
	int eEV_RESSTR_TYPE_MASTER_CAMERA                   = 28;	//  <Camera>
	int eEV_RESSTR_TYPE_MASTER_ONLINE_IMAGE             = 29;	//  <Online Image>
	int eEV_RESSTR_TYPE_MASTER_FOOTER                   = 30;	//  <Text>
	/**
	 * MASTER_NAME_OFFICE_THEME (31) stands between the master placeholders and the layout names.
	 * MASTER_NAME_USER_DESIGN (49) is the other master name, and it sits after the depth ids
	 * rather than next to 31.
	 */
	int eEV_RESSTR_MASTER_NAME_OFFICE_THEME             = 31;	//  Office Theme
	/**
	 * Layout names take 32 to 43 in one run ending with CUSTOM. LAYOUT_NAME_VERTX (41) and
	 * LAYOUT_NAME_VERTITLEANDTX (42) carry the same trailing text, so only the id separates them.
	 */
	int eEV_RESSTR_LAYOUT_NAME_TITLE                    = 32;	//  Title Slide
	int eEV_RESSTR_LAYOUT_NAME_OBJ                      = 33;	//  Title and Content
	int eEV_RESSTR_LAYOUT_NAME_SECHEAD                  = 34;	//  Section Header
	int eEV_RESSTR_LAYOUT_NAME_TWOOBJ                   = 35;	//  Two Content
	int eEV_RESSTR_LAYOUT_NAME_TWOTXTWOOBJ              = 36;	//  Comparison
	int eEV_RESSTR_LAYOUT_NAME_TITLEONLY                = 37;	//  Title Only
	int eEV_RESSTR_LAYOUT_NAME_BLANK                    = 38;	//  Blank
	int eEV_RESSTR_LAYOUT_NAME_OBJTX                    = 39;	//  Content with Caption
	int eEV_RESSTR_LAYOUT_NAME_PICTX                    = 40;	//  Picture with Caption
	int eEV_RESSTR_LAYOUT_NAME_VERTX                    = 41;	//  Vertical Title and Text
	int eEV_RESSTR_LAYOUT_NAME_VERTITLEANDTX            = 42;	//  Vertical Title and Text
	int eEV_RESSTR_LAYOUT_NAME_CUSTOM                   = 43;	//  Custom Layout
	/**
	 * The five outline-depth ids are consecutive, so depth n is 43 + n. For example, depth 3 gives
	 * 43 + 3 = 46, which is TYPE_MASTER_OBJECT_3_DEPTH, and depth 5 gives 48. Any value outside 1
	 * to 5 lands on an unrelated id.
	 */
	int eEV_RESSTR_TYPE_MASTER_OBJECT_1_DEPTH           = 44;	//  <Object 1 Depth>
	int eEV_RESSTR_TYPE_MASTER_OBJECT_2_DEPTH           = 45;	//  <Object 2 Depth>
	int eEV_RESSTR_TYPE_MASTER_OBJECT_3_DEPTH           = 46;	//  <Object 3 Depth>
	int eEV_RESSTR_TYPE_MASTER_OBJECT_4_DEPTH           = 47;	//  <Object 4 Depth>
	int eEV_RESSTR_TYPE_MASTER_OBJECT_5_DEPTH           = 48;	//  <Object 5 Depth>
	int eEV_RESSTR_MASTER_NAME_USER_DESIGN              = 49;	//  User Design
	/**
	 * Object-type names run from 50 to 60. They cover tables, groups, ink, charts, media, embedded
	 * objects, pictures, text boxes and plain shapes. The placeholder names that follow continue
	 * without a gap from 61.
	 */
	int eEV_RESSTR_OBJECT_NAME_TABLE                    = 50;	//  Table
	int eEV_RESSTR_OBJECT_NAME_GROUP                    = 51;	//  Group
	int eEV_RESSTR_OBJECT_NAME_INK                      = 52;	//  Ink
	int eEV_RESSTR_OBJECT_NAME_CHART                    = 53;	//  Chart
	int eEV_RESSTR_OBJECT_NAME_AUDIO                    = 54;	//  Audio
	int eEV_RESSTR_OBJECT_NAME_VIDEO                    = 55;	//  Video
	int eEV_RESSTR_OBJECT_NAME_QUICKTIME                = 56;	//  QuickTime
	int eEV_RESSTR_OBJECT_NAME_OLE                      = 57;	//  OLE
	int eEV_RESSTR_OBJECT_NAME_PICTURE                  = 58;	//  Picture
	int eEV_RESSTR_OBJECT_NAME_TEXT_BOX                 = 59;	//  Text Box
	int eEV_RESSTR_OBJECT_NAME_SHAPE                    = 60;	//  Shape
	/**
	 * Placeholder object names take 61 to 79. The first few use plain wording ("... Place
	 * Holder"), and most later ones use bracketed tokens. The content, chart, table, media,
	 * picture, camera and online-image tokens here (67–73, 78) repeat texts used by 16–21, so each
	 * of those texts maps to several ids.
	 */
	int eEV_RESSTR_OBJECT_NAME_VERTICAL_TITLE_PLACEHOLDER           = 61;	//  Vertical Title Place Holder
	int eEV_RESSTR_OBJECT_NAME_TITLE_PLACEHOLDER        = 62;	//  Title Place Holder
	int eEV_RESSTR_OBJECT_NAME_VERTICAL_TEXT_PLACEHOLDER            = 63;	//  Vertical Text Place Holder
	int eEV_RESSTR_OBJECT_NAME_TEXT_PLACEHOLDER         = 64;	//  Text Place Holder
	int eEV_RESSTR_OBJECT_NAME_TITLE                    = 65;	//  Title
	int eEV_RESSTR_OBJECT_NAME_SUBTITLE_PLACEHOLDER     = 66;	//  Subtitle Place Holder
	int eEV_RESSTR_OBJECT_NAME_CONTENT_PLACEHOLDER      = 67;	//  <Content>
	int eEV_RESSTR_OBJECT_NAME_CHART_PLACEHOLDER        = 68;	//  <Chart>
	int eEV_RESSTR_OBJECT_NAME_TABLE_PLACEHOLDER        = 69;	//  <Table>
	int eEV_RESSTR_OBJECT_NAME_CLIP_ART_PLACEHOLDER     = 70;	//  <Clip Art>
	int eEV_RESSTR_OBJECT_NAME_MEDIA_PLACEHOLDER        = 71;	//  <Media>
	int eEV_RESSTR_OBJECT_NAME_PICTURE_PLACEHOLDER      = 72;	//  <Picture>
	int eEV_RESSTR_OBJECT_NAME_CAMERA_PLACEHOLDER       = 73;	//  <Camera>
	int eEV_RESSTR_OBJECT_NAME_FOOTER_PLACEHOLDER       = 74;	//  <Footer> {http://schemas.openxmlformats.org/officeDocument/2006/relationships/placeholderName}
	int eEV_RESSTR_OBJECT_NAME_HEADER_PLACEHOLDER       = 75;	//  <Header> {http://schemas.openxmlformats.org/officeDocument/2006/relationships/placeholderName}
	int eEV_RESSTR_OBJECT_NAME_DATE_PLACEHOLDER         = 76;	//  <Date> {http://schemas.openxmlformats.org/officeDocument/2006/relationships/placeholderName}
	int eEV_RESSTR_OBJECT_NAME_DIAGRAM_PLACEHOLDER      = 77;	//  Diagram Place Holder
	int eEV_RESSTR_OBJECT_NAME_ONLINE_IMAGE_PLACEHOLDER            = 78;	//  <Online Image>
	int eEV_RESSTR_OBJECT_NAME_SLIDE_NUMBER_PLACEHOLDER            = 79;	//  <Slide Number> {http://schemas.openxmlformats.org/officeDocument/2006/relationships/placeholderName}
	/**
	 * The table-of-contents strings take 80 to 85. Two of them (82, 83) are full sentences, used
	 * as messages rather than labels. The run is broken at 84 by PAGENUM_PAGEDOT, and TOC_HEADING
	 * comes back at 85.
	 */
	int eEV_RESSTR_TOC_TABLE_OF_CONTENTS                = 80;	//  Table of Contents
	int eEV_RESSTR_TOC_CONTENTS                         = 81;	//  Contents
	int eEV_RESSTR_TOC_NOT_CONTENTS                     = 82;	//  Table of Content does not start with Table of Contents.
	int eEV_RESSTR_TOC_TYPE_CHAPTER_TYTLE_LEVEL         = 83;	//  Found a Table of content with a different type than Chapter Title Level.
	/**
	 * This id has the same <#> text as eEV_RESSTR_PAGEDOT (13) but a different value. Replacing
	 * one with the other changes which entry is fetched, even though the shown text matches.
	 */
	int eEV_RESSTR_PAGENUM_PAGEDOT                      = 84;	//  <#>
	int eEV_RESSTR_TOC_HEADING                          = 85;	//  Table of Contents of Footnotes
	int eEV_RESSTR_BLANKEQUATION                        = 86;	//  Equation.version3

	/**
	 * Shape-type names take 101 to 273 in one unbroken run of 173 ids, declared in the same order
	 * as their values. 91 to 100 stay unused between this run and the low block.
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE                                   = 101;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ARROW                                  = 102;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DOUBLE_ARROW                           = 103;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ELBOW_CONNECTOR                        = 104;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ELBOW_ARROW_CONNECTOR                  = 105;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ELBOW_DOUBLE_ARROW_CONNECTOR           = 106;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_CONNECTOR                       = 107;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_ARROW_CONNECTOR                 = 108;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_DOUBLE_ARROW_CONNECTOR          = 109;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVE                                  = 110;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FREEFORM                               = 111;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_SCRIBLE                                = 112;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FREE_DRAW                              = 113;
	/**
	 * Rectangle variants run from 114 to 122: plain, rounded, three snipped-corner forms, one
	 * snip-and-round form and three rounded-corner forms. Ovals and the polygons that follow
	 * continue the same run.
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_RECTANGLE                              = 114;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ROUNDED_RECTANGLE                      = 115;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_SNIP_SINGLE_CORNER_RECTANGLE           = 116;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_SNIP_SAME_SIDE_CORNER_RECTANGLE        = 117;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_SNIP_DIAGONAL_CORNER_RECTANGLE         = 118;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_SNIP_AND_ROUND_SINGLE_CORNER_RECTANGLE = 119;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ROUND_SINGLE_CORNER_RECTANGLE          = 120;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ROUND_SAME_SIDE_CORNER_RECTANGLE       = 121;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ROUND_DIAGONAL_CORNER_RECTANGLE        = 122;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_OVAL                                   = 123;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ISOSCELES_TRIANGLE                     = 124;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_RIGHT_TRIANGLE                         = 125;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_PARALLELOGRAM                          = 126;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_TRAPEZOID                              = 127;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DIAMOND                                = 128;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_REGULAR_PENTAGON                       = 129;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_HEXAGON                                = 130;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_HEPTAGON                               = 131;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_OCTAGON                                = 132;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DECAGON                                = 133;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DODECAGON                              = 134;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_PIE                                    = 135;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CHORD                                  = 136;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_TEARDROP                               = 137;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FRAME                                  = 138;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_HALF_FRAME                             = 139;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_L_SHAPE                                = 140;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DIAGONAL_STRIPE                        = 141;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_PLUS                                   = 142;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_PLAQUE                                 = 143;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CAN                                    = 144;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CUBE                                   = 145;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_BEVEL                                  = 146;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DONUT                                  = 147;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_NO_SYMBOL                              = 148;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_BLOCK_ARC                              = 149;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FOLDED_CORNER                          = 150;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_SMILEY_FACE                            = 151;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_HEART                                  = 152;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LIGHTING_BOLT                          = 153;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_SUN                                    = 154;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_MOON                                   = 155;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CLOUD                                  = 156;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ARC                                    = 157;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DOUBLE_BRACKET                         = 158;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DOUBLE_BRACE                           = 159;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_BRACKET                           = 160;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_RIGHT_BRACKET                          = 161;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_BRACE                             = 162;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_RIGHT_BRACE                            = 163;
	/**
	 * Block arrows take 164 to 191. Plain arrows come first, then bent and curved arrows, striped
	 * and notched arrows, pentagon and chevron, the arrow callouts (184–190) and finally the
	 * circular arrow (191).
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_RIGHT_ARROW                            = 164;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_ARROW                             = 165;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_UP_ARROW                               = 166;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DOWN_ARROW                             = 167;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_RIGHT_ARROW                       = 168;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_UP_DOWN_ARROW                          = 169;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_QUAD_ARROW                             = 170;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_RIGHT_UP_ARROW                    = 171;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_BENT_ARROW                             = 172;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_U_TURN_ARROW                           = 173;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_UP_ARROW                          = 174;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_BENT_UP_ARROW                          = 175;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_RIGHT_ARROW                     = 176;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_LEFT_ARROW                      = 177;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_UP_ARROW                        = 178;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_DOWN_ARROW                      = 179;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_STRIPED_RIGHT_ARROW                    = 180;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_NOTCHED_RIGHT_ARROW                    = 181;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_PENTAGON                               = 182;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CHEVRON_UP                             = 183;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_RIGHT_ARROW_CALLOUT                    = 184;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DOWN_ARROW_CALLOUT                     = 185;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_ARROW_CALLOUT                     = 186;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_UP_ARROW_CALLOUT                       = 187;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LEFT_RIGHT_ARROW_CALLOUT               = 188;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_UP_DOWN_ARROW_CALLOUT                  = 189;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_QUAD_ARROW_CALLOUT                     = 190;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CIRCULAR_ARROW                         = 191;
	/**
	 * The six math shapes are consecutive from 192 (plus) to 197 (not equal). The flowchart shapes
	 * take over directly at 198.
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_MATH_PLUS                              = 192;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_MATH_MINUS                             = 193;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_MATH_MULTIPLY                          = 194;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_MATH_DIVISION                          = 195;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_MATH_EQUAL                             = 196;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_MATH_NOT_EQUAL                         = 197;
	/**
	 * Flowchart shapes take 198 to 225 in one run: 28 ids, from PROCESS (198) to DISPLAY (225).
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_PROCESS                     = 198;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_ALTERNATE_PROCESS           = 199;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_DECISION                    = 200;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_DATA                        = 201;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_PREDEFINED_PROCESS          = 202;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_INTERNAL_STORAGE            = 203;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_DOCUMENT                    = 204;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_MULTIDOCUMENT               = 205;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_TERMINATOR                  = 206;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_PREPARATION                 = 207;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_MANUAL_INPUT                = 208;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_MANUAL_OPERATION            = 209;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_CONNECTOR                   = 210;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_OFF_PAGE_CONNECTOR          = 211;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_CARD                        = 212;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_PUNCHED_TAPE                = 213;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_SUMMING_JUNCTION            = 214;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_OR                          = 215;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_COLLATE                     = 216;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_SORT                        = 217;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_EXTRACT                     = 218;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_MERGE                       = 219;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_STORED_DATA                 = 220;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_DELAY                       = 221;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_SEQUENTIAL_ACCESS_STORAGE   = 222;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_MAGNETIC_DISK               = 223;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_DIRECT_ACCESS_STORAGE       = 224;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_FLOW_CHART_DISPLAY                     = 225;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_EXPLOSION_1                            = 226;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_EXPLOSION_2                            = 227;
	/**
	 * The star ids (228–237) are listed by point count, but the counts themselves are not evenly
	 * spaced (4, 5, 6, 7, 8, 10, 12, 16, 24, 32). An id can't be computed from a point count by
	 * adding an offset; for example, the 10-point star is 233, not 234.
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_4_POINT_STAR                           = 228;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_5_POINT_STAR                           = 229;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_6_POINT_STAR                           = 230;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_7_POINT_STAR                           = 231;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_8_POINT_STAR                           = 232;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_10_POINT_STAR                          = 233;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_12_POINT_STAR                          = 234;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_16_POINT_STAR                          = 235;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_24_POINT_STAR                          = 236;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_32_POINT_STAR                          = 237;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_UP_RIBBON                              = 238;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DOWN_RIBBON                            = 239;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_UP_RIBBON                       = 240;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CURVED_DOWN_RIBBON                     = 241;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_VERTICAL_SCROLL                        = 242;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_HORIZONTAL_SCROLL                      = 243;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_WAVES                                  = 244;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_DOUBLE_WAVE                            = 245;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_RECTANGULAR_CALLOUT                    = 246;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ROUNDED_RECTANGULAR_CALLOUT            = 247;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_OVAL_CALLOUT                           = 248;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_CLOUD_CALLOUT                          = 249;
	/**
	 * Line callouts form a 4-by-3 grid: 1, 2 and 3 within each of four styles. The style bases are
	 * plain 250, accent bar 253, no border 256, and border with accent bar 259. Callout k in style
	 * base b is b + k − 1; for example, callout 2 with no border is 256 + 1 = 257.
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_1                         = 250;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_2                         = 251;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_3                         = 252;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_1_ACCENT_BAR              = 253;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_2_ACCENT_BAR              = 254;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_3_ACCENT_BAR              = 255;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_1_NO_BORDER               = 256;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_2_NO_BORDER               = 257;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_3_NO_BORDER               = 258;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_1_BORDER_AND_ACCENT_BAR   = 259;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_2_BORDER_AND_ACCENT_BAR   = 260;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_LINE_CALLOUT_3_BORDER_AND_ACCENT_BAR   = 261;
	/**
	 * Action buttons fill 262 to 273 and close the shape run. CUSTOM (273) is the highest shape
	 * id, and 274 to 299 are unused.
	 */
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_BACK_OR_PREVIOUS         = 262;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_FORWARD_OR_NEXT          = 263;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_BEGINNING                = 264;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_END                      = 265;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_HOME                     = 266;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_INFORMATION              = 267;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_RETURN                   = 268;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_MOVIE                    = 269;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_DOCUMENT                 = 270;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_SOUND                    = 271;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_HELP                     = 272;
	int eEV_RESSTR_OBJECT_NAME_SHAPE_TYPE_ACTION_BUTTON_CUSTOM                   = 273;

	/**
	 * This starts the longest unbroken run in the file: every value from 522 to 965 is declared in
	 * this stretch, in ascending order, up to eEV_RESSTR_MAX. The break markers take 522 to 529,
	 * and PAGESTYLE_BREAK (529) comes after END_OF_SECTION.
	 */
	int eEV_RESSTR_PAGEBREAK                            = 522;	//  <Page Break>
	int eEV_RESSTR_COLUMNBREAK                          = 523;	//  <Column Break>
	int eEV_RESSTR_SECTIONBREAK_NEXTPAGE                = 524;	//  <Section Break (Next Page)>
	int eEV_RESSTR_SECTIONBREAK_CONTINUOUS              = 525;	//  <Section Break (Continuous)>
	int eEV_RESSTR_SECTIONBREAK_EVENPAGE                = 526;	//  <Section Break (Even Page)>
	int eEV_RESSTR_SECTIONBREAK_ODDPAGE                 = 527;	//  <Section Break (Odd Page)>
	int eEV_RESSTR_END_OF_SECTION                       = 528;	//  <End of Section>
	int eEV_RESSTR_PAGESTYLE_BREAK              		 = 529;	//  <Section Break>
	/**
	 * Ids with the HWP_CHART prefix take 530 to 950. The first five (530–534) carry messages for
	 * rejected input. Two pairs share texts (530 and 533 share the range message; 531 and 534
	 * share "Invalid value."), yet they remain distinct ids.
	 */
	int eEV_RESSTR_HWP_CHART_RANGE_ERROR                      	 = 530;	//  The specified range is not a valid reference.
	int eEV_RESSTR_HWP_CHART_INVALID_VALUE                    	 = 531;	//  Invalid value.
	int eEV_RESSTR_HWP_CHART_INVALID_FORMAT_CODE              	 = 532;	//  Invalid value.\n\nThese cell formatting features are not allowed in this document.
	int eEV_RESSTR_HWP_CHART_MINMAX_ERROR                     	 = 533;	//  The specified range is not a valid reference.
	int eEV_RESSTR_HWP_CHART_MIN_ERROR                        	 = 534;	//  Invalid value.
	/**
	 * Input unit names (535–542) and output unit names (543–550) list the same eight units in the
	 * same order. An input id plus 8 gives the matching output id, for example INPUT_INCHES 537 +
	 * 8 = OUTPUT_INCHES 545.
	 */
	int eEV_RESSTR_HWP_CHART_INPUT_TWIPS              			 = 535;	//  Twips (twp) 
	int eEV_RESSTR_HWP_CHART_INPUT_POINTS              			 = 536;	//  Points (pt)
	int eEV_RESSTR_HWP_CHART_INPUT_INCHES              			 = 537;	//  Inches (in)
	int eEV_RESSTR_HWP_CHART_INPUT_MMS              				 = 538;	//  Millimeters (mm)
	int eEV_RESSTR_HWP_CHART_INPUT_CMS              				 = 539;	//  Centimeters (cm)
	int eEV_RESSTR_HWP_CHART_INPUT_DEGREES              			 = 540;	//  Degrees (°)
	int eEV_RESSTR_HWP_CHART_INPUT_RADIANS              			 = 541;	//  Radians (rad)
	int eEV_RESSTR_HWP_CHART_INPUT_GRADS              			 = 542;	//  Grads (grad)
	int eEV_RESSTR_HWP_CHART_OUTPUT_TWIPS              			 = 543;	//  Twips (twp) 
	int eEV_RESSTR_HWP_CHART_OUTPUT_POINTS              			 = 544;	//  Points (pt)
	int eEV_RESSTR_HWP_CHART_OUTPUT_INCHES              			 = 545;	//  Inches (in)
	int eEV_RESSTR_HWP_CHART_OUTPUT_MMS              				 = 546;	//  Millimeters (mm)
	int eEV_RESSTR_HWP_CHART_OUTPUT_CMS              				 = 547;	//  Centimeters (cm)
	int eEV_RESSTR_HWP_CHART_OUTPUT_DEGREES              			 = 548;	//  Degrees (°)
	int eEV_RESSTR_HWP_CHART_OUTPUT_RADIANS              			 = 549;	//  Radians (rad)
	int eEV_RESSTR_HWP_CHART_OUTPUT_GRADS              			 = 550;	//  Grads (grad)
	/**
	 * GENERAL (551) is followed by the AM/PM markers. Upper and lower case are kept as separate
	 * ids (552–555 and 556–559), each with full and single-letter forms, so a case-insensitive
	 * lookup would merge two ids.
	 */
	int eEV_RESSTR_HWP_CHART_General			 		 = 551;	//  General
	int eEV_RESSTR_HWP_CHART_UpperAM			 		 = 552;	//  AM
	int eEV_RESSTR_HWP_CHART_UpperPM			 		 = 553;	//  PM
	int eEV_RESSTR_HWP_CHART_UpperA			 			 = 554;	//  A
	int eEV_RESSTR_HWP_CHART_UpperP			 			 = 555;	//  P
	int eEV_RESSTR_HWP_CHART_LowerAM			 		 = 556;	//  am
	int eEV_RESSTR_HWP_CHART_LowerPM			 		 = 557;	//  pm
	int eEV_RESSTR_HWP_CHART_LowerA			 			 = 558;	//  a
	int eEV_RESSTR_HWP_CHART_LowerP			 			 = 559;	//  p
	int eEV_RESSTR_HWP_CHART_NegativeColor			 	 = 560;	//  [Red]
	/**
	 * Full month names take 561 to 572, so month m (1 to 12) is 560 + m; for example, March is
	 * 563. Abbreviations take 573 to 584, or 572 + m. MARCH_ABBREVIATION to JULY_ABBREVIATION
	 * (575–579) carry the full names in their trailing text.
	 */
	int eEV_RESSTR_HWP_CHART_JANUARY			 		 = 561;	//  January
	int eEV_RESSTR_HWP_CHART_FEBRUARY			 		 = 562;	//  February
	int eEV_RESSTR_HWP_CHART_MARCH			 	 		 = 563;	//  March
	int eEV_RESSTR_HWP_CHART_APRIL			 		 	 = 564;	//  April
	int eEV_RESSTR_HWP_CHART_MAY			 		 	 = 565;	//  May
	int eEV_RESSTR_HWP_CHART_JUNE			 		 	 = 566;	//  June
	int eEV_RESSTR_HWP_CHART_JULY           			 = 567;	//  July
	int eEV_RESSTR_HWP_CHART_AUGUST           			 = 568;	//  August
	int eEV_RESSTR_HWP_CHART_SEPTEMBER           		 = 569;	//  September
	int eEV_RESSTR_HWP_CHART_OCTOBER           	 		 = 570;	//  October
	int eEV_RESSTR_HWP_CHART_NOVEMBER           		 = 571;	//  November
	int eEV_RESSTR_HWP_CHART_DECEMBER           		 = 572;	//  December
	int eEV_RESSTR_HWP_CHART_JANUARY_ABBREVIATION        = 573;	//  Jan
	int eEV_RESSTR_HWP_CHART_FEBRUARY_ABBREVIATION       = 574;	//  Feb
	int eEV_RESSTR_HWP_CHART_MARCH_ABBREVIATION          = 575;	//  March
	int eEV_RESSTR_HWP_CHART_APRIL_ABBREVIATION          = 576;	//  April
	int eEV_RESSTR_HWP_CHART_MAY_ABBREVIATION            = 577;	//  May
	int eEV_RESSTR_HWP_CHART_JUNE_ABBREVIATION           = 578;	//  June
	int eEV_RESSTR_HWP_CHART_JULY_ABBREVIATION           = 579;	//  July
	int eEV_RESSTR_HWP_CHART_AUGUST_ABBREVIATION         = 580;	//  Aug
	int eEV_RESSTR_HWP_CHART_SEPTEMBER_ABBREVIATION      = 581;	//  Sept
	int eEV_RESSTR_HWP_CHART_OCTOBER_ABBREVIATION        = 582;	//  Oct
	int eEV_RESSTR_HWP_CHART_NOVEMBER_ABBREVIATION       = 583;	//  Nov
	int eEV_RESSTR_HWP_CHART_DECEMBER_ABBREVIATION       = 584;	//  Dec
	/**
	 * Weekday names here start on Sunday: Sunday is 585 and Saturday is 591. Abbreviations add 7
	 * (592–598), the ALT names add 14 (599–605), the ALT abbreviations add 21 (606–612) and the
	 * headings add 28 (613–619). For example, Wednesday is 588, and its heading is 588 + 28 = 616.
	 */
	int eEV_RESSTR_HWP_CHART_SUNDAY           		 	 = 585;	//  Sunday
	int eEV_RESSTR_HWP_CHART_MONDAY           		 	 = 586;	//  Monday
	int eEV_RESSTR_HWP_CHART_TUESDAY           		 	 = 587;	//  Tuesday
	int eEV_RESSTR_HWP_CHART_WEDNESDAY           		 = 588;	//  Wednesday
	int eEV_RESSTR_HWP_CHART_THURSDAY           		 = 589;	//  Thursday
	int eEV_RESSTR_HWP_CHART_FRIDAY           			 = 590;	//  Friday
	int eEV_RESSTR_HWP_CHART_SATURDAY           		 = 591;	//  Saturday
	int eEV_RESSTR_HWP_CHART_SUNDAY_ABBREVIATION         = 592;	//  Sun
	int eEV_RESSTR_HWP_CHART_MONDAY_ABBREVIATION         = 593;	//  Mon
	int eEV_RESSTR_HWP_CHART_TUESDAY_ABBREVIATION        = 594;	//  Tue
	int eEV_RESSTR_HWP_CHART_WEDNESDAY_ABBREVIATION      = 595;	//  Wed
	int eEV_RESSTR_HWP_CHART_THURSDAY_ABBREVIATION       = 596;	//  Thu
	int eEV_RESSTR_HWP_CHART_FRIDAY_ABBREVIATION         = 597;	//  Fri
	int eEV_RESSTR_HWP_CHART_SATURDAY_ABBREVIATION       = 598;	//  Sat
	int eEV_RESSTR_HWP_CHART_ALT_SUNDAY           		 = 599;	//  Sunday
	int eEV_RESSTR_HWP_CHART_ALT_MONDAY           		 = 600;	//  Monday
	int eEV_RESSTR_HWP_CHART_ALT_TUESDAY           		 = 601;	//  Tuesday
	int eEV_RESSTR_HWP_CHART_ALT_WEDNESDAY           	 = 602;	//  Wednesday
	int eEV_RESSTR_HWP_CHART_ALT_THURSDAY           	 = 603;	//  Thursday
	int eEV_RESSTR_HWP_CHART_ALT_FRIDAY           		 = 604;	//  Friday
	int eEV_RESSTR_HWP_CHART_ALT_SATURDAY           	 = 605;	//  Saturday
	int eEV_RESSTR_HWP_CHART_ALT_SUNDAY_ABBREVIATION         = 606;	//  Sun
	int eEV_RESSTR_HWP_CHART_ALT_MONDAY_ABBREVIATION         = 607;	//  Mon
	int eEV_RESSTR_HWP_CHART_ALT_TUESDAY_ABBREVIATION        = 608;	//  Tue
	int eEV_RESSTR_HWP_CHART_ALT_WEDNESDAY_ABBREVIATION      = 609;	//  Wed
	int eEV_RESSTR_HWP_CHART_ALT_THURSDAY_ABBREVIATION       = 610;	//  Thu
	int eEV_RESSTR_HWP_CHART_ALT_FRIDAY_ABBREVIATION         = 611;	//  Fri
	int eEV_RESSTR_HWP_CHART_ALT_SATURDAY_ABBREVIATION       = 612;	//  Sat
	int eEV_RESSTR_HWP_CHART_SUNDAY_HEADING           	 	 = 613;	//  Sun
	int eEV_RESSTR_HWP_CHART_MONDAY_HEADING           	 	 = 614;	//  Mon
	int eEV_RESSTR_HWP_CHART_TUESDAY_HEADING           	 	 = 615;	//  Tue
	int eEV_RESSTR_HWP_CHART_WEDNESDAY_HEADING           	 = 616;	//  Wed
	int eEV_RESSTR_HWP_CHART_THURSDAY_HEADING           	 = 617;	//  Thu
	int eEV_RESSTR_HWP_CHART_FRIDAY_HEADING           	 	 = 618;	//  Fri
	int eEV_RESSTR_HWP_CHART_SATURDAY_HEADING           	 = 619;	//  Sat
	/**
	 * Date and time pattern ids take 620 to 641, one per element (month, day, year, hour, minute,
	 * second, AM/PM) in long and short forms. DayNameFormatCode and DayAbbrFormatCode (624, 625),
	 * and their ALT pair (628, 629), carry identical trailing text.
	 */
	int eEV_RESSTR_HWP_CHART_MonthNameFormatCode		 = 620;	//  \MMMM\y\y\y\y
	int eEV_RESSTR_HWP_CHART_MonthAbbrFormatCode		 = 621;	//  \MMM\y\y\y\y
	int eEV_RESSTR_HWP_CHART_MonthNumber2FormatCode		 = 622;	//  \MM\y\y\y\y\
	int eEV_RESSTR_HWP_CHART_MonthNumber1FormatCode		 = 623;	//  \M\y\y\y\y\
	int eEV_RESSTR_HWP_CHART_DayNameFormatCode		 	 = 624;	//  \DDD\y\y\y\y
	int eEV_RESSTR_HWP_CHART_DayAbbrFormatCode		 	 = 625;	//  \DDD\y\y\y\y
	int eEV_RESSTR_HWP_CHART_DayNumber2FormatCode		 = 626;	//  \DD\y\y\y\y\
	int eEV_RESSTR_HWP_CHART_DayNumber1FormatCode		 = 627;	//  \D\y\y\y\y\
	int eEV_RESSTR_HWP_CHART_AltDayNameFormatCode		 = 628;	//  \DDD\y\y\y\y
	int eEV_RESSTR_HWP_CHART_AltDayAbbrFormatCode		 = 629;	//  \DDD\y\y\y\y
	int eEV_RESSTR_HWP_CHART_YearNumber4FormatCode		 = 630;	//  \y\y\y\y\
	int eEV_RESSTR_HWP_CHART_YearNumber2FormatCode		 = 631;	//  \y\y\y\y\
	int eEV_RESSTR_HWP_CHART_HourNumber2FormatCode		 = 632;	//  \H\H\M
	int eEV_RESSTR_HWP_CHART_HourNumber1FormatCode		 = 633;	//  \H\M
	int eEV_RESSTR_HWP_CHART_MinuteNumber2FormatCode	 = 634;	//  \N\N\S
	int eEV_RESSTR_HWP_CHART_MinuteNumber1FormatCode	 = 635;	//  \N\S
	int eEV_RESSTR_HWP_CHART_SecondNumber2FormatCode	 = 636;	//  \S\S.00
	int eEV_RESSTR_HWP_CHART_SecondNumber1FormatCode	 = 637;	//  \S.0
	/**
	 * The four AM/PM pattern ids (638–641) mirror the marker ids 552–559: upper and lower case,
	 * each in a long and a single-letter form.
	 */
	int eEV_RESSTR_HWP_CHART_UpperAmpmFormatCode		 = 638;	//  \AMPM
	int eEV_RESSTR_HWP_CHART_UpperApFormatCode			 = 639;	//  \A/P
	int eEV_RESSTR_HWP_CHART_LowerAmpmFormatCode		 = 640;	//  \ampm
	int eEV_RESSTR_HWP_CHART_LowerApFormatCode			 = 641;	//  \a/p
	/**
	 * Colour names take 642 to 649 in alphabetical order of their English text. COLOR (650)
	 * follows as a generic word, not a ninth colour.
	 */
	int eEV_RESSTR_HWP_CHART_Black						 = 642;	//  Black
	int eEV_RESSTR_HWP_CHART_Blue						 = 643;	//  Blue
	int eEV_RESSTR_HWP_CHART_Cyan						 = 644;	//  Cyan
	int eEV_RESSTR_HWP_CHART_Green						 = 645;	//  Green
	int eEV_RESSTR_HWP_CHART_Magenta					 = 646;	//  Magenta
	int eEV_RESSTR_HWP_CHART_Red						 = 647;	//  Red
	int eEV_RESSTR_HWP_CHART_White						 = 648;	//  White
	int eEV_RESSTR_HWP_CHART_Yellow						 = 649;	//  Yellow
	int eEV_RESSTR_HWP_CHART_Color						 = 650;	//  Color
	int eEV_RESSTR_HWP_CHART_DEFAULT_FONT_NAME			 = 651;	//  Calibri
	/**
	 * Row and column label formats come in pairs, plain then _LTS: 652 and 653 for rows, 654 and
	 * 655 for columns. The two pairs carry identical trailing text.
	 */
	int eEV_RESSTR_HWP_CHART_ROWLABELFORMAT				 = 652;	//  @
	int eEV_RESSTR_HWP_CHART_ROWLABELFORMAT_LTS			 = 653;	//  G enet al
	int eEV_RESSTR_HWP_CHART_COLLABELFORMAT				 = 654;	//  @
	int eEV_RESSTR_HWP_CHART_COLLABELFORMAT_LTS			 = 655;	//  G enet al
	/**
	 * Comparison operators (656–661) list the two-character forms first (<=, >=, <>) and the
	 * single-character forms after. Code that scans for operators in this id order would find a
	 * two-character form before its one-character prefix.
	 */
	int eEV_RESSTR_HWP_CHART_LessEqualFormatOp			 = 656;	//  <=
	int eEV_RESSTR_HWP_CHART_GreaterEqualFormatOp		 = 657;	//  >=
	int eEV_RESSTR_HWP_CHART_NotEqualFormatOp			 = 658;	//  <>
	int eEV_RESSTR_HWP_CHART_LessFormatOp				 = 659;	//  <
	int eEV_RESSTR_HWP_CHART_EqualFormatOp				 = 660;	//  =
	int eEV_RESSTR_HWP_CHART_GreaterFormatOp			 = 661;	//  >
	/**
	 * Pattern symbol ids take 662 to 675, one per special character shown in the trailing
	 * comments. LiteralFormatCode (667) carries a whole sample pattern rather than a single
	 * symbol.
	 */
	int eEV_RESSTR_HWP_CHART_DigitFormatCode			 = 662;	//  #
	int eEV_RESSTR_HWP_CHART_DigitIfNeededFormatCode	 = 663;	//  ?
	int eEV_RESSTR_HWP_CHART_DigitOrSpaceFormatCode		 = 664;	//  >_
	int eEV_RESSTR_HWP_CHART_PercentFormatCode			 = 665;	//  %
	int eEV_RESSTR_HWP_CHART_FractionFormatCode			 = 666;	//  /
	int eEV_RESSTR_HWP_CHART_LiteralFormatCode			 = 667;	//  "$"#,###
	int eEV_RESSTR_HWP_CHART_StringFormatCode			 = 668;	//  General
	int eEV_RESSTR_HWP_CHART_TextFormatCode				 = 669;	//  @
	int eEV_RESSTR_HWP_CHART_FillFormatCode				 = 670;	//  *
	int eEV_RESSTR_HWP_CHART_SpaceFormatCode			 = 671;	//  _
	int eEV_RESSTR_HWP_CHART_LBracketFormatCode			 = 672;	//  [
	int eEV_RESSTR_HWP_CHART_RBracketFormatCode			 = 673;	//  ]
	int eEV_RESSTR_HWP_CHART_UPlusFormatCode			 = 674;	//  +
	int eEV_RESSTR_HWP_CHART_UMinusFormatCode			 = 675;	//  -
	/**
	 * Ids 676 to 681 all carry only "-" as trailing text, so the comments do not separate them.
	 * Only the names and values do.
	 */
	int eEV_RESSTR_HWP_CHART_LocalFormatSymbols			 = 676;	//  -
	int eEV_RESSTR_HWP_CHART_EraName3FormatCode			 = 677;	//  -
	int eEV_RESSTR_HWP_CHART_EraName2FormatCode			 = 678;	//  -
	int eEV_RESSTR_HWP_CHART_EraName1FormatCode			 = 679;	//  -
	int eEV_RESSTR_HWP_CHART_EraYear2FormatCode			 = 680;	//  -
	int eEV_RESSTR_HWP_CHART_EraYear1FormatCode			 = 681;	//  -
	/**
	 * ERA_DATES (684) ends the era group and has no trailing text.
	 */
	int eEV_RESSTR_HWP_CHART_ERA_LONG_NAMES				 = 682;	//  Gae-nambefore snow
	int eEV_RESSTR_HWP_CHART_ERA_SHORT_NAMES			 = 683;	//  G
	int eEV_RESSTR_HWP_CHART_ERA_DATES					 = 684;
	/**
	 * VALTYPE ids are bracketed by START (685) and END (698), with the twelve type ids strictly
	 * between them. The trailing numbers and letters beside these are shown as given and are not
	 * explained in this file.
	 */
	int eEV_RESSTR_HWP_CHART_VALTYPE_START				 = 685;	//  999999998
	int eEV_RESSTR_HWP_CHART_VALTYPE_STRING				 = 686;	//  4095
	int eEV_RESSTR_HWP_CHART_VALTYPE_SHORT				 = 687;	//  999999998
	int eEV_RESSTR_HWP_CHART_VALTYPE_LONG				 = 688;	//  9223372036854775808
	int eEV_RESSTR_HWP_CHART_VALTYPE_DECIMAL			 = 689;	//  999999998
	int eEV_RESSTR_HWP_CHART_VALTYPE_FLOAT				 = 690;	//  999999998
	int eEV_RESSTR_HWP_CHART_VALTYPE_DOUBLE				 = 691;	//  999999998
	int eEV_RESSTR_HWP_CHART_VALTYPE_DATE				 = 692;	//  999999998
	int eEV_RESSTR_HWP_CHART_VALTYPE_TIME				 = 693;	//  Z
	int eEV_RESSTR_HWP_CHART_VALTYPE_DATETIME			 = 694;	//  Z
	int eEV_RESSTR_HWP_CHART_VALTYPE_PICTURE			 = 695;	//  Z
	int eEV_RESSTR_HWP_CHART_VALTYPE_BYTES				 = 696;	//  Z
	int eEV_RESSTR_HWP_CHART_VALTYPE_ANY				 = 697;	//  Z
	int eEV_RESSTR_HWP_CHART_VALTYPE_END				 = 698;	//  Z
	/**
	 * Upper- and lower-case exponent markers are separate ids (699, 700). They are followed by the
	 * error word (701) and the base name (702).
	 */
	int eEV_RESSTR_HWP_CHART_UpperExponent				 = 699;	//  E
	int eEV_RESSTR_HWP_CHART_LowerExponent				 = 700;	//  e
	int eEV_RESSTR_HWP_CHART_ERROR_FORMAT				 = 701;	//  ERROR
	int eEV_RESSTR_HWP_CHART_SERVERBASENAME				 = 702;	//  CHART
	int eEV_RESSTR_HWP_CHART_FROM_EMBEDDED				 = 703;	//  Embedd 'Microsoft Excel Drawing'Error 304.
	int eEV_RESSTR_HWP_CHART_EMBEDDED_NAME_FORMAT		 = 704;	//  Embed 'Microsoft Excel Drawing'
	/**
	 * This first pattern catalogue runs from FORMATS_START (705) to FORMATS_END (753). It has
	 * eight sections, each a header id, its entries and an _END id: general 706–708, number
	 * 709–718, currency 719–721, date 722–728, time 729–739, percentage 740–744, fraction 745–748
	 * and scientific 749–752.
	 */
	int eEV_RESSTR_HWP_CHART_FORMATS_START				 = 705;	//  Start
	int eEV_RESSTR_HWP_CHART_GENERAL_FORMATS			 = 706;	//  General formats
	int eEV_RESSTR_HWP_CHART_GENERAL_FORMAT1			 = 707;	//  General
	int eEV_RESSTR_HWP_CHART_GENERAL_FORMATS_END		 = 708;	//  General format ends
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMATS				 = 709;	//  Number formats
	/**
	 * NUMBER_FORMATn is 709 + n for n from 1 to 8; for example, NUMBER_FORMAT5 is 714. Entries 7
	 * and 8 (716, 717) carry the same trailing pattern text.
	 */
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT1				 = 710;	//  0
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT2				 = 711;	//  0.00
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT3				 = 712;	//  #,##0
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT4				 = 713;	//  #,##0.00
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT5				 = 714;	//  0_ ;[Red]-
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT6				 = 715;	//  0.00_ ;[Red]-
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT7				 = 716;	//  #,##0.00_ ;[Red]-
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMAT8				 = 717;	//  #,##0.00_ ;[Red]-
	int eEV_RESSTR_HWP_CHART_NUMBER_FORMATS_END			 = 718;	//  Number formats ends
	int eEV_RESSTR_HWP_CHART_CURRENCY_FORMATS			 = 719;	//  Currency formats
	int eEV_RESSTR_HWP_CHART_CURRENCY_FORMAT1			 = 720;	//  "$"#,##0_);("$"#,##0)
	int eEV_RESSTR_HWP_CHART_CURRENCY_FORMATS_END		 = 721;	//  Currency formats edns
	int eEV_RESSTR_HWP_CHART_DATE_FORMATS				 = 722;	//  Date Formats
	/**
	 * DATE_FORMATn is 722 + n for n from 1 to 5, so DATE_FORMAT5 is 727. Entries 3 and 4 (725,
	 * 726) carry identical trailing text.
	 */
	int eEV_RESSTR_HWP_CHART_DATE_FORMAT1				 = 723;	//   [$-411]GGGG yyyy MMMM DD
	int eEV_RESSTR_HWP_CHART_DATE_FORMAT2				 = 724;	//  [$-412]G yy.MM.DD
	int eEV_RESSTR_HWP_CHART_DATE_FORMAT3				 = 725;	//  yy. mm. dd
	int eEV_RESSTR_HWP_CHART_DATE_FORMAT4				 = 726;	//  yy. mm. dd
	int eEV_RESSTR_HWP_CHART_DATE_FORMAT5				 = 727;	//   MM DD
	int eEV_RESSTR_HWP_CHART_DATE_FORMATS_END			 = 728;	//  Date formats end
	int eEV_RESSTR_HWP_CHART_TIME_FORMATS				 = 729;	//  Time Formats
	/**
	 * TIME_FORMATn is 729 + n for n from 1 to 9, ending at 738 just before TIME_FORMATS_END (739).
	 * Entries 3 and 6 carry the same text, as do entries 7 and 8.
	 */
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT1				 = 730;	//   MM.DD
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT2				 = 731;	//   Deut GGGG mm mm
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT3				 = 732;	//  am/pm mm
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT4				 = 733;	//   MM ss
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT5				 = 734;	//   DD mm
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT6				 = 735;	//  am/pm mm
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT7				 = 736;	//   mm
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT8				 = 737;	//   mm
	int eEV_RESSTR_HWP_CHART_TIME_FORMAT9				 = 738;	//   DD.MM
	int eEV_RESSTR_HWP_CHART_TIME_FORMATS_END			 = 739;	//  Time formats end
	int eEV_RESSTR_HWP_CHART_PERCENTAGE_FORMATS			 = 740;	//  Percentage formats
	int eEV_RESSTR_HWP_CHART_PERCENTAGE_FORMAT1			 = 741;	//  0%
	int eEV_RESSTR_HWP_CHART_PERCENTAGE_FORMAT2			 = 742;	//  0.00%
	int eEV_RESSTR_HWP_CHART_PERCENTAGE_FORMAT3			 = 743;	//  0_ ;[Red]-
	int eEV_RESSTR_HWP_CHART_PERCENTAGE_FORMATS_END		 = 744;	//  Percentage formats end
	int eEV_RESSTR_HWP_CHART_FRACTION_FORMATS			 = 745;	//  Fraction formats
	int eEV_RESSTR_HWP_CHART_FRACTION_FORMAT1			 = 746;	//  ?/2
	int eEV_RESSTR_HWP_CHART_FRACTION_FORMAT2			 = 747;	//  ?/4
	int eEV_RESSTR_HWP_CHART_FRACTION_FORMATS_END		 = 748;	//  Fraction formats ends
	int eEV_RESSTR_HWP_CHART_SCIENTIFIC_FORMATS			 = 749;	//  Scientific formats
	int eEV_RESSTR_HWP_CHART_SCIENTIFIC_FORMAT1			 = 750;	//  0.00E+00
	int eEV_RESSTR_HWP_CHART_SCIENTIFIC_FORMAT2			 = 751;	//  ##0.0E+0
	int eEV_RESSTR_HWP_CHART_SCIENTIFIC_FORMATS_END		 = 752;	//  Scientific formats end
	int eEV_RESSTR_HWP_CHART_FORMATS_END				 = 753;	//  Formats end
	/**
	 * The boolean section (754–759) has its own header and _END. It comes after FORMATS_END (753),
	 * so a walk from FORMATS_START to FORMATS_END does not reach it.
	 */
	int eEV_RESSTR_HWP_CHART_BOOLEAN_FORMATS			 = 754;	//  Boolean formats
	int eEV_RESSTR_HWP_CHART_BOOLEAN_FORMAT1			 = 755;	//  True/False
	int eEV_RESSTR_HWP_CHART_BOOLEAN_FORMAT2			 = 756;	//  Female/Male
	int eEV_RESSTR_HWP_CHART_BOOLEAN_FORMAT3			 = 757;	//  1/0
	int eEV_RESSTR_HWP_CHART_BOOLEAN_FORMAT4			 = 758;	//  Yes/No
	int eEV_RESSTR_HWP_CHART_BOOLEAN_FORMATS_END		 = 759;	//  Boolean formats ends
	/**
	 * Default sample names for series, data point and each axis kind take 760 to 766. SERIES_NAME
	 * and CATEGORY_AXIS_NAME (760, 762) carry the same trailing text.
	 */
	int eEV_RESSTR_HWP_CHART_DEFAULT_SERIES_NAME		 = 760;	//  Country
	int eEV_RESSTR_HWP_CHART_DEFAULT_DATAPOINT_NAME		 = 761;	//  USA
	int eEV_RESSTR_HWP_CHART_CATEGORY_AXIS_NAME			 = 762;	//  Country
	int eEV_RESSTR_HWP_CHART_VALUE_AXIS_NAME			 = 763;	//  Value
	int eEV_RESSTR_HWP_CHART_DATE_AXIS_NAME				 = 764;	//  Day
	int eEV_RESSTR_HWP_CHART_POLAR_AXIS_NAME			 = 765;	//  Angle
	int eEV_RESSTR_HWP_CHART_RADAR_AXIS_NAME			 = 766;	//  Axis
	/**
	 * Axis id strings take 767 to 770 for X, Y, Y2 and Z, with trailing texts 0 to 3 in the same
	 * order. The string for axis k (0 to 3) sits at 767 + k.
	 */
	int eEV_RESSTR_HWP_CHART_X_AXIS_ID					 = 767;	//  0
	int eEV_RESSTR_HWP_CHART_Y_AXIS_ID					 = 768;	//  1
	int eEV_RESSTR_HWP_CHART_Y2_AXIS_ID					 = 769;	//  2
	int eEV_RESSTR_HWP_CHART_Z_AXIS_ID					 = 770;	//  3
	/**
	 * These four pattern ids (771–774) come between the axis ids and the axis names: a percent
	 * pattern followed by week, month and year patterns.
	 */
	int eEV_RESSTR_HWP_CHART_PERCENT_FORMAT				 = 771;	//  0;[Red]
	int eEV_RESSTR_HWP_CHART_WEEK_FORMAT				 = 772;	//   "week"\ w
	int eEV_RESSTR_HWP_CHART_MONTH_FORMAT				 = 773;	//  MM
	int eEV_RESSTR_HWP_CHART_YEAR_FORMAT				 = 774;	//  YY
	/**
	 * Axis names (775–778) and default axis titles (779–782) do not share one order: names go X,
	 * Y, Y2, Z and titles go X, Y, Z, Y2. Adding a fixed offset to an axis-name id therefore gives
	 * the wrong title for Y2 and Z; for example, Z_AXIS_NAME 778 + 4 = 782, which is
	 * DEFAULT_Y2AXIS_TITLE.
	 */
	int eEV_RESSTR_HWP_CHART_X_AXIS_NAME				 = 775;	//  Axis
	int eEV_RESSTR_HWP_CHART_Y_AXIS_NAME				 = 776;	//  Axis
	int eEV_RESSTR_HWP_CHART_Y2_AXIS_NAME				 = 777;	//  Axis
	int eEV_RESSTR_HWP_CHART_Z_AXIS_NAME				 = 778;	//  Axis
	int eEV_RESSTR_HWP_CHART_DEFAULT_XAXIS_TITLE		 = 779;	//  Axis
	int eEV_RESSTR_HWP_CHART_DEFAULT_YAXIS_TITLE		 = 780;	//  Axis
	int eEV_RESSTR_HWP_CHART_DEFAULT_ZAXIS_TITLE		 = 781;	//  Axis
	int eEV_RESSTR_HWP_CHART_DEFAULT_Y2AXIS_TITLE		 = 782;	//  Axis
	/**
	 * CANNOT_DRAW and INSUFFICIENT_DATA (783, 784) have no trailing text. They sit between the
	 * default axis titles and the default title and footnote.
	 */
	int eEV_RESSTR_HWP_CHART_CANNOT_DRAW				 = 783;
	int eEV_RESSTR_HWP_CHART_INSUFFICIENT_DATA			 = 784;
	int eEV_RESSTR_HWP_CHART_DEFAULT_TITLE				 = 785;	//  Title
	int eEV_RESSTR_HWP_CHART_DEFAULT_FOOTNOTE			 = 786;	//  Footnote
	/**
	 * Hour, minute and second patterns take 787 to 789, followed by two axis-id strings (790, 791)
	 * with the same trailing text.
	 */
	int eEV_RESSTR_HWP_CHART_HOUR_FORMAT				 = 787;	//  HH:mm
	int eEV_RESSTR_HWP_CHART_MINUTE_FORMAT				 = 788;	//  MM:SS
	int eEV_RESSTR_HWP_CHART_SECOND_FORMAT				 = 789;	//  SS.00
	int eEV_RESSTR_HWP_CHART_MULTIY_AXIS_ID				 = 790;	//  AxisID
	int eEV_RESSTR_HWP_CHART_MULTIY2_AXIS_ID			 = 791;	//  AxisID
	int eEV_RESSTR_HWP_CHART_ROTATE						 = 792;
	int eEV_RESSTR_HWP_CHART_METAFILE_HEADER			 = 793;
	int eEV_RESSTR_HWP_CHART_VTCH_HELP					 = 794;
	int eEV_RESSTR_HWP_CHART_ALL_VTC					 = 795;	//  All *.VTC;*.HML)		*.VTC;*.HML
	int eEV_RESSTR_HWP_CHART_VTC_EXTENSION				 = 796;	//  All *.VTC;*.HML)		*.VTC;*.HML
	int eEV_RESSTR_HWP_CHART_BMP_EXTENSION				 = 797;
	int eEV_RESSTR_HWP_CHART_WMF_EXTENSION				 = 798;
	int eEV_RESSTR_HWP_CHART_LTSCH_HLP_FILE_USER		 = 799;
	/**
	 * The seven AXIS ids take 800 to 806 in the order X1, X2, Y1, Y2, 2Y1, 2Y2, Z, with a single Z
	 * rather than a pair.
	 */
	int eEV_RESSTR_HWP_CHART_AXIS_X1					 = 800;
	int eEV_RESSTR_HWP_CHART_AXIS_X2					 = 801;
	int eEV_RESSTR_HWP_CHART_AXIS_Y1					 = 802;
	int eEV_RESSTR_HWP_CHART_AXIS_Y2					 = 803;
	int eEV_RESSTR_HWP_CHART_AXIS_2Y1					 = 804;
	int eEV_RESSTR_HWP_CHART_AXIS_2Y2					 = 805;
	int eEV_RESSTR_HWP_CHART_AXIS_Z						 = 806;
	/**
	 * A second pattern catalogue runs from 807 to 847. It has headers but no _END ids, adds a text
	 * section (846, 847) and has no boolean section. FORMAT_NUMBERn is 809 + n for n from 1 to 8,
	 * one hundred above the matching NUMBER_FORMATn; for example, FORMAT_NUMBER5 is 814.
	 */
	int eEV_RESSTR_HWP_CHART_FORMAT_GENERALS			 = 807;	//  General formats.
	int eEV_RESSTR_HWP_CHART_FORMAT_GENERAL1			 = 808;	//  General
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBERS				 = 809;	//  Ganggye formats.
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER1				 = 810;	//  0
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER2				 = 811;	//  0.00
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER3				 = 812;	//  #, ## 0
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER4				 = 813;	//  #, ## 0.00
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER5				 = 814;	//  0_; [Red]-0
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER6				 = 815;	//  0.00_; [Red]-0.00
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER7				 = 816;	//  #, ## 0.00_; [Red]-#, ## 0.00
	int eEV_RESSTR_HWP_CHART_FORMAT_NUMBER8				 = 817;	//  #, ## 0.00_; [Red]-#, ## 0.00
	int eEV_RESSTR_HWP_CHART_FORMAT_CURRENCYS			 = 818;	//  Currency Formats
	int eEV_RESSTR_HWP_CHART_FORMAT_CURRENCY1			 = 819;	//  "$"# 0_);("$"# 0)
	/**
	 * FORMAT_DATEn is 820 + n for n from 1 to 5, which is 98 above DATE_FORMATn; for example,
	 * FORMAT_DATE1 is 821 while DATE_FORMAT1 is 723. The gap differs by section, so no single
	 * offset maps the first catalogue onto this one.
	 */
	int eEV_RESSTR_HWP_CHART_FORMAT_DATES				 = 820;	//  Date formats.
	int eEV_RESSTR_HWP_CHART_FORMAT_DATE1				 = 821;	//   [$-1]GGGG yyyy MM DD
	int eEV_RESSTR_HWP_CHART_FORMAT_DATE2				 = 822;	//  [$-1]G yy.MM.DD
	int eEV_RESSTR_HWP_CHART_FORMAT_DATE3				 = 823;	//  yy. mm. dd
	int eEV_RESSTR_HWP_CHART_FORMAT_DATE4				 = 824;	//  yy. mm. dd
	int eEV_RESSTR_HWP_CHART_FORMAT_DATE5				 = 825;	//   MM DD
	int eEV_RESSTR_HWP_CHART_FORMAT_TIMES				 = 826;	//  Time formats.
	/**
	 * FORMAT_TIME1 to FORMAT_TIME8 (827–834) have no trailing text. FORMAT_TIME9 (835) does.
	 */
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME1				 = 827;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME2				 = 828;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME3				 = 829;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME4				 = 830;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME5				 = 831;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME6				 = 832;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME7				 = 833;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME8				 = 834;	
	int eEV_RESSTR_HWP_CHART_FORMAT_TIME9				 = 835;	//   MM.DD
	/**
	 * Percentage, fraction and scientific sections take 836–839, 840–842 and 843–845. Each is a
	 * header followed by its entries with no end marker, so the next header id ends the previous
	 * section.
	 */
	int eEV_RESSTR_HWP_CHART_FORMAT_PERCENTS			 = 836;	// Ratio formats.
	int eEV_RESSTR_HWP_CHART_FORMAT_PERCENT1			 = 837;	// 0%
	int eEV_RESSTR_HWP_CHART_FORMAT_PERCENT2			 = 838;	// 0.00%
	int eEV_RESSTR_HWP_CHART_FORMAT_PERCENT3			 = 839;	// 0_;[Red]-
	int eEV_RESSTR_HWP_CHART_FORMAT_FRACTIONS			 = 840;	//  Fraction Formats.
	int eEV_RESSTR_HWP_CHART_FORMAT_FRACTION1			 = 841;	//  ?/2
	int eEV_RESSTR_HWP_CHART_FORMAT_FRACTION2			 = 842;	//  ?/4
	int eEV_RESSTR_HWP_CHART_FORMAT_SCIENTIFICS			 = 843;	//   Scientific.
	int eEV_RESSTR_HWP_CHART_FORMAT_SCIENTIFIC1			 = 844;	//  0.00E+00
	int eEV_RESSTR_HWP_CHART_FORMAT_SCIENTIFIC2			 = 845;	//  ##0.0E+0
	int eEV_RESSTR_HWP_CHART_FORMAT_TEXTS				 = 846;	//  Text.
	int eEV_RESSTR_HWP_CHART_FORMAT_TEXT1				 = 847;	//   @
	/**
	 * ALL_SERIES (848) comes before the chart type names 849 to 866. CHTYPE_SCATTER (866) and
	 * CHTYPE_XY (857) are separate ids with different trailing texts.
	 */
	int eEV_RESSTR_HWP_CHART_CHART_ALL_SERIES			 = 848;	//  All series
	int eEV_RESSTR_HWP_CHART_CHTYPE_BAR					 = 849;	//  Column
	int eEV_RESSTR_HWP_CHART_CHTYPE_LINE				 = 850;	//  Line
	int eEV_RESSTR_HWP_CHART_CHTYPE_AREA				 = 851;	//  Area
	int eEV_RESSTR_HWP_CHART_CHTYPE_STEP				 = 852;	//  Step
	int eEV_RESSTR_HWP_CHART_CHTYPE_COMBO				 = 853;	//  Combination
	int eEV_RESSTR_HWP_CHART_CHTYPE_HORIZONTAL_BAR		 = 854;	//  Bar
	int eEV_RESSTR_HWP_CHART_CHTYPE_PIE					 = 855;	//  Pie
	int eEV_RESSTR_HWP_CHART_CHTYPE_DONUT				 = 856;	//  Donut
	int eEV_RESSTR_HWP_CHART_CHTYPE_XY					 = 857;	//  Scatter
	int eEV_RESSTR_HWP_CHART_CHTYPE_POLAR				 = 858;	//  Polar coordinates
	int eEV_RESSTR_HWP_CHART_CHTYPE_RADAR				 = 859;	//  Radar
	int eEV_RESSTR_HWP_CHART_CHTYPE_BUBBLE				 = 860;	//  Bubble
	int eEV_RESSTR_HWP_CHART_CHTYPE_ZCLUSTERED_BAR		 = 861;	//  3D cluster bar
	int eEV_RESSTR_HWP_CHART_CHTYPE_HILO				 = 862;	//  High - Low
	int eEV_RESSTR_HWP_CHART_CHTYPE_GANTT				 = 863;	//  Gantt
	int eEV_RESSTR_HWP_CHART_CHTYPE_CONTOUR				 = 864;	//  Contours
	int eEV_RESSTR_HWP_CHART_CHTYPE_SURFACE				 = 865;	//  Surface
	int eEV_RESSTR_HWP_CHART_CHTYPE_SCATTER				 = 866;	//  Line Graph
	/**
	 * Chart method names take 867 to 891. Several distinct methods carry the same "High - Low"
	 * trailing text (880, 886, 889, 890, 891), so these ids cannot be told apart from the comments
	 * alone.
	 */
	int eEV_RESSTR_HWP_CHART_CHMETHOD_BAR				 = 867;	//  Column
	int eEV_RESSTR_HWP_CHART_CHMETHOD_HORIZONTAL_BAR	 = 868;	//  Bar
	int eEV_RESSTR_HWP_CHART_CHMETHOD_LINE				 = 869;	//  Line
	int eEV_RESSTR_HWP_CHART_CHMETHOD_AREA				 = 870;	//  Area
	int eEV_RESSTR_HWP_CHART_CHMETHOD_STEP				 = 871;	//  Step
	int eEV_RESSTR_HWP_CHART_CHMETHOD_XY				 = 872;	//  Scatter
	int eEV_RESSTR_HWP_CHART_CHMETHOD_POLAR				 = 873;	//  Polar coordinates
	int eEV_RESSTR_HWP_CHART_CHMETHOD_RADAR_LINE		 = 874;	//  Radar
	int eEV_RESSTR_HWP_CHART_CHMETHOD_RADAR_AREA		 = 875;	//  Radar with Data Marker
	int eEV_RESSTR_HWP_CHART_CHMETHOD_BUBBLE			 = 876;	//  Bubble
	int eEV_RESSTR_HWP_CHART_CHMETHOD_PIE				 = 877;	//  Pie
	int eEV_RESSTR_HWP_CHART_CHMETHOD_DONUT				 = 878;	//  Donut
	int eEV_RESSTR_HWP_CHART_CHMETHOD_ZCLUSTERED_BAR	 = 879;	//  3D cluster columns
	int eEV_RESSTR_HWP_CHART_CHMETHOD_HILO				 = 880;	//  High - Low
	int eEV_RESSTR_HWP_CHART_CHMETHOD_HLC				 = 881;	//  High-Low-Closed Pricing Chart
	int eEV_RESSTR_HWP_CHART_CHMETHOD_OHLC			   	 = 882;	//  Open-High-Low-Closed (Candlestick)
	int eEV_RESSTR_HWP_CHART_CHMETHOD_OHLC_BAR 	     	 = 883;	//  Open-High-Low-Closed (OHLC)
	int eEV_RESSTR_HWP_CHART_CHMETHOD_HLC_RIGHT 		 = 884;	//  Openning - high - low - closing (stock type 2)
	int eEV_RESSTR_HWP_CHART_CHMETHOD_GANTT 			 = 885;	//  Gantt Chart
	int eEV_RESSTR_HWP_CHART_CHMETHOD_DATES 			 = 886;	//  High - Low
	int eEV_RESSTR_HWP_CHART_CHMETHOD_CONTOUR 			 = 887;	//  Contours
	int eEV_RESSTR_HWP_CHART_CHMETHOD_SURFACE 			 = 888;	//  Surface
	int eEV_RESSTR_HWP_CHART_CHMETHOD_BARHILO 			 = 889;	//  High - Low
	int eEV_RESSTR_HWP_CHART_CHMETHOD_HORIZONTAL_BARHILO = 890;	//  High - Low
	int eEV_RESSTR_HWP_CHART_CHMETHOD_ZCLUSTERED_BARHILO = 891;	//  High - Low
	/**
	 * ORDER_STACK (892) is followed by four pattern ids for gradient and contour values (893–896),
	 * all with the same trailing pattern.
	 */
	int eEV_RESSTR_HWP_CHART_CHART_ORDER_STACK			 = 892;	//  Arrange in layers
	int eEV_RESSTR_HWP_CHART_GRADIENT_MAX_FORMATS		 = 893;	//  #,##0_) ; [Red]
	int eEV_RESSTR_HWP_CHART_GRADIENT_MIN_FORMATS		 = 894;	//  #,##0_) ; [Red]
	int eEV_RESSTR_HWP_CHART_CONTOUR_MAX_FORMATS		 = 895;	//  #,##0_) ; [Red]
	int eEV_RESSTR_HWP_CHART_CONTOUR_VALUE_FORMATS		 = 896;	//  #,##0_) ; [Red]
	/**
	 * Gallery ids come in four runs: 2D_n is 896 + n for n from 1 to 14 (897–910), 3D_n is 910 + n
	 * for n from 1 to 12 (911–922), and 2D_n_1 is 922 + n for n from 1 to 14 (923–936). 3D_10_1
	 * and 3D_11_1 (937, 938) follow. For example, 2D_5 is 901 and 2D_5_1 is 927.
	 */
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_1		 = 897;	//  Line - Data Marker Only
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_2		 = 898;	//  Line - Data Marker and Line
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_3		 = 899;	//  Line - Line Only
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_4		 = 900;	//  Line - With Straight Line and Data Marker
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_5		 = 901;	//  Line - With Straight Lines	    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_6		 = 902;	//  Line - Stacked Line with Data Marker	                        
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_7		 = 903;	//  Line - Stacked Line only	                                      
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_8		 = 904;	//  Line - 100% Stacked Line with Data Marker	                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_9		 = 905;	//  Line - 100% Stacked Line only	                                
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_10		 = 906;	//  Line - 3D Linked  	                                            
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_11		 = 907;	//  Area - Area Only  	                                            
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_12		 = 908;	//  Area - Stacked Area	                                            
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_13		 = 909;	//  Area - 100% Stacked Area	                                      
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_14		 = 910;	//  Area - 3D Area	                                                
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_1		 = 911;	//  3D Stacked Column 	                                            
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_2		 = 912;	//  3D Cluster Column	                                              
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_3		 = 913;	//  3D Curved Column with Data Marker	                              
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_4		 = 914;	//  3D Curved Column	                                                
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_5		 = 915;	//  3D Cylinder	                                                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_6		 = 916;	//  3D Line do	                                                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_7		 = 917;	//  3D Surface(Net	                                                
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_8		 = 918;	//  Radar 3d	                                                      
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_9		 = 919;	//  3D Contour	                                                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_10		 = 920;	//  3D Warped Surface	                                              
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_11		 = 921;	//  Scatter - 3D	                                                  
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_12		 = 922;	//  Line Graph - 5 - 3D Bubble	                                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_1_1		 = 923;	//  Line Data Marker Only		                                      
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_2_1		 = 924;	//  Line Data Marker and Line	                                      
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_3_1		 = 925;	//  Line Straight Line only	                                        
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_4_1		 = 926;	//  Line Straight Lines and Data Marker		                          
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_5_1		 = 927;	//  A straight line that			                                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_6_1		 = 928;	//  Line Stacked line with data markers		                        
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_7_1		 = 929;	//  Line Stacked line only		                                      
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_8_1		 = 930;	//  Line 100% Stacked line with data markers		                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_9_1		 = 931;	//  Line 100% Stacked line only		                                  
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_10_1		 = 932;	//  3D Line Graph	                                                  
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_11_1		 = 933;	//  Area Area Only		                                              
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_12_1		 = 934;	//  Area Stacked Area	                                              
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_13_1		 = 935;	//  Area 100% Stacked Area	                                          
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_2D_14_1		 = 936;	//  3D Area Graph	                                                  
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_10_1		 = 937;	//  3D Wrapped Surface diagram	                                    
	int eEV_RESSTR_HWP_CHART_WIZARD_GALLERY_3D_11_1		 = 938;	//  Scatterplot 3D diagram	                                        
	/**
	 * CUSTOM_CHARTTYPEnn is 938 + nn for nn from 01 to 11, ending at 949; for example,
	 * CUSTOM_CHARTTYPE05 is 943. Entries 09 and 11 (947, 949) carry the same trailing text.
	 * DEFAULT_ITEM_NAME (950) is the last id with the HWP_CHART prefix.
	 */
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE01			 = 939;	//  Grouped Column	                                                
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE02			 = 940;	//  Grouped Column - Line on Secondary Y-Axis		                    
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE03			 = 941;	//  Line - Grouped Column on Secondary Y-Axis		                    
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE04			 = 942;	//  Stacked Area - Stacked Column on Secondary Y-Axis		            
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE05			 = 943;	//  Stocked - column chart Line Graph		                            
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE06			 = 944;	//  Cylinder - Area graph		                                        
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE07			 = 945;	//  Line graph - Column values		                                    
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE08			 = 946;	//  stock - closing prices		                                        
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE09			 = 947;	//  Cylinder - column values		                                        
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE10			 = 948;	//  Sales - Tracking Goals		                                        
	int eEV_RESSTR_HWP_CHART_CUSTOM_CHARTTYPE11			 = 949;	//  Cylinder - column values		                                        
	int eEV_RESSTR_HWP_CHART_DEFAULT_ITEM_NAME			 = 950;	//  Data Items	
	/**
	 * The quick-summary formula names take 951 to 955. They follow the chart ids directly without
	 * a gap.
	 */
	int eEV_RESSTR_FASTANALYSIS_FORMULA_SUM             = 951;  //  Sum	
	int eEV_RESSTR_FASTANALYSIS_FORMULA_AVERAGE         = 952;	//  Average	
	int eEV_RESSTR_FASTANALYSIS_FORMULA_COUNT           = 953;	//  Count
	int eEV_RESSTR_FASTANALYSIS_FORMULA_PERCENT         = 954;	//  Ratio
	int eEV_RESSTR_FASTANALYSIS_FORMULA_TOTAL           = 955;	//  Total
	/**
	 * IMAGE_NOT_EXIST (956) has no trailing text. It separates the formula names from the sheet
	 * header and footer tokens.
	 */
	int eEV_RESSTR_IMAGE_NOT_EXIST            			= 956;
	/**
	 * The eight sheet header and footer tokens take 957 to 964 in one run, continued across the
	 * blank line. PICTURE (964) is the highest id other than eEV_RESSTR_MAX.
	 */
	int eEV_RESSTR_SHEET_HF_STRING_PAGENUM				= 957;	//  <Page Number>
	int eEV_RESSTR_SHEET_HF_STRING_PAGETOTAL			= 958;	//  <Page Total>
	
	int eEV_RESSTR_SHEET_HF_STRING_DATE			= 959;	//  <Date>
	int eEV_RESSTR_SHEET_HF_STRING_TIME			= 960;	//  <Time>
	int eEV_RESSTR_SHEET_HF_STRING_BOOKPATH		= 961;	//  <Book Path>
	int eEV_RESSTR_SHEET_HF_STRING_BOOKNAME		= 962;	//  <Book Name>
	int eEV_RESSTR_SHEET_HF_STRING_SHEETNAME	= 963;	//  <Sheet Name>
	int eEV_RESSTR_SHEET_HF_STRING_PICTURE		= 964;	//  <Picture>
	/**
	 * This is one more than the highest other id in the file (964) and larger than every other
	 * value here. Every id declared in the file, including the out-of-order bands, satisfies 0 <=
	 * id < 965. A new id at or above 965 would break that.
	 */
	int eEV_RESSTR_MAX										= 965;

	/**
	 * These weekday ids start on Monday: Monday is 300 and Sunday is 306. This is unlike the HWP
	 * weekday group, which starts on Sunday at 585. For example, Sunday is 306 here but 585 there,
	 * so an index into one group can't be reused for the other.
	 */
	int eEV_RESSTR_TIME_DAYOFWEEK_MONDAY			= 300;
	int eEV_RESSTR_TIME_DAYOFWEEK_TUESDAY			= 301;
	int eEV_RESSTR_TIME_DAYOFWEEK_WEDNESDAY			= 302;
	int eEV_RESSTR_TIME_DAYOFWEEK_THURSDAY			= 303;
	int eEV_RESSTR_TIME_DAYOFWEEK_FRIDAY			= 304;
	int eEV_RESSTR_TIME_DAYOFWEEK_SATURDAY			= 305;
	int eEV_RESSTR_TIME_DAYOFWEEK_SUNDAY			= 306;

	/**
	 * AM and PM take 307 and 308 and sit between the weekday and month runs.
	 */
	int eEV_RESSTR_TIME_AMPM_AM						= 307;
	int eEV_RESSTR_TIME_AMPM_PM						= 308;

	/**
	 * Month ids here run January 309 to December 320, so month m (1 to 12) is 308 + m; for
	 * example, July is 315. This band is separate from the HWP month band at 561 to 572.
	 */
	int eEV_RESSTR_TIME_MONTH_JANUARY				= 309;
	int eEV_RESSTR_TIME_MONTH_FEBRUARY				= 310;
	int eEV_RESSTR_TIME_MONTH_MARCH					= 311;
	int eEV_RESSTR_TIME_MONTH_APRIL					= 312;
	int eEV_RESSTR_TIME_MONTH_MAY					= 313;
	int eEV_RESSTR_TIME_MONTH_JUNE					= 314;
	int eEV_RESSTR_TIME_MONTH_JULY					= 315;
	int eEV_RESSTR_TIME_MONTH_AUGUST				= 316;
	int eEV_RESSTR_TIME_MONTH_SEPTEMBER				= 317;
	int eEV_RESSTR_TIME_MONTH_OCTOBER				= 318;
	int eEV_RESSTR_TIME_MONTH_NOVEMBER				= 319;
	int eEV_RESSTR_TIME_MONTH_DECEMBER				= 320;
	/**
	 * SmartArt and table strings take 321 to 324. Together with eEV_RESSTR_LOADING (325), declared
	 * at the top of the file, they continue the band without a gap.
	 */
	int eEV_RESSTR_OBJECT_NAME_SMARTART             = 321;
	int eEV_RESSTR_SMARTART_HOLDER_TEXT             = 322;
	int eEV_RESSTR_TABLE_COLUMN             		= 323;
	int eEV_RESSTR_TABLE_TOTAL             			= 324;	
	/**
	 * QUERYTABLE_COLUMN (327) is declared before SHEET (326), so source order is not value order
	 * even within this short run. 327 is the top of the band before the reserved range at 328.
	 */
	int eEV_RESSTR_QUERYTABLE_COLUMN             	= 327;	
	int eEV_RESSTR_SHEET             				= 326;
	
	/**
	 * Ids with the WQT prefix take 400 to 475, and eEV_RESSTR_WQT_MAX (476) is one past the last.
	 * The digits after WQT split the run into groups: 1 and 2 are single months (400, 401), 3 and
	 * 4 are short and long weekday names (402–408, 409–415), and 5_6, 7, 8 and 9 follow.
	 */
	int eEV_RESSTR_WQT1_DECEMBER					= 400;
	int eEV_RESSTR_WQT2_MAY							= 401;
	/**
	 * Both WQT weekday groups start on Monday. Adding 7 to a WQT3 id gives the WQT4 id for the
	 * same day; for example, WQT3_FRI 406 + 7 = WQT4_FRIDAY 413.
	 */
	int eEV_RESSTR_WQT3_MON							= 402;
	int eEV_RESSTR_WQT3_TUE							= 403;
	int eEV_RESSTR_WQT3_WED							= 404;
	int eEV_RESSTR_WQT3_THU							= 405;
	int eEV_RESSTR_WQT3_FRI							= 406;
	int eEV_RESSTR_WQT3_SAT							= 407;
	int eEV_RESSTR_WQT3_SUN							= 408;
	int eEV_RESSTR_WQT4_MONDAY						= 409;
	int eEV_RESSTR_WQT4_TUESDAY						= 410;
	int eEV_RESSTR_WQT4_WEDNESDAY					= 411;
	int eEV_RESSTR_WQT4_THURSDAY					= 412;
	int eEV_RESSTR_WQT4_FRIDAY						= 413;
	int eEV_RESSTR_WQT4_SATURDAY					= 414;
	int eEV_RESSTR_WQT4_SUNDAY						= 415;
	/**
	 * The WQT5_6 group takes 416 to 427 here and gains two more ids, TITLE 473 and NSOURCE 474,
	 * after the WQT9 group. A range check on 416–427 alone misses those two.
	 */
	int eEV_RESSTR_WQT5_6_COLLEGE					= 416;
	int eEV_RESSTR_WQT5_6_NEW_STUDENTS				= 417;
	int eEV_RESSTR_WQT5_6_GRADUATING_STUDENTS		= 418;
	int eEV_RESSTR_WQT5_6_UNDERGRADUATE				= 419;
	int eEV_RESSTR_WQT5_6_CHANGE					= 420;
	int eEV_RESSTR_WQT5_6_CEDAR_UNIVERSITY			= 421;
	int eEV_RESSTR_WQT5_6_ELM_COLLEGE				= 422;
	int eEV_RESSTR_WQT5_6_MAPLE_ACADEMY				= 423;
	int eEV_RESSTR_WQT5_6_PINE_COLLEGE				= 424;
	int eEV_RESSTR_WQT5_6_OAK_INSTITUTE				= 425;
	int eEV_RESSTR_WQT5_6_GRADUATE					= 426;
	int eEV_RESSTR_WQT5_6_TOTAL						= 427;
	/**
	 * The WQT7 group takes 428 to 454: three heading ids (428–430) and then 24 letter names
	 * (431–454). The letter names are not in alphabetical order by value; for example, ALPHA is
	 * 431, NU 432 and BETA 433. A letter's id can't be derived from its place in the alphabet.
	 */
	int eEV_RESSTR_WQT7_LETTER_NAME					= 428;
	int eEV_RESSTR_WQT7_UPPERCASE					= 429;
	int eEV_RESSTR_WQT7_LOWERCASE					= 430;
	int eEV_RESSTR_WQT7_ALPHA						= 431;
	int eEV_RESSTR_WQT7_NU							= 432;
	int eEV_RESSTR_WQT7_BETA						= 433;
	int eEV_RESSTR_WQT7_XI							= 434;
	int eEV_RESSTR_WQT7_GAMMA						= 435;
	int eEV_RESSTR_WQT7_OMICRON						= 436;
	int eEV_RESSTR_WQT7_DELTA						= 437;
	int eEV_RESSTR_WQT7_PI							= 438;
	int eEV_RESSTR_WQT7_EPSILON						= 439;
	int eEV_RESSTR_WQT7_RHO							= 440;
	int eEV_RESSTR_WQT7_ZETA						= 441;
	int eEV_RESSTR_WQT7_SIGMA						= 442;
	int eEV_RESSTR_WQT7_ETA							= 443;
	int eEV_RESSTR_WQT7_TAU							= 444;
	int eEV_RESSTR_WQT7_Theta						= 445;
	int eEV_RESSTR_WQT7_Upsilon						= 446;
	int eEV_RESSTR_WQT7_IOTA						= 447;
	int eEV_RESSTR_WQT7_PHI							= 448;
	int eEV_RESSTR_WQT7_KAPPA						= 449;
	int eEV_RESSTR_WQT7_CHI							= 450;
	int eEV_RESSTR_WQT7_LAMBDA						= 451;
	int eEV_RESSTR_WQT7_PSI							= 452;
	int eEV_RESSTR_WQT7_MU							= 453;
	int eEV_RESSTR_WQT7_OMEGA						= 454;
	/**
	 * The WQT8 group takes 455 to 466, and WQT8_TITLE (475) is added after the WQT5_6 titles. As
	 * with WQT5_6, this group is not one contiguous range.
	 */
	int eEV_RESSTR_WQT8_ITEM						= 455;
	int eEV_RESSTR_WQT8_NEEDED						= 456;
	int eEV_RESSTR_WQT8_BOOKS						= 457;
	int eEV_RESSTR_WQT8_MAGAZINES					= 458;
	int eEV_RESSTR_WQT8_NOTEBOOKS					= 459;
	int eEV_RESSTR_WQT8_PAPER_PADS					= 460;
	int eEV_RESSTR_WQT8_PENS						= 461;
	int eEV_RESSTR_WQT8_PENCLIS						= 462;
	int eEV_RESSTR_WQT8_HIGHLIGHTER					= 463;
	int eEV_RESSTR_WQT8_2_COLORS					= 464;
	int eEV_RESSTR_WQT8_SCISSORS					= 465;
	int eEV_RESSTR_WQT8_1_PAIRS						= 466;
	/**
	 * WQT9 takes 467 to 472: a heading (467) and points A to E (468–472), so point k (A = 1) is
	 * 467 + k.
	 */
	int eEV_RESSTR_WQT9_CITY						= 467;
	int eEV_RESSTR_WQT9_POINT_A						= 468;
	int eEV_RESSTR_WQT9_POINT_B						= 469;
	int eEV_RESSTR_WQT9_POINT_C						= 470;
	int eEV_RESSTR_WQT9_POINT_D						= 471;
	int eEV_RESSTR_WQT9_POINT_E						= 472;
	/**
	 * The three title ids 473 to 475 are appended after WQT9 instead of next to their own groups.
	 * They fill the WQT run up to one below WQT_MAX.
	 */
	int eEV_RESSTR_WQT5_6_TITLE						= 473;
	int eEV_RESSTR_WQT5_6_NSOURCE					= 474;
	int eEV_RESSTR_WQT8_TITLE						= 475;
	/**
	 * eEV_RESSTR_WQT_MAX is one past the highest WQT id (475), so every WQT id satisfies 400 <= id
	 * < 476. 477 to 499 are declared as reserved further down.
	 */
	int eEV_RESSTR_WQT_MAX							= 476;


	/**
	 * This fills the gap between eEV_RESSTR_DATE (5) and eEV_RESSTR_SLIDE_FOOTER (7) in the low
	 * block. It is declared here and not in value order, so the 0–90 run is complete only when
	 * this line is counted.
	 */
	int eEV_RESSTR_SLIDE_NUMBER                         = 6;	

	// PivotTable
	int eEV_RESSTR_PivotTable_PivotTable                                = 500;	//  PivotTable
	/**
	 * Pivot table strings take 500 to 521, starting from eEV_RESSTR_PivotTable_PivotTable (500).
	 * Labels come first (501–503), then three item-type words (504–506), the grand total (507) and
	 * two filter words (508, 509).
	 */
	int eEV_RESSTR_PivotTable__Row_Labels                               = 501;	//   Row Labels
	int eEV_RESSTR_PivotTable__Column_Labels                            = 502;	//   Column Labels
	int eEV_RESSTR_PivotTable__Values                                    = 503;	//  Values
	int eEV_RESSTR_PivotTable_ItemType__blank                           = 504;	//  blank
	int eEV_RESSTR_PivotTable_ItemType__default                         = 505;	//  default
	int eEV_RESSTR_PivotTable_ItemType__grand                           = 506;	//  grand
	int eEV_RESSTR_PivotTable_GrandTotal__Total                         = 507;	//  Total
	int eEV_RESSTR_PivotTable_filter__All                               = 508;	//  (All)
	int eEV_RESSTR_PivotTable_filter__Multiple                          = 509;	//  (Multiple Items)
	/**
	 * The aggregation item types (510–521) nearly all carry the trailing text "base", with two
	 * longer variants at 511 and 516. The comments do not separate these ids; only the names and
	 * values do.
	 */
	int eEV_RESSTR_PivotTable_ItemType__sum                             = 510;	//  base
	int eEV_RESSTR_PivotTable_ItemType__countA                          = 511;	//  base text
	int eEV_RESSTR_PivotTable_ItemType__avg                             = 512;	//  base
	int eEV_RESSTR_PivotTable_ItemType__max                             = 513;	//  base
	int eEV_RESSTR_PivotTable_ItemType__min                             = 514;	//  base
	int eEV_RESSTR_PivotTable_ItemType__product                         = 515;	//  base
	int eEV_RESSTR_PivotTable_ItemType__count                           = 516;	//  base count number
	int eEV_RESSTR_PivotTable_ItemType__stdDev                          = 517;	//  base
	int eEV_RESSTR_PivotTable_ItemType__stdDevP                         = 518;	//  base
	int eEV_RESSTR_PivotTable_ItemType__var                             = 519;	//  base
	int eEV_RESSTR_PivotTable_ItemType__varP                         	= 520;	//  base
	int eEV_RESSTR_PivotTable_ItemType__data                         	= 521;	//  base


	// Reserved
	int eEV_RESSTR_RESERVED_328                         = 328;	//  Reserved
	/**
	 * The reserved run starts at 328 (declared above this line) and goes to 339. Its values are
	 * consecutive, but from the third entry on the number in each name is not the value; for
	 * example, RESERVED_340 is 330. Identify these ids by value: names suffixed 340 to 349 do not
	 * hold 340 to 349, which stay unused.
	 */
	int eEV_RESSTR_RESERVED_329                         = 329;	//  Reserved
	int eEV_RESSTR_RESERVED_340                         = 330;	//  Reserved
	int eEV_RESSTR_RESERVED_341                         = 331;	//  Reserved
	int eEV_RESSTR_RESERVED_342                         = 332;	//  Reserved
	int eEV_RESSTR_RESERVED_343                         = 333;	//  Reserved
	int eEV_RESSTR_RESERVED_344                         = 334;	//  Reserved
	int eEV_RESSTR_RESERVED_345                         = 335;	//  Reserved
	int eEV_RESSTR_RESERVED_346                         = 336;	//  Reserved
	int eEV_RESSTR_RESERVED_347                         = 337;	//  Reserved
	int eEV_RESSTR_RESERVED_348                         = 338;	//  Reserved
	int eEV_RESSTR_RESERVED_349                         = 339;	//  Reserved
//Chart strings
	int eEV_RESSTR_CHART_TITLE			= 350;
	/**
	 * Chart strings take 350 to 393. Titles, axis title, series and "other" label come first
	 * (350–353), followed by six trendline type names (354–359) in the order polynomial,
	 * exponential, logarithmic, power, moving average, linear.
	 */
	int eEV_RESSTR_CHART_AXIS_TITLE		= 351;
	int eEV_RESSTR_CHART_SERIES			= 352;
	int eEV_RESSTR_CHART_LABEL_OTHER	= 353;
	int eEV_RESSTR_CHART_SERIES_TL_POLYNORMIAL	= 354; //  Polynomial
	int eEV_RESSTR_CHART_SERIES_TL_EXPONENTIAL	= 355; //  Exponential
	int eEV_RESSTR_CHART_SERIES_TL_LOGARITHMIC	= 356; //  Logarithmic
	int eEV_RESSTR_CHART_SERIES_TL_POWER		= 357; //  Power
	int eEV_RESSTR_CHART_SERIES_TL_MOVING_AVERAGE	= 358; //  Moving Average
	int eEV_RESSTR_CHART_SERIES_TL_LINEAR		= 359; //  Linear

	/**
	 * Axis display units take 360 to 364, ordered by increasing magnitude from hundreds to
	 * trillions.
	 */
	int eEV_RESSTR_CHART_AXISUNIT_HUNDREDS	= 360;
	int eEV_RESSTR_CHART_AXISUNIT_THOUSANDS	= 361;
	int eEV_RESSTR_CHART_AXISUNIT_MILLIONS	= 362;
	int eEV_RESSTR_CHART_AXISUNIT_BILLIONS	= 363;
	int eEV_RESSTR_CHART_AXISUNIT_TRILLIONS	= 364;
	/**
	 * Chart element names take 365 to 379: chart and plot area, three axes, their three titles,
	 * legend, walls, floor and generic element and item words.
	 */
	int eEV_RESSTR_CHART_AREA	= 365;
	int eEV_RESSTR_CHART_PLOT_AREA	= 366;
	int eEV_RESSTR_CHART_HORIZONTAL_AXIS	= 367;
	int eEV_RESSTR_CHART_VERTICAL_AXIS	= 368;
	int eEV_RESSTR_CHART_DEPTH_AXIS	= 369;
	int eEV_RESSTR_CHART_HORIZONTAL_AXIS_TITLE	= 370;
	int eEV_RESSTR_CHART_VERTICAL_AXIS_TITLE	= 371;
	int eEV_RESSTR_CHART_DEPTH_AXIS_TITLE	= 372;
	int eEV_RESSTR_CHART_LEGEND	= 373;
	int eEV_RESSTR_CHART_WALL	= 374;
	int eEV_RESSTR_CHART_BACKWALL	= 375;
	int eEV_RESSTR_CHART_SIDEWALL	= 376;
	int eEV_RESSTR_CHART_FLOOR	= 377;
	int eEV_RESSTR_CHART_ELEMENT	= 378;
	int eEV_RESSTR_CHART_ITEM	= 379;
	int eEV_RESSTR_CHART_COLUMN	= 380;
	/**
	 * HIGH, LOW and CLOSE are consecutive (381–383), but OPEN is 393, after VOLUME (392). So open,
	 * high, low and close don't form a contiguous range in that order.
	 */
	int eEV_RESSTR_CHART_HIGH	= 381;
	int eEV_RESSTR_CHART_LOW	= 382;	
	int eEV_RESSTR_CHART_CLOSE	= 383;
	int eEV_RESSTR_CHART_SALES	= 384;
	/**
	 * The four quarter ids are consecutive after SALES (384): quarter q (1 to 4) is 384 + q, so
	 * the third quarter is 387.
	 */
	int eEV_RESSTR_CHART_1QTR	= 385;
	int eEV_RESSTR_CHART_2QTR	= 386;
	int eEV_RESSTR_CHART_3QTR	= 387;
	int eEV_RESSTR_CHART_4QTR	= 388;
	int eEV_RESSTR_CHART_XVALUES	= 389;
	int eEV_RESSTR_CHART_YVALUES	= 390;
	int eEV_RESSTR_CHART_SIZE	= 391;
	int eEV_RESSTR_CHART_VOLUME	= 392;
	int eEV_RESSTR_CHART_OPEN	= 393;

	/**
	 * 394 to 399 are declared as reserved. Together with the chart run they fill the band up to
	 * 399, just below the WQT ids at 400.
	 */
	int eEV_RESSTR_RESERVED_394 = 394;
	int eEV_RESSTR_RESERVED_395 = 395;
	int eEV_RESSTR_RESERVED_396 = 396;
	int eEV_RESSTR_RESERVED_397 = 397;
	int eEV_RESSTR_RESERVED_398 = 398;
	int eEV_RESSTR_RESERVED_399 = 399;

	/**
	 * 477 to 499 are declared as reserved. They fill the space between eEV_RESSTR_WQT_MAX (476)
	 * and the pivot table ids starting at 500, so 476 to 521 has no undeclared value.
	 */
	int eEV_RESSTR_RESERVED_477 = 477;
	int eEV_RESSTR_RESERVED_478 = 478;
	int eEV_RESSTR_RESERVED_479 = 479;
	int eEV_RESSTR_RESERVED_480 = 480;
	int eEV_RESSTR_RESERVED_481 = 481;
	int eEV_RESSTR_RESERVED_482 = 482;
	int eEV_RESSTR_RESERVED_483 = 483;
	int eEV_RESSTR_RESERVED_484 = 484;
	int eEV_RESSTR_RESERVED_485 = 485;
	int eEV_RESSTR_RESERVED_486 = 486;
	int eEV_RESSTR_RESERVED_487 = 487;
	int eEV_RESSTR_RESERVED_488 = 488;
	int eEV_RESSTR_RESERVED_489 = 489;
	int eEV_RESSTR_RESERVED_490 = 490;
	int eEV_RESSTR_RESERVED_491 = 491;
	int eEV_RESSTR_RESERVED_492 = 492;
	int eEV_RESSTR_RESERVED_493 = 493;
	int eEV_RESSTR_RESERVED_494 = 494;
	int eEV_RESSTR_RESERVED_495 = 495;
	int eEV_RESSTR_RESERVED_496 = 496;
	int eEV_RESSTR_RESERVED_497 = 497;
	int eEV_RESSTR_RESERVED_498 = 498;
	int eEV_RESSTR_RESERVED_499 = 499;

}
