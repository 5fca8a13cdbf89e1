package com.privenex.office.evengine;

/** 문서의 도형 색 설정 */
public interface E$EV_FRAME_BW_MODE
{
	/** 자동 */
	public static final int eEV_FRAMEBWMODE_AUTO		= 0x01;
	/** 회색조 */	
	public static final int eEV_FRAMEBWMODE_GRAY		= 0x02;
	/** 밝은 회색조 */	
	public static final int eEV_FRAMEBWMODE_LTGRAY		= 0x03;
	/** 회색 음영 */	
	public static final int eEV_FRAMEBWMODE_INVGRAY		= 0x04;
	/** 회색 중 흰색 */
	public static final int eEV_FRAMEBWMODE_GRAYWHITE	= 0x05;
	/** 회색 중 검은색 */	
	public static final int eEV_FRAMEBWMODE_BLACKGRAY	= 0x06;
	/** 검정색 및 흰색*/	
	public static final int eEV_FRAMEBWMODE_BLACKWHITE	= 0x07;
	/** 검은색만 */	
	public static final int eEV_FRAMEBWMODE_BLACK		= 0x08;
	/** 흰색 */
	public static final int eEV_FRAMEBWMODE_WHITE		= 0x09;	
	/** 숨김 */
	public static final int eEV_FRAMEBWMODE_HIDDEN		= 0x0A;
	/** 여러 색상*/
	public static final int eEV_FRAMEBWMODE_MULTI		= 0x0B;
	/** 적용 안함 */
	public static final int eEV_FRAMEBWMODE_NOTAPPLY	= 0x0C;

}
