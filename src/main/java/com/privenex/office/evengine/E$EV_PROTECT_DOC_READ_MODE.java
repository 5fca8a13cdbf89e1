package com.privenex.office.evengine;

/**
 * This duplicates the numbering of E$EV_PROTECT_DOCUMENT_READ_MODE: 0 is normal, 1 is read
 * protect, 2 is verify, 3 is viewer, and 4 and 5 are the read-only-recommended states.
 */
public interface E$EV_PROTECT_DOC_READ_MODE{
	public static final int EV_NORMAL										= 0; 		///< 0. 일반적인 성격의 문서. 파일을 열고 저장 가능
	public static final int EV_READ_PROTECT 								= 1; 		///< 1. PW 암호는 모르지만 읽기권한은 있는 상태. 
	public static final int EV_WRITE_PROTECT_VERIFY 						= 2; 		///< 2. PW 입력후 편집모드 변경( verify 수행 )
	public static final int EV_WRITE_PROTECT_VIEWER 						= 3; 		///< 3. writer 전용 보기 (추천)에서  문서편집으로 열기 -> 수정, 저장은 불가, 이미지 썸네일 off
	public static final int EV_READ_ONLY_RECOMMEND_READ_ONLY 				= 4; 		///< 4. writer 전용 보기 (추천) -> 수정, 저장 불가, 이미지 썸네일 on
	public static final int EV_READ_ONLY_RECOMMEND_NOT_READ_ONLY 			= 5; 		///< 5. writer 전용 보기 (추천) 상태에서 열기 버튼 shortcut convert
}
