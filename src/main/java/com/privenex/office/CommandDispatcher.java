/*
 * Routes command strings to handler objects and caches one handler per command name until clear()
 * empties the cache. Every public call resolves its handler through findHandler. findHandler
 * accepts only non-empty names that contain ".Ui", treats the name as a class name and builds the
 * class by reflection with the viewer given to the constructor. With no handler, the calls answer
 * code 2, or an empty result for fetchData.
 */
package com.privenex.office;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.viewer.DocumentViewer;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher {

	/**
	 * Keyed by command string. Only handlers that were built successfully are stored, so a failed
	 * name is tried again on each call.
	 */
	private Map handlers = new HashMap();
	private DocumentViewer viewer;
	
	private CommandHandler findHandler(String command)
	{
		CommandHandler handler = null;
		// A null or empty command returns null before any map lookup or reflection.
		if(TextUtils.isEmpty(command) == true)
			return handler;

		//".Ui"를 포함하는 command만 UI handler로 찾도록 한다.
		if( ! command.contains(".Ui") )
			return handler;
		
		handler = (CommandHandler) handlers.get(command);
		if (handler == null) {
			try {
				// The class needs a public constructor that takes a DocumentViewer. A missing
				// class, a missing constructor or a failed cast is swallowed and leaves handler
				// null.
				handler = (CommandHandler) Class.forName(command).getConstructor(DocumentViewer.class).newInstance(viewer);
			} catch (Exception ignore) {
			}
			if (handler != null) {
				handlers.put(command, handler);
			}
		}
		return handler;
	}
	
	public CommandDispatcher(DocumentViewer viewer) 
	{
		this.viewer = viewer;
	}
	
	public CommandResult checkUse(String command, int nType) {
		CommandHandler handler = findHandler(command);
		if (handler == null) {
			return CommandResult.withCode(2);
		}
		return handler.canUse(nType);
	}
	public CommandResult fetchData(String command, Bundle params) {
		CommandHandler handler = findHandler(command);
		if (handler == null) {
			return CommandResult.empty();
		}
		return handler.fetch(params);
	}

	public void clear() {
		handlers.clear();
	}

	public CommandResult queryState(String command) {
		CommandHandler handler = findHandler(command);
		if (handler == null) {
			return CommandResult.withCode(2);
		}
		// fetch() passes a new empty Bundle. The answer depends only on the boolean "on" in the
		// returned params, so a missing key gives 4.
		CommandResult result = handler.fetch();
		// 3: on, 4: off
		return CommandResult.withCode(result != null && result.getParams() != null && result.getParams().getBoolean("on", false) ? 3 : 4);
	}
	
	public CommandResult fire(String command, Bundle params) {
		CommandHandler handler = findHandler(command);
		if (handler == null) {
			return CommandResult.withCode(2);
		}
		return handler.fire(params);
	}
	
}
