package com.privenex.office.evengine;

// nOutlinePara 값 범위 지정
public interface E$EV_OUTLINE_MASK {

	final public int EV_OUTLINE_MASK_LEVEL					= 0x00000001;		// set Level
	final public int EV_OUTLINE_MASK_SHOW					= 0x00000002;		// Hide,Show
	final public int EV_OUTLINE_MASK_TEXTATT				= 0x00000004;		// TextAtt
	final public int EV_OUTLINE_MASK_FIRSTLINE				= 0x00000008;		// First Text ( Plain Text )
}
