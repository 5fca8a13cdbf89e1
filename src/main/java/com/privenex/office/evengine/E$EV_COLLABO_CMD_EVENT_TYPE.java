/*
 * Integer event codes for collaborative editing, held as interface constants. Java makes them
 * public static final and inlines them into every class that uses them, so a changed value only
 * takes effect after those classes are rebuilt. The codes sit in hex blocks by group:
 * word-processor commands in 0x3200–0x3242, common commands in 0x3F00–0x3F07, sheet commands in
 * 0x3010–0x3063, presentation commands in 0x3500–0x350E, and collaboration control commands in
 * 0x3000–0x300F, plus two codes at 0x2900 and 0x2901. The MIN and MAX pair spans 0x3010 through
 * 0x3FFF, which holds every CLB block but not the control block or the 0x29xx pair.
 */
package com.privenex.office.evengine;

/**
 * Collaboration command event type을 정의
 */
public interface E$EV_COLLABO_CMD_EVENT_TYPE
{
    // Word command
    int eEV_CLB_BWP_CHANGE_CARET_INFO_EVENT                                     = 0x00003200;
    /**
     * This line is 0x3202 and the next line is 0x3201, so declaration order does not follow
     * numeric order. The value identifies the event, not its position, so moving these explicitly
     * numbered lines changes no code.
     */
    int eEV_CLB_BWP_MOVE_EVENT                                                  = 0x00003202;
    int eEV_CLB_BWP_RESIZE_EVENT                                                = 0x00003201;
    int eEV_CLB_BWP_INSERT_CHAR_EVENT                                           = 0x00003203;
    int eEV_CLB_BWP_REMOVE_CHAR_EVENT                                           = 0x00003204;
    int eEV_CLB_BWP_REPLACE_CHAR_EVENT                                          = 0x00003205;
    /**
     * This line is 0x3207 and the next is 0x3206, again out of numeric order. Check the whole
     * word-processor block before choosing a new value, because no constant in this interface uses
     * 0x3208.
     */
    int eEV_CLB_BWP_CHANGE_PARA_ATT_EVENT                                       = 0x00003207;
    int eEV_CLB_BWP_CHANGE_FONT_ATT_EVENT                                       = 0x00003206;
    /**
     * 0x320a is declared before 0x3209. Within 0x3200 to 0x3242, the word-processor block leaves
     * 0x3208, 0x320f, 0x321f, 0x3220 and 0x322b without a constant, and every other value in that
     * run is used exactly once.
     */
    int eEV_CLB_BWP_INSERT_STRING_EVENT                                         = 0x0000320a;
    int eEV_CLB_BWP_CHANGE_FRAME_RECT_EVENT                                     = 0x00003209;
    int eEV_CLB_BWP_NUMBERING_INPUT_EVENT                                       = 0x0000320b;
    int eEV_CLB_BWP_BULLET_INPUT_EVENT                                          = 0x0000320c;
    int eEV_CLB_BWP_MULTINUMBERING_INPUT_EVENT                                  = 0x0000320d;
    int eEV_CLB_BWP_DEL_BULLET_NUMBERING_EVENT                                  = 0x0000320e;
    /**
     * The frame codes on this line and the five after it take the consecutive values 0x3210 to
     * 0x3215. They follow the free value 0x320f, so the block's numbering continues in order here.
     */
    int eEV_CLB_BWP_INSERT_FRAME_EVENT                                          = 0x00003210;
    int eEV_CLB_BWP_DELETE_FRAME_EVENT                                          = 0x00003211;
    int eEV_CLB_BWP_FRAME_FORMAT_EVENT                                          = 0x00003212;
    int eEV_CLB_BWP_FRAME_ROTATION_EVENT                                        = 0x00003213;
    int eEV_CLB_BWP_RESIZE_FRAME_RECT_EVENT                                     = 0x00003214;
    int eEV_CLB_BWP_ROTATION_FRAME_RECT_EVENT                                   = 0x00003215;
    /**
     * The three lines from here run 0x3218, 0x3217, 0x3216, in descending order. The values 0x3216
     * to 0x321e are all used, although several are declared out of sequence.
     */
    int eEV_CLB_BWP_APPLY_STYLE                                                 = 0x00003218;
    int eEV_CLB_BWP_INSERT_PAGE_NUM                                             = 0x00003217;
    int eEV_CLB_BWP_PASTE_FORM                                                  = 0x00003216;
    int eEV_CLB_BWP_INSERT_HYPER_LINK                                           = 0x00003219;
    int eEV_CLB_BWP_EDIT_BOOKMARK                                               = 0x0000321a;
    int eEV_CLB_BWP_INSERT_PAGE_BREAK                                           = 0x0000321b;
    int eEV_CLB_BWP_INSERT_TABLE_EVENT                                          = 0x0000321c;
    int eEV_CLB_BWP_TABLE_FRAME_FORMAT_EVENT                                    = 0x0000321e;
    int eEV_CLB_BWP_ADJUSTMENTHANDLE                                            = 0x0000321d;
    /**
     * 0x321f and 0x3220 have no constant, so the numbering resumes at 0x3221. From there the codes
     * climb one at a time through 0x322a on the frame-align line.
     */
    int eEV_CLB_BWP_WORDSHADING_EVENT                                           = 0x00003221;
    int eEV_CLB_BWP_CHANGE_ALIGN_EVENT                                          = 0x00003222;
    int eEV_CLB_BWP_INDENTATION_EVENT                                           = 0x00003223;
    int eEV_CLB_BWP_CELL_FUNC_EVENT                                             = 0x00003224;
    int eEV_CLB_BWP_OBJECT_POSITION_EVENT                                       = 0x00003225;
    int eEV_CLB_BWP_FRAMEGROUP_EVENT                                            = 0x00003226;
    int eEV_CLB_BWP_SEND_TEXT_BUFFER                                            = 0x00003227;  
    int eEV_CLB_BWP_COMBINATIONKEY_EVENT                                        = 0x00003228;
    int eEV_CLB_BWP_EXPLICIT_CHANGE_CARET_INFO_EVENT                            = 0x00003229;
    int eEV_CLB_BWP_FRAME_ALIGN                                                 = 0x0000322a;
    /**
     * 0x322d is declared before 0x322c, and 0x322b, which falls between 0x322a on the line above
     * and these two, has no constant.
     */
    int eEV_CLB_BWP_FLUSHBUFFERINFO_EVENT                                       = 0x0000322d;
    int eEV_CLB_BWP_RESET_PAGEBG_EVENT                                          = 0x0000322c;
    int eEV_CLB_BWP_WINDOWS_IME_EVENT                                           = 0x0000322e;
    int eEV_CLB_BWP_COPY_FRAME_CTRL_MOUSE_EVENT                                 = 0x0000322f;
    int eEV_CLB_BWP_WORD_BORDER_EVENT                                           = 0x00003230;
    int eEV_CLB_BWP_INCDEC_FONT_SIZE_EVENT                                      = 0x00003231;
    int eEV_CLB_BWP_SET_TEXTEFFECT_EVENT                                        = 0x00003232;
    int eEV_CLB_BWP_SET_PARATAB_EVENT                                           = 0x00003233;
    int eEV_CLB_BWP_SET_PAGE_COLOR_EVENT                                        = 0x00003234;
    int eEV_CLB_BWP_CELL_RESIZE_EVENT                                           = 0x00003235;
    int eEV_CLB_BWP_INSERT_IMAGE_EVENT                                          = 0x00003236;
    int eEV_CLB_BWP_FRAME_PICTURE_RESTORE_EVENT                                 = 0x00003237;
    int eEV_CLB_BWP_SET_TEXT_WRAP_TYPE                                          = 0x00003238;
    int eEV_CLB_BWP_SET_PICTURE_TRANSPARENT_COLOR_EVENT                         = 0x00003239;
    int eEV_CLB_BWP_INSERT_WORDART                                              = 0x0000323a;
    int eEV_CLB_BWP_CELL_ALIGN_EVENT                                            = 0x0000323b;
    int eEV_CLB_BWP_CELL_CLEAR_EVENT                                            = 0x0000323c;
    /**
     * 0x323f comes before 0x323d and 0x323e on the next two lines. Counting them, the run from
     * 0x3236 to 0x323f is complete even though it is not declared in order.
     */
    int eEV_CLB_BWP_CELL_PROPERTY_EVENT                                         = 0x0000323f;
    int eEV_CLB_BWP_POST_REQUEST_EXPANDING_EDIT_AREA_FOR_MERGING_PARA           = 0x0000323d;
    int eEV_CLB_BWP_INSERTCR_IN_CONFLICT_AREA_EVENT                             = 0x0000323e;
    int eEV_CLB_BWP_CHANGE_LIST_LEVEL_EVENT                                     = 0x00003240;  
    int eEV_CLB_BWP_REPLACE_STRING_EVENT                                        = 0x00003241;  
    /**
     * 0x3242 is the highest word-processor code. A following value such as 0x3243 would still lie
     * inside the 0x3010–0x3FFF span bounded by eEV_CLB_SUPPORT_COMMAND_LIST_MIN and
     * eEV_CLB_SUPPORT_COMMAND_LIST_MAX.
     */
    int eEV_CLB_BWP_TABLE_PROPERTY_EVENT                                        = 0x00003242;  
    
    // Common command
                                                                                
    int eEV_CLB_COMMON_UNDO_EVENT                                               = 0x00003F00;
    int eEV_CLB_COMMON_REDO_EVENT                                               = 0x00003F01;
    int eEV_CLB_COMMON_COPY_EVENT                                               = 0x00003F02;
    int eEV_CLB_COMMON_CUT_EVENT                                                = 0x00003F03;
    int eEV_CLB_COMMON_PASTE_EVENT                                              = 0x00003F04;
    int eEV_CLB_COMMON_SYNCHRONIZE_EVENT                                        = 0x00003F05;
    int eEV_CLB_COMMON_POST_REQUEST_EDIT_AUTHORITY_EVENT                        = 0x00003F06;
    int eEV_CLB_COMMON_NOTIFY_EDIT_AUTHORITY_EVENT                              = 0x00003F07;
                                                                                
    // Sheet command
    int eEV_CLB_SHEET_INPUTFIELD_EVENT	                                        = 0x00003011;
    int eEV_CLB_SHEET_RANGE_CLEAR_EVENT                                         = 0x00003012;
    /**
     * 0x303C is declared out of sequence with its neighbours. Taken together, sheet codes fill
     * 0x3010 to 0x3063 except 0x3013 to 0x301F and 0x303E, and no value repeats.
     */
    int eEV_CLB_SHEET_RANGE_OBJECT_CLEAR_EVENT                                  = 0x0000303C;
    int eEV_CLB_SHEET_AUTOFILTER_EVENT                                          = 0x00003037;
    int eEV_CLB_SHEET_AUTOFILTER_COMMAND_EVENT                                  = 0x00003038;
    int eEV_CLB_SHEET_DELETE_DUPLICATED_TABLE_ROW                               = 0x00003049;
    int eEV_CLB_SHEET_INSERT_DELETE_TABLE_ROW_COL                               = 0x00003048;
    int eEV_CLB_SHEET_INSERT_TABLE                                              = 0x00003045;
    int eEV_CLB_SHEET_TABLE_TOTALS_ROW	                                        = 0x0000304A;
    int eEV_CLB_SHEET_FRAME_FORMAT_EVENT                                        = 0x0000303A;
    int eEV_CLB_SHEET_INSERT_MODIFY_CHART_EVNET                                 = 0x0000304E;
    int eEV_CLB_SHEET_FIXFRAME_EVENT                                            = 0x0000304C;
    int eEV_CLB_SHEET_INSERT_IMAGE_EVENT                                        = 0x0000304D;
    int eEV_CLB_SHEET_SET_TABLE_INFO                                            = 0x0000304B;
    int eEV_CLB_SHEET_INSERT_SHAPE_EVNET                                        = 0x0000303B;
    int eEV_CLB_SHEET_OBJECT_ORDER_EVENT                                        = 0x0000303D;
    int eEV_CLB_SHEET_RESIZE_TABLE                                              = 0x00003046;
    int eEV_CLB_SHEET_SET_CELL_HYPERLINK_EVENT                                  = 0x00003041;
    /**
     * 0x305D lies well above the 0x3055 to 0x3058 codes that follow. The 0x3055 to 0x3059 run is
     * complete once the line-109 entry is counted.
     */
    int eEV_CLB_SHEET_FUNCTION_EVENT                                            = 0x0000305D;
    int eEV_CLB_SHEET_DELETE_FORMAT_EVENT                                       = 0x00003055;
    int eEV_CLB_SHEET_TABLE_CONVERT_RANGE                                       = 0x00003047;
    int eEV_CLB_SHEET_DELETE_COMMENT_EVENT                                      = 0x00003057;
    int eEV_CLB_SHEET_EDITCF_EVENT                                              = 0x00003058;
    int eEV_CLB_SHEET_DELETE_CONTENT_EVENT                                      = 0x00003056;
    /**
     * 0x3059 follows 0x3056 on the previous line, because 0x3057 and 0x3058 are declared just
     * above that line.
     */
    int eEV_CLB_SHEET_FILL_CELL_EVENT													= 0x00003059 ;
	
    int eEV_CLB_SHEET_SET_OBJECT_HYPERLINK_EVENT	                            = 0x00003042;
    int eEV_CLB_SHEET_MERGED_CELL_EVENT		                                    = 0x00003036;
    /**
     * eEV_CLB_SUPPORT_COMMAND_LIST_MIN is defined as this constant rather than as a literal, so
     * editing the value here also moves that lower bound. For example, raising it to 0x3011 would
     * push this code's own value outside nothing but would drop 0x3010 from the span.
     */
    int eEV_CLB_SHEET_ACTIVE_CELL_INFO_EVENT	                                = 0x00003010;
    int eEV_CLB_SHEET_SORT_EXTEND_EVENT		                                    = 0x00003039;
    int eEV_CLB_SHEET_INSERT_ROW_COL_EVENT		                                = 0x00003030;
    int eEV_CLB_SHEET_INSERT_CELL_EVENT		                                    = 0x00003031;
    int eEV_CLB_SHEET_REMOVE_CELL_HYPERLINK_EVENT		                        = 0x00003043;
    int eEV_CLB_SHEET_REMOVE_OBJECT_HYPERLINK_EVENT		                        = 0x00003044;
    int eEV_CLB_SHEET_OBJECT_MOUSER_EVENT		                                = 0x00003040;
    int eEV_CLB_SHEET_SET_ROW_COL_VALUE_AUTO_EVENT                              = 0x00003033;
    /**
     * Cell-format codes use all sixteen values from 0x3020 to 0x302F, each once, in mixed order
     * starting here with 0x302C.
     */
    int eEV_CLB_SHEET_CELLFORMAT_EVENT 		                                    = 0x0000302C;
    int eEV_CLB_SHEET_CELLFORMAT_ALIGNMENT_EVENT	                            = 0x00003023;
    int eEV_CLB_SHEET_CELLFORMAT_ALIGNMENT_EX_EVENT		                        = 0x0000302A;
    int eEV_CLB_SHEET_CELLFORMAT_BORDER_EVENT		                            = 0x0000302B;
    int eEV_CLB_SHEET_CELLFORMAT_BORDER_PRESET_EVENT		                    = 0x00003021;
    int eEV_CLB_SHEET_CELLFORMAT_COLOR_EVENT	                                = 0x00003020;
    int eEV_CLB_SHEET_CELLFORMAT_WRAP_TEXT_EVENT	                            = 0x00003024;
    int eEV_CLB_SHEET_CELLFORMAT_READING_ORDER_EVENT	                        = 0x00003025;
    int eEV_CLB_SHEET_CELLFORMAT_FONT_EVENT	                                    = 0x00003026;
    int eEV_CLB_SHEET_CELLFORMAT_NUMBER_FMT_EVENT	                            = 0x00003027;
    int eEV_CLB_SHEET_CELLFORMAT_TEXT_ROTATION_EVENT	                        = 0x00003028;
    int eEV_CLB_SHEET_CELLFORMAT_SHRINK_TO_FIT_EVENT	                        = 0x00003029;
    int eEV_CLB_SHEET_CELLFORMAT_BORDER_EX_EVENT	                            = 0x00003022;
    int eEV_CLB_SHEET_CELLFORMAT_DIRECT_BORDER_EVENT	                        = 0x0000302E;
    int eEV_CLB_SHEET_CELLFORMAT_DECIMAL_PLACE_EVENT	                        = 0x0000302D;
    int eEV_CLB_SHEET_CELLFORMAT_FONT_SIZE_INC_DEC_EVENT	                    = 0x0000302F;
    
    
    /**
     * The row and column codes 0x3032 to 0x3035 are split across this run and the one above, where
     * 0x3033 is declared. With 0x3030, 0x3031 and 0x3036 to 0x303D nearby, only 0x303E in the
     * 0x303x row has no constant.
     */
    int eEV_CLB_SHEET_SHOW_ROW_COL_EVENT	                                    = 0x00003035;
    int eEV_CLB_SHEET_SET_DEFAULT_COL_WIDTH_EVENT	                            = 0x00003034;
    int eEV_CLB_SHEET_SET_ROW_COL_TWIP_VALUE_EVENT	                            = 0x00003032;
    /**
     * Chart codes take 0x304F through 0x3053. The 0x3050 style code is declared last of the chart
     * lines.
     */
    int eEV_CLB_SHEET_CHART_CHANGE_ROWCOL_EVENT	                                = 0x0000304F;
    int eEV_CLB_SHEET_CHART_LEGEND_EVENT	                                    = 0x00003051;
    int eEV_CLB_SHEET_CHART_PLOTVISONLY_EVENT	                                = 0x00003052;
    int eEV_CLB_SHEET_CHART_TITLE_EVENT	                                        = 0x00003053;
    int eEV_CLB_SHEET_CHART_STYLE_EFFECET_EVENT	                                = 0x00003050;
    int eEV_CLB_SHEET_DELETE_ALL_EVENT	                                        = 0x00003054;
    int eEV_CLB_SHEET_OBJECT_ALIGN_EVENT	                                    = 0x0000303F;
    int eEV_CLB_SHEET_TAB_EDIT_EVENT	                                        = 0x0000305A;
    int eEV_CLB_SHEET_HIDE_SHOW_EVENT	                                        = 0x0000305B;
    /**
     * 0x3063 is the highest sheet code and is declared before 0x3062. The object-edit lines below
     * fill 0x305F to 0x3061, completing 0x3054 through 0x3063.
     */
    int eEV_CLB_SHEET_CTRL_PASTE_EVENT	                                        = 0x00003063;
    int eEV_CLB_SHEET_ADVANCEDFILTER_EVENT	                                    = 0x00003062;
    int eEV_CLB_SHEET_TAB_COLOR_EVENT	                                        = 0x0000305C;
    int eEV_CLB_SHEET_PICTURERESTORE_EVNET	                                    = 0x0000305E;
    int eEV_CLB_SHEET_EDIT_OBJECT_TEXT_EVNET		= 0x0000305F ;
    int eEV_CLB_SHEET_EDIT_OBJECT_FONT_EVNET		= 0x00003060 ;        
    int eEV_CLB_SHEET_EDIT_OBJECT_HANDLEPOSITION_EVENT	= 0x00003061 ;
	
    //Support Collabo Command id 영역
                                                                                
    int eEV_CLB_SUPPORT_COMMAND_LIST_MIN = eEV_CLB_SHEET_ACTIVE_CELL_INFO_EVENT;            //sheet min
    /**
     * This bound is a literal and not tied to any block: it is the last value below 0x4000. Every
     * code in this interface from 0x3010 upward is at or below it, the highest being 0x3F07.
     */
    int eEV_CLB_SUPPORT_COMMAND_LIST_MAX = 0x00003FFF;
	
    /**
     * These two codes, 0x2900 and 0x2901, are below the 0x3010 minimum, so they fall outside the
     * MIN–MAX span like the control block that follows.
     */
    int eEV_COLLABORATIONSETMAXOCCUPIABLEPARAGRAPH_EVENT                        = 0x00002900;
	int eEV_COLLABORATIONAUTHORITYNOFITY_EVENT									= 0x00002901;
	                                                                            
    // Collaboration command

    int eEV_COLLABORATIONCOMMAND_EVENT                                          = 0x00003000;
    int eEV_COLLABORATIONRUN_EVENT			                                    = 0x00003001;
    int eEV_COLLABORATIONCOWORKERSINFO_EVENT		                            = 0x00003002;
    int eEV_COLLABORATIONSYNCCOMMANDLIST_EVENT		                            = 0x00003003;
    int eEV_COLLABORATIONSENDDISPLAYINFO_EVENT		                            = 0x00003004;
    int eEV_COLLABORATIONFLUSHTEXTBUFFER_EVENT		                            = 0x00003005;
    int eEV_COLLABORATIONMOVETOCLIENTLOCATION_EVENT		                        = 0x00003006;
    int eEV_COLLABORATIONUPDATECONTENT_EVENT		                            = 0x00003007;
    int eEV_COLLABORATIONCHECKDUMMYCONTENT_EVENT		                        = 0x00003008;
    int eEV_COLLABORATIONSYNCCOMMANDLISTFROMRECEIVEQ_EVENT		                = 0x00003009;
    int eEV_COLLABORATIONFLUSHPOSTEVENT_EVENT		                            = 0x0000300A;
    int eEV_COLLABORATIONFLUSHBLOCKEDEVENT_EVENT		                        = 0x0000300B;
    /**
     * 0x300D is declared before 0x300C on the next line. The pair still completes the
     * 0x3000–0x300F run.
     */
    int eEV_COLLABORATIONDELETELASTCRINCURRENTEDITAREA_EVENT		            = 0x0000300D;
    int eEV_COLLABORATIONREQUESTEDITAUTHORITY_EVENT		                        = 0x0000300C;
    int eEV_COLLABORATIONFLUSHPENDINGEVENTS_EVENT		                        = 0x0000300E;
    int eEV_COLLABORATIONINSERTCR_EVENT		                                    = 0x0000300F;
    
	/**
	 * Presentation codes run 0x3500 to 0x350E with only 0x3505 unassigned. The whole block lies
	 * inside the MIN–MAX span.
	 */
	int eEV_CLB_PPT_PAGE_INSERT_EVENT                =  0x00003500;	
	int eEV_CLB_PPT_PAGE_MOVEEX_EVENT                =  0x00003501;
	int eEV_CLB_PPT_PAGE_MOVENEXT_EVENT              =  0x00003502;
	int eEV_CLB_PPT_PAGE_MOVEPREV_EVENT              =  0x00003503;		
	int eEV_CLB_PPT_PAGE_DELETE_EVENT                =  0x00003504;
    /**
     * After the delete code at 0x3504, numbering resumes at 0x3506, skipping 0x3505.
     */
    int eEV_CLB_PPT_PAGE_BACKGROUND_EVENT            =  0x00003506;
    int eEV_CLB_PPT_PAGE_THEMEBG_EVENT               =  0x00003507;
    int eEV_CLB_PPT_PAGE_DUPLICATE_EVENT             =  0x00003508;
    int eEV_CLB_PPT_PAGE_CUT_EVENT                   =  0x00003509;
	int eEV_CLB_PPT_PAGE_PASTE_EVENT                 =  0x0000350A;
	int eEV_CLB_PPT_PAGE_COPY_EVENT                  =  0x0000350B;
	int eEV_CLB_PPT_SLIDELAYOUT_RESET_EVENT          =  0x0000350C;
	int eEV_CLB_PPT_CHANGE_SLIDELAYOUT_EVENT         =  0x0000350D;
	int eEV_CLB_PPT_INPUT_SLIDENOTE_EVENT            =  0x0000350E; 

}
