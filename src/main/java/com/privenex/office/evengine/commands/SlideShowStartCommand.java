/*
 * Checks and applies the page range for a slide show. canUse refuses while a show is already
 * running. fire reads an optional start and last page, replaces the -1 defaults with the first and
 * last page, and validates each page against nTotalPages. It writes them into the engine's slide
 * show settings only when at least one of them was given.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EV$SLIDE_SHOW_SETTING;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 슬라이드 재생 시작 Command
 */
public class SlideShowStartCommand extends EvCommand {
	private final int DEFAULT_START_PAGE = -1;
	private final int DEFAULT_LAST_PAGE = -1;
	private EvInterface evInterface;

	public SlideShowStartCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int param) {
		boolean isSlideShowing = evInterface.IIsSlideShowing();
		if (isSlideShowing) {
			return CommandResult.withResult(APIResult.FAIL_SLIDE_SHOW_ALREADY_SHOWING);
		}

		return CommandResult.withCode(2);
	}

	@Override
	public CommandResult fetch() {
		return super.fetch();
	}

	@Override
	public CommandResult fetch(Bundle paramBundle) {
		return super.fetch(paramBundle);
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		int startPage = bundle.getInt("slide-show-start-page", DEFAULT_START_PAGE);
		int endPage = bundle.getInt("slide-show-last-page", DEFAULT_LAST_PAGE);
		int totalPages = evInterface.IGetConfig().nTotalPages;
		// This is computed before the defaults are replaced, because afterwards the pages no
		// longer hold -1.
		boolean isDefaultSelected = (startPage == DEFAULT_START_PAGE && endPage == DEFAULT_LAST_PAGE) ? true : false;

		/* validate params */
		if (startPage == DEFAULT_START_PAGE) {
			startPage = 1;
		} else if (startPage <= 0 || startPage > totalPages) {
			return CommandResult.withResult(APIResult.FAIL_SLIDE_SHOW_WRONG_START_PAGE);
		}

		if (endPage == DEFAULT_LAST_PAGE) {
			endPage = totalPages;
		} else if (endPage <= 0 || endPage > totalPages) {
			return CommandResult.withResult(APIResult.FAIL_SLIDE_SHOW_WRONG_LAST_PAGE);
		}

		/* IGetSlideShowSetting : not default slide */
		if (!isDefaultSelected) {
			/* set start page / last page */
			EV$SLIDE_SHOW_SETTING slideSetting = evInterface.IGetSlideShowSetting();
			// With start 3 and no last page on a 10-page deck, the settings get nStartPage 3 and
			// nEndpage 10; with neither page given, the settings are left untouched.
			slideSetting.nStartPage = startPage;
			slideSetting.nEndpage = endPage;

			/* ISetSlideShowSetting call */
			evInterface.ISetSlideShowSetting(slideSetting);
		}

		/* FIRE&FORGET */
		return CommandResult.failed();
	}
}
