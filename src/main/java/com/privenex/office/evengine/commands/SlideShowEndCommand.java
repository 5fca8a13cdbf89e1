/*
 * Ends a running slide show. canUse reports FAIL_UNAVAILABLE when no show is running and code 2
 * otherwise. fire optionally cancels the current operation, then stops any slide effect, ends the
 * show with the given width and height, and finally turns off PPT slide GL sync, in that order.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 슬라이드 재생 종료 Command
 */
public class SlideShowEndCommand extends EvCommand
{
	private EvInterface evInterface;

	public SlideShowEndCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int param)
	{
		boolean isSlideShowing = evInterface.IIsSlideShowing();
		if (!isSlideShowing)
		{
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}

		return CommandResult.withCode(2);
	}
	
	@Override
	public CommandResult fetch()
	{
		return super.fetch();
	}
	
	@Override
	public CommandResult fetch(Bundle paramBundle)
	{
		return super.fetch(paramBundle);
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		int width = bundle.getInt("width");
		int height = bundle.getInt("height");
		boolean isOnCurrentSlide = bundle.getBoolean("on", false);

		// ICancel runs only when "on" is true, which defaults to false when the key is missing.
		if (isOnCurrentSlide) {
			evInterface.ICancel();
		}

		evInterface.IStopSlideEffect();
		evInterface.ISlideShowEnd(width, height, 1, 0, 0, 0, true);
		evInterface.ISetPPTSlideGLSync(false);

		// FIRE&FORGET
		return CommandResult.failed();
	}
}
