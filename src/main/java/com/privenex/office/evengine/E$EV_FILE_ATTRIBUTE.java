package com.privenex.office.evengine;

/**
 * These are single-bit flags apart from MAX (-1). A returned value can combine several flags, so
 * test them with a bitwise AND and not with equality.
 */
public interface E$EV_FILE_ATTRIBUTE
{
	//  Flag(문서의 상태) 설명
	//	일반(0), 밀림(hidden)(1), 디렉토리(2), 읽기전용(4), 시스템(8), 실행불가(16) 중 하나를 리턴함.
	//	( 모든 플랫폼에서 리턴되는 flag가 꼭 1가지인것은 아니다. )

	int     eEV_FATT_FILEATTRIBUTE_MAX =  -1;
	int		eEV_FATT_NORMAL    = 0;
	int		eEV_FATT_HIDDEN   =  1;
	int		eEV_FATT_DIR       = 2;
	int		eEV_FATT_READONLY  = 4;
	int		eEV_FATT_SYSTEM    = 8;
	int		eEV_FATT_NO_EXE    = 16;

}
