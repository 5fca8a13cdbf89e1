/*
 * Ordinals 0 to 25 choose a fill texture. The values are consecutive with no gaps, so a 26-slot
 * array in this order lines up with them one to one.
 */
package com.privenex.office.evengine;

public interface E$EV_TEXTURE_TYPE {
	/**
	 * 0 is NO and 1 is ETC; the named textures run from 2 to 25.
	 */
	public static final int eEV_TEXTURE_NO 					= 0;
	public static final int eEV_TEXTURE_ETC 				= 1;
	public static final int eEV_TEXTURE_PAPYRUS 			= 2;
	public static final int eEV_TEXTURE_CANVAS 				= 3;
	public static final int eEV_TEXTURE_DENIM 				= 4;
	public static final int eEV_TEXTURE_WOVEN_MAT 			= 5;
	public static final int eEV_TEXTURE_WATER_DROPLETS 		= 6;
	public static final int eEV_TEXTURE_PAPAER_BAG 			= 7;
	public static final int eEV_TEXTURE_FISH_FOSSIL 		= 8;
	public static final int eEV_TEXTURE_SAND 				= 9;
	public static final int eEV_TEXTURE_GREEN_MARBLE 		= 10;
	public static final int eEV_TEXTURE_WHITE_MARBLE 		= 11;
	public static final int eEV_TEXTURE_BROWN_MARBLE 		= 12;
	public static final int eEV_TEXTURE_GRANITE 			= 13;
	public static final int eEV_TEXTURE_NEWPRINT 			= 14;
	public static final int eEV_TEXTURE_RECYCLED_PAPER 		= 15;
	public static final int eEV_TEXTURE_PARCHMENT 			= 16;
	public static final int eEV_TEXTURE_STATIONERY 			= 17;
	public static final int eEV_TEXTURE_BLUE_TISSUE_PAPER 	= 18;
	public static final int eEV_TEXTURE_PINK_TISSUE_PAPER 	= 19;
	public static final int eEV_TEXTURE_PURPLE_MESH 		= 20;
	public static final int eEV_TEXTURE_BOUQUET 			= 21;
	public static final int eEV_TEXTURE_CORK 				= 22;
	public static final int eEV_TEXTURE_WALNUT 				= 23;
	public static final int eEV_TEXTURE_OAK 				= 24;
	/**
	 * MEDIUM_WOOD at 25 is the last value, and no MAX constant follows it, unlike the theme lists.
	 */
	public static final int eEV_TEXTURE_MEDIUM_WOOD 		= 25;
}
