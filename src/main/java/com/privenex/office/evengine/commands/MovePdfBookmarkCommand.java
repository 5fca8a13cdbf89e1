/*
 * Jumps the viewer to a PDF bookmark taken from the parameter bundle. A missing bookmark yields
 * FAIL_UNAVAILABLE; otherwise the engine's IGotoPDFBookmark is called with the item.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.data.PdfBookmarkItem;
import com.branovex.polarisviewersdk.api.APIResult;

public class MovePdfBookmarkCommand extends EvCommand {

	private EvInterface evInterface;

	public MovePdfBookmarkCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle params) {

		PdfBookmarkItem item = params.getParcelable("pdf-bookmark-item");

		// getParcelable returns null when the "pdf-bookmark-item" key is absent, so the engine is
		// never called without an item.
		if(item == null) {
			return CommandResult.withResult(APIResult.FAIL_UNAVAILABLE);
		}

		evInterface.IGotoPDFBookmark(item.getItem());

		// failed() is returned after the engine call too, and the navigation outcome is not read
		// back here.
		return CommandResult.failed();
	}

	@Override
	public CommandResult canUse(int launchCode) {
		return super.canUse(launchCode);
	}

	@Override
	public CommandResult fetch() {
		return super.fetch();
	}

	@Override
	public CommandResult fetch(Bundle params) {
		return super.fetch(params);
	}
}
