/*
 * Int codes for page kinds, 0 to 5: slide, master, layout, handout master, note master and note.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDE_PAGE_TYPE {
	int EV_SLIDE_PAGE = 0x00000000;
	int EV_MASTER_PAGE = 0x00000001;
	int EV_LAYOUT_PAGE = 0x00000002;
	int EV_HANDOUTMASTER_PAGE = 0x00000003;
	int EV_NOTEMASTER_PAGE = 0x00000004;
	int EV_NOTE_PAGE = 0x00000005;
}
