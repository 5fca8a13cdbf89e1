package com.privenex.office.evengine;
import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * JNI bindings to the engine. Every method is native and package-private, so only classes in this
 * package can call them. The engine side is matched by package, class and method name, so renaming
 * any of these without changing the native side makes the call throw UnsatisfiedLinkError. No
 * method here checks its arguments in Java; any range, null or handle checks happen in native
 * code.
 */
public class EvNative implements E$EV_GUI_EVENT {

    /**
     * The handle comes back as a long so that a 64-bit native value fits. Narrowing it to int
     * drops the high bits.
     */
    native long IGetInterfaceHandleValue();

 // ------------ GET ------------    
    
    //get Caret position
    native boolean IGetCurrentPosInfo(EV$CURRENT_CHAR_POS_INFO info);
    native EV$COLLABORATION_CARETINFO[] IGetCollaborationCaretInfo();  
    native EV$COLLABORATION_AUTHORITYINFO[] IGetCollaborationAuthorityInfo();

    native int IGetCollaborationMode();
    
    /**
     * The caller sizes pInfo before the call and gets an int back. The array length and the
     * returned value are independent of each other.
     */
    native int IGetCollaborationCoworkersSelectionInfo(EV$CLBSHEET_SELECTION[] pInfo);
    
    native String IGetEncryptedData();
    
    /*************************************************************************************************
     * Word Control
     *************************************************************************************************/
    
    // Info
	native int IGetDocType();
	native int IGetSectionDocumentInfo();
	native int IGetCompatibilityModeVersion();
    native int IGetInfraPenDrawMode();
	native void IGetFirstCommentText();
    native void IGetLastCommentText();
    native void IGetNextCommentText(EV$COMMENT_MOVE_EVENT eventInfo);
    native void IGetPrevCommentText(EV$COMMENT_MOVE_EVENT eventInfo);
	native String IGetCommentText();
	/**
	 * x and y are both int, and the compiler cannot catch them being swapped.
	 */
	native String IGetCommentTextAtPos(int x, int y);
	native EV$OBJECT_LISTS[] IGetCommentList(int nPage);
	native int IGetCommentCount();
	native int IGetCommentDrawingMode();
    native int IGetCurrentSelectedCommentCount();
    /**
     * nCount comes from the caller, usually from IGetCurrentSelectedCommentCount. The two are
     * separate native calls, so a selection change between them can leave the count out of step.
     */
    native int[] IGetCurrentSelectedCommentIndex(int nCount);
    @Deprecated
    native int IGetHeadingCount();
    @Deprecated
    native String IGetHeadingList(int nIndex);
    /**
     * pDoc is a raw native handle carried as a long. Java cannot tell a live handle from a stale
     * or made-up one, so pass only values the engine has handed out.
     */
    native int IGetPDFTOCCount(long pDoc);
    native EV$PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList(long pDoc, int nListIndex);
    native String IGetPDFTitle();
    native String IGetPDFAuthor();
    native byte[] IGetMFileData(String path);
    native String IGetReadingString();
    native int IGetMemoViewMode();
    native int[] IGetMemoIDArray();
    native Rect[] IGetMemoTextRectInfo(boolean bSort);
    /**
     * The return type is void, so any result reaches Java only through changes to the passed
     * object. The same holds for the other void getters that take an EV$ object.
     */
    native void IGetInvalidRect(EV$INVALID_DRAW_INFO invaildrect);
    native String IGetPDFText(int page);
    native void IGetSectionInfo(EV$SECTION_INFO info);
    @Deprecated
    native String[] IGetGotocellList();
    native void IGetParaString(int nParaIndex);
    native void IGetScrollInfo_Editor(EV$SCROLLINFO_EDITOR scrollinfo);
    native void IGetScreenPos(EV$SCREEN_INFO screenInfo);
    native void IGetConfig(EV$CONFIG_INFO config);
    native long IGetEditStauts();
    native EV$POINT_INFO[] IGetMultiSelectPointInfoEx();
    /**
     * The caller allocates pointInfo. Its length is the only bound the native side can see, so
     * size it for what the chosen arrangement yields.
     */
    native void IGetMultiSelectPointInfo(int arrangement, int[] pointInfo);
    @Deprecated
    native boolean IGetObjectPointInfo(int nSelectIndex, int isAnchorPoint, int[] pointInfo);
    native boolean IGetObjectSelectionMode();
    native void IGetDualViewPosForSlideShow(int nPageIndex, int nRotate, EV$DUALVIEW_POS pDualViewPos);
    native void IGetFontAttInfo(EV$FONT_INFO info, boolean bStatus);            
    native void IGetFormatInfo(EV$SHEET_FORMAT_INFO info, boolean bCell);
    /**
     * The boolean return and the filled object are separate channels. Java defines nothing about
     * the object's contents after a false return.
     */
    native boolean IGetParaAttInfo(EV$PARAATT_INFO info); 
    native int IGetFrameAnimation_Count();
    native int IGetFrameAnimation_Index(int nSelectedSlide, int nEffectType, int nIndex);
    native int IGetPathAnimationTargetFrameID(int FrameID);
    native void IGetFrameAnimationInfo(int nFrameID,EV$ANIMATION_OBJECT Info);
    /**
     * pWizard is a native handle in a long, with the same rule as the other handle parameters:
     * Java cannot validate it.
     */
    native String IGetListWidgetString(long pWizard, int nIndex);
    native boolean IGetHyperLinkInfo(EV$HYPER_LINK_EDITOR info, int x, int y, boolean bOption);
    
    native void IGetPaperInfo(EV$PAPER_INFO info);
    native void IGetPaperColumnWidth(EV$COLUMN_WIDTH columnWidth);
    native void IGetSheetEditCF(EV$SHEET_EDIT_CFS_INFO info);
    
	native void IGetDrawCellLineProperty(EV$DRAW_CELLLINE drawCellLine);
	
 // ------------ Chart ------------     
    native boolean IGetChartRawData(int nRow ,int nCol, EV$CHART_RAW_DATA data);
    native boolean IGetChartRawDataSize(EV$CHART_RAW_DATA_SIZE size);
    native int IGetChartColorThemeID();	
    native boolean IGetChartAxisLayoutInfo(boolean bManual, EV$CHART_AXISLAYOUT layout);
    native int IGetChartStyleListCount();
    native boolean IGetChartStyleListInfo(EV$CHART_STYLE_LIST_INFO info);	
    native void IGetChartFontInfo(EV$CHART_FONT pFont);
    native boolean IGetChartDataLabelnfo(EV$CHART_DATALABEL label);
    native boolean IGetChartDataTableInfo(EV$CHART_TABLE table);
    /**
     * The array is passed in and any results land in its elements. The caller chooses its length.
     */
    native boolean IGetChartSeriesFilterInfo(int index, EV$CHART_SERIES_FILTER_INFO[] info);
    native boolean IGetChartCategoryFilterInfo(int index, EV$CHART_CATEGORY_FILTER_INFO[] info);
    native int IGetChartErrorBarTypeInfo();    
    native boolean IGetChartTitleInfo(EV$CHART_TITLE title); 
    native boolean IGetChartSeriesCountInfo(EV$CHART_SERIES_COUNT count);
    native boolean IGetChartDataInfo(EV$CHART_DATA data, boolean point);
    native int IGetChartStyleInfo();
    native int IGetChartEffectInfo();
    
    @Deprecated
    native int IGetChartErrorBar();
    @Deprecated
    native boolean IGetChartErrorBarInfo(int nCount, int nSerise, EV$CHART_ERRORBAR_DETAIL_INFO pErrorBarInfo);
    
    @Deprecated
    native void IGetChartInfo(EV$GUI_SHEET_CHART_EVENT pEventInfo);
    @Deprecated
    native void IGetChartDatatableInfo(EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT pEventInfo);
    @Deprecated
    native int IGetChartSelectionElementListCount();
    @Deprecated
    native void IGetChartSelectionElementListInfo(EV$CHART_SELECT[] pInfo);
    /**
     * This overloads the deprecated void form above. With name-based JNI lookup, only one of an
     * overloaded pair can use the short symbol name; the other needs the long, signature-mangled
     * name or RegisterNatives. Adding or removing either form changes how the other one binds.
     */
    native EV$CHART_SELECT[] IGetChartSelectionElementListInfo();
    @Deprecated
    native int IGetChartSeriesCount();
	@Deprecated
	native int IGetChartCategoryCount();
	@Deprecated
	native int IGetClipBoardDataType();
	@Deprecated
	native boolean IGetChartSeriesFilter(int nCount, EV$CHART_SERIES_FILTER_INFO[] pInfo);
	@Deprecated
	native boolean IGetChartCategoryFilter(int nIndex, EV$CHART_CATEGORY_FILTER_INFO [] pInfo);    
	native int IGetColumn();
	@Deprecated
	native void IGetColumnInfo(EV$PAPER_INFO pInfo);
	@Deprecated
	native int IGetDocFontNameCount();
	@Deprecated
	native String[] IGetDocFontNameList();
	@Deprecated
	native String   IGetDateTimeString(int num1, int num2);
	@Deprecated
	native int IGetEnabledDefinedNameFunc();
	@Deprecated
	native boolean IGetEditProhibit();
	@Deprecated
	native void IGetEncloseCharInfo(EV$ENCLOSE_CHAR_INFO pEncloseInfo);
	@Deprecated
	native boolean IGetFitText(EV$FIT_TEXT_DATA pDSData);
	@Deprecated
	native int IGetFrameBwMode();
	@Deprecated
	native int IGetGrayMode();
	@Deprecated
	native boolean IGetOultineLayoutInfo(EV$OUTLINEMODE_LAYOUT_INFO pLayoutInfo);
	native int      IGetGridGuides(EV$BWPGRID pGrid);
	native int      IGetGuideLineColor();
	native void     IGetGuides(EV$GUIDES_INFO pGuides);
	@Deprecated
	native void     IGetHeaderFooter(EV$HEADER_FOOTER headerFooter);
	@Deprecated
	native void     IGetHeaderFooterPosition(EV$HEADER_FOOTER_POSITION pHeaderFooterPosition);
	@Deprecated
	native void     IGetHeaderFooterNavigation(EV$HEADER_FOOTER_NAVIGATION pHeaderFooterNavigation);
	@Deprecated
	native void     IGetHeaderFooterEdit(EV$HEADER_FOOTER_EDIT pHeaderFooter);
	native int      IGetHWPHeaderFooterTypeMask();
	@Deprecated
	native int      IGetHiddenSheetCount();
	@Deprecated
	native void     IGetImgToPDF(String[] sInBuf, String sOutBuf);
	@Deprecated
	native int      IGetLastOpenPageNumInfo();
	@Deprecated
	native void     IGetLineNumber(EV$PAPER_INFO pPaperInfo);
	@Deprecated
	native int      IGetLineSpaceUnitChange(int nUnit);
	@Deprecated
	native int      IGetMemoAuthorCount();
	@Deprecated
	native String   IGetMemoAuthorList(int nIndex);
	@Deprecated
	native boolean[] IGetMakeSelectionDefinedNameCheck();
	@Deprecated
	native String   IGetOLEFramePath(int pBuf, int nLength);
	@Deprecated
	native boolean  IGetParaAsianInfo(EV$PARAASIAN_INFO pAsian);
	@Deprecated
	native boolean  IGetParaTabInfo(EV$PARATAB_INFO pTabInfo);
	@Deprecated
	native void     IGetPgnumFormat(EV$PGNUM_FORMAT_INFO pgnumFormatInfo);	
	@Deprecated
	native boolean IGetPossibleAddToPrintArea();
	@Deprecated
	native int IGetPreviewStyle(int nCellInfo, int nStyleSize, int nFilterType, boolean bFullSheetSelected);
	@Deprecated
	native String IGetSelectionAbsoluteRange(boolean bSheet);
	@Deprecated
	native String IGetSelectionRange();
	@Deprecated
	native int IGetCurrentSelectedObjectCount();
	@Deprecated
	native void IGetCurrentSelectedObjectIndex(int[] pResultIndex);
	@Deprecated
	native int IGetCustomizeColorCount();
	@Deprecated
	native int IGetRulerFlag();
	/**
	 * dsheetIndex is a short. Casting an int sheet index above 32767 wraps it silently.
	 */
	@Deprecated
	native int IGetDefinedNameCount(short dsheetIndex);
	@Deprecated
	native EV$SHEET_DEFINED_NAMES[] IGetDefinedNameInfo(short dsheetIndex);
	@Deprecated
	native int IGetPptTextBoxColumn(EV$PPTTEXT_BOX_COLUMN pInfo);

 // ------------ PDF ------------ 	
    
    native void IGetPDFBookmarkList(long pPDF, int nPosition, EV$PDF_BOOKMARK_LIST_ITEM[] pInfo);
    native int IGetPDFBookmarkCount(long pPDF);
    native String IGetPDFListWidgetString(long pWizard, int nItemPosition);
    
    native void IGetPageThumbnail(int nPage, int nWidth, int nHeight, int nBarTitle_Y, String sPath, boolean bLowVision );
    
    @Deprecated
    native void IGetPageToBitmap(int nPageIndex, int nWidth, int nHeight);
    native void IGetPageColor(EV$SHAPE_FILL pFill, EV$SHAPE_PICTURE_CORRECTION pColorCollection);
	
    // Information
    native String IGetSeparateMarkString_Editor();
    
	// Note
    native boolean IGetPPTNoteEvent(int nIndex);
    
    native void IGetPageDisplayInfo(EV$PAGE_DISPLAY_INFO[] displayInfos);
    // Layout
    native boolean IGetPPTScrollInfo_Editor(EV$PPT_SCROLLINFO_EDITOR pScrollInfo);
	@Deprecated
	native int IGetPPTHandoutInfo(int nType);
	@Deprecated
	native int IGetPPTLayoutPageElement();	
    native int IGetPPTMasterPageElement();
    
    native int IGetPPTMasterCount();
    native int IGetPPTLayoutCount(int nIndex);
    native String IGetPPTMasterLayoutName(int nMasterIndex, int nTemplateIndex);
    native void IGetMasterSlideImage(int nPageIndex, int nSlideID);
    native void IGetRulerbarImage(int nType, int nWidth);
    native boolean IGetRulerbarPageVertical(EV$RULERBAR_VERTICAL vertical);
    
    
    // PDF
    native int IGetPDFPenMode();
    native void IGetNextBitmapForMobileView(int nPageNum);
    native Bitmap IGetNextBitmapForReflow(int nPageNum);
    native boolean IGetPDFAnnotationShow();
    native void IGetPDFAnnotationCount();
    native void IGetPDFAnnotationListItem(int nSelInfo,EV$PDF_ANNOT_ITEM pInfo );
    native EV$PDF_ANNOT_ITEM IGetPDFAnnotListItemWithNumID(int nIndex);
    /**
     * The caller allocates points and passes nCount separately. Nothing in Java ties nCount to
     * points.length, so keep the two consistent before calling.
     */
    native int IGetPolygonAnnotInfo(short[] points, int nCount);
	
	native int IGetDocumentOpenMode();
	/**
	 * lPtr is a native pointer value in a long, and nothing on the Java side checks it.
	 */
	native int IGetLengthMFile(long lPtr);
	
	native int IGetIndentAvailable();
	
    native void IGetRulerbarPgInfo(EV$RULERBAR_PAGE_INFO pgInfo);
    @Deprecated
    native void IGetPictureCompressionInfo(EV$SHAPE_PICTURE_COMPRESSION pInfo);
    
    native void IGetHeaderFooterTemplate(EV$HEADER_FOOTER_TEMPLATE pTemplag);
    native void IGetHeaderFooterOption(EV$HEADER_FOOTER_OPTION pOption);
    native void IGetMediaInfo(EV$MEDIA_INFO mediaInfo);
    
 // ------------ PPT ------------ 

    native int IGetPPTMasterPageInfo(int nMasterIndex, int nPageNum, int nStyle);    
    @Deprecated
    native boolean IGetPPTManagerScreenSize(int nWidth, int nHeight, EV$MANAGER_PPT_SIZE screenSize);
    native int IGetPPTLayoutPageInfo(int nMasterIndex, int nLayoutIndex, int nPageNum, int nStyle);
    @Deprecated
    native boolean IGetPPTChartBorder(int nIndex);
    @Deprecated
    native boolean IGetPPTCurrentLayoutPageBGHide();
    @Deprecated
    native int IGetPPTFooter(boolean bIsMasterFooter, boolean bGetFooter, EV$SLIDE_FOOTER pSlideFooter);
    native void IGetPPTPaperInfo(EV$PAPER_INFO pSlideSize);
    
    native int[] IGetPPTInfoCurrentPageOfMasterPage(int nPageIndex);

 // ------------ SHAPE ------------        
    
    native void IGetShapeTextBoxInfo(EV$SHAPE_TEXTBOX text);
    @Deprecated
    native void IGetShapeCroppingInfo(EV$SHAPE_CROPPING pInfo);
    @Deprecated
    native void IGetShapeEffect(EV$SHAPE_EFFECT effect);
    native void IGetShapeGlowInfo(EV$SHAPE_GLOW info);
    native void IGetShapeLineColorInfo(EV$SHAPE_LINE_COLOR info);
    native void IGetShapeLineStyleInfo(EV$SHAPE_LINE_STYLE info);
    native void IGetShapeFillInfo(EV$SHAPE_FILL info);
    native void IGetShapeLocationInfo(int nIndex, int nSubIndex, EV$SHAPE_LOCATION info);
    native void IGetShapeShadowInfo(EV$SHAPE_SHADOW info);
    native void IGetShapeSizeInfo(EV$SHAPE_SIZE shapeSize_pt);
    native void IGetShapePictureColorInfo(EV$SHAPE_PICTURE_COLOR pictureColor);
    native void IGetShapePictureCorrectionInfo(EV$SHAPE_PICTURE_CORRECTION correction);
    native void IGetShapeSoftEdgeInfo(EV$SHAPE_SOFTEDGE info);
    @Deprecated
    native void IGetShapeEditInfo(EV$SHAPE_EDIT info);
    native void IGetShapeReflectionInfo(EV$SHAPE_REFLECTION reflection);
    native void IGetShapeArtisticEffectInfo(EV$SHAPE_ARTISTIC_EFFECT effect);
    native void IGetShape3DFormatInfo(EV$SHAPE_3D_FORMAT fomat3D);
    native void IGetShape3DRotationInfo(EV$SHAPE_3D_ROTATION rotation3D);
    native int IGetShapeStyleNum();
    
    native void IGetShapeQuickStyleInfo(int nStyleIndex, EV$SHAPE_QUICK_STYLE shapeQuickStyle);
    
    /**
     * The caller owns rectIndex, and nCount is passed apart from its length. Keep nCount within
     * the array's size.
     */
    native void IGetObjectMarkRectInfo(short[] rectIndex, int nCount);
    
    native void IGetGradientDrawColorInfo(EV$DRAW_GRADIENTCOLOR_INFO colorInfo);
    
    native String     IGetSheetCellReadingString(String sRangeName);
    
    native boolean	IGetRelativeEnable();
    native double		IGetDistanceFromRelative_Editor(int nType, boolean nState);
    
    native int        IGetSheetCount();

    /**
     * All four arguments share two types, so swapping row and column arguments still compiles.
     * Keep the order rows, columns, rows, columns.
     */
    native void IGetOutlineGroupInfo(EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE rowFullLine,
            EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE colFullLine, EV$SHEET_OUTLINE_GRP_RENDERING_DOT rowDot,
            EV$SHEET_OUTLINE_GRP_RENDERING_DOT colDot);

    // Common
    native void IGetProperties(EV$PROPERTIES pProperty); //문서 property
    
    /**
     * dvIndex and cellType are shorts. An int value needs an explicit cast, and anything above
     * 32767 wraps to a negative number.
     */
    native int IGetDataValidationFormulaCheck(String sFormulaText, String inputMsg, short dvIndex, short cellType);
    
    // 유효값 필터 정보 획득
    native void IGetDataValidationInfo(EV$SHEET_DATAVALIDATION_INFO pGetDVInfo, boolean bImeStatus);
    native boolean IGetDataValidationListButtonRange(Rect listbuttonrect);

    native int IGetFormulaResult( String formula, EV$SHEET_GETFORMULARESULT formularesult);
    native int IGetFormulaParameterResult( String formula, int nIndex, EV$SHEET_GETFORMULARESULT formularesult);
    native int IGetFormulaArgumentType( String cursorarguments);
    
    // 암호 문서 정보 취득
    native byte[] IGetDocumentPassword(boolean bEncrypted);
    
    native int IGetFilterMainTop10Info(int nFilterType, int nSub, EV$SHEET_MAIN_FILTER_TOP10 pTop10Info);
	native int IGetFilterMainDynamicInfo(int nFilterType, int nSub, EV$SHEET_MAIN_FILTER_DYNAMIC pDynamicInfo);
	native int IGetFilterMainCustomInfo(int nFilterType, int nSub, EV$SHEET_MAIN_FILTER_CUSTOM pCustomInfo);
    native int IGetFilterByColorTypeInfo(int nFilterType, int nIndex, EV$SHEET_FILTER_TYPE_COLOR pColorType);
    native int IGetFilterByColorTypeItemCount(int nFilterType, int nItemCnt);
    native int IGetFilterMainColorInfo(int nFilterType, int nMainIndex, EV$SHEET_MAIN_FILTER_COLOR pMainColorInfo);
    native int IGetFilterMainIconInfo(int nFilterType, int nSubIndex, EV$SHEET_MAIN_FILTER_ICON pMainIconInfo);
    native void IGetFilterCancelInfo(EV$SHEET_FILTER_CANCEL pCancelinfo);

    native int IGetSheetCustomFormatCodeCount();    
    
    native String[] IGetSheetCustomFormatCodeList();

    // Date format 지원 개수 정보 획득
    native int IGetSheetDateFormatCodeCount(int nMonAcademinfo, int nLan);
    
    // Date format 지원 리스트 정보 획득
    native String[] IGetSheetDateFormatCodeList(int nMonAcademinfo, int nLan);
    
    native int IGetSheetDefaultCustomFormatCodeCount();
    
    native EV$LOCALE_FONTMAP_LIST[] IGetHangulFontMappingTable();
    
    native String     IGetMarkString();
    /**
     * This is a separate native call from IGetMarkString. A mark change between the two calls can
     * make the length and the string disagree.
     */
    native int        IGetMarkStringLength();
    
    //Media Video
	native int IGetNumberOfVideosInCurrentPage();
    
    native int IGetPrintCellComments(int nShowComments);
    
    native boolean IGetIsValidateScreenSlides();
    
    native String[]   IGetPreviewTextWizard(String filePath);
    native int     	IGetPreviewTextWizardCodePage(String filePath);
    
    
    /**
     * The key comes back as a byte array. The caller can overwrite it once done, which a String
     * would not allow.
     */
    native byte[] IGetSecretKey(int nType);
    
    native Bitmap IGetSelectedFrameBitmap();
    
    
    native EV$SHEET_TEXT_DELIMITER_STATE_LOCATION[] IGetSheetDelimiterLocation(EV$SHEET_TEXT_DELIMITER_STATE state);
    native boolean IGetEditSymbolShowStateInfo(EV$SHOW_EDIT_SYMBOL_INFO pInfo);
    
    native boolean IGetReviewerInfo(int refer, EV$WORD_REVIEWER_INFO info);
    
    native boolean IGetIsSlideHide(int nGetIndex);

    native void IGetPagelayoutThumbnail(EV$PAPER_LAYOUT_THUMBNAIL thumbnail);
    
    native boolean IGetCroppingMode();
    
    native int IGetFontStyle();

    native int IGetPenType();
    
    native int IGetSheetClipboardInfo(EV$SHEET_CLIPBOARD_INFO eventInfo);
    native int IGetCurrentSheetIndex();
    /**
     * The result arrives in the caller's array, and the boolean reports success separately. Read
     * info only after a true return.
     */
    native boolean IGetCurrentTableMaxRowColInfo_Editor(int[] info);
    
    native Rect[] IGetFramePosition(int nDocIndex);
    native void IGetFrameDetectionArea(EV$FRAME_DETECTION_AREA area);
    
    @Deprecated
    native void IGetRefNote(int selType, EV$REF_NOTE refNote);
    native String IGetRefNoteNum(int nIndex, int nNoteMode);
    native int IGetRefNoteStatus();
    
    @Deprecated
    native int IGetPageDisplayCount();
    
    native Rect IGetMemoFrameRect(boolean vertical);
    
    native int IGetPDFAnnotCountForSlide(int pageIndex);
    
	native int IGetEditorMode();

    native int IGetLowVisionPageFrameIndex();
    native int IGetLowVisionPageFrameTotalCount();
    native void IGetLowVisionBookMark(EV$LOWVISIONBOOKMARK_INFO lowVisionBookmarkInfo);
   
    native int IGetObjectCount();
    @Deprecated
    native void IGetObjectList(EV$OBJECT_LISTS[] objectLists);
    native int IGetObjectType(int objectFrameIndex, int nSubType);
   
    native int[] IGetPaperLayoutApplyTo(int masterSlideIdx, int layoutSlideIdx);
    native void IGetPaperSize(int nVertical, EV$PAPER_LAYOUT_PRESET PaperLayout);
    
    native int IGetCurFrameCaptionFormatType(String sCaption);
    @Deprecated
    native String IGetCurFrameCaptionNumber(String sCaption, int nFormatType);
}
