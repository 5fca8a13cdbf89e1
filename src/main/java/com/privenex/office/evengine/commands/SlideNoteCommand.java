/*
 * Returns the note text of one slide in a result bundle under "content", with "result" set to 1,
 * after checking that the requested page lies within the document.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 슬라이드 노트 조회 Command
 */
public class SlideNoteCommand extends EvCommand {
	private EvInterface evInterface;

	public SlideNoteCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle paramBundle) {
		/* validate params */
		int page = paramBundle.getInt("value",
				"internal".equalsIgnoreCase(paramBundle.getString("type"))
						? evInterface.IGetConfig().nCurPage : 0);
		// Pages count from 1, so with nTotalPages 5 only pages 1 to 5 pass.
		if (page <= 0 || page > evInterface.IGetConfig().nTotalPages) {
			return CommandResult.withResult(APIResult.FAIL_SLIDE_NOTE_WRONG_PAGE);
		}

		/* get slide note string */
		String slideNote = evInterface.IGetSlideNoteString_Editor(page);

		/* put note string */
		Bundle resultBundle = new Bundle();
		resultBundle.putString("content", slideNote);

		/* set result */
		resultBundle.putInt("result", 1);
		return CommandResult.withParams(resultBundle);
	}
}
