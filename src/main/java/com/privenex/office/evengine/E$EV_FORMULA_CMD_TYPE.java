package com.privenex.office.evengine;

/**
 * Each command value selects one formula operation, and only one is chosen per call.
 */
public interface E$EV_FORMULA_CMD_TYPE {
	int eEV_FORMULA_CMD_ENABLE		= 0;		// 수식 사용 여부
	int eEV_FORMULA_CMD_GET		= 1;		// 수식 얻기
	int eEV_FORMULA_CMD_SET		= 2;		// 수식 설정
	int eEV_FORMULA_CMD_UPDATE		= 3;		// 수식 계산
}
