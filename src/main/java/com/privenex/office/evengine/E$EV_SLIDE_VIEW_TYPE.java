/*
 * Int codes for slide view modes, 0 to 8, where 0 means no view and each of the other eight names
 * one view.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDE_VIEW_TYPE {
	int eEV_enNoneView = 0x00000000;
	int eEV_enSlideView = 0x00000001;
	int eEV_enSlideMasterView = 0x00000002;
	int eEV_enHandoutMasterView = 0x00000003;
	int eEV_enNotesMasterView = 0x00000004;
	int eEV_enNotesView = 0x00000005;
	int eEV_enOutlineView = 0x00000006;
	int eEV_enSlideSorterView = 0x00000007;
	int eEV_enSlideThumbnailView = 0x00000008;
}
