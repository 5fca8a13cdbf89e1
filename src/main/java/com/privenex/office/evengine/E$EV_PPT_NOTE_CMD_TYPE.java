/*
 * Integer commands for editing notes pages, numbered 0 to 15 in one sequence. By name they fall
 * into mode switches, page direction, slide size, element visibility and a few other actions.
 */
package com.privenex.office.evengine;

public interface E$EV_PPT_NOTE_CMD_TYPE
{
	/**
	 * Mode commands 0 to 2 switch to master editing or note editing, or finish.
	 */
	public static final int eEV_PPT_NOTE_COMMAND_MODE_MASTER				= 0;
	public static final int eEV_PPT_NOTE_COMMAND_MODE_NOTE					= 1;
	public static final int eEV_PPT_NOTE_COMMAND_MODE_FINISH				= 2;
	
	/**
	 * Direction and slide size each come as a pair: 3 and 4, then 5 and 6.
	 */
	public static final int eEV_PPT_NOTE_COMMAND_DIR_PORTRAIT				= 3;
	public static final int eEV_PPT_NOTE_COMMAND_DIR_LANDSCAPE				= 4;
	
	public static final int eEV_PPT_NOTE_COMMAND_SLIDE_SIZE_STANDARD		= 5;
	public static final int eEV_PPT_NOTE_COMMAND_SLIDE_SIZE_WIDE			= 6;
	
	public static final int eEV_PPT_NOTE_COMMAND_PLACEHOLDERS				= 7;
	/**
	 * The SHOW_ commands run from 8 to 13.
	 */
	public static final int eEV_PPT_NOTE_COMMAND_SHOW_HEADER				= 8;
	public static final int eEV_PPT_NOTE_COMMAND_SHOW_DATE					= 9;
	public static final int eEV_PPT_NOTE_COMMAND_SHOW_SLIDEIMAGE			= 10;
	public static final int eEV_PPT_NOTE_COMMAND_SHOW_BODY					= 11;
	public static final int eEV_PPT_NOTE_COMMAND_SHOW_FOOTER				= 12;
	public static final int eEV_PPT_NOTE_COMMAND_SHOW_PAGENUM				= 13;
	public static final int eEV_PPT_NOTE_COMMAND_REMASTER					= 14;
	public static final int eEV_PPT_NOTE_COMMAND_NOTESTRING                 = 15;
}
