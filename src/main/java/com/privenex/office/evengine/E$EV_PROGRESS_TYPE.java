package com.privenex.office.evengine;

/**
 * Progress types. The values jump from 3 to 16 for select all, so they cannot be used as a dense
 * array index.
 */
public interface E$EV_PROGRESS_TYPE{
	public static final	int	eEV_LOADING_PROGRESS	=	0;	/* Loading Processing */
	public static final	int	eEV_SAVING_PROGRESS		=	1;	/* Saving Processing */
	public static final	int	eEV_PRINTING_PROGRESS	=	2;	/* Printing Processing */
	public static final	int	eEV_REPLACEALL_PROGRESS	=	3;	/* Replace all(eEV_SearchAllMCI) Processing */
	public static final	int	eEV_SELECTALL_PROGRESS	=	16;	/* Select all(eEV_EditSelectAll) Processing */
}
