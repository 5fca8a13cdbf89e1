package com.privenex.office.evengine;

/**
 * These are load option bits that are ORed together. EV_LOAD_FILE (0) means that no bit is set.
 */
public interface E$EV_FILE_LOAD_TYPE {
	// F_LOAD_TYPE

	// File Load Bit Mask
	int EV_LOAD_ZOOM_ORIGINAL     	= 0x008000;	// Zoom Original 사용할 경우 사용(Whole을 포함하므로 단독사용 X)
	int EV_LOAD_ZOOM_HEIGHT       	= 0x004000;	// Zoom Height 사용할 경우 사용(Whole을 포함하므로 단독사용 X)
	int EV_LOAD_ZOOM_WIDTH	    = 0x002000;	// Zoom Width  사용할 경우 사용(Whole을 포함하므로 단독사용 X)
	int EV_LOAD_ZOOM_WHOLEPAGE	    = 0x001000;	// Zoom WholePage  사용할 경우 사용(Whole을 포함하므로 단독사용 X)
	/**
	 * WHOLE is 0x1000 | 0x0200, so it also sets the EV_LOAD_FILE_DIRECT bit.
	 */
	int EV_LOAD_ZOOM_WHOLE		    = 0x001200;	// Zoom Whole  사용할 경우 사용(단독사용)
	// ViewMode
	int EV_LOAD_VIEWMODE		    = 0x000400;
	int EV_LOAD_FILE_DIRECT		    = 0x000200;	// BufferCopy 나 GetBufferCopyFile 을 사용하지 않고 파일을 직접 오픈
	int EV_LOAD_BUFFERCOPY_ONSAVING	= 0x000100;
	int EV_LOAD_NOT_DRAW           	= 0x000080;	// FileLoad중 화면 Redraw 하지 않기(SMS or Changecolor)
	int EV_LOAD_CHANGE_COLOR      	= 0x000040;	// Shape 용 Changecolor
	int EV_LOAD_EDITOR		    	= 0x000020;	// TinkFree Editor에서 Load
	int EV_LOAD_SMS		        	= 0x000010;
	int EV_LOAD_FORCED	        	= 0x000004;	// 외부에서 파일을 로딩할 때 Extension이 한글 97 or 2005 or 2007 or 2010인데 한글, Doc, Ppt아닐때 강제로 로딩
	int EV_LOAD_USE_ONLY_MEMORY   	= 0x000002;	// 예외 케이스 ActivePPT로 열린 ppt = ActivePpt에서 Load시 보낸 Bytearray를 Editor에서 그대로 사용
	int EV_LOAD_MEMORY            	= 0x000001;

	// default Load
	int EV_LOAD_FILE			= 0x000000;	// Zoom Original 사용

}
