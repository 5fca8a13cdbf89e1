package com.privenex.office.evengine;

/**
 * Integer codes for slide transition effect options, numbered without gaps from 0 to 50. The value
 * is read together with a transition from the effect type list, and not every option fits every
 * effect; this list itself does not pair them. Codes are matched by number, so existing values
 * must keep their place and new ones go after 50. Zero means no option, which is what a
 * zero-initialised field yields. The direction options come in two groups: 3 to 10 say where the
 * transition comes from, while 11 to 13 name a target side or the centre. Several later entries
 * combine a style and a direction in one code, such as the Hexagons and Diamonds sets, so a caller
 * passes one value rather than two. Left and right appear in several separate groups (5 and 13, 15
 * and 17, 46 to 49) that are distinct codes and are not interchangeable.
 */
public interface E$EV_SLIDESHOW_EFFECT_OPTION_TYPE 
{
	/**  Effect option None  */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_NONE=0;

	/**  Slide transition Effect option 'Soften' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_SOFTEN=1;

	/**  Slide transition Effect option 'Through Black' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_THROUGH_BLACK=2;

	/**  Slide transition Effect option From 'Right' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_RIGHT=3;

	/**  Slide transition Effect option From 'Top' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_TOP=4;

	/**  Slide transition Effect option From 'Left' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_LEFT=5;

	/**  Slide transition Effect option From 'Bottom' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_BOTTOM=6;

	/**  Slide transition Effect option From 'TopRight' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_TOPRIGHT=7;

	/**  Slide transition Effect option From 'BottomRight' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_BOTTOMRIGHT=8;

	/**  Slide transition Effect option From 'TopLeft' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_TOPLEFT=9;

	/**  Slide transition Effect option From 'BottomLeft' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_FROM_BOTTOMLEFT=10;

	/**  Slide transition Effect option To 'Center' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_CENTER=11;

	/**  Slide transition Effect option To 'Right' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_RIGHT=12;

	/**  Slide transition Effect option To 'Left' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_LEFT=13;

	/**  Slide transition Effect option From 'Smoothly From Right' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_SMOOTHLY_FROM_RIGHT=14;

	/**  Slide transition Effect option From 'Smoothly From Left' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_SMOOTHLY_FROM_LEFT=15;

	/**  Slide transition Effect option From 'Through Black From Right' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_THROUGH_BLACK_FROM_RIGHT=16;

	/**  Slide transition Effect option From 'Through Black From Left' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_THROUGH_BLACK_FROM_LEFT=17;

	/**  Slide transition Effect option From 'Hexagons From Right' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_HEXAGONS_FROM_RIGHT=18;

	/**  Slide transition Effect option From 'Hexagons From Top' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_HEXAGONS_FROM_TOP=19;

	/**  Slide transition Effect option From 'Hexagons From Bottom' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_HEXAGONS_FROM_BOTTOM=20;

	/**  Slide transition Effect option From 'Hexagons From Left' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_HEXAGONS_FROM_LEFT=21;

	/**  Slide transition Effect option From 'Diamonds From Right' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_DIAMONDS_FROM_RIGHT=22;

	/**  Slide transition Effect option From 'Diamonds From Top' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_DIAMONDS_FROM_TOP=23;

	/**  Slide transition Effect option From 'Diamonds From Bottom' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_DIAMONDS_FROM_BOTTOM=24;

	/**  Slide transition Effect option From 'Diamonds From Left' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_DIAMONDS_FROM_LEFT=25;

	/**  Slide transition Effect option 'Vertical' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_VERTICAL=26;

	/**  Slide transition Effect option 'Horizontal' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_HORIZONTAL=27;

	/**  Slide transition Effect option 'Vertical In' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_VERTICAL_IN=28;

	/**  Slide transition Effect option 'Vertical Out' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_VERTICAL_OUT=29;

	/**  Slide transition Effect option 'Horizontal In' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_HORIZONTAL_IN=30;

	/**  Slide transition Effect option 'Horizontal Out' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_HORIZONTAL_OUT=31;

	/**  Slide transition Effect option 'Strips In' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_STRIPS_IN=32;

	/**  Slide transition Effect option 'Strips Out' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_STRIPS_OUT=33;

	/**  Slide transition Effect option 'Particles In' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_PARTICLES_IN=34;

	/**  Slide transition Effect option 'Particles Out' */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_PARTICLES_OUT=35;

	/**  Slide transition Effect option 'In */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_IN=36;

	/**  Slide transition Effect option 'Out */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_OUT=37;

	/**  Slide transition Effect option 'In With Bounce */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_IN_WITH_BOUNCE=38;

	/**  Slide transition Effect option 'Out With Bounce */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_OUT_WITH_BOUNCE=39;

	/**  Slide transition Effect option 'Circle */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_CIRCLE=40;

	/**  Slide transition Effect option 'Diamond */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_DIAMOND=41;

	/**  Slide transition Effect option 'Plus */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_PLUS=42;

	/**  Slide transition Effect option 'Clockwise */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_CLOCKWISE=43;

	/**  Slide transition Effect option 'Counter Clockwise */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_COUNTER_CLOCKWISE=44;

	/**  Slide transition Effect option 'Wedge */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_WEDGE=45;

	/**  Slide transition Effect option 'Page Curl Double Left */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_PAGECURLDOUBLE_LEFT=46;

	/**  Slide transition Effect option 'Page Curl Double Right */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_PAGECURLDOUBLE_RIGHT=47;

	/**  Slide transition Effect option 'Page Curl Single Left */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_PAGECURLSINGLE_LEFT=48;

	/**  Slide transition Effect option 'Page Curl Single Right */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_PAGECURLSINGLE_RIGHT=49;

	/**  Slide transition Effect option 'Zoom Rotate */
	public static final int eEV_SLIDESHOW_EFFECTOPTION_ZOOM_ROTATE=50;
}
