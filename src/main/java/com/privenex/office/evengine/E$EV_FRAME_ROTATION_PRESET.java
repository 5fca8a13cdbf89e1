package com.privenex.office.evengine;

/**  문서의 도형 회전 프리셋 */
public interface E$EV_FRAME_ROTATION_PRESET 
{
	/** 회전 없음 */
	public static final int	eEV_ROTATION_NONE 					= 0;

	/** 왼쪽 90도 회전 */
	public static final int	eEV_ROTATION_LEFT_90_DEGREE 		= 3;

	/** 오른쪽 90도 회전 */
	public static final int	eEV_ROTATION_RIGHT_90_DEGREE 		= 1;

	/** 180도 회전 */
	public static final int eEV_ROTATION_RIGHT_180_DEGREE 		= 2;

	/** 상하 대칭 */
	public static final int	eEV_ROTATION_FLIP 					= 4;

	/** 좌우 대칭 */
	public static final int	eEV_ROTATION_MIRROR 				= 5;

}
