/*
 * Gives one bit to each text-effect category, from 1<<0 to 1<<10, so several categories can be
 * OR-ed into one selector; 0 selects none.
 */
package com.privenex.office.evengine;

public interface E$EV_TEXT_EFFECT_SELECTOR {
	public static final int eEV_TEXT_EFFECT_NO				 = 0;
	public static final int eEV_TEXT_EFFECT_QUICK_STYLE		 = (1 << 0);
	public static final int eEV_TEXT_EFFECT_FILL			 = (1 << 1);
	public static final int eEV_TEXT_EFFECT_LINE_COLOR		 = (1 << 2);
	public static final int eEV_TEXT_EFFECT_LINE_STYLE		 = (1 << 3);
	public static final int eEV_TEXT_EFFECT_SHADOW			 = (1 << 4);
	public static final int eEV_TEXT_EFFECT_REFLECTION		 = (1 << 5);
	public static final int eEV_TEXT_EFFECT_GLOW			 = (1 << 6);
	public static final int eEV_TEXT_EFFECT_SOFTEDGE		 = (1 << 7);
	public static final int eEV_TEXT_EFFECT_3D_FORMAT		 = (1 << 8);
	public static final int eEV_TEXT_EFFECT_3D_ROATION		 = (1 << 9);
	/**
	 * TRANSFORM, bit 10 (1024), is the only name here without the leading lower-case e.
	 */
	public static final int EV_TEXT_EFFECT_TRANSFORM		 = (1 << 10);
}
