package com.privenex.office.evengine;

/**
 * 0 is success, and any nonzero value gives the reason the formula failed.
 */
public interface E$EV_FORMULA_RES_TYPE {
	int eEV_FORMULA_RES_SUCCESS		= 0;		// 성공
	int eEV_FORMULA_RES_NO_BOOKMARK	= 1;		// 북마크가 없습니다.
	int eEV_FORMULA_RES_SYNTAX_ERROR	= 2;		// 구문이 잘못 되었습니다.
	int eEV_FORMULA_RES_ETC			= 3;		// 기타 사유
}
