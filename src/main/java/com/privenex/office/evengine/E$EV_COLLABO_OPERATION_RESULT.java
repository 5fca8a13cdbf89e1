/*
 * Two operation result codes: 0 for cut without an image and 1 for paste without an image.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_OPERATION_RESULT
{
	public final static int eEV_COLLABORATION_OPERATION_RESULT_CUT_WITHOUT_IMAGE	= 0;
	public final static int eEV_COLLABORATION_OPERATION_RESULT_PASTE_WITHOUT_IMAGE	= 1;
}
