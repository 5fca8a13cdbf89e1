package com.privenex.office.evengine;

@Deprecated
public class EV$AUTO_TEXT_INFO implements Cloneable {
	public static final int BORA_AUTOTEXT_ARRAY_LENGTH = 6;
	final EV ev;

	public String[] cText;
	public String[] cText2;

	/**
	 * cText gets BORA_AUTOTEXT_ARRAY_LENGTH (6) slots and cText2 gets 7; all slots stay null until
	 * clear() fills them.
	 */
	public EV$AUTO_TEXT_INFO(final EV ev) {
		this.ev = ev;

		cText = new String[BORA_AUTOTEXT_ARRAY_LENGTH];
		
		cText2 = new String[7];
	}

	void clear() {
		for (int i = 0; i < cText.length; i++) {
			cText[i] = new String();
		}
		for (int i = 0; i < cText2.length; i++) {
			cText2[i] = new String();
		}
	}

	/**
	 * super.clone() shares both arrays, so the clone gets arrays of its own before the strings
	 * are copied; a null entry stays null in the copy.
	 */
	@Override
	protected EV$AUTO_TEXT_INFO clone() throws CloneNotSupportedException {
		final EV$AUTO_TEXT_INFO clone = (EV$AUTO_TEXT_INFO) super.clone();
		clone.cText = new String[cText.length];
		clone.cText2 = new String[cText2.length];

		int i = 0;
		for (String it : cText) {
			clone.cText[i++] = it == null ? null : new String(it);
		}

		i = 0;
		for (String it : cText2) {
			clone.cText2[i++] = it == null ? null : new String(it);
		}

		return clone;
	}
};
