package com.privenex.office.evengine;

/**
 * Integer codes for whole-slide transition effects, numbered without gaps from 0 to 48 and matched
 * by number, so existing values must keep their place. Zero means no transition, the value a
 * zero-initialised field gives. Forty-seven picks a random transition, and the last value, named
 * ETC, groups whatever has no code of its own, so new named effects go before it only if it is
 * moved up. These values are a separate numbering from the object animation codes: Fade is 2 in
 * both lists, but Wipe is 4 here and 6 there, and Shapes is 8 here and 7 there, so a value from
 * one list must never be passed where the other is expected. Options for a transition come from
 * the separate effect option list.
 */
public interface E$EV_SLIDESHOW_EFFECT_TYPE 
{
	/**  Effect None  */
	public static final int eEV_SLIDESHOW_EFFECT_NONE=0;

	/**  Slide transition Effect 'Crop' */
	public static final int eEV_SLIDESHOW_EFFECT_CROP=1;

	/**  Slide transition Effect 'Fade' */
	public static final int eEV_SLIDESHOW_EFFECT_FADE=2;

	/**  Slide transition Effect 'Push' */
	public static final int eEV_SLIDESHOW_EFFECT_PUSH=3;

	/**  Slide transition Effect 'Wipe' */
	public static final int eEV_SLIDESHOW_EFFECT_WIPE=4;

	/**  Slide transition Effect 'Split' */
	public static final int eEV_SLIDESHOW_EFFECT_SPLIT=5;

	/**  Slide transition Effect 'Reveal' */
	public static final int eEV_SLIDESHOW_EFFECT_REVEAL=6;

	/**  Slide transition Effect 'Random Bars' */
	public static final int eEV_SLIDESHOW_EFFECT_RANDOMBARS=7;

	/**  Slide transition Effect 'Shapes' */
	public static final int eEV_SLIDESHOW_EFFECT_SHAPES=8;

	/**  Slide transition Effect 'Uncover' */
	public static final int eEV_SLIDESHOW_EFFECT_UNCOVER=9;

	/**  Slide transition Effect 'Cover' */
	public static final int eEV_SLIDESHOW_EFFECT_COVER=10;

	/**  Slide transition Effect 'Blink' */
	public static final int eEV_SLIDESHOW_EFFECT_BLINK=11;

	/**  Slide transition Effect 'Dissolve' */
	public static final int eEV_SLIDESHOW_EFFECT_DISSOLVE=12;

	/**  Slide transition Effect 'Checkerboard' */
	public static final int eEV_SLIDESHOW_EFFECT_CHECKERBOARD=13;

	/**  Slide transition Effect 'Blinds' */
	public static final int eEV_SLIDESHOW_EFFECT_BLINDS=14;

	/**  Slide transition Effect 'Clock' */
	public static final int eEV_SLIDESHOW_EFFECT_CLOCK=15;

	/**  Slide transition Effect 'Ripple' */
	public static final int eEV_SLIDESHOW_EFFECT_RIPPLE=16;

	/**  Slide transition Effect 'Honeycomb' */
	public static final int eEV_SLIDESHOW_EFFECT_HONEYCOMB=17;

	/**  Slide transition Effect 'Glitter' */
	public static final int eEV_SLIDESHOW_EFFECT_GLITTER=18;

	/**  Slide transition Effect 'Vortex' */
	public static final int eEV_SLIDESHOW_EFFECT_VORTEX=19;

	/**  Slide transition Effect 'Shred' */
	public static final int eEV_SLIDESHOW_EFFECT_SHRED=20;

	/**  Slide transition Effect 'Switch' */
	public static final int eEV_SLIDESHOW_EFFECT_SWITCH=21;

	/**  Slide transition Effect 'Flip' */
	public static final int eEV_SLIDESHOW_EFFECT_FLIP=22;

	/**  Slide transition Effect 'Gallery' */
	public static final int eEV_SLIDESHOW_EFFECT_GALLERY=23;

	/**  Slide transition Effect 'Cube' */
	public static final int eEV_SLIDESHOW_EFFECT_CUBE=24;

	/**  Slide transition Effect 'Doors' */
	public static final int eEV_SLIDESHOW_EFFECT_DOORS=25;

	/**  Slide transition Effect 'Box' */
	public static final int eEV_SLIDESHOW_EFFECT_BOX=26;

	/**  Slide transition Effect 'Zoom' */
	public static final int eEV_SLIDESHOW_EFFECT_ZOOM=27;

	/**  Slide transition Effect 'Pan' */
	public static final int eEV_SLIDESHOW_EFFECT_PAN=28;

	/**  Slide transition Effect 'Ferris Wheel' */
	public static final int eEV_SLIDESHOW_EFFECT_FERRISWHEEL=29;

	/**  Slide transition Effect 'Conveyor' */
	public static final int eEV_SLIDESHOW_EFFECT_CONVEYOR=30;

	/**  Slide transition Effect 'Rotate' */
	public static final int eEV_SLIDESHOW_EFFECT_ROTATE=31;

	/**  Slide transition Effect 'Window' */
	public static final int eEV_SLIDESHOW_EFFECT_WINDOW=32;

	/**  Slide transition Effect 'Orbit' */
	public static final int eEV_SLIDESHOW_EFFECT_ORBIT=33;

	/**  Slide transition Effect 'Fly Through' */
	public static final int eEV_SLIDESHOW_EFFECT_FLYTHROUGH=34;

	/**  Slide transition Effect 'Fall Over' */
	public static final int eEV_SLIDESHOW_EFFECT_FALLOVER=35;

	/**  Slide transition Effect 'Drape' */
	public static final int eEV_SLIDESHOW_EFFECT_DRAPE=36;

	/**  Slide transition Effect 'Curtains' */
	public static final int eEV_SLIDESHOW_EFFECT_CURTAINS=37;

	/**  Slide transition Effect 'Wind' */
	public static final int eEV_SLIDESHOW_EFFECT_WIND=38;

	/**  Slide transition Effect 'Prestige' */
	public static final int eEV_SLIDESHOW_EFFECT_PRESTIGE=39;

	/**  Slide transition Effect 'Fracture' */
	public static final int eEV_SLIDESHOW_EFFECT_FRACTURE=40;

	/**  Slide transition Effect 'Crush' */
	public static final int eEV_SLIDESHOW_EFFECT_CRUSH=41;

	/**  Slide transition Effect 'Peel Off' */
	public static final int eEV_SLIDESHOW_EFFECT_PEELOFF=42;

	/**  Slide transition Effect 'Page Curl' */
	public static final int eEV_SLIDESHOW_EFFECT_PAGECURL=43;

	/**  Slide transition Effect 'Airplane' */
	public static final int eEV_SLIDESHOW_EFFECT_AIRPLANE=44;

	/**  Slide transition Effect 'Origami' */
	public static final int eEV_SLIDESHOW_EFFECT_ORIGAMI=45;

	/**  Slide transition Effect 'Comb' */
	public static final int eEV_SLIDESHOW_EFFECT_COMB=46;

	/**  Slide transition Effect 'Random' */
	public static final int eEV_SLIDESHOW_EFFECT_RANDOM=47;

	/**  Slide transition Effect 'Extra' */
	public static final int eEV_SLIDESHOW_EFFECT_ETC=48;
}
