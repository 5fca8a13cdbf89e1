package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Shared state fields for the editor engine and a helper that picks a bitmap config.
 */
public class EV implements Cloneable {
    /**
     * Every field here is package-private and starts as null until something in this package
     * assigns it. Because the class is Cloneable, a clone made through Object.clone copies only
     * these references. The copy and the original then share the same field objects, so a change
     * made through one shows in the other.
     */
    CHART_FONTDATA ChartFontData;
    LOWVISIONBOOKMARK_INFO LOWVISIONBOOKMARK_INFO;
    PDF_ANNOT_ITEM PdfAnnotationListItem;
    PDF_BOOKMARK_LIST_ITEM PdfBookmarkListItem;
    RULERBAR_PAGE_INFO RulerbarPgInfo;
    ANIMATION_INFO animationInfo;
    ANIMATION_OBJECT animationObject;
    AUTO_CORRECTION_OPTION autoCorrectionOption;
    AUTO_TEXT_INFO autoTextInfo;
    BASE_RESULT baseResult;
    BOOK_CLIP bookClip;
    BOOKMARK_INFO bookmarkInfo;
    BOOKMARK_LABEL bookmarkLabel;
    BULLET_TYPE bulletType;
    BWP_CHART bwpChart;
    BWP_GRAP_ATTR_INFO bwpGrapAttrInfo;
    BWPGRID bwpGrid;
    BWP_OP_INFO bwpOpInfo;
    BWP_SPLITCELL_MAXNUM bwpSplitCellMaxNum;
    CARET_INFO caretInfoEvent;
    CARET_MARKING_INFO caretMarkingInfo;
    CARET_POS caretPos;
    CHART_CATEGORY_FILTER_INFO categoryFilterInfo;
    CELL_PROPERTY cellProperty;
    CELL_PROPERTY_EX cellPropertyEx;
    CHART_AXES chartAxes;
    CHART_AXES_LAYOUT_INFO chartAxesLayoutInfo;
    CHART_AXISLAYOUT chartAxisLayout;
    CHART_BWP_CELL_EDIT_DATA chartBwpCellEditData;
    CHART_BWP_SET_VALUE chartBwpSetValue;
    CHART_CATEGORY_AXIS chartCategoryAxis;
    CHART_CREATE_MODIFY chartCreateModify;
    CHART_DATA chartData;
    CHART_DATALABEL chartDataLabel;
    CHART_TABLE chartDataTable;
    GUI_SHEET_CHART_DATATABLEINFO_EVENT chartDataTableInfo;
    CHART_ELEMENT_SELECTION chartElementSelection;
    CHART_ERRORBAR_DETAIL_INFO chartErrorBarInfo;
    CHART_FONT chartFont;
    CHART_HIDE chartHide;
    CHART_LABEL_FORMAT chartLabelFormat;
    CHART_RAW_DATA chartRawData;
    CHART_RAW_DATA_SIZE chartRawDataSize;
    CHART_SELECT chartSelect;
    CHART_SERIAL_DATA chartSerialData;
    CHART_SERIES_COUNT chartSeriesCount;
    CHART_SERIES_FILTER_INFO chartSeriesFilter;
    SHEET_SPARKLINE_COLOR_INFO chartSparklineColor;
    CHART_STYLE chartStyle;
    CHART_STYLE_LIST_INFO chartStyleList;
    CHART_TITLE chartTitle;
    CHART_VALUE_AXIS chartValueAxis;
    CLBSHEET_SELECTION clbsheetSelection;
    CLBSHEET_SELECTION_LIST clbsheetSelectionList;
    COLLABORATION_CHANGE_PAGEINFO collaborationChangePageinfo;
    COLLABORATION_CONTENT collaborationContent;
    COLLABORATION_COWORKER collaborationCoworker;
    COLLABORATION_COWORKERS collaborationCoworkers;
    COLLABORATION_UPDATE_CONTENT collaborationUpdateContent;
    COLOR_INFO color_info;
    COLUMN_WIDTH columnWidth;
    COMMENT_MOVE_EVENT commentMoveEvent;
    CONFIG_INFO configInfo;
    CURRENT_CHAR_POS_INFO currentCharPos;
    CUSTOM_THEME_COLOR_THUMBNAIL customThemeColorThumbnail;
    DRAW_CELLLINE drawCellLine;
    DROPCAPINFO dropCapInfo;
    DUALVIEW_POS dualViewPos;
    EDIT edit;
    /**
     * This is the only protected field, so subclasses in other packages can reach it as well as
     * classes in this package.
     */
    protected EDITOR_OBJECT_POINTARRAY editorObjectPointArray;
    ENCLOSE_CHAR_INFO encloseCharInfo;
    FIELD_FORMULA_CMD fieldFormulaCMD;
    FIT_TEXT_DATA fitTextData;
    FONT_ATT fontAtt;
    FRAME_DETECTION_AREA frameDetectionArea;
    GESTURE_EVENT gestureEvent;
    GRAPHIC_ATTRIBUTE_FLAGS graphicAttributeFlags;
    GUI_BORDER_EVENT guiBorderEvent;
    FONT_INFO guiFontEvent;
    GUI_SHEET_ALL_CHART_EVENT guiSheetAllChartEvent;
    GUI_SHEET_CHART_AXESINFO_EVENT guiSheetChartAxesInfoEvent;
    GUI_SHEET_CHART_DATALABELINFO_EVENT guiSheetChartDataLabelInfoEvent;
    GUI_SHEET_CHART_EVENT guiSheetChartEvent;
    GUI_SHEET_CHART_STYLEINFO_EVENT guiSheetChartStyleInfoEvent;
    GUI_SHEET_CHART_TITLEINFO_EVENT guiSheetChartTitleInfoEvent;
    GUIDES_INFO guidesInfo;
    HEADER_FOOTER headerFooter;
    HEADER_FOOTER_EDIT headerFooterEdit;
    HEADER_FOOTER_NAVIGATION headerFooterNavigation;
    HEADER_FOOTER_OPTION headerFooterOption;
    HEADER_FOOTER_POSITION headerFooterPosition;
    HEADER_FOOTER_TEMPLATE headerFooterTemplate;
    HYPER_LINK_EDITOR hyperLinkEditor;
    INVALID_DRAW_INFO invalidDrawInfo;
    LOCALE locale;
    MEDIA_INFO mediaInfo;
    MEMO_CMD_DATA memoCmdData;
    MULTILEVEL_INFO multilevelInfo;
    NEW_DOC newDoc;
    OBJECT_SHOWHIDE obejctShowHide;
    OBJECT_LISTS objectLists;
    OPEN open;
    OPEN_EX openex;
    OUTLINEMODE_LAYOUT_INFO outlineModeLayoutInfo;
    /**
     * The array starts as null and has no length of its own. Code that walks it has to check for
     * null and use its real length, because nPageDisplayCount is a separate value and nothing here
     * keeps the two in step.
     */
    PAGE_DISPLAY_INFO[] pageDisplayInfo;
    PAPER_INFO paperInfo;
    PAPER_LAYOUT_PRESET paperLayoutPreset;
    PAPER_LAYOUT_THUMBNAIL paperLayoutThumbnail;
    PARAASIAN_INFO paraAsianInfo;
    PARAATT_INFO paraAttInfo;
    PARATAB_INFO paraTabInfo;
    PDFLOADED_RESULT pdfLoadedResult;
    PDFLIST_WIDGET_ANNOT_RESULT pdflistWidgetAnnotResult;
    PDFPAGE_EDIT_INFO pdfpageEditInfo;
    PDFWIDGET_ANNOT_RESULT pdfwidgetAnnotResult;
    PGNUM_FORMAT_INFO pgnumFormatInfo;
    PHOTO_ALBUM_PICTURE picture;
    PIVOT_TABLE_CREATE pivotTableCreate;
    POINT_INFO pointInfo;
    PPT_SCROLLINFO_EDITOR pptScrollinfoEditor;
    MANAGER_PPT_SIZE pptSize;
    SLIDE_FOOTER pptSlideFooter;
    PPTTEXT_BOX_COLUMN pptTextBoxColumn;
    PPTSELECTED_INDEX pptselectedIndex;
    PPTSLIDE_INSDEL pptslideInsdel;
    PPTSLIDE_PAGE_IMAGE pptslidePageImage;
    PPTSLIDE_PAGE_LIST pptslidePageList;
    PPTSLIDE_SHOW_PRACTICE_MODE_TYPE pptslideShowPracticeModeType;
    PRINT_INFO printInfo;
    PROPERTIES properties;
    PROTECTED_RANGES protectedRanges;
    RANGE_COPY_STATE rangeCopyState;
    REF_NOTE refNote;
    ROTATION3D_VALUE_INFO rotation3dValueInfo;
    RULERBAR_VERTICAL rulerbarVertical;
    SAVE_EVENT saveEvent;
    SCREEN_INFO screenInfo;
    SCROLLINFO_EDITOR scrollInfoEditor;
    SECTION_INFO sectionInfo;
    SEEK_LIST seekList;
    SET_TEXTBOX_LAYOUT setTextboxLayout;
    SET_ZOOM setZoom;
    SHAPE_3D_FORMAT shape3DFormatInfo;
    SHAPE_3D_ROTATION shape3DRotationInfo;
    SHAPE_ARTISTIC_EFFECT shapeArtisticEffectInfo;
    SHAPE_CROPPING shapeCroppingInfo;
    SHAPE_EDIT shapeEdit;
    SHAPE_EFFECT shapeEffect;
    SHAPE_FILL shapeFillInfo;
    SHAPE_GLOW shapeGlowInfo;
    DRAW_GRADIENTCOLOR_INFO shapeGradientDrawInfo;
    SHAPE_LINE_COLOR shapeLineColorInfo;
    SHAPE_LINE_STYLE shapeLineStyleInfo;
    SHAPE_LOCATION shapeLocationInfo;
    SHAPE_PATTERN shapePattern;
    SHAPE_PICTURE shapePicture;
    SHAPE_PICTURE_COLOR shapePictureColorInfo;
    SHAPE_PICTURE_COMPRESSION shapePictureCompression;
    SHAPE_PICTURE_CORRECTION shapePictureCorrectionInfo;
    SHAPE_PROPERTY shapeProperty;
    SHAPE_QUICK_STYLE shapeQuickStyleInfo;
    SHAPE_REFLECTION shapeReflectionInfo;
    SHAPE_SHADOW shapeShadowInfo;
    SHAPE_SIZE shapeSizeInfo;
    SHAPE_SOFTEDGE shapeSoftEdgeInfo;
    SHAPE_TEXTBOX shapeTextboxInfo;
    SHEET_ADVACNED_FILTER_CONTEXT sheetAdvacnedFilterContext;
    SHEET_ADVANCED_FILTER sheetAdvancedFilter;
    SHEET_ALIGNMENT sheetAlignment;
    SHEET_ALIGNMENT_EX sheetAlignmentEx;
    SHEET_ALLFINDLIST_VALUE sheetAllFindListValue;
    SHEET_APPLY_DEFINED_NAME sheetApplyDefinedName;
    SHEET_AUTOFILTER_CONTEXT sheetAutoFilterContext;
    SHEET_BORDER sheetBorder;
    SHEET_BORDER_INFO sheetBorderInfo;
    SHEET_BORDER_INFO_EVENT sheetBorderInfoEvent;
    SHEET_CALCULATION_MODE sheetCalculationMode;
    SHEET_CELL_FORMAT sheetCellFormat;
    SHEET_CELL_INFO sheetCellInfo;
    SHEET_CELL_MULTIFORMAT sheetCellMultiFormat;
    SHEET_CELL_STYLE sheetCellStyle;
    SHEET_CELL_STYLE_INFO sheetCellStyleInfo;
    SHEET_CHARTSHEET sheetChartSheet;
    SHEET_CLIPBOARD_INFO sheetClipboardInfo;
    SHEET_COLOR sheetColor;
    SHEET_DATAVALIDATION_INFO sheetDatavalidationInfo;
    SHEET_DEFINED_NAMES sheetDefinedNames;
    SHEET_DELETE_DEFINED_NAME sheetDeleteDefinedName;
    SHEET_EDIT sheetEdit;
    SHEET_EDIT_C_F sheetEditCF;
    SHEET_EDIT_CFS_INFO sheetEditCFS;
    SHEET_FILL sheetFill;
    SHEET_FILLCELL_INFO sheetFillCellInfo;
    SHEET_FILTER sheetFilter;
    SHEET_FILTER_CANCEL sheetFilterCancel;
    SHEET_FILTER_COLOR_ITEM sheetFilterColorItem;
    SHEET_FILTER_TYPE_COLOR sheetFilterTypeColor;
    SHEET_FONT sheetFont;
    SHEET_FORMAT sheetFormat;
    SHEET_FORMAT_INFO sheetFormatInfo;
    SHEET_GETFORMULARESULT sheetFormulaResult;
    SHEET_GRADIENT_FILL sheetGradientFill;
    SHEET_INFO sheetInfo;
    SHEET_MAIN_FILTER_CUSTOM sheetMainFilterCustom;
    SHEET_MAIN_FILTER_DYNAMIC sheetMainFilterDynamic;
    SHEET_MAIN_FILTER_TOP10 sheetMainFilterTop10Info;
    SHEET_NUMBER_FORMAT sheetNumberFormat;
    SHEET_OUTLINE_GRP_RENDERING_DOT sheetOutlineGrpRenderingDot;
    SHEET_OUTLINE_GRP_RENDERING_FULL_LINE sheetOutlineGrpRenderingFullLine;
    SHEET_PATTERN_FILL sheetPatternFill;
    SHEET_PIVOTTABLE_INFO sheetPivottableInfo;
    SHEET_PROTECT_OPTION sheetProtectOption;
    SHEET_PROTECTION sheetProtection;
    RANGE sheetRange;
    SHEET_REPLACE_FORMAT_INFO sheetReplaceFormatInfo;
    SHEET_ROW_COL_HIDDEN_STATE sheetRowColHiddenState;
    SHEET_ROW_COL_ITEM sheetRowColItem;
    SHEET_SCROLLINFO_EDITOR sheetScrollInfo;
    SHEET_SPARKLINE_INFO sheetSparklineInfo;
    SHEET_TEXT_DELIMITER_STATE sheetTextDelimiterState;
    WORK_BOOK_PROTECTION sheetWorkbookProtectOption;
    SHOW_EDIT_SYMBOL_INFO showEditSymbolInfo;
    SLIDE_ANIMATION_INFO slideAnimationInfo;
    SLIDE_CUSTOM_SHOW_INFO slideCustomShow;
    SLIDE_SECTION slideSection;
    SLIDE_SHOW_SETTING slideShowSetting;
    SLIDE_TRANSITION_INFO slideTransitionInfo;
    SMARTART_INFO smartart_info;
    SHEET_SORT_DETAIL_INFO sortDetailInfo;
    SORTING_INFO sortingInfo;
    SUMMARY_DATA summaryInfo;
    TABLE_ATT tableAtt;
    TABLE_GUIDES tableGuides;
    TABLE_INFO tableInfo;
    TABLE_PEN_CMD tablePenCmdData;
    TABLE_POS tablePos;
    TABLE_STYLE_INFO tableStyleInfo;
    TEXT_BORDER_LINE_INFO textBorderLineInfo;
    TEXT_EFFECT_DATA textEffectData;
    TEXT_FLOW textFlow;
    TEXT_IMPORT_WIZARD textImportWizard;
    TEXT_WRAP textWrap;
    THEMECOLOR_SCHEME themeColorScheme;
    THEME_DATA themeData;
    THUMBNAIL_DATA thumbnailData;
    TOUCH_INFO touchInfo;
    URL_IMAGE urlImage;
    WATERMARK watermark;
    WORDBORDER wordBorder;
    WORD_CELL_LINE_PREVIEW wordCellLinePreview;
    WORD_CHANGES_DATA wordChangesData;
    WORD_CHANGES_TRACK_MODE wordChangesTracMode;
    ConCurInfo wordConCurInfo;
    WORD_COUNT_STATISTICS wordCountStatistics;
    WORD_HDR_FTR_LABEL wordHdrFtrLabel;
    WORD_REVIEWER_INFO wordReviewerInfo;
    WORD_SHADING_INFO wordShadingInfo;
    WORD_TABLE_POS wordTablePos;
    /**
     * The starting count is 5. Nothing in this class ties this number to the size of
     * pageDisplayInfo, so changing one does not resize the other.
     */
    int nPageDisplayCount = 5;

    // Type 5 selects a 32-bit ARGB bitmap; every other type uses RGB_565.
    static Bitmap.Config getBitmapConfig(int bitmapType) {
        // RGB_565 is the fallback, so unknown, negative or zero types still get a usable config
        // and never null. It takes 2 bytes per pixel and has no alpha channel, so any transparency
        // is lost. A 1080x1920 bitmap needs 4,147,200 bytes.
        Bitmap.Config config = Bitmap.Config.RGB_565;
        if (bitmapType == 5) {
            // ARGB_8888 keeps alpha but takes 4 bytes per pixel. The same 1080x1920 bitmap grows
            // to 8,294,400 bytes, which doubles the memory per bitmap for this one type.
            config = Bitmap.Config.ARGB_8888;
        }
        return config;
    }
}
