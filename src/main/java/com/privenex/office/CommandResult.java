/*
 * Result value holding a handled flag, an integer code and a Bundle of parameters. The static
 * factories fix the usual combinations of these three.
 */
package com.privenex.office;

import android.os.Bundle;

import com.privenex.office.evengine.EvCommandParams;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 커맨드 처리 결과: 처리 여부, 결과 코드, 결과 파라미터.
 */
public class CommandResult {
	
	public  static CommandResult empty() {
		return new CommandResult(false, 0, null);
	}
	
	public static CommandResult withCode(int code) 
	{
		return new CommandResult(false, code, null);
	}

	
	public static CommandResult withParams(Bundle params) {
		return new CommandResult(true, 0, params);
	}
	
	public static CommandResult withResult(APIResult result) {
		// Not handled, with code 1. The params carry the APIResult ordinal as an int result param
		// built by EvCommandParams.
		return new CommandResult(false, 1, EvCommandParams.makeIntResultParam( result.ordinal() ));
	}
	
	public static CommandResult handledEmpty() {
		return new CommandResult(true, 0, null);
	}
	
	/**
	 * Reported as handled, with the int result param fixed at 1.
	 */
	public static CommandResult failed() {
		return new CommandResult(true, 0, EvCommandParams.makeIntResultParam( 1 ));
	}
	
	private int code = 0;
	/**
	 * Never null. The constructor keeps this fresh empty Bundle when it is given null, so callers
	 * can read values from getParams() directly.
	 */
	private Bundle params = new Bundle();
	private boolean handled;
	
	
	/**
	 * Fields are set only here and have no setters, so a result does not change after it is built.
	 */
	public CommandResult(boolean bHandled, int code, Bundle params) {
		this.handled = bHandled; 
		this.code = code;
		if (params != null) {
			this.params = params;
		}
	}
	
	public int getCode() {
		return code;
	}
	
	public Bundle getParams() {
		return params;
	}
	
	public boolean isHandled()
	{
		return handled;
	}
}
