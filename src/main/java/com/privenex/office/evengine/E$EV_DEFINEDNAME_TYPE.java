package com.privenex.office.evengine;

public interface E$EV_DEFINEDNAME_TYPE {
	
	/**
	 * Every value except ALL_LIST (3) serves a dialog list. ALL_LIST is used only by the
	 * SELECT_DEFINEDNAME API.
	 */
	public static final int eEV_DEFINEDNAME_MANAGER_LIST		= 0;	// 총괄 : EV_DefinedNameList 이름관리자 목록
	public static final int eEV_DEFINEDNAME_APPLY_LIST			= 1;	// 이름이 적용되는 범위 : DefinedNameList 이름만 표시
	public static final int eEV_DEFINEDNAME_PASTE_LIST			= 2;	// 이름 붙여넣기 : DefinedName 이름목록 만 표시
	public static final int eEV_DEFINEDNAME_ALL_LIST			= 3;	// 모두표시 이름 붙여넣기 : DefinedName 이름목록 만 표시 => SELECT_DEFINEDNAME API 전용
	
}
