package com.privenex.office.evengine;

/**
 * Purpose of a range input, separate from its reference mode in the range input mode constants.
 */
public interface E$EV_SHEET_RANGEINPUT_TYPE
{
	/**
	 * 기본 Range Input
	 */
	final public int eEV_SHEET_RANGEINPUT_DEFAUTE				= 0;
	/**
	 * Range Input으로 Table 생성
	 */
	final public int eEV_SHEET_RANGEINPUT_INSERT_TABLE			= 1;
	/**
	 * Range Input으로 Table Size 변경
	 */
	final public int eEV_SHEET_RANGEINPUT_RESIZE_TABLE			= 2;
	/**
	 * Range Input으로 Pivot Table 생성
	 */
	final public int eEV_SHEET_RANGEINPUT_PIVOTTABLE			= 3;
	/**
	 * Range Input으로 SparkLine  그룹
	 */
	final public int eEV_SHEET_RANGEINPUT_SPARKLINE_GROUP			= 4;
	
	/**
	 * Range Input으로 SparkLine  그룹(Data)
	 */
	final public int eEV_SHEET_RANGEINPUT_SPARKLINE_GROUP_DATARANGE		= 5;
	
	/**
	 * Range Input으로 입력창 단일 영역 (Data)
	 */
	final public int eEV_SHEET_RANGEINPUT_SPARKLINE_SINGLE_DATARANGE	= 6;
}
