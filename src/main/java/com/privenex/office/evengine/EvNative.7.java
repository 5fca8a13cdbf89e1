package com.privenex.office.evengine;

import java.nio.ByteBuffer;

/**
 * Declarations only: each method is bound through JNI, and the binding is matched by package,
 * class and method name. Renaming or moving the class or a method breaks the binding, and the
 * first call then throws UnsatisfiedLinkError. None of the methods is public, so only code in
 * com.privenex.office.evengine can call them. Implementing E$EV_GUI_EVENT makes that interface's
 * constants usable here without qualification.
 */
public class EvNative implements E$EV_GUI_EVENT
{
	@Deprecated
	native void ISetChartElementSelection( short infoType, int paramInt1, int paramInt2 );	
	
	/** @deprecated */ @Deprecated native void ISetChartErrorBar(int paramInt1, int paramInt2);

	/** @deprecated */ @Deprecated native void ISetChartErrorBarInfo(EV.CHART_ERRORBAR_DETAIL_INFO paramErrorBarInfoData, boolean paramBoolean);
	
	/** @deprecated */ @Deprecated native void ISetChartLayout( int paramInt );
	
	/** @deprecated */ @Deprecated native void ISetChartLineType(int paramInt);
	
	/** @deprecated */ @Deprecated native void ISetChartResetStyle();
	
	/** @deprecated */ @Deprecated native void ISetChartSeriesFilter(int paramInt1, boolean paramBoolean, int paramInt2);
	
	native void ISetClearAllPen();
	
	/**
	 * A null array, or null elements inside it, reaches native code as null references. Nothing on
	 * this side checks for them.
	 */
	native void ISetCollaborationCoworkersInfoList(EV.COLLABORATION_COWORKER[] list);
	
	native void ISetCollaborationMode(int docType, String uri, String userID, String fileName, int charSet, int optimalZoom);
	
	native void ISetColors( int par1, int par2, int par3 );
	
	/**
	 * Neither int array comes with a length argument, so their lengths are available only from the
	 * arrays themselves. Nothing here checks that the two arrays agree in length.
	 */
	native void ISetColumn( int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, int[] paramArrayOfInt1, int[] paramArrayOfInt2 );
	
	native void ISetCommentBoxDrawing(boolean paramBoolean);
	
	native void ISetCommentDrawing(boolean paramBoolean);
	
	native void ISetCommentDrawingMode(int commentDrawingMode);
	
	native void ISetCommentPos( int loop_inc );
	
	/**
	 * objAddr and dst are longs, so a 64-bit value passes without truncation. They are plain
	 * numbers, not Java references, so the garbage collector keeps nothing alive on their account.
	 */
	native void ISetCompBackColor(int maxW, int maxH, int curW, int curH, long objAddr, long dst, int bgRed, int bgGreen, int bgBlue);
	
	@Deprecated
	native void ISetCreateLinkMode();
	
	native int ISetCroppingByShape(int paramInt, boolean paramBoolean);
	
	native void ISetCroppingMode(int left, int top, boolean paramBoolean);
	
	native int ISetDataValidation(EV.SHEET_DATAVALIDATION_INFO paramDataValidationData);
	
	native boolean ISetDocAuthor( String author );
	
	native void ISetDocumentOpenMode(int modeType);
	
	/**
	 * Both passwords go across as byte arrays. Because a String is immutable, only this form lets
	 * the caller overwrite the bytes after the call returns.
	 */
	native void ISetDocumentPassword(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, boolean paramBoolean);
	
	native void ISetDrawCellLineProperty(int posX, int posY, int lineType, int LineColor, boolean insert);
	
	@Deprecated
	native void ISetEditProhibit(boolean paramBoolean);
	
	/** @deprecated */ @Deprecated native void ISetEncloseCharInfo(EV.ENCLOSE_CHAR_INFO paramEnclodeCharData);
	
	native int ISetExportPdfResolution(int resolution);
	
	@Deprecated
	native void ISetFieldNumpage(int paramInt1, int paramInt2);
	
	@Deprecated
	native void ISetFieldTime(int paramInt1, boolean paramBoolean, int paramInt2);
	
	native void ISetFillColor(int color);
	
	native void ISetFindModeChange(int mode);
	
	@Deprecated
	native void ISetFitText(EV.FIT_TEXT_DATA paramFitTextData);
	
	native void ISetFontAttribute( EV.FONT_INFO fontInfo, boolean isAllFontSet );
	
	native int ISetFontPreview(EV.FONT_INFO paramFontInfo);
	
	native void ISetFontStyle( int style, boolean isToggle, boolean isDrawCaret );
	
	native void ISetForceDocumentModified(boolean isForceWarning);
	
	native void ISetFormCopyPaste(int webFormType, int flag);
	
	@Deprecated
	native void ISetFrameBwMode(int paramInt);
	
	native void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA paramFrameDetectionDataArea);
	
	native void ISetFrameGroup(int paramInt);
	
	native void ISetGestureEvent( EV.GESTURE_EVENT ev );
	
	@Deprecated 
	native void ISetGrayMode(int paramInt);

	native void ISetGridGuides( boolean isDrawHorGuide, boolean isDrawVerGuide, int unit );
	
	native int ISetGuideLineColor( int color );
	
	native void ISetGuides(EV.GUIDES_INFO paramGuideInfo);
	
	@Deprecated
	native void ISetHanEngConv();
	
	@Deprecated
	native void ISetHeaderFooter(EV.HEADER_FOOTER paramHeaderFooterData);
	
	native void ISetHeaderFooterEdit(EV.HEADER_FOOTER_EDIT paramHeaderFooterDataEdit);
	
	native void ISetHeaderFooterNavigation(EV.HEADER_FOOTER_NAVIGATION paramHeaderFooterNavigation);
	
	native void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION headerFooterOption);
	
	native void ISetHeaderFooterPosition(EV.HEADER_FOOTER_POSITION paramHeaderFooterPosition);
	
	native void ISetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE paramHeaderFooterTemplate, EV.HEADER_FOOTER_EDIT paramHeaderFooterDataEdit);
	
	native void ISetHeapSize(int size);
	
	native void ISetHyperLinkInfo( EV.HYPER_LINK_EDITOR hyperLinkInfo );
	
	native void ISetImageEffect(int contrast, int brightness, int temperature, int eye, int mosaic, int blackAndWhite, boolean isBatchApplyImages);
	
	native void ISetInfraPenDrawMode(int originalPenMode);
	
	native void ISetInfraPenShow(int penType, int duration);
	
	native void ISetInsertPlaceHolderType( int slideNum, int textboxType, int placeholderStart, int placeholderEnd, int flag );
	
	/**
	 * The handle is a long, so a 64-bit native value fits unchanged. The boolean result comes
	 * straight from the native call and is not checked here.
	 */
	native boolean ISetInterfaceHandle( long interfaceHandle );
	
	@Deprecated
	native void ISetLineNumber(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);

	native void ISetLineShape(int format, int startArrowType, int endArrowType, int arrowSize);

	native void ISetLineSpace( int par1 );
	
	/**
	 * This takes the same long handle type as ISetInterfaceHandle, but as an argument on each
	 * call.
	 */
	native int ISetListWidgetIdx(long interfaceHandle, int widgetId, int deleteflag);
	
	native void ISetLocale( int locale );
	
	native int ISetLowVisionBookMark(EV.LOWVISIONBOOKMARK_INFO paramLowVisionBookMarkData);
	
	native void ISetLowVisionColorMode(int paramInt1, int paramInt2);
	
	native void ISetMarginForMarkingIndicator(int paramInt1, int paramInt2);
	
	native void ISetMarkingByPen(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean);

	native void ISetMasterLayoutFunc( int slideNum, int masterLayout, String addLayout, boolean Draw, boolean isSelect );
	
	native void ISetMasterLayoutMode();
	
	native int ISetMasterPaperLayout( int masterPaperLayout );
	
	@Deprecated
	native int ISetMasterPreserve(int paramInt, boolean paramBoolean);

	native void ISetMediaInfo( EV.MEDIA_INFO mediaInfo );
	
	native void ISetMemoIconSize(int size);
	
	native void ISetMemoView(int posHor, int posVer, int memoViewFlag);
	
	native void ISetMemoViewMode(int memoViewMode);
	
	native void ISetMobileViewMode();
	
	@Deprecated
	native void ISetModeStatus(int paramInt);
	
	@Deprecated
	native int ISetMouseHoveringPosition(int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean);
	
	@Deprecated
	native void ISetMouseInfo(int paramInt1, int paramInt2);
	
	native void ISetMultiObjectAlign(int belowPos, int posType);

	native void ISetMultiSelect( int par1 );
	
	native void ISetNightModeInPdf(boolean isNightMode);
	
	native void ISetObjDelete();

	native void ISetObjPos( int posFlag );
	
	native void ISetObjResize(int par1, int par2, boolean par3);
	
	native void ISetObjTextEdit();
	
	native void ISetObjectAttribute(int fillType, int colorType, int colorTone, int colorContable, int anotherContable, int anotherContrast, int anotherBrightness, int anotherContrastSaturation, int lineEdge, int lineThickness, boolean isMultiSelected);
	
	/** @deprecated */ @Deprecated native void ISetObjectSelectionMode();

	/** @deprecated */ @Deprecated native void ISetObjectShowHide(EV.OBJECT_SHOWHIDE paramObjectVisibleData);
	
	/** @deprecated */ @Deprecated native void ISetOultineLayoutInfo(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);
	
	/** @deprecated */	@Deprecated 	native void ISetPDFAnnotationMoveable(boolean isMoveable);
	
	native void ISetPDFAnnotationPenMode( int mode );
	
	native boolean ISetPDFAuthor( String author );
	
	native boolean ISetPDFBgColor( int bgColor );
	
	native int ISetPDFListWidgetAnnotation(long interfaceHandle, int flag);
	
	@Deprecated
	native void ISetPDFOnlyViewMode(int paramInt);
	
	/**
	 * Both password lengths are separate arguments. Nothing here derives them from the strings or
	 * checks that they match.
	 */
	native int ISetPDFPassWord(String path, String openPassword, int openPasswordLength, int permissionPasswordChangedFlag, int permissionPasswordLength);
	
	native int ISetPDFRotate(int paramInt);

	native void ISetPDFSelectionRange(int x1, int y1, int x2);
	
	native boolean ISetPDFTitle( String title );
	
	native void ISetPDFWidgetOnOff(boolean flag);
	
	@Deprecated
	native void ISetPPTChartEffect(int paramInt);
	
	@Deprecated
	native void ISetPPTChartShowHideData(boolean paramBoolean);
	
	@Deprecated
	native void ISetPPTFooter(EV.SLIDE_FOOTER paramPPTFooterData);
	
	@Deprecated
	native void ISetPPTHandout(int paramInt1, int paramInt2);

	/**
	 * final on the parameters of a native method has no effect. It only restricts assignment
	 * inside a Java method body, and this method has none.
	 */
	native int ISetPPTNoteEvent( final int posX, final boolean drawOrPrint, String commentText);
	
	@Deprecated
	native void ISetPPTPaperInfo(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5);
	
	native void ISetPPTSlideGLSync(boolean flag);
	
	native void ISetPageBreakEvent(int mode);
	
	native void ISetPageColor( EV.SHAPE_FILL pageColor, EV.SHAPE_PICTURE_CORRECTION pageColorProperties, boolean bWholeSlide );
	
	@Deprecated 
	native void ISetPageMap( int paraIndex, int paraNum, int totalPageNum, int curPageIndex, int pageWidth, int pageHeight );
	
	native void ISetPageMode( int pageMode );
	
	native void ISetPaperInfo(int mode, EV.PAPER_INFO paperInfo);
	
	/** @deprecated */  @Deprecated native void ISetParaAsianInfo( EV.PARAASIAN_INFO paraAsianInfo );
	
	native void ISetParaAttribute(EV.PARAATT_INFO paramParaAttInfo);
	
	/** @deprecated */ @Deprecated native void ISetParaTab(EV.PARATAB_INFO parataInfo);
	
	native void ISetPathAnimationHide(boolean paramBoolean, int paramInt);
	
	native void ISetPenColor(int paramInt1, int paramInt2, int paramInt3);
	
	native void ISetPenMode(int paramInt, boolean paramBoolean);

	/**
	 * These are four parallel int arrays plus an int. Nothing on this side checks that the arrays
	 * are non-null, that they have equal lengths, or that the int fits within them.
	 */
	native void ISetPenPosition( int paramArrayOfInt1[], int paramArrayOfInt2[], int paramArrayOfInt3[], int paramArrayOfInt4[], int paramInt);

	native void ISetPenSize(int paramInt);
	
	native void ISetPenTransparency(int paramInt);
	
	/** @deprecated */  @Deprecated native int ISetPgnumFormat(EV.PGNUM_FORMAT_INFO paramPgnumFormatData);
	
	/**
	 * paramInt is a short despite its name. Callers must cast an int, and values above 32767 wrap
	 * to negative numbers.
	 */
	native void ISetPictureRestore(short paramInt, boolean paramBoolean);
	
	/** @deprecated */  @Deprecated native int ISetPptTextBoxColumn(EV.PPTTEXT_BOX_COLUMN paramPptTextBoxColumnInfo);
	
	/**
	 * If native code reads the buffer through JNI GetDirectBufferAddress, only a direct ByteBuffer
	 * yields an address. A heap buffer from ByteBuffer.allocate or wrap makes that call return
	 * NULL.
	 */
	native void ISetPreview(int page, int zoomRatio, int flags, String bookmarkID, int bookmarkLength, boolean immediate, ByteBuffer buffer, boolean multiThread, String password);
	
	native void ISetPreviewTimerCB();
	
	@Deprecated
	native void ISetPrint(int paramInt1, int paramInt2, int paramInt3, String paramString, int paramInt4);

	native void ISetPrintCellComments( int showType, int placementType );

	native void ISetPrintEx(EV.PRINT_INFO paramPrintData);

	native void ISetPrintMode();

	native void ISetPrintWaterMarkForView(boolean paramBoolean, String paramString);

	native void ISetPrintWaterMarkForViewEx(boolean paramBoolean, String paramString, int paramInt);
	
	native void ISetProperties(EV.PROPERTIES paramProperties);
	
	native void ISetReadingHighlight( EV.SEEK_LIST highlightInfo );
	
	/**
	 * The last argument is a short, so an int passed in must be cast, and values outside
	 * -32768..32767 wrap.
	 */
	native void ISetRefNote(int paramInt1, int paramInt2, int paramInt3, int paramInt4, short paramShort);
	
	native void ISetReplace(String findStr, int findOpt, int imePos, int findPos, String replaceStr, int imePos2, int fixEndRepeat, int isFind, int replaceRedrawOption);

	native int ISetResetUndoData();

	native boolean ISetReviewerShowState(int[] par1, int par2);
	
	native void ISetRevisionState(int paramInt1, int paramInt2);
	
	/** @deprecated */ @Deprecated native int ISetRulerFlag(boolean paramBoolean);
	
	native void ISetScreenMode(int screenMode);
	
	native boolean ISetSelectedIndexAnimation(EV.PPTSELECTED_INDEX paramPPTIndexData);
	
	native void ISetShadowStyle(int type, boolean isRedraw);
	
	@Deprecated
	native void ISetShapeEffect(int colorContrast, int colorBrightness, int colorParameter, int shapeSoftEdge, int shapeGlow, int shapeGlowColor, int shapeReflection, int shapeShadow, int shapeShadowBlur, int shadeAngle, boolean isRotateLight);

	native void ISetShapeProperty(int propertyIndex, boolean isselectedshape, EV.SHAPE_PROPERTY shapeprop);
	
	native void ISetShapeStyle(int styleIndex, boolean isAll);
	
	native void ISetShapeStyleNum(int paramInt, boolean paramBoolean);
	
	native void ISetSheetAllCommentDisplay();
	
	native void ISetSheetAutoFilterButtonRelease();
	
	native int ISetSheetClipBoardClear();
	
	native void ISetSheetCommentDisplay();
	
	native void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO paramSheetEditCfsData);
	
	native void ISetSheetFunctionManagerEnabled(boolean paramBoolean);
	
	native void ISetSheetHeaderResizeSelectRange(int paramInt1, int paramInt2, int paramInt3, int paramInt4);
	
	native void ISetSheetHidePivotFieldList(boolean paramBoolean);
	
	native void ISetSheetHyperLinkInfo( EV.HYPER_LINK_EDITOR hyperLinkInfo );
	
	native void ISetSheetIndicatorDraw(boolean paramBoolean);
	
	native int ISetSheetOutlineGroup(int mode, int type);
	
	native void ISetSheetPrintAlignment(boolean horizontal, boolean vertical);
	
	native void ISetSheetPrintGridLine(boolean printGridLine);
	
	native void ISetSheetPrintHeadings(boolean printHeadings);
	
	native void ISetSheetProtection(EV.SHEET_PROTECT_OPTION paramSheetProtectionOption);
	
	native void ISetSheetRowColInterAction(boolean paramBoolean);
	
	native void ISetSheetScreenFirstSelection();
	
	native void ISetSheetWorkbookProtection(EV.WORK_BOOK_PROTECTION protection);
	
	native void ISetShowEditSymbolState(boolean isShow, EV.SHOW_EDIT_SYMBOL_INFO data);

	native int ISetShowSlideGuide(boolean isShow, boolean isDraw);
	
	native void ISetSlideAnimation(EV.ANIMATION_INFO paramAnimationData);
	
	native void ISetSlideAnimationAdd(EV.ANIMATION_INFO paramAnimationData);
	
	native void ISetSlideAnimationFrameSelect(int indexValue, boolean isFrameSelect, boolean bIsSlideShow);
	
	native int ISetSlideAnimationPreview(EV.ANIMATION_INFO paramAnimationData);
	
	/** @deprecated */ @Deprecated native int ISetSlideCustomShow(EV.SLIDE_CUSTOM_SHOW_INFO paramCustomShowData);
	
	/** @deprecated */ @Deprecated native void ISetSlideFirstPageNum(int paramInt);
	
	native void ISetSlideHide(int paramInt, boolean paramBoolean);
	
	/** @deprecated */ @Deprecated native void ISetSlideLayoutReset(int paramInt);
	
	/** @deprecated */ @Deprecated native void ISetSlideOutlineMode(boolean mode);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionAdd(int sectionID, int type);
	
	native int ISetSlideSectionChange( int start, int end, int flag );
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionDelete(int sectionID);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionDeleteAll();
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionDeleteAllSlide(int sectionID);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionMove(int direction);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionName(int sectionID, String sectionName);
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionNext();
	
	/** @deprecated */ @Deprecated native void ISetSlideSectionPrev();
	
	native void ISetSlideShowEffect( int effectType, EV.SLIDE_TRANSITION_INFO effectInfo );
	
	native void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING paramSlideShowSetting);
	
	native void ISetSortRange(EV.RANGE paramRange);
	
	/** @deprecated */ @Deprecated native void ISetSpuitMode(boolean paramBoolean, int paramInt);
	
	native boolean ISetStartPosOnScreenForReflow(int par1, int par2);
	
	native void ISetSummaryData(int docFileType, String appName, String author, String title, boolean bSummaryChanged);
	
	native boolean ISetTableAtt(EV.TABLE_ATT paramTableAtt);
	
	native int ISetTableCellHeight(int unit);
	
	native int ISetTableCellWidth(int unit);
	
	native int ISetTableDrawCopy();
	
	native int ISetTableDrawErase();
	
	native int ISetTableDrawOff();
	
	native int ISetTableDrawStart();
	
	native int ISetTableGrid(int isShowTableGrid);
	
	native int ISetTableHeader();

	native void ISetTableInfo( int par1, String cellInfo, int par3, int par4 );

	/** @deprecated */	@Deprecated native void ISetTableOfContents(int paraIndex, int level, boolean insert);
	
	native int ISetTablePenColor(int paramInt);
	
	native int ISetTablePenType(int paramInt);
	
	native int ISetTablePenWidth(int paramInt);
	
	native void ISetTablePos(EV.WORD_TABLE_POS paramTablePos);
	
	native void ISetTableProperty(EV.CELL_PROPERTY_EX paramCellPropertyData);
	
	native void ISetTableSelection(int cellStart, int cellEnd);
	
	native void ISetTableStyleInfo( int paramInt1, int paramInt2, int paramInt3 );

	native void ISetTdeskFlag( boolean bgColor, boolean bgImage, boolean borderColor, boolean includeNewLine, boolean translucent );

	native void ISetTemplateShape( int shape, int arrowSize );
	
	/** @deprecated */ @Deprecated native void ISetTextBorderLine(int paramInt1, int paramInt2, int paramInt3, long paramLong);
	
	native int ISetTextEditMode();
	
	/** @deprecated */ @Deprecated native void ISetTextEffectInfo(int paramInt, EV.TEXT_EFFECT_DATA paramTextEffectInfo,boolean paramBoolean);
	
	native void ISetTextFlow( int lineType, int direction, int hang );

	native void ISetTextWrapEvent( EV.TEXT_WRAP textWrap );
	
	native void ISetTextWrapType( int textWrapType );
	
	/** @deprecated */ @Deprecated native void ISetTextWrapTypeWithDistanceFromText(EV.TEXT_WRAP paramTextWrap);

	/** @deprecated */ @Deprecated native void ISetTextboxLayoutProperties(  EV.SET_TEXTBOX_LAYOUT textboxLayout );

	/** @deprecated */ @Deprecated native void ISetThemeBgStyle(int paramInt);

	/** @deprecated */ @Deprecated native boolean ISetThemeColorScheme(EV.THEMECOLOR_SCHEME paramThemeColorSchemeData);

	/** @deprecated */ @Deprecated native void ISetThemeData(EV.THEME_DATA themeData);

	/** @deprecated */ @Deprecated native void ISetThemeFormat(int paramInt);

	/**
	 * The password is passed as an immutable String, so the caller cannot clear it from memory
	 * after the call.
	 */
	native boolean ISetTrackChangesLockPassword( String password );

	native void ISetTrackChangesMode( boolean trackChange, int type );

	native void ISetTrackMarkupShowState( boolean trackMarkupShow, int drawOption );

	native void ISetTransitionSettingMode( boolean isShow );

	/** @deprecated */ @Deprecated native void ISetTrasparentColorMode( boolean mode );
	
	native int ISetURLDownloadUpdate( EV.URL_IMAGE URL_image );
	
	native int ISetUndoContinue(boolean bCmdOn);
	
	native void ISetUriPath( String uri, String mobileUri );
	
	native void ISetViewMode( int viewMode );
	
	native void ISetViewTogether( int documentWidth, int documentHeight );
	
	native boolean ISetWatermark( EV.WATERMARK watermark );
	
	native void ISetWebMode();
	
	native boolean ISetWordBorder(EV.WORDBORDER paramWordBorder);
	
	native void ISetWordShadingInfo(EV.WORD_SHADING_INFO paramWordShadingInfo);

	native void ISetZipPassword( String command, String originFullPath );
	
	native void ISetZoom( int zoom, EV.SET_ZOOM zoomInfo );

	native void IShapeInsertEx(int nShapeType, int nImagePath, int scrLeft, int scrTop, int scrRight, int scrBottom, int tmpImagePath);

	native boolean ISheetAppendUpperCellText(); 

	/** @deprecated */ @Deprecated native void ISheetApplyDefinedName( EV.SHEET_APPLY_DEFINED_NAME definedName );
	
	/** @deprecated */ @Deprecated native void ISheetAutoFilterEnable(int eSubMode);
	
	native int ISheetBackground(String imagePath, boolean savePicture);
	
	native void ISheetBorder(EV.SHEET_FORMAT_INFO paramSheetFormatInfo, boolean selected);
	
	/** @deprecated */ @Deprecated native void ISheetBorderDirectDraw(short paramShort);
	
	/** @deprecated */ @Deprecated native void ISheetBorderPreset(short borderType, int edge, int lineEdge, int lineThickness, boolean selected);

	native void ISheetCalculateNow(boolean calculateFormula);
	
	native void ISheetCaretMove( int keyInfo, int offset, boolean isShowSelection );

	native int ISheetCellFocus(boolean paramBoolean);

	native void ISheetChangeSelectionRangeById( int id, int pos );

	native int ISheetCheckSheetDeleteDuplicatedRowRange();
	
	native void ISheetClear(int clearOption);
	
	/** @deprecated */ @Deprecated native void ISheetConfirmToApplyMoveCell(boolean isOK);
	
	native void ISheetConnectionRemoveConnectionInfo( String bookName, boolean mode );
	
	native void ISheetConvertStringToNumber();
	
	native int ISheetCreatePivotTable( EV.PIVOT_TABLE_CREATE pivotInfo );
	
	/** @deprecated */ @Deprecated native void ISheetCreatePivotTableDatas(EV.SHEET_PIVOTTABLE_INFO paramSheetPivotTableData);
		
	/**
	 * paramShort is a short, so an int answer code must be cast, and values outside 16 bits wrap.
	 */
	native void ISheetDataValidationAnswerError(short paramShort);
	
	native void ISheetDataValidationDropDownInput(String paramString);
	
	native void ISheetDataValidationSetPaint(boolean paramBoolean);
	
	native void ISheetDecimalPlace(boolean increase);
	
	native void ISheetDeleteCommentText();
	
	/** @deprecated */ @Deprecated native void ISheetDeleteDefinedName(EV.SHEET_DELETE_DEFINED_NAME paramDefinedNameData);
	
	/**
	 * The array goes across with no separate count, so its length is only available from the
	 * array. A null array reaches native code unchecked.
	 */
	native int ISheetDeleteDuplicatedRow( int[] selectRow );
	
	/** @deprecated */ @Deprecated native int ISheetDeleteFormatCode( int deleteFormatCodeIndex );
	
	/** @deprecated */ @Deprecated native void ISheetDeletePivotTableInterfaceHandle( int pivotTableHandle );
	
	native void ISheetDrawFormulaRange( boolean drawReference, boolean isCurrentSheet );

	native void ISheetEdit( EV.SHEET_EDIT sheetInfo );
	
	/** @deprecated */ @Deprecated native void ISheetEditDefinedName(String name, String reference, String updateName, String updateReference, String comment);

	/** @deprecated */ @Deprecated native void ISheetEditSparkLine(EV.SHEET_SPARKLINE_INFO sparkLineInfo);
	
	native void ISheetEditSparkLineColor(EV.SHEET_SPARKLINE_COLOR_INFO sparkLineColorInfo);
	
	native void ISheetErrorCheck(boolean isSelected, boolean isErrorCheckFormula);
	
	/** @deprecated */ @Deprecated native void ISheetErrorCheckIgnoreError();
	
	/** @deprecated */ @Deprecated native void ISheetErrorCheckResume(int item, int action);
	
	/** @deprecated */ @Deprecated native void ISheetFillCell(EV.SHEET_FILLCELL_INFO paramFillCellInfo);
	
	native void ISheetFilter();
	
	/**
	 * A null array or null entries in arrOfList reach native code as null references. Nothing on
	 * this side checks them.
	 */
	native void ISheetFilterCommand(int filterType, int filterMode, boolean sortWithoutHeader, String[] arrOfList, int adapterType);
}
