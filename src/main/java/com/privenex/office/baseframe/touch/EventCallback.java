/*
 * Callback through which controllers report events by an int id with four int parameters and an
 * optional object.
 */
package com.privenex.office.baseframe.touch;

public interface EventCallback
{
	int dispatch(int viewId, int param1, int param2, int param3, int param4, Object object);
}
