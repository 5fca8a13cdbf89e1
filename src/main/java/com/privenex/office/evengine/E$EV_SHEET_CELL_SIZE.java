package com.privenex.office.evengine;

/**
 * Modes for resizing the cells of a block. They are sequential values, not bit flags, so only one
 * can be passed at a time.
 */
public interface E$EV_SHEET_CELL_SIZE {	
	
	public static final int eEV_SHEET_CELLSIZE_BIGSIZE 			= 0x0000;	//Block중 가장 큰 크기에 맞춘다.
	public static final int eEV_SHEET_CELLSIZE_SMALLSIZE 			= 0x0001;	//Block중 가장 작은 크기에 맞춘다.
	public static final int eEV_SHEET_CELLSIZE_SAMEHEIGHT 			= 0x0002;	//같은 높이에 맞춘다.
	public static final int eEV_SHEET_CELLSIZE_SAMEWIDTH 			= 0x0003;	//같은 폭에 맞춘다.
	public static final int eEV_SHEET_CELLSIZE_SAMEWIDTHANDHEIGHT 	= 0x0004;	//같은 높이와 폭에 맞춘다.
}
