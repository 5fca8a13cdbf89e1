package com.branovex.polarisviewersdk.api;

/**
 * Integer and key constants shared by callbacks and API arguments; the values are fixed and not in
 * sequence.
 */
public class PolarisViewerDefine {

	/* CallBack Status codes */
	/**License Fail 인증 실패
	 <br>CallBack onLicenseInCallBack 참조*/
	public static final int LICENSE_FAIL		=	5;
	/**License Success 인증 성공
	 <br>CallBack onLicenseInCallBack 참조*/
	public static final int LICENSE_SUCCESS		=	2;
	/**License EndOfFile 인증 파일 만료*/
	public static final int LICENSE_EXPIRED		=	1;
	/**License Invalid 인증 정보가 유효하지 않음*/
	public static final int LICENSE_INVALID		=	0;
	/**License UpDate 확인 결과가 사용가능 상태이지만 License가 완료되지 않아
	 * Activation이 필요한 상태
	 <br>CallBack onLicenseInCallBack 참조*/
	public static final int LICENSE_UPDATE		= 	3;
	/**License Error 모듈 사용에 대한 예외 상황이 발생하여 인증 진행이 되지 않은 상태*/
	public static final int LICENSE_ERROR		=	4;
	/**네트워크 오류*/
	public static final int NETWORK_ERROR		=	6;

	/**파일 오픈을 위해 고객에 확인 메시지가 필요할 시 발생되는 Status Define</p>
	 * <br>파일의 확장자가 파일의 본래 Type과 일치하지 않을시와 DRM, PDF 파일의 Binary Type
	 * Font가 존재하고 지원하지 않고 있을 시 사용자에 확인 메시지가 필요한 상태로
	 * 사용자가 응답 값을 보낼 수 있도록
	 * 해당 Status Code를 반환한다.</ br>
	 * <br> - {@link #NEED_CONFIRMATION_EXT_MISMATCH} : 문서 확장자와 실제 Type이 일치하지 않은 문서
	 * <br> - {@link #NEED_CONFIRMATION_EMBEDDED_FONTS} : pdf 문서에서 embedded font 지원하지 않음.*/
	public static final int NEED_CONFIRMATION_EXT_MISMATCH		= 1;
	/**pdf 문서에서 embedded font 지원하지 않음.*/
	public static final int NEED_CONFIRMATION_EMBEDDED_FONTS	= 2;
 	/**doc>docx or xls>xlsx or ppt>pptx 문서를 열 때*/
	public static final int NEED_CONFIRMATION_READ_ONLY_RECOMMEND_DOC	= 3;

	/** 파일 기능 API */
	/** 파일 열기 옵션 - 확장자 불일치</P> */
	public static final int CONFIRM_OPEN_EXT_MISMATCH              		= 0;
	/** 파일 열기 옵션 - Read Only 모드에서 Embedded Font 사용 */
	public static final int CONFIRM_OPEN_READ_ONLY_EMBEDDED_FONTS  		= 1;
	/** 파일 열기 옵션 - Embedded Font 삭제 후 열기 */
	public static final int CONFIRM_OPEN_REMOVE_EMBEDDED_FONTS     		= 2;
	/** 파일 열기 옵션 - docx or xlsx or pptx 문서를 종료시간 및 저장 없이 */
	public static final int CONFIRM_READ_ONLY_RECOMMEND_DOC_READ_ONLY	= 4;
	/** 파일 열기 옵션 - docx or xlsx or pptx 문서를 종료시간이 있고 저장이 가능한 */
	public static final int CONFIRM_READ_ONLY_RECOMMEND_DOC_NOT_READ_ONLY	= 5;

	/** 파일 저장 API - PDF 모든 페이지 Export */
	public static final int PDF_EXPORT_ALL_PAGES        		= 0;
	/** 파일 저장 API - 현재 페이지만 Export*/
	public static final int PDF_EXPORT_CURRENT_PAGE     		= 1;
	/** 파일 저장 API - PDF 드로잉 페이지만 Export*/
	public static final int PDF_EXPORT_DRAWING_PAGE     		= 2;

	/** 문서 검색 기능 API - 아래 쪽으로 검색 */
	public static final int SEARCH_OPTION_DOWN					= 0;
	/** 문서 검색 기능 API - 위 쪽으로 검색*/
	public static final int SEARCH_OPTION_UP					= 1;
	/** 문서 검색 기능 API - 문서 전체에서 검색*/
	public static final int SEARCH_OPTION_ALL					= 2;

	/** NEED_CONFIRMATION의 결과값 - 불필요 */
	public static final int DOCUMENT_PROTECT_NONE     	   		= 0;
	/** NEED_CONFIRMATION의 결과값 - 읽기 전용 */
	public static final int DOCUMENT_PROTECT_READ     	   		= 1;
	/** NEED_CONFIRMATION의 결과값 - 쓰기 보호 - Modal */
	public static final int DOCUMENT_PROTECT_WRITE    	   		= 2;
	/** NEED_CONFIRMATION의 결과값 - 읽기 전용 - Modless */
	public static final int DOCUMENT_PROTECT_WRITE_VIEWER 		= 3;

	/** 문서 검색 리턴값 - 기능 사용 불가(최초로 문서가 열리고 한페이지도 렌더링 되지 않은 상태) */
	public static final int DOCUMENT_SEARCH_FAIL	   	  		= 0;
	/** 문서 검색 리턴값  -검색 결과가 없음 */
	public static final int DOCUMENT_SEARCH_NO_RESULT    		= 2;
	/** 문서 검색 리턴값  -문서의 시작 지점에서 검색 */
	public static final int DOCUMENT_SEARCH_START_OF_DOCUMENT	= 81;
	/** 문서 검색 리턴값  -문서의 끝 지점에서 검색*/
	public static final int DOCUMENT_SEARCH_END_OF_DOCUMENT		= 82;
	/** 문서 검색 리턴값  -문서의 끝 지점까지 검색*/
	public static final int DOCUMENT_SEARCH_END        	   		= 16;
	/** 문서 검색 리턴값  -전체 페이지의 마지막 페이지까지 검색*/
	public static final int DOCUMENT_SEARCH_LAST       	   		= 48;
	/** 문서 검색 리턴값  -현재 페이지에서 이전페이지로 검색*/
	public static final int DOCUMENT_SEARCH_NO_PREV_RESULT 		= 50;

	/** 인코딩 변경 - 자동 감지 */
	public static final int CODE_PAGE_AUTO_DETECT		= -1;
	/** 인코딩 변경 - ISO-2022-KR */
	public static final int CODE_PAGE_ISO_2022_KR		= 50225;
	/** 인코딩 변경 - EUC-KR */
	public static final int CODE_PAGE_EUC_KR			= 51949;
	/** 인코딩 변경 - KS C 5601 */
	public static final int CODE_PAGE_KSC_5601			= 949;
	/** 인코딩 변경 - UTF-8 */
	public static final int CODE_PAGE_UTF8				= 65001;
	/** 인코딩 변경 - Big5 */
	public static final int CODE_PAGE_BIG5				= 950;
	/** 인코딩 변경 - ISO-2022-CN */
	public static final int CODE_PAGE_ISO_2022_CN	  	= 50229;
	/** 인코딩 변경 - GB18030 */
	public static final int CODE_PAGE_GB18030		  	= 54936;
	/** 인코딩 변경 - Windows-936 */
	public static final int CODE_PAGE_WINDOWS_936	  	= 936;
	/** 인코딩 변경 - UTF-16BE */
	public static final int CODE_PAGE_UTF16BE		  	= 1201;
	/** 인코딩 변경 - ISO-8859-1 */
	public static final int CODE_PAGE_ISO_8859_1	  	= 28591;
	/** 인코딩 변경 - ISO-8859-2 */
	public static final int CODE_PAGE_ISO_8859_2	  	= 28592;
	/** 인코딩 변경 - ISO-8859-3 */
	public static final int CODE_PAGE_ISO_8859_3	  	= 28593;
	/** 인코딩 변경 - ISO-8859-4 */
	public static final int CODE_PAGE_ISO_8859_4	  	= 28594;
	/** 인코딩 변경 - ISO-8859-5 */
	public static final int CODE_PAGE_ISO_8859_5	  	= 28595;
	/** 인코딩 변경 - ISO-8859-6 */
	public static final int CODE_PAGE_ISO_8859_6	  	= 28596;
	/** 인코딩 변경 - ISO-8859-7 */
	public static final int CODE_PAGE_ISO_8859_7	  	= 28597;
	/** 인코딩 변경 - ISO-8859-8 */
	public static final int CODE_PAGE_ISO_8859_8	  	= 28598;
	/** 인코딩 변경 - ISO-8859-8-I */
	public static final int CODE_PAGE_ISO_8859_8_I	  	= 38598;
	/** 인코딩 변경 - ISO-8859-9 */
	public static final int CODE_PAGE_ISO_8859_9	  	= 28599;
	/** 인코딩 변경 - Windows-1250 */
	public static final int CODE_PAGE_WINDOWS_1250	  	= 1250;
	/** 인코딩 변경 - Windows-1251 */
	public static final int CODE_PAGE_WINDOWS_1251	  	= 1251;
	/** 인코딩 변경 - Windows-1252 */
	public static final int CODE_PAGE_WINDOWS_1252	  	= 1252;
	/** 인코딩 변경 - Windows-1253 */
	public static final int CODE_PAGE_WINDOWS_1253	  	= 1253;
	/** 인코딩 변경 - Windows-1254 */
	public static final int CODE_PAGE_WINDOWS_1254	  	= 1254;
	/** 인코딩 변경 - Windows-1255 */
	public static final int CODE_PAGE_WINDOWS_1255	  	= 1255;
	/** 인코딩 변경 - Windows-1256 */
	public static final int CODE_PAGE_WINDOWS_1256	  	= 1256;
	/** 인코딩 변경 - KOI8-R */
	public static final int CODE_PAGE_KOI8_R		  	= 20866;
	/** 인코딩 변경 - SHIFT-JIS */
	public static final int CODE_PAGE_SHIFT_JIS		  	= 932;
	/** 인코딩 변경 - ISO-2022-JP */
	public static final int CODE_PAGE_ISO_2022_JP	  	= 50220;
	/** 인코딩 변경 - EUC-JP */
	public static final int CODE_PAGE_EUC_JP			= 51932;
	/** 인코딩 변경 - UTF16LE */
	public static final int CODE_PAGE_UTF16LE		  	= 1200;
	/** 인코딩 변경 - UTF32BE */
	public static final int CODE_PAGE_UTF32BE		  	= 12001;
	/** 인코딩 변경 - UTF32LE */
	public static final int CODE_PAGE_UTF32LE		  	= 12000;
	/** 인코딩 변경 - IBM420 */
	public static final int CODE_PAGE_IBM420		  	= 20420;
	/** 인코딩 변경 - IBM424 */
	public static final int CODE_PAGE_IBM424		  	= 20424;

	/**
	 * Status codes delivered with a thumbnail result.
	 */
	public static final int THUMBNAIL_RESULT_FAIL		= 0;
	public static final int THUMBNAIL_RESULT_SUCCESS	= 1;
	/**
	 * The renderer is still handling an earlier request.
	 */
	public static final int THUMBNAIL_RESULT_BUSY		= 2;

	/**
	 * Bundle keys for drawing tool settings; the strings must match exactly what the viewer reads.
	 */
	public static final String DRAWING_PEN_WIDTH_KEY				= "pen_width";
	public static final String DRAWING_PEN_SELECTED_COLOR_KEY		= "pen_selected_color";
	public static final String DRAWING_HIGHLIGHT_WIDTH_KEY			= "highlight_width";
	public static final String DRAWING_HIGHLIGHT_SELECTED_COLOR_KEY	= "highlight_selected_color";
	public static final String DRAWING_RULER_WIDTH_KEY				= "ruler_width";
	public static final String DRAWING_RULER_SELECTED_COLOR_KEY		= "ruler_selected_color";
	/**
	 * Key for the set of colors offered in the drawing palette.
	 */
	public static final String DRAWING_COLOR_PALETTE_KEY			= "color_palette_set";
}
