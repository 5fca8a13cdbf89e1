/*
 * Int codes for slide management events, numbered 0 to 8 without gaps.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDE_MANAGE_TYPE {
	int eEV_GUI_PPT_SLIDEDUPLICATE_EVENT = 0x00000000;
	int eEV_GUI_PPT_SLIDEINSERT_EVENT = 0x00000001;
	int eEV_GUI_PPT_SLIDEDELETE_EVENT = 0x00000002;
	int eEV_GUI_PPT_SLIDEMOVENEXT_EVENT = 0x00000003;
	int eEV_GUI_PPT_SLIDEMOVEPREV_EVENT = 0x00000004;
	int eEV_GUI_PPT_SLIDEMOVEEX_EVENT = 0x00000005;
	int eEV_GUI_PPT_SLIDELAYOUT_EVENT = 0x00000006;
	/**
	 * Copy and cut continue the same sequence, so each event code stays distinct.
	 */
	int eEV_GUI_PPT_SLIDECOPY_EVENT =0x00000007;
	int eEV_GUI_PPT_SLIDECUT_EVENT =0x00000008;

}
