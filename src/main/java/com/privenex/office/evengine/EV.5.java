package com.privenex.office.evengine;

/**
 * Holds one lazily created instance per nested info type, and each instance is constructed with
 * this EV as its owner. Getters follow one of two rules. Some hand back the same object on every
 * call. Others replace the field with a clone on each call after the first, so earlier callers
 * keep the object they were given.
 */
public class EV implements Cloneable{
	EV$CHART_TITLE chartTitle;
	EV$CHART_VALUE_AXIS chartValueAxis;
	EV$GUI_SHEET_CHART_EVENT				guiSheetChartEvent;
	EV$GUI_SHEET_CHART_AXESINFO_EVENT 		guiSheetChartAxesInfoEvent;
	EV$GUI_SHEET_CHART_TITLEINFO_EVENT 		guiSheetChartTitleInfoEvent;
	EV$GUI_SHEET_CHART_STYLEINFO_EVENT 		guiSheetChartStyleInfoEvent;
	EV$GUI_SHEET_CHART_DATALABELINFO_EVENT 	guiSheetChartDataLabelInfoEvent;
	EV$GUI_SHEET_ALL_CHART_EVENT 			guiSheetAllChartEvent;

	EV$FONT_ATT 				fontAtt;
	protected EV$EDITOR_OBJECT_POINTARRAY editorObjectPointArray;
	EV$FONT_INFO				guiFontEvent;
	EV$EDIT						edit;

	EV$CHART_FONTDATA				ChartFontData;
	EV$COLUMN_WIDTH				columnWidth;
	EV$CURRENT_CHAR_POS_INFO		currentCharPos;
	EV$COLOR_INFO					color_info;
	EV$FIELD_FORMULA_CMD				fieldFormulaCMD;
	EV$CHART_STYLE_LIST_INFO 		chartStyleList;
	EV$DUALVIEW_POS 				dualViewPos;
	EV$GUIDES_INFO 				guidesInfo;
	EV$FRAME_DETECTION_AREA frameDetectionArea;
	EV$GESTURE_EVENT gestureEvent;
	EV$DRAW_CELLLINE drawCellLine;
	EV$HEADER_FOOTER headerFooter;
	EV$HEADER_FOOTER_EDIT headerFooterEdit;
	EV$HEADER_FOOTER_NAVIGATION headerFooterNavigation;
	EV$COMMENT_MOVE_EVENT	commentMoveEvent;

	EV$GUI_BORDER_EVENT	guiBorderEvent;
	EV$DROPCAPINFO dropCapInfo;
	EV$COLLABORATION_CHANGE_PAGEINFO collaborationChangePageinfo;
	EV$COLLABORATION_CONTENT collaborationContent;
	EV$CONFIG_INFO configInfo;
	EV$COLLABORATION_COWORKER collaborationCoworker;
	EV$COLLABORATION_COWORKERS collaborationCoworkers;
	EV$COLLABORATION_UPDATE_CONTENT collaborationUpdateContent;
	EV$FIT_TEXT_DATA fitTextData;
	EV$CLBSHEET_SELECTION clbsheetSelection;
	EV$CLBSHEET_SELECTION_LIST clbsheetSelectionList;
	EV$ENCLOSE_CHAR_INFO encloseCharInfo;
	EV$CUSTOM_THEME_COLOR_THUMBNAIL customThemeColorThumbnail;
	EV$GRAPHIC_ATTRIBUTE_FLAGS graphicAttributeFlags;
	EV$DRAW_GRADIENTCOLOR_INFO shapeGradientDrawInfo;

	// Cached info objects are replaced by a clone on every later call
	public EV$FONT_ATT getFontAtt() {
		// On the first call nothing is cloned; the fresh object itself is stored and returned.
		if(fontAtt == null) {
			fontAtt = new EV$FONT_ATT(this);
		} else {
			try {
				// The clone is made from the object handed out on the previous call, so any values
				// a caller set on that object carry over into the new one. If clone throws, the
				// exception is swallowed, the field keeps the previous object, and that shared
				// object is returned.
				fontAtt = fontAtt.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return fontAtt;
	}



	/**
	 * Unlike the cloning getters, this returns one shared instance for the life of this EV. Every
	 * caller sees, and can change, the same point array.
	 */
	public EV$EDITOR_OBJECT_POINTARRAY getEditorObjectPointArray()
	{
		if(editorObjectPointArray == null) {
			editorObjectPointArray = new EV$EDITOR_OBJECT_POINTARRAY(this);
		}
		return editorObjectPointArray;
	}

	/**
	 * Always returns a new object, never cached. It is unrelated to the color_info field that
	 * getColorInfo manages, and has no effect on it.
	 */
	public EV$COLOR_INFO getEmptyColorInfo() {
		return new EV$COLOR_INFO(this);
	}

	/**
	 * Always a new object. This is separate from the shared dropCapInfo returned by
	 * getDropCapInfo.
	 */
	public EV$DROPCAPINFO getEmptyDropCapInfo() {
		return new EV$DROPCAPINFO(this);
	}

	/**
	 * Always a new object, and no field holds a paper info instance.
	 */
	public EV$PAPER_INFO getEmptyPaperInfo() {
		return new EV$PAPER_INFO(this);
	}

	/**
	 * Always a new object with no cached counterpart.
	 */
	public EV$SHAPE_SIZE getEmptyShapeSize() {
		return new EV$SHAPE_SIZE(this);
	}

	/**
	 * Always a new object with no cached counterpart.
	 */
	public EV$TEXT_WRAP getEmptyTextWrap() {
		return new EV$TEXT_WRAP(this);
	}


	/**
	 * This is a shared instance with no cloning, so repeated calls return the same object.
	 */
	public EV$FONT_INFO getGuiFontEvent() {
		if ( guiFontEvent == null ) {
			guiFontEvent = new EV$FONT_INFO(this);
		}
		return guiFontEvent;
	}

	/**
	 * The sheet chart event getters through getGuiSheetAllChartEvent all hand back one shared
	 * instance each, created on first use.
	 */
	public EV$GUI_SHEET_CHART_EVENT getGuiSheetChartEvent() {
		if ( guiSheetChartEvent == null ) {
			guiSheetChartEvent = new EV$GUI_SHEET_CHART_EVENT(this);
		}

		return guiSheetChartEvent;
	}

	public EV$GUI_SHEET_CHART_TITLEINFO_EVENT getGuiSheetChartTitleInfoEvent() {
		if ( guiSheetChartTitleInfoEvent == null ) {
			guiSheetChartTitleInfoEvent = new EV$GUI_SHEET_CHART_TITLEINFO_EVENT(this);
		}

		return guiSheetChartTitleInfoEvent;
	}

	public EV$GUI_SHEET_CHART_STYLEINFO_EVENT getGuiSheetChartStyleInfoEvent() {
		if ( guiSheetChartStyleInfoEvent == null ) {
			guiSheetChartStyleInfoEvent = new EV$GUI_SHEET_CHART_STYLEINFO_EVENT(this);
		}

		return guiSheetChartStyleInfoEvent;
	}

	public EV$GUI_SHEET_CHART_AXESINFO_EVENT getGuiSheetChartAxesInfoEvent() {
		if ( guiSheetChartAxesInfoEvent == null ) {
			guiSheetChartAxesInfoEvent = new EV$GUI_SHEET_CHART_AXESINFO_EVENT(this);
		}

		return guiSheetChartAxesInfoEvent;
	}

	public EV$GUI_SHEET_CHART_DATALABELINFO_EVENT getGuiSheetChartDataLabelInfoEvent() {
		if ( guiSheetChartDataLabelInfoEvent == null ) {
			guiSheetChartDataLabelInfoEvent = new EV$GUI_SHEET_CHART_DATALABELINFO_EVENT(this);
		}

		return guiSheetChartDataLabelInfoEvent;
	}

	public EV$GUI_SHEET_ALL_CHART_EVENT getGuiSheetAllChartEvent() {
		if ( guiSheetAllChartEvent == null ) {
			guiSheetAllChartEvent = new EV$GUI_SHEET_ALL_CHART_EVENT(this);
		}

		return guiSheetAllChartEvent;
	}

	public EV$EDIT getEdit() {
		if(edit == null) {
			edit = new EV$EDIT(this);
		} else{
			try {
				// Same rule as getFontAtt: each later call returns a clone of the last returned
				// EDIT. On CloneNotSupportedException, the earlier instance is returned unchanged.
				edit = edit.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return edit;
	}

	/**
	 * This is a shared instance. Note that the field name starts with a capital letter, unlike the
	 * other fields.
	 */
	public EV$CHART_FONTDATA getFontData() {
		if ( ChartFontData == null ) {
			ChartFontData = new EV$CHART_FONTDATA(this);
		}
		return ChartFontData;
	}

	public EV$COLUMN_WIDTH getColumnWidth() {
		if(columnWidth == null) {
			columnWidth = new EV$COLUMN_WIDTH(this);
		} else {
			try {
				// This is a cloning getter, so a column width object kept by an earlier caller is
				// not changed by later calls.
				columnWidth = columnWidth.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return columnWidth;
	}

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
	 * This is a cloning getter. Use getEmptyColorInfo for a new object that does not start from
	 * earlier values.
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
	 * On each later call, this returns a clone of the previously returned style list.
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
	 * This is a shared instance with no cloning.
	 */
	public EV$DUALVIEW_POS getDualViewPos() {
		if ( dualViewPos == null ) {
			dualViewPos =  new EV$DUALVIEW_POS(this);
		}
		return dualViewPos;
	}

	/**
	 * This is a shared instance, stored in guidesInfo even though the method is named getGuides.
	 */
	public EV$GUIDES_INFO getGuides() {
		if ( guidesInfo == null ) {
			guidesInfo = new EV$GUIDES_INFO(this);
		}
		return guidesInfo;
	}

	/**
	 * The three header/footer getters each clone on every call after the first.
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
	 * This getter and the next three return shared instances with no cloning.
	 */
	public EV$FRAME_DETECTION_AREA getFrameDetectionArea() {
		if ( frameDetectionArea == null ) {
			frameDetectionArea = new EV$FRAME_DETECTION_AREA(this);
		}
		return frameDetectionArea;
	}

	public EV$GESTURE_EVENT getGestureEvent() {
		if ( gestureEvent == null ) {
			gestureEvent = new EV$GESTURE_EVENT(this);
		}
		return gestureEvent;
	}

	public EV$DRAW_CELLLINE getDrawCellLine() {
		if ( drawCellLine == null ) {
			drawCellLine = new EV$DRAW_CELLLINE(this);
		}
		return drawCellLine;
	}

	public EV$GUI_BORDER_EVENT getGuiBorderEvent(){
		if(guiBorderEvent == null){
			guiBorderEvent = new EV$GUI_BORDER_EVENT(this);
		}
		return guiBorderEvent;
	}

	/**
	 * This is a shared instance. It is separate from the new objects that getEmptyDropCapInfo
	 * returns.
	 */
	public EV$DROPCAPINFO getDropCapInfo(){
		if(dropCapInfo == null){
			dropCapInfo = new EV$DROPCAPINFO(this);
		}
		return dropCapInfo;
	}

	/**
	 * The collaboration getters clone on each later call, except getConfigInfo, which is shared.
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
	 * This is a shared instance with no cloning.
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

	/**
	 * Each later call returns a clone of the previous fit text data.
	 */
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

	/**
	 * The single selection and the selection list are cached independently, and each is cloned on
	 * its own later calls.
	 */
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
	 * This is a shared instance with no cloning.
	 */
	public EV$ENCLOSE_CHAR_INFO getEncloseCharInfo() {
		if (encloseCharInfo == null) {
			encloseCharInfo = new EV$ENCLOSE_CHAR_INFO(this);
		}
		return encloseCharInfo;
	}

	/**
	 * Each later call returns a clone of the previous thumbnail object.
	 */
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
	 * Each later call returns a clone of the previously returned flags.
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
	 * This getter is backed by the shapeGradientDrawInfo field. Each later call returns a clone of
	 * the previous value.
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
}
