package com.privenex.office.evengine;

/**
 * Holder for one instance of each event structure passed between the UI and the document engine,
 * kept as a single object so the same fields can be reused across calls instead of being
 * reallocated each time.
 */
public class EV implements Cloneable{
	
	EV$CONFIG_INFO      configInfo;
	EV$BOOKMARK_LABEL   bookmarkLabel;
	EV$BOOK_CLIP        bookClip;
	EV$GUI_BORDER_EVENT guiBorderEvent;
	/**
	 * Cursor 정보
	 * */
	EV$CARET_INFO       caretInfoEvent;
	/**
	 *  단말 캐럿의 좌표정보
	 * */
	EV$CARET_POS        caretPos;
	/**
	 * Font 정보 Event Variable. 
	 * */
	EV$FONT_INFO        guiFontEvent;
	EV$BWP_GRAP_ATTR_INFO bwpGrapAttrInfo;
	/**
	 * BWP 작업의 정보들 Event Structure를 Set 해주기 위한 
	 * Variable. 
	 */
	EV$BWP_OP_INFO      bwpOpInfo;
	EV$BWP_SPLITCELL_MAXNUM bwpSplitCellMaxNum;
	
	EV$GUI_SHEET_CHART_EVENT guiSheetChartEvent;
	
	/**
	 * 불릿 타입 Event Variable
	 * */
	EV$BULLET_TYPE bulletType;	
	EV$CELL_PROPERTY cellProperty;
	EV$GUIDES_INFO guidesInfo;
		
	EV$BWP_CHART bwpChart;
	EV$PDF_BOOKMARK_LIST_ITEM PdfBookmarkListItem;
	EV$GESTURE_EVENT gestureEvent;
	/**
	 * Font Attribute Event Variable
	 * */
	EV$FONT_ATT fontAtt;
	EV$CHART_AXES_LAYOUT_INFO chartAxesLayoutInfo;
	EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT chartDataTableInfo;
	EV$CHART_ERRORBAR_DETAIL_INFO chartErrorBarInfo;
	EV$ENCLOSE_CHAR_INFO encloseCharInfo;
	EV$DROPCAPINFO dropCapInfo;
	EV$CHART_CATEGORY_FILTER_INFO categoryFilterInfo;
	EV$HEADER_FOOTER_EDIT headerFooterEdit;
	EV$HEADER_FOOTER_NAVIGATION headerFooterNavigation;
	EV$HEADER_FOOTER_OPTION headerFooterOption;
	EV$HEADER_FOOTER headerFooter;
	EV$FIT_TEXT_DATA fitTextData;
	EV$CHART_STYLE_LIST_INFO chartStyleList;
	EV$CUSTOM_THEME_COLOR_THUMBNAIL customThemeColorThumbnail;
	EV$FIELD_FORMULA_CMD fieldFormulaCMD;
	EV$BOOKMARK_INFO bookmarkInfo;
	EV$EDIT edit;
	EV$ANIMATION_INFO animationInfo;
	EV$AUTO_CORRECTION_OPTION autoCorrectionOption;
	EV$COLLABORATION_COWORKER collaborationCoworker;
	EV$COLLABORATION_COWORKERS collaborationCoworkers;
	EV$CLBSHEET_SELECTION clbsheetSelection;
	EV$CLBSHEET_SELECTION_LIST clbsheetSelectionList;
	EV$CHART_HIDE chartHide;
	EV$CHART_SERIAL_DATA chartSerialData;
	EV$CHART_DATA chartData;
	EV$CHART_CREATE_MODIFY chartCreateModify;
	EV$CHART_TITLE chartTitle;
	EV$CHART_SERIES_COUNT chartSeriesCount;
	EV$CHART_DATALABEL chartDataLabel;
	EV$CHART_FONT chartFont;
	EV$CHART_AXES chartAxes;
	EV$CHART_CATEGORY_AXIS chartCategoryAxis;
	EV$CHART_VALUE_AXIS chartValueAxis;
	EV$CHART_LABEL_FORMAT chartLabelFormat;
	EV$CHART_AXISLAYOUT chartAxisLayout;
	EV$CHART_STYLE chartStyle;
	EV$CHART_ELEMENT_SELECTION chartElementSelection;
	EV$CHART_TABLE chartDataTable;
	EV$CHART_SELECT chartSelect;
	EV$SHEET_SPARKLINE_COLOR_INFO chartSparklineColor;
	EV$LOWVISIONBOOKMARK_INFO LOWVISIONBOOKMARK_INFO;
	EV$COLLABORATION_CONTENT collaborationContent;
	EV$COLLABORATION_UPDATE_CONTENT collaborationUpdateContent;
	EV$LOCALE locale;
	EV$CURRENT_CHAR_POS_INFO currentCharPos;
	EV$COLLABORATION_CHANGE_PAGEINFO collaborationChangePageinfo;
	EV$CARET_MARKING_INFO caretMarkingInfo;
	EV$COLOR_INFO color_info;
	EV$BWPGRID bwpGrid;
	EV$COLUMN_WIDTH columnWidth;
	EV$CELL_PROPERTY_EX cellPropertyEx;
	EV$BASE_RESULT baseResult;
	EV$CHART_RAW_DATA chartRawData;
	EV$CHART_RAW_DATA_SIZE chartRawDataSize;
	EV$CHART_BWP_CELL_EDIT_DATA chartBwpCellEditData;
	EV$CHART_BWP_SET_VALUE chartBwpSetValue;

    EV$GRAPHIC_ATTRIBUTE_FLAGS graphicAttributeFlags;
    EV$COMMENT_MOVE_EVENT commentMoveEvent;
	
	/**
	 * Resets every event structure this object holds by calling its own clear(), so values from a
	 * previous document or command do not leak into the next one. Fields that were never created
	 * stay null and are skipped, which is why each call is guarded; an unguarded call on a field
	 * that was not allocated would throw a NullPointerException. The method never sets a field to
	 * null, so the objects themselves stay allocated and only their contents are reset.
	 */
	void clear()
	{
		// Each structure is cleared independently, so the order of these calls carries no
		// dependency between them; new fields can be added anywhere in this list, but each one
		// needs its own null check and clear() call here or it will keep stale values after a
		// reset.
		if(configInfo!=null)
			configInfo.clear();
		// Several fields cleared here, such as properties and screenInfo, are declared outside the
		// part of the class shown above, yet they follow the same null-guarded pattern.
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
		
		// Word-processing operation and graphic attribute structures are reset together with the
		// split-cell maximum, so a later split-cell request starts from cleared limits rather than
		// the last table's values.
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
		
		// Sheet range and cell info are cleared alongside the sheet format and sheet info, so a
		// selection read after a reset does not mix the new sheet state with the previous range.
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
		
		if(PdfBookmarkListItem != null)
			PdfBookmarkListItem.clear();
		
		// The shape format structures from here through the textbox info all describe the selected
		// shape; they are all reset so a later selection does not report attributes from the shape
		// that was selected before.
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
		// All header and footer structures, including editing, template, navigation, option and
		// position data, are cleared as a group so that leaving header or footer editing leaves
		// none of them set.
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
		// Collaboration coworker and sheet selection lists are cleared here; a reset between
		// sessions therefore drops any coworker or selection data received earlier.
		if (collaborationCoworker != null)
			collaborationCoworker.clear();
		if (collaborationCoworkers != null)
			collaborationCoworkers.clear();
		if (clbsheetSelection != null)
			clbsheetSelection.clear();
		if (clbsheetSelectionList != null)
			clbsheetSelectionList.clear();
		// The chart structures from here through the sparkline color are cleared one by one,
		// because each chart dialog fills only its own structure and the others would otherwise
		// keep old values.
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
		// Open, extended open and new document structures are reset as well, so a document opened
		// later starts from cleared open parameters.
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
		// Raw chart data and its size are cleared together, which keeps the stored size from
		// describing data that has already been cleared.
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
	
}
