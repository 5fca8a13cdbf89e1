/*
 * Declares the numeric codes for requests going toward the engine as int fields of an interface,
 * which Java makes public, static and final. A class can implement the interface to use the names
 * unqualified, or write E$EV_GUI_EVENT.eEV_GUI_... in full. The codes cluster by value rather than
 * by where they are declared: view and navigation below 256, editing from 256, a sheet band from
 * 768 to 1023 with two marker fields, slides from 1024, equations from 1792, charts from 4864, and
 * collaboration from 4096 to 4351. Every value lies between 0 and 0xFFFF, the ceiling declared
 * last. Each field is a compile-time constant, so callers compile its value in and must be rebuilt
 * after any change.
 */
package com.privenex.office.evengine;

/** 
 * GUI -> ENGINE 로 이동.
 */
public interface E$EV_GUI_EVENT {
    /**
     * Zero is also the default of any int field or array slot that was never assigned, so a code
     * read from uninitialized storage looks the same as this initialization request. Codes 0
     * through 54 then run without a gap.
     */
    int eEV_GUI_INIT_EVENT                              = 0;										//< 엔진 초기화 요청 
    int eEV_GUI_FINALIZE_EVENT                          = 1;										//< 엔진 정지 요청 
    int eEV_GUI_OPEN_EVENT								= 2;		    							//< 파일 열기 요청 
    int eEV_GUI_OPENEX_EVENT							= 3;		    							//< 파일 열기 요청(문서 복구 모드) 
    int eEV_GUI_CLOSEDOC_EVENT							= 4;		    							//< 파일 닫기 요청 
    /**
     * Page navigation takes 5 through 11. Each EX variant sits one above its plain counterpart, so
     * 6 and 7 form the previous-page pair and 8 and 9 the next-page pair.
     */
    int eEV_GUI_FIRSTPAGE_EVENT							= 5;									//< 첫페이지로 이동
    int eEV_GUI_PREVPAGE_EVENT							= 6;									//< 이전페이지로 이동
    int eEV_GUI_PREVPAGEEX_EVENT						= 7;									//< 이전페이지로 전환(방향성없이 강제로 페이지 전환)
    int eEV_GUI_NEXTPAGE_EVENT							= 8;									//< 다음페이지로 이동
    int eEV_GUI_NEXTPAGEEX_EVENT						= 9;									//< 다음페이지로 전환(방향성없이 강제로 페이지 전환)
    int eEV_GUI_LASTPAGE_EVENT							= 10;									//< 마지막페이지로 이동
    int eEV_GUI_SETPAGE_EVENT							= 11;									//< 지정 페이지 이동 live
    /**
     * Zoom and fit requests fill 12 through 20, one value each. The fit family starts at 16,
     * directly after the two zoom setters at 14 and 15.
     */
    int eEV_GUI_ZOOMIN_EVENT							= 12;									//< 확대
    int eEV_GUI_ZOOMOUT_EVENT							= 13;									//< 축소
    int eEV_GUI_SETZOOM_EVENT							= 14;									//< Zoom 설정
    int eEV_GUI_SETREGIONZOOM_EVENT						= 15;									//< 영역 Zoom 설정
    int eEV_GUI_FITTOWIDTH_EVENT						= 16;									//< 가로에 맞춤
    int eEV_GUI_FITTOHEIGHT_EVENT						= 17;									//< 세로에 맞춤
    int eEV_GUI_FITTOORIGIN_EVENT						= 18;									//< 100%
    int eEV_GUI_FITTOWHOLEPAGE_EVENT					= 19;									//< 전체 페이지에 맞춤
    int eEV_GUI_FITTOREFLOW_EVENT						= 20;									//< 텍스트에 맞춤
    /**
     * Scroll requests use 21 through 28. The six codes with a fixed direction or target come
     * first, and the two coordinate-driven ones, 27 and 28, follow.
     */
    int eEV_GUI_SCROLLUP_EVENT							= 21;									//< 위로 Scroll
    int eEV_GUI_SCROLLDOWN_EVENT						= 22;									//< 아래로 Scroll
    int eEV_GUI_SCROLLLEFT_EVENT						= 23;									//< 왼쪽으로 Scroll
    int eEV_GUI_SCROLLRIGHT_EVENT						= 24;									//< 오른쪽으로 Scroll
    int eEV_GUI_SCROLLHOME_EVENT						= 25;									//< 페이지 처음으로 Scroll
    int eEV_GUI_SCROLLEND_EVENT							= 26;									//< 페이지 마지막으로 Scroll
    int eEV_GUI_SCROLL_EVENT							= 27;									//< x, y 만큼의 Screen 지점을 Scroll
    int eEV_GUI_SCROLLBYPAGEMAP_EVENT					= 28;									//< 화면이 Scroll 됐을때 PageViewer에서 PageMap을 체크하고 Scroll을 지시한다.
	/**
	 * Codes 29 to 33 switch display state rather than move within the page. Rotation takes three
	 * adjacent values: 30 for a general rotate, and 31 and 32 for the two fixed directions.
	 */
	int eEV_GUI_CHANGETEXTONLY_EVENT					= 29;									//< TextOnly Mode로 변환
    int eEV_GUI_ROTATE_EVENT							= 30;									//< Rotate
    int eEV_GUI_ROTATECW_EVENT							= 31;									//< Rotate Clock 방향으로
    int eEV_GUI_ROTATECCW_EVENT							= 32;									//< Rotate CounterClock 방향으로
    int eEV_GUI_PIVOTSCREEN_EVENT						= 33;									//< Screen Pivot 고정할것인지 원래대로 할 것인지
    /**
     * Bookmark handling spans 34 through 37, ordered from enabling the feature to setting,
     * applying and removing it, one value each.
     */
    int eEV_GUI_USEBOOKMARK_EVENT						= 34;									//< Bookmark 사용할 것인지
    int eEV_GUI_SETBOOKMARK_EVENT						= 35;									//< Bookmark 설정할 것인지
    int eEV_GUI_APPLYBOOKMARK_EVENT						= 36;									//< 현재 페이지에 Bookmark 적용
    int eEV_GUI_REMOVEBOOKMARK_EVENT					= 37;									//< 현재 생성된 Bookmark 삭제
    int eEV_GUI_MEMO_EVENT								= 38;		    							//< 문서에 메모 설정
    int eEV_GUI_PLAYER_EVENT							= 39;		    							//< 영상, 음성 Play
    int eEV_GUI_PRINT_EVENT								= 40;		    							//< 인쇄
    int eEV_GUI_SCREENSCAPTURE_EVENT					= 41;		    							//< Screen Capture
    int eEV_GUI_SETTHUMBNAIL_EVENT						= 42;		    							//< 썸네일 설정
    int eEV_GUI_USEMAGNIFIER_EVENT						= 43;		    							//< PenTouch Mode설정 시 돋보기 기능 설정/해제
    int eEV_GUI_CHANGESCREEN_EVENT						= 44;		    							//< 화면 교체
    int eEV_GUI_SEARCH_EVENT							= 45;	        							//< 검색
    int eEV_GUI_TIMER									= 46;       								//< Timer
    int eEV_GUI_THREAD_SUSPEND							= 47;       								//< Thread Suspend
    int eEV_GUI_THREAD_RESUME							= 48;       								//< Thread Resume
    int eEV_GUI_CANCEL_EVENT							= 49;       								//< 취소
    int eEV_GUI_REDRAW_BITMAP_EVENT						= 50;	    							//< 비트맵이 다그려 졌거나, Segements를 다그려 졌다.(Segements는 엔진에서 사용자 호출 여부를 알수 없다. 엔진이 다그린것이 무조건 사용자 호출이므로, 사용자 호출을 표시할 필요가 없다.)
    int eEV_GUI_SEARCH_END_MODEEVENT					= 51;       								//< 검색 종료 모드로 전환한다.
    int eEV_GUI_FINDWORD_EVENT							= 52;
    int eEV_GUI_HYPERLINK_EVENT							= 53;
    int eEV_GUI_PAGETHUMBNAIL_EVENT						= 54;           							//< 전체 페이지 thumbnail
    /**
     * No name in this interface has the value 55: 54 is followed directly by 56, and 56 through 62
     * then run without a gap.
     */
    int eEV_GUI_CHANGE_PAGE_DISPLAY         			= 56;   									//< 페이지 위치 및 크기 등 변화
    int eEV_GUI_SEND_INTERNAL_STRING         	    	= 57;
    int eEV_GUI_SECOND_DISPLAY							= 58;
    int eEV_GUI_MEDIA_LINK								= 59;
	int eEV_GUI_BRBOOKCLIP_EVENT						= 60;										//< 북클립이벤트
    int eEV_GUI_FLICK_EVENT								= 61;										//< Flick Event
	int eEV_GUI_LOAD_PDF_THUMBNAIL_EVENT				= 62;										//< PDF썸네일 로딩 이벤트
    /**
     * Above 62 the low band continues only at 71 (declared much further down), at 99, and at 104
     * through 114. Declaration order no longer follows value here, since 107 is declared before
     * 105, 106 and 108. A new code therefore has to be checked against every field, not just its
     * neighbours.
     */
    int eEV_GUI_GET_NEXT_BITMAP_EVENT                   = 99;                         //< get next bitmap
    int eEV_GUI_BRSCROLLTOPOINT_EVENT                   = 104;
    int eEV_GUI_HALFRESOLUTION_EVENT                    = 107;
	int eEV_GUI_RULERBAR_EVENT							= 105;
	int eEV_GUI_INFRAPENDRAWDATA_EVENT					= 106;
	int eEV_GUI_INFRAPENSHOW_EVENT						= 108;
	int eEV_GUI_INFRAPENALLDELETE_EVENT					= 109;
	int eEV_GUI_INFRAPEN_CLOUD_DRAW_EVENT				= 110;										// 적외선 펜 클라우드 그리기를 위한 이벤트
	int eEV_GUI_INFRAPEN_DOCPOS_MOVE_EVENT				= 111;										// 적외선 펜 클라우드의 문서 이동을 위한 이벤트
	int eEV_GUI_INFRAPEN_PENFRAME_SCREEN_EVENT			= 112;										// 적외선 펜 따라다니는 프레임을 엔진에 통보하기 위한 이벤트
	int eEV_GUI_URL_UPDATE_EVENT						= 113;										// URL 강제 업데이트
	int eEV_GUI_RCVD_TOLOCOM_EVENT						= 114;										// ToLOCoMo에서 받은 메세지 전달
    /**
     * Mode switches start at 256, the first value above a single byte (0x100), and are declared
     * out of order: 260 comes first, then 257 to 259, two far outliers, and 256 last. From 256 to
     * 313 each value is used by exactly one name in this stretch and by no other field.
     */
    int eEV_GUI_TEXT_MODE_EVENT							= 260;	    							//< 글자 모드
    int eEV_GUI_VIEW_MODE_EVENT							= 257;	    							//< 보기 모드
    int eEV_GUI_WEBLAYOUT_MODE_EVENT					= 258;	    							//< 웹 모드
    int eEV_GUI_PRINTLAYOUT_MODE_EVENT					= 259;	    							//< 레이아웃 모드
    /**
     * 637 and 672 do not sit near the other mode codes. They fill single free slots in the 512 to
     * 701 run used by the BWP names further down, between 636 and 638 and between 671 and 673, so
     * those neighbours cannot move onto these values without a collision.
     */
    int eEV_GUI_MOBILEVIEW_LAYOUT_MODE_EVENT			= 637;	    								//< 레이아웃 모드(For MobileView Mode)
 	int eEV_GUI_TABLETVIEW_LAYOUT_MODE_EVENT			= 672;	    								//< 레이아웃 모드(For TabletView Mode)
    int eEV_GUI_EDIT_MODE_EVENT							= 256;	    							//< Edit 모드
    int eEV_GUI_NEW_EVENT								= 261;	    							//< 신규 문서 생성(Tab 추가)
    int eEV_GUI_SAVE_EVENT								= 262;	    							//< 문서 저장
    int eEV_GUI_UNDO_EVENT								= 263;	    							//< Undo
    int eEV_GUI_REDO_EVENT								= 264;	    							//< Redo
    int eEV_GUI_LEFT_ALIGN_EVENT						= 265;	    							//< 문단 정렬 -> Left Align
    int eEV_GUI_CENTER_ALIGN_EVENT						= 266;	    							//< 문단 정렬 -> Center Align
    int eEV_GUI_RIGHT_ALIGN_EVENT						= 267;	    							//< 문단 정렬 -> Right Align
    int eEV_GUI_JUSTIFY_ALIGN_EVENT						= 268;	    							//< 문단 정렬 -> Justify Align
    int eEV_GUI_TOP_ALIGN_EVENT							= 269;	    							//< Top Align
    int eEV_GUI_MIDDLE_ALIGN_EVENT						= 270;	    							//< Middle Align
    int eEV_GUI_BOTTOM_ALIGN_EVENT						= 271;	    							//< Bottom Align
    /**
     * Input and IME codes take 272 to 275. The caret moves follow at 276 through 283 in the order
     * up, down, left, right, home, end, page up and page down.
     */
    int eEV_GUI_INPUTCHAR_EVENT							= 272;	    							//< Input Character
    int eEV_GUI_IME_INSERT_EVENT						= 273;	    							//< IME 입력 문자 추가 
    int eEV_GUI_IME_REPLACE_EVENT						= 274;	    							//< IME 입력 문자 교체
    int eEV_GUI_DELETECHAR_EVENT						= 275;	    							//< 문자 삭제
    int eEV_GUI_CARET_UP_EVENT							= 276;	    							//< Caret 위로 이동
    int eEV_GUI_CARET_DOWN_EVENT						= 277;	    							//< Caret 아래로 이동
    int eEV_GUI_CARET_LEFT_EVENT						= 278;	    							//< Caret 왼쪽으로 이동
    int eEV_GUI_CARET_RIGHT_EVENT						= 279;	    							//< Caret 오른쪽으로 이동
    int eEV_GUI_CARET_HOME_EVENT						= 280;	    							//< 페이지 처음으로 이동
    int eEV_GUI_CARET_END_EVENT							= 281;	    							//< 페이지 마지막으로 이동
    int eEV_GUI_CARET_PAGEUP_EVENT						= 282;	    							//< 이전 페이지로 이동
    int eEV_GUI_CARET_PAGEDOWN_EVENT					= 283;	    							//< 다음 페이지로 이동
    int eEV_GUI_HID_ACTION_EVENT						= 284;	    							//< CtrlA,Ctrl+C, Ctrl+X, Backspace, Delete(x,y)
    /**
     * Copy, cut and paste sit together at 285 to 287. The paste variants for value, format and
     * formula use a separate run, 336 to 338, declared later.
     */
    int eEV_GUI_EDIT_COPY_EVENT							= 285;	    							//< 복사
    int eEV_GUI_EDIT_CUT_EVENT							= 286;	    							//< 잘라내기
    int eEV_GUI_EDIT_PASTE_EVENT						= 287;	    							//< 클립보드 내용 붙여넣기
    int eEV_GUI_SELECT_ALL_EVENT						= 288;	    							//< View 모드에서 전체 선택을 위해서
    /**
     * Font setting has a plain code at 289, a preview at 290 and an extended form at 307. The
     * extended codes 306 to 310 form one run of five, each named after an earlier basic request.
     */
    int eEV_GUI_SETFONT_EVENT							= 289;	    							//< 폰트 설정
    int eEV_GUI_SETFONT_PREVIEW_EVENT					= 290;	    							//< 폰트 프리뷰
    int eEV_GUI_TABLEPROPERTY_PREVIEW_EVENT				= 291;	    							//< 테이블 속성 프리뷰
    /**
     * Screen modes are split by value: 292 and 293 here, 304 for the thumbnail view, and 356 for
     * the double-page view declared under the view group.
     */
    int eEV_GUI_SCREENMODE_CONTINUE_EVENT				= 292;	    							//< 세로 연속 보기 
    int eEV_GUI_SCREENMODE_BASIC_EVENT					= 293;	    							//< 페이지 단위 보기 
    int eEV_GUI_OBJECT_ATT_EVENT						= 294;	    							//< Object Attribute
    int eEV_GUI_LINE_INSERT_EVENT						= 295;	     							//< Line 삽입 
    int eEV_GUI_SHAPE_INSERT_EVENT						= 296;	     							//< Shape 삽입 
    int eEV_GUI_OBJECT_POSITION_EVENT					= 297;	     							//<개체의 Position 결정
    int eEV_GUI_OBJECT_GRADIENT_EVENT					= 298;	     							//< Gradient Sets 설정
    int eEV_GUI_BORDER_EVENT							= 299;	     							//< Border Sets 설정
    int eEV_GUI_SETCOLORS_EVENT							= 300;	     							//< Color Sets 설정
    int eEV_GUI_OBJECTTEXTEDIT_EVENT					= 301;	     							//< Object에 문자 입력
    int eEV_GUI_OBJECT_DELETE_EVENT						= 302;	     							//< Object 삭제
    int eEV_GUI_OBJECT_RESIZE_EVENT						= 303;	     							//< Object Resize
    int eEV_GUI_SCREENMODE_THUMBNAIL_EVENT				= 304;	     							//< 멀티 페이지 보기
    int eEV_GUI_IMAGE_EFFECT_EVENT						= 305;	     							//< Image Effect 설정
    int eEV_GUI_SHAPE_INSERTEX_EVENT					= 306;                                  //< Shape Insert 확장
    int eEV_GUI_SETFONTEX_EVENT							= 307;                                  //< Font Setting 확장
    int eEV_GUI_UNDOEX_EVENT							= 308;                                  //< Undo 확장
    int eEV_GUI_OBJECT_ATTEX_EVENT						= 309;                                  //< Object Attribute 확장
    int eEV_GUI_BORDEREX_EVENT							= 310;                                  //< Border 확장
    /**
     * 311 to 313 close the contiguous run that began at 256. The next fields jump to values
     * between 336 and 419.
     */
    int eEV_GUI_SET_MASTER_PAGE 						= 311;									//< Toolbar에서 Slide Master Page 설정
    int eEV_GUI_SET_MST_PAGE_IMG_EVENT					= 312;									//< slide master page 이미지 리로딩
    int eEV_GUI_FONT_STYLE_EVENT						= 313;
    /**
     * From here values follow no order. 413, 418, 414 and 419 are declared together, 415 appears
     * later with the cell codes, and 416 and 417 a few lines down, so all of 413 to 419 are taken
     * even though no single block shows it.
     */
    int eEV_GUI_HWP_TABLE_FILL_EVENT					= 413;
    int eEV_GUI_EDIT_COPY_IMAGE_EVENT					= 418;
    int eEV_GUI_COMMENT_POSITION_EVENT					= 414;
    int eEV_GUI_EDIT_OLE_EVENT							= 419;
    int eEV_GUI_INC_DEC_FONT_SIZE_EVENT					= 370;
    int eEV_GUI_TABLEPEN_EVENT							= 369;
	int eEV_GUI_INC_DEC_CHAR_SPACE_EVENT				= 416;
    int eEV_GUI_REPEAT_EVENT							= 417;
    int eEV_GUI_CELL_ALIGN_EVENT						= 368;
    int eEV_GUI_SECTION_FORMAT_EVENT                    = 354;
    int eEV_GUI_EDIT_PASTEVALUE_EVENT					= 336;
    int eEV_GUI_EDIT_PASTEFORMAT_EVENT					= 337;                     //< 서식만 붙여넣기
    int eEV_GUI_EDIT_PASTEFORMULA_EVENT					= 338;
    int eEV_GUI_GET_CLIP_THUMBNAIL_EVENT				= 405;
    int eEV_GUI_NIGHT_MODE_EVENT						= 409;
    int eEV_GUI_WINDOWS_IME_EVENT						= 410;
    /**
     * 666 lies in the BWP band with 654 to 665 unused below it. 648 and 647, declared just after
     * it, are listed in descending order.
     */
    int eEV_GUI_ENCRYPT_DOCUMENT                        = 666;
    int eEV_GUI_BWP_TEXTEDITMODE_EVENT					= 648;                     //< 글자수정모드
    int eEV_GUI_BWP_BRPERSONAL_EVENT					= 647;
    /**
     * The 2048 run (0x800) holds 2048, 2050, 2051 and 2052, spread over three separate places in
     * the interface. 2049 is not assigned.
     */
    int eEV_GUI_SMARTART_INSERT_EVENT					= 2050;                    //< 스마트아트 삽입
    /**
     * 4608 is 0x1200 written in decimal, and the three following codes continue the same run in
     * hex as 0x1201 to 0x1203. The next value, 0x1204 or 4612, is taken by the page layout
     * thumbnail code in the view group.
     */
    int eEV_GUI_HWP_DISTRIBUTION_SAVE                   = 4608;
    int eEV_GUI_HWP_DISTRIBUTION_EDIT                   = 0x1201;
    int eEV_GUI_HWP_DISTRIBUTION_PASSWORDCHANGE         = 0x1202;
    int eEV_GUI_HWP_DISTRIBUTION_DECRYPT                = 0x1203;
    ///////////////////////////////////////////////////////////////////////////////////////
    int eEV_GUI_CELLFORMAT_PREVIEW_EVENT                = 359;
    /**
     * 374 lies inside the 368 to 380 cluster, which is mostly declared further down. 766 and 767
     * sit just below 768, the sheet band's lower bound, so they fall outside that band.
     */
    int eEV_GUI_WORD_BORDER_EVENT						= 374;
    int eEV_GUI_BWP_SET_PARAATT_EVENT					= 767;
    int eEV_GUI_BWP_SET_TEXTATT_EVENT					= 766;
    int eEV_GUI_GET_PAGEIMGOBJ_EVENT					= 358;                     // 한페이지에 있는 그림 객체들의 정보를 받는다
    int eEV_GUI_WORD_HDR_FTR_EDITABLE_EVENT				= 736;                     // 1 = Edtiable Mode, 0 = Non-Edtiable Mode
    int eEV_GUI_WORD_HDR_FTR_LABEL_EVENT 				= 737;                     // Hdr_Edit, Hdr_Edit_Link, Ftr_Edit, Ftr_Edit_Link
    int eEV_GUI_WORD_HDR_FTR_REMOVE_ALL_EVENT			= 738;                     // 모두 삭제한다.
    /**
     * Section codes cover 1053 through 1061 without a gap but are declared out of order.
     * ALL_DELETE at 1060 and DELETE_ALL at 1055 differ only in word order yet have different
     * values, so code that matches on one does not match the other.
     */
    int eEV_GUI_PPTSLIDESECTION_INSERT_EVENT            = 1053;                    //< 구역지정 삽입
    int eEV_GUI_PPTSLIDESECTION_DELETE_EVENT            = 1054;                    //< 구역지정 삭제
    int eEV_GUI_PPTSLIDESECTION_ALL_DELETE_EVENT        = 1060;                    //< 구역지정 모두 삭제
    int eEV_GUI_PPTSLIDESECTION_DELETE_ALL_EVENT        = 1055;                    //< 구역지정 All 삭제
    int eEV_GUI_PPTSLIDESECTION_MOVE_EVENT              = 1056;                    //< 구역지정 이동
    int eEV_GUI_PPTSLIDESECTION_MOVE_PAGE_EVENT			= 1061;						//< 페이지단위 구역지정 이동
    int eEV_GUI_PPTSLIDESECTION_NEXT_EVENT              = 1057;                    //< 구역지정 Next
    int eEV_GUI_PPTSLIDESECTION_PREV_EVENT              = 1058;                    //< 구역지정 Prev
    int eEV_GUI_PPTSLIDESECTION_NAME_CHANGE_EVENT       = 1059;                    //< 구역 이름 변경
	
    ///////////////////////////////////////////////////////////////////////////////////////
    // SMART_ART
    ///////////////////////////////////////////////////////////////////////////////////////
    int eEV_GUI_SMARTART_CHILD_INSERT_EVENT 			= 2051;                     //< 자식노드 삽입
    /**
     * The lock code takes 2048 (0x800), the lowest of the 2048 run. The frame codes that follow
     * use 322 to 329, except 326, which the cell property code takes, along with 342 and, after
     * the marker comment, 399.
     */
    int eEV_GUI_SPL_SET_LOCK_EVENT 						= 2048;						//< 해당영역 개체의 Lock Switch ON/OFF
    int eEV_GUI_FRAME_FORAMT_EVENT                      = 342;
    int eEV_GUI_FRAME_GROUP_EVENT	                    = 322;
    int eEV_GUI_FRAME_MULTI_SELECT_EVENT                = 324;
    int eEV_GUI_FRAME_ALIGN_EVENT	                    = 323;
    int eEV_GUI_FRAME_CROPPING_EVENT                    = 325;
    int eEV_GUI_FRAME_WIDTH_EVENT                       = 328;
    int eEV_GUI_FRAME_HEIGHT_EVENT                      = 329;
    int eEV_GUI_FRAME_ROTATION_EVENT                    = 327;
    //< frame picture cropping -> resize frame
    int eEV_GUI_FRAME_PICTURE_RESTORE_EVENT				= 399;
    /////////////////////////////////////////////////////////////////   
    int eEV_GUI_CELL_PROPERTYEX_EVENT               = 340;
    int eEV_GUI_CELL_PROPERTY_EVENT                 = 326;
    int eEV_GUI_CELL_GROUP_EVENT	                = 415;
    int eEV_GUI_DISTRIBUTE_ALIGN_EVENT	            = 361;
    int eEV_GUI_DISTRIBUTED_ALIGN_EVENT	            = 386;
    /**
     * Clone at 345 and Escape at 344 are declared in descending order. 380 for copy-format lies in
     * the fully used cluster that also holds the theme and field codes.
     */
    int eEV_GUI_EDIT_CLONE_EVENT		            = 345;
    int eEV_GUI_ESC_KEY_EVENT		                = 344;
    int eEV_GUI_EDIT_COPY_FORMAT_EVENT              = 380;
    /////////////////////////////////////////////////////////////////
	// PDF Digital Signature
	int eEV_GUI_PDF_DIGITAL_SIGN_DOC_OPEN_EVENT 	= 1177;                              //< PDF Digital signature document open
    /**
     * These miscellaneous codes take slots in other bands: 352 and 353 next to 354, 1070, 1076,
     * 1045, 1025 and 1051 inside the slide band, 673 inside the BWP band, 384 among the 380s, and
     * 1546 just above the touch and annotation codes that start at 1536.
     */
    int eEV_GUI_CHANGE_CASE_EVENT                   = 352;
    int eEV_GUI_PPT_REPLACE_FONT_EVENT              = 1070;                             //< powerpoint replacefont
    int eEV_GUI_PPT_LAYOUT_INFO_EVENT               = 1076;
    int eEV_GUI_BWP_WORD_CELLLINE_PREVIEW_EVENT 	= 673;                             // show dotted line to word autofit cell
    int eEV_GUI_PPT_SLIDEANIMATION_MOVE_EVENT       = 1045; //< 슬라이드의 애니메이션 이동
    int eEV_GUI_SET_CREATE_LINK_MODE_EVENT          = 384;
    int eEV_GUI_SUMMARY_DATA_EVENT                  = 353;
    int eEV_GUI_WIDGET_TXT_EVENT                    = 1546;                             //< [widget] notify Paragraph are added to widegt at insert time
    int eEV_GUI_PPT_SLIDEDELETE_EVENT               = 1025;                             //< 슬라이드 삭제
    int eEV_GUI_PPT_MASTER_FUNC_EVENT               = 1051;
	/**
	 * 1837 belongs by value to the HWP equation run 1808 to 1838, which is declared near the pen
	 * codes. It is the only value of that run not listed there.
	 */
	int eEV_GUI_END_EDIT_HWP_EQU                    = 1837;                             //< End HWP Equation
	
    //< slide thumbnail 로드 완료.
    int eEV_GUI_TOTAL_LOAD_COMPLETE                 = 339;
    int eEV_GUI_PARTIAL_LOAD_COMPLETE               = 341;
    /////////////////////////////////////////////////////////////////
    // build prooftools
    /////////////////////////////////////////////////////////////////
    int eEV_GUI_PTK_INITIALIZE_DATABASE_EVENT       = 0x6000; //24576     
    int eEV_GUI_PTK_BUILD_DATABASE_EVENT            = 0x6001; //24577
    int eEV_GUI_PTK_UPDATE_OPTIONS_EVENT            = 0x6002; //24578
    int eEV_GUI_PTK_SPELLER_EVENT                   = 0x6003; //24579    
    
    /////////////////////////////////////////////////////////////////
    // HWR Event
    /////////////////////////////////////////////////////////////////    
    int eEV_GUI_INK_FORMAT_EVENT                    = 1296; //< Ink Format
    int eEV_GUI_GET_STYLETYPE_PREVIEW_EVENT		    = 595;
    int eEV_GUI_HWR_REPLACE_TEXT                    = 1298;
    int eEV_GUI_HWR_DATA_CALL_EVENT                 = 1300;
    int eEV_GUI_SET_HWR_PEN_EVENT                   = 1295;

   ///////////////////////////////////////////////////////////////////////////////////////
   int eEV_GUI_INSERT_CUSTOM_GEOMETRY_EVENT       = 1302;
   int eEV_GUI_IMAGE_CACHE_CLEAR_EVENT            = 1301;

   /**
    * 65533 is 0xFFFD, the largest value here apart from the two 0xFFFF ceiling fields. No name has
    * 0xFFFE.
    */
   int eEV_GUI_ASYNC_XXX_EVENT                  = 65533;
   ///////////////////////////////////////////////////////////////////////////////////
   // Equation Event
   int eEV_GUI_INSERT_FRACTION_EVENT             = 1792;
   int eEV_GUI_INSERT_RADICAL_EVENT              = 1794;
   int eEV_GUI_INSERT_SCRIPT_EVENT               = 1793;
   int eEV_GUI_INSERT_INTEGRAL_EVENT             = 1795;
   int eEV_GUI_INSERT_LARGE_OPERATOR_EVENT       = 1796;
   int eEV_GUI_INSERT_BRACKET_EVENT              = 1797;
   int eEV_GUI_INSERT_FUNCTION_EVENT             = 1798;
   int eEV_GUI_INSERT_OPERATOR_EVENT             = 1801;
   int eEV_GUI_INSERT_ACCENT_EVENT               = 1799;
   int eEV_GUI_INSERT_LIMLOG_EVENT               = 1800;
   int eEV_GUI_INSERT_MATRIX_EVENT               = 1802;
   int eEV_GUI_INSERT_BUILTIN_EVENT              = 1803;
   int eEV_GUI_INSERT_BLANK_EVENT                = 1804;
   int eEV_GUI_INSERT_SYMBOL_EVENT               = 1805;
   ///////////////////////////////////////////////////////////////////////////////////
   // Pen Over Drawing   
   int eEV_GUI_GET_HWR_PENDATA           = 1299;
   //////////////////////////////////////////////////////////////////////////////////
   // Annotation Event Define
   int eEV_GUI_PEN_MODE_EVENT               = 1553;
   int eEV_GUI_SELECT_ANNOTS_EVENT          = 1554;   
   int eEV_GUI_ANNOTATION_EVENT             = 1541;
   int eEV_GUI_ANNOTATION_ONOFF_EVENT       = 1544;
   int eEV_GUI_ANNOTATION_COUNT_EVENT       = 1555;
   int eEV_GUI_ANNOT_REMOVE_EVENT           = 1556;
   int eEV_GUI_GOTO_ANNOTATION_EVENT        = 1542;
   int eEV_GUI_GOTOTOC_LOCATION_EVENT       = 1543;
   int eEV_GUI_PAGE_MODE_EVENT              = 1545;
   ///////////////////////////////////////////////////////////////////////////////////
   int eEV_GUI_APPLY_SPUIT_EVENT                   = 371;
   int eEV_GUI_GET_SPUIT_COLOR_EVENT               = 372;
   int eEV_GUI_OUTLINE_MODE_EVENT                  = 373;
   int eEV_GUI_OUTLINE_LAYOUT_EVENT                = 375;
   int eEV_GUI_SET_THEME_EVENT                     = 376;
   int eEV_GUI_SET_THEME_COLOR_EVENT               = 377;
   int eEV_GUI_SET_THEME_FONT_EVENT                = 378;
   int eEV_GUI_SET_THEME_FORMAT_EVENT              = 379;   
   int eEV_GUI_SET_THEME_COLOR_SET_EVENT           = 397;
   int eEV_GUI_SET_THEME_FONT_CUSTOM_EVENT         = 398;   
   int eEV_GUI_SET_THEME_BG_STYLE_EVENT            = 394;
   int eEV_GUI_THEME_LOAD_COMPLETE                 = 407;
   int eEV_GUI_SET_ENCLOSE_CHAR_EVENT              = 381;
   int eEV_GUI_SET_OBJECT_SHOWHIDE_EVENT           = 382;
   int eEV_GUI_SET_FIELD_PAGENUM_EVENT             = 385;
   int eEV_GUI_SET_FIELD_TIME_EVENT                = 393;
   int eEV_GUI_SET_PGNUM_FORMAT_EVENT              = 395;
   /**
    * The customize-colour pair is declared delete first, at 403, and set second, at 402. The
    * thumbnail for the same feature takes 404, so the three occupy 402 to 404.
    */
   int eEV_GUI_DEL_THEME_CUSTOMIZE_COLOR_EVENT     = 403;
   int eEV_GUI_SET_THEME_CUSTOMIZE_COLOR_EVENT     = 402;
   /**
    * 643 fills a single slot in the BWP band, between 642 and 644.
    */
   int eEV_GUI_HWP_CHARTEDIT_EVENT                 = 643;
   int eEV_GUI_GET_THEME_CUSTOMIZE_COLOR_THUMBNAIL_EVENT = 404;
   int eEV_GUI_SET_OLE_EVENT                       = 401;
   int eEV_GUI_SET_HWP_ENCLOSE_CHAR_EVENT          = 408;
   int eEV_GUI_SET_HWP_FORMULA_EVENT               = 411;
   int eEV_GUI_SET_HWP_COMMA_SEPERATOR_EVENT       = 412;
   
   /**
    * 387 to 392 are split between this block and the theme block above. 396 for page number field
    * removal sits next to 395 for page number format.
    */
   int eEV_GUI_SET_TEXT_EFFET_EVENT            = 389;
   int eEV_GUI_INSERT_WORD_ART_EVENT           = 392;
   int eEV_GUI_REMOVE_PGNUM_FIELD_EVENT        = 396;
   int eEV_GUI_GET_PREVIEW_THUMBNAIL_EVENT     = 388;
   int eEV_GUI_BWP_INSERT_AUTOTEXT_EVENT       = 387;
   
   int eEV_GUI_SET_FIT_TEXT_EVENT              = 390;
   int eEV_GUI_BREAK_LINK_EVENT                = 400;
   /**
    * 558 and 615 are borrowed slots: 558 sits between the view code 557 and the BWP code 559, and
    * 615 between 614 and the view code 616. 1068 and 1069 lie in the slide band just below 1070.
    */
   int eEV_GUI_SET_ENV_TXT_EVENT               = 558;
   int eEV_GUI_SLIDE_NEW_PHOTO_ALBUM_EVENT     = 391;
   int eEV_GUI_PPT_HANDOUT_EVENT               = 615;
   int eEV_GUI_SLIDE_FROM_OUTLINE_EVENT        = 1068;
   int eEV_GUI_SLIDE_FROM_OUTLINE_FORTXT_EVENT = 1069;
   
   /**
    * 1303 is the highest value of the run that starts with the pen codes at 1280.
    */
   int eEV_GUI_FRAME_DISTRIBUTE_EVENT          = 1303;
   
   /**
    * Slide codes start at 1024 (0x400) with this code. Once the codes declared in other groups are
    * counted, they take every value through 1081 except 1039. 1082 to 1087 are unused, and 1088 to
    * 1090 follow.
    */
   int eEV_GUI_PPT_SLIDESHOW_GL_SETSYNC_EVENT  = 1050;
   int eEV_GUI_PPT_SLIDESHOWSTART_EVENT        = 1034;
   int eEV_GUI_PPT_SLIDEOBJ_START_EVENT        = 1032;
   /**
    * The EX forms of object start and slide insert, 1036 and 1035, sit in a short run with 1037
    * rather than next to their plain forms at 1032 and 1024.
    */
   int eEV_GUI_PPT_SLIDEOBJ_STARTEX_EVENT      = 1036;
   int eEV_GUI_PPT_MULTIPLE_SLIDEOBJ_STARTEX_EVENT = 1037;
   int eEV_GUI_PPT_SLIDEINSERT_EVENT           = 1024;
   int eEV_GUI_PPT_SLIDEINSERTEX_EVENT         = 1035;
   int eEV_GUI_PPT_TEXTBOXINSERT_EVENT         = 1026;
   int eEV_GUI_PPT_SLIDEMOVENEXT_EVENT         = 1027;
   int eEV_GUI_PPT_SLIDEMOVEPREV_EVENT         = 1028;
   int eEV_GUI_PPT_SLIDEMOVEEX_EVENT           = 1029;
   int eEV_GUI_PPT_SLIDEDUPLICATE_EVENT        = 1030;
   int eEV_GUI_PPT_SLIDENOTEINPUT_EVENT        = 1031;
   int eEV_GUI_PPT_SLIDENOTE_EVENT             = 1033;
   int eEV_GUI_PPT_SLIDESHOWPLAY_EVENT         = 1038;
   int eEV_GUI_PPT_SLIDEHIDE_EVENT             = 1040;
   int eEV_GUI_PPT_SLIDELAYOUT_EVENT           = 1041;
   int eEV_GUI_PPT_SLIDESHOWEFFECT_EVENT       = 1042;
   int eEV_GUI_PPT_SLIDEANIMATION_ADD_EVENT    = 1043;
   int eEV_GUI_PPT_SLIDEANIMATION_DELETE_EVENT = 1044;
   int eEV_GUI_PPT_SLIDECOPY_EVENT             = 1046;
   int eEV_GUI_PPT_SLIDECUT_EVENT              = 1047;
   int eEV_GUI_PPT_SLIDEPASTE_EVENT            = 1048;
   int eEV_GUI_PPT_SLIDESCREENIMAGE_EVENT      = 1049;
   int eEV_GUI_PPT_PLACEHOLDER_INSERT_EVENT    = 1052;
   int eEV_GUI_PPT_SLIDEFOOTER_EVENT           = 1063;
   int eEV_GUI_PPT_SLIDELAYOUT_RESET_EVENT     = 1062;
   int eEV_GUI_PPT_SLIDE_PATHANIMATION_HIDE_EVENT = 1064;
   int eEV_GUI_PPT_SLIDE_HIDE_CHECK_EVENT      = 1065;
   int eEV_GUI_PPT_SLIDE_CUSTOM_SHOW_EVENT     = 1066;
   int eEV_GUI_PPT_TEXT_COLUMN_CHANGE_EVENT    = 1067;
   int eEV_GUI_PPT_SLIDEANIMATION_CHANGE_EVENT = 1071;
   int eEV_GUI_PPT_VIDEO_EVENT                 = 1072;
   int eEV_GUI_PPT_SLIDEANIMATION_PREVIEW_EVENT = 1073;
   int eEV_GUI_PPT_SLIDESHOWEND_EVENT          = 1074;
   int eEV_GUI_PPT_SLIDESHOWONTIMER_EVENT      = 1075;
   int eEV_GUI_SLIDE_PAGE_FORMAT_EVENT         = 1077;
   int eEV_GUI_SLIDE_ANIMATION_MODE_EVENT      = 1078;
   int eEV_GUI_SLIDE_OBJECT_ALL_DELETE_EVENT   = 1079;
   int eEV_GUI_SLIDE_MASTER_THUMBNAIL_EVENT    = 1080;
   int eEV_GUI_PPT_SLIDESHOW_SET_PRACTICE_TIME_EVENT = 1081;
   int eEV_GUI_PPT_SLIDESHOW_PRESENTER_MODE_EVENT = 1088;
   int eEV_GUI_SLIDE_PREPROCESS_THUMBNAIL_EVENT = 1089;
   int eEV_GUI_SLIDE_ONLINE_VIDEO_PLAY_BTN_EVENT = 1090;
   
   /**
    * 518 fills the gap between 517 and 519 in the BWP run. 949 lies inside the sheet band even
    * though it is declared here.
    */
   int eEV_GUI_BWP_SELECT_MARK_CANCEL_EVENT    = 518; // cell select mark cancel
   int eEV_GUI_SHEET_OBJECT_FOCUS_EVENT        = 949;
   
   /**
    * 682 sits next to 681 for text-to-table in the BWP block, so the two conversion directions
    * take adjacent values.
    */
   int eEV_GUI_BWP_TABLE_TO_TEXT               = 682;
   
   /**
    * Chart codes start at 4864 (0x1300) and use every value from 4864 through 4886, then 4890 and
    * 4891, 4896 to 4898, and 4928 to 4929. Declaration order is scattered, so these runs only show
    * when the codes are sorted by value.
    */
   int eEV_GUI_CHART_CHANGE_ROWCOL_EVENT       = 4867;
   int eEV_GUI_CHART_DATALABEL_EVENT           = 4872;
   int eEV_GUI_CHART_TITLE_EVENT               = 4871;
   int eEV_GUI_CHART_LEGEND_EVENT              = 4870;
   int eEV_GUI_CHART_INSERT_MODIFY_EVENT       = 4864;
   int eEV_GUI_CHART_LAYOUT_EVENT              = 4866;
   int eEV_GUI_CHART_STYLE_EVENT               = 4868;
   int eEV_GUI_CHART_EFFECT_EVENT              = 4869;
   int eEV_GUI_CHART_DATATABLE_EVENT           = 4873;
   int eEV_GUI_CHART_FONT_EVENT                = 4874;
   int eEV_GUI_CHART_COLOR_THEME_EVENT         = 4865;
   int eEV_GUI_CHART_AXES_EVENT                = 4875;
   int eEV_GUI_CHART_AXIS_LAYOUT_EVENT         = 4876;
   int eEV_GUI_CHART_CATEGORY_FILTER_EVENT     = 4884;
   int eEV_GUI_CHART_SERIES_FILTER_EVENT       = 4883;
   int eEV_GUI_CHART_RESET_STYLE_EVENT         = 4885;
   int eEV_GUI_CHART_PLOTVISONLY_EVENT         = 4886;
   int eEV_GUI_CHART_ELEMENT_SELECTION_EVENT   = 4882;
   int eEV_GUI_CHART_ERRORBAR_DETAIL_EVENT     = 4878;
   int eEV_GUI_CHART_THUMBNAIL_EVENT           = 4879;
   int eEV_GUI_CHART_SET_DATARANGE_EVENT       = 4896;
   int eEV_GUI_CHART_SET_SERIES_DATARANGE_EVENT = 4897;
   int eEV_GUI_CHART_BWP_SET_VALUE             = 4898;
   
   /**
    * 4928 is 0x1340, so the pivot filter code declared as 0x1341 is the next value, 4929.
    */
   int eEV_GUI_CHART_PIVOT_NOTIFICATION_EVENT  = 4928; //< Chart PivotTable Handler
   
   int eEV_GUI_BWP_WORD_GOTO_EVENT             = 612;
   
   int eEV_GUI_CHART_TRENDLINE_EVENT           = 4881;
   int eEV_GUI_CHART_DROPLINE_EVENT            = 4880;
   /**
    * The two sparkline codes take 4890 and 4891, leaving 4887 to 4889 unused after the last code
    * of the main chart run.
    */
   int eEV_GUI_CHART_SPARKLINE_EVENT           = 4890;
   int eEV_GUI_CHART_SPARKLINE_COLOR_EVENT     = 4891;
   int eEV_GUI_CHART_ERRORBAR_EVENT            = 4877;
   
   int eEV_GUI_CHART_PIVOT_FILTER_SHOWHIDE_EVENT = 0x1341;

   /**
    * Pen settings start at 1280 (0x500) and take every value through 1294. Marking by pen takes
    * 573 in the BWP run instead.
    */
   int eEV_GUI_SET_PEN_MODE_EVENT              = 1280;
   int eEV_GUI_CLEAR_ALL_EVENT                 = 1281;
   int eEV_GUI_SHOW_HIDE_ALL_EVENT             = 1282;
   int eEV_GUI_SET_PEN_COLOR_EVENT             = 1283;
   int eEV_GUI_SET_HIGHLIGHT_COLOR_EVENT       = 1284;
   int eEV_GUI_SET_PEN_SIZE_EVENT              = 1285;
   int eEV_GUI_SET_PEN_TRANSPARENCY_EVENT      = 1286;
   int eEV_GUI_SET_PEN_LINECAP_EVENT           = 1287;
   int eEV_GUI_IS_HIGHLIGHT_AREA_EVENT         = 1288;
   int eEV_GUI_CHANGE_HIGHLIGHT_COLOR_EVENT    = 1289;
   int eEV_GUI_SET_UNHIGHLIGHT_EVENT           = 1290;
   int eEV_GUI_SET_PEN_POSITIONS_EVENT         = 1291;
   int eEV_GUI_MARKING_HIGHLIGHT_AREA_EVENT	   = 1292;
   int eEV_GUI_SET_PEN_ATTS_EVENT              = 1293;
   int eEV_GUI_SET_VIEW_TOGETHER_MODE_EVENT    = 1294;
   int eEV_GUI_SET_MERGE_SHAPE_EVENT           = 1297;
   int eEV_GUI_SET_MARKING_BY_PEN_EVENT        = 573;
   /**
    * HWP equation codes take 1808 through 1838, with 1837 declared earlier among the miscellaneous
    * codes. Declaration order jumps; for example, 1825 is declared first and 1808 near the end.
    */
   int eEV_GUI_INSERT_HWP_EQU_FRACTION		   = 1825;
   int eEV_GUI_INSERT_HWP_EQU_SUPSCRIPT		   = 1823;
   int eEV_GUI_INSERT_HWP_EQU_SUBSCRIPT		   = 1824;
   int eEV_GUI_INSERT_HWP_EQU_RADICAL		   = 1826;
   int eEV_GUI_INSERT_HWP_EQU_PILES			   = 1828;
   int eEV_GUI_INSERT_HWP_EQU_CASE			   = 1827;
   int eEV_GUI_INSERT_HWP_EQU_ENTER			   = 1830;
   int eEV_GUI_INSERT_HWP_EQU_GOLEFT		   = 1831;
   int eEV_GUI_INSERT_HWP_EQU_GORIGHT		   = 1832;
   int eEV_GUI_INSERT_HWP_EQU_LINEMODECHAR	   = 1833;
   int eEV_GUI_INSERT_HWP_EQU_LINEMODELINE	   = 1834;
   int eEV_GUI_INSERT_HWP_EQU_FONT_SIZE		   = 1835;
   int eEV_GUI_INSERT_HWP_EQU_FONT_COLOR		   = 1836;
   int eEV_GUI_SHORT_CUT_HWP_EQU			   = 1838;
   int eEV_GUI_INSERT_HWP_EQU_ACCENT		   = 1809;
   int eEV_GUI_INSERT_HWP_EQU_BUILTIN		   = 1808;
   int eEV_GUI_INSERT_HWP_EQU_LARGEOPERATOR	   = 1810;
   int eEV_GUI_INSERT_HWP_EQU_INTEGRAL		   = 1811;
   int eEV_GUI_INSERT_HWP_EQU_LIMIT			   = 1812;
   int eEV_GUI_INSERT_HWP_EQU_OPERATOR		   = 1813;
   int eEV_GUI_INSERT_HWP_EQU_BRACKET		   = 1814;
   int eEV_GUI_INSERT_HWP_EQU_MATRIX		   = 1815;
   int eEV_GUI_INSERT_HWP_EQU_GREECELARGE		   = 1816;
   int eEV_GUI_INSERT_HWP_EQU_GREECESMALL		   = 1817;
   int eEV_GUI_INSERT_HWP_EQU_GREECESYMBOL		   = 1818;
   int eEV_GUI_INSERT_HWP_EQU_SUMSYMBOL		   = 1819;
   int eEV_GUI_INSERT_HWP_EQU_LOGIC			   = 1820;
   int eEV_GUI_INSERT_HWP_EQU_OTHERSYMBOL		   = 1822;
   int eEV_GUI_INSERT_HWP_EQU_ARROW			   = 1821;
   int eEV_GUI_INSERT_HWP_EQU_AMP				   = 1829;
   /**
    * 650 to 653 sit directly above 649, the HWP equation insert code in the BWP run, leaving 654
    * to 665 free until 666.
    */
   int eEV_GUI_INSERT_HWP_PAGENUM                  = 650;
   int eEV_GUI_INSERT_HWP_CTRL_NUM                 = 651;
   int eEV_GUI_INSERT_HWP_CTRL_HIDE                = 652;
   int eEV_GUI_INSERT_HWP_CTRL_NEWNUM              = 653;
 
   /**
    * 1776 is 0x6F0, the only value between 1680 and 1792. 71 is the only value between 62 and 99.
    */
   int eEV_GUI_TDESK_SETFLAG_EVENT				   = 1776;
   int eEV_GUI_DRAW_UNDERLINE                      = 71;

   /**
    * Codes 1552 to 1572 are interleaved across this block and the widget block: 1558 and 1560 are
    * declared below, 1552 at the end of this block, and 1557 is not assigned.
    */
   int eEV_GUI_FINAL_RENDERED_EVENT = 1559;
   int eEV_GUI_SELECTED_WIDGET_EVENT = 1562;
   int eEV_GUI_UPDATE_ANNOT_EVENT                  = 1561;    
   int eEV_GUI_CREATEDIGITALID_EVENT               = 1565;
   int eEV_GUI_DIGITALSIGN_EVENT                   = 1564;                      
   int eEV_GUI_IMAGESIGN_EVENT                     = 1563;                      
   int eEV_GUI_READCERTDATA_EVENT                  = 1568;
   int eEV_GUI_CREATELINK_EVENT                    = 1567;   
   int eEV_GUI_CREATEIMAGE_EVENT                   = 1566;                       
   int eEV_GUI_REFLOWBITMAP_EVENT                  = 1569;
   int eEV_GUI_SETHYPERLINKPAGE_EVENT              = 1570;
   int eEV_GUI_PDF_FILE_MERGE_EVENT				   = 1572;
   int eEV_GUI_BITMAPFORSURFACE_EVENT              = 1571;
   int eEV_GUI_IMAGETOPDF_EVENT                    = 1552;
   
   //< [widget] Custom Widget Event
   int eEV_GUI_WIDGET_CHOISE_EVENT                 = 1558;
   int eEV_GUI_CANT_THUMBNAIL_EVENT                = 1560;
   /**
    * 1664 is 0x680 and 1680 is 0x690, 16 apart. They stand alone between the annotation codes,
    * which end at 1572, and 1776.
    */
   int eEV_GUI_EVENTMACRO_EVENT                    = 1664;
   int eEV_GUI_MOUSE_HOVERING_EVENT = 1680;

   ////////////////////////////////////////////////////////////////////////////////////////////////
   // Touch / Gesture
   ////////////////////////////////////////////////////////////////////////////////////////////////
   int eEV_GUI_SELECT_TEXT_EVENT                   = 1536;
   int eEV_GUI_PINCHZOOM_EVENT                     = 1537;
   int eEV_GUI_SINGLETAP_EVENT                     = 1538;
   int eEV_GUI_SHOWPRESS_EVENT                     = 1539;
   int eEV_GUI_DOUBLETAP_EVENT                     = 1540;
   int eEV_GUI_PROCESS_GESTURE_EVENT               = 574;

   ////////////////////////////////////////////////////////////////////////////////////////////////
   // View / Browser
   ////////////////////////////////////////////////////////////////////////////////////////////////
   int eEV_GUI_GET_PAGETEXT_EVENT                  = 355;
   int eEV_GUI_SCREENMODE_DOUBLEPAGE_EVENT         = 356;
   int eEV_GUI_MASTERLAYOUT_VIEW_EVENT             = 360;
   int eEV_GUI_BRFITTO_BASIC_FRAME_EVENT           = 541;
   int eEV_GUI_CLEARFRAMESET_EVENT                 = 557;
   int eEV_GUI_BRSEARCHLIST_EVENT                  = 575;
   int eEV_GUI_SEEKLIST_EVENT                      = 576;
   int eEV_GUI_BRFITTOTEXTWIDTH_EVENT              = 616;
   int eEV_GUI_BRFITTOSELECTIONRANGE_EVENT         = 887;
   int eEV_GUI_PAGELAYOUT_THUMBNAIL_EVENT          = 4612;

   ////////////////////////////////////////////////////////////////////////////////////////////////
   // Word / Hwp (BWP)
   ////////////////////////////////////////////////////////////////////////////////////////////////
   int eEV_GUI_BWP_TEXTBOX_EDITCLEAR_EVENT         = 383;
   int eEV_GUI_BWP_FORM_PASTE_EX_EVENT             = 406;
   int eEV_GUI_BWP_INPUTIMG_EVENT                  = 512;
   int eEV_GUI_BWP_INSTABLE_EVENT                  = 513;
   int eEV_GUI_BWP_SET_CARET_EVENT                 = 514;
   int eEV_GUI_BWP_ONE_SELECT_CELL_EVENT           = 515;
   int eEV_GUI_BWP_MULTI_SELECT_CELL_EVENT         = 516;
   int eEV_GUI_BWP_CARET_MARK_EVENT                = 517;
   int eEV_GUI_BWP_CHANGE_CELLSIZE_EVENT           = 519;
   int eEV_GUI_BWP_BULLET_INPUT_EVENT              = 520;
   int eEV_GUI_BWP_NUMBERING_INPUT_EVENT           = 521;
   int eEV_GUI_BWP_EDITPAGE_REDRAW_BITMAP_EVENT    = 522;
   int eEV_GUI_BWP_SHOWIMAGE_EVENT                 = 523;
   int eEV_GUI_BWP_HIDEIMAGE_EVENT                 = 524;
   int eEV_GUI_BWP_CELL_INSERT_EVENT               = 525;
   int eEV_GUI_BWP_CELL_DELETE_EVENT               = 526;
   int eEV_GUI_BWP_CELL_MERGE_EVENT                = 527;
   int eEV_GUI_BWP_CELL_SEPARATE_EVENT             = 528;
   int eEV_GUI_BWP_INDENT_INCREASE_EVENT           = 529;
   int eEV_GUI_BWP_INDENT_DECREASE_EVENT           = 530;
   int eEV_GUI_BWP_BOOKMARKEDITOR_EVENT            = 531;
   int eEV_GUI_BWP_HYPERLINKEDITOR_EVENT           = 532;
   int eEV_GUI_BWP_POPUPOFFSET_EVENT               = 533;
   int eEV_GUI_BWP_SETPARAATT_EVENT                = 534;
   int eEV_GUI_BWP_CELL_BORDER_EVENT               = 536;
   int eEV_GUI_BWP_DETAIL_MARK_EVENT               = 537;
   int eEV_GUI_BWP_INSERT_STRING_EVENT             = 538;
   int eEV_GUI_BWP_LINESPACE_EVENT                 = 539;
   int eEV_GUI_BWP_COLUMN_EVENT                    = 540;
   int eEV_GUI_BWP_COMP_BACKCOLOR_EVENT            = 542;
   int eEV_GUI_BWP_SETPARAATTEX_EVENT              = 544;
   int eEV_GUI_BWP_GET_PAGE_THUMBNAIL_EVENT        = 545;
   int eEV_GUI_BWP_CELL_EQUAL_WIDTH_EVENT          = 546;
   int eEV_GUI_BWP_CELL_EQUAL_HEIGHT_EVENT         = 547;
   int eEV_GUI_BWP_CELL_EQUAL_WIDTHHEIGHT_EVENT    = 548;
   int eEV_GUI_BWP_TEXT_WRAP_EVENT                 = 549;
   int eEV_GUI_BWP_PAPER_LAYOUT_EVENT              = 550;
   int eEV_GUI_BWP_FORM_COPY_EVENT                 = 551;
   int eEV_GUI_BWP_FORM_PASTE_EVENT                = 552;
   int eEV_GUI_BWP_NOMARGINVIEW_EVENT              = 553;
   int eEV_GUI_BWP_MEMOVIEW_EVENT                  = 554;
   int eEV_GUI_BWP_SETSTYLETABLE_EVENT             = 555;
   int eEV_GUI_BWP_TEXT_TO_SPEECH_EVENT            = 556;
   int eEV_GUI_BWP_DEL_BULLET_NUMBERING_EVENT      = 559;
   int eEV_GUI_BWP_REPLACE_STRING_EVENT            = 560;
   int eEV_GUI_BWP_SHOWGRID_EVENT                  = 561;
   int eEV_GUI_BWP_SMART_GUIDE_EVENT               = 562;
   int eEV_GUI_BWP_INSTABLE_QUICK_EVENT            = 563;
   int eEV_GUI_BWP_REFNOTE_EVENT                   = 565;
   int eEV_GUI_BWP_TABLE_DRAWMODE_EVENT            = 566;
   int eEV_GUI_BWP_TABLE_ERASEMODE_EVENT           = 567;
   int eEV_GUI_BWP_TABLE_CLEARMODE_EVENT           = 568;
   int eEV_GUI_BWP_MARK_WRONG_SPELL_EVENT          = 569;
   int eEV_GUI_BWP_REPLACE_WRONG_SPELL_EVENT       = 570;
   int eEV_GUI_BWP_CHECK_SPELL_EVENT               = 571;
   int eEV_GUI_BWP_SET_SPELLCHECK_MODE_EVENT       = 572;
   int eEV_GUI_BWP_SETTABLECELLSPACE_EVENT         = 577;
   int eEV_GUI_BWP_PAGEBREAK_EVENT                 = 578;
   int eEV_GUI_BWP_PAGECOLOR_EVENT                 = 579;
   int eEV_GUI_BWP_SHOW_EDIT_SYMBOL_EVENT          = 580;
   int eEV_GUI_BWP_INSERT_CAPTION_EVENT            = 581;
   int eEV_GUI_BWP_NEW_BULLET_INPUT_EVENT          = 582;
   int eEV_GUI_BWP_WATERMARK_EVENT                 = 583;
   int eEV_GUI_BWP_TOC_EVENT                       = 584;
   int eEV_GUI_BWP_SET_CELL_WIDTH_EVENT            = 585;
   int eEV_GUI_BWP_SET_CELL_HEIGHT_EVENT           = 586;
   int eEV_GUI_BWP_SETTABLEPROPERTY_EVENT          = 587;
   int eEV_GUI_BWP_CHANGE_LIST_LEVELE_EVENT        = 588;
   int eEV_GUI_BWP_SET_SHADING_EVENT               = 589;
   int eEV_GUI_BWP_SET_CONCURRENT_EVENT            = 590;
   int eEV_GUI_BWP_DEL_CONCURRENT_EVENT            = 591;
   int eEV_GUI_BWP_SET_DROPCAP_EVENT               = 592;
   int eEV_GUI_BWP_SET_TRACKCHANGESMODE_EVENT      = 593;
   int eEV_GUI_BWP_SET_TEXTBOXLAYOUT_EVENT         = 594;
   int eEV_GUI_BWP_COLUMNBREAK_EVENT               = 598;
   int eEV_GUI_BWP_SECTIONBREAK_EVENT              = 599;
   int eEV_GUI_BWP_INSMATH_EVENT                   = 600;
   int eEV_GUI_BWP_MULTINUMBERING_INPUT_EVENT      = 601;
   int eEV_GUI_BWP_GETAUTOTEXT_EVENT               = 602;
   int eEV_GUI_BWP_STYLE_MAKE_EVENT                = 603;
   int eEV_GUI_BWP_SET_REVISIONSTATE_EVENT         = 606;
   int eEV_GUI_BWP_NEW_NUMBERING_INPUT_EVENT       = 607;
   int eEV_GUI_BWP_NEW_MULTINUMBERING_INPUT_EVENT  = 608;
   int eEV_GUI_BWP_LINENUMBER_EVENT                = 609;
   int eEV_GUI_BWP_NUMBERING_SETVALUE_EVENT        = 610;
   int eEV_GUI_BWP_NEW_IMAGEBULLET_EVENT           = 611;
   int eEV_GUI_BWP_TABLE_DRAWCOPYMODE_EVENT        = 613;
   int eEV_GUI_BWP_TABLE_DRAWCHOICEMODE_EVENT      = 614;
   int eEV_GUI_BWP_TRACK_MARKUP_SHOW_STATE_EVENT   = 618;
   int eEV_GUI_BWP_TABLE_SEPARATE_EVENT            = 619;
   int eEV_GUI_BWP_RESET_PAGEBG_EVENT              = 620;
   int eEV_GUI_BWP_EDITPROHIBIT_EVENT              = 621;
   int eEV_GUI_BWP_RESET_PAGEBGSTYLE_EVENT         = 622;
   int eEV_GUI_BWP_COPYED_FORM_CLEAR_EVENT         = 623;
   int eEV_GUI_BWP_SETTEXTFLOW_EVENT               = 625;
   int eEV_GUI_BWP_SETTABLEROWHEADING_EVENT        = 627;
   int eEV_GUI_BWP_SETDEFAULTFONT_EVENT            = 628;
   int eEV_GUI_BWP_HAN_ENG_CONV_EVENT              = 629;
   int eEV_GUI_BWP_HAN_CHN_CONV_EVENT              = 630;
   int eEV_GUI_BWP_FIELD_FORMULA_EVENT             = 631;
   int eEV_GUI_BWP_PPT_NOTE_EVENT                  = 632;
   int eEV_GUI_BWP_SET_IGNORE_SPELL_EVENT          = 633;
   int eEV_GUI_BWP_SPELL_CHECK_ENGINE_CMD_EVENT    = 634;
   int eEV_GUI_BWP_RESET_SPELL_CHECK_EVENT         = 635;
   int eEV_GUI_BWP_SETPARAATT_PREVIEW_EVENT        = 636;
   int eEV_GUI_BWP_GET_MARK_CITATION_FIELD_EVENT   = 638;
   int eEV_GUI_BWP_SHOW_DOC_CONTENT_EVENT          = 639;
   int eEV_GUI_BWP_COMBINATIONKEY_EVENT            = 640;
   int eEV_GUI_BWP_SET_REVIEWERSTATE_EVENT         = 641;
   int eEV_GUI_BWP_CONVERT_EVENT                   = 642;
   int eEV_GUI_BWP_GET_PAGE_CACHING_EVENT          = 644;
   int eEV_GUI_BWP_TABLE_MERGE_EVENT               = 645;
   int eEV_GUI_BWP_DRAWMARGINLINE_EVENT            = 646;
   int eEV_GUI_BWP_INSERT_HWPEQUATION_EVENT        = 649;
   int eEV_GUI_BWP_INSERT_HWP_CAPTION_EVENT        = 667;
   int eEV_GUI_BWP_SET_HWP_CAPTION_OPTION_EVENT    = 668;
   int eEV_GUI_BWP_SET_HWP_CAPTION_LABEL_EVENT     = 669;
   int eEV_GUI_BWP_MARK_WRONG_SPELL_LIST_EVENT     = 670;
   int eEV_GUI_BWP_OBJECT_LOCK_EVENT               = 671;
   int eEV_GUI_BWP_SLIDE_GUIDE_EVENT               = 674;
   int eEV_GUI_BWP_SET_DOCUMENTPROTECTION_EVENT    = 675;
   int eEV_GUI_BWP_SPECIALKEY_EVENT                = 676;
   int eEV_GUI_BWP_HWP_IMAGE_SHOW_EVENT            = 677;
   int eEV_GUI_BWP_PRINT_HF_EVENT                  = 678;
   int eEV_GUI_BWP_FORMFIELD_EVENT                 = 679;
   int eEV_GUI_BWP_BLOCK_MARK_EVENT                = 680;
   int eEV_GUI_BWP_TEXT_TO_TABLE                   = 681;
   int eEV_GUI_BWP_SETTABLEPOSPROPERTY_EVENT       = 683;
   int eEV_GUI_BWP_DELETE_ONE_LINE_EVENT           = 684;
   int eEV_GUI_BWP_DELETE_AFTER_LINE_EVENT         = 685;
   int eEV_GUI_BWP_DATA_SORT_EVENT                 = 686;
   int eEV_GUI_BWP_MATH_XML_EVENT                  = 687;
   int eEV_GUI_BWP_SHOW_EACH_EDIT_SYMBOL_EVENT     = 688;
   int eEV_GUI_BWP_OLD_HAN_MODE_EVENT              = 689;
   int eEV_GUI_BWP_FINISH_OLD_HAN_COMPOSITION_EVENT = 690;
   int eEV_GUI_BWP_HWP_MAKE_LABEL_DOC_EVENT        = 691;
   int eEV_GUI_BWP_HWP_INSERT_LABEL_NEW_PAGE_EVENT = 692;
   int eEV_GUI_BWP_HWP_INSERT_MAIL_MERGE_MARK_EVENT = 693;
   int eEV_GUI_BWP_HWP_MAKE_MAIL_MERGE_EVENT       = 694;
   int eEV_GUI_BWP_HWP_END_MAKING_MAIL_MERGE_EVENT = 695;
   int eEV_GUI_BWP_HWP_SET_DROPCAP_EVENT           = 696;
   int eEV_GUI_BWP_DOC_OPEN_MAIL_MERGE_DATA_SOURCE_EVENT = 697;
   int eEV_GUI_BWP_DOC_MAIL_MERGE_RECIPIENTS_EVENT = 698;
   int eEV_GUI_BWP_DOC_INSERT_MERGE_FIELD_EVENT    = 699;
   int eEV_GUI_BWP_DOC_DO_MAIL_MERGE_EVENT         = 700;
   int eEV_GUI_BWP_DOC_END_MAKING_MAIL_MERGE_EVENT = 701;
   int eEV_GUI_BWP_FRAME_FILL_IMAGE_EVENT          = 2052;

   ////////////////////////////////////////////////////////////////////////////////////////////////
   // Sheet
   ////////////////////////////////////////////////////////////////////////////////////////////////
   int eEV_GUI_SHEET_EVENT_MINIMUM                 = 768;
   int eEV_GUI_SHEET_EVENT_MAXIMUM                 = 1023;
   int eEV_GUI_SHEET_COLOR_EVENT                   = 768;
   int eEV_GUI_SHEET_ALIGNMENT_EVENT               = 769;
   int eEV_GUI_SHEET_FORMAT_EVENT                  = 770;
   int eEV_GUI_SHEET_FUNCTION_EVENT                = 771;
   int eEV_GUI_SHEET_CALCULATE_NOW_EVENT           = 772;
   int eEV_GUI_SHEET_EDIT_EVENT                    = 773;
   int eEV_GUI_SHEET_FIXFRAME_EVENT                = 774;
   int eEV_GUI_SHEET_PAGEBREAK_EVENT               = 775;
   int eEV_GUI_SHEET_PROTECTION_EVENT              = 776;
   int eEV_GUI_SHEET_INSERT_CELL_EVENT             = 777;
   int eEV_GUI_SHEET_INSERT_ROW_EVENT              = 778;
   int eEV_GUI_SHEET_INSERT_COL_EVENT              = 779;
   int eEV_GUI_SHEET_SHOW_ROW_EVENT                = 780;
   int eEV_GUI_SHEET_SHOW_COL_EVENT                = 781;
   int eEV_GUI_SHEET_ROW_HEIGHT_EVENT              = 782;
   int eEV_GUI_SHEET_COLUMN_WIDTH_EVENT            = 783;
   int eEV_GUI_SHEET_DELETE_CONTENT_EVENT          = 784;
   int eEV_GUI_SHEET_DELETE_FORMAT_EVENT           = 785;
   int eEV_GUI_SHEET_DELETE_ALL_EVENT              = 786;
   int eEV_GUI_SHEET_SORT_EVENT                    = 787;
   int eEV_GUI_SHEET_FOCUS_EVENT                   = 788;
   int eEV_GUI_SHEET_INPUTFIELD_EVENT              = 789;
   int eEV_GUI_SHEET_FORMATEX_EVENT                = 790;
   int eEV_GUI_SHEET_MERGE_EVENT                   = 791;
   int eEV_GUI_SHEET_WRAP_EVENT                    = 792;
   int eEV_GUI_SHEET_INPUTCHAR_EVENT               = 793;
   int eEV_GUI_SHEET_AUTO_FILTER_EVENT             = 794;
   int eEV_GUI_SHEET_AUTO_FILTER_COMMAND_EVENT     = 795;
   int eEV_GUI_SHEET_AUTO_FILTER_ENABLE_EVENT      = 796;
   int eEV_GUI_SHEET_ADVANCED_FILTER_EVENT         = 797;
   /**
    * 798 and 799 are unused, as are 804, 808 to 819 and 822 to 831, so the sheet codes do not run
    * contiguously even though most neighbours differ by one.
    */
   int eEV_GUI_SHEET_INSERT_COMMENT_EVENT          = 800;
   int eEV_GUI_SHEET_DELETE_COMMENT_EVENT          = 801;
   int eEV_GUI_SHEET_NEXT_COMMENT_EVENT            = 802;
   int eEV_GUI_SHEET_PREV_COMMENT_EVENT            = 803;
   int eEV_GUI_SHEET_SHOW_HEADER_EVENT             = 805;
   int eEV_GUI_SHEET_SHOW_GRID_EVENT               = 806;
   int eEV_GUI_SHEET_ENGINE_DRAW_FORMULA_EVENT     = 807;
   int eEV_GUI_SHEET_EDITCF_EVENT                  = 820;
   int eEV_GUI_SHEET_EDIT_PROTECTEDRANGE_EVENT     = 821;
   int eEV_GUI_SHEET_TAB_RATIO_EVENT               = 832;
   int eEV_GUI_SHEET_HIDESHOWOUTLINEGROUP_EVENT    = 833;
   int eEV_GUI_SHEET_SHORTCUT_SHIFT_SPACE          = 834;
   int eEV_GUI_SHEET_SHORTCUT_CONTROL_SPACE        = 835;
   int eEV_GUI_SHEET_VIEW_COMMENT_EVENT            = 837;
   int eEV_GUI_SHEET_VIEW_ALL_COMMENT_EVENT        = 838;
   int eEV_GUI_SHEET_UPDATE_PRINT_GUIDELINE_EVENT  = 839;
   int eEV_GUI_SHEET_CONNECTION_INSERT_EXTERNAL_DATA_EVENT = 840;
   int eEV_GUI_SHEET_FORMULA_COLOR_EVENT           = 841;
   int eEV_GUI_SHEET_MERGECELL_CUT_PASTE           = 846;
   int eEV_GUI_SHEET_TEXTBOX_SETTEXT_EVENT         = 848;
   int eEV_GUI_SHEET_HYPERLINKEDITOR_EVENT         = 849;
   int eEV_GUI_SHEET_BORDER_PRESET_EVENT           = 850;
   int eEV_GUI_SHEET_REMOVE_HYPERLINK_EVENT        = 851;
   int eEV_GUI_SHEET_FILLCELL_EVENT                = 852;
   int eEV_GUI_SHEET_CONNECTION_SET_PROPERTIES_EVENT = 853;
   int eEV_GUI_SHEET_CELLSTYLE_APPLY_EVENT         = 854;
   int eEV_GUI_SHEET_PASTE                         = 855;
   int eEV_GUI_SHEET_CELLSTYLE_MODIFY_EVENT        = 856;
   int eEV_GUI_SHEET_SELECTALLCOMMENT_EVENT        = 857;
   int eEV_GUI_SHEET_RANGEINPUT_EVENT              = 858;
   int eEV_GUI_SHEET_COMBINATIONKEY_EVENT          = 861;
   int eEV_GUI_SHEET_HYPERLINKRUN_EVENT            = 865;
   int eEV_GUI_SHEET_TABLESTYLEINFO_EVENT          = 866;
   int eEV_GUI_SHEET_INSERTTABLE_EVENT             = 867;
   int eEV_GUI_SHEET_GOTOCELL_EVENT                = 868;
   int eEV_GUI_SHEET_DEFAULT_COLUMN_WIDTH_EVENT    = 869;
   int eEV_GUI_SHEET_SETTABLESELECTION_EVENT       = 870;
   int eEV_GUI_SHEET_INSERT_TABLE_ROWCOL_EVENET    = 871;
   int eEV_GUI_SHEET_DELETE_TABLE_ROWCOL_EVENET    = 872;
   int eEV_GUI_SHEET_DIRECT_BORDER_DRAW_EVENT      = 873;
   int eEV_GUI_SHEET_RESIZE_TABLE_EVENT            = 874;
   int eEV_GUI_SHEET_TABLE_CONVERT_RANGE_EVENT     = 875;
   int eEV_GUI_SHEET_DELETE_DUPLICATEDTABLEROW_EVENT = 876;
   int eEV_GUI_SHEET_CHANGE_SELECTION_RANGE_BY_ID_EVENT = 877;
   int eEV_GUI_SHEET_DATAVALIDATION_ANSWER_ERROR_EVENT = 878;
   int eEV_GUI_SHEET_DATAVALIDATION_SET_PAINT_EVENT = 879;
   int eEV_GUI_SHEET_NEW_DEFINEDNAME_EVENT         = 880;
   int eEV_GUI_SHEET_DELETE_DEFINEDNAME_EVENT      = 881;
   int eEV_GUI_SHEET_PASTE_DEFINEDNAME_EVENT       = 882;
   int eEV_GUI_SHEET_APPLY_DEFINEDNAME_EVENT       = 883;
   int eEV_GUI_SHEET_MAKESELECTION_DEFINEDNAME_EVENT = 884;
   int eEV_GUI_SHEET_EDIT_DEFINEDNAME_EVENT        = 885;
   int eEV_GUI_SHEET_HIDE_SHOW_EVENT               = 886;
   int eEV_GUI_SHEET_CENTERCONTINUOUS_ALIGN_EVENT  = 888;
   int eEV_GUI_SHEET_VJUSTIFY_ALIGN_EVENT          = 889;
   int eEV_GUI_SHEET_VDISTRIBUTED_ALIGN_EVENT      = 890;
   int eEV_GUI_SHEET_GENERAL_ALIGN_EVENT           = 891;
   int eEV_GUI_SHEET_FILL_ALIGN_EVENT              = 892;
   int eEV_GUI_SHEET_SHRINKFIT_EVENT               = 893;
   int eEV_GUI_SHEET_TEXTDIRECTION_EVENT           = 894;
   int eEV_GUI_SHEET_PRINT_AREA_EVENT              = 895;
   int eEV_GUI_SHEET_ERRORCHECK_EVENT              = 896;
   int eEV_GUI_SHEET_MOVESELECTION_EVENT           = 897;
   int eEV_GUI_SHEET_IGNOREERRORS_EVENT            = 898;
   int eEV_GUI_SHEET_FIRST_COMMENT_EVENT           = 899;
   int eEV_GUI_SHEET_LAST_COMMENT_EVENT            = 900;
   int eEV_GUI_SHEET_SET_BORDER_EVENT              = 902;
   int eEV_GUI_SHEET_SETDEFAULTFONT_EVENT          = 905;
   int eEV_GUI_SHEET_DATAVALIDATION_DROPDOWN_INPUT_EVENT = 906;
   int eEV_GUI_SHEET_SORT_EXTEND_EVENT             = 912;
   int eEV_GUI_SHEET_CALCMODE_EVENT                = 913;
   int eEV_GUI_SHEET_CELLFORMAT_PROTECTION_EVENT   = 914;
   int eEV_GUI_SHEET_TABLE_TOTALS_ROW_EVENT        = 915;
   int eEV_GUI_SHEET_CHECKTABLE_EVENT              = 916;
   int eEV_GUI_SHEET_SERIES_EVENT                  = 919;
   int eEV_GUI_SHEET_CELL_MOVE_APPLY_EVENT         = 920;
   int eEV_GUI_SHEET_OUTLINEGROUP_EVENT            = 921;
   int eEV_GUI_SHEET_CLIPBOARD_RANGE_CLEAR_EVENT   = 923;
   int eEV_GUI_SHEET_CELLSTYLE_CREATE_EVENT        = 924;
   int eEV_GUI_SHEET_CELLSTYLE_DELETE_EVENT        = 925;
   int eEV_GUI_SHEET_CELLSIZE_EVENT                = 926;
   int eEV_GUI_SHEET_CELLTEXT_ROTATION_EVENT       = 927;
   int eEV_GUI_SHEET_WORKBOOKPROTECTION            = 928;
   int eEV_GUI_SHEET_VIEW_MODE_CHANGE_EVENT        = 929;
   int eEV_GUI_SHEET_ALIGNMENT_EX_EVENT            = 930;
   int eEV_GUI_SHEET_AUTOFILL_MENU_EVENT           = 931;
   int eEV_GUI_SHEET_CARET_MOVE_EVENT              = 932;
   int eEV_GUI_SHEET_INPUT_FUNCSTR_EVENT           = 933;
   int eEV_GUI_SHEET_FILTERBUTTON_RELEASE_EVENT    = 934;
   int eEV_GUI_SHEET_INSERT_FASTANALYSIS_FORMULA_EVNET = 935;
   int eEV_GUI_SHEET_RELEASE_AUTOFILL_EVENT        = 936;
   int eEV_GUI_SHEET_CONNECTION_SET_CONNECTION_INFO_EVENT = 937;
   int eEV_GUI_SHEET_CONNECTION_SET_ACCESS_INFO_EVENT = 938;
   int eEV_GUI_SHEET_CONNECTION_CHECK_DUP_ACCESS_CONNECTION_EVENT = 939;
   int eEV_GUI_SHEET_CONNECTION_REMOVE_CONNECTION_INFO_EVENT = 940;
   int eEV_GUI_SHEET_CONNECTION_SHEET_NAME_EVENT   = 941;
   int eEV_GUI_SHEET_CONNECTION_SET_EXTERNAL_EXCEL_DATA_EVENT = 942;
   int eEV_GUI_SHEET_CELL_FORMAT_EVENT             = 943;
   int eEV_GUI_SHEET_SET_PASTE_POPUP_MENU_HIDE_EVENT = 944;
   int eEVGUI_SHEET_SET_SCROLL_OFFSET_EVENT        = 945;
   int eEV_GUI_SHEET_RTL_DIRECTION_EVENT           = 946;
   int eEV_GUI_SHEET_FIXFRAME_INTGR_EVENT          = 947;
   int eEV_GUI_SHEET_SHOW_FORMULAS_EVENT           = 948;
   int eEV_GUI_SHEET_EDIT_PASTEFORMAT_MANY_TIMES_EVENT = 950;
   int eEV_GUI_SHEET_GET_HIDDEN_ROW_COL_LIST       = 951;
   int eEV_GUI_SHEET_HIDE_SHOW_ROW_COL_LIST        = 952;
   int eEV_GUI_SHEET_CHANGE_SELECTION_RANGE_EVENT  = 953;
   int eEV_GUI_SHEET_MOVE_ACTIVE_CELL_EVENT        = 954;
   int eEV_GUI_SHEET_BACKGROUND_EVENT              = 955;
   int eEV_GUI_SHEET_DECIMAL_PLACE_EVENT           = 956;
   int eEV_GUI_SHEET_UPDATE_ALL_EXTENALLINK_EVENT  = 957;
   int eEV_GUI_SHEET_EDIT_CONNECTION_EVENT         = 958;
   int eEV_GUI_SHEET_EDIT_TABLE_CUSTOM_STYLE_EVENT = 959;
   int eEV_GUI_SHEET_DELETE_TABLE_CUSTOM_STYLE_EVENT = 960;
   int eEV_GUI_SHEET_CALCULATE_CONVERT_PAGE_EVENT  = 961;
   int eEV_GUI_SHEET_CELL_FOCUS_EVENT              = 962;
   int eEV_GUI_SHEET_APPEND_UPPER_CELL_TEXT_EVENT  = 963;
   int eEV_GUI_SHEET_PAGEBREAK_INTGR_EVENT         = 964;
   int eEV_GUI_SHEET_PRINT_TITLES_EVENT            = 965;
   int eEV_GUI_SHEET_DELETE_DUPLICATED_ROW_EVENT   = 966;
   int eEV_GUI_SHEET_PIVOTTABLE_CREATE             = 967;
   int eEV_GUI_SHEET_PIVOTTABLE_CHECK_FIELD        = 968;
   int eEV_GUI_SHEET_PIVOTTABLE_MOVE_FIELD         = 969;
   int eEV_GUI_SHEET_PIVOTTABLE_REMOVE_FIELD       = 970;
   int eEV_GUI_SHEET_PIVOTTABLE_DEFER_FIELDEDIT    = 971;
   int eEV_GUI_SHEET_PIVOTTABLE_INTEGRATION_EVENT  = 972;
   int eEV_GUI_SHEET_TEXTIMPORTWIZARD_EVENT        = 977;
   int eEV_GUI_SHEET_SELECTED_ROW_COL_HIGHLIGHT_EVENT = 978;
   int eEV_GUI_SHEET_CHARTSHEET_EVENT              = 979;
   int eEV_GUI_SHEET_CONVERT_STRING_TO_NUMBER_EVENT = 980;
   int eEV_GUI_SHEET_FULL_RECALCULATE_EVENT        = 981;
   int eEV_GUI_SHEET_GRIDLINE_COLOR                = 982;
   int eEV_GUI_SHEET_SHORTCUT_CONTROL_SQBRACKET    = 983;
   int eEV_GUI_SHEET_COLOR_SET_EVENT               = 984;
   int eEV_GUI_SHEET_COPY_AS_EVENT                 = 985;
   int eEV_GUI_SHEET_FIND_CONDITIONAL_FORMAT       = 986;
   int eEV_GUI_SHEET_EXTEND_RANGE_FOR_PARTIAL_SUM_EVENT = 987;
   int eEV_GUI_SHEET_PARTIAL_SUM_EVENT             = 988;
   int eEV_GUI_SHEET_FINDREPLACE_FORMAT_PREVIEW_EVENT = 989;
   int eEV_GUI_SHEET_HEADER_FOOTER_EVENT           = 990;
   int eEV_GUI_SHEET_HEADER_FOOTER_PREVIEW         = 991;
   /**
    * Sheet values jump from 991 to 1008, leaving 992 to 1007 unused. The highest sheet code, 1015,
    * leaves 1016 to 1023 free below the band maximum.
    */
   int eEV_GUI_SHEET_DELETE_FORMAT_CODE_EVENT      = 1008;
   int eEV_GUI_SHEET_EXTERNAL_FUNCTION_MODE_EVENT  = 1009;
   int eEV_GUI_SHEET_MAKE_EXTERNAL_FUNCTION_BOOK_EVENT = 1010;
   int eEV_GUI_SHEET_DIRECT_INSERT_COMMENT_EVENT   = 1011;
   int eEV_GUI_SHEET_EDIT_THREADED_COMMENT_EVENT   = 1012;
   int eEV_GUI_SHEET_TEXT_EDIT_THREADED_COMMENT_REPLY_EVENT = 1013;
   int eEV_GUI_SHEET_DELETE_THREADED_COMMENT_REPLY_EVENT = 1014;
   int eEV_GUI_SHEET_INSERT_THREADED_COMMENT_REPLY_EVENT = 1015;

   ////////////////////////////////////////////////////////////////////////////////////////////////
   // Collaboration
   ////////////////////////////////////////////////////////////////////////////////////////////////
   int eEV_GUI_COLLABORATION_EVENT_MINIMUM         = 4096;
   int eEV_GUI_COLLABORATION_EVENT_MAXIMUM         = 4351;
   int eEV_GUI_COLLABORATION_COMMAND_EVENT         = 4097;
   int eEV_GUI_COLLABORATION_RUN_EVENT             = 4098;
   int eEV_GUI_COLLABORATION_COWORKERS_INFO_EVENT  = 4099;
   int eEV_GUI_COLLABORATION_SYNC_COMMAND_LIST_EVENT = 4100;
   int eEV_GUI_COLLABORATION_SEND_DISPLAY_INFO_EVENT = 4101;
   int eEV_GUI_COLLABORATION_FLUSH_TEXT_BUFFER_EVENT = 4102;
   int eEV_GUI_COLLABORATION_MOVE_TO_CLIENT_LOCATION_EVENT = 4103;
   int eEV_GUI_COLLABORATION_UPDATE_CONTENT_EVENT  = 4104;
   int eEV_GUI_COLLABORATION_CHECK_DUMMY_CONTENT_EVENT = 4105;
   int eEV_GUI_COLLABORATION_SYNC_COMMAND_LIST_FROM_RECEIVEQ_EVENT = 4106;
   int eEV_GUI_COLLABORATION_FLUSH_POST_COMMAND_EVENT = 4107;
   int eEV_GUI_COLLABORATION_FLUSH_BLOCKED_COMMAND_EVENT = 4108;
   int eEV_GUI_COLLABORATION_REQUEST_EDIT_AUTHORITY_EVENT = 4109;
   int eEV_GUI_COLLABORATION_DELETE_LAST_CR_IN_CURRENT_EDIT_AREA_EVENT = 4110;
   int eEV_GUI_COLLABORATION_FLUSH_PENDING_EVENTS_EVENT = 4111;
   int eEV_GUI_COLLABORATION_INSERT_CR_EVENT       = 4112;
   int eEV_GUI_COLLABORATION_SET_MAX_OCCUPIABLE_PARAGRAPH_EVENT = 4113;
   int eEV_GUI_COLLABORATION_AUTHORITY_NOTIFY_EVENT = 4114;
   int eEV_GUI_COLLABORATION_INSERT_HORIZONTAL_LINE_EVENT = 4115;
   int eEV_GUI_COLLABORATION_CHECK_SYNCHRONIZATION_EVENT = 4116;
   int eEV_GUI_COLLABORATION_SET_SYNCHRONIZATION_CHECKING_RANGE_EVENT = 4117;
   int eEV_GUI_COLLABORATION_SELECT_FRAME_EVENT    = 4118;
   
   /**
    * Both ceiling fields are 0xFFFF, or 65535, the largest unsigned 16-bit number, and every other
    * code here is smaller. Because they share one value, a switch cannot use both as case labels.
    */
   int eEV_GUI_MAX_COUNT       = 0xFFFF;
   int eEV_GUI_MAX_EVENT       = 0xFFFF;
}
