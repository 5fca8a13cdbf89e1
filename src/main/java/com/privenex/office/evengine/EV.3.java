package com.privenex.office.evengine;

/**
 * Holds one payload object per event or query type, most left null. Copies are made with clone(),
 * which gives the copy its own instance of every non-null payload it lists instead of sharing the
 * original's.
 */
public class EV implements Cloneable 
{		
	CHART_FONTDATA ChartFontData;
	LOWVISIONBOOKMARK_INFO LOWVISIONBOOKMARK_INFO;
	PDF_BOOKMARK_LIST_ITEM PdfBookmarkListItem;
	ANIMATION_INFO animationInfo;
	ANIMATION_OBJECT animationObject;
	AUTO_CORRECTION_OPTION autoCorrectionOption;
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
	ENCLOSE_CHAR_INFO encloseCharInfo;
	FIELD_FORMULA_CMD fieldFormulaCMD;
	FIT_TEXT_DATA fitTextData;
	FONT_ATT fontAtt;
	FRAME_DETECTION_AREA frameDetectionArea;
	GESTURE_EVENT gestureEvent;
	GRAPHIC_ATTRIBUTE_FLAGS graphicAttributeFlags;
	GUI_BORDER_EVENT guiBorderEvent;
	FONT_INFO guiFontEvent;
	GUIDES_INFO guidesInfo;
	
	/**
	 * Every payload field shown above has a matching line in this method. A field added without
	 * one stays shared between the original and the copy, so a write through either would show up
	 * in both.
	 */
	@Override
	public EV clone() 
	{
		try 
		{
			// Object.clone copies every field by reference, so the copy starts out sharing all
			// payloads. The lines below replace each shared reference with the payload's own
			// clone, one field at a time. The lines do not depend on each other, so their order
			// does not matter.
			EV ev = (EV) super.clone();
			
			// 깊은 복사. null 체크를 안하게 되면 NullpointException 발생.
			if(configInfo != null) ev.configInfo = configInfo.clone();
			// A null field stays null in the copy, because super.clone already copied the null
			// reference.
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
			// The result of summaryInfo.clone() is cast back to SUMMARY_DATA before it is stored.
			if(summaryInfo != null ) ev.summaryInfo = (SUMMARY_DATA)summaryInfo.clone();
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
			// The result of wordHdrFtrLabel.clone() is cast back to WORD_HDR_FTR_LABEL before it
			// is stored.
			if(wordHdrFtrLabel != null) ev.wordHdrFtrLabel = (WORD_HDR_FTR_LABEL)wordHdrFtrLabel.clone();	
			// The result of pdfpageEditInfo.clone() is cast back to PDFPAGE_EDIT_INFO before it is
			// stored.
			if(pdfpageEditInfo != null) ev.pdfpageEditInfo = (PDFPAGE_EDIT_INFO)pdfpageEditInfo.clone();	
			if(commentMoveEvent != null) ev.commentMoveEvent = commentMoveEvent.clone();	
			if(pdfLoadedResult != null) ev.pdfLoadedResult = pdfLoadedResult.clone(); 
			
			// How deep the copy goes below each payload depends on that payload's own clone().
			return ev;
		} 
		
		catch (CloneNotSupportedException e) 
		{
			// Object.clone throws this only when the class does not implement Cloneable. EV
			// implements it, so this path is not reached through super.clone here.
			e.printStackTrace();
		}
		
		// On failure the exception is printed and null is returned instead of being rethrown, so a
		// caller has to handle a null result.
		return null;
	}
	
}
