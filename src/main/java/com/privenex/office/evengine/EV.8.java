package com.privenex.office.evengine;

// Accessors create their object on first use; several of them replace it with a fresh clone on each later call.
public class EV implements Cloneable {

	EV$SHEET_BORDER_INFO_EVENT sheetBorderInfoEvent;
	EV$SHEET_PATTERN_FILL sheetPatternFill;
	EV$SHEET_PIVOTTABLE_INFO sheetPivottableInfo;
	EV$SHEET_PROTECT_OPTION sheetProtectOption;
	EV$SHEET_PROTECTION sheetProtection;
	EV$SHEET_REPLACE_FORMAT_INFO sheetReplaceFormatInfo;
	EV$SHEET_ROW_COL_HIDDEN_STATE sheetRowColHiddenState;
	EV$SHEET_ROW_COL_ITEM sheetRowColItem;
	EV$SHEET_SCROLLINFO_EDITOR sheetScrollInfo;
	EV$SHEET_SPARKLINE_INFO sheetSparklineInfo;
	EV$SHEET_TEXT_DELIMITER_STATE sheetTextDelimiterState;
	EV$WORK_BOOK_PROTECTION sheetWorkbookProtectOption;
	EV$SHOW_EDIT_SYMBOL_INFO showEditSymbolInfo;
	EV$SLIDE_ANIMATION_INFO slideAnimationInfo;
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
	EV$WORD_REVIEWER_INFO wordReviewerInfo;
	EV$WORD_SHADING_INFO wordShadingInfo;
	EV$WORD_TABLE_POS wordTablePos;

	/**
	 * Plain lazy accessor; the instance is created with this EV and then returned unchanged on
	 * every call.
	 */
	public EV$SMARTART_INFO getSmartartInfo() {
		
		if (smartart_info == null)
			smartart_info = new EV$SMARTART_INFO(this);
		return smartart_info;
	}

	public EV$SHEET_SCROLLINFO_EDITOR getSheetScrollInfo() {
		if(sheetScrollInfo==null){
			sheetScrollInfo = new EV$SHEET_SCROLLINFO_EDITOR(this);
		}
		return sheetScrollInfo;
	}
	
	public EV$SHEET_SPARKLINE_INFO getSheetSparklineInfo() {
		if(sheetSparklineInfo==null){
			sheetSparklineInfo = new EV$SHEET_SPARKLINE_INFO(this);
		}
		return sheetSparklineInfo;
	}
	
	/**
	 * Unlike the cloning accessors, this one always hands back the same instance, reset by clear()
	 * on every call.
	 */
	public EV$SHEET_TEXT_DELIMITER_STATE getSheetTextDelimiterState() {
		if(sheetTextDelimiterState==null){
			sheetTextDelimiterState = new EV$SHEET_TEXT_DELIMITER_STATE(this);
		}
		// Runs on every call, so anything a previous caller wrote into this object is wiped before
		// it is returned again.
		sheetTextDelimiterState.clear();
		return sheetTextDelimiterState;
	}
	
	/**
	 * Same instance on every call, cleared first, like getSheetTextDelimiterState.
	 */
	public EV$TEXT_IMPORT_WIZARD getTextImportWizard() {
		if(textImportWizard==null){
			textImportWizard = new EV$TEXT_IMPORT_WIZARD(this);
		}
		textImportWizard.clear();
		return textImportWizard;
	}
	
	public EV$SHEET_REPLACE_FORMAT_INFO getSheetReplaceFormatInfo() {
		if(sheetReplaceFormatInfo==null){
			sheetReplaceFormatInfo = new EV$SHEET_REPLACE_FORMAT_INFO(this);
		}
		return sheetReplaceFormatInfo;
	}
	
	/**
	 * Each call after the first returns a new clone of the object stored by the previous call and
	 * stores that clone, so a reference held from an earlier call stops being the one later
	 * callers see.
	 */
	public EV$SHEET_ROW_COL_ITEM getSheetRowColItem() {
		EV$SHEET_ROW_COL_ITEM rcItem = sheetRowColItem;
		if (rcItem == null) {
			rcItem = new EV$SHEET_ROW_COL_ITEM(this);
		} else {
			try {
				// If cloning throws, the catch leaves rcItem as the stored instance, so the same
				// object is stored and returned again instead of a copy.
				rcItem = rcItem.clone();
			} catch (CloneNotSupportedException e) {
			}
		}
		// Stored even when freshly created, so the second call clones this first instance rather
		// than creating another.
		sheetRowColItem = rcItem;
		return sheetRowColItem;
	}
	
	
	/**
	 * Same clone-on-access rule as getSheetRowColItem: the first call creates and stores, later
	 * calls replace the field with a clone of whatever the previous caller received, including
	 * that caller's changes.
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
	 * Clone-on-access: edits made to the returned object are carried into the next call's clone,
	 * because the clone is taken from the stored instance.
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
	 * Clone-on-access; a failed clone falls back to returning the stored instance itself.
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
	 * Clone-on-access; the field is overwritten on every call, so the previously returned object
	 * is no longer referenced here.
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
	 * Clone-on-access, like the other protection accessors above.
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
	 * Same instance on every call; clear() resets it each time, so earlier holders see their data
	 * wiped.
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
	 * Clone-on-access: the first call creates, each later call stores and returns a clone of the
	 * stored instance.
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
	 * Plain lazy accessor: one instance per EV, created on first use and kept with its state
	 * across calls, never cleared here.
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
	
	public EV$WATERMARK getWatermark() {
		if(watermark == null) {
			watermark = new EV$WATERMARK(this);
		}
		return watermark;
	}

	public EV$WORDBORDER getwordBorderInfo() {
		if(wordBorder == null) {
			wordBorder = new EV$WORDBORDER(this);
		}
		return wordBorder;
	}
	
	public EV$TOUCH_INFO getTouchInfo(){
		if(touchInfo == null){
			touchInfo = new EV$TOUCH_INFO(this);
		}
		return touchInfo;
		
	}
	
	/**
	 * Reused instance that is cleared on every call before being returned.
	 */
	public EV$TABLE_ATT getTableAtt(){
		if(tableAtt == null){
			tableAtt = new EV$TABLE_ATT(this);
		}
		tableAtt.clear();
		return tableAtt;
		
	}
		
	/**
	 * Clone-on-access; each call yields a distinct object unless cloning throws.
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
	 * Clone-on-access for the table position.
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
	
	/**
	 * Clone-on-access for the edit-symbol info.
	 */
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
	 * Clone-on-access; the clone is taken from the object the previous caller received, not from a
	 * fresh default.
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
	 * Clone-on-access, like getTextFlow.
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
	
	/**
	 * Clone-on-access for text effect data.
	 */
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
	
	public EV$SORTING_INFO getSortingInfo(){
		if(sortingInfo == null){
			sortingInfo = new EV$SORTING_INFO(this);
		}
		return sortingInfo;
	}
	
	/**
	 * Clone-on-access; the empty catch means a failed clone silently returns the stored instance.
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
	 * Plain lazy accessor; the same instance is returned on every call.
	 */
	public EV$SLIDE_ANIMATION_INFO getSlideAnimationInfo() {
		if(slideAnimationInfo == null) {
			slideAnimationInfo = new EV$SLIDE_ANIMATION_INFO(this);
		}
		
		return slideAnimationInfo;
	}
	
	public EV$SLIDE_TRANSITION_INFO getTransitionInfo() {
		if(slideTransitionInfo == null) {
			slideTransitionInfo = new EV$SLIDE_TRANSITION_INFO(this);
		}
		
		return slideTransitionInfo;
	}
	
	/**
	 * Clone-on-access, unlike the neighbouring slide accessors, which return one shared instance.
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
	 * Clone-on-access; this is the only accessor here that reports a failed clone, and it then
	 * still returns the stored instance.
	 */
	public EV$THEMECOLOR_SCHEME getThemeColorScheme() {
		EV$THEMECOLOR_SCHEME thColorScheme = themeColorScheme;
		if (thColorScheme == null) {
			thColorScheme = new EV$THEMECOLOR_SCHEME(this);
		} else {
			try {
				thColorScheme = thColorScheme.clone();
			} catch (CloneNotSupportedException e) {
				// Printing is the only handling; execution continues and thColorScheme keeps the
				// stored instance.
				e.printStackTrace();
			}
		}
		themeColorScheme = thColorScheme;
		return themeColorScheme;
	}
	
	/**
	 * Clone-on-access for theme data.
	 */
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
	
	public EV$THUMBNAIL_DATA getThumbnailData() {
		if (thumbnailData == null) {
			thumbnailData = new EV$THUMBNAIL_DATA(this);
		}
		return thumbnailData;
	}
	
	/**
	 * Clone-on-access for the URL image.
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
	
	/**
	 * Clone-on-access for the cell line preview.
	 */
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
	
	/**
	 * Clone-on-access for change-tracking data.
	 */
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
	
	/**
	 * Clone-on-access for the track mode.
	 */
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
	 * Clone-on-access for reviewer info.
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
	
	/**
	 * Clone-on-access for the word table position.
	 */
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
	 * Plain lazy accessor; the summary instance persists across calls.
	 */
	public EV$SUMMARY_DATA getSummaryData() {
		if (summaryInfo == null) {
			summaryInfo = new EV$SUMMARY_DATA(this);
		} 
		return summaryInfo;
	}
	
}
