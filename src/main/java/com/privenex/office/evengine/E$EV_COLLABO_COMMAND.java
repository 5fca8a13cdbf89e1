/*
 * Six kinds of collaboration command, numbered 0 to 5: operation and information, the undo and
 * redo forms of an operation, and the post forms of operation and information.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_COMMAND
{
	public final static int eEV_COLLABORATION_COMMAND_OPERATION	= 0;
	public final static int eEV_COLLABORATION_COMMAND_INFORMATION	= 1;
	public final static int eEV_COLLABORATION_COMMAND_OPERATION_UNDO	= 2;
	public final static int eEV_COLLABORATION_COMMAND_OPERATION_REDO	= 3;
	public final static int eEV_COLLABORATION_COMMAND_OPERATION_POST	= 4;
	public final static int eEV_COLLABORATION_COMMAND_INFORMATION_POST	= 5;
}
