/*
 * Reads and sets whether memos are shown through the memo data object from getMemoCmdData. fetch
 * has the engine fill that object and returns its bShow as "on". fire writes "on" into bShow
 * before passing the object back, so the value travels through the object rather than a return
 * value.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$MEMO_CMD_DATA;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

public class MemoShowCommand extends EvCommand {
	private EvInterface evInterface;
	
	public MemoShowCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int code) {
		return super.canUse(code);
	}

	@Override
	public CommandResult fetch(Bundle params) {
		Bundle result = new Bundle();
		EV$MEMO_CMD_DATA memoCmd = evInterface.getMemoCmdData();
		// 0 reads the memo state into memoCmd
		evInterface.IMemoCommand(0, memoCmd);
		result.putBoolean("on", memoCmd.bShow);
		
		return CommandResult.withParams(result);
	}

	@Override
	public CommandResult fire(Bundle params) {
		EV$MEMO_CMD_DATA memoCmd = evInterface.getMemoCmdData(); 
		memoCmd.bShow = params.getBoolean("on");
		// 1 applies the memo state from memoCmd
		evInterface.IMemoCommand(1, memoCmd);
		
		return CommandResult.handledEmpty();
	}
}
