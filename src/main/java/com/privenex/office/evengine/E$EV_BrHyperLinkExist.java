package com.privenex.office.evengine;

/**
 * @brief HyperLink 존재 여부 구분
 */
public interface E$EV_BrHyperLinkExist {

	// 존재하지 않는 상태
	public static final int eEV_BR_HYPERLINK_EXIST_NONE		= 0;

	// 존재하는 상태 - 하나
	public static final int eEV_BR_HYPERLINK_EXIST_ONE			= 1;

	// 존재하는 상태 - 둘 이상
	public static final int eEV_BR_HYPERLINK_EXIST_MULTI		= 2;
}
