package com.privenex.office.evengine;

/**
 * Subtype codes for custom slide show actions, numbered 0 to 6. NEW through EDIT act on a whole
 * show, while ADD, UP and DOWN act on the current slide within a show.
 */
public interface E$EV_PPT_SLIDE_CUSTOM_SHOW_SUBTYPE{
	public static final	int	eEV_PPT_SLIDE_CUSTOM_SHOW_NEW				=	0;		/* Add custom slide show */
	public static final	int	eEV_PPT_SLIDE_CUSTOM_SHOW_REMOVE			=	1;		/* Remove custom slide show */
	public static final	int	eEV_PPT_SLIDE_CUSTOM_SHOW_COPY				=	2;		/* Copy custom slide show */
	public static final	int	eEV_PPT_SLIDE_CUSTOM_SHOW_EDIT				=	3;		/* Edit custom slide show */
	public static final	int	eEV_PPT_SLIDE_CUSTOM_SHOW_ADD				=	4;		/* Add the current slide into the show */
	public static final	int	eEV_PPT_SLIDE_CUSTOM_SHOW_UP				=	5;		/* Move the current slide position into the upper position in the custom slide show */
	public static final	int	eEV_PPT_SLIDE_CUSTOM_SHOW_DOWN				=	6;		/* Move the current slide position into the bottom position in the custom slide show */
}
