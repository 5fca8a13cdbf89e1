/*
 * Routes screen requests to the engine, chosen by the bundle's "type" string: a resize with
 * orientation and size, a one-shot slide GL sync, and the flag that arms that sync. The volatile
 * mChangeScreenForSlideShow is the state shared between calls, so "set-flag" with "on" true must
 * come before "gl-initialize" for the sync to run.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

public class ChangeScreenCommand extends EvCommand {
	private EvInterface evInterface;
	/**
	 * Set by "set-flag", then read and cleared by "gl-initialize" so each arming allows one sync.
	 */
	private volatile boolean mChangeScreenForSlideShow = false;
	private Object mLock = new Object();
	
	public ChangeScreenCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int code) {
		return super.canUse(code);
	}

	@Override
	public CommandResult fetch() {
		return super.fetch();
	}

	@Override
	public CommandResult fetch(Bundle params) {
		return super.fetch(params);
	}

	@Override
	public CommandResult fire(Bundle params) {
		
		String type = params.getString("type");
		// A missing or empty type returns FAIL_UNAVAILABLE before the switch is reached.
		if(type == null || TextUtils.isEmpty(type)) {
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}
		
		switch(type) {
		case "change-screen":
			String orientation = params.getString("orientation");
			int width = params.getInt("width");
			int height = params.getInt("height");
			// "landscape" in any case maps to 1 and anything else to 0, e.g. "Landscape" gives 1
			// and "portrait" gives 0.
			evInterface.IChangeScreen(orientation.equalsIgnoreCase("landscape") ? 1 : 0, width, height);
			break;
		case "gl-initialize":
			if(mChangeScreenForSlideShow) {
				synchronized (mLock) {
					boolean check = params.getBoolean("on");
					evInterface.ISetPPTSlideGLSync(check);
					mChangeScreenForSlideShow = false;
				}
			}
			break;
		case "set-flag":
			mChangeScreenForSlideShow = params.getBoolean("on");
			break;
		}
		
		return null;
	}

}
