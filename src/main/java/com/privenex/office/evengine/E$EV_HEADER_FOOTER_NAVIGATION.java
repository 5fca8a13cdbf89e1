package com.privenex.office.evengine;

/** headerFooter navigation 정보 */
public interface E$EV_HEADER_FOOTER_NAVIGATION
{
	/**
	 * GO_TO values (0 to 2) pick a target area. JUMP values (3, 4) step between header or footer
	 * instances.
	 */
	public static final int eEV_GO_TO_HEADER						= 0;/**< Header 로 이동 */
	public static final int eEV_GO_TO_FOOTER						= 1;/**< Footer 로 이동 */
	public static final int eEV_GO_TO_BODY							= 2;/**< Body 로 이동 */
	public static final int eEV_JUMP_TO_PREVIOUS_HEADER_OR_FOOTER	= 3;/**< 이전 Header/Footer 로 이동 */
	public static final int eEV_JUMP_TO_NEXT_HEADER_OR_FOOTER		= 4;/**< 다음 Header/Footer 로 이동 */
}
