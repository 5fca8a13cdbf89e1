package com.privenex.office.evengine;

/**
 * Sheet print mode flags. They sit in bits 0x100 to 0x800, which lie within the range of the print
 * option bits.
 */
public interface E$EV_PRINT_XLS_MODE{
	public static final	int	eEV_XLS_SEPERATE_PRINT							=	0x00000100;	/*!< 파일 저장시 OnePageEvent 를 받았을 경우 바로 데이터를 전달 */
	public static final	int	eEV_XLS_EMEETING_PRINT							=	0x00000200;	/*!< 바이너리 값을 갖고 있는 상태로 e-Meeting 쪽으로 전달 */
	public static final	int	eEV_XLS_PAGE_TO_BITMAP							=	0x00000400; /*!< OnePageEvent 가 전달되었을 때 Page to Bitmap 변환을 위한 옵션 */
	public static final	int	eEV_XLS_PAGE_TO_PDF								=	0x00000800; /*!< OnePageEvent 가 전달되었을 때 Page to PDF 변환을 위한 옵션 */
}
