/*
 * Declares four shape editing modes, 0 to 3; the fields are marked only final, but as interface
 * fields they are also public and static.
 */
package com.privenex.office.evengine;

public interface E$EV_EDIT_SHAPE_TYPE
{
	public final int eEV_EDIT_SHAPEEDIT_NONE					= 0;	
	public final int eEV_EDIT_SHAPEEDIT_CHNAGE_SHAPE			= 1;
	public final int eEV_EDIT_SHAPEEDIT_EDIT_POINTS				= 2;
	public final int eEV_EDIT_SHAPEEDIT_REROUTE_CONNECTORS		= 3;
}
