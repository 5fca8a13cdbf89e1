/*
 * Holds a placeholder's id and label plus two lists, values and spoken forms. setValues appends to
 * both lists and clearValues empties them.
 */
package com.ixnotec.speechanywhere;

import java.util.ArrayList;

public class CommandPlaceholder {
	public CommandPlaceholder(String id, String label) {
		this.id = id;
		this.label = label;
		this.values = new ArrayList<String>();
		this.spokenForms = new ArrayList<String>();
	}
	
	public String id;
	public String label;
	public ArrayList<String> values;
	public ArrayList<String> spokenForms;

	
	/**
	 * Adds to the lists instead of replacing them, so call clearValues first when the values
	 * should be swapped out.
	 */
	public void setValues(String [] values, String [] spokenForms) {
		for (String value : values)
			this.values.add(value);
		for (String spokenForm : spokenForms)
			this.spokenForms.add(spokenForm);
	}
	
	public void clearValues() {
		this.values.clear();
		this.spokenForms.clear();
	}
}
