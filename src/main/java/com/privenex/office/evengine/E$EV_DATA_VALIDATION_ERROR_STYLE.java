package com.privenex.office.evengine;

public interface E$EV_DATA_VALIDATION_ERROR_STYLE {
	
	/**
	 * Per the column comments, WARNING and INFORMATION store the entered value, while STOP does
	 * not.
	 */
	public	final static	int	eEV_STOP		= 0;		// 중지(D) / 취소(N)
	public	final static	int	eEV_WARNING		= 1;		// 다시 시도(R) / 예(Y) / 아니오(Y)				** 값 저장 됨
	public	final static	int	eEV_INFORMATION	= 2;		// 확인(O) / 취소(N)							** 값 저장 됨
	
}
