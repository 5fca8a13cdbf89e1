package com.privenex.office.evengine;

public interface E$EV_SLIDESHOW_ANIMATION_TYPE 
{
	/**  animation type none  */
	public static final int eEV_SLIDE_ANIMATION_NONE=0;

	/**  animation Appear  */
	public static final int eEV_SLIDE_ANIMATION_APPEAR=1;

	/**  animation Fade  */
	public static final int eEV_SLIDE_ANIMATION_FADE=2;

	/**  animation Fly In  */
	public static final int eEV_SLIDE_ANIMATION_FLY_IN=3;

	/**  animation Float In  */
	public static final int eEV_SLIDE_ANIMATION_FLOAT_IN=4;

	/**  animation Breaks  */
	public static final int eEV_SLIDE_ANIMATION_BREAKS=5;

	/**  animation Wipe  */
	public static final int eEV_SLIDE_ANIMATION_WIPE=6;

	/**  animation Shapes  */
	public static final int eEV_SLIDE_ANIMATION_SHAPES=7;

	/**  animation Wheel  */
	public static final int eEV_SLIDE_ANIMATION_WHEEL=8;

	/**  animation Random Bars  */
	public static final int eEV_SLIDE_ANIMATION_RANDOM_BARS=9;

	/**  animation Grow&Turn  */
	public static final int eEV_SLIDE_ANIMATION_GROW_TURN=10;

	/**  animation Zoom  */
	public static final int eEV_SLIDE_ANIMATION_ZOOM=11;

	/**  animation Turn  */
	public static final int eEV_SLIDE_ANIMATION_ROTATE=12;

	/**  animation Bounce  */
	public static final int eEV_SLIDE_ANIMATION_BOUNCE=13;

	/**  animation Pulse  */
	public static final int eEV_SLIDE_ANIMATION_PULSE=14;

	/**  animation Color Pulse  */
	public static final int eEV_SLIDE_ANIMATION_COLOR_PULSE=15;

	/**  animation Teeter  */
	public static final int eEV_SLIDE_ANIMATION_TEETER=16;

	/**  animation Grow/Shrink  */
	public static final int eEV_SLIDE_ANIMATION_GROW_SHRINK=17;

	/**  animation Desaturate  */
	public static final int eEV_SLIDE_ANIMATION_DESATURATE=18;

	/**  animation Darken  */
	public static final int eEV_SLIDE_ANIMATION_DARKEN=19;

	/**  animation Lighten  */
	public static final int eEV_SLIDE_ANIMATION_LIGHTEN=20;

	/**  animation Transparency  */
	public static final int eEV_SLIDE_ANIMATION_TRANSPARENCY=21;

	/**  animation Object color  */
	public static final int eEV_SLIDE_ANIMATION_OBJECT_COLOR=22;

	/**  animation Complementary Color  */
	public static final int eEV_SLIDE_ANIMATION_COMPLEMENTARY_COLOR=23;

	/**  animation Line Color  */
	public static final int eEV_SLIDE_ANIMATION_LINE_COLOR=24;

	/**  animation Fill color  */
	public static final int eEV_SLIDE_ANIMATION_FILL_COLOR=25;

	/**  animation Brush Color  */
	public static final int eEV_SLIDE_ANIMATION_BRUSH_COLOR=26;

	/**  animation Font Color  */
	public static final int eEV_SLIDE_ANIMATION_FONT_COLOR=27;

	/**  animation Underline  */
	public static final int eEV_SLIDE_ANIMATION_UNDERLINE=28;

	/**  animation Bold Flash  */
	public static final int eEV_SLIDE_ANIMATION_BOLD_FLASH=29;

	/**  animation Bold Reveal  */
	public static final int eEV_SLIDE_ANIMATION_BOLD_REVEAL=30;

	/**  animation Waves  */
	public static final int eEV_SLIDE_ANIMATION_WAVES=31;

	/**  animation Blink  */
	public static final int eEV_SLIDE_ANIMATION_BLINK=32;

	/**  animation Disappear  */
	public static final int eEV_SLIDE_ANIMATION_DISAPPEAR=33;

	/**  animation Fly Out  */
	public static final int eEV_SLIDE_ANIMATION_FLY_OUT=34;

	/**  animation Float Out  */
	public static final int eEV_SLIDE_ANIMATION_FLOAT_OUT=35;

	/**  animation Shrink&Turn  */
	public static final int eEV_SLIDE_ANIMATION_SHRINK_TURN=36;

	/**  animation Line  */
	public static final int eEV_SLIDE_ANIMATION_LINE=37;

	/**  animation Oval  */
	public static final int eEV_SLIDE_ANIMATION_OVAL=38;

	/**  animation Repeat  */
	public static final int eEV_SLIDE_ANIMATION_REPEAT=39;

	/**  animation 4 Point Star  */
	public static final int eEV_SLIDE_ANIMATION_4POINTSTAR=40;

	/**  animation 5 Point Star  */
	public static final int eEV_SLIDE_ANIMATION_5POINTSTAR=41;

	/**  animation 6 Point Star  */
	public static final int eEV_SLIDE_ANIMATION_6POINTSTAR=42;

	/**  animation 8 Point Star  */
	public static final int eEV_SLIDE_ANIMATION_8POINTSTAR=43;

	/**  animation Watermark  */
	public static final int eEV_SLIDE_ANIMATION_WATERMARK=44;

	/**  animation Football  */
	public static final int eEV_SLIDE_ANIMATION_FOOTBALL=45;

	/**  animation Trapezoid  */
	public static final int eEV_SLIDE_ANIMATION_TRAPEZOID=46;

	/**  animation Pentagon  */
	public static final int eEV_SLIDE_ANIMATION_PENTAGON=47;

	/**  animation Hexagon  */
	public static final int eEV_SLIDE_ANIMATION_HEXAGON=48;

	/**  animation Square  */
	public static final int eEV_SLIDE_ANIMATION_SQUARE=49;

	/**  animation Equal Triangle  */
	public static final int eEV_SLIDE_ANIMATION_EQUALTRIANGLE=50;

	/**  animation Right Triangle  */
	public static final int eEV_SLIDE_ANIMATION_RIGHTTRIANGLE=51;

	/**  animation Crescent Moon  */
	public static final int eEV_SLIDE_ANIMATION_CRESCENTMOON=52;

	/**  animation Octagon  */
	public static final int eEV_SLIDE_ANIMATION_OCTAGON=53;

	/**  animation Parallelogram  */
	public static final int eEV_SLIDE_ANIMATION_PARALLELOGRAM=54;

	/**  animation Heart  */
	public static final int eEV_SLIDE_ANIMATION_HEART=55;

	/**  animation Stairs Down  */
	public static final int eEV_SLIDE_ANIMATION_STAIRSDOWN=56;

	/**  animation Funnel  */
	public static final int eEV_SLIDE_ANIMATION_FUNNEL=57;

	/**  animation Wave Path  */
	public static final int eEV_SLIDE_ANIMATION_WAVE_PATH=58;

	/**  animation Heartbeat  */
	public static final int eEV_SLIDE_ANIMATION_HEARTBEAT=59;

	/**  animation Sine Wave  */
	public static final int eEV_SLIDE_ANIMATION_SINEWAVE=60;

	/**  animation Spring  */
	public static final int eEV_SLIDE_ANIMATION_SPRING=61;

	/**  animation Line Down  */
	public static final int eEV_SLIDE_ANIMATION_LINEDOWN=62;

	/**  animation Rotate Down  */
	public static final int eEV_SLIDE_ANIMATION_ROTATEDOWN=63;

	/**  animation Oval Down  */
	public static final int eEV_SLIDE_ANIMATION_OVALDOWN=64;

	/**  animation Diagonal Down Right  */
	public static final int eEV_SLIDE_ANIMATION_DIAGONALDOWNRIGHT=65;

	/**  animation Rotate Down Right  */
	public static final int eEV_SLIDE_ANIMATION_ROTATEDOWNRIGHT=66;

	/**  animation Diagonal Up Right  */
	public static final int eEV_SLIDE_ANIMATION_DIAGONALUPRIGHT=67;

	/**  animation Rotate Up Right  */
	public static final int eEV_SLIDE_ANIMATION_ROTATEUPRIGHT=68;

	/**  animation Oval Right  */
	public static final int eEV_SLIDE_ANIMATION_OVALRIGHT=69;

	/**  animation Line Right  */
	public static final int eEV_SLIDE_ANIMATION_LINERIGHT=70;

	/**  animation Spiral Right  */
	public static final int eEV_SLIDE_ANIMATION_SPIRALRIGHT=71;

	/**  animation Bounce Right  */
	public static final int eEV_SLIDE_ANIMATION_BOUNCERIGHT=72;

	/**  animation Curvy Right  */
	public static final int eEV_SLIDE_ANIMATION_CURVYRIGHT=73;

	/**  animation Oval Left  */
	public static final int eEV_SLIDE_ANIMATION_OVALLEFT=74;

	/**  animation Line Left  */
	public static final int eEV_SLIDE_ANIMATION_LINELEFT=75;

	/**  animation Spiral Left  */
	public static final int eEV_SLIDE_ANIMATION_SPIRALLEFT=76;

	/**  animation Bounce Left  */
	public static final int eEV_SLIDE_ANIMATION_BOUNCELEFT=77;

	/**  animation Curvy Left  */
	public static final int eEV_SLIDE_ANIMATION_CURVYLEFT=78;

	/**  animation Line Up  */
	public static final int eEV_SLIDE_ANIMATION_LINEUP=79;

	/**  animation Rotate Up  */
	public static final int eEV_SLIDE_ANIMATION_ROTATEUP=80;

	/**  animation Oval Up  */
	public static final int eEV_SLIDE_ANIMATION_OVALUP=81;

	/**  animation Decaying Wave  */
	public static final int eEV_SLIDE_ANIMATION_DECAYINGWAVE=82;

	/**  animation Stagger  */
	public static final int eEV_SLIDE_ANIMATION_STAGGER=83;

	/**  animation S Curve 1  */
	public static final int eEV_SLIDE_ANIMATION_SCURVE1=84;

	/**  animation S Curve 2  */
	public static final int eEV_SLIDE_ANIMATION_SCURVE2=85;

	/**  animation Repeat Vertical Figure  */
	public static final int eEV_SLIDE_ANIMATION_REPEATVERTICALFIGURE=86;

	/**  animation Repeat Horizontal Figure  */
	public static final int eEV_SLIDE_ANIMATION_REPEATHORIZONTALFIGU=87;

	/**  animation Repeat Loop De Loop  */
	public static final int eEV_SLIDE_ANIMATION_REPEATLOOPDELOOP=88;

	/**  animation Curvy Star  */
	public static final int eEV_SLIDE_ANIMATION_CURVYSTAR=89;

	/**  animation Round Rect  */
	public static final int eEV_SLIDE_ANIMATION_ROUNDRECT=90;

	/**  animation Curved X  */
	public static final int eEV_SLIDE_ANIMATION_CURVEDX=91;

	/**  animation Peanut  */
	public static final int eEV_SLIDE_ANIMATION_PEANUT=92;

	/**  animation Pointy Star  */
	public static final int eEV_SLIDE_ANIMATION_POINTYSTAR=93;

	/**  animation Swoosh  */
	public static final int eEV_SLIDE_ANIMATION_SWOOSH=94;

	/**  animation Figure 8 Four  */
	public static final int eEV_SLIDE_ANIMATION_FIGURE8FOUR=95;

	/**  animation Inverted Square  */
	public static final int eEV_SLIDE_ANIMATION_INVERTEDSQUARE=96;

	/**  animation Inverted Triangle  */
	public static final int eEV_SLIDE_ANIMATION_INVERTEDTRIANGLE=97;

	/**  animation Buzzsaw  */
	public static final int eEV_SLIDE_ANIMATION_BUZZSAW=98;

	/**  animation Neutron  */
	public static final int eEV_SLIDE_ANIMATION_NEUTRON=99;

	/**  animation Bean  */
	public static final int eEV_SLIDE_ANIMATION_BEAN=100;

	/**  animation Diamond  */
	public static final int eEV_SLIDE_ANIMATION_DIAMOND=101;

	/**  animation Plus  */
	public static final int eEV_SLIDE_ANIMATION_PLUS=102;

	/**  animation Custom Path  */
	public static final int eEV_SLIDE_ANIMATION_CUSTOM_PATH=103;

	/**  animation Vee  */
	public static final int eEV_SLIDE_ANIMATION_VEE=104;

	/**  animation Checker  */
	public static final int eEV_SLIDE_ANIMATION_CHECKER=105;

	/**  animation Strips  */
	public static final int eEV_SLIDE_ANIMATION_STRIPS=106;

	/**  animation Peek In  */
	public static final int eEV_SLIDE_ANIMATION_PEEKIN=107;

	/**  animation Blinds  */
	public static final int eEV_SLIDE_ANIMATION_BLINDS=108;

	/**  animation Dissolve  */
	public static final int eEV_SLIDE_ANIMATION_DISSOLVE=109;

	/**  animation Expand  */
	public static final int eEV_SLIDE_ANIMATION_EXPAND=110;

	/**  animation Basic Zoom  */
	public static final int eEV_SLIDE_ANIMATION_BASICZOOM=111;

	/**  animation Spinner  */
	public static final int eEV_SLIDE_ANIMATION_SPINNER=112;

	/**  animation Rise Up  */
	public static final int eEV_SLIDE_ANIMATION_RISE_UP=113;

	/**  animation Center Revolve  */
	public static final int eEV_SLIDE_ANIMATION_CENTER_REVOLVE=114;

	/**  animation Stretch  */
	public static final int eEV_SLIDE_ANIMATION_STRETCH=115;

	/**  animation Compress  */
	public static final int eEV_SLIDE_ANIMATION_COMPRESS=116;

	/**  animation BasicSwivel  */
	public static final int eEV_SLIDE_ANIMATION_BASIC_SWIVEL=117;

	/**  animation PinWheel  */
	public static final int eEV_SLIDE_ANIMATION_PIN_WHEEL=118;

	/**  animation Laverne  */
	public static final int eEV_SLIDE_ANIMATION_LAVERNE=119;

	/**  animation Credits  */
	public static final int eEV_SLIDE_ANIMATION_CREDITS=120;

	/**  animation Spiral In  */
	public static final int eEV_SLIDE_ANIMATION_SPIRAL_IN=121;

	/**  animation CurveUp  */
	public static final int eEV_SLIDE_ANIMATION_CURVE_UP=122;

	/**  animation Drop  */
	public static final int eEV_SLIDE_ANIMATION_DROP=123;

	/**  animation Float  */
	public static final int eEV_SLIDE_ANIMATION_FLOAT=124;

	/**  animation Whip  */
	public static final int eEV_SLIDE_ANIMATION_WHIP=125;

	/**  animation Dissolve Out  */
	public static final int eEV_SLIDE_ANIMATION_DISSOLVE_OUT=126;

	/**  animation Deflate  */
	public static final int eEV_SLIDE_ANIMATION_DEFLATE=127;

	/**  animation Collapse  */
	public static final int eEV_SLIDE_ANIMATION_COLLAPSE=128;

	/**  animation Sink Down  */
	public static final int eEV_SLIDE_ANIMATION_SINK_DOWN=129;

	/**  animation Spiral Out  */
	public static final int eEV_SLIDE_ANIMATION_SPIRAL_OUT=130;

	/**  animation CurveDown  */
	public static final int eEV_SLIDE_ANIMATION_CURVE_DOWN=131;

	/**  animation Contrasting Color  */
	public static final int eEV_SLIDE_ANIMATION_CONTRASTING_COLOR=132;

	/**  animation ComplemantaryColor2  */
	public static final int eEV_SLIDE_ANIMATION_COMPLEMANTARY_COLOR2=133;
	
	/**  animation GrowWithColor  */
	public static final int eEV_SLIDE_ANIMATION_GROW_WITH_COLOR=134;

	/**  animation Shimmer  */
	public static final int eEV_SLIDE_ANIMATION_SHIMMER=135;

	/**  animation Not Supported  */
	public static final int eEV_SLIDE_ANIMATION_NOT_SUPPORT=136;

	
}
