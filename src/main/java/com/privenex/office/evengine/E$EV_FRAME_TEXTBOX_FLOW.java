package com.privenex.office.evengine;

/** 텍스트 상자의 텍스트 흐름(eFlow) */
public interface E$EV_FRAME_TEXTBOX_FLOW 
{
	/** 가로(위쪽부터 아래쪽으로) */
	public static final int eEV_FRAME_TEXTBOX_TEXTFLOW_GARO						= 0;
	/** 가로(위쪽부터 아래쪽으로, 90도 회전) */
	public static final int eEV_FRAME_TEXTBOX_TEXTFLOW_GARO_ROTATE				= 1;
	/** 세로(오른쪽부터 왼쪽으로) */
	public static final int eEV_FRAME_TEXTBOX_VERTI_TEXTFLOW_SERO				= 2;
	/** 세로(왼쪽부터 오른쪽으로) */
	public static final int eEV_FRAME_TEXTBOX_VERTI_TEXTFLOW_SERO_90			= 3;
	/** 세로(왼쪽부터 오른쪽으로, 180도 회전) */
	public static final int eEV_FRAME_TEXTBOX_VERTI_TEXTFLOW_SERO_270			= 4;
	/** 가로(위쪽부터 아래쪽으로, 영문만 회전) */		// VERTICAL MS only Value.
	public static final int eEV_FRAME_TEXTBOX_VERTI_TEXTFLOW_SERO_RTL			= 5;
	/** 가로(오른쪽부터 왼쪽으로, 영문만 회전) */		// VERTICAL MS only Value.
	public static final int eEV_FRAME_TEXTBOX_VERTI_TEXTFLOW_SERO_LTR			= 6;
}
