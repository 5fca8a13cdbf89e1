package com.privenex.office.evengine;

/**
 * Two short values for how much of a picture is restored.
 */
public interface E$EV_FRAME_PICTURE_RESTORE_TYPE {
	
	/**효과설정만 해제*/
	public static final short eEV_FRAME_PICTURE_RESTORE_EFFECT				= 0;
	/**효과설정만 해제 및 크기 원 사이즈 복귀(크기변경은 해제하지만, 배율 %는 원 사이즈 배율로 복귀)*/
	public static final short eEV_FRAME_PICTURE_RESTORE_EFFECT_SIZE			= 1;	
}
