package com.privenex.office.evengine;

/**
 * The low byte holds an update kind from 0x00 to 0x04, selected with eEV_OBJBDBitTypeMask. The
 * lock flags sit above it and are OR-ed in. For example, 0x1001 & 0xFF gives 0x01, which is an
 * object move.
 */
public interface E$EV_UPDATE_ACTION_TYPE {
	//UPDATE TYPE
	int			eEV_NormalDBitType		= 0x00;			// 일반적인 업데이트 
	int			eEV_OBJMoveDBitType	= 0x01;		// Object 이동
	int			eEV_OBJResizeDBitType	= 0x02;	// Object 크기 변경
	int			eEV_OBJRotateDBitType	= 0x03;	// Object 회전 
	int			eEV_OBJDrawRectDBitType	= 0x04;	// Object 영역 그리기
	
	int			eEV_OBJBDBitTypeMask	= 0xFF;
	
	/**
	 * 0x1000 and 0x2000 lie above the 0xFF mask, so they never change the update kind.
	 */
	int			eEV_HasLockBitmapType	= 0x1000;
	int			eEV_BitBlockLockBitmapType = 0x2000;
}
