/*
 * Base for command handlers: only fire is required, fetch defaults to an empty result, and canUse
 * defaults to code 2.
 */
package com.privenex.office;

import android.os.Bundle;

public abstract class CommandHandler 
{
	
	public CommandResult fetch() {
		return fetch(new Bundle());
	}
	
	public CommandResult fetch(Bundle params) {
		return CommandResult.empty();
	}
	public CommandResult canUse(int nType) {
		return CommandResult.withCode(2);
	}
	public abstract CommandResult fire(Bundle params);
}
