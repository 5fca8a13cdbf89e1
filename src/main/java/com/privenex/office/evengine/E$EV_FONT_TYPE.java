package com.privenex.office.evengine;

/**
 * This says whether a font is registered from a file path (0) or from memory (1).
 */
public interface E$EV_FONT_TYPE
{
	int     	eEV_FONTTYPE_FILE 		= 0x00;	// Font를 File형태로 등록
	int  	 	eEV_FONTTYPE_MEMORY 	= 0x01;	// Font를 Memory형태로 등록
}
