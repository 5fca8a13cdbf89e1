package com.privenex.office.evengine;

/**
 * This class holds one lazily built object for each sheet structure. Each object is constructed
 * with this EV. How a getter handles an object that already exists depends on which of the three
 * rules noted above it uses, so check the rule before reusing a returned reference.
 */
public class EV implements Cloneable {

	EV$SHEET_CELL_INFO				sheetCellInfo;	
	EV$SHEET_CELL_STYLE_INFO		sheetCellStyleInfo;			
	EV$SHEET_APPLY_DEFINED_NAME		sheetApplyDefinedName;
	EV$SHEET_NUMBER_FORMAT			sheetNumberFormat;
	EV$SHEET_FILL					sheetFill;
	EV$SHEET_GRADIENT_FILL			sheetGradientFill;
	EV$SHEET_FONT					sheetFont;
	EV$SHEET_ALIGNMENT_EX			sheetAlignmentEx;
	EV$SHEET_COLOR					sheetColor;
	EV$SHEET_BORDER					sheetBorder;
	EV$SHEET_BORDER_INFO			sheetBorderInfo;
	EV$SHEET_DEFINED_NAMES			sheetDefinedNames;
	EV$SHEET_DELETE_DEFINED_NAME	sheetDeleteDefinedName;	
	EV$SHEET_CHARTSHEET 			sheetChartSheet;
	EV$SHEET_CLIPBOARD_INFO			sheetClipboardInfo;
	EV$SHEET_FILLCELL_INFO			sheetFillCellInfo; 
	EV$SHEET_AUTOFILTER_CONTEXT		sheetAutoFilterContext;
	EV$SHEET_CALCULATION_MODE		sheetCalculationMode;
	EV$SHEET_FORMAT					sheetFormat; 
	EV$SHEET_FORMAT_INFO			sheetFormatInfo;
	EV$SHEET_INFO					sheetInfo;
	EV$SHEET_CELL_FORMAT			sheetCellFormat;
	EV$SHEET_CELL_STYLE				sheetCellStyle;
	EV$SHEET_DATAVALIDATION_INFO   	sheetDatavalidationInfo;
	EV$SHEET_ALLFINDLIST_VALUE	    sheetAllFindListValue;
	EV$SHEET_GETFORMULARESULT		sheetFormulaResult;
	EV$SHEET_CELL_MULTIFORMAT		sheetCellMultiFormat;
	EV$SHEET_OUTLINE_GRP_RENDERING_DOT          sheetOutlineGrpRenderingDot;	
	EV$SHEET_OUTLINE_GRP_RENDERING_FULL_LINE    sheetOutlineGrpRenderingFullLine;
	EV$SHEET_FILTER 				        	sheetFilter;
	EV$SHEET_EDIT_CFS_INFO  			    	sheetEditCFS;	
	EV$SHEET_EDIT 							    sheetEdit;
	EV$SHEET_EDIT_C_F 						    sheetEditCF;
	EV$SHEET_FILTER_CANCEL              		sheetFilterCancel;
	EV$SHEET_FILTER_TYPE_COLOR          		sheetFilterTypeColor;
	EV$SHEET_FILTER_COLOR_ITEM          		sheetFilterColorItem;
	EV$SHEET_MAIN_FILTER_CUSTOM         		sheetMainFilterCustom;
	EV$SHEET_MAIN_FILTER_DYNAMIC        		sheetMainFilterDynamic;
	EV$SHEET_MAIN_FILTER_TOP10           		sheetMainFilterTop10Info;
	
	/**
	 * Getters in this class follow one of three rules. The clone-on-call getters, like this one,
	 * replace the cached field with a copy each time after the first, so a reference returned
	 * earlier stops being the cached one and is left alone by later calls. This one starts its
	 * first caller with a new instance built with this EV.
	 */
	public EV$SHEET_ALIGNMENT_EX getSheetAlignmentEx() {
		if(sheetAlignmentEx == null){
			sheetAlignmentEx =  new EV$SHEET_ALIGNMENT_EX(this);
		}else{
			// If clone() throws, the exception is swallowed and the field keeps the previous
			// instance, so two callers can end up holding the same object.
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
	 * This getter caches only: every call returns the same instance with whatever state the last
	 * caller left in it, because it neither copies nor clears.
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
	 * This getter caches only. Anything a caller writes into the returned object is visible to
	 * every later caller of getSheetCellInfo.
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
	 * This getter caches only. The same instance comes back every time, with its state kept.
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
	 * This getter resets on each call: the one shared instance is cleared before it is returned,
	 * so values from an earlier use never leak into the next. A reference kept from a previous
	 * call is emptied too.
	 */
	public EV$SHEET_DATAVALIDATION_INFO getSheetDatavalidationInfo() {
		if(sheetDatavalidationInfo == null){
			sheetDatavalidationInfo =  new EV$SHEET_DATAVALIDATION_INFO(this);
		}
		// clear() runs on the new instance as well, so a fresh and a reused object start out the
		// same.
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
	/**
	 * The field is named sheetEditCFS but holds an EV$SHEET_EDIT_CFS_INFO, which this getter
	 * clones on each call after the first.
	 */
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
	 * This getter caches only and shares the instance between callers.
	 */
	public EV$SHEET_FILLCELL_INFO getSheetFillCellInfo() {
		if(sheetFillCellInfo == null){
			sheetFillCellInfo =  new EV$SHEET_FILLCELL_INFO(this);
		}
		return sheetFillCellInfo;
	}
	/**
	 * This getter resets on each call. Callers must read what they need from the result before
	 * anyone calls getSheetFilter again, because that call empties the same object.
	 */
	public EV$SHEET_FILTER getSheetFilter() {
		if(sheetFilter == null){
			sheetFilter =  new EV$SHEET_FILTER(this);
		}
		// This clear() runs after the null check, so it applies both to a newly built instance and
		// to a reused one.
		sheetFilter.clear();
		return sheetFilter;
	}
	/**
	 * This getter caches only. It is not cleared, unlike the other filter getters nearby.
	 */
	public EV$SHEET_FILTER_CANCEL getSheetFilterCancel() {
		if(sheetFilterCancel == null){
			sheetFilterCancel =  new EV$SHEET_FILTER_CANCEL(this);
		}
		return sheetFilterCancel;
	}
	/**
	 * This getter resets on each call and shares one instance, like getSheetFilter. It does not
	 * return a per-call copy.
	 */
	public EV$SHEET_FILTER_COLOR_ITEM getSheetFilterColorItem() {
		if(sheetFilterColorItem == null){
			sheetFilterColorItem =  new EV$SHEET_FILTER_COLOR_ITEM(this);
		}
		sheetFilterColorItem.clear();
		return sheetFilterColorItem;
	}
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
	 * On first use this builds a new instance. After that it follows the reset rule, not the clone
	 * rule, so callers share one object across calls.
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
	 * This getter caches only. It differs from getSheetFormat, which clears its object on reuse.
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
	 * This getter caches only and shares the instance between callers.
	 */
	public EV$SHEET_INFO getSheetInfo() {
		if(sheetInfo == null){
			sheetInfo =  new EV$SHEET_INFO(this);
		}
		return sheetInfo;
	}
	/**
	 * This getter resets on each call and shares one instance. Earlier references are emptied too.
	 */
	public EV$SHEET_MAIN_FILTER_CUSTOM getSheetMainFilterCustom() {
		if(sheetMainFilterCustom == null){
			sheetMainFilterCustom =  new EV$SHEET_MAIN_FILTER_CUSTOM(this);
		}
		sheetMainFilterCustom.clear();
		return sheetMainFilterCustom;
	}
	/**
	 * This getter resets on each call and shares one instance. Earlier references are emptied too.
	 */
	public EV$SHEET_MAIN_FILTER_DYNAMIC getSheetMainFilterDynamic() {
		if(sheetMainFilterDynamic == null){
			sheetMainFilterDynamic =  new EV$SHEET_MAIN_FILTER_DYNAMIC(this);
		}
		sheetMainFilterDynamic.clear();
		return sheetMainFilterDynamic;
	}
	/**
	 * This getter resets on each call. Its field name ends in Info, but it holds an
	 * EV$SHEET_MAIN_FILTER_TOP10.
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
	
	
}
