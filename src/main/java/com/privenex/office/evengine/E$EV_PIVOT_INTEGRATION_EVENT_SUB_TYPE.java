/*
 * Integer sub-type codes for pivot table events, numbered 0 to 19 without gaps. They cover the
 * Design context tab, then the Analysis context tab, then the style maker, options, field
 * settings, filters and context menu.
 */
package com.privenex.office.evengine;

public interface E$EV_PIVOT_INTEGRATION_EVENT_SUB_TYPE
{
	/**
	 * Design tab codes are 0 to 2.
	 */
	int eEV_ePivotContextTab_Design_Layout = 0;
	int eEV_ePivotContextTab_Design_StyleOption = 1;
	int eEV_ePivotContextTab_Design_Style = 2;

	/**
	 * Analysis tab codes run 3 to 12, following directly after the Design tab.
	 */
	int eEV_ePivotContextTab_Analysis_NewGroup = 3;
	int eEV_ePivotContextTab_Analysis_PivotTable = 4;
	int eEV_ePivotContextTab_Analysis_ActiveField = 5;
	int eEV_ePivotContextTab_Analysis_Group = 6;
	int eEV_ePivotContextTab_Analysis_Filter = 7;
	int eEV_ePivotContextTab_Analysis_Data = 8;
	int eEV_ePivotContextTab_Analysis_Action = 9;
	int eEV_ePivotContextTab_Analysis_Calculation = 10;
	int eEV_ePivotContextTab_Analysis_Tool = 11;
	int eEV_ePivotContextTab_Analysis_Display = 12;

	/**
	 * Codes 13 to 19 are not tied to a context tab.
	 */
	int eEV_ePivotTableStyleMaker = 13;
	int eEV_ePivotTableOption = 14;
	int eEV_ePivotTableFieldSetting = 15;
	int eEV_ePivotTableDataFieldSetting = 16;
	int eEV_ePivotTablePageFilter = 17;
	int eEV_ePivotTableRowColFilter = 18;
	int eEV_ePivotContextMenu = 19;
}
