/*
 * Three page-move directions; controllers start their moveDirection at NONE.
 */
package com.privenex.office.baseframe.touch;

public enum PageDirection
{
	PREV,
	NEXT,
	NONE
}
