/*
 * Collaboration control status codes numbered 0 to 43 with no gap and no repeat, so each value
 * matches exactly one name here. Many come in related sets: try, success and failed codes for undo
 * and redo, enable and disable pairs, start and end pairs for post and sync commands, and flush
 * request codes with matching error codes.
 */
package com.privenex.office.evengine;

public interface E$EV_COLLABO_CONTROL_STATUS
{
	public final static int eEV_COLLABORATION_CONTROL_COMMAND_SKIP	= 0;
	public final static int eEV_COLLABORATION_CONTROL_CVQ_NORMAL	= 1;
	public final static int eEV_COLLABORATION_CONTROL_CVQ_OVERFLOW	= 2;
	public final static int eEV_COLLABORATION_CONTROL_RECEIVEQ_NORMAL	= 3;
	public final static int eEV_COLLABORATION_CONTROL_RECEIVEQ_OVERFLOW	= 4;
	public final static int eEV_COLLABORATION_CONTROL_ROLLBACK_ERROR	= 5;
	/**
	 * Undo uses 6, 7 and 8, and redo uses 9, 10 and 11, so each redo code is its undo counterpart
	 * plus 3. For example, 7 plus 3 gives 10 for success.
	 */
	public final static int eEV_COLLABORATION_CONTROL_UNDO_TRY	= 6;
	public final static int eEV_COLLABORATION_CONTROL_UNDO_SUCCESS	= 7;
	public final static int eEV_COLLABORATION_CONTROL_UNDO_FAILED	= 8;
	public final static int eEV_COLLABORATION_CONTROL_REDO_TRY	= 9;
	public final static int eEV_COLLABORATION_CONTROL_REDO_SUCCESS	= 10;
	public final static int eEV_COLLABORATION_CONTROL_REDO_FAILED	= 11;
	/**
	 * Each disable code is its enable code plus 1: undo uses 12 and 13, and redo uses 14 and 15.
	 */
	public final static int eEV_COLLABORATION_CONTROL_UNDO_ENABLE	= 12;
	public final static int eEV_COLLABORATION_CONTROL_UNDO_DISABLE	= 13;
	public final static int eEV_COLLABORATION_CONTROL_REDO_ENABLE	= 14;
	public final static int eEV_COLLABORATION_CONTROL_REDO_DISABLE	= 15;
	public final static int eEV_COLLABORATION_CONTROL_CUT_EXCEED_CAPACITY	= 16;
	public final static int eEV_COLLABORATION_CONTROL_PASTE_EXCEED_CAPACITY	= 17;
	/**
	 * Post-command start is 18 and end is 19. The same start-then-end pairing recurs at 23 and 24
	 * for sync, and at 35 to 38 for the edit-authority variants.
	 */
	public final static int eEV_COLLABORATION_CONTROL_POST_COMMAND_START	= 18;
	public final static int eEV_COLLABORATION_CONTROL_POST_COMMAND_END	= 19;
	public final static int eEV_COLLABORATION_CONTROL_THUMBNAIL_DRAG_CANCEL	= 20;
	public final static int eEV_COLLABORATION_CONTROL_CURRENT_SHEET_DELETE	= 21;
	public final static int eEV_COLLABORATION_CONTROL_CURRENT_SHEET_HIDDEN	= 22;
	public final static int eEV_COLLABORATION_CONTROL_SYNC_COMMAND_START	= 23;
	public final static int eEV_COLLABORATION_CONTROL_SYNC_COMMAND_END	= 24;
	public final static int eEV_COLLABORATION_CONTROL_REQUEST_SYNC_COMMAND_FROM_RQ	= 25;
	/**
	 * Flush requests for post and blocked commands are 26 and 27, and their errors are 28 and 29,
	 * each two above its request. Pending events break that spacing, with request 39 and error 40.
	 */
	public final static int eEV_COLLABORATION_CONTROL_REQUEST_FLUSH_POST_COMMAND_EVENT	= 26;
	public final static int eEV_COLLABORATION_CONTROL_REQUEST_FLUSH_BLOCKED_COMMAND_EVENT	= 27;
	public final static int eEV_COLLABORATION_CONTROL_FLUSH_POST_COMMAND_ERROR	= 28;
	public final static int eEV_COLLABORATION_CONTROL_FLUSH_BLOCKED_COMMAND_ERROR	= 29;
	public final static int eEV_COLLABORATION_CONTROL_EDIT_AUTHORITY_CONFLICT	= 30;
	/**
	 * 31 and 32 form an incomplete and complete pair for receiving coworker authority.
	 */
	public final static int eEV_COLLABORATION_CONTROL_INCOMPLETE_RECEIVE_COWORKERS_AUTHORITY	= 31;
	public final static int eEV_COLLABORATION_CONTROL_COMPLETE_RECEIVE_COWORKERS_AUTHORITY	= 32;
	public final static int eEV_COLLABORATION_CONTROL_SUCCESS_IN_EXPANDING_AUTH_FOR_MERGING_PARA_EDIT_AREA	= 33;
	public final static int eEV_COLLABORATION_CONTROL_FAIL_IN_EXPANDING_AUTH_FOR_MERGING_PARA_EDIT_AREA	= 34;
	public final static int eEV_COLLABORATION_CONTROL_POST_COMMAND_START_FOR_REQUEST_EDIT_AUTHORITY	= 35;
	public final static int eEV_COLLABORATION_CONTROL_POST_COMMAND_END_FOR_REQUEST_EDIT_AUTHORITY	= 36;
	public final static int eEV_COLLABORATION_CONTROL_POST_COMMAND_START_FOR_EXPAND_EDIT_AUTHORITY	= 37;
	public final static int eEV_COLLABORATION_CONTROL_POST_COMMAND_END_FOR_EXPAND_EDIT_AUTHORITY	= 38;
	public final static int eEV_COLLABORATION_CONTROL_REQUEST_FLUSH_PENDING_EVENTS_EVENT	= 39;
	public final static int eEV_COLLABORATION_CONTROL_FLUSH_PENDING_EVENTS_ERROR	= 40;
	public final static int eEV_COLLABORATION_CONTROL_INSERT_CR_IN_CONFLIC_AREA	= 41;
	public final static int eEV_COLLABORATION_CONTROL_UPDATE_SLIDE_NOTE_EDITOR	= 42;
	/**
	 * 43 is the highest status, so the next free value that keeps the run unbroken is 44.
	 */
	public final static int eEV_COLLABORATION_CONTROL_MERGED_CELL_COMMAND_FAIL	= 43;
}
