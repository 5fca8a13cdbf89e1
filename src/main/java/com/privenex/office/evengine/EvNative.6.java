package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Native interface to the office engine. Declares native methods that query
 * and control the engine's sheet, slide, table, text and PDF state, along
 * with several insert, save and settings calls.
 */
public class EvNative implements E$EV_GUI_EVENT
{
    @Deprecated
    native void ISaveAsImageFile( int pageNum, int width, int height, String fileName, String ext );

    // Thumbnail
    @Deprecated
    native void ISaveThumbnailAt( int thumbnailWidth, int thumbnailHeight, int subWidth, int subHeight, int subX, String ext, int pageNum );
    native int ILoadThumbnailPreview( EV$THUMBNAIL_DATA thumbnailPreview );
    // Thumbnail
    native void ILoadDicEngine( String pLanguage, String pPath, int len );
    /**
     * Unless the library registers its functions explicitly, the JNI symbol is built from the
     * package, class and method name. This name must stay spelled exactly as the library exports
     * it, and moving or renaming the class breaks every method at once.
     */
    @Deprecated
    native boolean IIsSupportTextToSpeach( int fParam );
    native void IGetTextToSpeachString( int fParam );

    // Text To Speach function
    native String IGetTextForSlideTTS(int slideNumber);

    // Image Bitmap
    native void IImageInsert( String fileUrl, Bitmap bitmap, int width, int height, boolean fullScreen, boolean frontPage, int mode, int size, boolean closeFormat, String clientFName );
    /**
     * The three trailing booleans are positional, so the compiler cannot catch two of them being
     * swapped at a call site.
     */
    native void IMediaInsert( String filePath, Bitmap bitmap, int width, int height, boolean fullScreen, String subTitlePath, boolean fromShareDoc, boolean fromShareDocList );
    native int IIsSlideVideo( int slideNumber, int subIndex );

    native void IRepeatEvent();

    // Show Edit symbol
    @Deprecated
    native boolean IIsShowEditSymbolState();
    // Show Edit symbol

    native Rect IGetSheetEditingCellRect();                     // 현재 편집중인 Cell의 Rect를 반환한다.
    native boolean IIsSheetEditingCell();               // 셀 편집중이다.
    native boolean IIsSheetEditingObject();             // 오브젝트 편집중이다.
    native Rect IGetSheetEditingChartElementRect();             // 현재 편집중인 차트의 Rect를 가져온다.
    native boolean IIsSheetEditingChartElement();       // 차트 내의 요소 편집중이다.
    @Deprecated
    native boolean IIsSheetShowGrid();                  // 그리드를 보여준다.
    @Deprecated
    native boolean IIsSheetShowHeader();                // 행열 머리글을 보여준다.
    native String IGetSheetNextCellReadingString( boolean readDiffDenotedCell );
    @Deprecated
    native String[] IGetSheetHeaderCellText( int nHeaderIndex, boolean bRow, boolean r1C1StyleRef);
    native boolean IIsSheetRTLDirection();
    native int IGetSheetModification( int engineDocType );

    /**
     * This takes modes as an int, but the range-input calls below take a short. An int passed on
     * to them needs a cast that keeps only the low 16 bits, so values outside -32768..32767
     * change.
     */
    native String IGetSheetSheetRangeInputInitialValue( int modes );
    native void IRangeInputStart( short modes );
    native void IRangeInputStartSetRange( short modes, String refStr);
    native void IRangeInputStop();
    @Deprecated
    native String IGetStrPrintAreaSelection();                      // 인쇄영역 선택된 셀 좌표 String으로 구하기

    native void IRedoUndo( int nCmd );
    /**
     * The count and the list come from two separate native calls, so engine state can change
     * between them. Index into the returned array by its own length, not by this count.
     */
    native int IGetSheetMultiSelectionCount();          // SELECT 된 Cell의 Count값을 알 수 있다.
    native Rect[] IGetSheetMultiSelectionList();        // SELECT 된 Cell의 위치를 알 수 있다.
    /**
     * The engine gets the caller's array itself. Java bounds checks do not apply to what native
     * code writes, so the array must be at least as long as the engine expects.
     */
    native int IGetSheetTextboxRectInfo( int[] textboxRect );       // 현재 에디팅중인 textbox의 크기가 좌표로 반환된다.

    native void IGotoAnnotation( int pageNum, int id, int sAnnotID, int eAnnotID, float curCharX, float curCharY, float startCharX, float startCharY, boolean fromOpen );

    native void ILoadMFileData( String filePath );

    // Read from encrypted multi-file
    native long IOpenMFile( String path, String key );
    /**
     * Handle parameters like mfp are 64-bit longs. Narrowing one to int at a call site would drop
     * its upper 32 bits.
     */
    native int IReadMFile( long mfp, byte[] buf );
    native void ISaveMFile( String readPath, boolean vaultEncrypt );
    /**
     * offset is a 32-bit int, so a single seek can move at most 2,147,483,647 units.
     */
    native int ISeekMFile( long mfp, int i, int offset );
    native void IRemoveMFile( String drmKey );
    native void IReleaseMFileManager();

    native void IHIDAction( int action, int evtSubType, int x, int y, int rawX, int rawY, boolean err );

    // Zoom ///////////////////////////////////////////////////////////////////////
    @Deprecated
    native int ISeeetSetFitPageScale(int cx, int cy);
    native void ISeeetSetFitUserScale( int sc );
    // ZOOM //////////////////////////////////////////////////////////////////////

    native void IPopupOffset( int h, int v, int cx, int cy, int ex );

    /**
     * All ten values are plain ints in fixed order. Swapping the sRow/sCol or sLock/eLock pairs
     * still compiles, so the argument order has to be kept by hand.
     */
    native void ISeekStart( int cacheFlag, int searchOption, int findPos, String mFindString, int sLock, int eLock, int replace, int replaceAll, int sCol, int sRow );

    native void INewDocument( EV$NEW_DOC obnd );

    native int[] IGetStartPosOnScreenForReflow();

    //Insert Shape ///////////////////////////////////////////////////////////////////
    native void IInsertShape( int shapeClassID, int dpi );
    native void IInsertShapeStyle( int shapeClassID, int packageLabel, String pRefFileName, int pltId );
    //Smart Art ////////////////////////////////////////////////////////////////
    @Deprecated
    native boolean IIsContainSmartArt();
    @Deprecated
    native void IInsertSmartArt( EV$SMARTART_INFO smartArtInfo );
    @Deprecated
    native void IInsertSmartArtChild();
    native boolean IIsTextEditableSmartArt();

    //Table////////////////////////////////////////////////////////
    native void IInsertTable( String FileName, boolean perfectFormat, int dpiMain );
    native void IInsertTableRowCol( int row, int col );
    native void IResizeTable( int tableWidth, String type );
    native boolean IIsPossibleToDeleteRow();
    native boolean IIsPossibleSheetDeleteDuplicatedTableRow( int fParam );

    native void ISetAutofilterButtonConfiguration(String params, String icargoCode);
    native void ISetAutofilterButtonConfigurationEx(String[] params);

    //Set Border ////////////////////////////////////////////////////////
    native void ISetBorder( EV$GUI_BORDER_EVENT eventID );
    native boolean IGetWordBorder( int compID, EV$WORDBORDER pwordBorder );
    native boolean IIsComplexColumn();

    native int IGetViewOption();

    native void IMoveToClientLocation( String fileUrl );

    /**
     * In JNI short names an underscore in the method name is encoded as "_1". This one resolves to
     * Java_com_privenex_office_evengine_EvNative_IGetTempDocModified_1PDF, and renaming it means
     * renaming the native function too.
     */
    native int IGetTempDocModified_PDF();
    native boolean IGetTempDocModified_Editor();

    /**
     * The bookmark argument is a long so that a 64-bit native value survives the call without
     * truncation.
     */
    native void IGotoPDFBookmark(long pdf);

    @Deprecated
    native void IIncDecFontSize( int addFontSize );

    native boolean IHasDocComments();  // true: 문서에 코멘트가 하나 이상 있음, false: 코멘트가 하나도 없음

    native void IGetTrackChangesModeInfo( EV$WORD_CHANGES_TRACK_MODE eventId);

    native int IIsEnableScreenCapture();

    @Deprecated
    native boolean IIsUsedLayoutPage(int fParam, int fParam1);

    // MasterLayout
    native int IMasterLayoutBGHide(boolean bIsDel);
    native boolean IIsMasterLayoutPageModified(int fParam1, int fParam2);

    // Revision handling 관련
    native int IGetTotalReviewerNameCount();

    @Deprecated
    native boolean IIsHanEngConv();                   //하/한/영 변환 수행 가능 여부 조회

    native int IIsLastSlideShow(boolean fParam);
    native int IIsStartOfSentence_Editor();

    @Deprecated
    native void ISPLRelForceLock();
    native void ISPLSetForceLock();

    native int IGetTopRedoDataInfo();
    native int IGetTopUndoDataInfo();

    native boolean IIsExtractPDFEmbeddedFiles(String dst);
    native boolean IIsPDFPrintAble();
    native boolean IIsPDFSaveAble();
    @Deprecated
    native boolean IIsPDFCopyAble();
    native boolean IIsPDFAddnoteAble();

    native void IPDFUpdateScreen();
    native boolean IPDFUpdated();
    native boolean IPDFGetExtBitmap(EV$TOUCH_INFO pTouchInfo );

    native void IPDFSaveAnnot();

    native boolean IMemoCommand( int cmd, EV$MEMO_CMD_DATA pData );

    native boolean IIsCanInsertDropCapAtCaretPos();

    // 사용자가 수정했는지 여부
    native boolean IPageModified(int pageNum);

    native boolean IIsNextEffect();

    native boolean IIsWaiting();

    @Deprecated
    native boolean IIsEnableResetPageBG();
    @Deprecated
    native boolean IResetPageBg();

    native boolean IInitLineFeedForLowVision();
    native boolean ILineFeedForLowVision(int pageIndex);

    @Deprecated
    native void IResetThemeBgStyle();
    @Deprecated
    native boolean IIsEnableResetThemeBgStyle();

    native boolean IIsChartsheet();

    @Deprecated
    native void ISetAutoText(EV$AUTO_TEXT_INFO[] autoTextStrArr);
    @Deprecated
    native boolean ISetAutoCorrection(EV$AUTO_CORRECTION_OPTION autoCorrectionOption);

    native boolean IIsWaitingStatus();

    //Word Borders and Shading
    native void IGetWordShadingInfo(int imagePropId, EV$WORD_SHADING_INFO shadingInfo);
    native void IGetWordCellLinePreview(EV$WORD_CELL_LINE_PREVIEW cellLine);
    @Deprecated
    native void ISetChartCategoryFilter(int chartType, int[] xAxisArr);
    @Deprecated
    native int ISetChartColorChange( int Index, int clickOrDouble );

    native void INoMarginView();
    @Deprecated
    native int ISetBlockByParaIndex(int fParam, int fParam1, int fParam2, int fParam3);
    @Deprecated
    native void INewMultiNumbering(EV$MULTILEVEL_INFO mulLevel);

    // Paste Style Setting
	native int IGetStyleTypeIndex();

    /* XLS 관련 */
    native String IGetSuggestedChartsheetName();
    native int IHWPTablePasteOption(int fparam, int fparam1, String folderArry);

    native boolean IIsOutlineMode();

    //< HyperLink Modification
    native boolean IIsSheetHiddenCell( String ref );
    //>

    native boolean IIsShowSlideGuide();
    native boolean IIsPPTMasterMode();
    @Deprecated
    native void IHyperLinkEnd();
    @Deprecated
    native void IHyperLink( int hyperLinkSlideNum, int imgWidth, int imgHeight );

    native int IIsSlideAnimation(int sectionStartPageNum);

    native String IGetVideoPath( boolean allPath );

    native int IGetTableCntInSelection();

    native String IGetSlideNoteString(int nSlideNumber);
    @Deprecated
    native String IGetSlideOutlineString(int nSlideNumber);

    native int IGetSystemFontCount();

    // Sheet
    @Deprecated
    native int IGetSheetEditorMode();
    @Deprecated
    native int IGetSheetFormatCodeCount();
    @Deprecated
    native String[] IGetSheetFormatCodeList();
    native void IGetSheetHyperLinkInfo(EV$HYPER_LINK_EDITOR hyperLinkInfo);
    native boolean IGetSheetHyperLinkInfoAtPos(int x, int y, EV$HYPER_LINK_EDITOR hyperLinkInfo);
    native void IGetSheetInfo(EV$SHEET_INFO sheetInfo, int sheetIndex);
    /**
     * Both flags are positional booleans; passing them in the wrong order compiles and silently
     * changes which sheet names come back.
     */
    native String[] IGetSheetNameList(boolean includeHidden, boolean includeChartsheet);
    native int IGetSheetPivotDataFieldFunc(int fieldIndex);
    native boolean IGetSheetPivotFieldListInfo();
    native boolean IGetSheetPivotRCFilterInfo(boolean isRow, int fieldIndex);
    native void IGetSheetProtection(EV$SHEET_PROTECT_OPTION protectOption);
    native void IGetSheetScrollInfo_Editor(EV$SHEET_SCROLLINFO_EDITOR scrollInfo);
    native int IGetSheetTimeFormatCodeCount(int formatType);
    native String[] IGetSheetTimeFormatCodeList(int formatType);
    native void IGetSheetWorkbookProtection(EV$WORK_BOOK_PROTECTION protection);

    // Slide
    native int IGetSlideAnimation(int slideNumber, int animationIndex, EV$ANIMATION_INFO animationInfo);
    native int IGetSlideAnimationList_Count();
    native void IGetSlideAreaForSlideShow(Rect slideArea);
    @Deprecated
    native int IGetSlideCustomShow(int index, EV$SLIDE_CUSTOM_SHOW_INFO customShowInfo);
    @Deprecated
    native int IGetSlideCustomShowCount();
    @Deprecated
    native int IGetSlideDistinctFontCount();
    @Deprecated
    native String[] IGetSlideDistinctFontNames();
    @Deprecated
    native int IGetSlideFirstPageNum();
    native int IGetSlideFrameAnimation_Count();
    native int IGetSlideFrameAnimation_Index(int index);
    @Deprecated
    native int IGetSlideLastViewMode();
    native int IGetSlideLayout(int slideNumber);
    @Deprecated
    native int IGetSlideSection(int index, EV$SLIDE_SECTION section);
    native int IGetSlideSectionInfo(int index, EV$SLIDE_SECTION section);
    native int IGetSlideSectionSize();
    native void IGetSlideShowEffect(int slideNumber, EV$SLIDE_TRANSITION_INFO transitionInfo);
    native int IGetSlideShowPlay(int slideNumber, int mode);
    native void IGetSlideShowSetting(EV$SLIDE_SHOW_SETTING setting);
    native String IGetSlideShowVideoInfo(int x, int y, Rect videoRect, EV$MEDIA_INFO mediaInfo, boolean isSlideShow);
    native boolean IGetSlideTitle(int slideNumber, EV$SLIDE_CUSTOM_SHOW_INFO slideInfo);
    native int IGetSlideVideoInfo(int x, int y, boolean isSlideShow);

    native int IGetSortKeyInfoCount();
    native int IGetSortRange(EV$RANGE range, int option);
    native int IGetSpellPos(int startX, int startY, int endX, int endY, int pageNum, int mode);
    @Deprecated
    native void IGetSpuitColor(int x, int y, int mode);
    native void IGetSummaryData(EV$SUMMARY_DATA summaryData);
    native EV$FONT_LIST[] IGetSystemFontNames();

    // Table
    native boolean IGetTableAtt(EV$TABLE_ATT tableAtt);
    native void IGetTableGuides(EV$TABLE_GUIDES tableGuides);
    native boolean IGetTableInfo(EV$TABLE_INFO tableInfo);
    native void IGetTablePos(EV$WORD_TABLE_POS tablePos);
    native void IGetTableStyleInfo(EV$TABLE_STYLE_INFO tableStyleInfo);

    // Text
    @Deprecated
    native void IGetTextBorderLine(EV$TEXT_BORDER_LINE_INFO borderLineInfo);
    native void IGetTextEffectInfo(int effectType, EV$TEXT_EFFECT_DATA effectData);
    native boolean IGetTextFlowInfo(EV$TEXT_FLOW textFlow);
    /**
     * size travels separately from the array. Keep it no larger than rectInfo.length, because
     * native code is not stopped by Java's bounds checks. Each entry is a short, so each value
     * fits in -32768..32767.
     */
    native int IGetTextMarkRectInfo(short[] rectInfo, int size);
    native boolean IGetTextWrapEvent(EV$TEXT_WRAP textWrap);
    native int IGetTextWrapType();
    @Deprecated
    native boolean IGetTextWrapTypeWithDistanceFromText(EV$TEXT_WRAP textWrap);
    @Deprecated
    native boolean IGetTextboxLinkState();

    // Theme
    @Deprecated
    native int IGetThemeBgStyleId();
    @Deprecated
    native boolean IGetThemeColorScheme(EV$THEMECOLOR_SCHEME colorScheme);
    @Deprecated
    native void IGetThemeColorSet(EV$THEMECOLOR_SCHEME colorScheme, int index);
    native int[] IGetThemeColors();
    @Deprecated
    native int IGetThemeCount();
    @Deprecated
    native void IGetThemeData(EV$THEME_DATA themeData);
    native int IGetThemeFormat();
    native int IGetThemePaletteIndexColor(int index);

    @Deprecated
    native void IGetTouchInfo(EV$TOUCH_INFO touchInfo);
    @Deprecated
    native void IGetTouchInfoEX(EV$TOUCH_INFO touchInfo);
    native String IGetTouchString(int x, int y);
    native int IGetTrackChangeInfoFromDoc();
    native int IGetTrackMarkupShowState(int markupType);
    native int IGetUseFontCount();
    native String[] IGetUseFontNames();

    // Video
    native void IGetVideoFilePathAndFrame(int pageNum);
    native void IGetVideoRect(Rect videoRect);
    native void IGetVideoThumbnailInCurrentPage(int width, int height, int index);

    native int IGetViewTogetherMode();
    native boolean IGetWatermark(EV$WATERMARK watermark);
    native boolean IGetWordCountStatistics(boolean inSelection, EV$WORD_COUNT_STATISTICS statistics);
    native boolean IGetWordDropCap(EV$DROPCAPINFO dropCapInfo);
    native String IGetWrongSpell(int x, int y);
    native void IGuiPPTSlideShowPracticeModeType(EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE practiceModeType);

    native boolean IHasCopiedFormData();
    native boolean IHasCurSheetComments();
    native boolean IHasPDFAnnots();
    @Deprecated
    native boolean IHasPDFAnnotsForPage(int pageNum);
    native boolean IHasPDFText();

    native void IIndentation(int direction);
    native void IInfraPenAllErase(int pageNum, boolean allPages);
    /**
     * The handle comes back as a 64-bit long. Storing it in an int would lose the upper half.
     */
    native long IInitInterfaceHandle();
    /**
     * The eight ints are purely positional. option1 to option5 share one type, so a reordered call
     * still compiles.
     */
    native void IInitialize(int screenWidth, int screenHeight, int dpi, int option1, int option2, int option3, int option4, int option5);
    native void IInputChar(int charCode);

    // Insert
    @Deprecated
    native void IInsertCaption(String label, String text, boolean above, boolean excludeLabel, int numberingType);
    native int IInsertChartSheet(EV$SHEET_CHARTSHEET chartSheet);
    native int IInsertMasterPlaceholder(int placeholderType);
    /**
     * start and length are not checked against text.length() on the Java side before the native
     * call.
     */
    native void IInsertString(String text, int start, int length);
    native void IInsertTemplateMath(int category, int index);
    native void IInsertTextBox(boolean isVertical, boolean option);
    @Deprecated
    native void IInsertWordArt(int style, String text);

    // State queries
    native boolean IIsActionButton();
    native boolean IIsAllCommentsDisplayed();
    native boolean IIsCommentBoxDrawing();
    native int IIsContinuePageView_Editor();
    native boolean IIsDrawingObjectMode();
    @Deprecated
    native boolean IIsEnableReGroup();
    @Deprecated
    native boolean IIsExistAutoTOC();
    native boolean IIsExistComment();
    native int IIsInsertBookmark_Editor();
    native int IIsItalicAttr();
    native boolean IIsLockTrackChanges();
    native boolean IIsNeedToEndEditAtChangeSheet();
    native boolean IIsNoMarginView();
    native boolean IIsNoneEffect(int slideNumber, int effectType);
    native int IIsPenDataForFreeDraw();
    native int IIsPenDataForSlideShow(int slideNumber);
    native boolean IIsReadOnlyRecommendedDoc();
    native boolean IIsSheetBackgroundImage();
    native boolean IIsSheetHidePivotFieldList();
    native boolean IIsSheetPivotDeferFieldEdit();
    native boolean IIsSheetPivotHasIntersectionWithSelection();
    native boolean IIsSheetShowFormula();
    native boolean IIsSlideShow();
    native boolean IIsSlideShowing();
    native boolean IIsWholeSheetSelected();

    @Deprecated
    native void ILoadCustomizeColorThumbnailPreview(EV$CUSTOM_THEME_COLOR_THUMBNAIL thumbnail);

    // Low vision
    native void ILowVisionDeleteEmptyLine(boolean flag);
    native String ILowVisionGetCaretString(int unit);
    native String ILowVisionGetMarkString(int unit);
    native boolean ILowVisionLastPositionOperate(int mode);
    native int ILowVisionMoveCaret(int direction, boolean select, int unit);
    native int ILowVisionMoveCaretToIndex(int frameIndex, int start, int end);
    native int ILowVisionMoveFrame(int direction);
    native void ILowVisionMoveFrameToIndex(int index);

    native void IMakeDisplayInfoCommand();
    native int IMergeTable();
    native void IModifyPDFAnnotation(EV$PDF_ANNOT_ITEM annotItem);
    native void IModifyPDFTextWidgetAnnotation(String text, int annotId);
    native void IMovePage(int fromPage, int toPage);

    // Bullets and numbering
    @Deprecated
    native void INewBullet(int bulletType, int index, EV$FONT_ATT fontAtt);
    @Deprecated
    native void INewImageBullet(String imagePath, Bitmap bitmap, int size);
    @Deprecated
    native void INewNumbering(int numberingType, int index, EV$FONT_ATT fontAtt);
    @Deprecated
    native void INewPhotoAlbum(String title, String subTitle, EV$PHOTO_ALBUM_PICTURE[] pictures, int count, int layout);
    native void INumberingSetValue(boolean continuePrevious, boolean restart, boolean useValue, int startValue);

    native void IOpen(EV$OPEN open);
    native void IOpenEx(EV$OPEN_EX openEx);

    // PDF
    native void IPDFApplySlideAnnot();
    /**
     * The item handles are longs for the same reason as the other handles: a 64-bit native value
     * must pass through unchanged.
     */
    native long IPDFBmkCmd(int cmd, long bookmarkItem, EV$PDF_BOOKMARK_LIST_ITEM listItem, long parentItem);
    /**
     * viewRect is a caller-supplied array, so it must be long enough for whatever the engine
     * writes into it.
     */
    native void IPDFMapRectToView(int pageNum, int left, int top, int right, int bottom, int rotation, int[] viewRect);
    native void IPDFMapRectToViewEX(long annotHandle, int[] viewRect);

    native void IParagraphAlign(int align);
    native void IPivotScreen(int rotation, int width, int height);
    native void IReDraw();
    native void IReleaseLowVisionColorMode();

    // Remove
    native void IRemoveAllAnnotation();
    @Deprecated
    native void IRemoveAllBookMark();
    native void IRemoveAllPDFAnnotation();
    native void IRemoveAllPDFAnnotationForSlide(int slideNumber);
    @Deprecated
    native void IRemoveBookMark(String bookmarkName);
    native int IRemoveGuideLine();
    native void IRemovePDFA();
    native void IRemovePDFAnnotation(long annotHandle);
    /**
     * count is passed apart from the array. Keep it no larger than annotHandles.length, because
     * Java bounds checks do not cover native reads.
     */
    native void IRemovePDFAnnotations(long[] annotHandles, int count);
    @Deprecated
    native void IRemovePgnumField();

    native void IReplaceString(String text);
    native void IReplaceWrongSpell(String wrongWord, String replacement);
    /**
     * This name is bound to the native symbol exactly as spelled, like every other method here.
     */
    native void IRequestRecievedCollaborationCallback(int requestId);
    native void IRotateFrame(int angle);
    @Deprecated
    native void IRotatePage(int pageNum, int angle);

    native void ISaveBookMark();
    native void ISaveDocument(EV$SAVE_EVENT saveEvent);

    native void IScroll(int mode, int scrollX, int scrollY, int speed, int flag);
    native void IScrollAndFitToWidth(int x, int y, int mode);

    // Search
    native void ISearchStart(String findText, boolean matchCase, boolean matchWholeWord, boolean backward, boolean useWildcard, boolean findAll, int startPage, int x, int y);
    native void ISearchStop();

    native void ISelectAll();
    native void ISelectAnimationMode(boolean enable);
    native void ISendCollaborationCmd(String command);
    native int ISeparateTable();

    @Deprecated
    native void ISetAltText(String title, String description);

    // Animation
    native int ISetAnimationDelete(int index);
    native int ISetAnimationMode(boolean enable);
    native int ISetAnimationMove(int fromIndex, int toIndex);

    /**
     * The Context reaches native code as a JNI local reference. It is valid only until this call
     * returns unless the native side makes a global reference from it.
     */
    native void ISetAppInfo(Context context, boolean flag, int appType, int option);
    @Deprecated
    native int ISetBookClip(EV$BOOK_CLIP bookClip);
    @Deprecated
    native void ISetBookmarkLabel(EV$BOOKMARK_LABEL label, int index);
    @Deprecated
    native void ISetBwpDefaultFont(String fontName);
    @Deprecated
    native void ISetCellFormatProtect(boolean locked, boolean hidden);
    native void ISetCellProperty(EV$CELL_PROPERTY_EX cellProperty);
}
