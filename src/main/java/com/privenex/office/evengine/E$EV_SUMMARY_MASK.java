/*
 * Bit masks that select summary fields; OR them together, so title plus author gives 0x3.
 */
package com.privenex.office.evengine;

public interface E$EV_SUMMARY_MASK {
	
    int eEV_SUMMARY_TITLE=0x1;

    int eEV_SUMMARY_AUTHOR=0x2;

    int eEV_SUMMARY_MODIFIED_BY=0x4;

    int eEV_SUMMARY_SAVE_PREVIEW=0x8;

    int eEV_SUMMARY_APPNAME=0x10;

}
