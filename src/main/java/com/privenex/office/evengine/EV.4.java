package com.privenex.office.evengine;

/**
 * Holder for one cached object per event or info type, each created on first request with this
 * holder passed to its constructor. Getters come in two kinds: those that always return the same
 * instance, and those that clone on every call after the first.
 */
public class EV implements Cloneable {

	EV$ANIMATION_INFO animationInfo;
	EV$ANIMATION_OBJECT animationObject;
	EV$AUTO_CORRECTION_OPTION autoCorrectionOption;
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

	
	// Getters with a clone branch replace the cached object with a fresh copy on every call after the first.
	public EV$ANIMATION_INFO getAnimationInfo() {
		// First call only: build and cache the instance. Nothing is cloned on this path, so the
		// caller gets the cached object itself.
		if(this.animationInfo == null ) {
			this.animationInfo = new EV$ANIMATION_INFO(this);
		} else {
			try {
				// The returned copy becomes the new cached value, so a caller's writes to it carry
				// into the copy made on the next call. A reference kept from an earlier call no
				// longer matches the cached value.
				this.animationInfo = (EV$ANIMATION_INFO)this.animationInfo.clone();
			} catch(CloneNotSupportedException cnse) {
				
			}
		}
		
		return this.animationInfo;
	}
	
	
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
	 * No clone branch: every call returns the same instance, so changes made through any reference
	 * are seen by all callers.
	 */
	public EV$BOOK_CLIP getBookClip()  {
		if(this.bookClip == null ) {
			this.bookClip = new EV$BOOK_CLIP(this);
		}
		
		return this.bookClip;
	}
	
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
	 * Same instance on every call; no copy is made.
	 */
	public EV$BOOKMARK_LABEL getBookmarkLabel() {
		if(this.bookmarkLabel == null) {
			this.bookmarkLabel = new EV$BOOKMARK_LABEL(this);
		}
		return this.bookmarkLabel;
	}
	
	/**
	 * Same instance on every call; no copy is made.
	 */
	public EV$BULLET_TYPE getBulletType() {
		if(this.bulletType == null) {
			this.bulletType = new EV$BULLET_TYPE(this);
		}
		return this.bulletType;
	}
	
	/**
	 * Same instance on every call; no copy is made.
	 */
	public EV$BWP_CHART getBwpChart() {		
		if(this.bwpChart == null) {
			this.bwpChart = new EV$BWP_CHART(this);
		}
	
		return this.bwpChart;
	}
	
	/**
	 * Same instance on every call; no copy is made.
	 */
	public EV$BWP_GRAP_ATTR_INFO getBwpGrapAttrInfo() {		
		if(this.bwpGrapAttrInfo == null) {
			this.bwpGrapAttrInfo = new EV$BWP_GRAP_ATTR_INFO(this);
		}
	
		return this.bwpGrapAttrInfo;
	}
	
	/**
	 * Clones on repeat calls. This is the only BWP getter here that does.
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
	 * Same instance on every call; no copy is made.
	 */
	public EV$BWP_OP_INFO getBwpOpInfo() {
		if(this.bwpOpInfo == null) {
			this.bwpOpInfo = new EV$BWP_OP_INFO(this);
		}
		return this.bwpOpInfo;
	}
	
	/**
	 * Same instance on every call; no copy is made.
	 */
	public EV$BWP_SPLITCELL_MAXNUM getBwpSplitCellMaxNum() {
		if(this.bwpSplitCellMaxNum == null) {
			this.bwpSplitCellMaxNum = new EV$BWP_SPLITCELL_MAXNUM(this);
		}
		return this.bwpSplitCellMaxNum;
	}
	
	/**
	 * Caret info is shared, not copied, unlike the caret marking info below.
	 */
	public EV$CARET_INFO getCaretInfoEvent() {
		if (this.caretInfoEvent == null) {
			this.caretInfoEvent = new EV$CARET_INFO(this);
		}
		return this.caretInfoEvent;
	}
	
	/**
	 * Clones on repeat calls, so each caller after the first gets a separate object.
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
	 * Same instance on every call; no copy is made.
	 */
	public EV$CARET_POS getCaretPos() {
		if(this.caretPos == null ) {
			this.caretPos = new EV$CARET_POS(this);
		}
		return this.caretPos;
	}
	
	/**
	 * Clones on repeat calls, like the series filter getter further down.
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
	 * Same instance on every call. The extended cell property below clones instead.
	 */
	public EV$CELL_PROPERTY getCellProperty() {
		if(this.cellProperty == null ) {
			this.cellProperty = new EV$CELL_PROPERTY(this);
		}
		return this.cellProperty;
	}
	
	/**
	 * Clones on repeat calls; a failed clone returns the shared instance.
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
	 * Clones on repeat calls.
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
	 * Backed by chartAxisLayout. The next getter is backed by a separate field,
	 * chartAxesLayoutInfo, so the two never share state.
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
	 * The method name says Axis but the field is chartAxesLayoutInfo. It returns the same instance
	 * on every call.
	 */
	public EV$CHART_AXES_LAYOUT_INFO getChartAxisLayoutInfo() {
		if(this.chartAxesLayoutInfo == null) {
			this.chartAxesLayoutInfo = new EV$CHART_AXES_LAYOUT_INFO(this);
		}
		
		return this.chartAxesLayoutInfo;
	}
	
	/**
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Backed by chartDataTable. It clones, while the data table info getter below shares one
	 * instance.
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
	 * Same instance on every call; no copy is made.
	 */
	public EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT getChartDataTableInfo() {
		if(this.chartDataTableInfo == null) {
			this.chartDataTableInfo = new EV$GUI_SHEET_CHART_DATATABLEINFO_EVENT(this);
		}
		
		return this.chartDataTableInfo;
	}
	
	/**
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls. The raw data size getter below caches its own field separately.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * Clones on repeat calls.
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
	 * The method name says FilterInfo but the field is chartSeriesFilter. It clones on repeat
	 * calls.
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
	 * Returns sparkline color info cached under a chart-named field. It clones on repeat calls.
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
	 * Clones on repeat calls.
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
}
