package com.privenex.office.evengine;

/**
 * Page number format seperator
 * 
 *
 */
public interface E$eEV_PAGENUM_FORMAT_SEPERATOR
{
	/** hyphon(-)*/
	int	eEV_PAGENUM_FORMAT_SEPERATOR_HYPHEN = 1;
	/** preiod(.)*/
	int	eEV_PAGENUM_FORMAT_SEPERATOR_PERIOD = 2;
	/** colon(:)*/
	int	eEV_PAGENUM_FORMAT_SEPERATOR_COLON = 3;
	/** em dash*/
	int	eEV_PAGENUM_FORMAT_SEPERATOR_EMDASH = 4;
	/** en dash*/
	int	eEV_PAGENUM_FORMAT_SEPERATOR_ENDASH = 5;	
}
