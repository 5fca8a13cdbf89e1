/*
 * Integer codes for the kind of action an undo or redo step records, numbered one after another
 * from 0x00 (none) to 0x0f. Codes 0x01 to 0x04 are the generic add, delete, move and change
 * actions, and codes from 0x05 upward name slide, theme and ink actions.
 */
package com.privenex.office.evengine;

public interface E$EV_UNREDO_ACTION {
	int EV_UNREDO_ACTION_NONE		= 0x00;		
	int EV_UNREDO_ACTION_ADD		= 0x01;		
	int EV_UNREDO_ACTION_DELETE		= 0x02;		
	/**
	 * These are plain sequential numbers, not bit flags: ADD|DELETE would give 0x03, which is
	 * MOVE.
	 */
	int EV_UNREDO_ACTION_MOVE		= 0x03;		
	int EV_UNREDO_ACTION_CHANGE		= 0x04;		
	int EV_UNREDO_ACTION_SLIDE_BACKGROUND			= 0x05;	
	int EV_UNREDO_ACTION_SLIDE_HIDE					= 0x06;	
	int EV_UNREDO_ACTION_SLIDE_LAYOUT				= 0x07;	
	int EV_UNREDO_ACTION_SLIDE_ALL_BACKGROUND		= 0x08;	
	int EV_UNREDO_ACTION_THEME_CHANGE				= 0x09;	
	int EV_UNREDO_ACTION_THEME_ADD					= 0x0a; 
	int EV_UNREDO_ACTION_SLIDE_ALL_FOOTER			= 0x0b;	
	int EV_UNREDO_ACTION_SLIDE_TRANSITION			= 0x0c;	
	int EV_UNREDO_ACTION_SLIDE_ANIMATION			= 0x0d;	
	int EV_UNREDO_ACTION_SLIDE_SECTION				= 0x0e;
	int EV_UNREDO_ACTION_SLIDE_INK                  = 0x0f;      
}
