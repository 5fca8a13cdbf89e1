package com.privenex.office.evengine;

/** header footer edit, delete 정보 */
public interface E$EV_HEADER_FOOTER_ACTION{
	
	/**
	 * An action selector, not a bit mask. Only 0 (edit) and 1 (delete) are defined.
	 */
	public static final int eEV_FRAME_HEADER_FOOTER_EDIT					= 0x0000;/**< HeaderFooter 편집 모드 */
	public static final int eEV_FRAME_HEADER_FOOTER_DELETE					= 0x0001;/**< HeaderFooter 삭제 모드 */
}
