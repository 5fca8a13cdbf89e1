/*
 * Holds one slot for each kind of editor-engine data record and hands those records out through
 * getters that build them lazily, passing this EV to each record's constructor. The getters follow
 * a few fixed policies. Some return whatever object is stored. Many replace the stored object with
 * a clone of itself on each call after the first. Some call the record's clear() before returning
 * it, and the getEmpty/getNew variants return a fresh object that is never stored. clear() calls
 * clear() on a long list of non-null records without dropping them, and clone() copies the EV and
 * then clones a listed subset of its records.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Shared state fields for the editor engine and a helper that picks a bitmap config.
 */
public class EV implements Cloneable {
    /**
     * Within this class each record field starts null and is assigned only by its own getter or by
     * clone(). No method here sets one back to null, so once a slot is filled it stays filled for
     * the life of this EV. Apart from editorObjectPointArray the fields have no access modifier,
     * so other classes in this package can read and assign them directly.
     */
    EV$CHART_FONTDATA ChartFontData;
    EV$LOWVISIONBOOKMARK_INFO LOWVISIONBOOKMARK_INFO;
    /**
     * This field and PdfBookmarkListItem below are written in this class only by clone().
     * getPdfAnnotationListItem fills this one lazily, but it appears in neither clear() nor
     * clone(), so an EV copy shares the same object.
     */
    EV$PDF_ANNOT_ITEM PdfAnnotationListItem;
    EV$PDF_BOOKMARK_LIST_ITEM PdfBookmarkListItem;
    EV$RULERBAR_PAGE_INFO RulerbarPgInfo;
    EV$ANIMATION_INFO animationInfo;
    EV$ANIMATION_OBJECT animationObject;
    EV$AUTO_CORRECTION_OPTION autoCorrectionOption;
    EV$AUTO_TEXT_INFO autoTextInfo;
    EV$BASE_RESULT baseResult;
    EV$BOOK_CLIP bookClip;
    EV$BOOKMARK_INFO bookmarkInfo;
    EV$BOOKMARK_LABEL bookmarkLabel;
    EV$BULLET_TYPE bulletType;
    EV$BWP_CHART bwpChart;
    EV$BWP_GRAP_ATTR_INFO bwpGrapAttrInfo;
    EV$BWPGRID bwpGrid;
    EV$BWP_OP_INFO bwpOpInfo;
    EV$BWP_SPLITCELL_MAXNUM bwpSplitCellMaxNum;
    EV$CARET_INFO caretInfoEvent;
    EV$CARET_MARKING_INFO caretMarkingInfo;
    EV$CARET_POS caretPos;
    EV$CHART_CATEGORY_FILTER_INFO categoryFilterInfo;
    EV$CELL_PROPERTY cellProperty;
    EV$CELL_PROPERTY_EX cellPropertyEx;
    EV$CHART_AXES chartAxes;
    EV$CHART_AXES_LAYOUT_INFO chartAxesLayoutInfo;
    EV$CHART_AXISLAYOUT chartAxisLayout;
    EV$CHART_BWP_CELL_EDIT_DATA chartBwpCellEditData;
    EV$CHART_BWP_SET_VALUE chartBwpSetValue;
    EV$CHART_CATEGORY_AXIS chartCategoryAxis;
    EV$CHART_CREATE_MODIFY chartCreateModify;
    EV$CHART_DATA chartData;
    EV$CHART_DATALABEL chartDataLabel;
    EV$CHART_TABLE chartDataTable;
    EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT chartDataTableInfo;
    EV$CHART_ELEMENT_SELECTION chartElementSelection;
    EV$CHART_ERRORBAR_DETAIL_INFO chartErrorBarInfo;
    EV$CHART_FONT chartFont;
    EV$CHART_HIDE chartHide;
    EV$CHART_LABEL_FORMAT chartLabelFormat;
    EV$CHART_RAW_DATA chartRawData;
    EV$CHART_RAW_DATA_SIZE chartRawDataSize;
    EV$CHART_SELECT chartSelect;
    EV$CHART_SERIAL_DATA chartSerialData;
    EV$CHART_SERIES_COUNT chartSeriesCount;
    EV$CHART_SERIES_FILTER_INFO chartSeriesFilter;
    EV$SHEET_SPARKLINE_COLOR_INFO chartSparklineColor;
    EV$CHART_STYLE chartStyle;
    EV$CHART_STYLE_LIST_INFO chartStyleList;
    EV$CHART_TITLE chartTitle;
    EV$CHART_VALUE_AXIS chartValueAxis;
    EV$CLBSHEET_SELECTION clbsheetSelection;
    EV$CLBSHEET_SELECTION_LIST clbsheetSelectionList;
    EV$COLLABORATION_CHANGE_PAGEINFO collaborationChangePageinfo;
    EV$COLLABORATION_CONTENT collaborationContent;
    EV$COLLABORATION_COWORKER collaborationCoworker;
    EV$COLLABORATION_COWORKERS collaborationCoworkers;
    EV$COLLABORATION_UPDATE_CONTENT collaborationUpdateContent;
    EV$COLOR_INFO color_info;
    EV$COLUMN_WIDTH columnWidth;
    EV$COMMENT_MOVE_EVENT commentMoveEvent;
    EV$CONFIG_INFO configInfo;
    EV$CURRENT_CHAR_POS_INFO currentCharPos;
    EV$CUSTOM_THEME_COLOR_THUMBNAIL customThemeColorThumbnail;
    EV$DRAW_CELLLINE drawCellLine;
    EV$DROPCAPINFO dropCapInfo;
    EV$DUALVIEW_POS dualViewPos;
    EV$EDIT edit;
    /**
     * This is the one protected field, which also makes it reachable from subclasses outside the
     * package. It appears in neither clear() nor clone(), so a copy made by clone() shares the
     * same point-array object with its source.
     */
    protected EV$EDITOR_OBJECT_POINTARRAY editorObjectPointArray;
    EV$ENCLOSE_CHAR_INFO encloseCharInfo;
    EV$FIELD_FORMULA_CMD fieldFormulaCMD;
    EV$FIT_TEXT_DATA fitTextData;
    EV$FONT_ATT fontAtt;
    EV$FRAME_DETECTION_AREA frameDetectionArea;
    EV$GESTURE_EVENT gestureEvent;
    EV$GRAPHIC_ATTRIBUTE_FLAGS graphicAttributeFlags;
    EV$GUI_BORDER_EVENT guiBorderEvent;
    EV$FONT_INFO guiFontEvent;
    EV$GUI_SHEET_ALL_CHART_EVENT guiSheetAllChartEvent;
    EV$GUI_SHEET_CHART_AXESINFO_EVENT guiSheetChartAxesInfoEvent;
    EV$GUI_SHEET_CHART_DATALABELINFO_EVENT guiSheetChartDataLabelInfoEvent;
    EV$GUI_SHEET_CHART_EVENT guiSheetChartEvent;
    EV$GUI_SHEET_CHART_STYLEINFO_EVENT guiSheetChartStyleInfoEvent;
    EV$GUI_SHEET_CHART_TITLEINFO_EVENT guiSheetChartTitleInfoEvent;
    EV$GUIDES_INFO guidesInfo;
    EV$HEADER_FOOTER headerFooter;
    EV$HEADER_FOOTER_EDIT headerFooterEdit;
    EV$HEADER_FOOTER_NAVIGATION headerFooterNavigation;
    EV$HEADER_FOOTER_OPTION headerFooterOption;
    EV$HEADER_FOOTER_POSITION headerFooterPosition;
    EV$HEADER_FOOTER_TEMPLATE headerFooterTemplate;
    EV$HYPER_LINK_EDITOR hyperLinkEditor;
    EV$INVALID_DRAW_INFO invalidDrawInfo;
    EV$LOCALE locale;
    EV$MEDIA_INFO mediaInfo;
    EV$MEMO_CMD_DATA memoCmdData;
    EV$MULTILEVEL_INFO multilevelInfo;
    EV$NEW_DOC newDoc;
    EV$OBJECT_SHOWHIDE obejctShowHide;
    EV$OBJECT_LISTS objectLists;
    EV$OPEN open;
    EV$OPEN_EX openex;
    EV$OUTLINEMODE_LAYOUT_INFO outlineModeLayoutInfo;
    /**
     * getPageDisplayInfo fills this array with nPageDisplayCount entries. clone() copies it with
     * the array's own clone(), which gives the copy a new array holding the same entry objects, so
     * writes to an entry's fields show through both EVs.
     */
    EV$PAGE_DISPLAY_INFO[] pageDisplayInfo;
    EV$PAPER_INFO paperInfo;
    EV$PAPER_LAYOUT_PRESET paperLayoutPreset;
    EV$PAPER_LAYOUT_THUMBNAIL paperLayoutThumbnail;
    EV$PARAASIAN_INFO paraAsianInfo;
    EV$PARAATT_INFO paraAttInfo;
    EV$PARATAB_INFO paraTabInfo;
    EV$PDFLOADED_RESULT pdfLoadedResult;
    EV$PDFLIST_WIDGET_ANNOT_RESULT pdflistWidgetAnnotResult;
    EV$PDFPAGE_EDIT_INFO pdfpageEditInfo;
    EV$PDFWIDGET_ANNOT_RESULT pdfwidgetAnnotResult;
    EV$PGNUM_FORMAT_INFO pgnumFormatInfo;
    EV$PHOTO_ALBUM_PICTURE picture;
    EV$PIVOT_TABLE_CREATE pivotTableCreate;
    EV$POINT_INFO pointInfo;
    EV$PPT_SCROLLINFO_EDITOR pptScrollinfoEditor;
    EV$MANAGER_PPT_SIZE pptSize;
    EV$SLIDE_FOOTER pptSlideFooter;
    EV$PPTTEXT_BOX_COLUMN pptTextBoxColumn;
    EV$PPTSELECTED_INDEX pptselectedIndex;
    EV$PPTSLIDE_INSDEL pptslideInsdel;
    EV$PPTSLIDE_PAGE_IMAGE pptslidePageImage;
    EV$PPTSLIDE_PAGE_LIST pptslidePageList;
    EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE pptslideShowPracticeModeType;
    EV$PRINT_INFO printInfo;
    EV$PROPERTIES properties;
    EV$PROTECTED_RANGES protectedRanges;
    EV$RANGE_COPY_STATE rangeCopyState;
    EV$REF_NOTE refNote;
    EV$ROTATION3D_VALUE_INFO rotation3dValueInfo;
    EV$RULERBAR_VERTICAL rulerbarVertical;
    EV$SAVE_EVENT saveEvent;
    EV$SCREEN_INFO screenInfo;
    EV$SCROLLINFO_EDITOR scrollInfoEditor;
    EV$SECTION_INFO sectionInfo;
    EV$SEEK_LIST seekList;
    EV$SET_TEXTBOX_LAYOUT setTextboxLayout;
    EV$SET_ZOOM setZoom;
    EV$SHAPE_3D_FORMAT shape3DFormatInfo;
    EV$SHAPE_3D_ROTATION shape3DRotationInfo;
    EV$SHAPE_ARTISTIC_EFFECT shapeArtisticEffectInfo;
    EV$SHAPE_CROPPING shapeCroppingInfo;
    EV$SHAPE_EDIT shapeEdit;
    EV$SHAPE_EFFECT shapeEffect;
    EV$SHAPE_FILL shapeFillInfo;
    EV$SHAPE_GLOW shapeGlowInfo;
    EV$DRAW_GRADIENTCOLOR_INFO shapeGradientDrawInfo;
    EV$SHAPE_LINE_COLOR shapeLineColorInfo;
    EV$SHAPE_LINE_STYLE shapeLineStyleInfo;
    EV$SHAPE_LOCATION shapeLocationInfo;
    EV$SHAPE_PATTERN shapePattern;
    EV$SHAPE_PICTURE shapePicture;
    EV$SHAPE_PICTURE_COLOR shapePictureColorInfo;
    EV$SHAPE_PICTURE_COMPRESSION shapePictureCompression;
    EV$SHAPE_PICTURE_CORRECTION shapePictureCorrectionInfo;
    EV$SHAPE_PROPERTY shapeProperty;
    EV$SHAPE_QUICK_STYLE shapeQuickStyleInfo;
    EV$SHAPE_REFLECTION shapeReflectionInfo;
    EV$SHAPE_SHADOW shapeShadowInfo;
    EV$SHAPE_SIZE shapeSizeInfo;
    EV$SHAPE_SOFTEDGE shapeSoftEdgeInfo;
    EV$SHAPE_TEXTBOX shapeTextboxInfo;
    EV$SHEET_ADVACNED_FILTER_CONTEXT sheetAdvacnedFilterContext;
    EV$SHEET_ADVANCED_FILTER sheetAdvancedFilter;
    EV$SHEET_ALIGNMENT sheetAlignment;
    EV$SHEET_ALIGNMENT_EX sheetAlignmentEx;
    EV$SHEET_ALLFINDLIST_VALUE sheetAllFindListValue;
    EV$SHEET_APPLY_DEFINED_NAME sheetApplyDefinedName;
    EV$SHEET_AUTOFILTER_CONTEXT sheetAutoFilterContext;
    EV$SHEET_BORDER sheetBorder;
    EV$SHEET_BORDER_INFO sheetBorderInfo;
    EV$SHEET_BORDER_INFO_EVENT sheetBorderInfoEvent;
    EV$SHEET_CALCULATION_MODE sheetCalculationMode;
    EV$SHEET_CELL_FORMAT sheetCellFormat;
    EV$SHEET_CELL_INFO sheetCellInfo;
    EV$SHEET_CELL_MULTIFORMAT sheetCellMultiFormat;
    EV$SHEET_CELL_STYLE sheetCellStyle;
    EV$SHEET_CELL_STYLE_INFO sheetCellStyleInfo;
    EV$SHEET_CHARTSHEET sheetChartSheet;
    EV$SHEET_CLIPBOARD_INFO sheetClipboardInfo;
    EV$SHEET_COLOR sheetColor;
    EV$SHEET_DATAVALIDATION_INFO sheetDatavalidationInfo;
    EV$SHEET_DEFINED_NAMES sheetDefinedNames;
    EV$SHEET_DELETE_DEFINED_NAME sheetDeleteDefinedName;
    EV$SHEET_EDIT sheetEdit;
    EV$SHEET_EDIT_C_F sheetEditCF;
    EV$SHEET_EDIT_CFS_INFO sheetEditCFS;
    EV$SHEET_FILL sheetFill;
    EV$SHEET_FILLCELL_INFO sheetFillCellInfo;
    EV$SHEET_FILTER sheetFilter;
    EV$SHEET_FILTER_CANCEL sheetFilterCancel;
    EV$SHEET_FILTER_COLOR_ITEM sheetFilterColorItem;
    EV$SHEET_FILTER_TYPE_COLOR sheetFilterTypeColor;
    EV$SHEET_FONT sheetFont;
    EV$SHEET_FORMAT sheetFormat;
    EV$SHEET_FORMAT_INFO sheetFormatInfo;
    EV$SHEET_GETFORMULARESULT sheetFormulaResult;
    EV$SHEET_GRADIENT_FILL sheetGradientFill;
    EV$SHEET_INFO sheetInfo;
    EV$SHEET_MAIN_FILTER_CUSTOM sheetMainFilterCustom;
    EV$SHEET_MAIN_FILTER_DYNAMIC sheetMainFilterDynamic;
    EV$SHEET_MAIN_FILTER_TOP10 sheetMainFilterTop10Info;
    EV$SHEET_NUMBER_FORMAT sheetNumberFormat;
    EV$SHEET_OUTLINE_GRP_RENDERING_DOT sheetOutlineGrpRenderingDot;
    EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE sheetOutlineGrpRenderingFullLine;
    EV$SHEET_PATTERN_FILL sheetPatternFill;
    EV$SHEET_PIVOTTABLE_INFO sheetPivottableInfo;
    EV$SHEET_PROTECT_OPTION sheetProtectOption;
    EV$SHEET_PROTECTION sheetProtection;
    EV$RANGE sheetRange;
    EV$SHEET_REPLACE_FORMAT_INFO sheetReplaceFormatInfo;
    EV$SHEET_ROW_COL_HIDDEN_STATE sheetRowColHiddenState;
    EV$SHEET_ROW_COL_ITEM sheetRowColItem;
    EV$SHEET_SCROLLINFO_EDITOR sheetScrollInfo;
    EV$SHEET_SPARKLINE_INFO sheetSparklineInfo;
    EV$SHEET_TEXT_DELIMITER_STATE sheetTextDelimiterState;
    EV$WORK_BOOK_PROTECTION sheetWorkbookProtectOption;
    EV$SHOW_EDIT_SYMBOL_INFO showEditSymbolInfo;
    EV$SLIDE_ANIMATION_INFO slideAnimationInfo;
    EV$SLIDE_CUSTOM_SHOW_INFO slideCustomShow;
    EV$SLIDE_SECTION slideSection;
    EV$SLIDE_SHOW_SETTING slideShowSetting;
    EV$SLIDE_TRANSITION_INFO slideTransitionInfo;
    EV$SMARTART_INFO smartart_info;
    EV$SHEET_SORT_DETAIL_INFO sortDetailInfo;
    EV$SORTING_INFO sortingInfo;
    EV$SUMMARY_DATA summaryInfo;
    EV$TABLE_ATT tableAtt;
    EV$TABLE_GUIDES tableGuides;
    EV$TABLE_INFO tableInfo;
    EV$TABLE_PEN_CMD tablePenCmdData;
    EV$TABLE_POS tablePos;
    EV$TABLE_STYLE_INFO tableStyleInfo;
    EV$TEXT_BORDER_LINE_INFO textBorderLineInfo;
    EV$TEXT_EFFECT_DATA textEffectData;
    EV$TEXT_FLOW textFlow;
    EV$TEXT_IMPORT_WIZARD textImportWizard;
    EV$TEXT_WRAP textWrap;
    EV$THEMECOLOR_SCHEME themeColorScheme;
    EV$THEME_DATA themeData;
    EV$THUMBNAIL_DATA thumbnailData;
    EV$TOUCH_INFO touchInfo;
    EV$URL_IMAGE urlImage;
    EV$WATERMARK watermark;
    EV$WORDBORDER wordBorder;
    EV$WORD_CELL_LINE_PREVIEW wordCellLinePreview;
    EV$WORD_CHANGES_DATA wordChangesData;
    EV$WORD_CHANGES_TRACK_MODE wordChangesTracMode;
    EV$ConCurInfo wordConCurInfo;
    EV$WORD_COUNT_STATISTICS wordCountStatistics;
    EV$WORD_HDR_FTR_LABEL wordHdrFtrLabel;
    EV$WORD_REVIEWER_INFO wordReviewerInfo;
    EV$WORD_SHADING_INFO wordShadingInfo;
    EV$WORD_TABLE_POS wordTablePos;
    /**
     * Length of the pageDisplayInfo array, read only when getPageDisplayInfo first builds it. With
     * the default 5 the array holds slots 0 to 4. Changing this value after that first call does
     * not resize the existing array.
     */
    int nPageDisplayCount = 5;

    // Type 5 selects a 32-bit ARGB bitmap; every other type uses RGB_565.
    static Bitmap.Config getBitmapConfig(int bitmapType) {
        // Starting from RGB_565 means any code other than 5, for example 0, 4 or -1, falls through
        // to it. Only the single exact match switches to ARGB_8888. The method is static and reads
        // no instance state.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (bitmapType == 5) {
            config = Bitmap.Config.ARGB_8888;
        }
        return config;
    }
	
	/**
	 * Walks a fixed list of record fields and calls clear() on each one that is non-null. It
	 * leaves every field pointing at the same object, so getters that return the stored object
	 * keep handing out these same records afterwards. On a fresh EV every slot is null and nothing
	 * happens. Records missing from the list keep their contents, for example touchInfo,
	 * frameDetectionArea, drawCellLine, pageDisplayInfo, editorObjectPointArray, smartart_info and
	 * sortDetailInfo. For clone-on-get records, only the copy currently stored is cleared; objects
	 * returned by earlier calls are untouched.
	 */
	void clear()
	{
		// Each slot is tested before use because records exist only after their getter or clone()
		// has run. Calling clear() on a null slot would throw NullPointerException.
		if(configInfo!=null)
			configInfo.clear();
		if(properties!=null)
			properties.clear();
		if(bookmarkLabel!=null)
			bookmarkLabel.clear();
		if(bookClip!=null)
			bookClip.clear();
		if(screenInfo!=null)
			screenInfo.clear();
		if(guiBorderEvent!=null)
			guiBorderEvent.clear();
		if(caretInfoEvent!=null)
			caretInfoEvent.clear();
		if(caretPos!=null)
			caretPos.clear();
		if(guiFontEvent!=null)
			guiFontEvent.clear();
		
		// The checks are independent, so the order of this list has no effect on the result. A
		// maintainer adding a field only needs to append a matching null-guarded call.
		if(bwpGrapAttrInfo!=null)
			bwpGrapAttrInfo.clear();
		if(bwpOpInfo!=null)
			bwpOpInfo.clear();
		if(bwpSplitCellMaxNum!=null)
			bwpSplitCellMaxNum.clear();
		
	
		if(invalidDrawInfo != null)
			invalidDrawInfo.clear();
		
		if( sheetFormatInfo != null)
			sheetFormatInfo.clear();
		
		if (sheetRange != null)
        {
            sheetRange.clear();
        }

		if (sheetCellInfo != null)
		{ 
			sheetCellInfo.clear(); 
		}
		
		if(sheetInfo != null)
			sheetInfo.clear();
		
		if (guiSheetChartEvent != null)
			guiSheetChartEvent.clear();
		
		if (scrollInfoEditor != null)
			scrollInfoEditor.clear();
		
		if(bulletType != null)
			bulletType.clear();
		
		if(cellProperty != null)
			cellProperty.clear();
		
		if(guidesInfo != null)
			guidesInfo.clear();
		
		if(tableGuides != null)
			tableGuides.clear();
		
		if(paperInfo != null)
			paperInfo.clear();
		
		if(sectionInfo != null)
			sectionInfo.clear();
		
		if(bwpChart != null)
			bwpChart.clear();
		
		// Within this class PdfBookmarkListItem has no getter. It is non-null here only if it was
		// assigned from outside this class or copied by clone() from an EV that already had it.
		if(PdfBookmarkListItem != null)
			PdfBookmarkListItem.clear();
		
		if(shapeQuickStyleInfo != null)
			shapeQuickStyleInfo.clear();
		
		if(shapeFillInfo != null)
			shapeFillInfo.clear();
		
		if(shapeLineColorInfo != null)
			shapeLineColorInfo.clear();
		
		if(shapeLineStyleInfo != null)
			shapeLineStyleInfo.clear();
		
		if(shapeShadowInfo != null)
			shapeShadowInfo.clear();
		
		if(shapeReflectionInfo != null)
			shapeReflectionInfo.clear();
		
		if(shapeGlowInfo != null)
			shapeGlowInfo.clear();
		
		if(shapeSoftEdgeInfo != null)
			shapeSoftEdgeInfo.clear();
		
		if(shape3DFormatInfo != null)
			shape3DFormatInfo.clear();
		
		if(shape3DRotationInfo != null)
			shape3DRotationInfo.clear();
		
		if(shapePictureCorrectionInfo != null)
			shapePictureCorrectionInfo.clear();
		
		if(shapePictureColorInfo != null)
			shapePictureColorInfo.clear();
		
		if(shapeArtisticEffectInfo != null)
			shapeArtisticEffectInfo.clear();
		
		if(shapeCroppingInfo != null)
			shapeCroppingInfo.clear();
		
		if(shapeSizeInfo != null)
			shapeSizeInfo.clear();
		
		if(shapeLocationInfo != null)
			shapeLocationInfo.clear();
		
		if(shapeTextboxInfo != null)
			shapeTextboxInfo.clear();
		
		if (memoCmdData != null)
		{
			memoCmdData.clear();	
		}

		if (gestureEvent != null)
		{
			gestureEvent.clear();	
		}
		
		if(fontAtt !=null)
			fontAtt.clear();
		
		if(sheetCellStyleInfo !=null)
			sheetCellStyleInfo.clear();
		
		if(paraAttInfo != null)
			paraAttInfo.clear();
		
		if(shapeProperty != null)
			shapeProperty.clear();
		if(shapeEdit != null)
			shapeEdit.clear();
		if(shapePictureCompression != null)
			shapePictureCompression.clear();
		if(mediaInfo != null)
			mediaInfo.clear();
		if(watermark != null)
			watermark.clear();
		if(sheetFormat != null)
		    sheetFormat.clear();
		if(sheetReplaceFormatInfo != null)
			sheetReplaceFormatInfo.clear();
		if(protectedRanges != null)
			protectedRanges.clear();
		if(chartAxesLayoutInfo != null)
			chartAxesLayoutInfo.clear();
		if(hyperLinkEditor != null)
			hyperLinkEditor.clear();
		if(sheetFillCellInfo != null)
			sheetFillCellInfo.clear();
		if(printInfo != null)
			printInfo.clear();
		if(chartDataTableInfo != null)
			chartDataTableInfo.clear();
		if(wordCountStatistics != null)
			wordCountStatistics.clear();
		if(showEditSymbolInfo != null)
			showEditSymbolInfo.clear();
		if(textBorderLineInfo != null)
			textBorderLineInfo.clear();
		// pptSize, outlineModeLayoutInfo and LOWVISIONBOOKMARK_INFO also have no getter in this
		// class. They are cleared only when something else has filled the slot.
		if (pptSize != null)
			pptSize.clear();
		if (outlineModeLayoutInfo != null)
			outlineModeLayoutInfo.clear();
		if (sheetSparklineInfo != null)
			sheetSparklineInfo.clear();
		if (wordBorder!= null)
			wordBorder.clear();
		if ( wordShadingInfo!= null)
			wordShadingInfo.clear();
		if( slideSection!= null)
			slideSection.clear();
		if( tableAtt!= null)
			tableAtt.clear();
		if( objectLists!= null)
			objectLists.clear();
		if( obejctShowHide!= null)
			obejctShowHide.clear();
		if( sheetCellMultiFormat != null)
			sheetCellMultiFormat.clear();
		if( wordConCurInfo != null)
			wordConCurInfo.clear();
		if( themeColorScheme != null)
			themeColorScheme.clear();
		if( chartErrorBarInfo != null)
			chartErrorBarInfo.clear();
		if (tableInfo != null)
			tableInfo.clear();
		if (sheetScrollInfo != null)
			sheetScrollInfo.clear();
		if (paraTabInfo != null)
			paraTabInfo.clear();
		if (encloseCharInfo != null)
			encloseCharInfo.clear();
		if (dropCapInfo != null)
			dropCapInfo.clear();
		if (sheetDefinedNames != null)
			sheetDefinedNames.clear();
		if (sheetEditCFS != null)
			sheetEditCFS.clear();
		if (sheetEditCF != null)
			sheetEditCF.clear();
		if (pptSlideFooter != null)
			pptSlideFooter.clear();
		if (categoryFilterInfo != null)
			categoryFilterInfo.clear();
		if (slideShowSetting != null)
		    slideShowSetting.clear();
		if (thumbnailData != null)
			thumbnailData.clear();
		if (sortingInfo != null)
			sortingInfo.clear();
		if (headerFooterEdit != null)
			headerFooterEdit.clear();
		if (headerFooterTemplate != null)
			headerFooterTemplate.clear();
		if (headerFooterNavigation != null)
			headerFooterNavigation.clear();
		if (headerFooterOption != null)
			headerFooterOption.clear();
		if (headerFooterPosition != null)
			headerFooterPosition.clear();
		if (headerFooter != null)
			headerFooter.clear();
		if (wordChangesData != null)
			wordChangesData.clear();
		if(textWrap != null)
			textWrap.clear();
		if(textEffectData != null)
			textEffectData.clear();
		if(wordChangesTracMode != null)
			wordChangesTracMode.clear();
		if (shapePattern != null)
			shapePattern.clear();
		if (shapePicture != null)
			shapePicture.clear();
		if (pgnumFormatInfo != null)
			pgnumFormatInfo.clear();
		if (fitTextData != null)
			fitTextData.clear();
		if (themeData != null)
			themeData.clear();
		if (sheetProtectOption != null)
			sheetProtectOption.clear();
		if (sheetWorkbookProtectOption != null)
			sheetWorkbookProtectOption.clear();
		if (multilevelInfo != null) 
            multilevelInfo.clear();
		if (sheetPivottableInfo != null) 
			sheetPivottableInfo.clear();
		if (tablePenCmdData != null) 
			tablePenCmdData.clear();
		if (rotation3dValueInfo != null) 
			rotation3dValueInfo.clear();
		if(sheetAllFindListValue != null)
			sheetAllFindListValue.clear();
		if( paraAsianInfo!= null)
			paraAsianInfo.clear();
		if( refNote!= null)
			refNote.clear();
		if( chartStyleList!= null)
			chartStyleList.clear();
		if( slideCustomShow!= null)
			slideCustomShow.clear();
		if( pptTextBoxColumn!= null)
			pptTextBoxColumn.clear();
		if (customThemeColorThumbnail != null)
			customThemeColorThumbnail.clear();
		if (picture != null)
			picture.clear();
		if (fieldFormulaCMD != null)
            fieldFormulaCMD.clear();
		if (sheetCalculationMode != null)
			sheetCalculationMode.clear();
		if (bookmarkInfo != null)
			bookmarkInfo.clear();
		if(sheetBorderInfoEvent != null)
			sheetBorderInfoEvent.clear();
		// getEdit swaps in a clone on each call after the first, so this reaches only the object
		// stored now. A caller still holding an edit record from an earlier get keeps its values.
		if(edit != null)
			edit.clear();
		if(animationInfo != null)
			animationInfo.clear();
		if (autoCorrectionOption != null)
		    autoCorrectionOption.clear();
		
		if (sheetAlignment!= null)
			sheetAlignment.clear();
		
		
		if (sheetAlignmentEx!= null)
			sheetAlignmentEx.clear();
		if (collaborationCoworker != null)
			collaborationCoworker.clear();
		if (collaborationCoworkers != null)
			collaborationCoworkers.clear();
		if (clbsheetSelection != null)
			clbsheetSelection.clear();
		if (clbsheetSelectionList != null)
			clbsheetSelectionList.clear();
		if (chartHide != null)
			chartHide.clear();
		if (chartSerialData != null)
			chartSerialData.clear();
		if (chartData != null)
		    chartData.clear();
		if (chartCreateModify != null)
			chartCreateModify.clear();
		if (chartTitle != null)
			chartTitle.clear();
		if (chartSeriesCount != null)
			chartSeriesCount.clear();
		if (chartDataLabel != null)
			chartDataLabel.clear();
		if (chartFont != null)
			chartFont.clear();
		if (chartAxes != null)
			chartAxes.clear();
		if (chartCategoryAxis != null)
			chartCategoryAxis.clear();
		if (chartValueAxis != null)
			chartValueAxis.clear();
		if (chartLabelFormat != null)
			chartLabelFormat.clear();
		if (chartAxisLayout != null)
			chartAxisLayout.clear();
		if (chartStyle != null)
			chartStyle.clear();
		if (chartElementSelection != null)
			chartElementSelection.clear();
		if (chartDataTable != null)
			chartDataTable.clear();
		if (chartSelect != null)
			chartSelect.clear();
		if (chartSparklineColor != null)
			chartSparklineColor.clear();
		if (sheetCellFormat != null)
			sheetCellFormat.clear();
		if (sheetNumberFormat != null)
			sheetNumberFormat.clear();
		if (sheetFont != null)
			sheetFont.clear();
		if (sheetFill != null)
			sheetFill.clear();
		if (sheetBorder != null)
			sheetBorder.clear();
		if (sheetProtection != null)
			sheetProtection.clear();
		if (sheetBorderInfo != null)
			sheetBorderInfo.clear();
		if (sheetGradientFill != null)
			sheetGradientFill.clear();
		if (LOWVISIONBOOKMARK_INFO != null)
		    LOWVISIONBOOKMARK_INFO.clear();
		if(collaborationContent != null)
			collaborationContent.clear();
		if(collaborationUpdateContent != null)
			collaborationUpdateContent.clear();
		if (paperLayoutPreset != null)
			paperLayoutPreset.clear();
		if (locale != null)
			locale.clear();
		if (textFlow != null)
			textFlow.clear();
		if (open != null)
			open.clear();
		if (openex != null)
			openex.clear();
		if (pptslidePageList != null)
			pptslidePageList.clear();
		if (pptslideInsdel != null)
			pptslideInsdel.clear();
		if (newDoc != null)
			newDoc.clear();
		if (currentCharPos != null)
		    currentCharPos.clear();
		if (sheetRowColItem != null)
		    sheetRowColItem.clear();
		if (sheetRowColHiddenState != null)
		    sheetRowColHiddenState.clear();
		if( collaborationChangePageinfo != null )
		    collaborationChangePageinfo.clear();
		if( caretMarkingInfo != null)
			caretMarkingInfo.clear();
		if( color_info != null)
			color_info.clear();
		if( bwpGrid != null)
			bwpGrid.clear();
		if( rangeCopyState != null)
			rangeCopyState.clear();
		if( sheetCellStyle != null)
			sheetCellStyle.clear();
		if (sheetClipboardInfo != null)
			sheetClipboardInfo.clear();
		if (sheetChartSheet != null)
			sheetChartSheet.clear();
		if (seekList != null)
			seekList.clear();
		if (setTextboxLayout != null)
			setTextboxLayout.clear();
		if (paperLayoutThumbnail != null)
			paperLayoutThumbnail.clear();
		if (columnWidth != null)
			columnWidth.clear();
		if (sheetDeleteDefinedName != null)
			sheetDeleteDefinedName.clear();
		if (sheetApplyDefinedName != null)
			sheetApplyDefinedName.clear();
		if (sheetAdvacnedFilterContext != null)
			sheetAdvacnedFilterContext.clear();
		if (pivotTableCreate != null)
			pivotTableCreate.clear();
		// getSheetAdvancedFilter already calls clear() on this record at each get. Clearing it
		// here matters only for data written into it since the last get.
		if (sheetAdvancedFilter != null)
			sheetAdvancedFilter.clear();	
		if (pptselectedIndex != null)
			pptselectedIndex.clear();
		if (sheetFilterColorItem != null)
			sheetFilterColorItem.clear();
		if (sheetFilterTypeColor != null)
			sheetFilterTypeColor.clear();
		if (sheetMainFilterCustom != null)
			sheetMainFilterCustom.clear();
		if (sheetMainFilterTop10Info != null)
			sheetMainFilterTop10Info.clear();
		if (sheetMainFilterDynamic != null)
			sheetMainFilterDynamic.clear();
		// getSheetFilter, getSheetFilterColorItem, getSheetFilterTypeColor and the three
		// main-filter getters also call clear() on each get. These calls cover writes made after
		// that get.
		if (sheetFilter != null)
			sheetFilter.clear();
		if (wordCellLinePreview != null)
			wordCellLinePreview.clear();
		if (sheetOutlineGrpRenderingFullLine != null)
			sheetOutlineGrpRenderingFullLine.clear();
		if (sheetOutlineGrpRenderingDot != null)
			sheetOutlineGrpRenderingDot.clear();	
		if (sheetTextDelimiterState != null)
			sheetTextDelimiterState.clear();	
		if (textImportWizard != null)
			textImportWizard.clear();
		if (pptslidePageImage != null)
		    pptslidePageImage.clear();
		if (wordTablePos != null)
			wordTablePos.clear();
		if (tablePos != null)
			tablePos.clear();
		if (sheetDatavalidationInfo != null)
			sheetDatavalidationInfo.clear();
		if (sheetFilterCancel != null)
			sheetFilterCancel.clear();
		if (sheetFormulaResult != null)
			sheetFormulaResult.clear();
		if (pptslideShowPracticeModeType != null)
		    pptslideShowPracticeModeType.clear();
		if (cellPropertyEx != null)
			cellPropertyEx.clear();
		if (sheetEdit != null)
			sheetEdit.clear();
		if (sheetColor != null)
			sheetColor.clear();
		if (setZoom != null)
			setZoom.clear();
		if (pptScrollinfoEditor != null)
			pptScrollinfoEditor.clear();
		if (urlImage != null)
			urlImage.clear();
		if (baseResult != null)
			baseResult.clear();
		if (saveEvent != null)
			saveEvent.clear();
		if (chartRawData != null)
			chartRawData.clear();	
		if (chartRawDataSize != null)
			chartRawDataSize.clear();	
		if (chartBwpCellEditData != null)
			chartBwpCellEditData.clear();
		if (chartBwpSetValue != null)
			chartBwpSetValue.clear();	
		if (pdfwidgetAnnotResult != null)
			pdfwidgetAnnotResult.clear();
		if (pdflistWidgetAnnotResult != null)
            pdflistWidgetAnnotResult.clear();
		if(pointInfo != null)
		    pointInfo.clear();
		if(graphicAttributeFlags != null)
		    graphicAttributeFlags.clear();
		if(commentMoveEvent != null)
		    commentMoveEvent.clear();
	}
	
	/**
	 * Builds the copy in two stages. Object.clone() first copies every field value, so the new EV
	 * starts out sharing all records with this one. Then each listed non-null record is replaced
	 * by its own clone(). Records left out stay shared between the two EVs, for example
	 * editorObjectPointArray, seekList, smartart_info, sortDetailInfo, sheetPatternFill,
	 * wordReviewerInfo, shapeGradientDrawInfo, RulerbarPgInfo and rulerbarVertical. If any record
	 * clone throws CloneNotSupportedException, the stack trace is printed and null is returned, so
	 * callers must handle a null result.
	 */
	@Override
	public EV clone() 
	{
		try 
		{
			// EV implements Cloneable, so Object.clone() itself does not throw here. The catch
			// below serves the record clone() calls that follow. nPageDisplayCount is a primitive
			// and is simply copied by value.
			EV ev = (EV) super.clone();
			
			// 깊은 복사. null 체크를 안하게 되면 NullpointException 발생.
			if(configInfo != null) ev.configInfo = configInfo.clone();
			if(properties != null) ev.properties = properties.clone();
			if(frameDetectionArea != null) ev.frameDetectionArea = frameDetectionArea.clone();
			if(bookmarkLabel != null) ev.bookmarkLabel = bookmarkLabel.clone();
			if(bookClip != null) ev.bookClip = bookClip.clone();
			if(screenInfo != null) ev.screenInfo = screenInfo.clone();
			if(guiBorderEvent != null) ev.guiBorderEvent = guiBorderEvent.clone();
			if(caretInfoEvent != null) ev.caretInfoEvent = caretInfoEvent.clone();
			if(caretPos != null) ev.caretPos = caretPos.clone();
			if(guiFontEvent != null) ev.guiFontEvent = guiFontEvent.clone();
			if(bwpGrapAttrInfo != null) ev.bwpGrapAttrInfo = bwpGrapAttrInfo.clone();
			if(bwpOpInfo != null) ev.bwpOpInfo = bwpOpInfo.clone();
			if(bwpSplitCellMaxNum != null) ev.bwpSplitCellMaxNum = bwpSplitCellMaxNum.clone();
			if(invalidDrawInfo != null) ev.invalidDrawInfo = invalidDrawInfo.clone();
			if(sheetFormatInfo != null) ev.sheetFormatInfo = sheetFormatInfo.clone();
			if(sheetRange != null) ev.sheetRange = sheetRange.clone();
			if(sheetAutoFilterContext != null) ev.sheetAutoFilterContext = sheetAutoFilterContext.clone();
			if(sheetCellInfo != null) ev.sheetCellInfo = sheetCellInfo.clone();
			if(sheetInfo != null) ev.sheetInfo = sheetInfo.clone();
			if(tableStyleInfo != null) ev.tableStyleInfo = tableStyleInfo.clone();
			if(slideTransitionInfo != null) ev.slideTransitionInfo = slideTransitionInfo.clone();
			if(animationObject != null) ev.animationObject = animationObject.clone();
			if(guiSheetChartEvent != null) ev.guiSheetChartEvent = guiSheetChartEvent.clone();
			if(slideAnimationInfo != null) ev.slideAnimationInfo = slideAnimationInfo.clone();
			if(summaryInfo != null ) ev.summaryInfo = (EV$SUMMARY_DATA)summaryInfo.clone();
			if(guiSheetChartTitleInfoEvent != null) ev.guiSheetChartTitleInfoEvent = guiSheetChartTitleInfoEvent.clone();
			if(guiSheetChartAxesInfoEvent != null) ev.guiSheetChartAxesInfoEvent = guiSheetChartAxesInfoEvent.clone();
			if(ChartFontData != null) ev.ChartFontData = ChartFontData.clone();
			if(guiSheetChartDataLabelInfoEvent != null) ev.guiSheetChartDataLabelInfoEvent = guiSheetChartDataLabelInfoEvent.clone();
			if(scrollInfoEditor != null) ev.scrollInfoEditor = scrollInfoEditor.clone();
			if(bulletType != null) ev.bulletType = bulletType.clone();
			if(cellProperty != null ) ev.cellProperty = cellProperty.clone();
			if(drawCellLine != null ) ev.drawCellLine = drawCellLine.clone();
			if(guidesInfo != null) ev.guidesInfo = guidesInfo.clone();
			if(tableGuides != null) ev.tableGuides = tableGuides.clone();
			if(paperInfo != null) ev.paperInfo = paperInfo.clone();
			if(sectionInfo != null ) ev.sectionInfo = sectionInfo.clone();
			// The array clone is shallow. With the default count of 5, the copy gets a new
			// length-5 array whose slots 0 to 4 hold the same five entry objects as this EV's
			// array.
			if(pageDisplayInfo != null) ev.pageDisplayInfo = pageDisplayInfo.clone();
			if(bwpChart != null) ev.bwpChart = bwpChart.clone();
			if(dualViewPos != null) ev.dualViewPos = dualViewPos.clone();
			if(PdfBookmarkListItem != null) ev.PdfBookmarkListItem = PdfBookmarkListItem.clone();
			if(touchInfo != null) ev.touchInfo = touchInfo.clone();
			if(shapeEffect != null) ev.shapeEffect = shapeEffect.clone();
			if(shapeQuickStyleInfo != null) ev.shapeQuickStyleInfo = shapeQuickStyleInfo.clone();
			if(shapeFillInfo != null) ev.shapeFillInfo = shapeFillInfo.clone();
			if(shapeLineColorInfo != null) ev.shapeLineColorInfo = shapeLineColorInfo.clone();
			if(shapeLineStyleInfo != null) ev.shapeLineStyleInfo = shapeLineStyleInfo.clone();
			if(shapeShadowInfo != null) ev.shapeShadowInfo = shapeShadowInfo.clone();
			if(shapeReflectionInfo != null) ev.shapeReflectionInfo = shapeReflectionInfo.clone();
			if(shapeGlowInfo != null) ev.shapeGlowInfo = shapeGlowInfo.clone();
			if(shapeSoftEdgeInfo != null) ev.shapeSoftEdgeInfo = shapeSoftEdgeInfo.clone();
			if(shape3DFormatInfo != null) ev.shape3DFormatInfo = shape3DFormatInfo.clone();
			if(shape3DRotationInfo != null) ev.shape3DRotationInfo = shape3DRotationInfo.clone();
			if(shapePictureCorrectionInfo != null) ev.shapePictureCorrectionInfo = shapePictureCorrectionInfo.clone();
			if(shapePictureColorInfo != null) ev.shapePictureColorInfo = shapePictureColorInfo.clone();
			if(shapeArtisticEffectInfo != null) ev.shapeArtisticEffectInfo = shapeArtisticEffectInfo.clone();
			if(shapeCroppingInfo != null) ev.shapeCroppingInfo = shapeCroppingInfo.clone();
			if(shapeSizeInfo != null) ev.shapeSizeInfo = shapeSizeInfo.clone();	
			if(shapeLocationInfo != null) ev.shapeLocationInfo = shapeLocationInfo.clone();	
			if(shapeTextboxInfo != null) ev.shapeTextboxInfo = shapeTextboxInfo.clone();	
			if(memoCmdData != null) ev.memoCmdData = memoCmdData.clone();
			if(gestureEvent != null) ev.gestureEvent = gestureEvent.clone();
			if(fontAtt != null) ev.fontAtt = fontAtt.clone();	
			if(sheetCellStyleInfo != null) ev.sheetCellStyleInfo = sheetCellStyleInfo.clone();
			if(paraAttInfo != null) ev.paraAttInfo = paraAttInfo.clone();	
			if(shapeProperty != null) ev.shapeProperty = shapeProperty.clone();
			if(shapeEdit != null) ev.shapeEdit = shapeEdit.clone();
			if(shapePictureCompression != null) ev.shapePictureCompression = shapePictureCompression.clone();
			if(mediaInfo != null ) ev.mediaInfo = mediaInfo.clone();
			if(watermark != null) ev.watermark = watermark.clone();	
			if(sheetFormat != null) ev.sheetFormat = sheetFormat.clone();
			if(sheetReplaceFormatInfo != null) ev.sheetReplaceFormatInfo = sheetReplaceFormatInfo.clone();
			if(protectedRanges != null) ev.protectedRanges = protectedRanges.clone();
			if(chartAxesLayoutInfo != null) ev.chartAxesLayoutInfo = chartAxesLayoutInfo.clone();
			if(hyperLinkEditor != null) ev.hyperLinkEditor = hyperLinkEditor.clone();
			if(sheetFillCellInfo != null) ev.sheetFillCellInfo = sheetFillCellInfo.clone();
			if(printInfo != null) ev.printInfo = printInfo.clone();
			if(chartDataTableInfo != null) ev.chartDataTableInfo = chartDataTableInfo.clone();
			if(wordCountStatistics != null) ev.wordCountStatistics = wordCountStatistics.clone();
			if(showEditSymbolInfo != null) ev.showEditSymbolInfo = showEditSymbolInfo.clone();
			if(textBorderLineInfo != null) ev.textBorderLineInfo = textBorderLineInfo.clone();
			if(pptSize != null) ev.pptSize = pptSize.clone();
			if(outlineModeLayoutInfo != null) ev.outlineModeLayoutInfo = outlineModeLayoutInfo.clone();
			if(sheetSparklineInfo != null) ev.sheetSparklineInfo = sheetSparklineInfo.clone();
			if(wordBorder != null) ev.wordBorder = wordBorder.clone();	
			if(wordShadingInfo != null) ev.wordShadingInfo = wordShadingInfo.clone();	
			if(slideSection != null) ev.slideSection = slideSection.clone();
			if(tableAtt != null) ev.tableAtt = tableAtt.clone();
			if(objectLists != null) ev.objectLists = objectLists.clone();
			if(obejctShowHide != null) ev.obejctShowHide = obejctShowHide.clone();	
			if(sheetCellMultiFormat != null) ev.sheetCellMultiFormat = sheetCellMultiFormat.clone();
			if(wordConCurInfo != null) ev.wordConCurInfo = wordConCurInfo.clone();
			if(themeColorScheme != null) ev.themeColorScheme = themeColorScheme.clone();
			if(chartErrorBarInfo != null) ev.chartErrorBarInfo = chartErrorBarInfo.clone();
			if(tableInfo != null) ev.tableInfo = tableInfo.clone();
			if(sheetScrollInfo != null) ev.sheetScrollInfo = sheetScrollInfo.clone();
			if(paraTabInfo != null) ev.paraTabInfo = paraTabInfo.clone();	
			if(encloseCharInfo != null) ev.encloseCharInfo = encloseCharInfo.clone();	
			if(dropCapInfo != null) ev.dropCapInfo = dropCapInfo.clone();
			if(sheetDefinedNames != null) ev.sheetDefinedNames = sheetDefinedNames.clone();
			if(sheetEditCFS != null) ev.sheetEditCFS = sheetEditCFS.clone();
			if(sheetEditCF != null) ev.sheetEditCF = sheetEditCF.clone();
			if(pptSlideFooter != null) ev.pptSlideFooter = pptSlideFooter.clone();
			if(chartSeriesFilter != null) ev.chartSeriesFilter = chartSeriesFilter.clone();
			if(categoryFilterInfo != null ) ev.categoryFilterInfo = categoryFilterInfo.clone();
			if(slideShowSetting != null) ev.slideShowSetting = slideShowSetting.clone();
			if(thumbnailData != null) ev.thumbnailData = thumbnailData.clone();
			if(sortingInfo != null) ev.sortingInfo = sortingInfo.clone();
			if(headerFooterEdit != null) ev.headerFooterEdit = headerFooterEdit.clone();
			if(headerFooterTemplate != null) ev.headerFooterTemplate = headerFooterTemplate.clone();
			if(headerFooterNavigation != null) ev.headerFooterNavigation = headerFooterNavigation.clone();
			if(headerFooterOption != null) ev.headerFooterOption = headerFooterOption.clone();
			if(headerFooterPosition != null) ev.headerFooterPosition = headerFooterPosition.clone();
			if(headerFooter != null) ev.headerFooter = headerFooter.clone();
			if(wordChangesData != null) ev.wordChangesData = wordChangesData.clone();	
			if(textWrap != null) ev.textWrap = textWrap.clone();	
			if(textEffectData != null) ev.textEffectData = textEffectData.clone();
			if(wordChangesTracMode != null) ev.wordChangesTracMode = wordChangesTracMode.clone();
			if(shapePattern != null) ev.shapePattern = shapePattern.clone();
			if(shapePicture != null) ev.shapePicture = shapePicture.clone();	
			if(pgnumFormatInfo != null) ev.pgnumFormatInfo = pgnumFormatInfo.clone(); 
			if(fitTextData != null) ev.fitTextData = fitTextData.clone();
			if(themeData != null) ev.themeData = themeData.clone();
			if(sheetProtectOption != null) ev.sheetProtectOption = sheetProtectOption.clone();
			if(sheetWorkbookProtectOption != null) ev.sheetWorkbookProtectOption = sheetWorkbookProtectOption.clone();
			if(multilevelInfo != null) ev.multilevelInfo = multilevelInfo.clone();	
			if(sheetPivottableInfo != null) ev.sheetPivottableInfo = sheetPivottableInfo.clone();
			if(tablePenCmdData != null) ev.tablePenCmdData = tablePenCmdData.clone();
			if(rotation3dValueInfo != null) ev.rotation3dValueInfo = rotation3dValueInfo.clone();
			if(sheetAllFindListValue != null) ev.sheetAllFindListValue = sheetAllFindListValue.clone();
			if(paraAsianInfo != null) ev.paraAsianInfo = paraAsianInfo.clone();	
			if(refNote != null) ev.refNote = refNote.clone();	
			if(chartStyleList != null) ev.chartStyleList = chartStyleList.clone();
			if(slideCustomShow != null) ev.slideCustomShow = slideCustomShow.clone();
			if(pptTextBoxColumn != null) ev.pptTextBoxColumn = pptTextBoxColumn.clone();
			if(customThemeColorThumbnail != null) ev.customThemeColorThumbnail = customThemeColorThumbnail.clone();
			if(picture != null) ev.picture = picture.clone();
			if(fieldFormulaCMD != null) ev.fieldFormulaCMD = fieldFormulaCMD.clone();
			if(sheetCalculationMode != null) ev.sheetCalculationMode = sheetCalculationMode.clone();
			if(bookmarkInfo != null ) ev.bookmarkInfo = bookmarkInfo.clone();
			if(sheetBorderInfoEvent != null) ev.sheetBorderInfoEvent = sheetBorderInfoEvent.clone();
			if(edit != null) ev.edit = edit.clone();
			if(animationInfo != null) ev.animationInfo = animationInfo.clone();
			if(autoCorrectionOption != null) ev.autoCorrectionOption = autoCorrectionOption.clone();
			if(sheetAlignment != null) ev.sheetAlignment = sheetAlignment.clone();
			if(sheetAlignmentEx != null) ev.sheetAlignmentEx = sheetAlignmentEx.clone();
			if(collaborationCoworker != null) ev.collaborationCoworker = collaborationCoworker.clone();	
			if(collaborationCoworkers != null) ev.collaborationCoworkers = collaborationCoworkers.clone();	
			if(clbsheetSelection != null) ev.clbsheetSelection = clbsheetSelection.clone();
			if(clbsheetSelectionList != null) ev.clbsheetSelectionList = clbsheetSelectionList.clone();	
			if(chartHide != null) ev.chartHide = chartHide.clone();
			if(chartSerialData != null)   ev.chartSerialData = chartSerialData.clone();
			if(chartData != null) ev.chartData = chartData.clone();
			if(chartCreateModify != null) ev.chartCreateModify = chartCreateModify.clone();
			if(chartTitle != null) ev.chartTitle = chartTitle.clone();			
			if(chartSeriesCount != null) ev.chartSeriesCount = chartSeriesCount.clone();
			if(chartDataLabel != null) ev.chartDataLabel = chartDataLabel.clone();
			if(chartFont != null) ev.chartFont = chartFont.clone();	
			if(chartAxes != null) ev.chartAxes = chartAxes.clone();
			if(chartCategoryAxis != null) ev.chartCategoryAxis = chartCategoryAxis.clone();
			if(chartValueAxis != null) ev.chartValueAxis = chartValueAxis.clone();
			if(chartLabelFormat != null) ev.chartLabelFormat = chartLabelFormat.clone();
			if(chartAxisLayout != null) ev.chartAxisLayout = chartAxisLayout.clone();
			if(chartStyle != null) ev.chartStyle = chartStyle.clone();
			if(chartElementSelection != null) ev.chartElementSelection = chartElementSelection.clone();
			if(chartDataTable != null) ev.chartDataTable = chartDataTable.clone();
			if(chartSelect != null) ev.chartSelect = chartSelect.clone();
			if(chartSparklineColor != null) ev.chartSparklineColor = chartSparklineColor.clone();
			if(sheetCellFormat != null) ev.sheetCellFormat = sheetCellFormat.clone();
			if(sheetNumberFormat != null) ev.sheetNumberFormat = sheetNumberFormat.clone();
			if(sheetFont != null) ev.sheetFont = sheetFont.clone();
			if(sheetFill != null) ev.sheetFill = sheetFill.clone();
			if(sheetBorder != null) ev.sheetBorder = sheetBorder.clone();
			if(sheetProtection != null) ev.sheetProtection = sheetProtection.clone();
			if(sheetBorderInfo != null) ev.sheetBorderInfo = sheetBorderInfo.clone();
			if(sheetGradientFill != null) ev.sheetGradientFill = sheetGradientFill.clone();
			if(LOWVISIONBOOKMARK_INFO != null) ev.LOWVISIONBOOKMARK_INFO = LOWVISIONBOOKMARK_INFO.clone();
			if(collaborationContent != null) ev.collaborationContent = collaborationContent.clone();	
			if(collaborationUpdateContent != null) ev.collaborationUpdateContent = collaborationUpdateContent.clone();	
			if(paperLayoutPreset != null) ev.paperLayoutPreset = paperLayoutPreset.clone();
			if(locale != null) ev.locale = locale.clone();	
			if(textFlow != null) ev.textFlow = textFlow.clone();
			if(open != null) ev.open = open.clone();
			if(openex != null) ev.openex = openex.clone();
			if(pptslidePageList != null) ev.pptslidePageList = pptslidePageList.clone();	
			if(pptslideInsdel != null) ev.pptslideInsdel = pptslideInsdel.clone();	
			if(newDoc != null) ev.newDoc = newDoc.clone();
			if(currentCharPos != null) ev.currentCharPos = currentCharPos.clone();
			if(sheetRowColItem != null) ev.sheetRowColItem = sheetRowColItem.clone();
			if(sheetRowColHiddenState != null) ev.sheetRowColHiddenState = sheetRowColHiddenState.clone();
			if(collaborationChangePageinfo != null) ev.collaborationChangePageinfo = collaborationChangePageinfo.clone();	
			if(caretMarkingInfo != null) ev.caretMarkingInfo = caretMarkingInfo.clone();	
			if(color_info != null) ev.color_info = color_info.clone();
			if(bwpGrid != null) ev.bwpGrid = bwpGrid.clone();
			if(sheetCellStyle != null) ev.sheetCellStyle = sheetCellStyle.clone();
			if(sheetClipboardInfo != null) ev.sheetClipboardInfo = sheetClipboardInfo.clone();
			if(sheetChartSheet != null) ev.sheetChartSheet = sheetChartSheet.clone();
			if(setTextboxLayout != null) ev.setTextboxLayout = setTextboxLayout.clone();
			if(paperLayoutThumbnail != null) ev.paperLayoutThumbnail = paperLayoutThumbnail.clone();
			if(columnWidth != null) ev.columnWidth = columnWidth.clone();
			if(sheetDeleteDefinedName != null) ev.sheetDeleteDefinedName = sheetDeleteDefinedName.clone();
			if(sheetApplyDefinedName != null) ev.sheetApplyDefinedName = sheetApplyDefinedName.clone();
			if(sheetAdvacnedFilterContext != null) ev.sheetAdvacnedFilterContext = sheetAdvacnedFilterContext.clone();
			if(pivotTableCreate != null) ev.pivotTableCreate = pivotTableCreate.clone();
			if(sheetAdvancedFilter != null) ev.sheetAdvancedFilter = sheetAdvancedFilter.clone();
			if(pptselectedIndex != null) ev.pptselectedIndex = pptselectedIndex.clone();
			if(sheetFilterColorItem != null) ev.sheetFilterColorItem = sheetFilterColorItem.clone();
			if(sheetFilterTypeColor != null) ev.sheetFilterTypeColor = sheetFilterTypeColor.clone();
			if(sheetMainFilterCustom != null) ev.sheetMainFilterCustom = sheetMainFilterCustom.clone();
			if(sheetMainFilterTop10Info != null) ev.sheetMainFilterTop10Info = sheetMainFilterTop10Info.clone();
			if(sheetMainFilterDynamic != null) ev.sheetMainFilterDynamic = sheetMainFilterDynamic.clone();
			if(sheetFilter != null) ev.sheetFilter = sheetFilter.clone();
			if(wordCellLinePreview != null) ev.wordCellLinePreview = wordCellLinePreview.clone();	
			if(sheetOutlineGrpRenderingFullLine != null) ev.sheetOutlineGrpRenderingFullLine = sheetOutlineGrpRenderingFullLine.clone();
			if(sheetOutlineGrpRenderingDot != null) ev.sheetOutlineGrpRenderingDot = sheetOutlineGrpRenderingDot.clone();
			if(sheetTextDelimiterState != null) ev.sheetTextDelimiterState = sheetTextDelimiterState.clone();
			if(textImportWizard != null) ev.textImportWizard = textImportWizard.clone();
			if(pptslidePageImage != null) ev.pptslidePageImage = pptslidePageImage.clone();
			if(wordTablePos != null) ev.wordTablePos = wordTablePos.clone();
			if(tablePos != null) ev.tablePos = tablePos.clone();	
			if(sheetDatavalidationInfo != null) ev.sheetDatavalidationInfo = sheetDatavalidationInfo.clone();
			if(sheetFilterCancel != null) ev.sheetFilterCancel = sheetFilterCancel.clone();
			if(pptslideShowPracticeModeType != null) ev.pptslideShowPracticeModeType = pptslideShowPracticeModeType.clone();
			if(cellPropertyEx != null) ev.cellPropertyEx = cellPropertyEx.clone();
			if(sheetEdit != null) ev.sheetEdit = sheetEdit.clone();
			if(sheetColor != null) ev.sheetColor = sheetColor.clone();
			if(setZoom != null) ev.setZoom = setZoom.clone();
			if(pptScrollinfoEditor != null) ev.pptScrollinfoEditor = pptScrollinfoEditor.clone();
			if(urlImage != null) ev.urlImage = urlImage.clone();
			if(baseResult != null) ev.baseResult = baseResult.clone();			
			if(saveEvent != null) ev.saveEvent = saveEvent.clone();	
			if(chartRawData != null) ev.chartRawData = chartRawData.clone();
			if(chartRawDataSize != null) ev.chartRawDataSize = chartRawDataSize.clone();
			if(chartBwpCellEditData != null) ev.chartBwpCellEditData = chartBwpCellEditData.clone();
			if(chartBwpSetValue != null) ev.chartBwpSetValue = chartBwpSetValue.clone();
			if(pdfwidgetAnnotResult != null) ev.pdfwidgetAnnotResult = pdfwidgetAnnotResult.clone();	
			if(pdflistWidgetAnnotResult != null) ev.pdflistWidgetAnnotResult = pdflistWidgetAnnotResult.clone();	
			if(pointInfo != null) ev.pointInfo = pointInfo.clone();	
			if(graphicAttributeFlags != null) ev.graphicAttributeFlags = graphicAttributeFlags.clone();	
			if(wordHdrFtrLabel != null) ev.wordHdrFtrLabel = (EV$WORD_HDR_FTR_LABEL)wordHdrFtrLabel.clone();	
			if(pdfpageEditInfo != null) ev.pdfpageEditInfo = (EV$PDFPAGE_EDIT_INFO)pdfpageEditInfo.clone();	
			if(commentMoveEvent != null) ev.commentMoveEvent = commentMoveEvent.clone();	
			if(pdfLoadedResult != null) ev.pdfLoadedResult = pdfLoadedResult.clone(); 
			
			// Reached only when every listed clone succeeded. Every record named above is then a
			// separate object in the copy, while the unlisted ones are still shared.
			return ev;
		} 
		
		catch (CloneNotSupportedException e) 
		{
			// Reached when a record clone fails partway through the list. The partly built copy,
			// whose remaining records would still be shared with this EV, is discarded.
			e.printStackTrace();
		}
		
		// Callers of clone() get null here instead of an exception, so a missing null check shows
		// up later as a NullPointerException at the caller.
		return null;
	}

	
	// Getters with a clone branch replace the cached object with a fresh copy on every call after the first.
	public EV$ANIMATION_INFO getAnimationInfo() {
		// On the first call the field is null, so a new record is built and stored. On the second
		// call the stored record is cloned and the clone takes its place. A caller still holding
		// the first object then writes into a record this EV no longer refers to, and clear() will
		// not reach it.
		if(this.animationInfo == null ) {
			this.animationInfo = new EV$ANIMATION_INFO(this);
		} else {
			// If clone() throws, the empty catch leaves the field as it was. This call then
			// returns the same object as the previous one instead of a fresh copy.
			try {
				this.animationInfo = (EV$ANIMATION_INFO)this.animationInfo.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.animationInfo;
	}
	
	
	/**
	 * Same create-then-clone policy as getAnimationInfo. Whole-EV clone() deep-copies this record,
	 * but clear() does not list it, so its contents survive clear().
	 */
	public EV$ANIMATION_OBJECT getAnimationObject() {
		if(this.animationObject == null ) {
			this.animationObject = new EV$ANIMATION_OBJECT(this);
		} else {
			try {
				this.animationObject = (EV$ANIMATION_OBJECT)this.animationObject.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.animationObject;
	}
	
	
	/**
	 * When clone succeeds, two calls in a row return two distinct objects. The second is a copy of
	 * the first and carries whatever the first caller wrote into it before the second call.
	 */
	public EV$AUTO_CORRECTION_OPTION getAutoCorrectionOption()  {
		if(this.autoCorrectionOption == null ) {
			this.autoCorrectionOption = new EV$AUTO_CORRECTION_OPTION(this);
		
		} else {
			try {
				this.autoCorrectionOption = (EV$AUTO_CORRECTION_OPTION)this.autoCorrectionOption.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.autoCorrectionOption;
	}
	
	/**
	 * Each later call hands back a copy of whatever is stored. A result written into the record by
	 * one caller is therefore visible in the next caller's copy, but not the other way round.
	 */
	public EV$BASE_RESULT getBaseResult() {
		if(this.baseResult == null ) {
			this.baseResult = new EV$BASE_RESULT(this);
		
		} else {
			try {
				this.baseResult = (EV$BASE_RESULT)this.baseResult.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.baseResult;
	}
	
	/**
	 * Unlike the clone-on-get getters, this returns the object currently in the field and creates
	 * one only when the field is null. All callers therefore share one record and see each other's
	 * writes, and clear() acts on that same object.
	 */
	public EV$BOOK_CLIP getBookClip()  {
		if(this.bookClip == null ) {
			this.bookClip = new EV$BOOK_CLIP(this);
		}
		
		return this.bookClip;
	}
	
	/**
	 * Create-then-clone. Both clear() and whole-EV clone() act on the copy stored at that moment,
	 * not on copies returned by earlier calls.
	 */
	public EV$BOOKMARK_INFO getBookmarkInfo() {
		if(this.bookmarkInfo == null) {
			this.bookmarkInfo = new EV$BOOKMARK_INFO(this);
		} else {
			try {
				this.bookmarkInfo = (EV$BOOKMARK_INFO)this.bookmarkInfo.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.bookmarkInfo;
	}
	
	/**
	 * Shared record, created on first use. It is the third entry in clear()'s list and is
	 * deep-copied by clone().
	 */
	public EV$BOOKMARK_LABEL getBookmarkLabel() {
		if(this.bookmarkLabel == null) {
			this.bookmarkLabel = new EV$BOOKMARK_LABEL(this);
		}
		return this.bookmarkLabel;
	}
	
	/**
	 * Shared record. Writes made through one reference are seen by every holder, because no copy
	 * is taken here.
	 */
	public EV$BULLET_TYPE getBulletType() {
		if(this.bulletType == null) {
			this.bulletType = new EV$BULLET_TYPE(this);
		}
		return this.bulletType;
	}
	
	/**
	 * Returns the stored record, building it only when the slot is null. It is both cleared by
	 * clear() and deep-copied by clone().
	 */
	public EV$BWP_CHART getBwpChart() {		
		if(this.bwpChart == null) {
			this.bwpChart = new EV$BWP_CHART(this);
		}
	
		return this.bwpChart;
	}
	
	/**
	 * Shared record, lazily built. Together with getBwpOpInfo and getBwpSplitCellMaxNum it follows
	 * the no-clone policy.
	 */
	public EV$BWP_GRAP_ATTR_INFO getBwpGrapAttrInfo() {		
		if(this.bwpGrapAttrInfo == null) {
			this.bwpGrapAttrInfo = new EV$BWP_GRAP_ATTR_INFO(this);
		}
	
		return this.bwpGrapAttrInfo;
	}
	
	/**
	 * Unlike its neighbouring records, this one is cloned on each call after the first. A
	 * reference kept from an earlier call stops being the stored record once this runs again.
	 */
	public EV$BWPGRID getBwpGrid() {
		if(this.bwpGrid == null) {
			this.bwpGrid = new EV$BWPGRID(this);
		}
		else {
			try{
				this.bwpGrid=(EV$BWPGRID)this.bwpGrid.clone();
			}
			catch(CloneNotSupportedException e){
			}
		}

		return this.bwpGrid;
	}
	
	/**
	 * Shared record, created on first use and never replaced by this getter.
	 */
	public EV$BWP_OP_INFO getBwpOpInfo() {
		if(this.bwpOpInfo == null) {
			this.bwpOpInfo = new EV$BWP_OP_INFO(this);
		}
		return this.bwpOpInfo;
	}
	
	/**
	 * Shared record, created on first use and never replaced by this getter.
	 */
	public EV$BWP_SPLITCELL_MAXNUM getBwpSplitCellMaxNum() {
		if(this.bwpSplitCellMaxNum == null) {
			this.bwpSplitCellMaxNum = new EV$BWP_SPLITCELL_MAXNUM(this);
		}
		return this.bwpSplitCellMaxNum;
	}
	
	/**
	 * Returns the stored caret record without copying. The separate getCaretMarkingInfo below uses
	 * the clone-on-get policy instead.
	 */
	public EV$CARET_INFO getCaretInfoEvent() {
		if (this.caretInfoEvent == null) {
			this.caretInfoEvent = new EV$CARET_INFO(this);
		}
		return this.caretInfoEvent;
	}
	
	/**
	 * Create-then-clone. After a failed clone the previous object is returned again unchanged.
	 */
	public EV$CARET_MARKING_INFO getCaretMarkingInfo() {
		if(this.caretMarkingInfo == null) {
			this.caretMarkingInfo = new EV$CARET_MARKING_INFO(this);
		} else {
			try {
				this.caretMarkingInfo = (EV$CARET_MARKING_INFO)this.caretMarkingInfo.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.caretMarkingInfo;
	}
	
	/**
	 * Shared caret position record. It is listed in both clear() and clone().
	 */
	public EV$CARET_POS getCaretPos() {
		if(this.caretPos == null ) {
			this.caretPos = new EV$CARET_POS(this);
		}
		return this.caretPos;
	}
	
	/**
	 * Create-then-clone. The result is stored in categoryFilterInfo, which clear() and clone()
	 * both handle.
	 */
	public EV$CHART_CATEGORY_FILTER_INFO getCategoryFilterInfo() {
		if(this.categoryFilterInfo == null) {
			this.categoryFilterInfo = new EV$CHART_CATEGORY_FILTER_INFO(this);
		} else {
			try {
				this.categoryFilterInfo = (EV$CHART_CATEGORY_FILTER_INFO)this.categoryFilterInfo.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.categoryFilterInfo;		
	}
	
	/**
	 * Returns the shared cell record. The extended variant from getCellPropertyEx lives in a
	 * separate field and is cloned on each later get, so the two do not share state.
	 */
	public EV$CELL_PROPERTY getCellProperty() {
		if(this.cellProperty == null ) {
			this.cellProperty = new EV$CELL_PROPERTY(this);
		}
		return this.cellProperty;
	}
	
	/**
	 * Create-then-clone. This record is stored independently of cellProperty.
	 */
	public EV$CELL_PROPERTY_EX getCellPropertyEx() {
		if(this.cellPropertyEx == null) {
			this.cellPropertyEx = new EV$CELL_PROPERTY_EX(this);
		} else {
			try {
				this.cellPropertyEx = (EV$CELL_PROPERTY_EX)this.cellPropertyEx.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.cellPropertyEx;
	}
	
	/**
	 * Create-then-clone. A caller that needs to keep reading the same record across several engine
	 * calls must keep its own reference instead of calling this again.
	 */
	public EV$CHART_AXES getChartAxes() {
		if(this.chartAxes == null) {
			this.chartAxes = new EV$CHART_AXES(this);
		} else {
			try {
				this.chartAxes = (EV$CHART_AXES)this.chartAxes.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartAxes;		
	}
	
	/**
	 * Stores into chartAxisLayout, a different field from the chartAxesLayoutInfo returned by
	 * getChartAxisLayoutInfo. This one is cloned on each later call.
	 */
	public EV$CHART_AXISLAYOUT getChartAxisLayout() {
		if(this.chartAxisLayout == null) {
			this.chartAxisLayout = new EV$CHART_AXISLAYOUT(this);
		} else {
			try {
				this.chartAxisLayout = (EV$CHART_AXISLAYOUT)this.chartAxisLayout.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartAxisLayout;		
	}
	
	/**
	 * Despite the similar name, this returns chartAxesLayoutInfo, not chartAxisLayout. It returns
	 * the stored object without cloning, so callers share it.
	 */
	public EV$CHART_AXES_LAYOUT_INFO getChartAxisLayoutInfo() {
		if(this.chartAxesLayoutInfo == null) {
			this.chartAxesLayoutInfo = new EV$CHART_AXES_LAYOUT_INFO(this);
		}
		
		return this.chartAxesLayoutInfo;
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone() of the whole EV.
	 */
	public EV$CHART_BWP_CELL_EDIT_DATA getChartBwpCellEditData() {
		if(this.chartBwpCellEditData == null) {
			this.chartBwpCellEditData = new EV$CHART_BWP_CELL_EDIT_DATA(this);
		} else {
			try {
				this.chartBwpCellEditData = (EV$CHART_BWP_CELL_EDIT_DATA)this.chartBwpCellEditData.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartBwpCellEditData;		
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone() of the whole EV.
	 */
	public EV$CHART_BWP_SET_VALUE getChartBwpSetValue() {
		if(this.chartBwpSetValue == null) {
			this.chartBwpSetValue = new EV$CHART_BWP_SET_VALUE(this);
		} else {
			try {
				this.chartBwpSetValue = (EV$CHART_BWP_SET_VALUE)this.chartBwpSetValue.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartBwpSetValue;		
	}
	
	/**
	 * Create-then-clone, stored in chartCategoryAxis. Each call after the first returns a new copy
	 * of the previous state.
	 */
	public EV$CHART_CATEGORY_AXIS getChartCategoryAxis() {
		if(this.chartCategoryAxis == null) {
			this.chartCategoryAxis = new EV$CHART_CATEGORY_AXIS(this);
		} else {
			try {
				this.chartCategoryAxis = (EV$CHART_CATEGORY_AXIS)this.chartCategoryAxis.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartCategoryAxis;
	}
	
	/**
	 * Create-then-clone. The copy made here is what clear() and whole-EV clone() will later act
	 * on.
	 */
	public EV$CHART_CREATE_MODIFY getChartCreateModify() {
		if(this.chartCreateModify == null) {
			this.chartCreateModify = new EV$CHART_CREATE_MODIFY(this);
		} else {
			try {
				this.chartCreateModify = (EV$CHART_CREATE_MODIFY)this.chartCreateModify.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartCreateModify;
	}
	
	/**
	 * Create-then-clone. For example, a first call returns record A and a second returns B, a copy
	 * of A. Writes to A after that second call are not seen through this EV.
	 */
	public EV$CHART_DATA getChartData() {
		if(this.chartData == null) {
			this.chartData = new EV$CHART_DATA(this);
		} else {
			try {
				this.chartData = (EV$CHART_DATA)this.chartData.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartData;
	}
	
	/**
	 * Create-then-clone, stored in chartDataLabel. It is separate from the GUI data-label event
	 * returned by getGuiSheetChartDataLabelInfoEvent.
	 */
	public EV$CHART_DATALABEL getChartDataLabel() {
		if(this.chartDataLabel == null) {
			this.chartDataLabel = new EV$CHART_DATALABEL(this);
		} else {
			try {
				this.chartDataLabel = (EV$CHART_DATALABEL)this.chartDataLabel.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartDataLabel;	
	}
	
	/**
	 * Returns chartDataTable and clones it on each later call. getChartDataTableInfo below uses a
	 * different field and type and does not clone.
	 */
	public EV$CHART_TABLE getChartDataTable() {
		if(this.chartDataTable == null) {
			this.chartDataTable = new EV$CHART_TABLE(this);
		} else {
			try {
				this.chartDataTable = (EV$CHART_TABLE)this.chartDataTable.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartDataTable;
	}
	
	/**
	 * Returns chartDataTableInfo, whose type is the GUI data-table event. It is shared rather than
	 * cloned, unlike getChartDataTable.
	 */
	public EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT getChartDataTableInfo() {
		if(this.chartDataTableInfo == null) {
			this.chartDataTableInfo = new EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT(this);
		}
		
		return this.chartDataTableInfo;
	}
	
	/**
	 * Create-then-clone. A failed clone leaves the stored record in place and returns it.
	 */
	public EV$CHART_ELEMENT_SELECTION getChartElementSelection() {
		if(this.chartElementSelection == null) {
			this.chartElementSelection = new EV$CHART_ELEMENT_SELECTION(this);
		} else {
			try {
				this.chartElementSelection = (EV$CHART_ELEMENT_SELECTION)this.chartElementSelection.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartElementSelection;				
	}
	
	/**
	 * Create-then-clone. It is included in both clear() and clone().
	 */
	public EV$CHART_ERRORBAR_DETAIL_INFO getChartErrorBarInfo() {
		if(this.chartErrorBarInfo == null) {
			this.chartErrorBarInfo = new EV$CHART_ERRORBAR_DETAIL_INFO(this);
		} else {
			try {
				this.chartErrorBarInfo = (EV$CHART_ERRORBAR_DETAIL_INFO)this.chartErrorBarInfo.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartErrorBarInfo;		
	}
	
	/**
	 * Create-then-clone. This is separate from the ChartFontData record that getFontData returns.
	 */
	public EV$CHART_FONT getChartFont() {
		if(this.chartFont == null) {
			this.chartFont = new EV$CHART_FONT(this);
		} else {
			try {
				this.chartFont = (EV$CHART_FONT)this.chartFont.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartFont;
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_HIDE getChartHide() {
		if(this.chartHide == null) {
			this.chartHide = new EV$CHART_HIDE(this);
		} else {
			try {
				this.chartHide = (EV$CHART_HIDE)this.chartHide.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartHide;
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_LABEL_FORMAT getChartLabelFormat() {
		if(this.chartLabelFormat == null) {
			this.chartLabelFormat = new EV$CHART_LABEL_FORMAT(this);
		} else {
			try {
				this.chartLabelFormat = (EV$CHART_LABEL_FORMAT)this.chartLabelFormat.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartLabelFormat;		
	}
	
	/**
	 * Create-then-clone. Paired with getChartRawDataSize, each call to either getter gives a
	 * separate copy, so a size and its data must be read from the objects a caller actually holds.
	 */
	public EV$CHART_RAW_DATA getChartRawData() {
		if(this.chartRawData == null) {
			this.chartRawData = new EV$CHART_RAW_DATA(this);
		} else {
			try {
				this.chartRawData = (EV$CHART_RAW_DATA)this.chartRawData.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartRawData;
	}
	
	/**
	 * Create-then-clone, stored independently of chartRawData.
	 */
	public EV$CHART_RAW_DATA_SIZE getChartRawDataSize() {
		if(this.chartRawDataSize == null) {
			this.chartRawDataSize = new EV$CHART_RAW_DATA_SIZE(this);
		} else {
			try {
				this.chartRawDataSize = (EV$CHART_RAW_DATA_SIZE)this.chartRawDataSize.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartRawDataSize;		
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_SELECT getChartSelect() {
		if(this.chartSelect == null) {
			this.chartSelect = new EV$CHART_SELECT(this);
		} else {
			try {
				this.chartSelect = (EV$CHART_SELECT)this.chartSelect.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartSelect;		
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_SERIAL_DATA getChartSerialData() {
		if(this.chartSerialData == null) {
			this.chartSerialData = new EV$CHART_SERIAL_DATA(this);
		} else {
			try {
				this.chartSerialData = (EV$CHART_SERIAL_DATA)this.chartSerialData.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartSerialData;		
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_SERIES_COUNT getChartSeriesCount() {
		if(this.chartSeriesCount == null) {
			this.chartSeriesCount = new EV$CHART_SERIES_COUNT(this);
		} else {
			try {
				this.chartSeriesCount = (EV$CHART_SERIES_COUNT)this.chartSeriesCount.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartSeriesCount;
	}
	
	/**
	 * Backs chartSeriesFilter. clone() deep-copies it, but clear() does not list it, so its
	 * contents survive clear().
	 */
	public EV$CHART_SERIES_FILTER_INFO getChartSeriesFilterInfo() {
		if(this.chartSeriesFilter == null) {
			this.chartSeriesFilter = new EV$CHART_SERIES_FILTER_INFO(this);
		} else {
			try {
				this.chartSeriesFilter = (EV$CHART_SERIES_FILTER_INFO)this.chartSeriesFilter.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartSeriesFilter;		
	}
	
	/**
	 * Stored in chartSparklineColor, whose type is the sheet sparkline color record. Separately,
	 * getSheetSparklineInfo returns a shared sparkline record.
	 */
	public EV$SHEET_SPARKLINE_COLOR_INFO getChartSparklineColor() {
		if(this.chartSparklineColor == null) {
			this.chartSparklineColor = new EV$SHEET_SPARKLINE_COLOR_INFO(this);
		} else {
			try {
				this.chartSparklineColor = (EV$SHEET_SPARKLINE_COLOR_INFO)this.chartSparklineColor.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartSparklineColor;
	}
	
	/**
	 * Create-then-clone, stored in chartStyle. The style list returned by getChartStyleList uses
	 * its own field.
	 */
	public EV$CHART_STYLE getChartStyle() {
		if(this.chartStyle == null) {
			this.chartStyle = new EV$CHART_STYLE(this);
		} else {
			try {
				this.chartStyle = (EV$CHART_STYLE)this.chartStyle.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.chartStyle;
	}

	// Cached info objects are replaced by a clone on every later call
	public EV$FONT_ATT getFontAtt() {
		// Follows the create-then-clone policy. The call to fontAtt.clone() compiles without a
		// cast, so that record's clone() is declared to return its own type.
		if(fontAtt == null) {
			fontAtt = new EV$FONT_ATT(this);
		} else {
			try {
				fontAtt = fontAtt.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return fontAtt;
	}



	/**
	 * Returns the protected point-array field, creating it when null. Neither clear() nor clone()
	 * touches it, so it keeps its contents through both.
	 */
	public EV$EDITOR_OBJECT_POINTARRAY getEditorObjectPointArray()
	{
		if(editorObjectPointArray == null) {
			editorObjectPointArray = new EV$EDITOR_OBJECT_POINTARRAY(this);
		}
		return editorObjectPointArray;
	}

	/**
	 * Builds a new color record for each call and does not store it. It never disturbs color_info,
	 * which getColorInfo manages, and is outside clear() and clone().
	 */
	public EV$COLOR_INFO getEmptyColorInfo() {
		return new EV$COLOR_INFO(this);
	}

	/**
	 * Fresh, unstored record. getDropCapInfo is the stored, shared counterpart.
	 */
	public EV$DROPCAPINFO getEmptyDropCapInfo() {
		return new EV$DROPCAPINFO(this);
	}

	/**
	 * Fresh, unstored record. getPaperInfo is the stored, shared counterpart.
	 */
	public EV$PAPER_INFO getEmptyPaperInfo() {
		return new EV$PAPER_INFO(this);
	}

	/**
	 * Fresh, unstored record. getShapeSizeInfo is the stored, shared counterpart.
	 */
	public EV$SHAPE_SIZE getEmptyShapeSize() {
		return new EV$SHAPE_SIZE(this);
	}

	/**
	 * Fresh, unstored record. getTextWrap is the stored counterpart, which is cloned on each later
	 * get.
	 */
	public EV$TEXT_WRAP getEmptyTextWrap() {
		return new EV$TEXT_WRAP(this);
	}


	/**
	 * Stored in guiFontEvent as a font-info record. It is shared, and listed in both clear() and
	 * clone().
	 */
	public EV$FONT_INFO getGuiFontEvent() {
		if ( guiFontEvent == null ) {
			guiFontEvent = new EV$FONT_INFO(this);
		}
		return guiFontEvent;
	}

	/**
	 * Shared record. Of the GUI chart event getters here, only this one is also listed in clear().
	 */
	public EV$GUI_SHEET_CHART_EVENT getGuiSheetChartEvent() {
		if ( guiSheetChartEvent == null ) {
			guiSheetChartEvent = new EV$GUI_SHEET_CHART_EVENT(this);
		}

		return guiSheetChartEvent;
	}

	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$GUI_SHEET_CHART_TITLEINFO_EVENT getGuiSheetChartTitleInfoEvent() {
		if ( guiSheetChartTitleInfoEvent == null ) {
			guiSheetChartTitleInfoEvent = new EV$GUI_SHEET_CHART_TITLEINFO_EVENT(this);
		}

		return guiSheetChartTitleInfoEvent;
	}

	/**
	 * Shared record that appears in neither clear() nor clone(), so an EV copy shares it.
	 */
	public EV$GUI_SHEET_CHART_STYLEINFO_EVENT getGuiSheetChartStyleInfoEvent() {
		if ( guiSheetChartStyleInfoEvent == null ) {
			guiSheetChartStyleInfoEvent = new EV$GUI_SHEET_CHART_STYLEINFO_EVENT(this);
		}

		return guiSheetChartStyleInfoEvent;
	}

	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$GUI_SHEET_CHART_AXESINFO_EVENT getGuiSheetChartAxesInfoEvent() {
		if ( guiSheetChartAxesInfoEvent == null ) {
			guiSheetChartAxesInfoEvent = new EV$GUI_SHEET_CHART_AXESINFO_EVENT(this);
		}

		return guiSheetChartAxesInfoEvent;
	}

	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$GUI_SHEET_CHART_DATALABELINFO_EVENT getGuiSheetChartDataLabelInfoEvent() {
		if ( guiSheetChartDataLabelInfoEvent == null ) {
			guiSheetChartDataLabelInfoEvent = new EV$GUI_SHEET_CHART_DATALABELINFO_EVENT(this);
		}

		return guiSheetChartDataLabelInfoEvent;
	}

	/**
	 * Shared record that appears in neither clear() nor clone(), so an EV copy shares it.
	 */
	public EV$GUI_SHEET_ALL_CHART_EVENT getGuiSheetAllChartEvent() {
		if ( guiSheetAllChartEvent == null ) {
			guiSheetAllChartEvent = new EV$GUI_SHEET_ALL_CHART_EVENT(this);
		}

		return guiSheetAllChartEvent;
	}

	/**
	 * Create-then-clone. clear() resets whichever edit record is stored at that moment.
	 */
	public EV$EDIT getEdit() {
		if(edit == null) {
			edit = new EV$EDIT(this);
		} else{
			try {
				edit = edit.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return edit;
	}

	/**
	 * Backs the ChartFontData field. It is shared here and deep-copied by clone(), but clear()
	 * does not list it.
	 */
	public EV$CHART_FONTDATA getFontData() {
		if ( ChartFontData == null ) {
			ChartFontData = new EV$CHART_FONTDATA(this);
		}
		return ChartFontData;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$COLUMN_WIDTH getColumnWidth() {
		if(columnWidth == null) {
			columnWidth = new EV$COLUMN_WIDTH(this);
		} else {
			try {
				columnWidth = columnWidth.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return columnWidth;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CURRENT_CHAR_POS_INFO getCurrentCharPos() {
		if(currentCharPos == null) {
			currentCharPos = new EV$CURRENT_CHAR_POS_INFO(this);
		} else {
			try {
				currentCharPos = currentCharPos.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return currentCharPos;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$FIELD_FORMULA_CMD getFieldFormulaCMD() {
		if(fieldFormulaCMD == null) {
			fieldFormulaCMD = new EV$FIELD_FORMULA_CMD(this);
		} else {
			try {
				fieldFormulaCMD = fieldFormulaCMD.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return fieldFormulaCMD;
	}

	/**
	 * Stored counterpart of getEmptyColorInfo. It is cloned on each call after the first, so it
	 * differs in policy from that unstored variant.
	 */
	public EV$COLOR_INFO getColorInfo() {
		if(color_info == null) {
			color_info = new EV$COLOR_INFO(this);
		} else {
			try {
				color_info = color_info.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return color_info;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_STYLE_LIST_INFO getChartStyleList() {
		if ( chartStyleList == null ) {
			chartStyleList =  new EV$CHART_STYLE_LIST_INFO(this);
		} else {
			try {
				chartStyleList = chartStyleList.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return chartStyleList;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_TITLE getChartTitle() {
		if ( chartTitle == null ) {
			chartTitle = new EV$CHART_TITLE(this);
		} else {
			try {
				chartTitle = chartTitle.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return chartTitle;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$CHART_VALUE_AXIS getChartValueAxis() {
		if ( chartValueAxis == null ) {
			chartValueAxis = new EV$CHART_VALUE_AXIS(this);
		} else {
			try {
				chartValueAxis = chartValueAxis.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return chartValueAxis;
	}

	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$DUALVIEW_POS getDualViewPos() {
		if ( dualViewPos == null ) {
			dualViewPos =  new EV$DUALVIEW_POS(this);
		}
		return dualViewPos;
	}

	/**
	 * Returns the guidesInfo field. It is shared, and is both cleared and cloned with the EV.
	 */
	public EV$GUIDES_INFO getGuides() {
		if ( guidesInfo == null ) {
			guidesInfo = new EV$GUIDES_INFO(this);
		}
		return guidesInfo;
	}

	/**
	 * Create-then-clone. In contrast, getHeaderFooterOption and getHeaderFooterTemplate return
	 * their stored record without copying.
	 */
	public EV$HEADER_FOOTER getHeaderFooter() {
		if ( headerFooter == null ) {
			headerFooter = new EV$HEADER_FOOTER(this);
		} else {
			try {
				headerFooter = headerFooter.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return headerFooter;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$HEADER_FOOTER_EDIT getHeaderFooterEdit() {
		if ( headerFooterEdit == null ) {
			headerFooterEdit = new EV$HEADER_FOOTER_EDIT(this);
		} else {
			try {
				headerFooterEdit = headerFooterEdit.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return headerFooterEdit;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$HEADER_FOOTER_NAVIGATION getHeaderFooterNavigation() {
		if ( headerFooterNavigation == null ) {
			headerFooterNavigation = new EV$HEADER_FOOTER_NAVIGATION(this);
		} else {
			try {
				headerFooterNavigation = headerFooterNavigation.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return headerFooterNavigation;
	}

	/**
	 * Create-then-clone. It is the last record in clear()'s list.
	 */
	public EV$COMMENT_MOVE_EVENT getCommentMoveEvent() {
		if ( commentMoveEvent == null ) {
			commentMoveEvent = new EV$COMMENT_MOVE_EVENT(this);
		} else {
			try {
				commentMoveEvent = commentMoveEvent.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return commentMoveEvent;
	}

	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$FRAME_DETECTION_AREA getFrameDetectionArea() {
		if ( frameDetectionArea == null ) {
			frameDetectionArea = new EV$FRAME_DETECTION_AREA(this);
		}
		return frameDetectionArea;
	}

	/**
	 * Shared gesture record. It is both cleared and cloned with the EV.
	 */
	public EV$GESTURE_EVENT getGestureEvent() {
		if ( gestureEvent == null ) {
			gestureEvent = new EV$GESTURE_EVENT(this);
		}
		return gestureEvent;
	}

	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$DRAW_CELLLINE getDrawCellLine() {
		if ( drawCellLine == null ) {
			drawCellLine = new EV$DRAW_CELLLINE(this);
		}
		return drawCellLine;
	}

	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$GUI_BORDER_EVENT getGuiBorderEvent(){
		if(guiBorderEvent == null){
			guiBorderEvent = new EV$GUI_BORDER_EVENT(this);
		}
		return guiBorderEvent;
	}

	/**
	 * Shared record. getEmptyDropCapInfo gives an unstored instance instead.
	 */
	public EV$DROPCAPINFO getDropCapInfo(){
		if(dropCapInfo == null){
			dropCapInfo = new EV$DROPCAPINFO(this);
		}
		return dropCapInfo;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$COLLABORATION_CHANGE_PAGEINFO getCollaborationChangePageinfo() {
		if (collaborationChangePageinfo == null) {
			collaborationChangePageinfo = new EV$COLLABORATION_CHANGE_PAGEINFO(this);
		} else {
			try {
				collaborationChangePageinfo = collaborationChangePageinfo.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return collaborationChangePageinfo;
	}

	public EV$COLLABORATION_CONTENT getCollaborationContent() {
		if (collaborationContent == null) {
			collaborationContent = new EV$COLLABORATION_CONTENT(this);
		} else {
			try {
				collaborationContent = collaborationContent.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return collaborationContent;
	}

	/**
	 * Shared record. It is the first entry in both clear() and clone().
	 */
	public EV$CONFIG_INFO getConfigInfo() {
		if (configInfo == null) {
			configInfo = new EV$CONFIG_INFO(this);
		}
		return configInfo;
	}

	public EV$COLLABORATION_COWORKER getCollaborationCoworker() {
		if (collaborationCoworker == null) {
			collaborationCoworker = new EV$COLLABORATION_COWORKER(this);
		} else {
			try {
				collaborationCoworker = collaborationCoworker.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return collaborationCoworker;
	}

	public EV$COLLABORATION_COWORKERS getCollaborationCoworkers() {
		if (collaborationCoworkers == null) {
			collaborationCoworkers = new EV$COLLABORATION_COWORKERS(this);
		} else {
			try {
				collaborationCoworkers = collaborationCoworkers.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return collaborationCoworkers;
	}

	public EV$COLLABORATION_UPDATE_CONTENT getCollaborationUpdateContent() {
		if (collaborationUpdateContent == null) {
			collaborationUpdateContent = new EV$COLLABORATION_UPDATE_CONTENT(this);
		} else {
			try {
				collaborationUpdateContent = collaborationUpdateContent.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return collaborationUpdateContent;
	}

	public EV$FIT_TEXT_DATA getFitTextData() {
		if (fitTextData == null) {
			fitTextData = new EV$FIT_TEXT_DATA(this);
		} else {
			try {
				fitTextData = fitTextData.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return fitTextData;
	}

	public EV$CLBSHEET_SELECTION getClbsheetSelection() {
		if (clbsheetSelection == null) {
			clbsheetSelection = new EV$CLBSHEET_SELECTION(this);
		} else {
			try {
				clbsheetSelection = clbsheetSelection.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return clbsheetSelection;
	}

	public EV$CLBSHEET_SELECTION_LIST getClbsheetSelectionList() {
		if (clbsheetSelectionList == null) {
			clbsheetSelectionList = new EV$CLBSHEET_SELECTION_LIST(this);
		} else {
			try {
				clbsheetSelectionList = clbsheetSelectionList.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return clbsheetSelectionList;
	}

	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$ENCLOSE_CHAR_INFO getEncloseCharInfo() {
		if (encloseCharInfo == null) {
			encloseCharInfo = new EV$ENCLOSE_CHAR_INFO(this);
		}
		return encloseCharInfo;
	}

	public EV$CUSTOM_THEME_COLOR_THUMBNAIL getCustomThemeColorThumbnail() {
		if (customThemeColorThumbnail == null) {
			customThemeColorThumbnail = new EV$CUSTOM_THEME_COLOR_THUMBNAIL(this);
		} else {
			try {
				customThemeColorThumbnail = customThemeColorThumbnail.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return customThemeColorThumbnail;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$GRAPHIC_ATTRIBUTE_FLAGS getGraphicAttributeFlags () {
		if (graphicAttributeFlags == null) {
			graphicAttributeFlags = new EV$GRAPHIC_ATTRIBUTE_FLAGS(this);
		} else {
			try {
				graphicAttributeFlags = graphicAttributeFlags.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return graphicAttributeFlags;
	}

	/**
	 * Create-then-clone into shapeGradientDrawInfo. It appears in neither clear() nor clone(), so
	 * two EVs that share it keep sharing whichever copy was stored before the EV copy was taken.
	 */
	public EV$DRAW_GRADIENTCOLOR_INFO getGradientDrawInfo () {
		if (shapeGradientDrawInfo == null) {
			shapeGradientDrawInfo = new EV$DRAW_GRADIENTCOLOR_INFO(this);
		} else {
			try {
				shapeGradientDrawInfo = shapeGradientDrawInfo.clone();
			} catch (CloneNotSupportedException e) {}
		}

		return shapeGradientDrawInfo;
	}
    
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SCREEN_INFO getScreenInfo()
	{
		if( screenInfo == null){
			screenInfo = new EV$SCREEN_INFO(this);
		}
		return screenInfo;
	}
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$PRINT_INFO  getPrintInfo()
	{
		if( printInfo == null){
			printInfo = new EV$PRINT_INFO(this);
		}
		return printInfo;
	}
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$SET_ZOOM  getSetZoom()
	{
		if( setZoom == null){
			setZoom = new EV$SET_ZOOM(this);
		}else{
			try {
				setZoom = setZoom.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return setZoom;
	}	
	
	// Rulerbar objects
	public EV$RULERBAR_PAGE_INFO  getRulerbarPgInfo()
	{
		// RulerbarPgInfo is in neither clear() nor clone(). A copy made by clone() therefore
		// shares this same object with its source, and its contents survive clear().
		if(RulerbarPgInfo == null){
			RulerbarPgInfo = new EV$RULERBAR_PAGE_INFO(this);
		}
		return RulerbarPgInfo;
	}
	public EV$RULERBAR_VERTICAL getRulerbarVertical()
	{
		// Same as RulerbarPgInfo: it is created lazily and shared, and both clear() and clone()
		// leave it out.
		if(rulerbarVertical == null){
			rulerbarVertical = new EV$RULERBAR_VERTICAL(this);
		}
		return rulerbarVertical;
	}	
		
	/**
	 * Create-then-clone. Its clone() call is written with spaces inside the parentheses but takes
	 * no arguments, like the others.
	 */
	public EV$SAVE_EVENT  getSaveEvent()
	{
		if( saveEvent == null){
			saveEvent = new EV$SAVE_EVENT(this);
		}else{
			try {
				saveEvent = saveEvent.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return saveEvent;
	}
	
	/** Range Object Copy State*/
	public EV$RANGE_COPY_STATE  getRangeCopyState()
	{
		// Create-then-clone. It appears in both clear() and clone().
		if( rangeCopyState == null){
			rangeCopyState = new EV$RANGE_COPY_STATE(this);
		}else{
			try {
				rangeCopyState = rangeCopyState.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return rangeCopyState;
	}
	
	/// Editor RefNote Event
	public EV$REF_NOTE  getRefNote()
	{
		// Create-then-clone. It appears in both clear() and clone().
		if( refNote == null){
			refNote = new EV$REF_NOTE(this);
		}else{
			try {
				refNote = refNote.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return refNote;
	}	
	
	/** Shape Information Data*/
	public EV$SHAPE_CROPPING getShapeCroppingInfo( )
	{
		// Most shape getters from here to getShapeTextboxInfo return the stored record without
		// cloning. Callers share one object, and writes through any reference reach the EV.
		if( shapeCroppingInfo == null){
			shapeCroppingInfo = new EV$SHAPE_CROPPING(this);
		} 
		return shapeCroppingInfo;
	}
	/**
	 * Shared record. It is separate from getShapeProperty, which does clone.
	 */
	public EV$SHAPE_EDIT getShapeEdit( )
	{
		if( shapeEdit == null){
			shapeEdit = new EV$SHAPE_EDIT(this);
		} 
		return shapeEdit;
	}
	
	
	public EV$SHAPE_LINE_COLOR getShapeLineColorInfo( )
	{
		if( shapeLineColorInfo == null){
			shapeLineColorInfo = new EV$SHAPE_LINE_COLOR(this);
		} 
		return shapeLineColorInfo;
	}
	public EV$SHAPE_LINE_STYLE getShapeLineStyleInfo( )
	{
		if( shapeLineStyleInfo == null){
			shapeLineStyleInfo = new EV$SHAPE_LINE_STYLE(this);
		} 
		return shapeLineStyleInfo;
	}
	public EV$SHAPE_SIZE getShapeSizeInfo()
	{
		if( shapeSizeInfo == null){
			shapeSizeInfo = new EV$SHAPE_SIZE(this);
		} 
		return shapeSizeInfo;
	}
	public EV$SHAPE_LOCATION getShapeLocationInfo()
	{
		if( shapeLocationInfo == null){
			shapeLocationInfo = new EV$SHAPE_LOCATION(this);
		} 
		return shapeLocationInfo;
	}
	
	/**
	 * Returns the stored fill record after making sure its nested slots exist. These are the
	 * gradient, picture and pattern fills, the picture's texture detail, tiling and stretch, and
	 * the pattern's fore and back colors. Only null slots are filled, so values already set
	 * survive repeated calls. The order matters: stPictureFill and stPatternFill are created
	 * before their own fields are read, otherwise those reads would throw NullPointerException. No
	 * cloning happens, so all callers share one tree of records.
	 */
	public EV$SHAPE_FILL getShapeFillInfo()
	{
		if( shapeFillInfo == null){
			shapeFillInfo = new EV$SHAPE_FILL(this);
		} 
		// A nested slot can be null because package code can assign fields directly, or because
		// the constructor leaves it null. Either way it is filled here before the record leaves
		// this getter.
		if( shapeFillInfo.stGradientFill == null){
			shapeFillInfo.stGradientFill = new EV$SHAPE_GRADIENT(this);
		} 
		
		if( shapeFillInfo.stPictureFill == null){
			shapeFillInfo.stPictureFill = new EV$SHAPE_PICTURE(this);
		}		
		// Safe to dereference stPictureFill here only because the block just above guarantees it
		// is non-null.
		if( shapeFillInfo.stPictureFill.stPictureTextureDetail == null){
			shapeFillInfo.stPictureFill.stPictureTextureDetail = new EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL(this);
		} 
		if( shapeFillInfo.stPictureFill.stPictureTiling == null){
			shapeFillInfo.stPictureFill.stPictureTiling = new EV$SHAPE_TILING(this);
		} 
		if( shapeFillInfo.stPictureFill.stPictureStretch == null){
			shapeFillInfo.stPictureFill.stPictureStretch = new EV$SHAPE_STRETCH(this);
		} 				
		
		if( shapeFillInfo.stPatternFill == null){
			shapeFillInfo.stPatternFill = new EV$SHAPE_PATTERN(this);
		}		
		// Like the picture branch, this relies on stPatternFill having just been ensured. Both
		// colors are built as separate records, so fore and back color never share one object.
		if( shapeFillInfo.stPatternFill.nPatternForeColor == null){
			shapeFillInfo.stPatternFill.nPatternForeColor = new EV$COLOR_INFO(this);
		} 	
		if( shapeFillInfo.stPatternFill.nPatternBackColor == null){
			shapeFillInfo.stPatternFill.nPatternBackColor = new EV$COLOR_INFO(this);
		} 
		
		return shapeFillInfo;
	}	
	
	/**
	 * With true, it returns an unstored record straight from its constructor, and none of the
	 * nested-slot checks of the no-argument overload run on it. With false, it delegates to that
	 * overload and returns the shared, filled-in record.
	 */
	public EV$SHAPE_FILL getShapeFillInfo(boolean bNew)
	{
		if(bNew){
			return new EV$SHAPE_FILL(this);
		}else{
			return getShapeFillInfo();
		}
	}
	
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHAPE_PICTURE_CORRECTION getShapePictureCorrectionInfo()
	{
		if( shapePictureCorrectionInfo == null){
			shapePictureCorrectionInfo = new EV$SHAPE_PICTURE_CORRECTION(this);
		} 
		return shapePictureCorrectionInfo;
	}
	public EV$SHAPE_PICTURE_COLOR getShapePictureColorInfo()
	{
		if( shapePictureColorInfo == null){
			shapePictureColorInfo = new EV$SHAPE_PICTURE_COLOR(this);
		} 
		return shapePictureColorInfo;
	}
	public EV$SHAPE_QUICK_STYLE  getShapeQuickStyleInfo()
	{
		if( shapeQuickStyleInfo == null){
			shapeQuickStyleInfo = new EV$SHAPE_QUICK_STYLE(this);
		} 
		return shapeQuickStyleInfo;
	}	
	
	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$SHAPE_EFFECT getShapeEffect()
	{
		if( shapeEffect == null){
			shapeEffect = new EV$SHAPE_EFFECT(this);
		} 
		return shapeEffect;
	}

	public EV$SHAPE_3D_FORMAT getShape3DFormatInfo()
	{
		if( shape3DFormatInfo == null){
			shape3DFormatInfo = new EV$SHAPE_3D_FORMAT(this);
		} 
		return shape3DFormatInfo;
	}

	public EV$SHAPE_3D_ROTATION getShape3DRotationInfo()
	{
		if( shape3DRotationInfo == null){
			shape3DRotationInfo = new EV$SHAPE_3D_ROTATION(this);
		} 
		return shape3DRotationInfo;
	}	
	
	public EV$SHAPE_SHADOW  getShapeShadowInfo()
	{
		if( shapeShadowInfo == null){
			shapeShadowInfo = new EV$SHAPE_SHADOW(this);
		} 
		return shapeShadowInfo;
	}		
	public EV$SHAPE_REFLECTION getShapeReflectionInfo()
	{
		if( shapeReflectionInfo == null){
			shapeReflectionInfo = new EV$SHAPE_REFLECTION(this);
		} 
		return shapeReflectionInfo;
	}		
	
	public EV$SHAPE_GLOW getShapeGlowInfo()
	{
		if( shapeGlowInfo == null){
			shapeGlowInfo = new EV$SHAPE_GLOW(this);
		} 
		return shapeGlowInfo;
	}	
	
	public EV$SHAPE_SOFTEDGE getShapeSoftEdgeInfo()
	{
		if( shapeSoftEdgeInfo == null){
			shapeSoftEdgeInfo = new EV$SHAPE_SOFTEDGE(this);
		} 
		return shapeSoftEdgeInfo;
	}	
	
	public EV$SHAPE_ARTISTIC_EFFECT getShapeArtisticEffectInfo()
	{
		if( shapeArtisticEffectInfo == null){
			shapeArtisticEffectInfo = new EV$SHAPE_ARTISTIC_EFFECT(this);
		} 
		return shapeArtisticEffectInfo;
	}	
	
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHAPE_TEXTBOX getShapeTextboxInfo()
	{
		if( shapeTextboxInfo == null){
			shapeTextboxInfo = new EV$SHAPE_TEXTBOX(this);
		} 
		return shapeTextboxInfo;
	}
	
	// Always returns a new, unshared instance
	public EV$SHAPE_LOCATION getShapeLocationInfoEmpty()
	{
		// Not stored, so it does not replace shapeLocationInfo. getShapeLocationInfo still returns
		// the shared record.
		return new EV$SHAPE_LOCATION(this);
	}

	
	/**
	 * Unlike the neighbouring shape getters, which share one object, this one swaps in a clone on
	 * each call after the first.
	 */
	public EV$SHAPE_PROPERTY getShapeProperty()
	{
		if( shapeProperty == null){
			shapeProperty = new EV$SHAPE_PROPERTY(this);
		} else {
			try {
				shapeProperty = shapeProperty.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return shapeProperty;
	}
	/**
	 * Create-then-clone into shapePicture. This is a different object from the picture fill nested
	 * inside shapeFillInfo, even though the two have the same type.
	 */
	public EV$SHAPE_PICTURE getShapePicture( )
	{
		if( shapePicture == null){
			shapePicture = new EV$SHAPE_PICTURE(this);
		} else {
			try {
				shapePicture = shapePicture.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return shapePicture;
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$SHAPE_PICTURE_COMPRESSION getShapePictureCompression( )
	{
		if( shapePictureCompression == null){
			shapePictureCompression = new EV$SHAPE_PICTURE_COMPRESSION(this);
		} else {
			try {
				shapePictureCompression = shapePictureCompression.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return shapePictureCompression;
	}
	
	/**
	 * Create-then-clone into shapePattern. This is separate from the pattern fill nested inside
	 * shapeFillInfo.
	 */
	public EV$SHAPE_PATTERN getShapePattern( )
	{
		if( shapePattern == null){
			shapePattern = new EV$SHAPE_PATTERN(this);
		} else {
			try {
				shapePattern = shapePattern.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return shapePattern;
	}	
	/**
	 * Shared record. It is the second entry in both clear() and clone().
	 */
	public EV$PROPERTIES getProperties( )
	{
		if( properties == null){
			properties = new EV$PROPERTIES(this);
		}
		return properties;
	}
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$ROTATION3D_VALUE_INFO getRotation3dValueInfo( )
	{
		if( rotation3dValueInfo == null){
			rotation3dValueInfo = new EV$ROTATION3D_VALUE_INFO(this);
		} else {
			try {
				rotation3dValueInfo = rotation3dValueInfo.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return rotation3dValueInfo;
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$PPTSLIDE_PAGE_LIST getPptslidePageList()
	{
		if( pptslidePageList == null){
			pptslidePageList = new EV$PPTSLIDE_PAGE_LIST(this);
		} else {
			try {
				pptslidePageList = pptslidePageList.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return pptslidePageList;
	}

	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE getPptslideShowPracticeModeType()
	{
		if( pptslideShowPracticeModeType == null){
			pptslideShowPracticeModeType = new EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE(this);
		} else {
			try {
				pptslideShowPracticeModeType = pptslideShowPracticeModeType.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return pptslideShowPracticeModeType;
	}
	
	/**
	 * Returns the sheetRange field. Each call after the first stores and returns a clone of the
	 * previous range.
	 */
	public EV$RANGE getRange()
	{
		if( sheetRange == null){
			sheetRange = new EV$RANGE(this);
		} else {
			try {
				sheetRange = sheetRange.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return sheetRange;
	}

	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SECTION_INFO getSectionInfo()
	{
		if( sectionInfo == null){
			sectionInfo = new EV$SECTION_INFO(this);
		} 
		return sectionInfo;
	}
	
	/**
	 * Shared record. It is separate from the sheet and presentation scroll records, which have
	 * their own getters.
	 */
	public EV$SCROLLINFO_EDITOR getScrollInfoEditor()
	{
		if( scrollInfoEditor == null)
		{
			scrollInfoEditor = new EV$SCROLLINFO_EDITOR(this);
		} 

		return scrollInfoEditor;
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$PROTECTED_RANGES getProtectedRanges()
	{
		if( protectedRanges == null)
		{
			protectedRanges = new EV$PROTECTED_RANGES(this);
		}
		else
		{
			try {
				protectedRanges = protectedRanges.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return protectedRanges;
	}
	
	
	/**
	 * Create-then-clone. clear() lists it, but clone() does not, so an EV copy starts out holding
	 * the same seekList object as its source.
	 */
	public EV$SEEK_LIST getSeekList()
	{
		if( seekList == null){
			seekList = new EV$SEEK_LIST(this);
		} else {
			try {
				seekList = seekList.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return seekList;
	}
	
	/**
	 * Create-then-clone. It appears in both clear() and clone().
	 */
	public EV$SET_TEXTBOX_LAYOUT getSetTextboxLayout()
	{
		if( setTextboxLayout == null){
			setTextboxLayout = new EV$SET_TEXTBOX_LAYOUT(this);
		} else {
			try {
				setTextboxLayout = setTextboxLayout.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return setTextboxLayout;
	}
	
	/**
	 * Create-then-clone. It is separate from the extended alignment record returned by
	 * getSheetAlignmentEx.
	 */
	public EV$SHEET_ALIGNMENT getSheetAlignment()
	{
		if( sheetAlignment == null)
		{
			sheetAlignment = new EV$SHEET_ALIGNMENT(this);
		}
		else
		{
			try {
				sheetAlignment = sheetAlignment.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return sheetAlignment;
	}
	/**
	 * Create-then-clone. It is separate from the advanced-filter record below, which is cleared on
	 * each get instead.
	 */
	public EV$SHEET_ADVACNED_FILTER_CONTEXT getSheetAdvacnedFilterContext()
	{
		if( sheetAdvacnedFilterContext == null) {
			sheetAdvacnedFilterContext = new EV$SHEET_ADVACNED_FILTER_CONTEXT(this);
		}
		else {
			try {
				sheetAdvacnedFilterContext = sheetAdvacnedFilterContext.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return sheetAdvacnedFilterContext;
	}
	/**
	 * Returns the stored record after passing it through clear(), including on the first call. A
	 * caller holding this object from an earlier get sees it cleared when anyone calls this again,
	 * so the data has to be read out before the next get.
	 */
	public EV$SHEET_ADVANCED_FILTER getSheetAdvancedFilter()
	{
		if( sheetAdvancedFilter == null) {
			sheetAdvancedFilter = new EV$SHEET_ADVANCED_FILTER(this);
		}
		sheetAdvancedFilter.clear();
		return sheetAdvancedFilter;
	}
	
	public EV$SHEET_ALIGNMENT_EX getSheetAlignmentEx() {
		if(sheetAlignmentEx == null){
			sheetAlignmentEx =  new EV$SHEET_ALIGNMENT_EX(this);
		}else{
			try {
				sheetAlignmentEx = (EV$SHEET_ALIGNMENT_EX) sheetAlignmentEx.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		
		return sheetAlignmentEx;
	}
	public EV$SHEET_ALLFINDLIST_VALUE getSheetAllFindListValue() {
		if(sheetAllFindListValue == null){
			sheetAllFindListValue =  new EV$SHEET_ALLFINDLIST_VALUE(this);
		}else{
			try {
				sheetAllFindListValue = (EV$SHEET_ALLFINDLIST_VALUE) sheetAllFindListValue.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		
		return sheetAllFindListValue;
	}
	public EV$SHEET_APPLY_DEFINED_NAME getSheetApplyDefinedName() {
		if(sheetApplyDefinedName == null){
			sheetApplyDefinedName =  new EV$SHEET_APPLY_DEFINED_NAME(this);
		}else{
			try {
				sheetApplyDefinedName = (EV$SHEET_APPLY_DEFINED_NAME) sheetApplyDefinedName.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		
		return sheetApplyDefinedName;
	}
	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$SHEET_AUTOFILTER_CONTEXT getSheetAutoFilterContext() {
		if(sheetAutoFilterContext == null){
			sheetAutoFilterContext =  new EV$SHEET_AUTOFILTER_CONTEXT(this);
		}
		
		return sheetAutoFilterContext;
	}
	public EV$SHEET_BORDER getSheetBorder() {
		if(sheetBorder == null){
			sheetBorder =  new EV$SHEET_BORDER(this);
		}else{
			try {
				sheetBorder = (EV$SHEET_BORDER) sheetBorder.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetBorder;
	}
	public EV$SHEET_BORDER_INFO getSheetBorderInfo() {
		if(sheetBorderInfo == null){
			sheetBorderInfo =  new EV$SHEET_BORDER_INFO(this);
		}else{
			try {
				sheetBorderInfo = (EV$SHEET_BORDER_INFO) sheetBorderInfo.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetBorderInfo;
	}
	public EV$SHEET_CALCULATION_MODE getSheetCalculationMode() {
		if(sheetCalculationMode == null){
			sheetCalculationMode =  new EV$SHEET_CALCULATION_MODE(this);
		}else{
			try {
				sheetCalculationMode = (EV$SHEET_CALCULATION_MODE) sheetCalculationMode.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetCalculationMode;
	}
	public EV$SHEET_CELL_FORMAT getSheetCellFormat() {
		if(sheetCellFormat == null){
			sheetCellFormat =  new EV$SHEET_CELL_FORMAT(this);
		}else{
			try {
				sheetCellFormat = (EV$SHEET_CELL_FORMAT) sheetCellFormat.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetCellFormat;
	}
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHEET_CELL_INFO getSheetCellInfo() {
		if(sheetCellInfo == null){
			sheetCellInfo =  new EV$SHEET_CELL_INFO(this);
		}
		return sheetCellInfo;
	}
	public EV$SHEET_CELL_MULTIFORMAT getSheetCellMultiFormat() {
		if(sheetCellMultiFormat == null){
			sheetCellMultiFormat =  new EV$SHEET_CELL_MULTIFORMAT(this);
		}else{
			try {
				sheetCellMultiFormat = (EV$SHEET_CELL_MULTIFORMAT) sheetCellMultiFormat.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetCellMultiFormat;
	}
	public EV$SHEET_CELL_STYLE getSheetCellStyle() {
		if(sheetCellStyle == null){
			sheetCellStyle =  new EV$SHEET_CELL_STYLE(this);
		}else{
			try {
				sheetCellStyle = (EV$SHEET_CELL_STYLE) sheetCellStyle.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetCellStyle;
	}
	
	/**
	 * Shared record. It is separate from getSheetCellStyle, which clones.
	 */
	public EV$SHEET_CELL_STYLE_INFO getSheetCellStyleInfo() {
		if(sheetCellStyleInfo == null){
			sheetCellStyleInfo =  new EV$SHEET_CELL_STYLE_INFO(this);
		}
		return sheetCellStyleInfo;
	}
	
	public EV$SHEET_CHARTSHEET getSheetChartSheet() {
		if(sheetChartSheet == null){
			sheetChartSheet =  new EV$SHEET_CHARTSHEET(this);
		}else{
			try {
				sheetChartSheet = (EV$SHEET_CHARTSHEET) sheetChartSheet.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetChartSheet;
	}
	public EV$SHEET_CLIPBOARD_INFO getSheetClipboardInfo() {
		if(sheetClipboardInfo == null){
			sheetClipboardInfo =  new EV$SHEET_CLIPBOARD_INFO(this);
		}else{
			try {
				sheetClipboardInfo = (EV$SHEET_CLIPBOARD_INFO) sheetClipboardInfo.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetClipboardInfo;
	}
	public EV$SHEET_COLOR getSheetColor() {
		if(sheetColor == null){
			sheetColor =  new EV$SHEET_COLOR(this);
		}else{
			try {
				sheetColor = (EV$SHEET_COLOR) sheetColor.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetColor;
	}
	/**
	 * Returns the same stored record but calls clear() on it at each get. Earlier holders lose the
	 * contents at the same moment.
	 */
	public EV$SHEET_DATAVALIDATION_INFO getSheetDatavalidationInfo() {
		if(sheetDatavalidationInfo == null){
			sheetDatavalidationInfo =  new EV$SHEET_DATAVALIDATION_INFO(this);
		}
		sheetDatavalidationInfo.clear();
		return sheetDatavalidationInfo;
	}
	public EV$SHEET_DEFINED_NAMES getSheetDefinedNames() {
		if(sheetDefinedNames == null){
			sheetDefinedNames =  new EV$SHEET_DEFINED_NAMES(this);
		}else{
			try {
				sheetDefinedNames = (EV$SHEET_DEFINED_NAMES) sheetDefinedNames.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetDefinedNames;
	}
	public EV$SHEET_DELETE_DEFINED_NAME getSheetDeleteDefinedName() {
		if(sheetDeleteDefinedName == null){
			sheetDeleteDefinedName =  new EV$SHEET_DELETE_DEFINED_NAME(this);
		}else{
			try {
				sheetDeleteDefinedName = (EV$SHEET_DELETE_DEFINED_NAME) sheetDeleteDefinedName.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetDeleteDefinedName;
	}
	public EV$SHEET_EDIT getSheetEdit() {
		if(sheetEdit == null){
			sheetEdit =  new EV$SHEET_EDIT(this);
		}else{
			try {
				sheetEdit = (EV$SHEET_EDIT) sheetEdit.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetEdit;
	}
	public EV$SHEET_EDIT_C_F getSheetEditCF() {
		if(sheetEditCF == null){
			sheetEditCF =  new EV$SHEET_EDIT_C_F(this);
		}else{
			try {
				sheetEditCF = (EV$SHEET_EDIT_C_F) sheetEditCF.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetEditCF;
	}
	public EV$SHEET_EDIT_CFS_INFO getSheetEditCFSInfo() {
		if(sheetEditCFS == null){
			sheetEditCFS =  new EV$SHEET_EDIT_CFS_INFO(this);
		}else{
			try {
				sheetEditCFS = (EV$SHEET_EDIT_CFS_INFO) sheetEditCFS.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetEditCFS;
	}
	public EV$SHEET_FILL getSheetFill() {
		if(sheetFill == null){
			sheetFill =  new EV$SHEET_FILL(this);
		}else{
			try {
				sheetFill = (EV$SHEET_FILL) sheetFill.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetFill;
	}
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHEET_FILLCELL_INFO getSheetFillCellInfo() {
		if(sheetFillCellInfo == null){
			sheetFillCellInfo =  new EV$SHEET_FILLCELL_INFO(this);
		}
		return sheetFillCellInfo;
	}
	/**
	 * Calls clear() on the stored record at each get. Like the other filter getters, the returned
	 * object is reused rather than copied.
	 */
	public EV$SHEET_FILTER getSheetFilter() {
		if(sheetFilter == null){
			sheetFilter =  new EV$SHEET_FILTER(this);
		}
		sheetFilter.clear();
		return sheetFilter;
	}
	/**
	 * Unlike the neighbouring filter getters, this one neither clears nor clones. It returns the
	 * stored record as it is.
	 */
	public EV$SHEET_FILTER_CANCEL getSheetFilterCancel() {
		if(sheetFilterCancel == null){
			sheetFilterCancel =  new EV$SHEET_FILTER_CANCEL(this);
		}
		return sheetFilterCancel;
	}
	/**
	 * Clear-on-get: the same object comes back each time after its clear() has run.
	 */
	public EV$SHEET_FILTER_COLOR_ITEM getSheetFilterColorItem() {
		if(sheetFilterColorItem == null){
			sheetFilterColorItem =  new EV$SHEET_FILTER_COLOR_ITEM(this);
		}
		sheetFilterColorItem.clear();
		return sheetFilterColorItem;
	}
	/**
	 * Clear-on-get: the same object comes back each time after its clear() has run.
	 */
	public EV$SHEET_FILTER_TYPE_COLOR getSheetFilterTypeColor() {
		if(sheetFilterTypeColor == null){
			sheetFilterTypeColor =  new EV$SHEET_FILTER_TYPE_COLOR(this);
		}
		sheetFilterTypeColor.clear();
		return sheetFilterTypeColor;
	}
	public EV$SHEET_FONT getSheetFont() {
		if(sheetFont == null){
			sheetFont =  new EV$SHEET_FONT(this);
		}else{
			try {
				sheetFont = (EV$SHEET_FONT) sheetFont.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetFont;
	}
	/**
	 * Reuses one object. Each call after the first runs its clear() instead of cloning, so a
	 * caller still holding the earlier reference holds the record that was just cleared.
	 */
	public EV$SHEET_FORMAT getSheetFormat() {
		if(sheetFormat == null){
			sheetFormat =  new EV$SHEET_FORMAT(this);
		}else{
			// clone 대신 기존 객체를 초기화하여 재사용한다.
			sheetFormat.clear();
		}
		return sheetFormat;
	}
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHEET_FORMAT_INFO getSheetFormatInfo() {
		if(sheetFormatInfo == null){
			sheetFormatInfo =  new EV$SHEET_FORMAT_INFO(this);
		}
		return sheetFormatInfo;
	}
	public EV$SHEET_GETFORMULARESULT getSheetFormulaResult() {
		if(sheetFormulaResult == null){
			sheetFormulaResult =  new EV$SHEET_GETFORMULARESULT(this);
		}else{
			try {
				sheetFormulaResult = (EV$SHEET_GETFORMULARESULT) sheetFormulaResult.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetFormulaResult;
	}
	public EV$SHEET_GRADIENT_FILL getSheetGradientFill() {
		if(sheetGradientFill == null){
			sheetGradientFill =  new EV$SHEET_GRADIENT_FILL(this);
		}else{
			try {
				sheetGradientFill = (EV$SHEET_GRADIENT_FILL) sheetGradientFill.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetGradientFill;
	}
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHEET_INFO getSheetInfo() {
		if(sheetInfo == null){
			sheetInfo =  new EV$SHEET_INFO(this);
		}
		return sheetInfo;
	}
	/**
	 * Clear-on-get. All three main-filter getters return their stored record after calling clear()
	 * on it.
	 */
	public EV$SHEET_MAIN_FILTER_CUSTOM getSheetMainFilterCustom() {
		if(sheetMainFilterCustom == null){
			sheetMainFilterCustom =  new EV$SHEET_MAIN_FILTER_CUSTOM(this);
		}
		sheetMainFilterCustom.clear();
		return sheetMainFilterCustom;
	}
	/**
	 * Clear-on-get: the same object comes back each time after its clear() has run.
	 */
	public EV$SHEET_MAIN_FILTER_DYNAMIC getSheetMainFilterDynamic() {
		if(sheetMainFilterDynamic == null){
			sheetMainFilterDynamic =  new EV$SHEET_MAIN_FILTER_DYNAMIC(this);
		}
		sheetMainFilterDynamic.clear();
		return sheetMainFilterDynamic;
	}
	/**
	 * Clear-on-get: the same object comes back each time after its clear() has run.
	 */
	public EV$SHEET_MAIN_FILTER_TOP10 getSheetMainFilterTop10Info() {
		if(sheetMainFilterTop10Info == null){
			sheetMainFilterTop10Info =  new EV$SHEET_MAIN_FILTER_TOP10(this);
		}
		sheetMainFilterTop10Info.clear();
		return sheetMainFilterTop10Info;
	}
	public EV$SHEET_NUMBER_FORMAT getSheetNumberFormat() {
		if(sheetNumberFormat == null){
			sheetNumberFormat =  new EV$SHEET_NUMBER_FORMAT(this);
		}else{
			try {
				sheetNumberFormat = (EV$SHEET_NUMBER_FORMAT) sheetNumberFormat.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetNumberFormat;
	}
	public EV$SHEET_OUTLINE_GRP_RENDERING_DOT getSheetOutlineGrpRenderingDot() {
		if(sheetOutlineGrpRenderingDot == null){
			sheetOutlineGrpRenderingDot =  new EV$SHEET_OUTLINE_GRP_RENDERING_DOT(this);
		}else{
			try {
				sheetOutlineGrpRenderingDot = (EV$SHEET_OUTLINE_GRP_RENDERING_DOT) sheetOutlineGrpRenderingDot.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetOutlineGrpRenderingDot;
	}
	public EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE getSheetOutlineGrpRenderingFullLine() {
		if(sheetOutlineGrpRenderingFullLine == null){
			sheetOutlineGrpRenderingFullLine =  new EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE(this);
		}else{
			try {
				sheetOutlineGrpRenderingFullLine = (EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE) sheetOutlineGrpRenderingFullLine.clone();
			}catch (CloneNotSupportedException e) {
				
			}
		}
		return sheetOutlineGrpRenderingFullLine;
	}

	/**
	 * Shared record that appears in neither clear() nor clone(). Its contents persist across
	 * clear(), and an EV copy shares it.
	 */
	public EV$SMARTART_INFO getSmartartInfo() {
		
		if (smartart_info == null)
			smartart_info = new EV$SMARTART_INFO(this);
		return smartart_info;
	}

	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHEET_SCROLLINFO_EDITOR getSheetScrollInfo() {
		if(sheetScrollInfo==null){
			sheetScrollInfo = new EV$SHEET_SCROLLINFO_EDITOR(this);
		}
		return sheetScrollInfo;
	}
	
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHEET_SPARKLINE_INFO getSheetSparklineInfo() {
		if(sheetSparklineInfo==null){
			sheetSparklineInfo = new EV$SHEET_SPARKLINE_INFO(this);
		}
		return sheetSparklineInfo;
	}
	
	/**
	 * Clear-on-get: the stored record has its clear() run at each call before being returned.
	 */
	public EV$SHEET_TEXT_DELIMITER_STATE getSheetTextDelimiterState() {
		if(sheetTextDelimiterState==null){
			sheetTextDelimiterState = new EV$SHEET_TEXT_DELIMITER_STATE(this);
		}
		sheetTextDelimiterState.clear();
		return sheetTextDelimiterState;
	}
	
	/**
	 * Clear-on-get: the stored record has its clear() run at each call before being returned.
	 */
	public EV$TEXT_IMPORT_WIZARD getTextImportWizard() {
		if(textImportWizard==null){
			textImportWizard = new EV$TEXT_IMPORT_WIZARD(this);
		}
		textImportWizard.clear();
		return textImportWizard;
	}
	
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$SHEET_REPLACE_FORMAT_INFO getSheetReplaceFormatInfo() {
		if(sheetReplaceFormatInfo==null){
			sheetReplaceFormatInfo = new EV$SHEET_REPLACE_FORMAT_INFO(this);
		}
		return sheetReplaceFormatInfo;
	}
	
	/**
	 * Works on a local copy of the field and writes it back once, which gives the same result as
	 * the direct form. The first call stores a new record, and later calls store and return a
	 * clone. If clone() throws, the local still holds the old object, which is written back
	 * unchanged.
	 */
	public EV$SHEET_ROW_COL_ITEM getSheetRowColItem() {
		EV$SHEET_ROW_COL_ITEM rcItem = sheetRowColItem;
		if (rcItem == null) {
			rcItem = new EV$SHEET_ROW_COL_ITEM(this);
		} else {
			try {
				rcItem = rcItem.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sheetRowColItem = rcItem;
		return sheetRowColItem;
	}
	
	
	/**
	 * Create-then-clone through a local variable. It appears in neither clear() nor clone(), so
	 * its contents survive clear() and an EV copy starts out sharing the stored object.
	 */
	public EV$SHEET_SORT_DETAIL_INFO getSortDetailInfo() {
		EV$SHEET_SORT_DETAIL_INFO lsortDetailInfo = sortDetailInfo;
		if (lsortDetailInfo == null) {
			lsortDetailInfo = new EV$SHEET_SORT_DETAIL_INFO(this);
		} else {
			try {
				lsortDetailInfo = lsortDetailInfo.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sortDetailInfo = lsortDetailInfo;
		return sortDetailInfo;
	}
	
	/**
	 * Local-variable form of create-then-clone. It appears in both clear() and clone().
	 */
	public EV$SHEET_ROW_COL_HIDDEN_STATE getSheetRowColHiddenState() {
		EV$SHEET_ROW_COL_HIDDEN_STATE rcHiddenState = sheetRowColHiddenState;
		if (rcHiddenState == null) {
			rcHiddenState = new EV$SHEET_ROW_COL_HIDDEN_STATE(this);
		} else {
			try {
				rcHiddenState = rcHiddenState.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sheetRowColHiddenState = rcHiddenState;
		return sheetRowColHiddenState;
	}
	
	/**
	 * Local-variable form of create-then-clone. This is separate from the workbook-level
	 * protection record below.
	 */
	public EV$SHEET_PROTECT_OPTION getSheetProtectOption() {
		EV$SHEET_PROTECT_OPTION shProtectOption = sheetProtectOption;
		if (shProtectOption == null) {
			shProtectOption = new EV$SHEET_PROTECT_OPTION(this);
		} else {
			try {
				shProtectOption = shProtectOption.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sheetProtectOption = shProtectOption;
		return sheetProtectOption;
	}
	
	/**
	 * Local-variable form of create-then-clone. The record is stored in
	 * sheetWorkbookProtectOption.
	 */
	public EV$WORK_BOOK_PROTECTION getSheetWorkbookProtectOption() {
		EV$WORK_BOOK_PROTECTION shWorkBookProtectOption = sheetWorkbookProtectOption;
		if (shWorkBookProtectOption == null) {
			shWorkBookProtectOption = new EV$WORK_BOOK_PROTECTION(this);
		} else {
			try {
				shWorkBookProtectOption = shWorkBookProtectOption.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sheetWorkbookProtectOption = shWorkBookProtectOption;
		return sheetWorkbookProtectOption;
	}
	
	/**
	 * Local-variable form of create-then-clone. It appears in both clear() and clone().
	 */
	public EV$SHEET_PROTECTION getSheetProtection() {
		EV$SHEET_PROTECTION shProtect = sheetProtection;
		if (shProtect == null) {
			shProtect = new EV$SHEET_PROTECTION(this);
		} else {
			try {
				shProtect = shProtect.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sheetProtection = shProtect;
		return sheetProtection;
	}

	/**
	 * Clear-on-get: returns the same record after its clear() has run. clone() still deep-copies
	 * it.
	 */
	public EV$ConCurInfo getWordConCurInfo()
	{
		if(wordConCurInfo == null)
		{
			wordConCurInfo = new EV$ConCurInfo(this);
		}
		wordConCurInfo.clear();
		return wordConCurInfo;
	}

	/**
	 * Local-variable form of create-then-clone. It appears in neither clear() nor clone(), so an
	 * EV copy shares whatever pattern-fill object was stored.
	 */
	public EV$SHEET_PATTERN_FILL getSheetPatternFill() {
		EV$SHEET_PATTERN_FILL shPtrFill = sheetPatternFill;
		if (shPtrFill == null) {
			shPtrFill = new EV$SHEET_PATTERN_FILL(this);
		} else {
			try {
				shPtrFill = shPtrFill.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sheetPatternFill = shPtrFill;
		return sheetPatternFill;
	}
	
	
	/**
	 * Pivot table
	 */
	public EV$SHEET_PIVOTTABLE_INFO getSheetPivottableInfo() {
		// Local-variable form of create-then-clone. It appears in both clear() and clone().
		EV$SHEET_PIVOTTABLE_INFO shPivottableInfo = sheetPivottableInfo;
		if (shPivottableInfo == null) {
			shPivottableInfo = new EV$SHEET_PIVOTTABLE_INFO(this);
		} else {
			try {
				shPivottableInfo = shPivottableInfo.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		sheetPivottableInfo = shPivottableInfo;
		return sheetPivottableInfo;
	}
	
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$TABLE_INFO getTableInfo() {
		if (tableInfo == null) {
			tableInfo = new EV$TABLE_INFO(this);
		}
		return tableInfo;
	}
	
	public EV$TABLE_GUIDES getTableGuides() {
		if (tableGuides == null) {
			tableGuides = new EV$TABLE_GUIDES(this);
		}
		return tableGuides;
	}
	
	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$TABLE_STYLE_INFO getTableStyleInfo() {
		if (tableStyleInfo == null) {
			tableStyleInfo = new EV$TABLE_STYLE_INFO(this);
		}
		return tableStyleInfo;
		
	}
	
	public EV$WORD_SHADING_INFO getWordShadingInfo() {
		if (wordShadingInfo == null) {
			wordShadingInfo = new EV$WORD_SHADING_INFO(this);
		}
		return wordShadingInfo;
	}
	
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$WATERMARK getWatermark() {
		if(watermark == null) {
			watermark = new EV$WATERMARK(this);
		}
		return watermark;
	}

	/**
	 * Returns the wordBorder field. It is shared, and is both cleared and cloned with the EV.
	 */
	public EV$WORDBORDER getwordBorderInfo() {
		if(wordBorder == null) {
			wordBorder = new EV$WORDBORDER(this);
		}
		return wordBorder;
	}
	
	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it, so its contents survive
	 * clear().
	 */
	public EV$TOUCH_INFO getTouchInfo(){
		if(touchInfo == null){
			touchInfo = new EV$TOUCH_INFO(this);
		}
		return touchInfo;
		
	}
	
	/**
	 * Clear-on-get: returns the same table-attribute record after its clear() has run.
	 */
	public EV$TABLE_ATT getTableAtt(){
		if(tableAtt == null){
			tableAtt = new EV$TABLE_ATT(this);
		}
		tableAtt.clear();
		return tableAtt;
		
	}
		
	/**
	 * Local-variable form of create-then-clone. It appears in both clear() and clone().
	 */
	public EV$TABLE_PEN_CMD getTablePenCmdData() {
		EV$TABLE_PEN_CMD tPenData = tablePenCmdData;
		if (tPenData == null) {
			tPenData = new EV$TABLE_PEN_CMD(this);
		} else {
			try {
				tPenData = tPenData.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		tablePenCmdData = tPenData;
		return tablePenCmdData;
	}	
	
	/**
	 * Local-variable form of create-then-clone. This is separate from wordTablePos, which has its
	 * own getter.
	 */
	public EV$TABLE_POS getTablePos() {
		EV$TABLE_POS tblPos = tablePos;
		if (tblPos == null) {
			tblPos = new EV$TABLE_POS(this);
		} else {
			try {
				tblPos = tblPos.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		tablePos = tblPos;
		return tablePos;
	}	
	
	public EV$SHOW_EDIT_SYMBOL_INFO getShowEditSymbolInfo() {
		EV$SHOW_EDIT_SYMBOL_INFO shEdSymInfo = showEditSymbolInfo;
		if (shEdSymInfo == null) {
			shEdSymInfo = new EV$SHOW_EDIT_SYMBOL_INFO(this);
		} else {
			try {
				shEdSymInfo = shEdSymInfo.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		showEditSymbolInfo = shEdSymInfo;
		return showEditSymbolInfo;
	}
	
	/**
	 * Local-variable form of create-then-clone. It appears in both clear() and clone().
	 */
	public EV$TEXT_FLOW  getTextFlow() {
		EV$TEXT_FLOW tfData = textFlow;
		if (tfData == null) {
			tfData = new EV$TEXT_FLOW(this);
		} else {
			try {
				tfData = tfData.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		textFlow = tfData;
	
		return textFlow;
	}
	
	/**
	 * Stored counterpart of getEmptyTextWrap. A copy replaces the stored record on each call after
	 * the first.
	 */
	public EV$TEXT_WRAP  getTextWrap() {
		EV$TEXT_WRAP twData = textWrap;
		if (twData == null) {
			twData = new EV$TEXT_WRAP(this);
		} else {
			try {
				twData = twData.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		textWrap = twData;
	
		return textWrap;
	}
	
	public EV$TEXT_EFFECT_DATA getTextEffectData() {
		EV$TEXT_EFFECT_DATA teData = textEffectData;
		if (teData == null) {
			teData = new EV$TEXT_EFFECT_DATA(this);
		} else {
			try {
				teData = teData.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		textEffectData = teData;
		return textEffectData;
	}
	
	/**
	 * Returns the shared sortingInfo, unlike getSortDetailInfo, which clones a different record.
	 */
	public EV$SORTING_INFO getSortingInfo(){
		if(sortingInfo == null){
			sortingInfo = new EV$SORTING_INFO(this);
		}
		return sortingInfo;
	}
	
	/**
	 * Local-variable form of create-then-clone. It appears in both clear() and clone().
	 */
	public EV$SHEET_BORDER_INFO_EVENT    getsheetBorderInfoEvent() {
		EV$SHEET_BORDER_INFO_EVENT sbie = sheetBorderInfoEvent;
		if (sbie == null) {
			sbie = new EV$SHEET_BORDER_INFO_EVENT(this);
		} else {
			try {
				sbie = sbie.clone();
			} catch (CloneNotSupportedException e) {

			}
		}
		sheetBorderInfoEvent = sbie;
		return sheetBorderInfoEvent;
	}

	/**
	 * Shared record. clone() deep-copies it, but clear() does not list it.
	 */
	public EV$SLIDE_ANIMATION_INFO getSlideAnimationInfo() {
		if(slideAnimationInfo == null) {
			slideAnimationInfo = new EV$SLIDE_ANIMATION_INFO(this);
		}
		
		return slideAnimationInfo;
	}
	
	/**
	 * Returns the slideTransitionInfo field. It is shared, deep-copied by clone() and not listed
	 * in clear().
	 */
	public EV$SLIDE_TRANSITION_INFO getTransitionInfo() {
		if(slideTransitionInfo == null) {
			slideTransitionInfo = new EV$SLIDE_TRANSITION_INFO(this);
		}
		
		return slideTransitionInfo;
	}
	
	/**
	 * Local-variable form of create-then-clone. It appears in both clear() and clone().
	 */
	public EV$SLIDE_SHOW_SETTING getSlideShowSetting() {
		EV$SLIDE_SHOW_SETTING ssPtrFill = slideShowSetting;
		if (ssPtrFill == null) {
			ssPtrFill = new EV$SLIDE_SHOW_SETTING(this);
		} else {
			try {
				ssPtrFill = ssPtrFill.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		slideShowSetting = ssPtrFill;
		return slideShowSetting;
	}
	
	public EV$SLIDE_SECTION getSlideSection() {
		if(slideSection == null) {
			slideSection = new EV$SLIDE_SECTION(this);
		}
		
		return slideSection;
	}
	
	public EV$TEXT_BORDER_LINE_INFO getTextBorderLineInfo() {
		if(textBorderLineInfo == null) {
			textBorderLineInfo = new EV$TEXT_BORDER_LINE_INFO(this);
		}
		
		return textBorderLineInfo;
	}
	
	public EV$WORD_COUNT_STATISTICS getWordCountStatistics() {
		if (wordCountStatistics == null) {
			wordCountStatistics = new EV$WORD_COUNT_STATISTICS(this);
		} 
		return wordCountStatistics;
	}
	
	/**
	 * Same local-variable pattern as the other getters, except that a failed clone prints its
	 * stack trace before the old record is stored back and returned.
	 */
	public EV$THEMECOLOR_SCHEME getThemeColorScheme() {
		EV$THEMECOLOR_SCHEME thColorScheme = themeColorScheme;
		if (thColorScheme == null) {
			thColorScheme = new EV$THEMECOLOR_SCHEME(this);
		} else {
			try {
				thColorScheme = thColorScheme.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		themeColorScheme = thColorScheme;
		return themeColorScheme;
	}
	
	public EV$THEME_DATA getThemeData() {
		EV$THEME_DATA thdta = themeData;
		if (thdta == null) {
			thdta = new EV$THEME_DATA(this);
		} else {
			try {
				thdta = thdta.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		themeData = thdta;
		return themeData;
	}	
	
	/**
	 * Shared record. It is both cleared and cloned with the EV.
	 */
	public EV$THUMBNAIL_DATA getThumbnailData() {
		if (thumbnailData == null) {
			thumbnailData = new EV$THUMBNAIL_DATA(this);
		}
		return thumbnailData;
	}
	
	/**
	 * Local-variable form of create-then-clone. It appears in both clear() and clone().
	 */
	public EV$URL_IMAGE getUrlImage() {
		EV$URL_IMAGE urlImg = urlImage;
		if (urlImg == null) {
			urlImg = new EV$URL_IMAGE(this);
		} else {
			try {
				urlImg = urlImg.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		urlImage = urlImg;
		return urlImage;
	}
	
	public EV$WORD_CELL_LINE_PREVIEW getWordCellLinePreview() {
		EV$WORD_CELL_LINE_PREVIEW cellLinePreview = wordCellLinePreview;
		if (cellLinePreview == null) {
			cellLinePreview = new EV$WORD_CELL_LINE_PREVIEW(this);
		} else {
			try {
				cellLinePreview = cellLinePreview.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		wordCellLinePreview = cellLinePreview;
		return wordCellLinePreview;
	}
	
	public EV$WORD_CHANGES_DATA getWordChangesData() {
		EV$WORD_CHANGES_DATA changesData = wordChangesData;
		if (changesData == null) {
			changesData = new EV$WORD_CHANGES_DATA(this);
		} else {
			try {
				changesData = changesData.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		wordChangesData = changesData;
		return wordChangesData;
	}
	
	public EV$WORD_CHANGES_TRACK_MODE getWordChangesTracMode() {
		EV$WORD_CHANGES_TRACK_MODE trackMode = wordChangesTracMode;
		if (trackMode == null) {
			trackMode = new EV$WORD_CHANGES_TRACK_MODE(this);
		} else {
			try {
				trackMode = trackMode.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		wordChangesTracMode = trackMode;
		return wordChangesTracMode;
	}
	
	/**
	 * Local-variable form of create-then-clone. It appears in neither clear() nor clone(), so its
	 * data survives clear() and is shared by an EV copy.
	 */
	public EV$WORD_REVIEWER_INFO getWordReviewerInfo() {
		EV$WORD_REVIEWER_INFO reviewerInfo = wordReviewerInfo;
		if (reviewerInfo == null) {
			reviewerInfo = new EV$WORD_REVIEWER_INFO(this);
		} else {
			try {
				reviewerInfo = reviewerInfo.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		wordReviewerInfo = reviewerInfo;
		return wordReviewerInfo;
	}
	
	public EV$WORD_TABLE_POS getWordTablePos() {
		EV$WORD_TABLE_POS wTblPos = wordTablePos;
		if (wTblPos == null) {
			wTblPos = new EV$WORD_TABLE_POS(this);
		} else {
			try {
				wTblPos = wTblPos.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		wordTablePos = wTblPos;
		return wordTablePos;
	}
	
	/**
	 * Returns the summaryInfo field. It is shared, deep-copied by clone() with a cast, and not
	 * listed in clear().
	 */
	public EV$SUMMARY_DATA getSummaryData() {
		if (summaryInfo == null) {
			summaryInfo = new EV$SUMMARY_DATA(this);
		} 
		return summaryInfo;
	}

	// H-P getters. Each returns one shared instance, created on first use, which the engine fills in place.
	public EV$HEADER_FOOTER_OPTION getHeaderFooterOption()
	{
		// Unlike getHeaderFooter, getHeaderFooterEdit and getHeaderFooterNavigation, which clone
		// on each later get, this returns the stored object, so its holders keep seeing the same
		// record.
		if( headerFooterOption == null){
			headerFooterOption = new EV$HEADER_FOOTER_OPTION(this);
		}
		return headerFooterOption;
	}

	public EV$HEADER_FOOTER_TEMPLATE getHeaderFooterTemplate()
	{
		if( headerFooterTemplate == null){
			headerFooterTemplate = new EV$HEADER_FOOTER_TEMPLATE(this);
		}
		return headerFooterTemplate;
	}

	public EV$HYPER_LINK_EDITOR getHyperLinkEditor()
	{
		if( hyperLinkEditor == null){
			hyperLinkEditor = new EV$HYPER_LINK_EDITOR(this);
		}
		return hyperLinkEditor;
	}

	public EV$MEDIA_INFO getMediaInfo()
	{
		if( mediaInfo == null){
			mediaInfo = new EV$MEDIA_INFO(this);
		}
		return mediaInfo;
	}

	public EV$MEMO_CMD_DATA getMemoCmdData()
	{
		if( memoCmdData == null){
			memoCmdData = new EV$MEMO_CMD_DATA(this);
		}
		return memoCmdData;
	}

	public EV$NEW_DOC getNewDoc()
	{
		if( newDoc == null){
			newDoc = new EV$NEW_DOC(this);
		}
		return newDoc;
	}

	public EV$OPEN getOpen()
	{
		if( open == null){
			open = new EV$OPEN(this);
		}
		return open;
	}

	public EV$OPEN_EX getOpenEx()
	{
		if( openex == null){
			openex = new EV$OPEN_EX(this);
		}
		return openex;
	}

	public EV$PAPER_INFO getPaperInfo()
	{
		if( paperInfo == null){
			paperInfo = new EV$PAPER_INFO(this);
		}
		return paperInfo;
	}

	public EV$PARAATT_INFO getParaAttInfo()
	{
		if( paraAttInfo == null){
			paraAttInfo = new EV$PARAATT_INFO(this);
		}
		return paraAttInfo;
	}

	/**
	 * Shared list item. It appears in neither clear() nor clone(). getNewPdfAnnotationListItem is
	 * the way to get separate items.
	 */
	public EV$PDF_ANNOT_ITEM getPdfAnnotationListItem()
	{
		if( PdfAnnotationListItem == null){
			PdfAnnotationListItem = new EV$PDF_ANNOT_ITEM(this);
		}
		return PdfAnnotationListItem;
	}

	public EV$PPTSLIDE_INSDEL getPptslideInsdel()
	{
		if( pptslideInsdel == null){
			pptslideInsdel = new EV$PPTSLIDE_INSDEL(this);
		}
		return pptslideInsdel;
	}

	public EV$PPTSLIDE_PAGE_IMAGE getPptslidePageImage()
	{
		if( pptslidePageImage == null){
			pptslidePageImage = new EV$PPTSLIDE_PAGE_IMAGE(this);
		}
		return pptslidePageImage;
	}

	/**
	 * nPageDisplayCount entries, created together on first use and reused afterwards; the engine
	 * fills them through IGetPageDisplayInfo.
	 */
	public EV$PAGE_DISPLAY_INFO[] getPageDisplayInfo()
	{
		// Builds the array and every entry together, so no slot is null once this returns. Later
		// calls return the same array and entries as they are, without clearing or copying. A
		// count of 0 gives an empty array. A negative count makes the allocation throw
		// NegativeArraySizeException and leaves the field null.
		if( pageDisplayInfo == null){
			pageDisplayInfo = new EV$PAGE_DISPLAY_INFO[nPageDisplayCount];
			for (int i = 0; i < nPageDisplayCount; i++)
				pageDisplayInfo[i] = new EV$PAGE_DISPLAY_INFO(this);
		}
		return pageDisplayInfo;
	}

	// Always a new, unshared item: list callers keep one object per entry.
	public EV$PDF_ANNOT_ITEM getNewPdfAnnotationListItem()
	{
		// Does not touch PdfAnnotationListItem, which remains the shared item returned by
		// getPdfAnnotationListItem.
		return new EV$PDF_ANNOT_ITEM(this);
	}

	/**
	 * Returns a new, unstored record of the same type as sheetEditCF. getSheetEditCF, by contrast,
	 * returns the stored record and clones it on later calls.
	 */
	public EV$SHEET_EDIT_C_F getNewSheetCF()
	{
		return new EV$SHEET_EDIT_C_F(this);
	}
}
