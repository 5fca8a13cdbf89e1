package com.branovex.polarisviewersdk.api;

/**
 * Callers compare against these constants by name; inserting entries changes ordinal values, so
 * avoid storing ordinals.
 */
public enum APIResult
{
	// Common
	FAIL_SDK_UNINITIALIZED,	//< SDK 초기화 되지 않음.
	// File
	SUCCEED,				//< 원하는 작업이 정상적으로 실행됨.
	/**
	 * Success here only means the request was accepted; the final outcome arrives later through a
	 * callback.
	 */
	SUCCEED_FOR_REQUEST,	//< 비동기적 실행으로 인해 Callback으로 성공 여부를 반환함.
	FAIL_NOT_EXIST_FILE,	//< 원하는 작업을 위한 파일이 디바이스 내에 존재하지 않음.
	FAIL_NOT_EXIST_DATA,	//< 원하는 작업을 위한 데이터가 없음.
	FAIL_UNSUPPORTED_TYPE,	//< 지원하지 않는 문서 타입임.
	FAIL_UNKNOWN_FILE_FORMAT,	//< 알 수 없는 포맷을 가진 파일임.
	FAIL_FILE_SIZE_LIMIT,		//< 문서 크기가 설정된 최대치를 넘김.
	FAIL_NO_PASSWORD,			//< 문서 open시 패스워드를 지정하지 않음.
	FAIL_SAVE_NOT_SUPPORTED,	//< 해당 문서를 저장을 지원하지 않음.	- Video, PDF 등
	FAIL_SAVE_PROTECTED_DOC,	//< 보호된 문서를 save하려함.			- 보호된 문서의 원본 데이터를 찾지 못함.
	FAIL_SAVE_READONLY_DOC,		//< ReadOnly 문서를 순수 저장하려함.
	FAIL_SAVE_NOT_MODIFIED,		//< 수정 사항이 없음.
	FAIL_EXPORT_NOT_SUPPORTED,	//< 해당 문서를 Export 지원하지 않음. - SVM etc..
	FAIL_EXPORT_NOT_SUPPORT_FORMAT,		//< 지원하지 않는 포맷으로 Export하려 함.
	FAIL_EXPORT_NOT_AVAILABLE_OPTION,	//< 사용할 수 없는 옵션을 입력함.
	FAIL_EXPORT_NO_DRAWING_DATA,	//< Pdf Export시 Drawing 데이터를 지정하려 했으나, Drawing 되지 않음.
	// View
	FAIL_DOCUMENT_NOT_LOADED,	//< 해당 문서가 load되지 않았음.
	/**
	 * Returned when an operation needs every page, such as a full search, before the document has
	 * finished loading.
	 */
	FAIL_DOCUMENT_NOT_TOTAL_LOADED,			//< 해당 문서가 total page까지 load되지 않았음.
	FAIL_CONTINUOUS_NOT_SUPPORT_TYPE,		//< 설정한 문서타입이 해당 기능을 지원하지 못함.(pdf, video, etc..)
	FAIL_SEARCH_NO_KEYWORD,		//< 검색할 대단위 문자열이 없음.
	FAIL_WATERMARK_NO_TEXT,		//< 워터마크에 사용할 문자열이 없음.
	/**
	 * Returned by movePage when no earlier page exists.
	 */
	FAIL_PAGE_MOVE_NO_PREV_PAGE,
	/**
	 * Returned by movePage when no later page exists.
	 */
	FAIL_PAGE_MOVE_NO_NEXT_PAGE,
	FAIL_THUMBNAIL_WRONG_PAGE,	//< 잘못된 페이지의 Thumbnail을 가지고 오려 함.
	FAIL_THUMBNAIL_WRONG_HEIGHT,//< 잘못된 높이를 입력함.
	FAIL_THUMBNAIL_WRONG_WIDTH,	//< 잘못된 폭을 입력함.
	FAIL_THUMBNAIL_NOT_AVAILABLE,//< Thumbnail 만들 수 없는 페이지임.	- note뷰를 요청할 때도 발생
	FAIL_SLIDE_SHOW_ALREADY_SHOWING,	//< SlideShow가 이미 실행중임.
	FAIL_SLIDE_SHOW_NOT_SHOWING,		//< SlideShow가 실행중이 아님.
	FAIL_SLIDE_SHOW_WRONG_START_PAGE,	//< SlideShow를 특정 페이지에서 시작하려 했으나 시작 페이지의 값이 유효하지 않음.
	FAIL_SLIDE_SHOW_WRONG_LAST_PAGE,	//< SlideShow를 특정 페이지에서 종료하려 했으나, 종료 페이지의 값이 유효하지 않음. 시작페이지보다 앞에 있음.
	/**
	 * Page number given for a slide note is not valid.
	 */
	FAIL_SLIDE_NOTE_WRONG_PAGE,
	/**
	 * General failure when the current state does not allow the requested operation.
	 */
	FAIL_UNAVAILABLE,
	/**
	 * Returned when a full file path was needed but not supplied.
	 */
	FAIL_FILE_PATH_NOT_VALID,
	FAIL_FILE_EXTENSION_MISMATCHED,	//< 확장자와 실제 파일의 타입이 다름.
	FAIL_EXPORT_PROTECTED_DOC,	//< 보호된 문서를 exports하려함.		- 보호된 문서의 원본에 접근할 수 없거나 변환할 수 없는 포맷으로 Export하려 함.
}
