/*
 * Integer codes naming the brightness and contrast presets for document shapes, with zero meaning
 * no preset and the numbered types following in one unbroken run.
 */
package com.privenex.office.evengine;

/** 문서의 도형 밝기 대비 프리셋 */
public interface E$EV_FRAME_BRIGHTNESS_CONTRAST_PRESET
{
	/**
	 * Zero is kept apart from the numbered presets, so a value of zero can be told apart from any
	 * chosen preset.
	 */
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_NONE		= 0x00;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_1			= 0x01;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_2			= 0x02;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_3			= 0x03;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_4			= 0x04;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_5			= 0x05;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_6			= 0x06;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_7			= 0x07;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_8			= 0x08;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_9			= 0x09;
	/**
	 * Each numbered type equals its own number written in hex, so TYPE_10 is 0x0a, which is 10,
	 * and TYPE_16 is 0x10, which is 16.
	 */
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_10			= 0x0a;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_11			= 0x0b;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_12			= 0x0c;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_13			= 0x0d;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_14			= 0x0e;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_15			= 0x0f;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_16			= 0x10;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_17			= 0x11;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_18			= 0x12;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_19			= 0x13;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_20			= 0x14;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_21			= 0x15;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_22			= 0x16;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_23			= 0x17;
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_24			= 0x18;
	/**
	 * TYPE_25 at 0x19 closes the run, giving 25 numbered presets from 0x01 up to 0x19 with no
	 * gaps.
	 */
	public static final int eEV_BRIGHTNESS_CONTRAST_TYPE_25			= 0x19;	
}
