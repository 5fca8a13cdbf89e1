/*
 * Queries and drives a slide show through a "type" string in the bundle. fetch answers yes-or-no
 * questions about the show by writing the engine's answer under "on" into the caller's bundle and
 * returning that same bundle. fire starts the show, plays a given page, continues, or stops a
 * slide effect. An unknown type makes either switch do nothing, and fire returns
 * CommandResult.failed() in every case.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * 슬라이드 재생 관련 Command
 */
public class SlideShowCommand extends EvCommand {
	private EvInterface evInterface;

	public SlideShowCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fetch(Bundle bundle) {
		boolean isReturn = false;

		String type = bundle.getString("type");
		switch (type) {
		case "slide-show-is-showing":
			isReturn = evInterface.IIsSlideShowing();
			// The caller's bundle is written in place; no new result bundle is built.
			bundle.putBoolean("on", isReturn);
			break;

		case "slide-show-is-waiting-status":
			isReturn = evInterface.IIsWaitingStatus();
			bundle.putBoolean("on", isReturn);
			break;

		case "slide-show-is-next-effect":
			isReturn = evInterface.IIsNextEffect();
			bundle.putBoolean("on", isReturn);
			break;

		case "slide-show-is-none-effect":
			int subType = bundle.getInt("sub-type");
			int page = bundle.getInt("page");
			isReturn = evInterface.IIsNoneEffect(subType, page);
			bundle.putBoolean("on", isReturn);
			break;

		case "slide-show-adv-click":
			// Looks up the effect settings of the current page; the answer is true only when
			// bAdvClick equals 1.
			bundle.putBoolean("on", evInterface.IGetSlideShowEffect(evInterface.IGetConfig().nCurPage).bAdvClick == 1 ? true : false);

		default:
			break;
		}

		return CommandResult.withParams(bundle);
	}

	@Override
	public CommandResult fetch() {
		return super.fetch();
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		String type = bundle.getString("type");
		switch (type) {
		case "slide-show-start":
			// With "current-page" false, the start page passed to ISlideShowStart is -1 instead of
			// the current page number.
			boolean isCurrentPage = bundle.getBoolean("current-page");
			int width = bundle.getInt("width");
			int height = bundle.getInt("height");
			/* ISlideShowStart call */
			evInterface.ISlideShowStart(
					/* width */ width, /* height */ height,
					/* current slide page */ isCurrentPage ? evInterface.IGetConfig().nCurPage : -1,
					/* nRotate */ 0, /* nAnimationControlFlag */ 0,
					/* nCustomShowSelect */ 0, /* IsWaitingStauts */ true);
			break;

		case "slide-show-play":
			int nPlayMode = bundle.getInt("sub-type");
			int nCurPage = bundle.getInt("page");
			boolean IsWaitingStatus = bundle.getBoolean("on", false);
			evInterface.ISlideShowPlay(
					/* play mode */ nPlayMode,/* current slide page */ nCurPage,/* frame no */ -1,
					/* waiting status flag */ IsWaitingStatus);
			break;

		case "slide-show-continue":
			/* ISlideShowContinue call */
			evInterface.ISlideShowContinue();
			break;

		case "slide-show-stop-effect":
			// A missing sub-type sends -3 to IStopSlideEffect.
			int effect = bundle.getInt("sub-type", -3);
			evInterface.IStopSlideEffect(effect);
			break;
		}

		return CommandResult.failed();
	}
}
