/*
 * Runs or stops a text search in the current document, taking every option from the fire bundle.
 * When "on" is true, spreadsheet doc types (XLS, XLSX) pack their options into one integer mask
 * for ISheetFindReplace, and every other doc type passes the same options as separate arguments to
 * ISearchStart. When "on" is false, the search is stopped instead. The canUse and fetch overrides
 * only delegate to EvCommand, and fire returns CommandResult.failed() on every path that gets past
 * the keyword check.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.E$EV_DOCTYPE;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.branovex.polarisviewersdk.api.APIResult;

/**
 * 검색 실행 Command
 */
public class SearchCommand extends EvCommand
{
	private EvInterface evInterface;

	public SearchCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult canUse(int param) {
		return super.canUse(param);
	}

	@Override
	public CommandResult fetch(Bundle bundle) {
		return super.fetch(bundle);
	}

	@Override
	public CommandResult fetch() {
		return super.fetch();
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		boolean isRunSearch = bundle.getBoolean("on");
		if (isRunSearch) {
			/** search */
			String content = bundle.getString("content");
			// Only a missing keyword is refused here; an empty string still goes on to the engine.
			if (content == null) {
				return CommandResult.withResult(APIResult.FAIL_SEARCH_NO_KEYWORD);
			}

			int docType = evInterface.IGetDocType();
			int searchDir = bundle.getInt("direction", 0);
			boolean caseSensitive = bundle.getBoolean("sensitive-word", false);
			boolean wholeWords = bundle.getBoolean("full-match-word", false);
			boolean halfAndFullWidth = bundle.getBoolean("half-full-width", false);

			// Doc types XLS and XLSX search through ISheetFindReplace with a bit mask; all others use
			// ISearchStart.
			if (docType == E$EV_DOCTYPE.eEV_DOCTYPE_XLS || docType == E$EV_DOCTYPE.eEV_DOCTYPE_XLSX) {
				String searchRange = bundle.getString("range", "");
				String lookIn = bundle.getString("location", "");

				// The mask gets one bit per option: for example, a work-book range, comment
				// look-in, direction 1 and case sensitivity give 256 | 0x200 | 8 | 2 = 778.
				int nSpreadsheetSearchFlag = 0;
				/* search range */
				switch (searchRange) {
				case "within-work-book":
					nSpreadsheetSearchFlag |= 256;
				default:
				}
				/* look in */
				switch (lookIn) {
				case "look-in-comment":
					nSpreadsheetSearchFlag |= 0x200;
					break;
				case "look-in-formula":
					nSpreadsheetSearchFlag |= 1;
				default:
				}
				/* search dir */
				if (searchDir == 1) {
					nSpreadsheetSearchFlag |= 8;
				}
				/* case sensitive word */
				if (caseSensitive) {
					nSpreadsheetSearchFlag |= 2;
				}
				/* whole words */
				if (wholeWords) {
					nSpreadsheetSearchFlag |= 4;
				}
				/* half and full width */
				if (halfAndFullWidth) {
					nSpreadsheetSearchFlag |= 0x800;
				}

				// The null second argument means a find with no replacement text.
				evInterface.ISheetFindReplace(content, null, nSpreadsheetSearchFlag);
			}
			else {
				/** ISearchStart call & Fire & Forget */
				evInterface.ISearchStart(content, caseSensitive, wholeWords, false, false, halfAndFullWidth, 0, searchDir, 16);
			}
		}
		else {
			/** end search */
			evInterface.ISearchStop(); // Fire & Forget
		}

		return CommandResult.failed();
	}
}
