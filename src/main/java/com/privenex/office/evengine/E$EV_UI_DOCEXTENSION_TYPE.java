package com.privenex.office.evengine;

// ui 문서 타입
public interface E$EV_UI_DOCEXTENSION_TYPE {
	/**
	 * Only one value is defined, 0.
	 */
	int eEV_DOC_EXT_SPX = 0;
}
