package com.privenex.office.evengine;

/**
 * Event codes for slide section actions, numbered 1057 to 1064 in one run. Keep them contiguous
 * and unique, because the values are exchanged as plain ints.
 */
public interface E$EV_PPT_SLIDESECTION{
	public static final	int	eEV_ppt_slideSection_Insert_event			=	1057;	/* Insert a new section after the selected section */
	public static final	int	eEV_ppt_slideSection_delete_even			=	1058;	/* Delete a the selected section */
	public static final	int	eEV_ppt_slideSection_delete_all_event		=	1059;	/* Delete a the selected section and slides */
	public static final	int	eEV_ppt_slideSection_move_event				=	1060;	/* Move the selected section */
	public static final	int	eEV_ppt_slideSection_next_event				=	1061;	/* Click the next section in section selection */
	public static final	int	eEV_ppt_slideSection_prev_event				=	1062;	/* Click the previous section in section selection */
	public static final	int	eEV_ppt_slideSection_name_change_event		=	1063;	/* Section name changed */
	public static final	int	eEV_ppt_slideSection_all_delete_event		=	1064;	/* Delete all sections and slides */
}
