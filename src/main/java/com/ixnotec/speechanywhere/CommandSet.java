package com.ixnotec.speechanywhere;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashMap;

/**
 * <p>
 * This class defines a free speech command set.
 * </p>
 * 
 * <code>
 * _commandSet = new CommandSet("MainCommands", "List of commands for main screen");<br />
 * <br />
 * _commandSet.createCommand("GoToNextPage", "Go to next page", "Go to next page");<br />
 * _commandSet.createCommand("GoToLastPage", "Go to last page", "Go to last page");<br />
 * _commandSet.createCommand("horse_one", "wildfire", "Wildfire");<br />
 * _commandSet.createCommand("horse_one", "red eagle", "Red Eagle");<br />
 * _commandSet.createCommand("2/horse_three/", "james; fury; pulsating", "9");<br />
 * _commandSet.createCommand("2/horse_three/", "tricky henry; space fox; astonish", "12");<br />
 * _commandSet.createCommand("*EndUserHelp*", "help", "Help!");<br />
 * <br />
 * virtualUserMediaPlayerSpeechController.addCommandSet(_commandSet);
 * </code>
 * 
 * <p>
 * The enabled property is mainly for internal use by VUI Controller.
 * </p>
 * 
 */

public class CommandSet {

	/**
	 * Each set gets a fresh id from a process-wide counter, so two sets with the same name still
	 * have distinct ids.
	 */
	public CommandSet(String name, String description) {
		if (name == null || name.equals(""))
			throw new InvalidParameterException("CommandSet constructor: name cannot be null or empty");
		this.name = name;
		// A null description is stored as an empty string, so callers never see null here.
		this.description = (description == null ? "" : description);
		this.id = internal_getNextId();
		this.enabled = true;
		commands = new HashMap<String, Command>();
	}

	public String name;
	public String description;
	public String id;
	public boolean enabled;
	public HashMap<String, Command> commands;

	public static class Command {
		/**
		 * A null or empty display value is stored as an empty string; the phrase is stored as
		 * given.
		 */
		public Command(String id, String description, String phrase, String displayValue, boolean enabled) {
			this.id = id;
			this.description = (description == null ? "" : description);
			this.phrase = phrase;
			this.enabled = enabled;
			this.displayString = (displayValue == null || displayValue.equals("") ? "" : displayValue);

		}

		public String id;
		public String description;
		public String phrase;
		public boolean enabled;
		public String displayString;

		/**
		 * Merges another phrase into this command, which is how one id gets several spoken
		 * alternatives. Null arguments are treated as empty strings.
		 */
		public void set(String description, String phrase, String displayValue) {
			if (description == null)
				description = "";
			if (phrase == null)
				phrase = "";
			if (displayValue == null)
				displayValue = "";

			// Phrases are joined with "|", for example "wildfire" then "red eagle" gives
			// "wildfire|red eagle".
			if (this.phrase != null && !this.phrase.equals(""))
				this.phrase = this.phrase + "|" + phrase;
			else
				this.phrase = phrase;

			// The display string always gets a "|" and the new value, even an empty one, so its
			// pieces stay lined up with the phrase pieces.
			this.displayString += "|" + displayValue;
			// The first non-empty description wins; later descriptions never overwrite it.
			if (this.description == null || this.description.equals(""))
				this.description = description;

		}
	}

	/**
	 * <p>
	 * This method creates a new command or extends the one with the same command id.
	 * </p>
	 * @param id - unique string which identifies the command
	 * @param phrase - this is the speakable phrase
	 * @param displayString - this is the string to be displayed when the phrase is spoken
	 * @param description - this is the help description of the command
	 */

	public void createCommand(String id, String phrase, String displayString, String description) {
		if (id == null || id.equals(""))
			throw new InvalidParameterException("createCommand: id cannot be null or empty");
		if (phrase == null || phrase.equals(""))
			throw new InvalidParameterException("createCommand: phrase cannot be null or empty");

		// A repeated id extends the existing command instead of replacing it, and its enabled flag
		// is left unchanged.
		if (commands.containsKey(id)) {
			commands.get(id).set(description, phrase, displayString);
		} else {
			commands.put(id, new Command(id, description, phrase, displayString, true));
		}
	}

	/**
	 * <p>This method changes a command's enabled property.</p>
	 * 
	 * @param id is the unique string which identifies the command
	 * @param b is true if command is enabled, false otherwise.
	 */
	public void enableCommand(String id, boolean b) {
		// Unknown ids throw rather than being ignored, so a misspelt id fails loudly.
		if (!commands.containsKey(id))
			throw new IllegalStateException("Command set does not contain command with id \"" + id + "\".");
		commands.get(id).enabled = b;
	}

	private static int _nextNumber = 0;

	/**
	 * The counter is static and unsynchronized, so ids are unique only when sets are created from
	 * one thread.
	 */
	static String internal_getNextId() {
		return "CommandGroup" + _nextNumber++;
	}

	private Object[] internal_commandsAsArray() {
		Collection<Command> commandCollection = commands.values();
		return commandCollection.toArray();
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}
}
