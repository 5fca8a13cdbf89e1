package com.privenex.office.evengine;

/**
 * Navigation commands for a running slide show. Unlike the other lists these start at 1, not 0, so
 * zero is not a valid command. Codes are matched by number and must keep their values.
 */
public interface E$EV_SLIDESHOW_PLAY_TYPE 
{
	/**  Move previous slide show */
	public static final int eEV_SLIDESHOW_PLAY_PREV=0x0001;

	/**  Move next slide show */
	public static final int eEV_SLIDESHOW_PLAY_NEXT=0x0002;

	/**  Move first slide show */
	public static final int eEV_SLIDESHOW_PLAY_FIRST=0x0003;

	/**  Move last slide show */
	public static final int eEV_SLIDESHOW_PLAY_LAST=0x0004;

	/**  Move selected slide show */
	public static final int eEV_SLIDESHOW_PLAY_PAGE=0x0005;

	/**  Stop slide show */
	public static final int eEV_SLIDESHOW_PLAY_STOP=0x0006;

	/**  Repeat slide show */
	public static final int eEV_SLIDESHOW_PLAY_REPEAT=0x0007;
}
