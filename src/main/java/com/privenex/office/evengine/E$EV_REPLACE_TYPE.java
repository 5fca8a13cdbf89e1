package com.privenex.office.evengine;

/**
 * Replace modes. A value of 0 searches only and changes nothing.
 */
public interface E$EV_REPLACE_TYPE{
	public static final int eEV_NO_REPLACE = 0;		// 검색만 함. 가장 가까운 결과물 맨 위로 올려줌 (안드로이드M 빠른 찾기&교체 현재페이지 탭에서)
	public static final int eEV_ONE_REPLACE = 1;		// 교체함
	public static final int eEV_ALL_REPLACE = 2;		// 모두 교체함
	public static final int eEV_SEARCH_LIST = 3;		// 모두 검색 결과물 리스트 아이템
}
