package com.privenex.office.evengine;

public interface E$EV_HYPERLINK_RUN_TYPE
{
	/**
	 * MOUSE_BOTH (3) equals MOUSE_CLICK|MOUSE_OVER, so the value can be tested bit by bit.
	 */
	public static final int EV_LINK_RUNTYPE_NO_EXIST	= 0x0000;	/**< 그런거 없다. */
	public static final int EV_LINK_RUNTYPE_MOUSE_CLICK	= 0x0001;	/**< MouseClick 이면서 OnClick 이면  like "bookmark" */
	public static final int EV_LINK_RUNTYPE_MOUSE_OVER	= 0x0002;	/**< MouseCursorOn 이면서 OnClick 이면 like - "hyper" */
	public static final int EV_LINK_RUNTYPE_MOUSE_BOTH	= 0x0003;	/**< ClickOnClick 이거나  ClickCursorOn 이면 like - "execute" */
}
