package com.privenex.office.evengine;

/**
 * Print option bit flags that are combined with bitwise OR. Each single flag occupies its own bit,
 * except where noted below.
 */
public interface E$EV_PRINT_OPTION_MODE{
	public static final	int	eEV_PRINT_SYNC_MODE							=	0x00400000;
	public static final	int	eEV_PRINT_BMP_PTR							=	0x00000001;	/* Base Address of memory to printing */
	public static final	int	eEV_PRINT_USE_MARGIN						=	0x00000010;	/* Print with marginal value of the document */
	public static final	int	eEV_PRINT_PRINTER_MARGIN					=	0x00000080;	/* Print with system's margin setting of printer */
	public static final	int	eEV_PRINT_LG_USE_MARGIN						=	0x00000020;	/* Print with marginal value of X4LG */
	public static final	int	eEV_PRINT_EXCEPT_GRAPHIC_OBJECT				=	0x00000100;	/* Print without a graphic object */
	public static final	int	eEV_PRINT_EXCEPT_BACKGROUND					=	0x00000200;	/* Print with a background except image and graphic object */
	public static final	int	eEV_PRINT_INCLUDE_MEMO						=	0x00000400; /* Print with a memo together */
	public static final	int	eEV_PRINT_SELECTION							=	0x00100000;	/* Print Selected Area */
	public static final	int	eEV_NEW_OPEN_PRINT							=	0x00004000;	/* If a text printing is done, a image is made and saved as a file, open file */
	/**
	 * This value is 0, so it sets no bit. JPG file output is what results when none of the PNG or
	 * memory bits (0x2, 0x4, 0x8) are set, and testing for it with a bitwise AND always yields 0.
	 */
	public static final	int	eEV_PRINT_JPG_IMG							=	0x00000000;	/* Print with JPG file */
	public static final	int	eEV_PRINT_PNG_IMG							=	0x00000002; /* Print with PNG file */
	public static final	int	eEV_PRINT_JPG_MEMORY						=	0x00000004; /* Print from JPG memory buffer */
	public static final	int	eEV_PRINT_PNG_MEMORY						=	0x00000008; /* Print from PNG memory buffer */
	public static final	int	eEV_PRINT_BMP_PTR_LOSSLESS					=	0x00200000;	/* Printing with burring after loading BasePtr and burring as lossless mode */
	public static final	int	eEV_PRINT_FOR_SAVEAS						=	0x00008000;	/* Print option for only save that is using 'SaveAs' action */
	/**
	 * The portrait and landscape flags are separate bits (0x1000 and 0x2000), so a caller can set
	 * neither or both. Nothing in this interface enforces that only one is chosen.
	 */
	public static final	int	eEV_PRINT_PAPER_DIR_PORTRAIT				=	0x00001000;	/* Print option to set paper orientation to portrait */
	public static final	int	eEV_PRINT_PAPER_DIR_LANDSCAPE				=	0x00002000;	/* Print option to set paper orientation to landscape */
	public static final	int	eEV_OUTPUT_FILE_PAGE_NAME					=	0x00010000;	/* If a text printing is done, a image is made and saved as a file, specify file name using this value */
	public static final	int	eEV_OUTPUT_STREAM							=	0x00020000;	/* If a text printing is done, a image is made and saved as a file, open file */
	public static final	int	eEV_OUTPUT_DIRECTGAPI						=	0x00040000;	/* (Android OS Only)Printing with SecPrint Library */
	public static final	int	eEV_OUTPUT_BORDER							=	0x00080000;	/* If a text printing is done, outputs something like board on base image */
	/**
	 * EXCEPT_CONTENTS (0x02000000) and INCLUDE_ANNOTS (0x01000000) are single bits. ONLY_ANNOTS
	 * (0x03000000) is the OR of the two, so a test of the form (mode & EXCEPT_CONTENTS) != 0 is
	 * also true when ONLY_ANNOTS is set.
	 */
	public static final	int	eEV_PRINT_EXCEPT_CONTENTS					=	0x02000000;	/* Print with selection of annots and positions without content of document*/
	public static final	int	eEV_PRINT_INCLUDE_ANNOTS					=	0x01000000;	/* Print with selection of annots and positions with content of document*/
	public static final	int	eEV_PRINT_ONLY_ANNOTS						=	0x03000000;	/* Print only with selection of annots and positions without content of document*/
}
