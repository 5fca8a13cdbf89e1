package com.privenex.office.evengine;

/**
 * Preview thumbnail kinds, numbered 0 to 32 without gaps. A new kind takes the next free number,
 * since each kind is identified only by its int value. Existing values must not be renumbered or
 * reused. Several kinds come in per-application variants with distinct codes: WordArt quick style
 * exists for word, ppt and sheet (17, 18 and 31), and table quick style exists separately for
 * sheet (16) alongside the general one (4).
 */
public interface E$EV_PREVIEW_THUMBNAIL_TYPE{
	public static final	int	eEV_PREVIEW_THUMBNAIL_THEME_FORMAT_EFFECT					=	0;					/* same as EV_PREVIEW_THUMBNAIL_TYPE */
	public static final	int	eEV_PREVIEW_THUMBNAIL_SHAPE_QUICK_STYLE					=	1;					/* same as EV_PREVIEW_THUMBNAIL_TYPE */
	public static final	int	eEV_PREVIEW_THUMBNAIL_LINE_QUICK_STYLE						=	2;					/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_BACKGROUND_STYLE						=	3;					/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_TABLE_QUICK_STYLE						=	4;					/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_GLOW									=	5;					/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_GRADIENT_FILL_PRESET_GRADIENTS		=	6;					/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_GRADIENT_FILL_DIRECTION				=	7;					/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_PATTERN_FILL_PRESET					=	8;					/*!< 사전미리보기 thumbnail 지정 값 */
	public static final	int	eEV_PREVIEW_THUMBNAIL_IMAGE_COLOR_SATURATION				=	9;					/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_IMAGE_COLOR_SCALE					=	10;					/*!< 사전미리보기 thumbnail 지정 값 */
	public static final	int	eEV_PREVIEW_THUMBNAIL_IMAGE_COLOR_RECOLOR					=	11;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_IMAGE_COLOR_ARTISTIC					=	12;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_IMAGE_MOD_SHARPEN						=	13;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_IMAGE_MOD_BRIGHT_CONTRAST				=	14;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int eEV_PREVIEW_THUMBNAIL_CELL_STYLE							=	15;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_SHEET_TABLE_QUICK_STYLE				=	16;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_WORDART_QUICK_STYLE_FOR_WORD			=	17;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_WORDART_QUICK_STYLE_FOR_PPT			=	18;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_WORD_HEADER_TEMPLATE					=	19;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int eEV_PREVIEW_THUMBNAIL_WORD_FOOTER_TEMPLATE					=	20;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_WORDART_NEON							=	21;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int	eEV_PREVIEW_THUMBNAIL_CUSTOMIZE_THEME_COLOR					=	22;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int eEV_PREVIEW_THUMBNAIL_BORDER_PATTERN_SHADING				=	23;				/*!< 사전미리보기 thumbnail 지정 값  */
	/**
	 * The gradient direction codes are split by target. Fill and line on shapes use 7 and 24, and
	 * fill and line on text use 28 and 29.
	 */
	public static final	int eEV_PREVIEW_THUMBNAIL_GRADIENT_LINE_DIRECTION			= 	24;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final	int eEV_PREVIEW_THUMBNAIL_WORD_WATERMARK					= 	25;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final int eEV_PREVIEW_THUMBNAIL_WORD_FIELD_PAGENUM					= 	26;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final int eEV_PREVIEW_THUMBNAIL_WORD_TOC								=	27;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final int eEV_PREVIEW_THUMBNAIL_TEXT_GRADIENT_FILL_DIRECTION			=	28;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final int eEV_PREVIEW_THUMBNAIL_TEXT_GRADIENT_LINE_DIRECTION			=	29;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final int eEV_PREVIEW_THUMBNAIL_WORD_CELLLINE							=	30;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final int eEV_PREVIEW_THUMBNAIL_WORDART_QUICK_STYLE_FOR_SHEET			=	31;				/*!< 사전미리보기 thumbnail 지정 값  */
	public static final int eEV_PREVIEW_THUMBNAIL_SHEET_PIVOT_TABLE_STYLE				=	32;				/*!< 사전미리보기 thumbnail 지정 값  */
}
