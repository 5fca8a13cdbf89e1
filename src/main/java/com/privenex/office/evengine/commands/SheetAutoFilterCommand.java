/*
 * Applies an auto filter to one spreadsheet column by passing the column's handle id, its focus
 * index, the "on" flag and the filter value list with its length to ISheetFilterCommand. When the
 * column or the values are absent, it returns an empty result without calling the engine.
 */
package com.privenex.office.evengine.commands;

import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;

/**
 * 오토 필터링 Command
 */
public class SheetAutoFilterCommand extends EvCommand
{
	private final int NONE = -1000;
	private EvInterface evInterface;

	public SheetAutoFilterCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}

	@Override
	public CommandResult fire(Bundle bundle) {
		int columnHandleID = bundle.getInt("sheet-auto-filter-handle-id");
		int columnFocused = bundle.getInt("sheet-auto-filter-focus-index");
		// Only an explicit -1000 marks the column as absent; a missing key reads as 0 and passes
		// this check.
		if (columnHandleID == NONE || columnFocused == NONE) {
			return CommandResult.empty();
		}

		String[] filterValList = bundle.getStringArray("sheet-auto-filters");
		if (filterValList == null || filterValList.length <= 0) {
			return CommandResult.empty();
		}

		boolean isFilterList = bundle.getBoolean("on");
		evInterface.ISheetFilterCommand(columnHandleID, columnFocused, isFilterList, filterValList, filterValList.length);

		return CommandResult.handledEmpty();
	}
}
