package com.privenex.office.evengine;

/**
 * Values 0 to 2 are reasons a table merge is refused. 3 means the merge is allowed.
 */
public interface E$eEV_CANT_MERGE_REASON {
	
	int eEV_CANT_MERGETABLE_NOCONDITION		= 0x0000;
	int eEV_CANT_MERGETABLE_NOBOTTOMTABLE	= 0x0001;  /**!< 병합하고자 하는 표 아래에 표가 없음(복수 병합시 사용) */
	int eEV_CANT_MERGETABLE_OTHERCONTENT	= 0x0002;	/**!< 표 사이에 다른 오브젝트가 있음 */
	int eEV_CAN_MERGE						= 0x0003;
}
